/*
 * Draws two switchable overlay effects each frame: drifting clouds and a swarm of fireflies. play
 * and close set per-effect flags in renderInfo, and paint draws whichever are on, fireflies before
 * clouds. Each draw method sets itself up lazily on its first call, guarded by its init flag. play
 * clears the firefly flag and image, so the next paint reloads them and respawns every firefly.
 */
package game;

import game.util.Tools;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameEffect 
{
	// //////////////////////////////////////////////////////////////////////////
	public final static byte EFF_CLOUD		= 0;
	public final static byte EFF_FLYER		= 1;

	private final static int MAX_ELEMENT	= 2;
	
	/**
	 * Indexed by EFF_CLOUD or EFF_FLYER; a value above zero makes paint draw that effect.
	 */
	public static byte[] renderInfo = new byte[MAX_ELEMENT]; // cong tac bat tat qua tung dat
	// //////////////////////////////////////////////////////////////////////////
	// GameEffect_Cloud
	public static Image  CloudImg = null;
	public final static byte	CloudMaxCount = 2;
	public static int [][] CloudPos = new int[CloudMaxCount][2];
	public static int [] CloudV = new int[CloudMaxCount];
	public static boolean initCloud = false;
	private static int temp_1 = 0;
	private static int temp_2 = 0;
	
	// //////////////////////////////////////////////////////////////////////////
	// GameEffect_FlyerFire
	public static Image  FlyFireImg = null;
	public static int    FrameCount = 0;
	public final static int	FlyFireMaxCount = 10; //0xA
	/**
	 * Positions and velocities use 8-bit fixed point (pixels << 8), so a velocity of -512 moves 2
	 * pixels per frame.
	 */
	public static int [][] FlyFirePos = new int[FlyFireMaxCount][2];
	public static int [][] FlyFireV   = new int[FlyFireMaxCount][2];
	public static int [][] FlyFirea   = new int[FlyFireMaxCount][2];
	public static boolean initFireFly = false;
	// //////////////////////////////////////////////////////////////////////////

	public static void clear() 
	{
		for (byte i = 0; i < MAX_ELEMENT; ++i)
			renderInfo[i] = 0;
	}
	
	public static void play(byte eff)
	{
		// Negative ids are ignored; ids of MAX_ELEMENT or more would throw
		// ArrayIndexOutOfBoundsException.
		if (eff >= 0) 
		{
			// GameEffect_FlyerFire
			initFireFly = false;
			FlyFireImg = null;
			renderInfo[eff] = 1;
		}
	}
	
	public static void close(byte eff) 
	{
		if (eff >= 0) 
			renderInfo[eff] = 0;
	}

	public static void paint(Graphics g)
	{
		if (renderInfo[EFF_FLYER] > 0) 
		{
			draw_FireFly(g);
		}
		if (renderInfo[EFF_CLOUD] > 0) 
		{
			draw_Cloud(g);
		}
	}

	// //////////////////////////////////////////////////////////////////////////
	public static void init_Cloud()
	{
		CloudImg = Tools.loadImage("cloud");
		// Horizontal positions are not reset here, so clouds keep their current x, which is 0 at
		// first start.
		for (int i = 0; i < CloudMaxCount; i++)
			CloudV[i] = Tools.random(1, 3);
		
		for (int i = 0; i < CloudMaxCount; i++)
			CloudPos[i][1] = Tools.random(CGame.cameraActiveBox[1], CGame.cameraActiveBox[3]);
	}
	
	public static void draw_Cloud(Graphics g)
	{
		if (!initCloud) 
		{
			initCloud = true;
			init_Cloud();
			// When loading fails, the effect turns itself off and clears initCloud, so a later
			// play retries the load.
			if (CloudImg == null) 
			{
				close(EFF_CLOUD);
				initCloud = false;
				return;
			}
		}

		for (int i = 0; i < CloudMaxCount; i++) 
		{
			temp_1 = CloudPos[i][0] - CGame.cameraX;
			temp_2 = CloudPos[i][1] - CGame.cameraY;

			// Only clouds whose screen-relative centre lies within a margin around the view are
			// drawn, but every cloud still moves.
			if (temp_1 >= -24 && temp_1 <= (240 + 184) && temp_2 >= -36 && temp_2 <= (240 + 36)) 
				g.drawImage(CloudImg, temp_1, temp_2, Graphics.HCENTER | Graphics.VCENTER);

			CloudPos[i][0] += CloudV[i];

			// Once a cloud passes 50 pixels beyond the active box's right edge, it restarts at x 0
			// with a new random row and speed.
			if (CloudPos[i][0] > (CGame.cameraActiveBox[2] + 50)) 
			{
				CloudPos[i][1] = Tools.random(CGame.cameraActiveBox[1], CGame.cameraActiveBox[3]);
				CloudPos[i][0] = 0;
				CloudV[i] = Tools.random(1, 3);
			}
		}
	}

	// //////////////////////////////////////////////////////////////////////////
	public static void CreateFireFly(int index)
	{
		// Chooses a spawn edge: 0 starts on the bottom row (y 240) at a random x, otherwise at x
		// 400 with a random y. Both cases then drift up and left.
		int rand = Tools.random(1, 2) % 2;
		if (rand == 0) 
		{
			FlyFirePos[index][0] = Tools.random(0, 400) << 8;
			FlyFirePos[index][1] = 240 << 8;

			// 512 to 2048 in fixed point is 2 to 8 pixels per frame.
			FlyFireV[index][0] = -Tools.random(512, 2048);
			FlyFireV[index][1] = -Tools.random(512, 2048);
		}
		else 
		{
			FlyFirePos[index][0] = 400 << 8;
			FlyFirePos[index][1] = (Tools.random(0, 240) << 8);

			FlyFireV[index][0] = -Tools.random(512, 2048);
			FlyFireV[index][1] = -Tools.random(512, 2048);
		}
	}

	public static void init_FireFly() 
	{
		if (FlyFireImg == null) {
			// The image variant depends on whether clouds are on when fireflies initialize.
			if (renderInfo[EFF_CLOUD] > 0)
				FlyFireImg = Tools.loadImage("firefly2");
			else
				FlyFireImg = Tools.loadImage("firefly");
		}
		for (int i = 0; i < FlyFireMaxCount; i++) {
			FlyFirePos[i][1] = FlyFirePos[i][0] = 0;
			FlyFireV[i][1] = FlyFireV[i][0] = 0;
			FlyFirea[i][1] = FlyFirea[i][0] = 0;
		}
		for (int i = 0; i < FlyFireMaxCount; i++)
			CreateFireFly(i);
	}

	public static void draw_FireFly(Graphics g) 
	{
		if (!initFireFly) 
		{
			initFireFly = true;
			init_FireFly();
		}
		for (int i = 0; i < FlyFireMaxCount; i++) 
		{
			// FrameCount % 2 alternates between two 12x13 frames at source x 0 and 12.
			g.drawRegion(FlyFireImg, (FrameCount % 2) * 12, 0, 12, 13,
					Sprite.TRANS_NONE, (FlyFirePos[i][0] >> 8), (FlyFirePos[i][1] >> 8),
					0);

			FlyFirePos[i][0] += FlyFireV[i][0];
			FlyFirePos[i][1] += FlyFireV[i][1];

			// A firefly respawns as soon as it crosses the top or left edge.
			if (FlyFirePos[i][0] < 0 || FlyFirePos[i][1] < 0) 
			{
				CreateFireFly(i);
			}
			
		}
		FrameCount++;
	}
}
