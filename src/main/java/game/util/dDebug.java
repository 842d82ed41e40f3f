/*
 * Compile-time debug switches plus simple console logging and on-screen debug drawing. debugInfo
 * prints only when showDebugInfo is true, and error prints with an "ERROR >> " prefix only when
 * showErrorInfo is true. warning and the map and build drawing helpers have empty bodies.
 * showObjInfo draws a label at an object's position converted to screen space.
 */
package game.util;

import game.CGame;
import game.mdl.Map;
import game.object.XObject;

import javax.microedition.lcdui.Graphics;

public class dDebug {

    // 打印游戏日志
    public static final boolean showDebugInfo = false;
	/**
	 * Error logging stays on while general debug output is off.
	 */
	public static final boolean showErrorInfo = true;
    public static final boolean debugVision = true;

    // hero设置
    public static final boolean isSuperPlayerGear = false;
    // 人物无敌
    public static final boolean isHeroInvincibility = false;
    // 人物无碰撞--穿透
    public static final boolean isHeroNoCollision = false;

    /**
     * Discards its argument, so warnings produce no output.
     */
    public static void warning(String info) {
    }

    public static void debugInfo(String info) {
        if (showDebugInfo) {
            System.out.println(info);
        }
    }

    public static void error(String info) {
        if (showErrorInfo) {
            System.out.println("ERROR >> " + info);
        }
    }

    // ##打印地图信息
    /**
     * 显示地图tile值
     */
    public static final boolean drawMapGrid = false;
    /**
     * 显示建筑标记值
     */
    public static final boolean drawBuildValue = false;

    /**
     * Empty body, so calling it draws nothing whatever drawMapGrid is set to.
     */
    public static void showMapInfo(Graphics graphics, Map map, int i, int j,
                                   int rightX) {
    }

    /**
     * 显示建筑标记值
     */
    public static final boolean drawBuildObjectValue = false;

    public static void showBuildInfo(Graphics graphics, Map map, int i, int j,
                                     int rightX) {
    }

    /**
     * 显示攻击碰撞区域
     */
    public static final boolean drawAttackBound = false;
    /**
     * 显示碰撞区域
     */
    public static final boolean drawCollisionBound = false;
    /**
     * 显示角色的脚掌底部中点
     */
    public static final boolean drawObjectFootPoint = false;
    /**
     * 显示角色数据结构的内容
     */
    public static final boolean drawDataValue = false;

    /**
     * 键盘模拟有效无效
     */
    public static final boolean isRespondPointAction = false;
    /**
     * 显示英雄的Z值
     */
    public static final boolean drawZ = false;

    /**
     * 显示脚本编号
     */
    public static final boolean drawScriptID = false;

    /**
     * 是否显示帧率
     */
    public static final boolean isShowFPS = false;
    /**
     * 显示碰撞相关？
     */
    public static final boolean isShowBox = false;
    public static final boolean drawMemoryInfo = false;
    public static final boolean drawDrawShellIDAndDrawListOffset = false;
    public static final boolean drawActorID = true;

    /**
     * Converts world coordinates to screen coordinates by subtracting the camera's top-left
     * corner, then draws 12 pixels higher; for example, baseInfo[8] = 300 with cameraX = 100 gives
     * x = 200.
     */
    public static void showObjInfo(Graphics g, XObject obj) {
        // 摄像机左上角
        int sx = CGame.cameraX;
        int sy = CGame.cameraY;

        // 逻辑ID
        g.setColor(0x000000);
        // Anchor 0 is treated by MIDP as TOP plus LEFT, so the label's top-left corner sits at the
        // computed point.
        g.drawString("ActorID=" + obj.baseInfo[1]
                        ,
                obj.baseInfo[8] - sx,
                obj.baseInfo[9] - sy - 12, 0);
    }

    /**
     * 显示攻击点的径范围
     */
    public static final boolean drawActiveBox = false;

    /**
     * 显示敌人的警戒区域
     */
    public static final boolean drawEnemyBoxes = false;

   
}
