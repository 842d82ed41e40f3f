/*
 * Drives system actors whose behaviour is chosen by their class's AI id: script runners, trailer
 * cameras and key-press tutorials. A trailer camera takes over the game's current-trailer fields
 * when the hero enters its activation box. init_Teach builds a tutorial from baseInfo. Each frame
 * drawTeachInfo shows the current step's hint while updateKey filters input and advances steps.
 * After the last step it shows a closing message, removes itself and sets game state 7.
 * logicStateRunTime serves as the scroll, blink and closing timer, and updateKey resets it.
 */
package game.object;

import game.CGame;
import game.font.FontDrawer;
import game.util.Key;
import game.util.Tools;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

public class XSysObject extends XObject {
    
    /**
     * Checked by ai_Trailer; while false, the camera starts only when the hero stands in its
     * activation box.
     */
    public boolean active   = false;
    
    /**
     * Column indexes of each teacherInfo row.
     */
    public static final byte TK_IDX_START_INFO      = 0;
    public static final byte TK_IDX_KEY_SQUENCE     = 1;
    public static final byte TK_IDX_EFF_ID          = 2;
    public static final byte TK_IDX_LEN             = 3;
    
    /**
     * One row per tutorial step: hint string index, remaining key bitmask and effect id.
     */
    public int[][] teacherInfo = null;
    public byte teach_Step = 0;
    public byte draw_counter = 0;
    
    public boolean action() {
        boolean    ai_Depend_On = true;
        // AI ids other than 101, 102 and 104 do nothing and return true.
        switch (CGame.classAIIDs[baseInfo[0]]) {
            case 101: 
                        ai_Depend_On = ai_Script();
                        break;
            case 102: 
                        ai_Depend_On = ai_Trailer();
                        break;
            case 104: 
                        ai_Depend_On = ai_Teach_Script();
                        break;
        }
        return ai_Depend_On;
    }
    
    public void getSaveInfo(DataOutputStream dos) {
        
    }
    
    public void parseSaveInfo(DataInputStream dis) {
        
    }
    
    public boolean ai_Script() {
        // Returns the inverse of scanScript's result.
        return !scanScript();
    }
    
    public boolean ai_Trailer() {
        
        // Already the running camera, so there is nothing to do.
        if (CGame.m_currentTrailerCamera == this) {
            return true;
        }
        
        XHero    hero = CGame.curHero;             
        short[] activeBox    = getActivateBox();
        
        if ( !active && !Tools.isPointInRect(hero.baseInfo[8], hero.baseInfo[9], activeBox)) {
            return true;
        }
        
        // Another camera is running: its timeline index is set to -1, and this object gets flag
        // 128.
        if ( CGame.m_currentTrailerCamera != null && CGame.m_currentTrailerCamera != this ) {
            CGame.m_currentTrailerCamera.m_timelineIndex = -1;
            setFlag(128);
        }
             
        // Registers this camera as current, looking up its trailer by this actor's id baseInfo[1]
        // and setting the frame to -1.
        CGame.m_currentTrailerIndex          = CGame.getTrailerIDByCameraID(baseInfo[1]);
        CGame.m_currentTrailerCameraActorID  = baseInfo[1];
        CGame.m_currentTrailerCamera         = this;
        CGame.m_currentTrailerFrame          = -1;
        
        // A hero carrying flag 8 is put back into state 0.
        if ( CGame.curHero.checkFlag(8) ) {
            CGame.curHero.setState((short) 0);
        }       
        
        Key.initKey();
        
        return true;
    }
    
    /**
     * baseInfo[17] gives the step count, and each step reads three slots from 19 on; for example,
     * step 1 reads slots 22, 23 and 24. The middle slot's string becomes a key bitmask through
     * getTeachKeySquence.
     */
    public void init_Teach() {
        teach_Step = 0;
        teacherInfo = new int[baseInfo[17]][TK_IDX_LEN];
        for ( int i = 0; i < teacherInfo.length; i++ ) {
            teacherInfo[i][TK_IDX_START_INFO  ] = baseInfo[i * TK_IDX_LEN + 19];
            teacherInfo[i][TK_IDX_KEY_SQUENCE ] = getTeachKeySquence(baseInfo[i * TK_IDX_LEN + 20]);
            teacherInfo[i][TK_IDX_EFF_ID      ] = baseInfo[i * TK_IDX_LEN + 21];
        }
        CGame.m_curTeachObj = this;
        CGame.setState((byte) 3);
    }
    
    /**
     * x, y, width and height of the hint bar; the width 400 also decides whether text scrolls.
     */
    private static final short[] teachInfoBlock = {0, 37, 400, 22};

    public boolean ai_Teach_Script() {
        return true;
    }
    
    public void drawTeachInfo(Graphics g) {
        Tools.fillPolygon(g, teachInfoBlock[0], teachInfoBlock[1], teachInfoBlock[2], teachInfoBlock[3], (int)0xac000000);
        if (teach_Step < teacherInfo.length ) {
            String tempStr = CGame.levelStrings[teacherInfo[teach_Step][TK_IDX_START_INFO]];
            // Text width is estimated at 12 pixels per character.
            int temp_Max_w = tempStr.length() * 12;
            if (temp_Max_w > teachInfoBlock[2]) {
                // Too wide to fit, so the text scrolls left 2 pixels a frame, drawn at 200 minus
                // the timer. The timer wraps to -200 once it passes 200 plus the width; for
                // example, 50 characters give 600 and wrap after 800.
                logicStateRunTime += 2;
                if (logicStateRunTime > ((teachInfoBlock[2] >> 1)+ temp_Max_w)) {
                    logicStateRunTime = (short) (0 - (teachInfoBlock[2] >> 1));
                }
                Tools.drawHScrollString(g, tempStr, (short) ((short)0 - logicStateRunTime + (teachInfoBlock[2] >> 1)), teachInfoBlock, Graphics.LEFT | Graphics.VCENTER, 0xffffff);
            } else { 
                // Fits, so the timer cycles from 0 to 10 and the colour is -1 from 5 upward and
                // 0x2ff6ef below, making the hint blink.
                if ((logicStateRunTime++) >= 10) {
                    logicStateRunTime = 0;
                }
                Tools.drawHScrollString(g, tempStr, (short)0, teachInfoBlock, Graphics.HCENTER | Graphics.VCENTER, logicStateRunTime >= 5 ? -1 : 0x2ff6ef);
            }
        } else {
            // All steps are done. updateKey resets the timer on the final key, so the closing
            // string baseInfo[18] shows for 16 frames and then the tutorial ends. If baseInfo[18]
            // is 0 or less, it ends at once.
            if ((logicStateRunTime++) <= 15 && baseInfo[18] > 0) {
                FontDrawer.drawString(g, CGame.levelStrings[baseInfo[18]], 200, 195, Graphics.HCENTER | Graphics.TOP, -1);
            } else {
                die();
                CGame.m_curTeachObj = null;
                CGame.setState((byte) 7);
            }
        }
    }

    public void updateKey(int key) {
        // Keys pass to Key.m_fastCurrentKey freely once the tutorial is done or when baseInfo[16]
        // is 0. Otherwise only keys in the current step's mask get through.
        if (teach_Step >= teacherInfo.length || baseInfo[16] == 0) {
            Key.m_fastCurrentKey |= key;
        }
        if (teach_Step < teacherInfo.length && (teacherInfo[teach_Step][TK_IDX_KEY_SQUENCE] & key) != 0) {
            Key.m_fastCurrentKey |= key;
            // Clears the pressed bits and advances the step when none remain, so a step's keys can
            // be pressed in any order. Each match also restarts the hint timer.
            teacherInfo[teach_Step][TK_IDX_KEY_SQUENCE] &= (~key);
            if (teacherInfo[teach_Step][TK_IDX_KEY_SQUENCE] == 0) {
                teach_Step++;
            }
            logicStateRunTime = 0;
        }
    }
    
    /**
     * Sets one bit per recognised character and ignores any other character. Repeats add nothing,
     * so the result is a set of keys, not an order.
     */
    public static int getTeachKeySquence(int index) {
        int key = 0;
        String key_info = CGame.levelStrings[index];
        for ( int i = 0; i < key_info.length(); i++ ) {
            key_info.charAt(i);
            switch(key_info.charAt(i)) {
                case '0': key |= 0x10; break;
                case '1': key |= 0x20; break;
                case '2': key |= 0x01; break;
                case '3': key |= 0x40; break;
                case '4': key |= 0x04; break;
                case '5': key |= 0x4000; break;
                case '6': key |= 0x08; break;
                case '7': key |= 0x100; break;
                case '8': key |= 0x02; break;
                case '9': key |= 0x200; break;
                case 'a': key |= 0x1000; break;
                case 'b': key |= 0x2000; break;
                default:
            }
        }
        return key;
    }
}
