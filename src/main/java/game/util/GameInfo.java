/*
 * Loads several binary resources into static tables and probes the runtime for listed class names,
 * keeping the results in a shared bitmask. init runs the loaders in a fixed order, and checkCrack
 * must come after loadC1_bin because it walks class_name. Each reader opens a DataInputStream on a
 * resource and reads length-prefixed sections in the order the file stores them. A failed read
 * prints a stack trace and leaves the rest of that file's fields unset. crack_info is shared by
 * checkCrack, checkConn and isJarRunOnEmulator, with bit positions given by the index constants
 * below. readGameListInfo is not called by init and must be called on its own.
 */
package game.util;

import game.AchievementRecord;
import game.CGame;

import java.io.DataInputStream;
import java.io.IOException;

/** 安全检查类 
 */
public class GameInfo {

    // crack_info的索引位定义
    public static final byte msconn = 0;
    public static final byte midlet = 1;
    public static final byte e_apl = 2;
    public static final byte e_emu = 3;
    public static final byte x_con = 4;
    public static final byte x_msg = 5;
    public static final byte x_con2 = 6;

    /** 常量对应的类名 */
    public static byte[][] class_name = null;
    /** 外挂信息(二进制方式,初始值0) */
    public static byte crack_info = 0;
    /** 运行在模拟器上的开关 */
    public static boolean isCheckJarRunOnEmulator = true;
    /** list.bin文件存贮信息表 */
    public static String[] list_Info;
    public static final String list_bin = "/bin/list.bin";
    public static final String ha_bin = "/bin/help_about.bin";
    public static final String class_name_bin = "/bin/c1.bin";
    /** 是否成功读入list文件 */
    public static boolean bHaveList = false;
    public static String[] str_list;
    public static String str_help;
    public static String str_about;

    public static short[][] makeInfo = null;


    public static void init() {

        // 加载类名
        loadC1_bin();
        // Depends on class_name having been filled by the previous call, since the probe loop
        // iterates over it.
        checkCrack();
        // 帮助与关于
        readHAInfo();

        // 关于是否检测jar包运行在模拟器上的开关读入
        readCheckJarRunOnEmulatorSwitch();

        // 读入游戏制造信息
        readMakeInfo();

    }

    /** 读取类名 */
    public static void loadC1_bin() {

        DataInputStream dis = new DataInputStream(Tools.getResourceAsStream(class_name_bin));
        // Each class-name entry is a short length followed by that many bytes, and every byte is
        // bitwise inverted with ~ as it is read.
        try {
            // 类名
            class_name = new byte[dis.readShort()][];
            for (short i = 0; i < class_name.length; i++) {
                class_name[i] = new byte[dis.readShort()];
                for (short j = 0; j < class_name[i].length; j++) {
                    class_name[i][j] = dis.readByte();
                    // 解密
                    class_name[i][j] = (byte) (~class_name[i][j]);
                }
            }

            // The same stream continues after the class names with a short count and that many UTF
            // strings.
            CGame.TIP_INFO = new String[dis.readShort()];
            for (int i = 0; i < CGame.TIP_INFO.length; i++) {
                CGame.TIP_INFO[i] = dis.readUTF();
            }

        } catch (IOException ex) {

            ex.printStackTrace();
        }
    }

    /** 读取帮助与关于"helps"和"about" */
    public static void readHAInfo() {
        DataInputStream dis = new DataInputStream(Tools.getResourceAsStream(ha_bin));
        try {
            // Help and about are each an int count followed by that many UTF chunks, joined with
            // no separator; for example, a count of 2 with chunks "ab" and "cd" gives "abcd".
            int len = dis.readInt();
            int i;
            StringBuffer sb = new StringBuffer();
            for (i = 0; i < len; i++) {
                sb.append(dis.readUTF());
            }
            str_help = sb.toString();
            System.out.println("helps lines =" + len);
            System.out.println("HELP:\n" + str_help);
            // Empties the shared buffer so the about text does not start with the help text.
            sb.delete(0, sb.length());
            len = dis.readInt();
            str_about = new String();
            dDebug.debugInfo("strAbout len =" + len);
            for (i = 0; i < len; i++) {
                sb.append(dis.readUTF());
            }
            str_about = sb.toString();
            System.out.println("about lines =" + len);
            System.out.println("ABOUT:\n" + str_about);
            dis.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** 判断jar程序是否跑在模拟器上 (检测已关闭, 总是返回false) */
    public static final boolean isJarRunOnEmulator() {

        boolean flag = false;
        flag |= (crack_info & (1 << e_emu)) != 0;
        flag |= (crack_info & (1 << e_apl)) != 0;

        if (!flag) {
            if (Runtime.getRuntime().totalMemory() == 8000000) {
                flag = false;
            }
        }
        return false;
    }

    /** 关于是否检测jar包运行在模拟器上的开关读入 */
    public static final void readCheckJarRunOnEmulatorSwitch() {
        try {
            DataInputStream dis = new DataInputStream(Tools.getResourceAsStream("/bin/switch.bin"));
            // A byte of 57 turns the check off and any other byte turns it on; if the read throws,
            // the field keeps its initial value of true.
            isCheckJarRunOnEmulator = dis.readByte() == 57 ? false : true;
        } catch (Exception e) {
            dDebug.error("！！！！导入检测文件异常！！！！检查此文件");
        }
    }

    /** 检查类名 */
    public static final void checkCrack() {

        // 判断是否检测过了
        if (crack_info != (byte) 0) {
            // Any set bit means a probe already ran, but if no class ever resolves the mask stays
            // 0 and the loop runs again on every call.
            return;
        }
        // 动态检查
        boolean flag = false;
        // Starts at 1 because index 0 (msconn) is checked separately by checkConn against a
        // supplied object.
        for (byte idx = 1; idx < class_name.length; idx++) {
            try {
                flag = Class.forName(new String(class_name[idx])) != null | !flag;
                // Reached only when Class.forName did not throw, so each resolved name sets its
                // own bit; if only entries 2 and 3 resolve, crack_info becomes 12. The compound
                // assignment narrows to byte, so bits for indices above 7 are lost.
                crack_info |= (1 << idx);
            } catch (Exception e) {
            }
        }
    }

    /** 检查类名 */
    public static final void checkConn(Object obj) {

        // 判断是否检测过了
        if ((crack_info & (1 << msconn)) != 0) {
            // Bit 0 set means a mismatch was already recorded, so later calls do nothing.
            return;
        }

        // 动态检查
        try {
            boolean bCrack;
            // A null object or one whose class differs from the class named at index 0 sets bit 0;
            // a match, or a failed lookup, leaves the mask unchanged so the check repeats on the
            // next call.
            if (obj == null) {
                bCrack = true;
            } else if (!obj.getClass().equals(Class.forName(new String(class_name[msconn])))) {
                bCrack = true;
            } else {
                bCrack = false;
            }
            crack_info = (bCrack ? (byte) (crack_info | (1 << msconn)) : crack_info);
        } catch (Exception e) {
        }
    }

    /** 读取游戏list文件 */
    public static boolean readGameListInfo() {

        boolean flag = false;
        DataInputStream dis = new DataInputStream(Tools.getResourceAsStream(list_bin));
        try {
            int len = dis.readInt();
            // Returns true only when the first count is positive and both sections are read
            // completely; a count of zero or less returns false and leaves both arrays as they
            // were.
            if (len > 0) {
                str_list = new String[len];
                dDebug.debugInfo("list len =" + len);
                int i;
                for (i = 0; i < len; i++) {
                    str_list[i] = dis.readUTF();
                    dDebug.debugInfo("helps[" + i + "]=" + str_list[i]);
                }
                // 读取列表显示信息
                len = dis.readInt();
                list_Info = new String[len];
                dDebug.debugInfo("listShowInfo =" + len);
                for (i = 0; i < len; i++) {
                    list_Info[i] = dis.readUTF();
                    dDebug.debugInfo("listShowInfo[" + i + "]=" + list_Info[i]);
                }
                dis.close();
                flag = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return flag;
    }

    public static short book_num;// 书本数量
    public static byte[] bookId;// 书本的ID值

    /**
     * Holds three strings per tip, read as the stored count times 3.
     */
    public static String[] tipsInfo;// 教学提示info
    /**
     * Holds AREA_LEN strings per area, so field f of area k is at k * AREA_LEN + f.
     */
    public static String[] areaInfo;// 传送点有关info
    public static String[] sceneName;// 场景名

    /**
     * Reads, in order, the crafting table, the achievements, the tips, the areas and the scene
     * names, each section starting with a short count.
     */
    public static void readMakeInfo() {
        DataInputStream dis = new DataInputStream(Tools.getResourceAsStream("/bin/n1.bin"));
        try {
            // 读取合成表信息
            makeInfo = new short[dis.readShort()][];
            byte i;
            for (i = 0; i < makeInfo.length; i++) {
                // Each crafting row is a short length followed by that many shorts, with the
                // product ID first.
                makeInfo[i] = new short[dis.readShort()];
                for (byte j = 0; j < makeInfo[i].length; j++) {
                    makeInfo[i][j] = dis.readShort();
                }
            }
            // 读取成就信息(包括成就总数与描述信息)
            AchievementRecord.ach_num = dis.readShort();
            // Three strings per achievement; for example, ach_num 10 gives 30 description strings
            // and a 10 by 2 finished table.
            AchievementRecord.ach_desc = new String[AchievementRecord.ach_num * 3];
            AchievementRecord.achievement_finished = new boolean[AchievementRecord.ach_num][2];
            for (i = 0; i < AchievementRecord.ach_desc.length; i++) {
                AchievementRecord.ach_desc[i] = dis.readUTF();
            }
            // 读取教学提示信息
            tipsInfo = new String[dis.readShort() * 3];
            for (i = 0; i < tipsInfo.length; i++) {
                tipsInfo[i] = dis.readUTF();
            }
            // 读取传送点有关信息
            areaInfo = new String[dis.readShort() * AREA_LEN];
            for (i = 0; i < areaInfo.length; i++) {
                areaInfo[i] = dis.readUTF();
            }
            // 读取场景名字信息
            sceneName = new String[dis.readShort()];
            for (i = 0; i < sceneName.length; i++) {
                sceneName[i] = dis.readUTF();
            }
            dis.close();

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /*
     * 获取需要合成的产品信息, 每条记录的首项为合成产品ID
     */

    public static short[] getMakeInfo(short id) {

        // Linear search on the first element of each row; returns the table's own row rather than
        // a copy, or null when no row matches.
        for (byte i = 0; i < makeInfo.length; i++) {
            if (id == makeInfo[i][0]) {
                return makeInfo[i];
            }
        }
        return null;
    }

    /** 传送点属性 */
    public static final byte AREA_LEN = 7;// 属性数量
    /**
     * Offsets of each field inside one area record of areaInfo.
     */
    public static final byte AREA_ID = 0;// 区域ID
    public static final byte AREA_NAME = 1;// 区域名字
    public static final byte AREA_ENELV = 2;// 最小进入level
    public static final byte AREA_EXP = 3;// 该区域经验值
    public static final byte AREA_SCENEID = 4;// 所在场景id
    public static final byte AREA_X = 5;// 实际出生x
    public static final byte AREA_Y = 6;// 实际出生y
}
