/*
 * Gathers the static helpers a J2ME game uses on a 400x240 screen: image and resource loading
 * under /bin/, length-prefixed array I/O on Data streams, random numbers, integer trigonometry on
 * a 256-unit circle with 12 fractional bits, sorting, translucent fills, framed windows and tips,
 * and text layout driven by bracketed markup. Much of it keeps state in static fields, such as
 * cached images (Lv, lv2, transImg, alphaBuffer, the number strips), the OPEN_STEP counter that
 * animates windows over several frames, the rotary-cut angles and the text paging fields. Some
 * calls must come first: initImgNum before drawImageNumber, initImgWindow before the window and
 * tip drawers, setRotaryCut before drawRotaryCut, and initDrawText before drawText or the page
 * calls. Each method here that sets a clip resets it to the full 400x240 screen at the end, so a
 * caller's own clip does not survive it.
 */
package game.util;

import game.CGame;
import game.font.FontDrawer;
import game.script.Script;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import lt.melvinor.GRAS;

/**
 * Holds only static members, so all the caches and counters below are shared by every caller.
 */
public final class Tools {

    public static final int BOPEND = 4;
    /**
     * One shared generator feeds random(), random(int), random(int, int), createRandom and
     * isHappend.
     */
    public static final Random ran = new Random();
    public static final byte IDX_IMG_0 = 0;
    public static final byte IDX_IMG_1 = 1;
    public static final byte IDX_IMG_2 = 2;
    public static final byte IDX_IMG_3 = 3;
    public static final byte IDX_IMG_4 = 4;
    public static final byte IDX_IMG_5 = 5;
    /**
     * Sets how many rows imgInfo gets, one per number strip built by initImgNum.
     */
    private static final byte MAX_NUM_IMGNUM = 6;
    public static final byte IDX_IMG_6 = 6;
    public static final byte IDX_NUM_W = 0;
    public static final byte IDX_NUM_H = 1;
    public static Image[] imgBorder_1;
    public static Image[] imgBorder_2;
    public static Image[] imgNum;
    public static Image[] imgNum2;
    /**
     * alphaBuffer is a 32x32 ARGB tile used by fillPolygonByAlphaBuff; alphaBuffer_value is the
     * colour that tile is compared against before rebuilding.
     */
    private static Image alphaBuffer = null;
    private static int alphaBuffer_value = 0;
    private static byte alphaBuffer_size = 32;
    private static int scrollPos = 0;
    private static String strPrevious = "";
    public static Image percent;
    public static Image imgNote;
    /**
     * ******************数学表******************
     */
    private static final int MATH_DATA_FRACTION_BITS = 12;
    /**
     * ******************行高******************
     */
    public static final byte f_h = 15;

    //======小写LV字符
    public static Image Lv, lv2;

    /**
     * Draws a level of up to three digits from the "Lv" strip, loading that image on first use;
     * pos holds the top-left x and y, and each digit is placed one glyph width to the right of the
     * previous one.
     */
    public static final void drawLV(Graphics g, short pos[], short lv) {
        short draw_x = pos[0];
        short draw_y = pos[1];
        if (Lv == null) {
            Lv = loadImage("Lv");
        }
        short index0 = 0;
        short index1 = 0;
        short index2 = 0;
        short num_len = 0;
        // Splits lv into leading, middle and last digits: 123 gives index2 1, index1 (123-100)/10
        // = 2 and index0 123-100-20 = 3; 47 gives index2 4 and index1 7; 5 gives index2 5 only.
        if (lv / 100 != 0) {
            index2 = (short) (lv / 100);
            index1 = (short) ((lv - 100) / 10);
            index0 = (short) (lv - 100 - index1 * 10);
            num_len = 3;
        } else if (lv / 10 != 0) {
            index2 = (short) (lv / 10);
            index1 = (short) (lv - index2 * 10);
            num_len = 2;
        } else {
            index2 = lv;
            num_len = 1;
        }

        // The strip holds ten glyphs side by side, so digit d is the region starting at width*d/10
        // and width/10 wide; for a 100 px strip, digit 7 starts at x 70.
        g.drawRegion(Lv, Lv.getWidth() * index2 / 10, 0, Lv.getWidth() / 10, Lv.getHeight(), 0, draw_x, draw_y, 0);
        if (num_len > 1) {
            g.drawRegion(Lv, Lv.getWidth() * index1 / 10, 0, Lv.getWidth() / 10, Lv.getHeight(), 0, draw_x + (Lv.getWidth() / 10), draw_y, 0);
            if (num_len > 2) {
                g.drawRegion(Lv, Lv.getWidth() * index0 / 10, 0, Lv.getWidth() / 10, Lv.getHeight(), 0, draw_x + (Lv.getWidth() * 2 / 10), draw_y, 0);
            }
        }
    }

    // =====大写LV字符
    public static final void drawLV2(Graphics g, short pos[], short lv) {

        // Same digit split and layout as drawLV, but with the separately cached "lv2" strip.
        short draw_x = pos[0];
        short draw_y = pos[1];
        if (lv2 == null) {
            lv2 = loadImage("lv2");
        }
        short index0 = 0;
        short index1 = 0;
        short index2 = 0;
        short num_len = 0;
        if (lv / 100 != 0) {
            index2 = (short) (lv / 100);
            index1 = (short) ((lv - 100) / 10);
            index0 = (short) (lv - 100 - index1 * 10);
            num_len = 3;
        } else if (lv / 10 != 0) {
            index2 = (short) (lv / 10);
            index1 = (short) (lv - index2 * 10);
            num_len = 2;
        } else {
            index2 = lv;
            num_len = 1;
        }

        g.drawRegion(lv2, lv2.getWidth() * index2 / 10, 0, lv2.getWidth() / 10, lv2.getHeight(), 0, draw_x, draw_y, 0);
        if (num_len > 1) {
            g.drawRegion(lv2, lv2.getWidth() * index1 / 10, 0, lv2.getWidth() / 10, lv2.getHeight(), 0, draw_x + (lv2.getWidth() / 10), draw_y, 0);
            if (num_len > 2) {
                g.drawRegion(lv2, lv2.getWidth() * index0 / 10, 0, lv2.getWidth() / 10, lv2.getHeight(), 0, draw_x + (lv2.getWidth() * 2 / 10), draw_y, 0);
            }
        }
    }

    //GRAS资源文件读取接口
    public static InputStream getResourceAsStream(String filename) {
        return GRAS.getResourceAsStream(filename);
    }

    //=======写byte数组
    public static final void saveArrayByte(DataOutputStream out, byte datas[]) throws Exception {
        // Writes a 4-byte length followed by one byte per element, the layout readArrayByte reads
        // back.
        out.writeInt(datas.length);
        for (int i = 0; i < datas.length; i++) {
            out.writeByte(datas[i]);
        }
    }

    //=====读取byte数组
    public static final byte[] readArrayByte(DataInputStream in) throws Exception {
        // Reads the 4-byte length first and sizes the array from it; a negative length makes the
        // array allocation throw.
        byte temp[] = new byte[in.readInt()];
        for (int i = 0; i < temp.length; i++) {
            temp[i] = in.readByte();
        }
        return temp;
    }

    /**
     * ******************short数组写******************
     */
    public static final void writeShortArray(DataOutputStream out, short[] ary) throws Exception {
        // The length goes out as a 2-byte short, so the array length must fit in a signed short
        // for readShortArr to size its array correctly.
        out.writeShort(ary.length);
        for (short i = 0; i != ary.length; i++) {
            out.writeShort(ary[i]);
        }
    }

    /**
     * ******************int数组写******************
     */
    public static final void writeIntArray(DataOutputStream out, int[] ary) throws Exception {
        // Also uses a 2-byte length prefix, unlike saveArrayByte's 4-byte one; readIntArr is the
        // matching reader.
        out.writeShort(ary.length);
        for (short i = 0; i != ary.length; i++) {
            out.writeInt(ary[i]);
        }
    }

    /**
     * ******************short数组读******************
     */
    public static final short[] readShortArr(DataInputStream in) throws Exception {
        // Reads the 2-byte count written by writeShortArray, then that many shorts.
        short result[] = new short[in.readShort()];
        for (short i = 0; i != result.length; i++) {
            result[i] = in.readShort();
        }
        return result;
    }

    /**
     * ******************int数组读******************
     */
    public static final int[] readIntArr(DataInputStream in) throws Exception {
        // Reads the 2-byte count written by writeIntArray, then that many 4-byte ints.
        int result[] = new int[in.readShort()];
        for (short i = 0; i != result.length; i++) {
            result[i] = in.readInt();
        }
        return result;
    }
    public static final byte TIME_S = 0;
    public static final byte TIME_M = 1;
    public static final byte TIME_H = 2;

    /**
     * ******************计算时分秒******************
     */
    public static int getTime(byte type, long time) {
        // time is in milliseconds; 3,725,000 ms becomes 3725 s, giving TIME_S 5, TIME_M 2 and
        // TIME_H 1. Hours are not wrapped at 24, and an unknown type returns 0.
        long temp = time / 1000;
        int result = 0;
        switch (type) {
            case TIME_S:
                result = (int) (temp % 60);
                break;
            case TIME_M:
                result = (int) ((temp % 3600) / 60);
                break;
            case TIME_H:
                result = (int) (temp / 3600);
                break;
        }
        return result;
    }

    /**
     * ******************从数组中读取******************
     */
    public static final int readFromByteArray(byte[] data, int datapos, int readLen) {
        // Assembles readLen bytes starting at datapos as a big-endian value: the first byte lands
        // in the highest position.
        int param = 0x00000000;
        int buff = 0;
        for (int i = readLen - 1; i >= 0; --i) {
            // Shift for byte i is (readLen - i - 1) * 8, so with readLen 2 the byte at datapos+1
            // gets shift 0 and the byte at datapos gets shift 8; masking with 0xff << buff drops
            // the sign bits the byte cast brings in.
            buff = readLen - i - 1 << 3;
            param |= 0xffffffff & ((0xffffffff & ((int) data[datapos + i]) << buff) & (0x000000ff << buff));
        }
        // One- and two-byte reads are sign-extended: bytes 0x01 0x02 give 258, bytes 0xFF 0xFE
        // give (short) 0xFFFE = -2. Longer reads keep the raw bits.
        switch (readLen) {
            case 0x01:
                param = (byte) param;
                break;
            case 0x02:
                param = (short) param;
                break;
        }
        return param;
    }
    public static short fontOffsetY = 0;
    public static short[] drawTextPagePos = null;
    public static byte curPage = 0;

    /**
     * ******************格式化字符串******************
     */
    public static final String formatString(int data, int jingzhi, int fmtLen, char fillchar) {
        // Base 0x10 uses lowercase hex and 0x0A decimal; any other base leaves the buffer empty,
        // so the result is fmtLen fill characters.
        StringBuffer str = new StringBuffer();
        switch (jingzhi) {
            case 0x10:
                str.append(Integer.toHexString(data));
                break;
            case 0x0A:
                str.append(Integer.toString(data));
        }
        // Left-pads up to fmtLen and never truncates: formatString(255, 16, 4, '0') gives "00ff",
        // and a value already longer than fmtLen comes back unchanged.
        if (str.length() < fmtLen) {
            for (int i = fmtLen - str.length(); i > 0; --i) {
                str.insert(0, fillchar);
            }
        }
        return str.toString();
    }

    /**
     * ******************随机******************
     */
    public static final byte random() {
        // Takes the magnitude of a random int modulo 100, giving values up to 99 for percentage
        // rolls.
        return ((byte) (Math.abs(ran.nextInt()) % 100));
    }

    /**
     * ******************取正整数型随机数，参数上界******************
     */
    public static final int random(int ceil) {
        // Same magnitude-modulo scheme with an exclusive upper bound; ceil must be nonzero or the
        // modulo throws.
        return Math.abs(ran.nextInt()) % ceil;
    }

    public static final byte createRandom(int ceil) {
        // Keeps the sign of nextInt, so results run from -(ceil-1) to ceil-1 before the cast to
        // byte.
        return (byte) (ran.nextInt() % ceil);
    }

    /**
     * ******************取随机数，参数上下界******************
     */
    public static short random(int floor, int ceil) {
        // Both bounds are inclusive: random(3, 5) takes the magnitude modulo 3 and adds 3, giving
        // 3, 4 or 5; the result is narrowed to short.
        return (short) (((Math.abs(ran.nextInt())) % (ceil - floor + 1)) + floor);
    }

    /**
     * ******************几率存在******************
     */
    public static boolean isHappend(int i) {
        // Compares a 0..99 roll with i, so isHappend(30) succeeds on the 31 rolls 0 to 30.
        return random() <= i;
    }

    /**
     * 根据名字载入指定路径的图片
     */
    public static final Image loadImage(String picturename) {
        // Builds the path as /bin/<name>.png and returns null when the image can't be created,
        // since every exception is swallowed.
        Image temp = null;
        try {
            String dir = "/bin/";
            temp = Image.createImage(dir + picturename + ".png");
        } catch (Exception e) {
        }
        return temp;
    }
    
    public static final Image loadImage_(String name) {
        Image img = null;
        try {
            // Reads a 4-byte length, passes the stream and a buffer of that size to GRAS.read,
            // then decodes the bytes as an image; any failure leaves the result null.
            DataInputStream input = Tools.getFileStream(name);
            byte[] byteImg = new byte[input.readInt()];
            GRAS.read(input, byteImg);
            input.close();
            img = Image.createImage(byteImg, 0, byteImg.length);
        } catch (Exception ex) {
        }
        return img;
    }
    
    public static final void fillRect(Graphics g, int x, int y, int w, int h, int alpha_color) {
        // Saves and restores the current colour so the fill does not change what later drawing
        // uses.
        int preColor = g.getColor();
        g.setColor(alpha_color);
        g.fillRect(x, y, w, h);
        g.setColor(preColor);
    }

    public static final void fillRectByImg(Graphics g, Image img, int x, int y, int w, int h) {
        // Tiles img from the block's top-left corner in whole steps of its own size; the clip
        // trims tiles that would run past the right or bottom edge.
        int img_w = img.getWidth();
        int img_h = img.getHeight();
        short d_w = 0;
        short d_h = 0;
        //设置裁剪区域
        setClip(g, x, y, w, h);
        // d_w is reset after each row so every row starts again at the left edge.
        for (; d_h < h; d_h += img_h) {
            for (; d_w < w; d_w += img_w) {
                g.drawImage(img, x + d_w, y + d_h, Graphics.TOP | Graphics.LEFT);
            }
            d_w = 0;
        }
        setClip(g, 0, 0, 400, 240);
    }

    public static final void fillPolygon(Graphics g, int x, int y, int w, int h, int alpha_color) {
        // Rebuilds the shared 120x120 transImg only if the colour differs from the cached one,
        // then tiles it across the block.
        setTransImg(trans_type_alpha, alpha_color);
        fillRectByImg(g, transImg, x, y, w, h);
    }

    //绘制时加入了aplah通道，所以这里的alpha_color
    //用的不是单纯的和黑色混合的色深值 即在0x00ff0000和0x00000000（黑色）中，一般不能取0
    public static final void fillPolygonByAlphaBuff(Graphics g, short x, short y, short w, short h, int alpha_color) {
        // Builds a 32x32 tile with every pixel set to alpha_color, including its alpha byte, and
        // tiles it over the block under a clip the same way fillRectByImg does.
        if (alpha_color != alphaBuffer_value) {
            alphaBuffer = null;
            int[] temp = new int[alphaBuffer_size * alphaBuffer_size];
            for (int i = temp.length - 1; i >= 0; --i) {
                temp[i] = alpha_color;
            }
            alphaBuffer = Image.createRGBImage(temp, alphaBuffer_size, alphaBuffer_size, true);
        }
        short d_w = 0;
        short d_h = 0;
        //设置裁剪区域
        setClip(g, x, y, w, h);
        for (; d_h < h; d_h += alphaBuffer_size) {
            for (; d_w < w; d_w += alphaBuffer_size) {
                g.drawImage(alphaBuffer, (x + d_w), (y + d_h), Graphics.TOP | Graphics.LEFT);
            }
            d_w = 0;
        }
        setClip(g, 0, 0, 400, 240);
    }

    public static final void fillPolygonWindow(Graphics g, final short[] block, int alpha_color, int border_color) {
        // Fills block as x, y, width, height with the translucent tile; border_color is not used
        // in the fill.
        fillPolygon(g, block[0], block[1], block[2], block[3], alpha_color);
    }

    public static final void fillRect(Graphics g, final int block[], int color) {

        // Reads x, y, width and height from block[1] to block[4]; block[0] is skipped.
        fillRect(g, block[1], block[2], block[3], block[4], color);
    }

    public static final void drawShadowRect(Graphics gr, int[] bl, int cs, int ce, boolean bVertical) {
        int a, r, g, b, a0, r0, g0, b0;
        // Splits both ARGB colours into channels; like fillRect(int[]), the rectangle comes from
        // bl[1] to bl[4].
        a = (cs >> 24) & 0xFF;
        r = (cs >> 16) & 0xFF;
        g = (cs >> 8) & 0xFF;
        b = (cs >> 0) & 0xFF;
        a0 = (ce >> 24) & 0xFF;
        r0 = (ce >> 16) & 0xFF;
        g0 = (ce >> 8) & 0xFF;
        b0 = (ce >> 0) & 0xFF;
        int x = bl[1];
        int y = bl[2];
        int w = bl[3];
        int h = bl[4];
        final int _SC = 10;
        // Blending uses a 10-bit fixed-point weight, so rate 1024 stands for 1.0.
        final int rate = 1 << _SC;
        int r1;
        r1 = rate;
        int num = (bVertical ? h : w) / 1;
        // One strip per pixel of height (vertical) or width; the step is rate / num / 6 with a
        // minimum of 1, so for height 60 it is 1024/60 = 17, then 2. A zero width or height
        // divides by zero here.
        int dr = rate / num;
        dr /= 6;
        if (dr <= 0) {
            dr = 1;
        }
        for (int i = 0; i < num; i++) {
            // Each strip moves the running channel toward the end colour by weight r1/1024; the
            // first strip, with r1 1024, is the start colour, and as r1 falls the running value
            // drifts further toward ce.
            a = ((a - a0) * r1 + (a0 << _SC)) >> _SC;
            r = ((r - r0) * r1 + (r0 << _SC)) >> _SC;
            g = ((g - g0) * r1 + (g0 << _SC)) >> _SC;
            b = ((b - b0) * r1 + (b0 << _SC)) >> _SC;
            int c = ((a << 24) & 0xFF000000) | ((r << 16) & 0x00FF0000) | ((g << 8) & 0x0000FF00) | ((b << 0) & 0x000000FF);
            gr.setColor(c);
            gr.fillRect(x, y, (bVertical ? w : 1), (bVertical ? 1 : h));
            if (r1 > 0) {
                r1 -= dr;
            }
            if (bVertical) {
                y++;
            } else {
                x++;
            }
        }
    }

    /**
     * ******************将窗口坐标转换为绝对坐标******************
     */
    public static void translate2MapCoordinate(short rect[], short x, short y) {
        // rect holds two corners, x0, y0, x1, y1, so both corners move by the same offset; null is
        // ignored.
        if (rect != null) {
            rect[0] += x;
            rect[1] += y;
            rect[2] += x;
            rect[3] += y;
        }
    }

    /**
     * ******************点是否在矩形中******************
     */
    public static final boolean isPointInRect(short pX, short pY, short[] area) {
        // Accepts the two corners in either order and counts points on the edges as inside: for
        // area {10, 20, 0, 5}, x must be 0..10 and y 5..20.
        return (area[0] > area[2] ? pX <= area[0] && pX >= area[2] : pX >= area[0] && pX <= area[2])
                && (area[1] > area[3] ? pY <= area[1] && pY >= area[3] : pY >= area[1] && pY <= area[3]);
    }

    public static final boolean isRectIntersect(short[] rect0, short[] rect1) {
        // Each rect is min-x, min-y, max-x, max-y; the test fails only when one rect lies wholly
        // past the other on an axis, so touching edges count as intersecting. A null rect gives
        // false.
        return (rect0 != null && rect1 != null && (!(rect0[0] > rect1[2] || rect1[0] > rect0[2] || rect0[1] > rect1[3] || rect1[1] > rect0[3]))) ? true : false;
    }

    /**
     * ******************取圆形矩形判断的数据******************
     */
    public static final int[] getCircleAry(int radius, int type) {
        // Builds a 2r by 2r grid flattened into one array, with each cell marked inside or outside
        // a circle centred in the grid.
        int iLimitSum = radius * radius;//圆的半径平方
        int iWidth = radius * 2;//宽度
        int iLength = iWidth * iWidth; //数组长度
        int aryTmp[] = new int[iLength];
        int iSum;
        for (int i = 0; i < iLength; i++) {
            // Index i maps to x = i / width - r and y = i % width - r; for radius 2 (width 4), i 0
            // is (-2, -2) and i 5 is (-1, -1).
            int iPosX = (i / iWidth - radius);
            int iPosY = (i % iWidth - radius);
            // The squared distance is compared against radius*radius. Any change to either side
            // alters which cells count as inside.
            iSum = iPosX * iPosX + iPosY * iPosY;
            if (iSum > iLimitSum) {
                // Outside cells carry only 0x00ff0000; inside cells also carry type in the top
                // byte, so radius 2 marks i 5 (distance² 2) inside and i 0 (distance² 8) outside.
                aryTmp[i] = 0x00ff0000;
            } else {
                aryTmp[i] = (type << 24) | 0x00ff0000;
            }
        }
        return aryTmp;
    }

    /**
     * ******************取椭圆矩形判断的数据******************
     */
    public static final int[] getEllipseAry(int bigRadius, int smallRadius, int type) {
        // Grid is 2·bigRadius wide and 2·smallRadius tall, read row by row, with the ellipse
        // centred at (bigRadius, smallRadius).
        int aryTmp[] = new int[4 * bigRadius * smallRadius];
        int iSum2, iSum1 = bigRadius * bigRadius * smallRadius * smallRadius;
        for (int i = 0; i < 4 * bigRadius * smallRadius; i++) {
            int iPosX, iPosY;
            iPosX = i % (bigRadius * 2);
            iPosY = i / (bigRadius * 2);
            // Tests (dx/a)² + (dy/b)² ≤ 1 multiplied through by a²b² to stay in integers; the
            // products must fit in an int, which limits the radii.
            iSum2 = (bigRadius - iPosX) * (bigRadius - iPosX) * smallRadius * smallRadius
                    + (smallRadius - iPosY) * (smallRadius - iPosY) * bigRadius * bigRadius;
            if (iSum2 > iSum1) {
                aryTmp[i] = 0x00ff0000;
            } else {
                aryTmp[i] = (type << 24) | 0x000000ff;
            }
        }
        return aryTmp;
    }

    //===========数学上切的表
    private static final short[] TABLE_TAN
            = {0 /*00*/,
                100 /*01*/,
                201 /*02*/,
                302 /*03*/,
                403 /*04*/,
                505 /*05*/,
                607 /*06*/,
                710 /*07*/,
                814 /*08*/,
                919 /*09*/,
                1025 /*10*/,
                1133 /*11*/,
                1242 /*12*/,
                1353 /*13*/,
                1465 /*14*/,
                1580 /*15*/,
                1696 /*16*/,
                1815 /*17*/,
                1937 /*18*/,
                2061 /*19*/,
                2189 /*20*/,
                2320 /*21*/,
                2455 /*22*/,
                2593 /*23*/,
                2736 /*24*/,
                2884 /*25*/,
                3037 /*26*/,
                3196 /*27*/,
                3361 /*28*/,
                3533 /*29*/,
                3712 /*30*/,
                3899 /*31*/,
                4095 /*32*/};

    /**
     * ******************取数学上切的角度******************
     */
    public static final int arcTan(int x, int y) {
        // Returns an angle from 0 to 256 with 64 units per quarter turn, where positive y lies
        // between 0 and 128; (0, 0) returns 0.
        int temp_x = x;
        int temp_y = y;
        int angle = 0;
        if (temp_x == 0 && temp_y == 0) {
            angle = 0;
        } else {
            if (temp_x < 0) {
                temp_x = -temp_x;
            }
            if (temp_y < 0) {
                temp_y = -temp_y;
            }
            // Folds the vector into the first octant so the ratio is at most 1.0 (4096): with |x|
            // ≥ |y| it looks up y/x directly, otherwise it looks up x/y and takes 64 minus that
            // angle.
            if (temp_x >= temp_y) {
                int tan = (temp_y << Tools.MATH_DATA_FRACTION_BITS) / temp_x;
                angle = findAngle(tan);
            } else {
                int ctan = (temp_x << Tools.MATH_DATA_FRACTION_BITS) / temp_y;
                int angle1 = findAngle(ctan);
                angle = 64 - angle1;
            }
            // Restores the quadrant from the original signs: (10, 10) gives 32, (-10, 10) gives
            // 128-32 = 96, (-10, -10) gives 160, and (10, -1) gives 256-4 = 252.
            if (x >= 0) {
                if (y < 0) {
                    angle = 256 - angle;
                }
            } else {
                if (y >= 0) {
                    angle = 128 - angle;
                } else {
                    angle += 128;
                }
            }
        }
        return angle;
    }

    /**
     * ******************取反三角数学切函数值******************
     */
    private static final int findAngle(int tanValue) {
        // Binary-searches TABLE_TAN, whose 33 entries run 0..4095 for angles 0..32, leaving front
        // and end as neighbouring indices that bracket tanValue.
        int front = 0;
        int end = 32;
        int half = 16;
        int half_len = 16;
        // Runs five halving steps (8, 4, 2, 1, 0); in the last one half_len is 0, so half no
        // longer moves but front or end is still updated.
        while (half_len > 0) {
            half_len >>= 1;
            if (TABLE_TAN[half] > tanValue) {
                end = half;
                half -= half_len;
            } else {
                front = half;
                half += half_len;
            }
        }
        // Picks whichever neighbour is closer, preferring front on a tie; tanValue 409 ends
        // between index 4 (403) and 5 (505) and returns 4, while 4096 ends between 31 and 32 and
        // returns 32.
        if (TABLE_TAN[end] - tanValue >= tanValue - TABLE_TAN[front]) {
            end = front;
        }
        return end;
    }

    /**
     * Sine of angles 0..64 scaled by 4096, where 64 is a quarter turn; lenSin folds every other
     * angle onto this range.
     */
    private static final short[] TABLE_SIN
            = {0 /*00*/,
                100 /*01*/,
                200 /*02*/,
                301 /*03*/,
                401 /*04*/,
                501 /*05*/,
                601 /*06*/,
                700 /*07*/,
                799 /*08*/,
                897 /*09*/,
                995 /*10*/,
                1092 /*11*/,
                1189 /*12*/,
                1284 /*13*/,
                1379 /*14*/,
                1474 /*15*/,
                1567 /*16*/,
                1659 /*17*/,
                1751 /*18*/,
                1841/*19*/,
                1930 /*20*/,
                2018 /*21*/,
                2105 /*22*/,
                2191 /*23*/,
                2275 /*24*/,
                2358 /*25*/,
                2439 /*26*/,
                2519 /*27*/,
                2598 /*28*/,
                2675 /*29*/,
                2750 /*30*/,
                2824 /*31*/,
                2896 /*32*/,
                2966 /*33*/,
                3034 /*34*/,
                3101 /*35*/,
                3166 /*36*/,
                3229 /*37*/,
                3289 /*38*/,
                3348 /*39*/,
                3405 /*40*/,
                3460 /*41*/,
                3513 /*42*/,
                3563 /*43*/,
                3612 /*44*/,
                3658 /*45*/,
                3702 /*46*/,
                3744 /*47*/,
                3784 /*48*/,
                3821 /*49*/,
                3856 /*50*/,
                3889 /*51*/,
                3919 /*52*/,
                3947 /*53*/,
                3973 /*54*/,
                3996 /*55*/,
                4017 /*56*/,
                4035 /*57*/,
                4051 /*58*/,
                4065 /*59*/,
                4076 /*60*/,
                4084 /*61*/,
                4091 /*62*/,
                4094/*63*/,
                4096 /*64*/};

    /**
     * ******************取正弦乘的点******************
     */
    public static final int lenSin(int len, int angle) {
        // angle must lie in 0..256; folding uses sin(128 - a) = sin(a) and the symmetry about 128,
        // so 96 reads index 32 and 224 reads 256-224 = 32.
        int angleTemp = angle;
        if (angleTemp >= 128) {
            angleTemp = 256 - angleTemp;
        }
        if (angleTemp > 64) {
            angleTemp = 128 - angleTemp;
        }
        // len·sin is shifted down by 12 bits: lenSin(100, 32) is 100·2896 >> 12 = 70.
        int len_sin = (len * TABLE_SIN[angleTemp]) >> Tools.MATH_DATA_FRACTION_BITS;
        // Angles past 128 point to negative y, so 224 gives -70; 128 itself folds to index 0 and
        // gives 0.
        if (angle > 128) {
            len_sin = -len_sin;
        }
        return len_sin;
    }
    /**
     * Cosine table in the same scale, indexed 0..64, so index k holds the sine of 64 - k.
     */
    private static final short[] TABLE_COS
            = {4096,
                4094 /*63*/,
                4091 /*62*/,
                4084 /*61*/,
                4076 /*60*/,
                4065 /*59*/,
                4051 /*58*/,
                4035 /*57*/,
                4017 /*56*/,
                3996 /*55*/,
                3973 /*54*/,
                3947 /*53*/,
                3919 /*52*/,
                3889 /*51*/,
                3856 /*50*/,
                3821 /*49*/,
                3784 /*48*/,
                3744 /*47*/,
                3702 /*46*/,
                3658 /*45*/,
                3612 /*44*/,
                3563 /*43*/,
                3513 /*42*/,
                3460 /*41*/,
                3405 /*40*/,
                3348 /*39*/,
                3289 /*38*/,
                3229 /*37*/,
                3166 /*36*/,
                3101 /*35*/,
                3034 /*34*/,
                2966 /*33*/,
                2896 /*32*/,
                2824 /*31*/,
                2750 /*30*/,
                2675 /*29*/,
                2598 /*28*/,
                2519 /*27*/,
                2439 /*26*/,
                2358 /*25*/,
                2275 /*24*/,
                2191 /*23*/,
                2105 /*22*/,
                2018 /*21*/,
                1930 /*20*/,
                1841 /*19*/,
                1751 /*18*/,
                1659 /*17*/,
                1567 /*16*/,
                1474 /*15*/,
                1379 /*14*/,
                1284 /*13*/,
                1189 /*12*/,
                1092 /*11*/,
                995 /*10*/,
                897 /*09*/,
                799 /*08*/,
                700 /*07*/,
                601 /*06*/,
                501 /*05*/,
                401 /*04*/,
                301 /*03*/,
                200 /*02*/,
                100 /*01*/,
                0/*00*/};

    /**
     * ******************取余弦乘的点******************
     */
    public static final int lenCos(int len, int angle) {
        // Uses the same folding as lenSin; cos is symmetric about 0 and 128, so only the sign
        // needs the quadrant.
        int angleTemp = angle;
        if (angleTemp >= 128) {
            angleTemp = 256 - angleTemp;
        }
        if (angleTemp > 64) {
            angleTemp = 128 - angleTemp;
        }
        int len_cos = (len * TABLE_COS[angleTemp]) >> Tools.MATH_DATA_FRACTION_BITS;
        // Cosine is negative strictly between a quarter and three quarters of a turn: lenCos(100,
        // 0) is 100, lenCos(100, 96) folds to 32 and gives -70.
        if (angle > 64 && angle < 192) {
            len_cos = -len_cos;
        }
        return len_cos;
    }

    /**
     * ******************点和点之间的距离******************
     */
    public static final int getDistance(int rX, int rY) {
        // Approximates the length of (rX, rY) without a square root as max + min - min/2 - min/4 +
        // min/8, roughly max + 3/8·min.
        int i = rX >= 0 ? rX : -rX;
        int j = rY >= 0 ? rY : -rY;
        // For (30, 40) this is 70 - 15 - 7 + 3 = 51, against an exact 50.
        return i + j - ((i < j ? i : j) >> 1) - ((i < j ? i : j) >> 2) + ((i < j ? i : j) >> 3);
    }

    /**
     * ******************开平方的正值******************
     */
    public static final int sqrt(int val) {
        // Integer Newton iteration starting from val itself; zero and negative inputs return 0.
        int temp = 0;
        if (val > 0) {
            temp = val;
            int n = 0;
            do {
                n = temp;
                // Stops once the estimate stops falling: for 10 the steps are 10, 5, 3, 3, so it
                // returns 3, the floor of the root.
                temp = ((n + (val / n)) >> 1);
            } while (temp < n && temp > 0);
        }
        return temp;
    }

    /**
     * ******************冒泡排序，结果从小到大******************
     */
    public static void sortDescending(int[] value) {
        // Despite the name, sorts into ascending order: each pass bubbles the smallest remaining
        // value from the end down to index i-1. Arrays of length 0 or 1 are left as they are.
        for (int i = 1; i < value.length; i++) {
            for (int j = value.length - 1; j >= i; j--) {
                if (value[j] < value[j - 1]) {
                    int temp = value[j - 1];
                    value[j - 1] = value[j];
                    value[j] = temp;
                }
            }
        }
    }

    /**
     * Short version of the same ascending bubble sort.
     */
    public static void sortDescending(short[] value) {
        for (int i = 1; i < value.length; i++) {
            for (int j = value.length - 1; j >= i; j--) {
                if (value[j] < value[j - 1]) {
                    short temp = value[j - 1];
                    value[j - 1] = value[j];
                    value[j] = temp;
                }
            }
        }
    }

    /**
     * ******************从小到大排序******************
     */
    public static final void sortByAscending(short a[], int fromIndex, int len) {
        // Small arrays, insertion sort
        if (len < 7) {
            // Sorts only a[fromIndex .. fromIndex+len-1]; for runs under 7 an insertion sort moves
            // each element left past larger ones, so {3, 1, 2} becomes {1, 2, 3}.
            for (int i = fromIndex; i < len + fromIndex; i++) {
                for (int j = i; j > fromIndex && a[j - 1] > a[j]; j--) {
                    swap(a, j, j - 1);
                }
            }
            return;
        }

        int m = fromIndex + (len >> 1);       // Small arrays, middle element
        if (len > 7) {
            int l = fromIndex;
            int n = fromIndex + len - 1;
            if (len > 40) {        // Big arrays, pseudomedian of 9
                int s = len / 8;
                l = med3(a, l, l + s, l + 2 * s);
                m = med3(a, m - s, m, m + s);
                n = med3(a, n - 2 * s, n - s, n);
            }
            // For len over 7 the pivot index becomes the median of three candidates, and above 40
            // each of those is first the median of three spread s = len/8 apart.
            m = med3(a, l, m, n); // Mid-size, med of 3
        }
        short v = a[m];

        // Establish Invariant: v* (<v)* (>v)* v*
        int a0 = fromIndex, b = a0, c = fromIndex + len - 1, d = c;
        // During partitioning [fromIndex, a0) holds values equal to v, [a0, b) values below v, (c,
        // d] values above v and (d, end] values equal to v again; b and c move inward until they
        // cross.
        while (true) {
            while (b <= c && a[b] <= v) {
                if (a[b] == v) {
                    swap(a, a0++, b);
                }
                b++;
            }
            while (c >= b && a[c] >= v) {
                if (a[c] == v) {
                    swap(a, c, d--);
                }
                c--;
            }
            if (b > c) {
                break;
            }
            swap(a, b++, c--);
        }

        // Swap partition elements back to middle
        int s, n = fromIndex + len;
        // Moves the left block of equals between the less-than and greater-than parts, swapping
        // only as many elements as the shorter of the two blocks; the right block of equals is
        // handled the same way next.
        s = Math.min(a0 - fromIndex, b - a0);
        vecswap(a, fromIndex, b - s, s);
        s = Math.min(d - c, n - d - 1);
        vecswap(a, b, n - s, s);

        // Recursively sort non-partition-elements
        if ((s = b - a0) > 1) {
            sortByAscending(a, fromIndex, s);
        }
        if ((s = d - c) > 1) {
            sortByAscending(a, n - s, s);
        }
    }

    /**
     * Swaps x[a] with x[b].
     */
    public static final void swap(short x[], int a, int b) {
        short t = x[a];
        x[a] = x[b];
        x[b] = t;
    }

    /**
     * 交换
     * @param x
     * @param a0
     * @param b0
     * @param n
     */
    private static final void vecswap(short x[], int a0, int b0, int n) {
        // Swaps n pairs of positions starting at a0 and b0, used to move a whole run of
        // pivot-equal elements.
        for (int i = 0, a = a0, b = b0; i < n; i++, a++, b++) {
            swap(x, a, b);
        }
    }

    private static final int med3(short x[], int a, int b, int c) {
        // Returns the index, not the value, of the median of the three entries: values 5, 1, 3 at
        // a, b, c give c.
        return (x[a] < x[b]
                ? (x[b] < x[c] ? b : x[a] < x[c] ? c : a)
                : (x[b] > x[c] ? b : x[a] > x[c] ? c : a));
    }

    public static void drawSector(Graphics g, int x, int y, int radius, int start_angle, int end_angle, int angle) {
        // start_angle, end_angle and angle are in 256-unit turns, as in lenSin/lenCos; the radial
        // lines add those results to y, so angles grow clockwise on screen.
        int vr = radius;
        int px = x - vr;
        int py = y - vr;
        int sa = start_angle;
        int ea = end_angle;
        int va = angle;
        // drawArc counts degrees counter-clockwise, so the end angle is mirrored: end_angle 64
        // becomes 360-90 = 270, and a span of 32 draws 45 degrees back toward the start line,
        // meeting it only when angle equals end_angle - start_angle.
        int buf = 360 - ea * 360 / 256;
        g.drawArc(px, py, vr * 2, vr * 2, buf, va * 360 / 256);
        g.fillRect(x, y, 2, 2);
        // The 2x2 fill marks the centre, and the two lines draw the sector's edges out to the
        // radius.
        g.drawLine(x, y, Tools.lenCos(vr, sa) + x, Tools.lenSin(vr, sa) + y);
        g.drawLine(x, y, Tools.lenCos(vr, ea) + x, Tools.lenSin(vr, ea) + y);
    }

    /**
     * ******************点是否在扇形中******************
     */
    public static final boolean isPointInSector(int dirAngle, int x, int y, int angle, int radius, int ptX, int ptY) {
        // The point counts as inside if it is within radius and its direction differs from
        // dirAngle by at most half of angle, both in 256-unit turns.
        boolean z = false;
        int dx = ptX - x;
        int dy = ptY - y;
        // Compares squared distances to avoid a root; large offsets or radii must keep these
        // products within int.
        if (dx * dx + dy * dy <= radius * radius) {
            int dstAngle = Tools.arcTan(dx, dy);
            int da = dirAngle - dstAngle;
            if (da < 0) {
                da = -da;
            }
            // Wraps the difference to the short way round, so 250 against 4 is 254, then 256-254 =
            // 2 units; with dirAngle 0 and angle 64, a point at (10, 10) (direction 32) is just
            // inside.
            if (da > 128) {
                da = 256 - da;
            }
            if (da <= (angle >> 1)) {
                z = true;
            }
        }
        return z;
    }

    /**
     * ******************取色彩的红色去掉色深的核心值******************
     */
    public static int getColorRedComponent(int color) {
        // The red channel of an ARGB colour, with the alpha byte masked off; the next two methods
        // do the same for green and blue.
        return (color >> 16) & 0xFF;
    }

    /**
     * ******************取色彩的绿色去掉色深的核心值******************
     */
    public static int getColorGreenComponent(int color) {
        return (color >> 8) & 0xFF;
    }

    /**
     * ******************取色彩的蓝色去掉色深的核心值******************
     */
    public static int getColorBlueComponent(int color) {
        return (color >> 0) & 0xFF;
    }
    /**
     * Modes for the rotary-cut transition: NONE means idle, OPEN and CLOSE run the animation in
     * opposite directions.
     */
    public static final byte SYS_XQ_NONE = 0;   //象棋翻牌系统
    public static final byte SYS_XQ_OPEN = -1;
    public static final byte SYS_XQ_CLOSE = 1;
    /**
     * startAngles holds four quarter-circle start angles in degrees, advanced by drawRotaryCut;
     * xqType is the running mode.
     */
    private static short[] startAngles;
    private static byte xqType;

    public static void setRotaryCut(byte type) {
        // The array is created once and reused; a type other than OPEN or CLOSE keeps the old
        // angles, and NONE stops the animation.
        if (startAngles == null) {
            startAngles = new short[4];
        }
        xqType = type;
        if (xqType == SYS_XQ_OPEN) {
            startAngles[0] = 0;
            startAngles[1] = 90;
            startAngles[2] = 180;
            startAngles[3] = 270;
        } else if (xqType == SYS_XQ_CLOSE) {
            startAngles[0] = 90;
            startAngles[1] = 180;
            startAngles[2] = 270;
            startAngles[3] = 360;
        }
    }

    public static boolean isRotaryCutOver() {
        // True once drawRotaryCut has finished and set the mode back to NONE, or if no cut was
        // started.
        return xqType == SYS_XQ_NONE;
    }
    public static final byte trans_type_alpha = 1;
    public static final byte trans_type_layer_round = 2;
    public static final byte trans_type_layer_alpha = 3;

    //==============旋转切面动画========
    public static void drawRotaryCut(Graphics g) {
        // Each call draws one frame, so it has to be called every frame until isRotaryCutOver
        // returns true.
        if (xqType != SYS_XQ_NONE) {
            g.setColor(0x000000);

            // The radius is half the screen diagonal, sqrt(200² + 120²), about 233, so the circle
            // centred on the screen covers all four corners.
            int r = sqrt(400 * 400 / 4 + 240 * 240 / 4);
            int x = 400 / 2 - r;
            int y = 240 / 2 - r;

            for (int j = 0; j < startAngles.length; j++) {
                // Every quadrant sweeps 90 - startAngles[0] degrees from its own start; opening
                // begins at 90 and shrinks, closing begins at 0 and grows.
                g.fillArc(x, y, r << 1, r << 1, -startAngles[j], 90 - startAngles[0]);
            }
            for (int i = 0; i < startAngles.length; i++) {
                // Angles move 8 degrees per frame: up for opening, down for closing.
                startAngles[i] += (xqType == SYS_XQ_OPEN ? 8 : -8);
            }
            // Opening stops when the first angle reaches 96 after 12 frames (last sweep 2
            // degrees); closing stops when it falls to -6 after 12 frames (last sweep 88 degrees).
            if ((xqType == SYS_XQ_OPEN && startAngles[0] >= 90) || (xqType == SYS_XQ_CLOSE && startAngles[0] < 0)) {
                xqType = 0;
            }
        }
    }
    //==========透明png_ustring============

    public static final short transImg_size = 120;//透明效果用的图片大小
    /**
     * transImg is the shared 120x120 translucent tile; curTransTypeMark and curTransValue record
     * what it was built from, so it is rebuilt only when either changes.
     */
    public static Image transImg = null;
    public static byte curTransTypeMark = -1;
    public static int curTransValue = -1;

    /**
     * ******************根据生成方式调用生成方法******************
     */
    public static final void setTransImg(byte type, int value) {
        // An unknown type leaves transImg null but still records the type and value, so the same
        // request later does not retry.
        if (type != Tools.curTransTypeMark || value != Tools.curTransValue) {
            transImg = null;
            switch (type) {
                case trans_type_alpha:
                    setTransImgAplah(value);//自定义透明值
                    break;
                case trans_type_layer_round:
                    setTransImgLayerRound(value);//这个是按圆生成的渐变alpha
                    break;
                case trans_type_layer_alpha:
                    setTransImgLayerAplah(value);//这个是线性渐变的alpha
                // trans_type_layer_alpha falls through into these labels, which do nothing more.
                case 4:
                default:
                    break;
            }
            Tools.curTransTypeMark = type;
            Tools.curTransValue = value;
        }
    }

    public static final void setTransImgLayerAplah(int value) {
        // Fills a 120x120 black image whose alpha grows with the pixel index, so opacity rises
        // left to right along each row and down the rows.
        int layerRoundTemp[] = new int[transImg_size * transImg_size];
        for (int i = layerRoundTemp.length - 1; i >= 0; --i) {
            // alpha = index·value/200, capped at 255: with value 10, alpha reaches 255 from index
            // 5100, which is row 42.
            int temp = (i * value) / 200;
            if (temp < 255) {
                layerRoundTemp[i] = temp << 24;
            } else {
                layerRoundTemp[i] = 0xff000000;
            }
        }
        transImg = Image.createRGBImage(layerRoundTemp, transImg_size, transImg_size, true);
    }
    //创造一个AlpHa通道的透明图（可以自定义值为色彩的深浅）

    public static final void setTransImgAplah(int alpha_color) {
        // Every pixel takes the full ARGB value, so the top byte sets the transparency of the
        // fill.
        int layerRoundTemp[] = new int[transImg_size * transImg_size];
        for (int i = layerRoundTemp.length - 1; i >= 0; --i) {
            layerRoundTemp[i] = alpha_color;
        }
        transImg = Image.createRGBImage(layerRoundTemp, transImg_size, transImg_size, true);
    }
    //创造一个AlpHa通道的透明图并渐变

    public static final void setTransImgLayerRound(int value) {
        int layerRoundTemp[] = new int[transImg_size * transImg_size];//透明转变的中间值
        // value is spread over 120 px of distance in whole steps; a value under 120 gives a step
        // of 0 and a fully transparent disc.
        int aplah_add = value / (transImg_size);
        for (short i = (short) (transImg_size - 1); i >= 0; --i) {
            for (short j = (short) (transImg_size - 1); j >= 0; --j) {
                int temp_dis;


                if (i > j) {
                    temp_dis = i;
                } else {
                    temp_dis = j;
                }
                int dis = i * i + j * j;

                // Steps up from the larger coordinate to the smallest integer at least the
                // distance from the top-left pixel, that is the ceiling of sqrt(i² + j²).
                while (temp_dis * temp_dis < dis) {
                    temp_dis += 1;
                }

                // Past 120 px from the corner the pixel is opaque black; inside, alpha is distance
                // × step, so value 255 (step 2) gives alpha 200 at distance 100.
                if (temp_dis > transImg_size) {
                    layerRoundTemp[j * transImg_size + i] = 0xff000000;//不透明黑色
                } else {
                    // i is the column and j the row here, so the gradient is centred on pixel (0,
                    // 0).
                    layerRoundTemp[j * transImg_size + i] = (temp_dis * aplah_add) << 24;
                }
            }
        }
        transImg = Image.createRGBImage(layerRoundTemp, transImg_size, transImg_size, true);
    }

    public static final void fillScrennTransImg(Graphics g) {
        // Places four rotated copies so that each copy's (0, 0) corner meets at the screen centre
        // (200, 120), forming a 240x240 square from x 80 to 320; anchor 0 is treated as top-left.
        g.drawImage(transImg, 200, 120, 0);
        g.drawRegion(transImg, 0, 0, transImg_size, transImg_size, Sprite.TRANS_ROT90, 80, 120, 0);
        g.drawRegion(transImg, 0, 0, transImg_size, transImg_size, Sprite.TRANS_ROT180, 80, 0, 0);
        g.drawRegion(transImg, 0, 0, transImg_size, transImg_size, Sprite.TRANS_ROT270, 200, 0, 0);
        g.setColor(0x00000000);
        // The columns outside that square, 0..80 and 320..400, are painted solid black.
        g.fillRect(0, 0, 80, 240);
        g.fillRect(320, 0, 80, 240);
    }

    public static final DataInputStream getFileStream(String filename) throws Exception {
        // Resources here go through GRAS under /bin/; loadImage uses Image.createImage on a path
        // instead.
        return new DataInputStream(getResourceAsStream("/bin/" + filename));
    }
    public static byte[][] imgInfo = null;//图片尺寸表(每个数字的宽, 高)

    /**
     * ******************载入数字图片******************
     */
    public static final void initImgNum() {
        // Runs once; later calls see imgNum already set and return at once.
        if (imgNum == null) {
            imgNum = new Image[6];
            imgNum2 = new Image[6];
            imgInfo = new byte[MAX_NUM_IMGNUM][2];
            Image tempImg = loadImage("num_1");
            Image tempImg2 = loadImage("num_2");
            percent = loadImage("percent");
            // Cuts num_1 and num_2 into horizontal strips starting at y 0, 5, 10, 15, 22 and 27;
            // within a strip each digit is 5 px wide, and imgInfo records that width and the strip
            // height.
            imgNum[IDX_IMG_0] = createImage(tempImg, 0, 0, tempImg.getWidth(), 5, Sprite.TRANS_NONE);
            imgNum2[IDX_IMG_0] = createImage(tempImg2, 0, 0, tempImg2.getWidth(), 5, Sprite.TRANS_NONE);
            imgInfo[IDX_IMG_0][IDX_NUM_W] = 5;//将每个数字的位图宽度存进去
            imgInfo[IDX_IMG_0][IDX_NUM_H] = 5;

            imgNum[IDX_IMG_1] = createImage(tempImg, 0, 5, tempImg.getWidth(), 5, Sprite.TRANS_NONE);
            imgNum2[IDX_IMG_1] = createImage(tempImg2, 0, 5, tempImg2.getWidth(), 5, Sprite.TRANS_NONE);
            imgInfo[IDX_IMG_1][IDX_NUM_W] = 5;
            imgInfo[IDX_IMG_1][IDX_NUM_H] = 5;

            imgNum[IDX_IMG_2] = createImage(tempImg, 0, 10, tempImg.getWidth(), 5, Sprite.TRANS_NONE);
            imgNum2[IDX_IMG_2] = createImage(tempImg2, 0, 10, tempImg2.getWidth(), 5, Sprite.TRANS_NONE);
            imgInfo[IDX_IMG_2][IDX_NUM_W] = 5;
            imgInfo[IDX_IMG_2][IDX_NUM_H] = 5;

            // Strips 3 and 5 of num_1 are 7 px tall, while the num_2 strips at the same offsets
            // stay 5 px.
            imgNum[IDX_IMG_3] = createImage(tempImg, 0, 15, tempImg.getWidth(), 7, Sprite.TRANS_NONE);
            imgNum2[IDX_IMG_3] = createImage(tempImg2, 0, 15, tempImg2.getWidth(), 5, Sprite.TRANS_NONE);
            imgInfo[IDX_IMG_3][IDX_NUM_W] = 5;
            imgInfo[IDX_IMG_3][IDX_NUM_H] = 7;

            imgNum[IDX_IMG_4] = createImage(tempImg, 0, 22, tempImg.getWidth(), 5, Sprite.TRANS_NONE);
            imgNum2[IDX_IMG_4] = createImage(tempImg2, 0, 22, tempImg2.getWidth(), 5, Sprite.TRANS_NONE);
            imgInfo[IDX_IMG_4][IDX_NUM_W] = 5;
            imgInfo[IDX_IMG_4][IDX_NUM_H] = 5;

            imgNum[IDX_IMG_5] = createImage(tempImg, 0, 27, tempImg.getWidth(), 7, Sprite.TRANS_NONE);
            imgNum2[IDX_IMG_5] = createImage(tempImg2, 0, 27, tempImg2.getWidth(), 5, Sprite.TRANS_NONE);
            imgInfo[IDX_IMG_5][IDX_NUM_W] = 5;
            imgInfo[IDX_IMG_5][IDX_NUM_H] = 7;
        }
    }

    /**
     * ******************创建图片******************
     */
    public static final Image createImage(Image src, int x, int y, int width, int height, int transform) {
        return Image.createImage(src, x, y, width, height, transform);

    }

    /**
     * ******************绘制数字图片******************
     */
    public static final void drawImageNumber(Graphics g, final String value, final short block[], int anchor, byte imgIndex) {
        // Turns the anchor into a reference point inside block (x, y, width, height) and passes
        // the same anchor on, so the glyphs are aligned against that point.
        short x = block[0];
        short y = block[1];
        if ((anchor & Graphics.RIGHT) != 0) {
            x += block[2];
        } else if ((anchor & Graphics.HCENTER) != 0) {
            x += (block[2] >> 1);
        }
        if ((anchor & Graphics.BOTTOM) != 0) {
            y += block[3];
        } else if ((anchor & Graphics.VCENTER) != 0) {
            y += (block[3] >> 1);
        }
        drawImageNumber(g, value, x, y, anchor, imgIndex);

    }

    /**
     * ******************绘制数字图片******************
     */
    public static final void drawImageNumber(Graphics g, String value, short x, short y, int anchor, byte imgIndex) {
        // Needs initImgNum first for imgInfo, imgNum, imgNum2 and percent; imgIndex picks the
        // strip.
        int len = value.length();
        int offset_x = 0;
        if ((anchor & Graphics.RIGHT) != 0) {
            // The first glyph is moved left by W·(len-1), while glyphs advance by W-1: for "123"
            // right-anchored with W 5 they land at x-10, x-6 and x-2.
            offset_x -= imgInfo[imgIndex][IDX_NUM_W] * (len - 1);
        } else if ((anchor & Graphics.HCENTER) != 0) {
            offset_x -= (imgInfo[imgIndex][IDX_NUM_W] * (len - 1)) >> 1;
        }
        for (int j = 0; j != len; ++j) {
            int pos = 0;
            switch (value.charAt(j)) {
                case '/':
                    pos = 10;
                    break;
                case '%':
                    pos = 11;
                    break;
                case '-':
                // '-' and ' ' draw nothing but still use up their slot, since glyph positions come
                // from j.
                case ' ':
                    continue;
                default:
                    pos = value.charAt(j) - '0';
                    break;
            }
            if (pos == 10) {
                // '/' draws the whole imgNum2 strip for this index, and '%' draws the percent
                // image 3 px further right; digits cut their 5 px cell from the imgNum strip.
                g.drawImage(imgNum2[imgIndex], x + offset_x + (imgInfo[imgIndex][IDX_NUM_W] - 1) * j, y, anchor);
            } else if (pos == 11) {
                g.drawImage(percent, x + offset_x + (imgInfo[imgIndex][IDX_NUM_W] - 1) * j + 3, y, anchor);
            } else {
                g.drawRegion(imgNum[imgIndex], imgInfo[imgIndex][IDX_NUM_W] * pos, 0, imgInfo[imgIndex][IDX_NUM_W], imgInfo[imgIndex][IDX_NUM_H], Sprite.TRANS_NONE, x + offset_x + (imgInfo[imgIndex][IDX_NUM_W] - 1) * j, y, anchor);
            }
        }
    }
    /***********************************
     ***************绘制窗口基本要用到的变量******
    ************************************ */
    public static final void initImgWindow() {
        // Creates the border pieces once, but reloads imgNote on every call.
        Image tempImg;
        if (imgBorder_1 == null) {
            // Pieces 0, 2 and 3 are the same 20x13 corner cut turned by none, 180 and 270 degrees;
            // piece 1 is a 25x18 corner and piece 4 is the 16x7 tail Tipsdraw draws.
            imgBorder_1 = new Image[5];
            tempImg = loadImage("border");
            imgBorder_1[0] = Tools.createImage(tempImg, 0, 9, 20, 13, Sprite.TRANS_NONE);
            imgBorder_1[1] = Tools.createImage(tempImg, 22, 4, 25, 18, Sprite.TRANS_NONE);
            imgBorder_1[2] = Tools.createImage(tempImg, 0, 9, 20, 13, Sprite.TRANS_ROT180);
            imgBorder_1[3] = Tools.createImage(tempImg, 0, 9, 20, 13, Sprite.TRANS_ROT270);
            imgBorder_1[4] = Tools.createImage(tempImg, 0, 1, 16, 7, Sprite.TRANS_NONE);
        }
        if (imgBorder_2 == null) {
            // Index 1 is the bubble image as drawn and index 0 its mirror, for the two sides of a
            // tip.
            imgBorder_2 = new Image[2];
            tempImg = loadImage("border2");
            //右边气泡
            imgBorder_2[1] = Tools.createImage(tempImg, 0, 0, tempImg.getWidth(), tempImg.getHeight(), Sprite.TRANS_NONE);
            //左边气泡
            imgBorder_2[0] = Tools.createImage(tempImg, 0, 0, tempImg.getWidth(), tempImg.getHeight(), Sprite.TRANS_MIRROR);
        }
        imgNote = Tools.loadImage("note");
    }

    /***********************************
     ***************绘制窗口************************
    ************************************ */
    public static int OPEN_STEP = 1;

    /**
     * block is x, y, width, height; the background is inset 4 px, the edge lines are drawn in
     * three colours, and the four corner images from imgBorder[0..3] go on last so they cover the
     * line ends.
     */
    public static void drawAwindow(Graphics g, final short[] block, Image[] imgBorder, int alpha_color) {
        //背景
        fillPolygon(g, block[0] + 4, block[1] + 4, block[2], block[3] - 8, alpha_color);
        //外框
        //绘制四条边的亮线
        g.setColor(0x24409f);
        g.drawLine(block[0] + 12, block[1], block[0] + block[2] - 12, block[1]);
        g.drawLine(block[0] + 12, block[1] + block[3] - 1, block[0] + block[2] - 12, block[1] + block[3] - 1);
        g.drawLine(block[0], block[1] + 5, block[0], block[1] + block[3] - 18);
        // The right edge lines sit at x + width + 3 to + 7, so the frame reaches a few pixels past
        // the stated width.
        g.drawLine(block[0] + block[2] + 7, block[1] + 7, block[0] + block[2] + 7, block[1] + block[3] - 13);

        g.setColor(0x6deeff);
        g.drawLine(block[0] + 12, block[1] + 1, block[0] + block[2] - 12, block[1] + 1);
        g.drawLine(block[0] + 1, block[1] + 12, block[0] + 1, block[1] + block[3] - 12);
        g.drawLine(block[0] + 12, block[1] + block[3] - 2, block[0] + block[2] - 12, block[1] + block[3] - 2);
        g.drawLine(block[0] + block[2] + 6, block[1] + 12, block[0] + block[2] + 6, block[1] + block[3] - 12);
        g.setColor(0x3679c4);
        g.drawLine(block[0] + 4, block[1] + 8, block[0] + 4, block[1] + block[3] - 8);


        g.drawLine(block[0] + block[2] + 3, block[1] + 12, block[0] + block[2] + 3, block[1] + block[3] - 12);
        g.drawLine(block[0] + 15, block[1] + 4, block[0] + block[2] - 15, block[1] + 4);
        g.drawLine(block[0] + 12, block[1] + block[3] - 5, block[0] + block[2] - 12, block[1] + block[3] - 5);

        g.setColor(0x3679c4);
        g.drawLine(block[0] + 2, block[1] + 8, block[0] + 2, block[1] + block[3] - 8);
        g.drawLine(block[0] + block[2] + 5, block[1] + 8, block[0] + block[2] + 5, block[1] + block[3] - 10);
        g.drawLine(block[0] + 12, block[1] + 2, block[0] + block[2], block[1] + 2);
        g.drawLine(block[0] + 12, block[1] + block[3] - 3, block[0] + block[2] - 12, block[1] + block[3] - 3);

        //绘制边缘图
        g.drawImage(imgBorder[0], block[0], block[1], Graphics.TOP | Graphics.LEFT);
        g.drawImage(imgBorder[1], block[0] + block[2] - 17, block[1] - 5, Graphics.TOP | Graphics.LEFT);
        g.drawImage(imgBorder[2], block[0] + block[2] - 12, block[1] + block[3] - 13, Graphics.TOP | Graphics.LEFT);
        g.drawImage(imgBorder[3], block[0], block[1] + block[3] - 20, Graphics.TOP | Graphics.LEFT);
    }

    /***********************************
     ***************绘制点形提示窗口***********************
    ************************************ */
    public static void drawAMTip(Graphics g, String info, final short[] block, Image[] imgBorder, int alpha_color, boolean fade) {
        // The background is widened by 3 px on each side and pushed 8 px down below the bubble
        // images, which sit at the top-left (right-anchored on x) and top-right corners.
        fillPolygon(g, block[0] - 3, block[1] + 8, block[2] + 6, block[3] + 7, alpha_color);
        g.drawImage(imgBorder[0], block[0], block[1] - 3, Graphics.TOP | Graphics.RIGHT);
        g.drawImage(imgBorder[1], block[0] + block[2], block[1] - 3, Graphics.TOP | Graphics.LEFT);
        // Clips to the block plus 10 px of height while the text is drawn in white, centred and
        // moved 3 px right and 12 px down.
        setClip(g, block[0], block[1], block[2], block[3] + 10);
        drawBlockStr(g, info, new short[]{(short) (block[0] + 3), (short) (block[1] + 12), block[2], block[3]}, Graphics.TOP | Graphics.HCENTER, 0xffffff, fade);
        setClip(g, 0, 0, 400, 240);
    }

    /**
     * ******************绘制窗口******************
     */
    public static boolean winDraw(Graphics g, final short[] block, int alpha_color) {
        boolean z = false;
        // The frame is the block grown by 6 px on every side.
        short[] buf_block = new short[]{(short) (block[0] - 6), (short) (block[1] - 6), (short) (block[2] + 12), (short) (block[3] + 12)};
        // When Script.objAutoAction and Script.moreScript are both set, the opening animation is
        // skipped and the full window drawn at once.
        if (Script.objAutoAction && Script.moreScript) {
            OPEN_STEP= 4;
        }
        if (OPEN_STEP < 4) {
            // OPEN_STEP values 1 to 3 draw a centred window of half-size (width/8)·OPEN_STEP, at
            // least 12: a 100 px block (112 px frame) opens at 28, 56 and 84 px wide, then 112;
            // the method returns true once the full frame is drawn.
            int w_step = (buf_block[2] >> 3) * OPEN_STEP;
            int h_step = (buf_block[3] >> 3) * OPEN_STEP;
            if (w_step < 12) {
                w_step = 12;
            }
            if (h_step < 12) {
                h_step = 12;
            }
            short[] tempBlock = new short[]{(short) (buf_block[0] + (buf_block[2] >> 1) - w_step), (short) (buf_block[1] + (buf_block[3] >> 1) - h_step), (short) (w_step << 1), (short) (h_step << 1)};
            drawAwindow(g, tempBlock, imgBorder_1, alpha_color);
            OPEN_STEP++;
        } else {
            drawAwindow(g, buf_block, imgBorder_1, alpha_color);
            z = true;
        }
        return z;
    }

    /**
     * ******************绘制提示******************
     */
    public static boolean Tipsdraw(Graphics g, final short[] block, int alpha_color) {
        // block[4] and block[5] give a tail position; the tail is drawn only after the window is
        // fully open, centred on x block[4] just under the window, if block[4] is left of 394 and
        // block[5] is more than 3 px below the window's bottom.
        boolean z = winDraw(g, block, alpha_color);
        if (z && block[4] < 400 - 6 && block[5] > (block[1] + block[3]) + 3) {
            g.drawImage(imgBorder_1[4], block[4], block[1] + block[3] + 2, Graphics.TOP | Graphics.HCENTER);
        }
        return z;
    }

    /**
     * 消息提示
     * @param g
     * @param info
     * @param block
     * @param bgColor
     * */
    public static boolean msgTipsdraw(Graphics g, String info, short[] block, int bgColor, byte state) {
        // Returns true when the animation for the given state has finished; states other than 0
        // and 1 draw nothing and return false.
        boolean flag=false;
        // State 0 widens the tip from its centre while OPEN_STEP climbs to 4, with the height
        // fixed, then draws it at full size.
        switch (state) {
            case 0:
                if (OPEN_STEP < 4){
                    int w_step = (block[2] >> 3) * OPEN_STEP;
                    short[] tempBlock = new short[]{
                        (short) (block[0] + (block[2] >> 1) - w_step), (short) (block[1]), (short) (w_step << 1), (short) (block[3])
                    };
                    drawAMTip(g, info, tempBlock, imgBorder_2, bgColor, false);
                    OPEN_STEP++;
                }else{
                    Tools.drawAMTip(g, info, block, imgBorder_2, bgColor, false);
                    flag=true;
                }
                break;
            // State 1 narrows it again: starting from 4 it draws widths for steps 4, 3, 2, 1 and
            // 0, and returns true once OPEN_STEP falls below 0.
            case 1:
                if (OPEN_STEP >= 0){
                    int w_step = (block[2] >> 3) * OPEN_STEP;
                    short[] tempBlock = new short[]{
                        (short) (block[0] + (block[2] >> 1) - w_step), (short) (block[1]), (short) (w_step << 1), (short) (block[3])
                    };
                    drawAMTip(g, info, tempBlock, imgBorder_2, bgColor, false);
                    OPEN_STEP--;
                }else flag=true;
                break;
            default:
                break;
        }
        return flag;
    }
    
    /**
     * 绘制块状字符串
     * @param g
     * @param str 字符串
     * @param offset_y y方向的偏移
     * @param block 描述的框，前两个代表点，后两个代表宽高
     * @param defColor 默认颜色
     * @param anchor 文本对齐方式
     * @param fade 为true时始终用默认颜色绘制文字，否则用当前颜色
     * */
    public static final int drawBlockString(Graphics g, String str,
            short offset_y, final short block[], int defColor, int anchor, boolean fade) {
        // Lays text out character by character inside block (x, y, width, height), drawing only
        // rows visible after offset_y, and returns the height used.
        g.setColor(defColor);
        short s_cusor;
        short x = block[0];
        short y = block[1];
        // Centring happens only for exactly TOP|HCENTER, and the width measured includes any
        // markup characters, so marked-up text sits a little left of true centre.
        if (anchor == Graphics.TOP + Graphics.HCENTER) {
            short w = FontDrawer.stringWidth(str);
            x += (block[2] - w) >> 1;
            if (x < block[0]) {
                x = block[0];
            }
        }
        short e_cusor = 0;
        short a_cusor = 0;
        char c;
        char mark_type;
        //偏移的时候多偏一个换行，给行间距多加一点
        int line_spacing = 3;
        //设置clip的用意，是为了不显示越过屏幕的部分字
        setClip(g, block[0], block[1], block[2], block[3]);
        for (short i = 0; i < str.length(); ++i) {
            c = str.charAt(i);
            boolean bNewLine = false;
            // At a space, estimates the next word at 12 px per character; if it would cross the
            // right edge, the space is still drawn and the line breaks right after it.
            if (c == ' ') {
                int idx = 0;
                int index = i;
                String str1 = str.substring(index + 1);
                if (str1 != null && str1.length() > 0) {
                    idx = str1.indexOf(' ');
                    if (idx > -1) {
                        int width = x + (str1.substring(0, idx).length() * 12);
                        if (width > block[0] + block[2]) {
                            bNewLine = true;
                        }
                    } else {
                        int width = x + (str1.length() * 12);
                        if (width > block[0] + block[2]) {
                            bNewLine = true;
                        }
                    }
                }
            }
            c = str.charAt(i);
            switch (c) {
                // A tag runs from '[' to ']'; every '[' must be closed, or the scan runs off the
                // string and throws.
                case css_s:
                    mark_type = CSS_NONE_TYPE;
                    short mark_value = CSS_NONE_VALUE;
                    s_cusor = i;
                    // Records the positions of '/' and '=' inside the tag; the cursors persist
                    // between tags, so they are compared with s_cursor to count only marks from
                    // this tag.
                    do {
                        ++i;
                        c = str.charAt(i);
                        if (c == CSS_MARK_END) {
                            e_cusor = i;
                        } else if (c == CSS_MARK_ASS) {
                            a_cusor = i;
                        }
                    } while (c != css_e);

                    // "[/C]" takes the letter after '/', with no value, and "[C=2]" takes the
                    // letter before '=' and parses the digits up to ']' as the value, which must
                    // be numeric.
                    if (e_cusor > s_cusor) {
                        mark_type = str.charAt(e_cusor + 1);
                    }
                    if (a_cusor > s_cusor) {
                        mark_type = str.charAt(a_cusor - 1);
                        mark_value = Short.parseShort(str.substring(a_cusor + 1, i));
                    }
                    switch (mark_type) {
                        // N or n moves down one line, or value lines, and returns to the left
                        // edge.
                        case CSS_MARK_ENT:
                        case CSS_MARK_ENT2:
                            if (mark_value != CSS_NONE_VALUE) {
                                for (; mark_value > 0; --mark_value) {
                                    y += f_h;
                                }
                            } else {
                                y += f_h;
                            }
                            x = block[0];
                            break;
                        case CSS_MARK_TAB:
                            if (mark_value != CSS_NONE_VALUE) {
                                x += mark_value * 12;
                            } else {
                                x += 12;
                            }
                            break;
                        // An icon takes 16 px; if it won't fit, the line wraps first, and the icon
                        // is drawn centred 8 px in and 6 px down.
                        case CSS_MARK_ICO:
                            if (mark_value != CSS_NONE_VALUE) {
                                if (x + 16 > block[0] + block[2]) {
                                    x = block[0];
                                    y += f_h;
                                }
                                CGame.drawPublicIcon(g, mark_value, (short) (x + 8), (short) (y + offset_y + 6));
                                x += 16;
                            }
                            break;
                        // The value indexes CSS_COLOR_TABLE, so "[C=2]" switches to 0xFF0000 and a
                        // tag without a value restores defColor.
                        case CSS_MARK_COL:
                        case CSS_MARK_COL2:
                            if (mark_value != CSS_NONE_VALUE) {
                                g.setColor(CSS_COLOR_TABLE[mark_value]);
                            } else {
                                g.setColor(defColor);
                            }
                            break;
                    }
                    break;
                default:
                    // Rows scrolled outside the block are laid out but not drawn, so the returned
                    // height covers the whole text.
                    if (y + offset_y > block[1] - 12 && y + offset_y < block[1] + block[3]) {
                        if (fade) {
                            FontDrawer.drawString(g, String.valueOf(c), x, y + offset_y, Graphics.TOP | Graphics.LEFT, defColor);
                        } else {
                            FontDrawer.drawString(g, String.valueOf(c), x, y + offset_y, Graphics.TOP | Graphics.LEFT, g.getColor());
                        }
                    }
                    // Width is estimated as 6 px for ASCII and 12 px for other characters, and a
                    // line wraps once x comes within 12 px of the right edge.
                    x += (c < 127 ? 6 : 12);
                    if (x > block[0] + block[2] - 12 || bNewLine) {
                        x = block[0];
                        y += f_h;
                    }
                    break;
            }
        }


        // Calls g.setClip directly, so this reset happens even when CGame.closeScreen suppresses
        // setClip.
        g.setClip(0, 0, 400, 240);
        // Height is the last row's y plus 12 px of text and 3 px of spacing, measured from the
        // block top: a single row returns 15.
        return y + 12 + line_spacing - block[1];
    }
    /**
     * Colours picked by the value of a C or c tag, indices 0 to 10.
     */
    public static final int CSS_COLOR_TABLE[] = {
        0x000000,
        0xFFFFFF,
        0xFF0000,
        0x0012FF,
        0x00AFFF,
        0x00FFC0,
        0x00FF1E,
        0x9000FF,
        0xF600FF,
        0xFFE400,
        0xFFA200};
    /**
     * Tag delimiters and tag letters read by drawBlockString and drawText; CSS_NONE_VALUE -1 marks
     * a tag with no "=value".
     */
    private static final char css_s = '[';
    private static final char css_e = ']';
    private static final char CSS_NONE_TYPE = 0x00;
    private static final byte CSS_NONE_VALUE = -1;
    private static final char CSS_MARK_ENT = 'N';
    private static final char CSS_MARK_ENT2 = 'n';
    private static final char CSS_MARK_YINGWEN = ' ';
    private static final char CSS_MARK_TAB = 'T';
    private static final char CSS_MARK_ICO = 'I';
    private static final char CSS_MARK_COL = 'C';
    private static final char CSS_MARK_COL2 = 'c';
    private static final char CSS_MARK_END = '/';
    private static final char CSS_MARK_ASS = '=';
    
    public static final void drawBlockStr(final Graphics g, String str, final short[] block, int anchor, int color, boolean fade) {
        short x = block[0];
        short y = block[1];
        if ((anchor & Graphics.RIGHT) != 0) {
            x += block[2];
        } else if ((anchor & Graphics.HCENTER) != 0) {
            x += (block[2] >> 1);
        }
        if ((anchor & Graphics.BOTTOM) != 0) {
            y += block[3];
        } else if ((anchor & Graphics.VCENTER) != 0) {
            y += (block[3] >> 1);
        }
        // Draws with no scroll offset and ignores the height drawBlockString returns.
        drawBlockString(g, str, (short) 0, block, color, anchor, fade);
    }

    /**
     * ******************绘制一行的滚动字符串******************
     */
    public static final void drawHScrollString(Graphics g, String str, short offset_x, final short[] block, int anchor, int color) {
        // Anchors the line inside block and moves it by offset_x; no clip is set here, so a
        // caller's clip limits the scroll and is then replaced by the full screen.
        short x = block[0];
        short y = block[1];
        if ((anchor & Graphics.RIGHT) != 0) {
            x += block[2];
        } else if ((anchor & Graphics.HCENTER) != 0) {
            x += (block[2] >> 1);
        }
        if ((anchor & Graphics.BOTTOM) != 0) {
            y += block[3];
        } else if ((anchor & Graphics.VCENTER) != 0) {
            y += (block[3] >> 1);
        }
        FontDrawer.drawString(g, str, x + offset_x, y, anchor, color);
        setClip(g, 0, 0, 400, 240);
    }

    /**
     * ******************绘制多行滚动字符串******************
     */
    public static final int drawVScrollString(Graphics g, String str, short offset_y, final short[] block, int anchor, int defColor) {
        short draw_x = block[0];
        short draw_y = block[1];
        // Lines may run to block width + 400 before a forced break.
        short max_width = (short) (block[2] + 400);
        String line_buf = null;
        int cur_width = 0;
        int last_post = 0;
        byte font_w_h;
        if (CGame.useFontLib) {
            font_w_h = 12;
        } else {
            // Every character counts as font_w_h wide: 12 with the font library, dConfig.FONT_W
            // otherwise.
            font_w_h = dConfig.FONT_W;
        }
        int total_height = 0;
        int space = 1;
        setClip(g, block[0], block[1], block[2], block[3]);
        for (int i = 0; i < str.length(); ++i) {
            if (str.charAt(i) < 127) {
                cur_width += font_w_h;
            } else {
                cur_width += font_w_h;
            }
            // '&' or '|' ends the line before it, and the separator itself is not drawn.
            if (str.charAt(i) == '&' || str.charAt(i) == '|') {
                line_buf = str.substring(last_post, i - 1 + 1);
                cur_width = 0;
                last_post = i + 1;
            } else if (str.charAt(i) == ' ') {
                int idx = 0;
                int index = i;
                String str1 = str.substring(index + 1);
                if (str1 != null && str1.length() > 0) {
                    idx = str1.indexOf(' ');
                    if (idx > -1) {
                        int width = cur_width + ((str1.substring(0, idx) + " ").length() * 12);
                        if (width > max_width) {
                            line_buf = str.substring(last_post, i + 1);
                            cur_width = 0;
                            last_post = i;
                        }
                    } else {
                        int width = cur_width + ((str1 + " ").length() * 12);
                        if (width > max_width) {
                            line_buf = str.substring(last_post, i + 1);
                            cur_width = 0;
                            last_post = i;
                        }
                    }
                }
            } else if (cur_width > max_width) {
                // 超宽的字符留到下一行重新计算
                i--;
                line_buf = str.substring(last_post, i + 1);
                cur_width = 0;
                last_post = i + 1;
            } else if (i == str.length() - 1) {
                line_buf = str.substring(last_post, i + 1);
                cur_width = 0;
            }
            // Each finished line is anchored with getXY and drawn only if it falls within the
            // block after offset_y.
            if (line_buf != null) {
                draw_x = getXY(block, anchor)[0];
                if (draw_y + offset_y > block[1] - 12 && draw_y + offset_y < block[1] + block[3]) {
                    if (CGame.useFontLib) {
                        FontDrawer.drawString(g, line_buf, draw_x, draw_y + offset_y, anchor, defColor);
                        // space becomes 3 only once a visible line is drawn through FontDrawer, so
                        // lines before that advance 13 px and later ones 15 px.
                        space = 3;
                    } else {
                        g.setColor(defColor);
                        g.drawString(line_buf, draw_x, draw_y + offset_y, anchor);
                    }
                }
                draw_y += 12 + space;
                total_height = draw_y;
                line_buf = null;
            }
        }
        setClip(g, 0, 0, 400, 240);
        // Returns the height of all laid-out lines measured from the block top: two visible lines
        // drawn with the font library give 30.
        return total_height - block[1];
    }

    /**
     * ******************取字符坐标******************
     */
    public static short[] getXY(final short[] block, int anchor) {
        // BOTTOM adds the height, HCENTER half the width and RIGHT the full width; VCENTER is not
        // handled and leaves y at the top.
        short p[] = new short[]{block[0], block[1]};
        if ((anchor & Graphics.BOTTOM) != 0) {
            p[1] += block[3];
        }
        if ((anchor & Graphics.HCENTER) != 0) {
            p[0] += block[2] >> 1;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            p[0] += block[2];
        }
        return p;
    }

    /**
     * ******************初始化绘制文字******************
     */
    public static final void initDrawText(String str, final short[] block) {
        // Resets to page 0 and makes one slot per page, each holding the string index where that
        // page starts; page 0 starts at index 0.
        curPage = 0;
        drawTextPagePos = null;
        drawTextPagePos = new short[getTextPageNum(str, block[2], block[3])];
    }

    /**
     * ******************上一页字符的绘制******************
     */
    public static final void pageUpText() {
        // Stops at page 0.
        curPage = (curPage > 0 ? (byte) (curPage - 1) : 0);
    }

    /**
     * ******************下一页字符的绘制******************
     */
    public static final void pageDownText() {
        // Stops at the last page counted by initDrawText.
        curPage = (curPage < drawTextPagePos.length - 1 ? (byte) (curPage + 1) : (byte) (drawTextPagePos.length - 1));
    }

    /**
     * ******************绘制字符长度******************
     */
    public static final void drawText(Graphics g, String str, final short[] block, int defColor) {
        // Drawing a page records where the next one starts, so pages have to be drawn in order
        // before pageDownText reaches them.
        if (curPage < drawTextPagePos.length - 1) {
            drawTextPagePos[curPage + 1] = drawText(g, str, drawTextPagePos[curPage], block, defColor);
        } else {
            drawText(g, str, drawTextPagePos[curPage], block, defColor);
        }
    }

    /**
     * ******************文字绘制******************
     */
    private static final short drawText(Graphics g, String str, short pos, final short[] block, int defColor) {
        // Draws from index pos until the block is full and returns the index where it stopped,
        // which becomes the next page's start.
        short s_cusor;
        short draw_x = block[0];
        short draw_y = block[1];
        short e_cusor = 0;
        short a_cusor = 0;
        char c;
        char mark_type;
        g.setColor(defColor);
        int curDrawColor = defColor;
        // Only colour tags take effect here; other tags are skipped without moving the cursor.
        for (; pos < str.length(); ++pos) {
            c = str.charAt(pos);
            switch (c) {
                case css_s:
                    mark_type = CSS_NONE_TYPE;
                    short mark_value = CSS_NONE_VALUE;
                    s_cusor = pos;
                    do {
                        ++pos;
                        c = str.charAt(pos);
                        if (c == CSS_MARK_END) {
                            e_cusor = pos;
                        } else if (c == CSS_MARK_ASS) {
                            a_cusor = pos;
                        }
                    } while (c != css_e);

                    if (e_cusor > s_cusor) {
                        mark_type = str.charAt(e_cusor + 1);
                    }
                    if (a_cusor > s_cusor) {
                        mark_type = str.charAt(a_cusor - 1);
                        mark_value = Short.parseShort(str.substring(a_cusor + 1, pos));
                    }
                    switch (mark_type) {
                        case CSS_MARK_COL:
                        case CSS_MARK_COL2:
                            if (mark_value != CSS_NONE_VALUE) {
                                curDrawColor = CSS_COLOR_TABLE[mark_value];
                            } else {
                                curDrawColor = defColor;
                            }
                            break;
                    }
                    break;
                // '|' starts a new line indented 12 px, and ends the page when the next line would
                // fall within 12 px of the block bottom.
                case '|':
                    draw_x = (short) (block[0] + 12);
                    draw_y += f_h;
                    if (draw_y > block[1] + block[3] - 12) {
                        return pos;
                    }
                    break;
                default:
                    FontDrawer.drawString(g, String.valueOf(c), draw_x, draw_y, Graphics.TOP | Graphics.LEFT, curDrawColor);
                    draw_x = (short) (draw_x + (c < 127 ? 6 : 12));
                    if (draw_x > block[0] + block[2] - 12) {
                        draw_x = block[0];
                        draw_y += f_h;
                        if (draw_y > block[1] + block[3] - 12) {
                            return pos;
                        }
                    }
                    break;
            }
        }
        // Returns the string length once all the text fits.
        return pos;
    }

    /**
     * ******************取文字页数******************
     */
    private static final short getTextPageNum(String str, short width, short height) {
        // Repeats drawText's layout rules without drawing, from 0, 0, so the count matches the
        // pages drawText produces: height 60 allows four lines (y 0, 15, 30, 45) per page.
        short draw_x = 0;
        short draw_y = 0;
        short pageNum = 1;
        for (short pos = 0; pos < str.length(); ++pos) {
            char c = str.charAt(pos);
            switch (c) {
                case css_s:
                    do {
                        ++pos;
                        c = str.charAt(pos);
                    } while (c != css_e);
                    break;
                case '|':
                    draw_x = 12;
                    draw_y += f_h;
                    // A break past height - 12 starts a new page at the top-left, the same test
                    // drawText uses to stop.
                    if (draw_y > height - 12) {
                        draw_x = 0;
                        draw_y = 0;
                        pageNum += 1;
                    }
                    break;
                default:
                    draw_x = (short) (draw_x + (c < 127 ? 6 : 12));
                    if (draw_x > width - 12) {
                        draw_x = 0;
                        draw_y += f_h;
                        if (draw_y > height - 12) {
                            draw_x = 0;
                            draw_y = 0;
                            pageNum += 1;
                        }
                    }
            }
        }
        return pageNum;
    }

    /**
     * ******************图片放大******************
     */
    public static Image enlargeImage(Image src, int enlarge_width, int enlarge_height) {
        // Scales by nearest neighbour: target pixel (i, j) reads source row i·srcH/targetH and
        // column j·srcW/targetW, so scaling 16 px to 32 maps column 5 to column 2.
        Image result = src;
        int src_width = src.getWidth();
        int src_height = src.getHeight();
        int[] sourBuffer = new int[src_width * src_height];
        int[][] bufferData = new int[src_height][src_width];
        src.getRGB(sourBuffer, 0, src_width, 0, 0, src_width, src_height);
        for (int i = 0; i < src_height; ++i) {
            System.arraycopy(sourBuffer, i * src_width, bufferData[i], 0, src_width);
        }
        int resWidth = (int) enlarge_width;
        int resHeight = (int) enlarge_height;
        int[][] dat = new int[resHeight][resWidth];
        for (int i = resHeight - 1; i >= 0; --i) {
            for (int j = resWidth - 1; j >= 0; --j) {
                // Pixels that are exactly opaque white stay 0, fully transparent, in the result.
                if (bufferData[i * src_height / enlarge_height][j * src_width / enlarge_width] != 0xFFFFFFFF) {
                    dat[i][j] = bufferData[i * src_height / enlarge_height][j * src_width / enlarge_width];
                }
            }
        }
        int[] destBuffer = new int[resWidth * resHeight];
        for (int i = 0; i < resHeight; ++i) {
            System.arraycopy(dat[i], 0, destBuffer, i * resWidth, resWidth);
        }
        result = Image.createRGBImage(destBuffer, (int) enlarge_width, (int) enlarge_height, true);
        return result;
    }

    //===========裁剪区域===============================
    public static void setClip(Graphics g, int x, int y, int w, int h) {
        // While CGame.closeScreen is set, clips set through this method are ignored.
        if (!CGame.closeScreen) {
            g.setClip(x, y, w, h);
        }
    }
}
