/*
 * Compile-time display settings shared by drawing code: anchor combinations, colours, screen and
 * camera sizes, frame and script rates, and default fonts. Anchors are sums of the MIDP Graphics
 * bits HCENTER=1, VCENTER=2, LEFT=4, RIGHT=8, TOP=16, BOTTOM=32 and BASELINE=64; for example,
 * ANCHOR_LT 0x14 is LEFT plus TOP. In MIDP, VCENTER is accepted for images but not for text.
 */
package game.util;

import game.INFO;

import javax.microedition.lcdui.Font;

public final class dConfig {
    /**
     * 水平居中 垂直居中
     */
    public static final int ANCHOR_HV = 0x03;
    /**
     * 右对齐 垂直居中
     */
    public static final int ANCHOR_RV = 0x0a;
    /**
     * 左对齐 垂直居中
     */
    public static final int ANCHOR_LV = 0x06;
    /**
     * 左上对齐
     */
    public static final int ANCHOR_LT = 0x14;
    /**
     * 右上对齐
     */
    public static final int ANCHOR_RT = 0x18;
    /**
     * 左下对齐
     */
    public static final int ANCHOR_LB = 0x24;
    /**
     * 右下对齐
     */
    public static final int ANCHOR_RB = 0x28;
    /**
     * 水平居中 基线对齐
     */
    public static final int ANCHOR_HB_L = 0x41;
    /**
     * 水平居中 底部对齐
     */
    public static final int ANCHOR_HB = 0x21;
    /**
     * 水平居中 顶部对齐
     */
    public static final int ANCHOR_HT = 0x11;
    public static final byte FPS_RATE = (byte) 60;
    /*
     * 是否全屏显示
     */
    public static final boolean FULL_SCREEN_MODE = true;
    /** 一帧刷新几次脚本*/
    public static final byte SCRIPTRATE = (byte) 2;
    /**
     * S_SIZE / 2
     */
    public static final short CAMERA_W_H = (short) 400 / 2;
    /**
     * Half the camera height: 240 / 2 = 120.
     */
    public static final short CAMERA_H_H = (short) 240 / 2;
    /**
     * camera viewport size
     */
    public static final short CAMERA_W = (short) 400;
    /**
     * The camera viewport matches the 400 by 240 screen size.
     */
    public static final short CAMERA_H = (short) 240;
    /**
     * screen size
     */
    public static final short S_WIDTH = 400;
    public static final short S_HEIGHT = 240;
    /**
     * S_SIZE / 2
     */
    public static final short S_HEIGHT_HALF = S_HEIGHT / 2;
    public static final short S_WIDTH_HALF = S_WIDTH / 2;
    public static final int COLOR_BLACK = 0x000000;
    public static final int COLOR_YELLOW = 0xffff00;
    public static final int COLOR_DARKRED = 0xa80000;
    public static final int COLOR_RED = 0xff0000;
    public static final int COLOR_ORANGE = 0xff658d;
    public static final int COLOR_PURPLE = 0xff00ff;
    public static final int COLOR_GRAY = 0x808080;
    public static final int COLOR_GREEN = 0x00ff00;
    public static final int COLOR_CYAN = 0x00ffff;
    public static final int COLOR_WHITE = 0xffffff;
    public static final int COLOR_BLUE = 0x0000ff;
    public static final int CUSTOM_FONT_COLOR = 0x84f68c;
    /**
     * 默认字体
     */
    public static Font F_SMALL_DEFAULT = Font.getFont(Font.FACE_SYSTEM,
            Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * Both fonts are created once at class initialisation; the big font is proportional bold
     * medium, and the small one is system plain small.
     */
    public static Font F_BIG_DEFAULT = Font.getFont(Font.FACE_PROPORTIONAL,
            Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    /**
     * Pixel width of one full-width character in the small font, measured once when the class
     * loads and stored as a byte.
     */
    public static byte FONT_W = (byte) F_SMALL_DEFAULT.stringWidth("宽");

    public static final int DEFAULT_WATER_COLOR = 0x7e;

    
    /**
     * Holds the same array object as INFO.BROADCAST, so changes to its elements show through both
     * names.
     */
    public static final String[] BROADCAST = INFO.BROADCAST;
}
