/*
 * Runs SMS purchases for in-game items. At startup a resource file supplies the target numbers,
 * message bodies, prices and prompt texts, and a record store keeps each item's purchase flag and
 * send counter. into_Msg picks an item type and opens the first dialog state. The game loop then
 * calls key_Message to step the state machine and draw_Msg to render it, and pointMessage turns
 * touches into the same key codes. Each send runs on a background thread that updates the counters
 * and state; on success sendSuccessLogic grants the reward, and on cancel sendMessageCancel only
 * returns. All state is static, and readMessageInfo must run before getSMSInfo and checkTextInfo,
 * which rewrite the loaded strings in place.
 */
package game;

import com.garsario.framework.plugin.cz.LTCharge;
import com.qq.sms.QQSMS;

import game.font.FontDrawer;
import game.item.Goods;
import game.item.ItemMgr;
import game.script.Script;
import game.ui.GameUI;
import game.ui.UIdata;
import game.util.GameInfo;
import game.util.Key;
import game.util.Tools;
import game.util.dConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class MessageQQ
{

    /**
     * Read as the last int of the resource file. FLAG_QQ (0) selects the QQSMS paths in
     * getSMSInfo, sendSMSMessage and platformRequest; any other value sends the plain content.
     */
    public static int             CHANNEL_FLAG;
    /**
     * Charge per item from the resource file, indexed by the TYPE_ constants; checkTextInfo splits
     * it into messages using price[0].
     */
    public static int[]           fee;
    /**
     * Only price[0] is used, as the amount per message; if it is zero or negative, checkTextInfo
     * leaves strTexts and intCount untouched.
     */
    public static int[]           price;
    /**
     * Message body per item. getSMSInfo prepends to each entry on every call, so it must run only
     * once after each readMessageInfo.
     */
    public static String[]        strContents;
    public static String[]        strServices;
    /**
     * Reply from QQSMS: [0] starts the payload and [1] is appended to the number to form the
     * address.
     */
    public static String[]        SMS;
    /**
     * Prompt shown before sending. checkTextInfo replaces the letters S, N and P with single
     * digits and appends strServices[0].
     */
    public static String[]        strTexts;
    /**
     * Per-item switch; into_Msg stops after setting the prompt when the entry is false.
     */
    public static boolean[]       boolValid;
    /**
     * Nested int table from the resource file; here only intResult[TYPE_REBORN][0][1] is read, and
     * it is added to the hero's reborn_timer.
     */
    public static int[][][]       intResult;
    /**
     * Per-item code that getDoFeeCode receives in do-fee mode.
     */
    public static int[]           doIndex;
    public static String[]        channel;
    /**
     * Filled by checkTextInfo: [i][0] is the number of messages item i needs and [i][1] is the
     * amount per message.
     */
    public static int[][]         intCount;
    /**
     * Taken from strRecommand entries 9 and 11, with the explanations from entries 10 and 12.
     */
    public static String[]        RCONMMEND;
    public static String[]        RCONMMEND_EXPLAIN;
    private static final int      cpid                              = 93;
    private static QQSMS          mQQSms;
    /**
     * Per-item text shown when a purchase completes.
     */
    private static String[]       successInfo;
    public static String[]        strUpdate;
    /**
     * Encoded strings from the resource file; NUM[i] is strDecrypt(Number[i], PassWord[i]).
     */
    public static String[]        Number;
    public static String[]        PassWord;
    public static String          cp_id;
    public static String          game_id;
    public static String          channel_id;
    private static String         STR_MESSAGE_FILE                  = "/bin/l1.bin";
    /**
     * True when QQSMS.getFeeMode() returns 1. Only init sets it; otherwise it stays false.
     */
    private static boolean        isDoFeeMode                       = false;
    /**
     * Display labels, in the same order as the TYPE_ constants.
     */
    public static final String[]  SMS_NAME                          = { "硬卡计费", "原地复活", "购买金钱", "快速升级", "购买晶石", "购买礼包",
            "购买神器", "购买仓库"                              };
    /**
     * Item type chosen by into_Msg; it indexes every per-item array during a purchase.
     */
    public static byte            msgIdx                            = MessageQQ.TYPE_LEVEL;
    public static final byte      TYPE_LEVEL                        = 0;
    public static final byte      TYPE_REBORN                       = 1;
    public static final byte      TYPE_MONEY                        = 2;
    public static final byte      TYPE_D_LVUP                       = 3;
    public static final byte      TYPE_PROPS_1                      = 4;
    public static final byte      TYPE_PROPS_2                      = 5;
    public static final byte      TYPE_PROPS_3                      = 6;
    public static final byte      TYPE_WAREHOUSE                    = 7;
    public static final byte      TYPE_COUNT                        = 8;
    /**
     * Set once an item's required messages have all succeeded; persisted by saveMessageData.
     */
    public static boolean[]       isBuyLevel                        = new boolean[TYPE_COUNT];
    /**
     * Successful messages so far toward intCount[i][0]. It is persisted, and reset to 0 when a
     * non-forever purchase starts or when a single-message item completes.
     */
    public static byte[]          sendTimes                         = new byte[TYPE_COUNT];
    /**
     * Record 1 of this store holds 8 booleans, 8 bytes and one int, which is 8 + 8 + 4 = 20 bytes.
     */
    private static String         STR_RMS                           = "ARP_FEE";
    /**
     * Stored as the last int of the record and restored with it.
     */
    private static int            messageSendIndex                  = 0;

    static MIDlet                 midlet                            = null;
    static Displayable            display                           = null;
    /**
     * Connection of the last send. It is closed after sending, but the reference stays here for
     * GameInfo.checkConn on success.
     */
    public static MessageConnection msg_conn                          = null;
    public static javax.wireless.messaging.TextMessage msg           = null;
    public static String          msg_address                       = null;
    public static String          msg_order                         = null;
    /**
     * URL_1..URL_3 come from strRecommand entries 3, 5 and 7; an entry is null when its text began
     * with '#'.
     */
    public static String          URL_1                             = null;
    public static String          URL_2                             = null;
    public static String          URL_3                             = null;

    /**
     * Copied from into_Msg's isBuyForever.
     */
    static boolean                forever                           = false;
    public static byte            savePreState                      = -1;
    private static byte           send_state                        = -1;
    /**
     * Possible values of CHANNEL_FLAG; only FLAG_QQ is tested in this class.
     */
    public static final byte      FLAG_QQ                           = 0;
    public static final byte      FLAG_LT                           = 1;
    public static final byte      FLAG_UPDATE                       = 2;
    public static final byte      FLAG_NOMAL                        = 3;

    // machine state
    public static final int       STATE_BEFORE_SEND                 = 0;
    public static final int       STATE_SENDING                     = 1;
    public static final int       STATE_SEND_SUC                    = 2;
    public static final int       STATE_SEND_FAIL                   = 3;
    public static final int       STATE_SEND_NEXT                   = 4;
    /**
     * Holds one of the STATE_ constants; in this class only setState writes it.
     */
    public static int             curState                          = 0;
    /**
     * Makes STATE_SENDING start only one sender thread per attempt. into_Msg resets it, and so
     * does leaving the fail or next state.
     */
    public static boolean         RunOnce                           = true;
    /**
     * Internal key codes that key_Message compares with keyCode; setKeyCode and pointMessage
     * produce them.
     */
    private static int            KEY_OK                            = 6;
    private static int            KEY_CANCEL                        = 7;
    static int                    moveOffset                        = 0;
    static int                    counter                           = 0;
    public static boolean         bInSendMsg                        = false;
    /**
     * Last key as an absolute value; 0 means no key is pending.
     */
    public static int             keyCode                           = 0;
    /**
     * Outcome of the last attempt, written by the sender thread or by callback.
     */
    static boolean                result                            = false;
    public static LTCharge        ltChg;
    /**
     * [0] and [1] label the soft keys in normal states; [2] and [3] label them in the failure
     * state.
     */
    private static String[]       confirmString                     =
                                                                    { "确认", "返回", "重试", "返回" };

    public static String          curShowString;
    public static boolean         showLeftButton;
    public static boolean         showRightButton;
    /**
     * An attempt counts as successful only if isMessagePass returned true and more than 150 ms
     * passed since the thread began.
     */
    public static final int       SEND_SMS_MIN_TIME                 = 150;

    /**
     * Loads the same data as init but does not create mQQSms or set isDoFeeMode. On FLAG_QQ with
     * do-fee off, getSMSInfo calls mQQSms, so init must have run first on that channel. It also
     * takes the LTCharge singleton into ltChg.
     */
    public MessageQQ()
    {
        readMessageInfo();
        getSMSInfo();
        readMessageData();
        checkTextInfo();
        ltChg = LTCharge.getInstance();
    }

    /**
     * Writes the purchase flags, send counters and index as record 1 of STR_RMS; any exception is
     * printed and the save is skipped.
     */
    public static void saveMessageData()
    {
        boolean isFirst = false;
        RecordStore rs = null;
        try
        {
            rs = RecordStore.openRecordStore(STR_RMS, false);
        }
        catch (Exception e)
        {
            // A failure to open without creating is treated as the store not existing yet.
            isFirst = true;
        }
        if (isFirst)
        {
            try
            {
                rs = RecordStore.openRecordStore(STR_RMS, true);
                // Adds a one-byte placeholder so that record 1 exists for setRecord below; the
                // first record in a new store gets ID 1.
                rs.addRecord(new byte[] { 0 }, 0, 1);
            }
            catch (Exception e)
            {
            }
        }
        try
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try
            {
                // The write order here must match the read order in readMessageData.
                for (int j = 0; j < MessageQQ.TYPE_COUNT; j++)
                {
                    dos.writeBoolean(isBuyLevel[j]);
                }
                for (int i = 0; i < MessageQQ.TYPE_COUNT; i++)
                {
                    dos.writeByte(sendTimes[i]);
                }
                dos.writeInt(messageSendIndex);
            }

            catch (IOException e)
            {
            }
            dos.close();
            byte[] sav = baos.toByteArray();
            // Replaces the whole record with the 20 serialized bytes.
            rs.setRecord(1, sav, 0, sav.length);
            rs.closeRecordStore();
            baos.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Restores the counters from record 1. If the store is missing, the in-memory values are kept.
     * A record shorter than 20 bytes throws partway, and the fields read before the failure keep
     * their new values.
     */
    private static void readMessageData()
    {
        boolean isFirst = false;
        RecordStore rs = null;
        try
        {
            rs = RecordStore.openRecordStore(STR_RMS, false);
        }
        catch (Exception e)
        {
            isFirst = true;
        }
        if (!isFirst)
        {
            try
            {
                byte[] load = rs.getRecord(1);
                DataInputStream dis = new DataInputStream(
                        new ByteArrayInputStream(load));
                for (int j = 0; j < MessageQQ.TYPE_COUNT; j++)
                {
                    isBuyLevel[j] = dis.readBoolean();
                }
                for (int i = 0; i < MessageQQ.TYPE_COUNT; i++)
                {
                    sendTimes[i] = dis.readByte();
                }
                messageSendIndex = dis.readInt();
                dis.close();
                rs.closeRecordStore();
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Creates the QQSMS object that getSMSInfo and sendSMSMessage use, then loads and rewrites the
     * data in the required order. The MIDlet and its current Displayable are kept for later use.
     */
    public static void init(MIDlet mid)
    {
        mQQSms = new QQSMS(mid);
        isDoFeeMode = (mQQSms.getFeeMode() == 1);
        readMessageInfo();
        getSMSInfo();
        readMessageData();
        checkTextInfo();
        midlet = mid;
        display = Display.getDisplay(midlet).getCurrent();
    }

    /**
     * On FLAG_QQ in normal mode, each body becomes channel[0] followed by five QQSMS fields and
     * the original body, separated by spaces. In do-fee mode the bodies are left as they are,
     * because that send path ignores them. Any other channel only gets channel[0] prepended.
     */
    private static void getSMSInfo()
    {
        switch (MessageQQ.CHANNEL_FLAG)
        {
        case MessageQQ.FLAG_QQ:
        {
            if (!isDoFeeMode)
            {
                for (int i = 0; i < MessageQQ.strContents.length; i++)
                {
                    MessageQQ.strContents[i] = MessageQQ.channel[0]
                            + mQQSms.getChannelFirst() + " "
                            + mQQSms.getChannelSecond() + " "
                            + mQQSms.getInterChannel() + " "
                            + mQQSms.getTerm() + " "
                            + mQQSms.getQQ() + " "
                            + MessageQQ.strContents[i];
                    System.out.println("strContents[" + i + "] "
                            + MessageQQ.strContents[i]);
                }
            }
            break;
        }
        default:
        {
            for (int i = 0; i < MessageQQ.strContents.length; i++)
            {
                MessageQQ.strContents[i] = MessageQQ.channel[0]
                        + MessageQQ.strContents[i];
                System.out.println("strContents[" + i + "] "
                        + MessageQQ.strContents[i]);
            }
        }
        }
    }

    /**
     * Derives how many messages each item needs and the amount of each from fee[i] and price[0],
     * then fills strTexts and intCount. For example, fee 4 with price 2 gives count 2 and amount
     * 2. Fee 1 with price 2 gives count 1 and amount 1. Fee 5 with price 2 gives count 2, because
     * of integer division, so the totals drawn later are 4. The loop runs over strTexts, so fee
     * and intCount need at least as many entries.
     */
    public static void checkTextInfo()
    {
        char tempc;
        int count, amount;
        if (MessageQQ.price[0] > 0)
        {
            for (int i = 0; i < MessageQQ.strTexts.length; i++)
            {
                // Only the first digit is used: a fee of 10 replaces S with '1'.
                tempc = (MessageQQ.fee[i] + "").charAt(0);
                // String.replace swaps every occurrence of the letter, including any S, N or P in
                // the prompt's own wording.
                MessageQQ.strTexts[i] = MessageQQ.strTexts[i].replace('S',
                        tempc);
                if (!isDoFeeMode)
                {
                    if (MessageQQ.fee[i] < MessageQQ.price[0])
                    {
                        count = 1;
                    }
                    else
                    {
                        // Integer division drops the remainder, so fee 7 with price 3 gives 2
                        // messages.
                        count = MessageQQ.fee[i] / MessageQQ.price[0];
                    }
                }
                else
                {
                    count = 1;
                }
                tempc = (count + "").charAt(0);

                MessageQQ.strTexts[i] = MessageQQ.strTexts[i].replace('N',
                        tempc);
                // In do-fee mode the whole fee goes in one message: count 1, amount fee[i].
                MessageQQ.intCount[i][0] = (isDoFeeMode) ? 1 : count;
                if (!isDoFeeMode)
                {
                    if (MessageQQ.fee[i] < MessageQQ.price[0])
                    {
                        amount = MessageQQ.fee[i];
                    }
                    else
                    {
                        amount = MessageQQ.price[0];
                    }
                }
                else
                    amount = MessageQQ.fee[i];
                tempc = (amount + "").charAt(0);
                MessageQQ.intCount[i][1] = amount;
                MessageQQ.strTexts[i] = MessageQQ.strTexts[i].replace('P',
                        tempc);
                // Appends again on every call, which is another reason this must run once per
                // load.
                MessageQQ.strTexts[i] += strServices[0];
                System.out.println("checkTextInfo:texts[" + i + "]="
                        + MessageQQ.strTexts[i]);
            }
        }
    }

    /**
     * Parses the resource in a fixed order: three UTF ids, then length-prefixed sections for
     * numbers, passwords, channels, contents, prices, fees, doIndex, valid flags, the nested
     * result table, services, update texts, prompt texts, success texts and recommend strings, and
     * finally CHANNEL_FLAG. Any exception stops parsing and is printed, so later fields keep their
     * earlier values.
     */
    private static void readMessageInfo()
    {
        DataInputStream dis = new DataInputStream(
                Tools.getResourceAsStream(STR_MESSAGE_FILE));
        try
        {
            cp_id = dis.readUTF();
            System.out.println("CP_ID=" + cp_id);
            game_id = dis.readUTF();
            System.out.println("GAME_ID=" + game_id);
            channel_id = dis.readUTF();
            System.out.println("CHANNEL_ID=" + channel_id);
            int len = dis.readInt();
            System.out.println("number len =" + len);
            Number = new String[len];
            for (int i = 0; i < len; i++)
            {
                Number[i] = dis.readUTF();
                System.out.println("number=" + Number[i]);
            }

            len = dis.readInt();
            System.out.println("password len =" + len);
            PassWord = new String[len];
            // NUM is decoded in the same pass as the passwords, so the password count must not
            // exceed the number count.
            NUM = new String[len];
            for (int i = 0; i < len; i++)
            {
                PassWord[i] = dis.readUTF();
                NUM[i] = strDecrypt(Number[i], PassWord[i]);
                System.out.println("number[" + i + "]=" + NUM[i]);
            }

            len = dis.readInt();
            System.out.println("chanel len =" + len);
            channel = new String[len];
            for (int i = 0; i < len; i++)
            {
                channel[i] = dis.readUTF();
                System.out.println("chanel=" + channel[i]);
            }

            len = dis.readInt();
            strContents = new String[len];
            System.out.println("contents len =" + len);
            for (int i = 0; i < len; i++)
            {
                strContents[i] = dis.readUTF();
                System.out.println("contents[" + i + "]=" + strContents[i]);
            }

            len = dis.readInt();
            price = new int[len];
            System.out.println("price len =" + len);
            for (int i = 0; i < len; i++)
            {
                price[i] = dis.readInt();
                System.out.println("price[" + i + "]" + " = " + price[i] + " ");
            }
            len = dis.readInt();
            fee = new int[len];
            // intCount is sized by the fee count here and filled later by checkTextInfo.
            intCount = new int[len][2];
            System.out.println("fee len =" + len);
            for (int i = 0; i < len; i++)
            {
                fee[i] = dis.readInt();
                System.out.println("fee[" + i + "]" + " = " + fee[i] + " ");
            }

            len = dis.readInt();
            doIndex = new int[len];
            System.out.println("doIndex len =" + len);
            for (int i = 0; i < len; i++)
            {
                doIndex[i] = dis.readInt();
                System.out.println("doIndex[" + i + "]" + " = " + doIndex[i]
                        + " ");
            }

            len = dis.readInt();
            boolValid = new boolean[len];
            System.out.println("boolValid len = " + len);
            for (int i = 0; i < len; i++)
            {
                boolValid[i] = dis.readBoolean();
                System.out.println("VALID[" + i + "]=" + boolValid[i]);
            }
            len = dis.readInt();
            intResult = new int[len][][];
            System.out.println("RESULT len =" + len);
            for (int i = 0; i < len; i++)
            {
                int innerLen = dis.readInt();
                // Each level has its own length prefix, so rows can have different lengths.
                intResult[i] = new int[innerLen][];
                for (int j = 0; j < intResult[i].length; j++)
                {
                    intResult[i][j] = new int[dis.readInt()];
                    for (int k = 0; k < intResult[i][j].length; k++)
                    {
                        intResult[i][j][k] = dis.readInt();
                        System.out.print("RESULT[" + i + "]" + "[" + j + "]"
                                + "[" + k + "] =" + intResult[i][j][k]);
                    }
                }
                System.out.println();
            }

            len = dis.readInt();
            strServices = new String[len];
            System.out.println("strServices len =" + len);
            for (int i = 0; i < len; i++)
            {
                strServices[i] = dis.readUTF();
                System.out.println("strServices[" + i + "]="
                        + strServices[i]);
            }

            len = dis.readInt();
            strUpdate = new String[len];
            System.out.println("strUpdate len =" + len);
            for (int i = 0; i < len; i++)
            {
                strUpdate[i] = dis.readUTF();
                System.out.println("strUpdate[" + i + "]=" + strUpdate[i]);
            }
            len = dis.readInt();
            strTexts = new String[len];
            System.out.println("texts len =" + len);
            for (int i = 0; i < len; i++)
            {
                strTexts[i] = dis.readUTF();
                System.out.println("strTexts[" + i + "]=" + strTexts[i]);
            }
            len = dis.readInt();
            successInfo = new String[len];
            System.out.println("successInfo len =" + len);
            for (int i = 0; i < len; i++)
            {
                successInfo[i] = dis.readUTF();
                System.out.println("successInfo[" + i + "]=" + successInfo[i]);
            }

            len = dis.readInt();
            strRecommand = new String[len];
            System.out.println("strRecommand len =" + len);
            for (int i = 0; i < len; i++)
            {
                strRecommand[i] = dis.readUTF();
                System.out.println("strRecommand[" + i + "]=" + strRecommand[i]);
                // An entry starting with '#' becomes null. An empty entry would throw on charAt(0)
                // and abort the rest of the parse.
                if (strRecommand[i].charAt(0) == '#')
                {
                    strRecommand[i] = null;
                }
            }
            // strRecommand must have at least 13 entries, or this throws and CHANNEL_FLAG is never
            // read.
            URL_1 = strRecommand[3];
            URL_2 = strRecommand[5];
            URL_3 = strRecommand[7];

            RCONMMEND = new String[2];
            RCONMMEND_EXPLAIN = new String[2];
            RCONMMEND[0] = strRecommand[9];
            RCONMMEND_EXPLAIN[0] = strRecommand[10];

            RCONMMEND[1] = strRecommand[11];
            RCONMMEND_EXPLAIN[1] = strRecommand[12];

            CHANNEL_FLAG = dis.readInt();
            System.out.println("CHANNEL_FLAG=======" + CHANNEL_FLAG);

            dis.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public static String[]  strRecommand;
    public static String[]  NUM;

    /**
     * XORs each text byte with every password byte in turn. Because XOR is associative, this
     * equals one XOR with the combined password: bytes 0x01 and 0x03 give 0x02 for every text
     * byte. The same call applied to the result gives back the original bytes. It uses the
     * platform default charset in both directions.
     */
    private static final String strDecrypt(String _text, String _password)
    {
        byte[] textBytes = _text.getBytes();
        byte[] passBytes = _password.getBytes();
        for (int i = 0; i < textBytes.length; i++)
        {
            for (int j = 0; j < passBytes.length; j++)
            {
                textBytes[i] = (byte) (passBytes[j] ^ textBytes[i]);
            }
        }
        return new String(textBytes);
    }

    /**
     * Returns _number when the send succeeds and "false" on any exception; isMessagePass compares
     * that string. On FLAG_QQ, normal mode asks QQSMS for a code for the per-message amount, and
     * do-fee mode asks with doIndex and cp_id. Both append SMS[1] to the number as the address.
     */
    private static String sendSMSMessage(String _number, String _message)
    {
        try
        {
            Thread.sleep(100);
            TextMessage msg;
            switch (MessageQQ.CHANNEL_FLAG)
            {
            case MessageQQ.FLAG_QQ:
            {
                if (!isDoFeeMode)
                {
                    SMS = mQQSms.requestSMS(MessageQQ.intCount[msgIdx][1]);
                    msg_address = _number + SMS[1];
                    msg_conn = (MessageConnection) Connector.open(_number
                            + SMS[1]);
                    msg = (TextMessage) msg_conn.newMessage(MessageConnection.TEXT_MESSAGE);
                    // In normal mode the body from getSMSInfo follows the QQSMS code after a
                    // space.
                    msg.setPayloadText(SMS[0] + " " + _message);
                }
                else
                {
                    // A cp_id that is not numeric throws here, and the method returns "false".
                    SMS = mQQSms.getDoFeeCode(MessageQQ.doIndex[msgIdx],
                            Integer.parseInt(cp_id));
                    msg_address = _number + SMS[1];
                    msg_conn = (MessageConnection) Connector.open(_number
                            + SMS[1]);
                    msg = (TextMessage) msg_conn.newMessage(MessageConnection.TEXT_MESSAGE);
                    msg.setPayloadText(SMS[0]);
                }
                break;
            }
            default:
            {
                msg_conn = (MessageConnection) Connector.open(_number);
                msg_address = _number;
                msg = (TextMessage) msg_conn.newMessage(MessageConnection.TEXT_MESSAGE);
                msg.setPayloadText(_message);
                break;
            }
            }
            msg_conn.send(msg);
            // The connection is closed, but msg_conn still refers to it afterwards.
            msg_conn.close();
            return _number;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();

        }
        return "false";

    }

    /**
     * Does nothing for a null or empty url. Otherwise it clears CGame.isRunning and passes the url
     * to the MIDlet, appending getTerm() on FLAG_QQ when bAddPhoneInfo is set. Key state is
     * cleared afterwards, even if the request threw.
     */
    public static void platformRequest(String url, boolean bAddPhoneInfo)
    {
        if (url != null && !("".equals(url)))
        {
            CGame.isRunning = false;
            try
            {
                Thread.sleep(100);

                String str = "";
                if (bAddPhoneInfo)
                {
                    if (MessageQQ.CHANNEL_FLAG == 0)
                    {
                        str = url + mQQSms.getTerm();
                    }
                    else
                    {
                        str = url;
                    }
                }
                else
                {
                    str = url;
                }
                CGame.midlet.platformRequest(str);
                Thread.sleep(100);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            Key.initKey();
        }
    }

    /**
     * Same as platformRequest, but it leaves CGame.isRunning alone and never appends phone data.
     */
    public static void platformRequest_1(String url)
    {
        if (url != null && !("".equals(url)))
        {
            try
            {
                Thread.sleep(100);
                String str = "";
                str = url;
                CGame.midlet.platformRequest(str);
                Thread.sleep(100);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            Key.initKey();
        }
    }

    /**
     * Sets the prompt before the boolValid checks, so a disabled item still updates the dialog
     * state but never switches CGame to state 14. The counters are reloaded from the store first.
     * A forever purchase keeps sendTimes, so a multi-message purchase resumes where it stopped;
     * otherwise the count restarts at 0.
     */
    public static void into_Msg(byte type, boolean isBuyForever)
    {
        forever = isBuyForever;

        msgIdx = type;
        Key.initKey();
        Key.m_fastCurrentKey = 0;
        counter = 0;
        RunOnce = true;
        result = false;
        setState(STATE_BEFORE_SEND, strTexts[msgIdx], true, true); // 转场景文字提示
        if (!boolValid[msgIdx])
            return;
        readMessageData();
        if (!boolValid[msgIdx])
            return;
        if (isBuyForever)
        {
            CGame.setState((byte) 14);
            if (msgIdx == TYPE_LEVEL)
            {
            }
        }
        else
        {
            sendTimes[msgIdx] = 0;
            CGame.setState((byte) 14);
        }
    }

    /**
     * A null showstr keeps the previous text; the soft-key flags are always replaced.
     */
    public static void setState(int newState, String showstr,
            boolean showLeftSoft, boolean showRightSoft)
    {
        curState = newState;
        if (showstr != null)
        {
            curShowString = null;

            curShowString = showstr;
        }
        showLeftButton = showLeftSoft;
        showRightButton = showRightSoft;
    }

    /**
     * Folds negative codes to positive, so -6 becomes 6, which equals KEY_OK. It also clears the
     * game's own key state so the press is not handled twice.
     */
    public static void setKeyCode(int key)
    {
        keyCode = Math.abs(key);
        Key.initKey();
    }

    /**
     * Polled every frame. In the before-send state, OK moves to sending with both soft keys
     * hidden, and cancel calls sendMessageCancel. In the sending state, the first poll starts one
     * thread. For an item that needs 3 messages, the first two successes raise sendTimes to 1 and
     * 2 and show the next state. The third reaches 3 >= 3, so the item is marked bought, saved,
     * and the success state is shown.
     */
    public static void key_Message()
    {
        switch (curState)
        {
        case MessageQQ.STATE_BEFORE_SEND:
        {
            if (MessageQQ.keyCode == KEY_OK)
            {
                setState(STATE_SENDING, "      付费中请稍等...", false, false);
                setKeyCode(0);
            }
            else if (MessageQQ.keyCode == KEY_CANCEL)
            {
                setKeyCode(0);
                sendMessageCancel();
            }
            break;
        }
        case MessageQQ.STATE_SENDING:
        {
            if (RunOnce)
            {
                RunOnce = false;
                new Thread()
                {
                    @Override
                    public void run()
                    {
                        long startTime = System.currentTimeMillis();
                        result = isMessagePass(msgIdx);
                        // The elapsed check covers the whole isMessagePass call, including
                        // sendSMSMessage's 100 ms sleep.
                        result &= (System.currentTimeMillis() - startTime) > SEND_SMS_MIN_TIME;
                        if (result)
                        {
                            MessageQQ.sendTimes[msgIdx]++;
                            if (MessageQQ.sendTimes[msgIdx] >= MessageQQ.intCount[msgIdx][0])
                            {
                                // Only single-message items reset the counter after completion; a
                                // 3-message item keeps sendTimes at 3.
                                if (MessageQQ.intCount[msgIdx][0] == 1)
                                {
                                    MessageQQ.sendTimes[msgIdx] = 0;
                                }
                                MessageQQ.isBuyLevel[msgIdx] = true;
                                saveMessageData();
                                setState(STATE_SEND_SUC, successInfo[msgIdx],
                                        false, true);
                            }
                            else
                            {
                                setState(STATE_SEND_NEXT, "         发送成功！", false,
                                        true);
                            }
                            saveMessageData();
                        }
                        else
                        {
                            setState(STATE_SEND_FAIL, "     很遗憾，付费失败", true,
                                    true);
                        }
                    }
                }.start();
            }
            break;
        }
        case MessageQQ.STATE_SEND_SUC:
        {
            // The success state shows only the right soft key, so only cancel triggers the reward.
            if (MessageQQ.keyCode == KEY_CANCEL)
            {
                setKeyCode(0);
                sendSuccessLogic();
            }
            break;
        }
        case STATE_SEND_FAIL:
        {
            if (MessageQQ.keyCode == KEY_OK)
            {
                // Retry goes back to the prompt; RunOnce is reset so the next OK starts a fresh
                // thread.
                RunOnce = true;
                setState(STATE_BEFORE_SEND, strTexts[msgIdx], true, true); // 转场景文字提示
                setKeyCode(0);
            }
            else if (MessageQQ.keyCode == KEY_CANCEL)
            {
                RunOnce = true;
                setKeyCode(0);
                sendMessageCancel();
            }
            break;
        }
        case STATE_SEND_NEXT:
        {
            // After a partial success, the right key returns to the prompt to send the next
            // message.
            if (MessageQQ.keyCode == KEY_CANCEL)
            {
                RunOnce = true;
                setState(STATE_BEFORE_SEND, strTexts[msgIdx], true, true); // 转场景文字提示
                setKeyCode(0);
            }
            break;
        }
        }
    }

    /**
     * Pads to two digits: 5 becomes "05" and 12 stays "12".
     */
    private static String getOPID(int Index)
    {
        String str;
        if (Index <= 9)
        {
            str = "0" + Index;
        }
        else
        {
            str = Index + "";
        }
        return str;
    }

    /**
     * Draws the game underneath, dims the full 400x240 screen, then draws frame 34 with the prompt
     * in block 2 and the soft keys in blocks 3 and 4. The failure state uses the retry and back
     * labels, both left-aligned; other states use the confirm and back labels.
     */
    public static void draw_Msg(Graphics g)
    {
        CGame.drawGameRun(g);
        g.setFont(dConfig.F_SMALL_DEFAULT);
        Tools.fillPolygon(g, 0, 0, 400, 240, 0xAC000000);
        UIdata.drawFrame(g, (short) 34);
        if (MessageQQ.curShowString != null)
        {
            GameUI.drawTxt(g, curShowString, 34, 2,
                    Graphics.TOP | Graphics.HCENTER, 0xf2fb);
        }
        if (STATE_SEND_FAIL == curState)
        {
            if (showLeftButton) // 左软件
            {
                GameUI.drawTxt(g, confirmString[2], 34, 3,
                        Graphics.TOP | Graphics.LEFT, 0xf2fb);
            }
            if (showRightButton) // 右软件
            {
                GameUI.drawTxt(g, confirmString[3], 34, 4,
                        Graphics.TOP | Graphics.LEFT, 0xf2fb);
            }
        }
        else
        {
            // Progress lines appear only in STATE_BEFORE_SEND (0), below block 2 at block[1] +
            // block[3] + 9.
            if (curState == 0)
            {
                short[] block = UIdata.getBlock(34, 2);
                int y;
                if (MessageQQ.intCount[msgIdx][0] > 0)
                {
                    y = block[1] + block[3] + 9;
                    // For sendTimes 1, count 3 and amount 2, this draws 2/6 for the paid amount
                    // and 1/3 for messages; the second line sits 14 pixels lower.
                    FontDrawer.drawString(g, "已交付金额:"
                            + MessageQQ.sendTimes[msgIdx]
                            * MessageQQ.intCount[msgIdx][1]
                            + "/"
                            + MessageQQ.intCount[msgIdx][0]
                            * MessageQQ.intCount[msgIdx][1] + "元", 200, y,
                            Graphics.TOP | Graphics.HCENTER, 0xf2fb);

                    FontDrawer.drawString(g, "已发送短信:" + MessageQQ.sendTimes[msgIdx]
                            + "/" + MessageQQ.intCount[msgIdx][0] + "条", 200, y
                            + 12 + 2, Graphics.TOP | Graphics.HCENTER, 0xf2fb);
                }
            }

            if (showLeftButton) // 左软件
            {
                GameUI.drawTxt(g, confirmString[0], 34, 3,
                        Graphics.TOP | Graphics.LEFT, 0xf2fb);
            }
            if (showRightButton) // 右软件
            {
                GameUI.drawTxt(g, confirmString[1], 34, 4,
                        Graphics.TOP | Graphics.RIGHT, 0xf2fb);
            }

        }
    }

    /**
     * A touch in block 3 acts as OK and a touch in block 4 as cancel. Both tests run, so if the
     * boxes overlap, cancel is set last and wins.
     */
    public static void pointMessage(int x, int y)
    {
        if (TouchScreen.isPointerInBox(x, y,
                UIdata.getBlock(34, 3)))
        {
            setKeyCode(KEY_OK);
        }
        if (TouchScreen.isPointerInBox(x, y,
                UIdata.getBlock(34, 4)))
        {
            setKeyCode(KEY_CANCEL);
        }
    }

    /**
     * Sends strContents[index] to NUM[0] and passes when the returned string equals the decoded
     * Number[0], which is the value of NUM[0]. A "false" return or any exception, such as an index
     * out of range, gives false.
     */
    public static boolean isMessagePass(int index)
    {
        boolean z = true;
        try
        {
            switch (MessageQQ.CHANNEL_FLAG)
            {
            case MessageQQ.FLAG_QQ:
            {
                z = sendSMSMessage(NUM[0], strContents[index]).equals(
                        strDecrypt(Number[0], PassWord[0]));
                break;
            }
            default:
            {
                z = sendSMSMessage(NUM[0], strContents[index]).equals(
                        strDecrypt(Number[0], PassWord[0]));
            }
            }
        }
        catch (Exception e)
        {
            z = false;
        }
        return z;
    }

    /**
     * Grants the reward for msgIdx, then restores the music and clears keys. The level item writes
     * the "ARMS_PUB" flag and sets script variable 129 to 1. Reborn adds goods, extends
     * reborn_timer by intResult[1][0][1], revives the hero and switches CGame to state 3. Most
     * other items return to CGame.preState. The warehouse item opens GameUI screen 0/4 when
     * GameUI.preState is 10.
     */
    public static void sendSuccessLogic()
    {
        GameInfo.checkConn(msg_conn);
        switch (msgIdx)
        {
        case MessageQQ.TYPE_LEVEL:
        {
            Record.saveToRMS("ARMS_PUB", 1);
            Script.systemVariates[129] = 1;
            CGame.setState(CGame.preState);
            break;
        }
        case MessageQQ.TYPE_REBORN:
        {
            Goods good = ItemMgr.createGoods((short) 1, (short) 2,
                    (byte) 0, false);
            CGame.curHero.addGoods(good, (short) 20);
            good = ItemMgr.createGoods((short) 1, (short) 5, (byte) 0, false);
            CGame.curHero.addGoods(good, (short) 10);
            CGame.curHero.reborn_timer+=intResult[msgIdx][0][1];
            CGame.curHero.reborn();
            CGame.setState((byte) 3);
            break;
        }
        case MessageQQ.TYPE_MONEY:
        {
            CGame.curHero.addMoney(50000);
            CGame.setState(CGame.preState);
            break;
        }
        case MessageQQ.TYPE_D_LVUP:
        {
            CGame.curHero.initModulus();
            CGame.curHero.levUp((short) 5);
            CGame.setState(CGame.preState);
            break;
        }
        case MessageQQ.TYPE_PROPS_1:
        {
            Goods good = ItemMgr.createGoods((short) 1, (short) 36,
                    (byte) 0, false);
            CGame.curHero.addGoods(good, (short) 10);
            CGame.curHero.addMoney(2000);
            CGame.setState(CGame.preState);
            break;
        }
        case MessageQQ.TYPE_PROPS_2:
        {
            Goods good = ItemMgr.createGoods((short) 1, (short) 18,
                    (byte) 0, false);
            CGame.curHero.addGoods(good, (short) 10);
            good = ItemMgr.createGoods((short) 1, (short) 19,
                    (byte) 0, false);
            CGame.curHero.addGoods(good, (short) 5);
            good = ItemMgr.createGoods((short) 1, (short) 20,
                    (byte) 0, false);
            CGame.curHero.addGoods(good, (short) 1);
            good = ItemMgr.createGoods((short) 1, (short) 36,
                    (byte) 0, false);
            CGame.curHero.addGoods(good, (short) 1);
            CGame.setState(CGame.preState);
            break;
        }
        case MessageQQ.TYPE_PROPS_3:
        {
            Goods good = ItemMgr.createGoods((short) 0, (short) 70,
                    (byte) 0, false);
            // Each of these goods gets hole set to 3 before it is added.
            good.hole = 3;
            CGame.curHero.addGoods(good, (short) 1);
            good = ItemMgr.createGoods((short) 0, (short) 71,
                    (byte) 0, false);
            good.hole = 3;
            CGame.curHero.addGoods(good, (short) 1);
            good = ItemMgr.createGoods((short) 0, (short) 80, (byte) 0, false);
            good.hole = 3;
            CGame.curHero.addGoods(good, (short) 1);
            CGame.curHero.addMoney(2000);
            CGame.setState(CGame.preState);
            break;
        }
        case MessageQQ.TYPE_WAREHOUSE:
        {
            if (10 == GameUI.preState)
                GameUI.into_UI((byte) 0, (byte) 4);
            else
                CGame.setState(CGame.preState);
            break;
        }
        }
        CGame.continueMusic();
        Key.initKey();
    }

    /**
     * Leaves without a reward. Reborn goes to CGame state 1; the warehouse follows the same
     * GameUI.preState check as the success path; every other item returns to CGame.preState.
     */
    public static void sendMessageCancel()
    {
        switch (msgIdx)
        {
        case MessageQQ.TYPE_LEVEL:
        {
            CGame.setState(CGame.preState);
            break;
        }
        case MessageQQ.TYPE_REBORN:
        {
            CGame.setState((byte) 1);
            break;
        }
        case MessageQQ.TYPE_MONEY:
        {
            CGame.setState(CGame.preState);
            break;
        }
        case MessageQQ.TYPE_D_LVUP:
        {
            CGame.setState(CGame.preState);
            break;
        }
        case MessageQQ.TYPE_PROPS_1:
        {
            CGame.setState(CGame.preState);
            break;
        }
        case MessageQQ.TYPE_PROPS_2:
        {
            CGame.setState(CGame.preState);
            break;
        }
        case MessageQQ.TYPE_PROPS_3:
        {
            CGame.setState(CGame.preState);
            break;
        }
        case MessageQQ.TYPE_WAREHOUSE:
        {
            if (10 == GameUI.preState)
                GameUI.into_UI((byte) 0, (byte) 4);
            else
                CGame.setState(CGame.preState);
            break;
        }
        }
        CGame.continueMusic();
        Key.initKey();
    }

    /**
     * Applies a result reported from outside. Unlike the sender thread, it does not increment
     * sendTimes, so success marks the item bought at once. Its failure state shows only the right
     * soft key, so retry is hidden.
     */
    public void callback(boolean success)
    {
        result = success;
        if (result)
        {
            if (MessageQQ.intCount[msgIdx][0] == 1)
            {
                MessageQQ.sendTimes[msgIdx] = 0;
            }
            MessageQQ.isBuyLevel[msgIdx] = true;
            saveMessageData();
            setState(STATE_SEND_SUC, successInfo[msgIdx], false, true);
        }
        else
        {
            setState(STATE_SEND_FAIL, "很遗憾，付费失败", false, true);
        }
    }

}
