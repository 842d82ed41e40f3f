/*
 * Game data generator: writes the game's data files and placeholder art into src/main/assets/bin/.
 * Run from the project root with `java tools/GameData.java` (JDK only). The output is committed; the
 * same fonts (Debian fonts-dejavu-core, fonts-wqy-microhei) give the same bytes.
 * Formats: ../shared/notes/game-data.md (all numbers big-endian, strings writeUTF).
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.imageio.ImageIO;

public class GameData
{
	static final String OUT = "src/main/assets/bin/";
	static final int LEVELS = 16; // levels 0..15 (11 and 15 are named by the code); level 0 is the playable one
	static final int MAP_W = 32, MAP_H = 32; // 32 rows: the role select puts the hero at cell (20, 30) of level 0

	// Animation ids. 0 is the UI and also the icon, effect and face animation (config ids all 0).
	static final int ANI_UI = 0, ANI_PET_F = 1, ANI_PET_M = 2, ANI_HERO = 3, ANI_ENEMY = 4, ANI_NPC = 5,
			ANI_GOODS = 6, ANI_COVER = 81, ANI_COUNT = 82;
	// Ani-MLG ids (< ANI_MLG_COUNT): animation 2 own 0 (its boxes), slots 1..5, suit mappings 6..13;
	// animation 1 own 14, slots 15..17, mappings 18..21; own MLGs 22 UI, 23 hero, 24 enemy, 25 NPC,
	// 26 goods, 27 cover.
	static final int ANI_MLG_COUNT = 28;
	// Actor classes (config.bin): {animation, AI, flags}
	static final int[][] CLASSES = { { ANI_HERO, 0, 0 }, { 0, 8, 8 }, { ANI_ENEMY, 20, 1 }, { ANI_NPC, 10, 0 },
			{ ANI_GOODS, 6, 0 }, { ANI_GOODS, 6, 0x40 }, { 0, 101, 0 }, { 0, 8, 0 }, { 0, 8, 0 }, { 0, 8, 0 },
			{ 0, 8, 0 }, { 0, 8, 0 }, { 0, 9, 0 } };
	static final int C_HERO = 0, C_SYS = 1;

	// Colours of the placeholder art
	static final int HERO = 0x3060ff, PET = 0x30d0d0, ENEMY = 0xe03030, NPC = 0x30c040, GOODS = 0xf0d020,
			FLOOR = 0x6b7f4e, WALL = 0x5a4030, PANEL = 0x203050, BUTTON = 0x4060a0, SELECT = 0xffc000,
			TEXT = 0xffffff, OUTLINE = 0x1000000; // OUTLINE: only a 2-pixel border of the colour

	public static void main(String[] args) throws Exception
	{
		// Files.write creates no folders, so ani/, sound/ and sm/ must exist before anything is
		// saved into them.
		new File(OUT + "ani").mkdirs();
		new File(OUT + "sound").mkdirs();
		new File(OUT + "sm").mkdirs();
		// This runs first because text() draws from the glyphs filled here, and both the
		// animations and the images label their boxes with it.
		fonts();
		// This comes before config() because scenes() fills sceneOffsets, which config.bin
		// repeats.
		byte[] scenes = scenes();
		save("scenes.bin", scenes);
		save("config.bin", config());
		save("string.bin", strings());
		save("map.bin", map());
		save("uiform.bin", uiform()); // before the animations: it adds the UI box actions to animation 0
		anis();
		save("font.bin", font());
		save("c1.bin", c1());
		save("n1.bin", n1());
		save("l1.bin", l1());
		save("switch.bin", new byte[] { '9' }); // '9': gift feature on (gift1/gift2 ship), emulator check off
		save("help_about.bin", helpAbout());
		images();
		sounds();
		save("goods.bin", goods());
		save("questvar.bin", questvar());
		save("choice.bin", choice());
		save("script.bin", script());
		save("flyer.bin", flyer());
	}

	// ---------------------------------------------------------------- output helpers

	static class Bin extends DataOutputStream
	{
		/**
		 * Every write is big-endian (DataOutputStream). bytes() returns everything written so far.
		 */
		Bin()
		{
			super(new ByteArrayOutputStream());
		}

		byte[] bytes()
		{
			return ((ByteArrayOutputStream) out).toByteArray();
		}

		/**
		 * s keeps the low 16 bits of each value and b the low 8, so -1 is written as 0xffff or
		 * 0xff, and 40000 as 0x9c40.
		 */
		Bin s(int... v) throws IOException
		{
			for (int x : v)
				writeShort(x);
			return this;
		}

		Bin i(int... v) throws IOException
		{
			for (int x : v)
				writeInt(x);
			return this;
		}

		Bin b(int... v) throws IOException
		{
			for (int x : v)
				writeByte(x);
			return this;
		}

		Bin u(String... v) throws IOException
		{
			for (String x : v)
				writeUTF(x);
			return this;
		}

		/** int count, then the strings (the l1.bin / help_about.bin form). */
		Bin iu(String... v) throws IOException
		{
			writeInt(v.length);
			return u(v);
		}

		/** short count, then the strings. */
		Bin su(String... v) throws IOException
		{
			writeShort(v.length);
			return u(v);
		}
	}

	/**
	 * This replaces any file of that name, and its folder must already exist.
	 */
	static void save(String name, byte[] data) throws IOException
	{
		Files.write(new File(OUT + name).toPath(), data);
	}

	/** A table of blocks, each preceded by int offsets (count+1, relative to the end of the table). */
	static void offsetTable(Bin o, List<byte[]> blocks) throws IOException
	{
		// Blocks of 3 and 5 bytes give the offsets 0, 3, 8, followed by the 8 bytes. The block
		// count is not written here; callers that need one write it first.
		int off = 0;
		o.i(0);
		for (byte[] b : blocks)
			o.i(off += b.length);
		for (byte[] b : blocks)
			o.write(b);
	}

	// ---------------------------------------------------------------- MLG (image module sets)

	/** A module: a solid w x h box of colour rgb, with an optional centred label. */
	record Box(int w, int h, int rgb, String label)
	{
	}

	/**
	 * One ContractionMLG record (ani/<id>m.bin, and each map MLG in map.bin): int n; byte png[n]; short
	 * moduleCount; (short x, y, w, h) per module. The boxes are packed in rows
	 * into one PNG.
	 */
	static byte[] mlg(List<Box> boxes) throws IOException
	{
		Bin o = new Bin();
		// An empty list gives 6 bytes (PNG length 0, module count 0) and no image.
		if (boxes.isEmpty())
			return o.i(0).s(0).bytes();
		int[][] at = new int[boxes.size()][];
		int x = 0, y = 0, rowH = 0, w = 0;
		List<Integer> order = new ArrayList<>(); // packed tallest first
		for (int k = 0; k < boxes.size(); k++)
			order.add(k);
		// Boxes are sorted by height, tallest first. List.sort is stable, so boxes of equal height
		// keep their input order. at[] is indexed by input position, so module k is still
		// boxes[k].
		order.sort((a, b) -> boxes.get(b).h() - boxes.get(a).h());
		for (int k : order)
		{
			Box b = boxes.get(k);
			// Rows wrap at 512 px, but a box wider than that still goes alone at the start of a
			// row (x == 0).
			if (x > 0 && x + b.w() > 512)
			{
				x = 0;
				y += rowH;
				rowH = 0;
			}
			at[k] = new int[] { x, y };
			x += b.w();
			w = Math.max(w, x);
			rowH = Math.max(rowH, b.h());
		}
		// Colour 0 makes a transparent sheet, so the gaps between boxes stay clear.
		BufferedImage img = img(w, y + rowH, 0);
		for (int k = 0; k < boxes.size(); k++)
		{
			Box b = boxes.get(k);
			// The mask drops the OUTLINE flag bit. A box of colour 0 stays transparent (see fill).
			fill(img, at[k][0], at[k][1], b.w(), b.h(), b.rgb() & 0xffffff);
			// With OUTLINE, the inside is cleared from 2 px in on every edge, leaving a border. A
			// box 4 px or less across has no inside to clear.
			if ((b.rgb() & OUTLINE) != 0)
				fill(img, at[k][0] + 2, at[k][1] + 2, b.w() - 4, b.h() - 4, 0);
			// The label is centred for 6-px ASCII glyphs 12 px high. The text is black when the
			// green byte is above 0xa0 (bright boxes) and white otherwise.
			if (b.label() != null)
				text(img, b.label(), at[k][0] + (b.w() - 6 * b.label().length()) / 2, at[k][1] + (b.h() - 12) / 2 + 1,
						(b.rgb() & 0xff00) > 0xa000 ? 0 : TEXT);
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		// The PNG length and bytes come first, then (x, y, w, h) per module in input order.
		o.i(png.size()).write(png.toByteArray());
		o.s(boxes.size());
		for (int k = 0; k < boxes.size(); k++)
			o.s(at[k][0], at[k][1], boxes.get(k).w(), boxes.get(k).h());
		return o.bytes();
	}

	// ---------------------------------------------------------------- config.bin, scenes.bin, string.bin

	static int[] sceneOffsets;

	static byte[] scenes() throws IOException
	{
		Bin o = new Bin();
		sceneOffsets = new int[LEVELS + 1];
		for (int lv = 0; lv < LEVELS; lv++)
		{
			// sceneOffsets[lv] is the byte position of level lv's block. The last entry, [LEVELS],
			// is the total length, so each level's size is the next offset minus its own.
			sceneOffsets[lv] = o.size();
			List<int[]> actors = new ArrayList<>();
			actors.add(actor(C_HERO, 0, 0x18, -1, ANI_HERO, 0, 64, 160, 1, 16)); // hero: never produced
			// scene system object ([15] = -1: no scene effect); more actors (index = id) go after it
			int[] sys = actor(C_SYS, 1, 0, -1, 0, 0, 0, 0, -1, 20);
			sys[16] = 0; // minimap image sm/0
			sys[17] = -1; // camera follows the hero
			sys[18] = lv;
			sys[19] = 0; // music 0.mid
			actors.add(sys);
			if (lv == 0)
			{
				// An actor's id must equal its list index. enemy() takes actors.size(), but the
				// ids 5..8 below are fixed and assume exactly three monsters come before them.
				for (int k = 0; k < 3; k++) // 2..4: field monsters (mission 1 counts their kills)
					actors.add(enemy(actors.size(), 330 + 40 * k, 80 + 16 * (k % 2), 2, 1));
				int[] npc = actor(3, 5, 0x1A, 0, ANI_NPC, 0, 56, 56, 0, 18); // 5: the old man, script 0
				npc[10] = 16; // talk box: the top-left corner, beside him
				npc[11] = 16;
				npc[12] = 72;
				npc[13] = 80;
				npc[17] = -1; // never wanders
				actors.add(npc);
				actors.add(actor(4, 6, 0x1A, -1, ANI_GOODS, 1, 120, 100, 1, 16)); // 6: goods on the ground (item 0)
				actors.add(actor(5, 7, 0x1A, -1, ANI_GOODS, 1, 0, 0, 1, 16)); // 7: loot template
				actors.add(exit(8, 1, 440, 496)); // 8: east exit to level 1, script 1 (the hero stops at its body)
				shopKeepers(actors); // 9..16: the dealers, after the level's other actors
			}
			else if (lv == 1)
			{
				actors.add(enemy(2, 300, 160, 3, -1)); // 2: a monster too strong for the hero
				actors.add(exit(3, 0, 16, 64)); // 3: west exit back to level 0, script 0
			}
			else if (lv == 15)
			{
				int[] elder = actor(3, 2, 0x1A, 0, ANI_NPC, 0, 290, 216, 0, 18); // 2: the town elder, script 0: role select
				elder[10] = 264;
				elder[11] = 190;
				elder[12] = 316;
				elder[13] = 240;
				elder[17] = -1;
				actors.add(elder);
			}
			o.s(0, lv, 0, 0); // textIndex (string.bin block 0), keyMapLevelID, sceneFlag (int)
			o.s(0, actors.size());
			// Offsets are in bytes, as in offsetTable, with each actor taking 2 * length bytes.
			// For example, the hero's 16 shorts and the system object's 20 give 0, 32, 72, ...
			int off = 0;
			o.i(0);
			for (int[] a : actors)
				o.i(off += 2 * a.length);
			for (int[] a : actors)
				o.s(a);
			o.b(0); // no trailers
		}
		sceneOffsets[LEVELS] = o.size();
		return o.bytes();
	}

	/** An enemy (53 shorts): role, level 101, two revive stones (goods 36) as loot, kills counted for a mission. */
	static int[] enemy(int id, int x, int y, int role, int mission)
	{
		int[] e = actor(2, id, 0x1A, -1, ANI_ENEMY, 0, x, y, 0, 53);
		// [18]..[52] (notes 2.3); [18] 25: back 200 frames after death
		int[] ai = { 25, 256, 96, 0, 0, 0, 0, 20, 128, 0, 100, 100, 100, -1, -1, role, 101, 36, 100, 36, 100, mission,
				-1, 0, 1, 0, 0, 0, 0, 0, -1, 0, -1, -1, 0 };
		// ai must hold exactly 35 values, since 18 + 35 fills the 53 shorts; a longer array makes
		// arraycopy throw. role lands at e[33] and mission at e[39].
		System.arraycopy(ai, 0, e, 18, ai.length);
		return e;
	}

	/** A script object (class 6, AI 101) whose box spans the map's height from x0 to x1; its script takes the hero to level. */
	static int[] exit(int id, int level, int x0, int x1)
	{
		// This script choice covers only the two exits that exist: level 0's exit uses script 1
		// (script 0 is the old man's), and level 1's exit uses script 0. The box spans x0..x1
		// across and y 16..496 (MAP_H * 16 - 16) down.
		int[] a = actor(6, id, 0x1A, level == 1 ? 1 : 0, 0, 0, (x0 + x1) / 2, 160, 0, 16);
		a[10] = x0;
		a[11] = 16;
		a[12] = x1;
		a[13] = MAP_H * 16 - 16;
		return a;
	}

	// ---------------------------------------------------------------- dealers (trading forms)

	/**
	 * Dealers on level 0, a row of NPCs along the bottom wall: talking to one (script conduct 20 FORM) opens
	 * GameUI.LIST_LEV1[frame] with curShopID = shop. Their scripts are level 0's scripts from SHOP_SCRIPT0 on.
	 */
	static final int[][] DEALERS_L0 = { { 3, 0 }, { 5, 0 }, { 1, 0 }, { 7, 0 }, { 9, 0 }, { 11, 0 }, { 6, 0 }, { 13, 0 } };
	// shop, skill shop, forge, socket, warehouse, lottery, exchange, pet shop
	static final int SHOP_SCRIPT0 = 2; // after the old man's and the exit's scripts

	static void shopKeepers(List<int[]> actors)
	{
		for (int k = 0; k < DEALERS_L0.length; k++)
		{
			// Dealers stand 40 px apart at x 100..380, y 290. Their ids come from actors.size(),
			// so they stay equal to their index, and script SHOP_SCRIPT0 + k follows the order in
			// which shopScripts writes them.
			int x = 100 + 40 * k, y = 290;
			int[] npc = actor(3, actors.size(), 0x1A, SHOP_SCRIPT0 + k, ANI_NPC, 0, x, y, 3, 18);
			npc[10] = x - 18; // talk box around him
			npc[11] = y - 44;
			npc[12] = x + 18;
			npc[13] = y + 16;
			npc[17] = -1; // never wanders
			actors.add(npc);
		}
	}

	/**
	 * Forge recipes (n1.bin), one for each piece the forge lists (DEALER_EQUIP[2], equipment 0..19):
	 * product equipment id, (goods id, count) x 3, gold.
	 */
	static void recipes(Bin o) throws IOException
	{
		// The 8 before each row is that row's length and must match the number of values after it.
		o.s(20);
		for (int e = 0; e < 20; e++)
			o.s(8).s(e, 3, 2, 4, 1, 5, 1, 50);
	}

	/** The dealers' scripts: TALK -> FORM(frame, shop). */
	static void shopScripts(Bin o) throws IOException
	{
		for (int[] d : DEALERS_L0)
		{
			// This is the same layout group() writes: one group, a one-byte condition list (TALK)
			// and a three-byte conduct list.
			o.b(1); // one group
			o.s(1).b(4); // TALK
			o.s(3).b(20, d[0], d[1]); // FORM
		}
	}

	/** Actor baseInfo (len shorts): class, id (= index), flags, script, animation, action, x, y, direction. */
	static int[] actor(int cls, int id, int flags, int script, int ani, int action, int x, int y, int dir, int len)
	{
		// len must be at least 16 (the head) or arraycopy throws. Shorts past the head start at 0.
		int[] a = new int[len];
		// The default box [10..13] is the whole map, 0..512 px each way (32 cells of 16 px).
		int[] head = { cls, id, flags, 0, 0, script, ani, action, x, y, 0, 0, MAP_W * 16, MAP_H * 16, 0, dir };
		System.arraycopy(head, 0, a, 0, head.length);
		return a;
	}

	static byte[] config() throws IOException
	{
		Bin o = new Bin();
		// The level count is a byte, so LEVELS must stay below 256. It is followed by the LEVELS +
		// 1 ints from scenes().
		o.b(LEVELS).i(sceneOffsets);
		o.s(0, 0, 0, 0); // face, dialog head, equip icon, effect animations: all animation 0
		o.s(ANI_COUNT, 1, ANI_MLG_COUNT); // 1 map MLG
		for (int lv = 0; lv < LEVELS; lv++)
			o.s(6, ANI_PET_F, ANI_PET_M, ANI_HERO, ANI_ENEMY, ANI_NPC, ANI_GOODS); // animationMasks
		o.b(CLASSES.length);
		// Each class is a short animation, a short AI, then three bytes with the flags in the
		// middle.
		for (int[] c : CLASSES)
			o.s(c[0], c[1]).b(0, c[2], 0);
		return o.bytes();
	}

	static byte[] strings() throws IOException
	{
		Bin o = new Bin();
		List<byte[]> blocks = new ArrayList<>();
		// Block 0 is 7 bytes: short count 1, then "..." as writeUTF's 2-byte length 3 and its 3
		// bytes. The offsets are 0, 7.
		blocks.add(new Bin().su("...").bytes()); // block 0: text 0
		o.s(blocks.size());
		offsetTable(o, blocks);
		return o.bytes();
	}

	// ---------------------------------------------------------------- map.bin

	static byte[] map() throws IOException
	{
		Bin m = new Bin();
		int n = MAP_W * MAP_H;
		byte[] ground = new byte[n], build = new byte[n], phy = new byte[n];
		for (int y = 0; y < MAP_H; y++)
			for (int x = 0; x < MAP_W; x++)
			{
				// walls: the border and a block in the middle; floor elsewhere
				boolean wall = x == 0 || y == 0 || x == MAP_W - 1 || y == MAP_H - 1 || (x >= 14 && x <= 16 && y >= 4 && y <= 7);
				ground[y * MAP_W + x] = (byte) (wall ? 1 : 0); // item 0 floor, 1 wall
				build[y * MAP_W + x] = (byte) 0xff;
				phy[y * MAP_W + x] = (byte) (wall ? 1 : 0); // 1 blocked
			}
		// The header gives 32 x 32 cells of 16 x 16 px; three 1024-byte layers follow.
		m.s(MAP_W, MAP_H).b(16, 16, 0, 0).write(ground);
		m.write(build);
		m.write(phy);
		Bin o = new Bin();
		List<byte[]> maps = new ArrayList<>();
		for (int lv = 0; lv < LEVELS; lv++)
			maps.add(m.bytes());
		o.b(1).i(0, 0); // fileCount 1, unused offsets
		o.b(maps.size());
		offsetTable(o, maps);
		// ground item set: MLG 0; modules (MLG 0, module 0/1); items 0/1 = (module 0/1, no flip)
		List<byte[]> sets = List.of(new Bin().b(1).s(0).s(0).b(2, 0, 0, 0, 1).b(2, 0, 0, 1, 0).bytes());
		o.b(1);
		offsetTable(o, sets);
		o.b(1);
		offsetTable(o, sets); // build item set (not drawn)
		// Floor comes before wall. Both are 16 high, so they pack side by side into a 32 x 16 PNG
		// as modules 0 and 1, which the ground items above name. No count is written before this
		// table.
		offsetTable(o, List.of(mlg(List.of(new Box(16, 16, FLOOR, null), new Box(16, 16, WALL, null)))));
		return o.bytes();
	}

	// ---------------------------------------------------------------- animations (ani/<id>a.bin)

	static class Ani
	{
		int mlgId; // the animation's own MLG, holding its boxes
		int[] slots = {}; // MLG slots after the own one (pet suits)
		int[][] mapping = {};
		List<Box> boxes = new ArrayList<>();
		List<List<int[]>> frames = new ArrayList<>(); // sprites: {module, dx, dy}
		List<int[]> actions = new ArrayList<>(); // sequence entries, two shorts each

		Ani(int mlgId)
		{
			this.mlgId = mlgId;
			// Frame 0 stays empty, so frame() ids start at 1. An action can use frame 0 to show
			// nothing, as the cover's flash does.
			frames.add(new ArrayList<>()); // frame 0 draws nothing
		}

		/** A frame of boxes, each drawn with its top-left at (dx, dy) from the anchor; returns its id. */
		int frame(Box b, int dx, int dy, Object... more)
		{
			List<int[]> sprites = new ArrayList<>();
			sprites.add(new int[] { module(b), dx, dy });
			// The extra arguments must come in triples (Box, Integer, Integer), or the casts
			// throw.
			for (int k = 0; k < more.length; k += 3)
				sprites.add(new int[] { module((Box) more[k]), (Integer) more[k + 1], (Integer) more[k + 2] });
			frames.add(sprites);
			return frames.size() - 1;
		}

		int module(Box b)
		{
			// Boxes are records, so boxes with equal w, h, colour and label share one module, such
			// as an actor's body in its stand and hit frames.
			if (!boxes.contains(b))
				boxes.add(b);
			return boxes.indexOf(b);
		}

		/** An action of sequence entries {frame, duration, key info}. */
		void act(int[]... entries)
		{
			int[] seq = new int[entries.length * 2];
			for (int i = 0; i < entries.length; i++)
			{
				// The frame takes the low 10 bits and the duration the bits above, so frame ids
				// must stay below 1024. For example, frame 3 for 4 gives 3 | 4 << 10 = 4099.
				seq[2 * i] = entries[i][0] | entries[i][1] << 10;
				seq[2 * i + 1] = entries[i][2];
			}
			actions.add(seq);
		}

		void save(int id) throws IOException
		{
			Bin o = new Bin();
			int slot = slots.length;
			// The slot count includes the own MLG. petM has 5 slots, so it writes 6, then its MLG
			// id and the 5 slot ids.
			o.s(slot + 1).s(mlgId).s(slots);
			for (int k = 0; k <= slot; k++)
				o.s(0); // module id lists (unused)
			for (int k = 0; k <= slot; k++)
			{
				// mapping[k] belongs to slot k (0 is the own MLG). A shorter mapping leaves the
				// remaining slots empty.
				int[] map = k < mapping.length ? mapping[k] : new int[0];
				o.b(map.length).s(map);
			}
			o.s(boxes.size());
			// Each module names its MLG in the high 16 bits and its index in the low 16, so MLG 22
			// module 5 is 0x160005.
			for (int k = 0; k < boxes.size(); k++)
				o.i(mlgId << 16 | k);
			o.s(frames.size());
			for (List<int[]> f : frames)
				o.b(0, 0); // collision box 0, attack box 0
			int nSprites = 0;
			for (List<int[]> f : frames)
				o.b(f.size());
			for (List<int[]> f : frames)
			{
				// The sprite start index of each frame is written, then the total twice.
				o.s(nSprites);
				nSprites += f.size();
			}
			o.s(nSprites).s(nSprites);
			// The module sits above bit 18, and dx and dy are 9-bit two's complement each, so
			// offsets must lie in -256..255. For example, module 0 at (-8, -24) gives 0x1f8 << 9 |
			// 0x1e8 = 0x3f1e8.
			for (List<int[]> f : frames)
				for (int[] sp : f)
					o.i(sp[0] << 18 | (sp[1] & 0x1ff) << 9 | (sp[2] & 0x1ff));
			o.s(actions.size());
			for (int[] a : actions)
				o.b(0); // mech model 0
			for (int[] a : actions)
				o.b(a.length / 2);
			// Action offsets count shorts (two per entry). The end is written once as shorts and
			// again as entries (off / 2).
			int off = 0;
			for (int[] a : actions)
			{
				o.s(off);
				off += a.length;
			}
			o.s(off).s(off / 2);
			for (int[] a : actions)
				o.s(a);
			o.s(1, 1).s(-8, -24, 8, 0).s(-24, -24, 24, 0); // one collision box, one attack box
			o.s(1).b(4, 0, 0, 0, 0); // mech 0: VX 4 (walk speed)
			GameData.save("ani/" + id + "a.bin", o.bytes());
			// This also writes ani/<mlgId>m.bin, replacing any file of that id written earlier.
			GameData.save("ani/" + mlgId + "m.bin", mlg(boxes));
		}
	}

	/** Actions of UI animation 0 from UI_BOX_FIRST on: the boxes of the form blocks. */
	static Map<Box, Integer> uiBoxes = new LinkedHashMap<>();
	static final int UI_BOX_FIRST = 100; // actions 1..99: icons, effects and faces (data ids stay below 100)

	static int uiBox(int w, int h, int rgb, String label)
	{
		// The size is read before the new key goes in, so the first box gets action 100 and each
		// new box the next id. An equal box gets its earlier action back. LinkedHashMap keeps that
		// order for anis().
		return uiBoxes.computeIfAbsent(new Box(w, h, rgb, label), k -> UI_BOX_FIRST + uiBoxes.size());
	}

	static void anis() throws IOException
	{
		// 0: UI, icons, effects, faces. Action 0 draws nothing; 1..99 a 12x12 square of a colour per id,
		// except the effects 7 (achievement), 8 (level up), 17..26 damage and 27..36 crit digits.
		Ani ui = new Ani(22);
		ui.act(new int[] { 0, 0, 0 });
		// Exactly UI_BOX_FIRST - 1 actions follow action 0 here, so the boxes taken from uiBoxes
		// land at the ids uiBox() handed out.
		for (int a = 1; a < UI_BOX_FIRST; a++)
		{
			// The hue moves 0.137 of the circle per id.
			Box b = new Box(12, 12, Color.HSBtoRGB(a * 0.137f, 0.8f, 1f) & 0xffffff, null);
			// Colour 0 leaves the damage boxes 17..26 transparent (see fill), so only white digits
			// show; crit digits sit on red. The digit is (a - 17) % 10, so 17 and 27 show 0, and
			// 26 and 36 show 9.
			if (a == 7 || a == 8)
				b = new Box(40, 14, SELECT, a == 7 ? "DONE" : "LV UP");
			else if (a >= 17 && a <= 36)
				b = new Box(8, 12, a < 27 ? 0 : 0xc02020, "" + (a - 17) % 10);
			ui.act(new int[] { ui.frame(b, -b.w() / 2, -b.h() / 2), 4, 0 });
		}
		for (Box b : uiBoxes.keySet())
			ui.act(new int[] { ui.frame(b, -b.w() / 2, -b.h() / 2), 0, 0 });
		ui.save(ANI_UI);

		// 1, 2: pets (2 is also the female hero). Slot 0, the own MLG, carries the body; animation 2 has
		// suit slots 1 and 5, animation 1 slot 3, with 4 mapping MLGs each (all empty).
		for (int id = 1; id < 22; id++)
			save("ani/" + id + "m.bin", mlg(List.of()));
		// The empty MLGs written just above include 14, which petF.save rewrites with its boxes,
		// so that loop must run first.
		Ani petM = actorAni(0, PET, 12, 16, 63, true);
		petM.slots = new int[] { 1, 2, 3, 4, 5 };
		petM.mapping = new int[][] { {}, { 6, 7, 8, 9 }, {}, {}, {}, { 10, 11, 12, 13 } };
		petM.save(ANI_PET_M);
		Ani petF = actorAni(14, PET, 12, 16, 63, true);
		petF.slots = new int[] { 15, 16, 17 };
		petF.mapping = new int[][] { {}, {}, {}, { 18, 19, 20, 21 } };
		petF.save(ANI_PET_F);
		actorAni(23, HERO, 16, 32, 63, true).save(ANI_HERO);
		actorAni(24, ENEMY, 20, 28, 33, true).save(ANI_ENEMY);
		actorAni(25, NPC, 16, 32, 6, false).save(ANI_NPC);
		actorAni(26, GOODS, 12, 12, UI_BOX_FIRST, false).save(ANI_GOODS);

		// 81: main-menu cover (drawn at 200,120). 0 background, 1 confirm flash, 2 title, 3 save-slot panel.
		Ani cover = new Ani(27);
		Box title = new Box(200, 36, PANEL, "GAME 122");
		// The title box is a single module, shared with action 2.
		cover.act(new int[] { cover.frame(new Box(400, 240, 0x101828, null), -200, -120, title, -100, -100), 0, 0 });
		// Action 1 shows the yellow bar for 2, then frame 0 (nothing) for 2.
		cover.act(new int[] { cover.frame(new Box(90, 22, SELECT, null), -45, 50), 2, 0 }, new int[] { 0, 2, 0 });
		cover.act(new int[] { cover.frame(title, -100, -100), 0, 0 });
		cover.act(new int[] { cover.frame(new Box(300, 144, PANEL, null), -150, -62), 0, 0 }); // below the title
		cover.save(ANI_COVER);
	}

	/**
	 * An actor animation: a w x h box standing on the foot point in every action. With attacks, actions
	 * 6..17 (hero and pet attacks) add a frame with a white blade whose key info 0x1000 makes the hit.
	 */
	static Ani actorAni(int mlgId, int rgb, int w, int h, int actions, boolean attacks)
	{
		Ani a = new Ani(mlgId);
		Box body = new Box(w, h, rgb, null);
		int stand = a.frame(body, -w / 2, -h);
		// The blade is w x 4 and sits one body width left of the body, at half its height.
		int hit = a.frame(body, -w / 2, -h, new Box(w, 4, 0xffffff, null), -w / 2 - w, -h / 2); // blade ahead (unmirrored art faces left)
		for (int i = 0; i < actions; i++)
			if (attacks && i >= 6 && i <= 0x11)
				a.act(new int[] { stand, 2, 0 }, new int[] { hit, 4, 0x1000 });
			else
				a.act(new int[] { stand, 4, 0 });
		return a;
	}

	// ---------------------------------------------------------------- uiform.bin

	/**
	 * Blocks laid out per form: largest block index the code names + 1 (notes 2.7); 9 for the others.
	 * Every form is padded to 64 blocks (invisible ones), as some loops reach past those indices
	 * (e.g. form 16, blocks 13..19).
	 */
	static final int[] FORM_BLOCKS = new int[53];
	static
	{
		// Forms that are not listed in big keep 9 blocks.
		java.util.Arrays.fill(FORM_BLOCKS, 9);
		int[][] big = { { 0, 7 }, { 1, 38 }, { 2, 56 }, { 3, 30 }, { 4, 13 }, { 5, 32 }, { 6, 29 }, { 7, 19 }, { 9, 17 },
				{ 13, 49 }, { 15, 11 }, { 16, 13 }, { 17, 42 }, { 18, 27 }, { 19, 33 }, { 23, 20 }, { 24, 9 }, { 26, 8 }, { 27, 9 },
				{ 29, 18 }, { 31, 51 }, { 32, 31 }, { 34, 4 }, { 35, 49 }, { 36, 10 }, { 38, 9 }, { 45, 6 }, { 46, 8 }, { 48, 6 },
				{ 50, 9 }, { 52, 4 } };
		// Each listed form gets its index + 1 blocks, never fewer than 9: {2, 56} gives 57 and
		// {34, 4} gives 9. The floor of 9 also keeps layout()'s grid at one row or more.
		for (int[] b : big)
			FORM_BLOCKS[b[0]] = Math.max(9, b[1] + 1);
	}

	/** Forms whose block positions are not shifted at load (UIdata: x += 80, y -= 40 for the others). */
	static boolean unshifted(int form)
	{
		return form == 7 || form == 9 || form == 10 || form == 11 || form == 14 || form == 22;
	}

	static byte[] uiform() throws IOException
	{
		Bin o = new Bin();
		o.s(0); // no UI strings (m_UIString is never read)
		o.s(FORM_BLOCKS.length);
		for (int f = 0; f < FORM_BLOCKS.length; f++)
		{
			Blk[] blocks = layout(f);
			o.s(blocks.length);
			for (Blk b : blocks)
			{
				// action: the block's box (0 = nothing); selection action: a yellow outline, or for
				// blocks drawn only through drawSLAni (the HUD pad) the button itself
				int act = b.rgb() == 0 ? 0 : uiBox(b.w(), b.h(), b.rgb(), b.label());
				// A block drawn only through drawSLAni uses its button as its selection and writes
				// 0 as its plain action.
				int sel = b.slOnly() ? act : uiBox(b.w(), b.h(), SELECT | OUTLINE, null);
				// The load shift is undone here in advance: a block meant for (84, 4) is written
				// as (4, 44), and loading adds 80 and takes 40 back off.
				int x = unshifted(f) ? b.x() : b.x() - 80, y = unshifted(f) ? b.y() : b.y() + 40;
				// Each block is 18 shorts: the action at 3, x, y, w, h at 9..12, and the selection
				// action at 16.
				o.s(0, 0, 0, b.slOnly() ? 0 : act, 0, 0, 0, 0, -1, x, y, b.w(), b.h(), 0, 2, 0, sel, 0);
			}
		}
		return o.bytes();
	}

	/** A form block in screen coordinates: box colour (0: not drawn), label; slOnly: drawn as its selection. */
	record Blk(int x, int y, int w, int h, int rgb, String label, boolean slOnly)
	{
		Blk(int x, int y, int w, int h, int rgb, String label)
		{
			this(x, y, w, h, rgb, label, false);
		}
	}

	/** A block that draws nothing (a text area or a touch area over art drawn elsewhere). */
	static Blk area(int x, int y, int w, int h)
	{
		return new Blk(x, y, w, h, 0, null);
	}

	static Blk button(int x, int y, int w, int h, String label)
	{
		return new Blk(x, y, w, h, BUTTON, label);
	}

	/**
	 * Where each form's blocks are drawn and hit-tested (CGame, GameUI, TouchScreen, MessageQQ). Forms
	 * without their own layout get a panel (block 0), a title bar (1) and a grid of plain buttons (the game
	 * draws their words).
	 */
	static Blk[] layout(int f)
	{
		// n is at least 9, so rows is at least 1 and 200 / rows never divides by zero.
		int n = FORM_BLOCKS[f];
		Blk[] r = new Blk[64];
		// Every block past n is a 1 x 1 invisible area, so each form writes 64 blocks.
		for (int i = n; i < r.length; i++)
			r[i] = area(0, 0, 1, 1);
		// right of the in-game menu's tabs (form 0, x < 80)
		r[0] = new Blk(84, 4, 312, 232, PANEL, null);
		r[1] = new Blk(90, 8, 300, 20, BUTTON, null);
		// The generic grid has 8 columns past 30 blocks and 4 otherwise, with rows = ceil((n - 2)
		// / cols). For example, 9 blocks give 4 columns of 75 px and 2 rows of 40 px, with buttons
		// of 71 x 36.
		int cols = n > 30 ? 8 : 4, rows = (n - 2 + cols - 1) / cols, cw = 300 / cols, ch = Math.min(40, 200 / rows);
		for (int i = 2; i < n; i++)
			r[i] = button(90 + (i - 2) % cols * cw, 32 + (i - 2) / cols * ch, cw - 4, ch - 4, null);
		switch (f)
		{
			case 0: // in-game menu: tabs 2..6 (property, bag, skills, 27, system), 7 back
				r[0] = new Blk(0, 0, 80, 240, PANEL, null);
				r[1] = area(0, 0, 80, 24);
				String[] tabs = { "Role", "Bag", "Skill", "More", "System" };
				for (int i = 0; i < 5; i++)
					r[2 + i] = button(4, 28 + 34 * i, 72, 30, tabs[i]);
				r[7] = button(4, 204, 72, 30, "Back");
				r[8] = area(80, 0, 320, 240);
				break;
			case 7: // parts drawn at other forms' blocks: 2/3 focus marks, 4/5 stat up/down, 6 marker, 7/8 hero
				// heads, 9/10 and 11/12 hero pictures, 13 item slot, 14 OK, 16/17 yes/no, 18/19 pet heads
				for (int i = 0; i < n; i++)
					r[i] = area(0, 0, 24, 24);
				r[4] = new Blk(0, 0, 10, 10, 0x40c040, "+");
				r[5] = new Blk(0, 0, 10, 10, 0xc04040, "-");
				r[6] = new Blk(0, 0, 8, 8, SELECT, null);
				r[9] = new Blk(0, 0, 40, 56, HERO, "R");
				r[10] = new Blk(0, 0, 40, 56, 0xe060c0, "A");
				r[11] = new Blk(0, 0, 24, 24, HERO, "R");
				r[12] = new Blk(0, 0, 24, 24, 0xe060c0, "A");
				r[13] = new Blk(0, 0, 24, 24, 0x304060, null);
				r[14] = button(0, 0, 60, 22, "OK");
				r[16] = button(0, 0, 60, 22, "Yes");
				r[17] = button(0, 0, 60, 22, "No");
				r[2] = new Blk(0, 0, 28, 28, SELECT | OUTLINE, null);
				r[3] = new Blk(0, 0, 28, 28, 0xffffff | OUTLINE, null);
				r[7] = new Blk(0, 0, 28, 28, HERO, "R");
				r[8] = new Blk(0, 0, 28, 28, 0xe060c0, "A");
				r[18] = new Blk(0, 0, 20, 20, PET, "P");
				r[19] = new Blk(0, 0, 20, 20, PET, "P");
				break;
			case 17: // HUD (drawn block by block)
				for (int i = 0; i < n; i++)
					r[i] = area(0, 0, 10, 10);
				r[22] = area(4, 4, 28, 28); // hero head (form 7 block 7/8)
				r[1] = new Blk(3, 3, 30, 30, 0xffffff | OUTLINE, null); // status frame
				r[9] = area(36, 5, 100, 6); // HP bar
				r[14] = area(36, 12, 100, 7); // HP number
				r[10] = area(36, 21, 100, 6); // MP bar
				r[15] = area(36, 28, 100, 7);
				r[12] = area(140, 4, 6, 40); // SP bar (drawn up from the bottom-right)
				r[23] = area(4, 40, 20, 20); // pet head, frame, bars and numbers
				r[2] = new Blk(3, 39, 22, 22, 0xffffff | OUTLINE, null);
				r[16] = area(28, 40, 100, 6);
				r[20] = area(28, 46, 100, 7);
				r[17] = area(28, 53, 100, 6);
				r[21] = area(28, 59, 100, 7);
				r[18] = area(28, 66, 100, 6);
				r[19] = area(130, 40, 16, 7);
				r[30] = area(160, 2, 96, 14); // scene name
				r[3] = new Blk(288, 2, 54, 20, BUTTON, "Sys Menu"); // over TouchScreen's system / menu touch areas
				r[4] = new Blk(122, 194, 156, 28, 0x40c040 | OUTLINE, null); // green frame: the shortcut bar
				r[32] = area(300, 28, 60, 8); // money
				r[33] = area(0, 70, 200, 16); // buff icons
				r[11] = area(125, 228, 150, 4); // EXP bar (drawn at y)
				r[13] = area(186, 234, 40, 5); // level digits (lv2)
				for (int i = 0; i < 6; i++) // shortcuts
					r[24 + i] = area(124 + 26 * i, 196, 24, 24);
				r[35] = new Blk(150, 20, 110, 22, PANEL, null); // hit enemy: box, name, level, HP bar
				r[7] = area(160, 21, 96, 12);
				r[6] = area(154, 27, 8, 7);
				r[8] = area(154, 35, 100, 4);
				r[31] = area(100, 44, 200, 14); // boss bar
				r[5] = area(150, 58, 100, 10);
				r[36] = area(100, 90, 200, 14); // broadcast name / title
				r[37] = area(100, 104, 200, 14);
				String[] pad = { "^", "v", "<", ">" }; // pad 38..41 and attack 42, drawn by drawSLAni
				// inside CGame.pointerDragged's pad regions, clear of the soft keys at the corners
				int[][] at = { { 34, 138 }, { 34, 210 }, { 4, 178 }, { 62, 178 } };
				for (int i = 0; i < 4; i++)
					r[38 + i] = new Blk(at[i][0], at[i][1], 28, 28, BUTTON, pad[i], true);
				r[42] = new Blk(330, 156, 56, 56, 0xa03030, "ATK", true);
				break;
			case 16: // system page: 13..19 settings rows (main menu, music/sound on/off, help), 10/11 volume bars
				r[0] = new Blk(84, 4, 312, 232, PANEL, null);
				r[1] = area(84, 4, 312, 20);
				String[] set = { "Main menu", "Music on", "Sound on", "Music off", "Sound off", "Help", "Save" };
				for (int i = 0; i < 7; i++)
					r[13 + i] = button(250, 30 + 28 * i, 130, 24, set[i]);
				r[10] = area(250, 206, 130, 8);
				r[11] = area(250, 220, 130, 8);
				for (int i = 2; i < 10; i++)
					r[i] = area(90, 30, 150, 200);
				r[12] = area(90, 30, 150, 200);
				break;
			case 34: // SMS purchase: 2 text, 3 OK, 4 cancel (their words are drawn by MessageQQ)
				r[0] = new Blk(60, 40, 280, 160, PANEL, null);
				r[1] = area(60, 40, 280, 20);
				r[2] = area(70, 50, 260, 100);
				r[3] = button(80, 164, 90, 26, null);
				r[4] = button(230, 164, 90, 26, null);
				for (int i = 5; i < n; i++)
					r[i] = area(0, 0, 1, 1);
				break;
			case 38: // gem shop; block 9 also shows the revive-stone count on the game-over dialog
			case 39: // its pages
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 47: // the chosen offer's text
				gemShopLayout(f, r);
				break;
			case 45: // game over (may go back to town): 2 get gems, 4 revive, 5 back to town
			case 52: // game over: 3 main menu, 4 revive
				for (int i = 0; i < n; i++)
					r[i] = area(0, 0, 1, 1);
				r[0] = new Blk(100, 50, 200, 140, PANEL, null);
				r[1] = new Blk(110, 54, 180, 18, 0xa03030, "Game over");
				String[] choice = f == 45 ? new String[] { "Revive", "Back to town" } : new String[] { "Main menu", "Revive" };
				for (int i = 0; i < 2; i++)
					r[(f == 45 ? 4 : 3) + i] = button(120, 92 + 28 * i, 160, 24, choice[i]);
				if (f == 45)
					r[2] = button(110, 160, 80, 22, "Get gems");
				break;
			case 26: // save slots: 2..4 slot rows, 5 OK, 6 and 7 back, 8 delete (top-left)
				r[0] = area(50, 40, 300, 160);
				r[1] = area(50, 40, 300, 20);
				for (int i = 0; i < 3; i++)
					r[2 + i] = button(80, 70 + 40 * i, 240, 28, null);
				r[5] = button(20, 212, 64, 24, "OK");
				r[6] = button(316, 212, 64, 24, "Back");
				r[7] = button(328, 0, 72, 14, "Back");
				r[8] = button(0, 0, 72, 14, "Delete");
				break;
			case 27: // yes/no dialog (e.g. buy the warehouse): 2 question, 3 yes, 4 no, 7 text
				r[0] = new Blk(60, 50, 280, 140, PANEL, null);
				r[1] = area(60, 50, 280, 20);
				r[2] = area(70, 58, 260, 56);
				// 3/4 over the warehouse choice's touch boxes (TouchScreen.pointerUI_warehouse, case 0)
				r[3] = button(90, 140, 80, 26, null);
				r[4] = button(230, 140, 80, 26, null);
				r[5] = area(160, 116, 80, 20);
				r[6] = area(0, 0, 1, 1);
				r[7] = area(70, 116, 260, 20);
				r[8] = button(230, 140, 80, 26, null); // 9 yes, 8 no: the bag's drop dialog and the forge's "make?"
				r[9] = button(90, 140, 80, 26, null); // (its "Combine succeed" reads them the other way round)
				break;
			case 48: // "get gems" tip: 2 title, 3 text, 4 back, 5 free, 6 buy
			case 49: // message: 2 title, 3 text, 4 back
				r[0] = new Blk(90, 50, 220, 140, PANEL, null);
				r[1] = area(90, 50, 220, 20);
				r[2] = area(100, 56, 200, 14);
				r[3] = area(100, 74, 200, 60);
				r[4] = button(240, 156, 60, 24, "Back");
				r[5] = f == 48 ? button(100, 156, 60, 24, "Free") : area(0, 0, 1, 1);
				r[6] = f == 48 ? button(170, 156, 60, 24, "Buy") : area(0, 0, 1, 1);
				r[7] = r[8] = area(0, 0, 1, 1);
				break;
			case 50: // options: 2 music on, 3 sound on, 4 music off, 5 sound off, 6 help, 7 back
				r[0] = new Blk(100, 20, 200, 200, PANEL, null);
				r[1] = new Blk(110, 24, 180, 20, BUTTON, "Options");
				String[] opts = { "Music on", "Sound on", "Music off", "Sound off", "Help", "Back" };
				for (int i = 0; i < 6; i++)
					r[2 + i] = button(120, 50 + 28 * i, 160, 24, opts[i]);
				r[8] = r[9] = area(0, 0, 1, 1);
				break;
			case 13: // skills (role 0)
			case 35: // skills (other roles)
			case 14: // the chosen skill's menu
			case 9: // the skill's description overlay; also the gift form
			case 3: // achievements (system page)
			case 5: // tasks (the left menu's quest list, the system page)
				menuLayout(f, r);
				break;
			case 30: // a piece's info (bag, skill shop): 2 icon (holes drawn below-left of it), 3 name, 4 text
				for (int i = 0; i < FORM_BLOCKS[f]; i++)
					r[i] = area(0, 0, 1, 1);
				r[0] = new Blk(90, 20, 240, 200, PANEL, null);
				r[2] = area(138, 28, 24, 24);
				r[3] = area(170, 32, 150, 14);
				r[4] = area(170, 52, 150, 160);
				break;
			case 36: // lottery's draw
			case 29: // the bag's equipment to choose (socket, skill shop)
			case 20: // socket: make a hole / level up
			case 18: // skill shop
			case 31: // warehouse (also the system page's storage)
			case 32: // exchange
				dealerLayout(f, r);
				break;
			case 6: // shop
			case 24: // its buy/sell count dialog
				shopLayout(f, r);
				break;
			case 1: // property
				propertyLayout(r);
				break;
			case 2: // bag
			case 10: // its pop-up menus, placed relative to the chosen cell
			case 11:
			case 12:
			case 25:
				bagLayout(f, r);
				break;
			case 37: // system page tabs 1..4 (over form 16)
				for (int i = 0; i < n; i++)
					r[i] = area(0, 0, 1, 1);
				String[] sysTabs = { "Settings", "Achieve", "Storage", "Tasks" };
				for (int i = 0; i < 4; i++)
					r[1 + i] = button(90 + 75 * i, 8, 71, 18, sysTabs[i]);
				break;
			case 19: // forge: 9..18 the 10 recipes, 31 scroll bar, 26 the product, 25/27/28 materials, 29 gold, 30 the
				// product's text, 32 the materials' text, 33 back; 6 and 7 (OK, Cancel) are also drawn on its dialogs
				for (int i = 0; i < n; i++)
					r[i] = area(0, 0, 1, 1);
				r[0] = new Blk(4, 4, 392, 232, PANEL, null);
				r[1] = new Blk(10, 6, 380, 18, BUTTON, "Forge");
				for (int i = 0; i < 10; i++)
					r[9 + i] = new Blk(12 + 40 * (i % 5), 30 + 40 * (i / 5), 36, 36, 0x304060, null);
				r[31] = new Blk(214, 30, 6, 76, 0x101828, null);
				r[26] = new Blk(232, 30, 36, 36, 0x304060, null);
				for (int i = 0; i < 3; i++)
					r[new int[] { 25, 27, 28 }[i]] = new Blk(276 + 40 * i, 30, 36, 36, 0x304060, null);
				r[29] = area(232, 72, 80, 14);
				r[30] = area(12, 114, 200, 90);
				r[32] = area(232, 88, 156, 114);
				r[6] = button(12, 208, 70, 24, "OK");
				r[7] = button(318, 208, 70, 24, "Cancel");
				r[33] = button(318, 208, 70, 24, "Back");
				break;
			case 28: // the forge's recipe menu, drawn shifted by (-80, 35) from the recipe's centre: 2..4 info, make,
				// back, where its touch boxes lie (36 x 18 from that centre down)
				for (int i = 0; i < n; i++)
					r[i] = area(0, 0, 1, 1);
				r[0] = new Blk(78, -37, 40, 58, PANEL, null);
				String[] make = { "Info", "Make", "Back" };
				for (int i = 0; i < 3; i++)
					r[2 + i] = button(80, -35 + 18 * i, 36, 17, make[i]);
				break;
			case 23: // pet shop: 15 the one tab, 19..30 the warehouse's 12 pets, 31/32 the chosen one's numbers,
				// 35 its bar; 13 OK, 14 back
				for (int i = 2; i < 36; i++)
					r[i] = area(0, 0, 1, 1);
				// Block 0 keeps the generic panel set before the switch, which is why the loop
				// above starts at 2.
				r[1] = new Blk(90, 8, 300, 20, BUTTON, "Pet shop");
				r[15] = button(96, 36, 80, 20, "Pets");
				for (int i = 0; i < 12; i++)
					r[19 + i] = button(120 + i % 6 * 44, 70 + i / 6 * 44, 40, 40, null);
				r[31] = area(120, 164, 60, 14);
				r[32] = area(190, 164, 60, 14);
				r[35] = new Blk(260, 164, 102, 12, 0x1ab90a | OUTLINE, null);
				r[13] = button(96, 204, 80, 24, "OK");
				r[14] = button(300, 204, 80, 24, "Back");
				break;
			case 51: // title overlay: 0 "get gems" (the tip's touch area), 1 and 2 links
				for (int i = 0; i < n; i++)
					r[i] = area(0, 0, 1, 1);
				r[0] = button(26, 0, 120, 24, "Get gems");
				r[1] = button(300, 4, 44, 20, "Link1");
				r[2] = button(350, 4, 44, 20, "Link2");
				break;
		}
		return r;
	}

	/**
	 * Shop (form 6): 11..13 tabs (equipment, goods, sell), 14..25 the 12 goods cells, 8 price, 9 money,
	 * 27 description, 28 scroll bar, 6 buy (left soft key), 29 back; 2..5 captions. Count dialog (form 24):
	 * 4 buy/sell, 5 name, 6 count, 7 total, 9 OK, 8 cancel; the -/+ arrows are hit-tested at (114,111) and
	 * (266,111), 32x32.
	 */
	static void shopLayout(int f, Blk[] r)
	{
		for (int i = 0; i < FORM_BLOCKS[f]; i++)
			r[i] = area(0, 0, 1, 1);
		if (f == 24)
		{
			r[0] = new Blk(100, 70, 200, 120, PANEL, null);
			r[4] = area(110, 74, 180, 14);
			r[5] = area(110, 90, 180, 14);
			r[1] = new Blk(114, 111, 32, 32, BUTTON, "-");
			r[2] = new Blk(266, 111, 32, 32, BUTTON, "+");
			r[6] = area(160, 118, 80, 16);
			r[7] = area(160, 146, 130, 14);
			r[9] = button(110, 162, 70, 22, "OK");
			r[8] = button(220, 162, 70, 22, "Cancel");
			return;
		}
		r[0] = new Blk(4, 4, 392, 232, PANEL, null);
		r[1] = new Blk(10, 6, 380, 18, BUTTON, "Shop");
		String[] tabs = { "Equip", "Goods", "Sell" };
		for (int i = 0; i < 3; i++)
			r[11 + i] = button(10 + 80 * i, 28, 76, 22, tabs[i]);
		for (int i = 0; i < 12; i++)
			r[14 + i] = new Blk(10 + 44 * (i % 6), 56 + 44 * (i / 6), 40, 40, 0x304060, null);
		r[28] = new Blk(276, 56, 8, 84, 0x101828, null);
		r[2] = new Blk(292, 56, 40, 14, PANEL, "Price");
		r[8] = area(292, 72, 98, 14);
		r[3] = new Blk(292, 92, 40, 14, PANEL, "Money");
		r[9] = area(292, 108, 98, 14);
		r[27] = new Blk(10, 148, 380, 52, 0x182838, null);
		r[6] = button(10, 206, 80, 24, "Buy/Sell");
		r[29] = button(310, 206, 80, 24, "Back");
	}

	/**
	 * Property (form 1, right of form 0's tabs): 2 the hero's figure, 31/32 picture and head, 33 level, 37
	 * money, 34 HP, 36 MP, 35 experience, 43..51 nine more properties, 24..28 the five points to raise with
	 * their values at 38..42, 29 back.
	 */
	static void propertyLayout(Blk[] r)
	{
		for (int i = 0; i < FORM_BLOCKS[1]; i++)
			r[i] = area(0, 0, 1, 1);
		r[0] = new Blk(84, 4, 312, 232, PANEL, null);
		r[2] = new Blk(90, 8, 60, 70, 0x182838, null);
		r[31] = area(156, 8, 40, 56);
		r[32] = area(202, 8, 24, 24);
		r[33] = area(236, 10, 60, 10);
		r[37] = area(236, 26, 100, 14);
		r[34] = area(90, 84, 140, 12);
		r[36] = area(90, 98, 140, 12);
		r[35] = area(90, 112, 140, 12);
		int[] more = { 43, 44, 48, 45, 49, 46, 50, 47, 51 };
		for (int i = 0; i < more.length; i++)
			r[more[i]] = area(240 + 50 * (i % 3), 84 + 14 * (i / 3), 46, 12);
		for (int i = 0; i < 5; i++)
		{
			r[24 + i] = button(90, 132 + 20 * i, 100, 18, "Point " + (i + 1));
			r[38 + i] = area(196, 132 + 20 * i, 40, 18);
		}
		r[29] = button(316, 208, 74, 22, "Back");
	}

	/**
	 * Bag (form 2, right of form 0's tabs): 14..18 the five worn slots, 19..22 the kind tabs, 23..38 a 4x4
	 * grid of goods, 42 scroll bar, 43..49 seven property values (property 4..10) with their up/down marks
	 * at 50..56. Pop-up menus, offsets from the chosen cell's centre: 10 equipment (equip, info, drop), 12
	 * goods (use, shortcut, info, drop), 11 a worn slot, 25 the shortcut page.
	 */
	static void bagLayout(int f, Blk[] r)
	{
		for (int i = 0; i < FORM_BLOCKS[f]; i++)
			r[i] = area(0, 0, 1, 1);
		if (f != 2)
		{
			String[][] menus = { { "Equip", "Info", "Drop" }, { "Take off", "Info", "Back" }, { "Use", "Shortcut", "Info", "Drop" } };
			// menus[f - 10] serves forms 10, 11 and 12; form 25 has its own list.
			String[] m = f == 25 ? new String[] { "Page 1", "Page 2", "Back" } : menus[f - 10];
			// 25: over the cell (bag and skills); 11 (a worn slot's, whose touch tests the kind tabs first): below them
			int top = f == 11 ? -13 : -9 * m.length - 4, left = f == 25 ? -34 : 16;
			r[0] = new Blk(left, top, 68, 18 * m.length + 8, PANEL, null);
			for (int i = 0; i < m.length; i++)
				r[2 + i] = button(left + 4, top + 4 + 18 * i, 60, 16, m[i]);
			return;
		}
		r[0] = new Blk(84, 4, 312, 232, PANEL, null);
		for (int i = 0; i < 5; i++) // worn slots: the game draws the worn piece's icon
			r[14 + i] = new Blk(90, 30 + 34 * i, 44, 30, 0x304060, null);
		String[] kinds = { "Equip", "Items", "Task", "Other" };
		for (int i = 0; i < 4; i++)
			r[19 + i] = button(140 + 52 * i, 8, 48, 18, kinds[i]);
		for (int i = 0; i < 16; i++)
			r[23 + i] = new Blk(140 + 50 * (i % 4), 30 + 40 * (i / 4), 46, 36, 0x304060, null);
		r[42] = new Blk(342, 30, 6, 156, 0x101828, null);
		for (int i = 0; i < 7; i++)
		{
			r[43 + i] = area(140 + 36 * i, 206, 34, 12);
			r[50 + i] = area(140 + 36 * i + 12, 220, 10, 10);
		}
	}

	/** Skill cell i's column and row: the 6 x 6 grid that GameUI.navigateSkill's moves walk (skills 0..20). */
	static final int[][] SKILL_CELLS = { { 0, 0 }, { 0, 1 }, { 0, 2 }, { 1, 2 }, { 1, 3 }, { 1, 4 }, { 3, 0 }, { 3, 1 }, { 3, 2 },
			{ 3, 4 }, { 4, 2 }, { 5, 2 }, { 5, 3 }, { 0, 3 }, { 0, 4 }, { 0, 5 }, { 2, 5 }, { 5, 5 }, { 2, 0 }, { 2, 2 }, { 2, 4 } };

	/**
	 * Menu pages right of form 0's tabs. Skills (13/35): 24..44 the skill cells, 48 the chosen
	 * skill's text, 49 skill points; 14 its menu (level up, shortcut, info, back), offsets from the cell's
	 * centre. 9: the skill's name 3, text 5, icon 6; as the gift: 10..12 the gifts, 16 text, 17 price, 8
	 * buy (7 its caption), 4 back. Achievements (3): 13..19 row marks over the rows 21..27, 29 scroll bar,
	 * 30 text. Tasks (5): 12/13 active/done, 14..19 row marks over the rows 22..27, 31 text, 32 scroll bar;
	 * 2..10 label the left menu's touch areas (form 15's generic cells 3..11), which no code draws.
	 */
	static void menuLayout(int f, Blk[] r)
	{
		for (int i = 0; i < FORM_BLOCKS[f]; i++)
			r[i] = area(0, 0, 1, 1);
		switch (f)
		{
			case 13:
			case 35:
				r[0] = new Blk(84, 4, 312, 232, PANEL, null);
				r[1] = new Blk(90, 8, 150, 18, BUTTON, "Skills");
				// Cells are 50 px per column and 26 per row, so column 5 and row 5 end at x 390
				// and y 184. That is inside the panel and above the text box at 188.
				for (int i = 0; i < SKILL_CELLS.length; i++) // where GameUI.navigateSkill's up/down/left/right lead
					r[24 + i] = new Blk(96 + 50 * SKILL_CELLS[i][0], 30 + 26 * SKILL_CELLS[i][1], 44, 24, 0x304060, null);
				r[48] = new Blk(90, 188, 300, 44, 0x182838, null);
				r[2] = new Blk(246, 8, 84, 18, PANEL, "Skill points");
				r[49] = area(334, 10, 56, 14);
				break;
			case 14:
				String[] m = { "Level up", "Shortcut", "Info", "Back" };
				r[0] = new Blk(-34, -40, 68, 80, PANEL, null);
				for (int i = 0; i < 4; i++)
					r[2 + i] = button(-30, -36 + 18 * i, 60, 16, m[i]);
				break;
			case 9:
				r[0] = new Blk(84, 20, 312, 200, PANEL, null); // right of form 0's tabs, drawn over the skill page
				r[6] = area(94, 28, 24, 24);
				r[3] = area(124, 32, 266, 14);
				r[5] = area(94, 60, 296, 60);
				for (int i = 0; i < 3; i++)
					r[10 + i] = area(190 + 40 * i, 130, 24, 24);
				r[16] = area(94, 60, 296, 60);
				r[17] = area(94, 164, 296, 16);
				r[7] = new Blk(100, 146, 80, 14, PANEL, "Buy"); // caption: form 19's block 6 is drawn over 8
				r[8] = area(100, 188, 80, 24);
				r[4] = button(300, 188, 80, 24, "Back");
				break;
			case 3:
				r[0] = new Blk(84, 28, 312, 208, PANEL, null);
				for (int i = 0; i < 7; i++)
				{
					r[21 + i] = button(90, 32 + 20 * i, 290, 18, null);
					r[13 + i] = area(90, 32 + 20 * i, 290, 18);
				}
				r[29] = new Blk(384, 32, 6, 138, 0x101828, null);
				r[30] = new Blk(90, 176, 300, 54, 0x182838, null);
				break;
			case 5: // the left menu's rows are form 15's generic grid cells (5..11, 3 OK, 4 back): labelled here
				r[0] = new Blk(84, 28, 312, 208, PANEL, null);
				String[] rows = { "OK", "Back", "Quest List", "Buy Gold", "Buy Level", "Buy Gem", "Improved", "Buy Relic",
						"Exchange" };
				// Form 15 has 12 blocks, so its grid is 4 columns of 75 px with rows of 40 px. The
				// + 1 puts block 2 + i where form 15's block 3 + i lies, e.g. block 2 at (165,
				// 32).
				for (int i = 0; i < rows.length; i++) // over form 15's blocks 3..11
					r[2 + i] = button(90 + (i + 1) % 4 * 75, 32 + (i + 1) / 4 * 40, 71, 36, rows[i]);
				r[12] = button(240, 112, 71, 36, "Active");
				r[13] = button(315, 112, 71, 36, "Done");
				for (int i = 0; i < 6; i++)
				{
					r[22 + i] = button(90 + 150 * (i / 3), 152 + 18 * (i % 3), 146, 16, null);
					r[14 + i] = area(90 + 150 * (i / 3), 152 + 18 * (i % 3), 146, 16);
				}
				r[32] = new Blk(388, 152, 4, 52, 0x101828, null);
				r[31] = new Blk(90, 208, 300, 26, 0x182838, null);
				break;
		}
	}

	static final String[] GEM_TABS = { "EXP", "Gold", "Crystals", "Relics", "Warehouse", "Shop" };

	/**
	 * Gem shop. Form 38 is only hit-tested and outlined (no code draws its frame): 3..8 the tabs, 1 "get
	 * gems" (the buy tip), 2 back, 9 the game over's revive stones. The page under the tabs (39..44) draws
	 * them again as captions (39..43: blocks 5..12, 44: 17..24) beside its offers: 39 EXP, 40 gold, 41
	 * crystal bags, 42 relics (2..4 each), 43 the warehouse (2), 44 the shop's 14 goods (3..16). 47: the
	 * chosen offer's title 2, price 3 and text 4, drawn shifted by (-10, 30), (110, 30) or (0, 30).
	 */
	static void gemShopLayout(int f, Blk[] r)
	{
		for (int i = 0; i < FORM_BLOCKS[f]; i++)
			r[i] = area(0, 0, 1, 1);
		Blk back = button(300, 212, 90, 22, "Back"), gems = button(10, 212, 90, 22, "Get gems");
		if (f == 38)
		{
			for (int i = 0; i < 6; i++)
				r[3 + i] = area(10 + 64 * i, 6, 60, 20);
			r[1] = area(gems.x(), gems.y(), gems.w(), gems.h());
			r[2] = area(back.x(), back.y(), back.w(), back.h());
			r[9] = area(200, 150, 80, 14);
			return;
		}
		if (f == 47)
		{
			r[0] = new Blk(100, 100, 180, 76, 0x101828, null); // the gem image (zuangshi) lands after the price
			r[2] = area(106, 104, 170, 14);
			r[3] = area(106, 120, 170, 14);
			r[4] = area(106, 136, 170, 36);
			return;
		}
		r[0] = new Blk(4, 30, 392, 206, PANEL, null);
		// The captions come after the offers. Form 44's 14 goods take 3..16, so its tabs start at
		// 17; the other pages' offers end by 4, so their tabs start at 5.
		int cap = f == 44 ? 17 : 5;
		for (int i = 0; i < 6; i++)
			r[cap + i] = button(10 + 64 * i, 6, 60, 20, GEM_TABS[i]);
		r[cap + 6] = gems;
		r[cap + 7] = back;
		String[][] offers = { { "1.5x EXP", "2x EXP", "4x EXP" }, { "10000 Gold", "30000 Gold", "50000 Gold" },
				{ "Gift bag 1", "Gift bag 2", "Gift bag 3" }, { "Sky (Copy)", "Sora (Copy)", "Holy Ring" }, { "Warehouse" } };
		// offers[f - 39] covers forms 39..43, and 43 has a single offer.
		if (f == 44)
			for (int i = 0; i < 14; i++)
				r[3 + i] = new Blk(20 + 52 * (i % 7), 50 + 52 * (i / 7), 44, 44, 0x304060, null);
		else
			for (int i = 0; i < offers[f - 39].length; i++)
				r[2 + i] = button(20 + 125 * i, 44, 110, 44, offers[f - 39][i]);
	}

	/**
	 * Dealers' forms. Lottery (36) and socket (20): see below. Equipment list (29): 3..12 the pieces, 17
	 * scroll bar, 15 OK, 18 back. Skill shop (18): 12..23 the 12 skills, 26 scroll bar, 8 price, 9 money, 25 text, 27
	 * back; 2/3 captions. Exchange (32): 11/12 tabs, 14..25 goods, 28 scroll bar, 8 "need" and 29 price,
	 * 9 "have" and 30 count, 27 text, 6 exchange, 31 back. Warehouse (31, right of form 0's tabs, under
	 * form 37's tabs): bag 29..31 kind tabs, 32..43 cells, 50 scroll bar; warehouse 6..8, 9..20, 51; 2 OK,
	 * 3 back.
	 */
	static void dealerLayout(int f, Blk[] r)
	{
		for (int i = 0; i < FORM_BLOCKS[f]; i++)
			r[i] = area(0, 0, 1, 1);
		if (f == 29)
		{
			r[0] = new Blk(20, 20, 360, 200, PANEL, null);
			r[1] = new Blk(30, 24, 340, 18, BUTTON, "Equipment");
			for (int i = 0; i < 10; i++)
				r[3 + i] = new Blk(60 + 56 * (i % 5), 56 + 50 * (i / 5), 44, 44, 0x304060, null);
			r[17] = new Blk(340, 56, 8, 94, 0x101828, null);
			r[15] = button(40, 188, 80, 24, "OK");
			r[18] = button(280, 188, 80, 24, "Back");
			return;
		}
		if (f == 36) // 2 the drawn piece, 5 its name, 6..9 the four prizes' names, 10..13 their bars (filled by the game)
		{
			r[0] = new Blk(60, 30, 280, 180, PANEL, null);
			r[1] = new Blk(70, 34, 260, 18, BUTTON, "Lottery");
			r[2] = new Blk(180, 58, 40, 40, 0x304060, null);
			r[5] = area(80, 102, 240, 14);
			for (int i = 0; i < 4; i++)
			{
				r[6 + i] = area(76, 122 + 20 * i, 90, 16);
				r[10 + i] = new Blk(170, 124 + 20 * i, 160, 12, 0x101828, null);
			}
			return;
		}
		if (f == 20) // 2 crystal, 3 the equipment, 4 lucky crystal, 7 money, 8 rate; its keys are form 27's 8 and 9
		{
			r[0] = new Blk(60, 30, 280, 180, PANEL, null);
			r[1] = new Blk(70, 34, 260, 18, BUTTON, "Socket");
			for (int i = 0; i < 3; i++)
				r[2 + i] = new Blk(100 + 80 * i, 60, 40, 40, 0x304060, null);
			r[5] = new Blk(100, 104, 60, 14, PANEL, "Money");
			r[7] = area(170, 104, 100, 14);
			r[6] = new Blk(100, 120, 60, 14, PANEL, "Rate");
			r[8] = area(170, 120, 100, 14);
			r[9] = button(90, 140, 80, 26, "Back"); // over form 27's 8 (back) and 9 (OK)
			r[10] = button(230, 140, 80, 26, "OK");
			return;
		}
		if (f == 31)
		{
			r[0] = new Blk(84, 28, 312, 208, PANEL, null);
			String[] kinds = { "Equip", "Items", "Other" };
			for (int s = 0; s < 2; s++)
			{
				// s 0 is the bag and s 1 the warehouse, 152 px apart. Each is a 4 x 3 grid of
				// 35-px cells, with its scroll bar 140 px right of its left edge.
				int x = 90 + 152 * s, tab = s == 0 ? 29 : 6, cell = s == 0 ? 32 : 9;
				r[s == 0 ? 4 : 5] = new Blk(x, 30, 144, 14, PANEL, s == 0 ? "Bag" : "Warehouse");
				for (int i = 0; i < 3; i++)
					r[tab + i] = button(x + 48 * i, 46, 46, 16, kinds[i]);
				for (int i = 0; i < 12; i++)
					r[cell + i] = new Blk(x + 35 * (i % 4), 66 + 35 * (i / 4), 33, 33, 0x304060, null);
				r[s == 0 ? 50 : 51] = new Blk(x + 140, 66, 4, 103, 0x101828, null);
			}
			r[2] = button(90, 206, 80, 24, "OK");
			r[3] = button(310, 206, 80, 24, "Back");
			return;
		}
		r[0] = new Blk(4, 4, 392, 232, PANEL, null);
		r[1] = new Blk(10, 6, 380, 18, BUTTON, f == 18 ? "Skill shop" : "Exchange");
		// Skill shop cells start at 12, just below the title; exchange cells start at 14, below
		// its tabs at y 28.
		int cell = f == 18 ? 12 : 14, top = f == 18 ? 30 : 56;
		if (f == 32)
		{
			r[11] = button(10, 28, 76, 22, "Equip");
			r[12] = button(90, 28, 76, 22, "Goods");
		}
		for (int i = 0; i < 12; i++)
			r[cell + i] = new Blk(10 + 44 * (i % 6), top + 44 * (i / 6), 40, 40, 0x304060, null);
		r[f == 18 ? 26 : 28] = new Blk(276, top, 8, 84, 0x101828, null);
		if (f == 18)
		{
			r[2] = new Blk(292, 30, 40, 14, PANEL, "Price");
			r[8] = area(292, 46, 98, 14);
			r[3] = new Blk(292, 66, 40, 14, PANEL, "Money");
			r[9] = area(292, 82, 98, 14);
			r[25] = new Blk(10, 122, 380, 78, 0x182838, null);
			r[27] = button(310, 206, 80, 24, "Back");
			return;
		}
		r[8] = area(292, 56, 98, 14);
		r[29] = area(292, 72, 98, 14);
		r[9] = area(292, 92, 98, 14);
		r[30] = area(292, 108, 98, 14);
		r[27] = new Blk(10, 148, 380, 52, 0x182838, null);
		r[6] = button(10, 206, 80, 24, "Exchange");
		r[31] = button(310, 206, 80, 24, "Back");
	}

	// ---------------------------------------------------------------- font.bin

	static final int FONT_SIZE = 12;
	// Every non-ASCII character the game's Java code draws (its string literals), sorted.
	static final String CJK = "é–’“”…【】一下不丢中为乐买了于交人仓付以件会你信元入全关出分创初删到功动包化区升单卡原发"
			+ "取可否启品器回图在地备复大天失奖始字存学定宠宽对导局展已常库建开异强录彩很得心快憾戏成或扩找技据接推提数文时是晶最有未本条查"
			+ "标框档检榜次正此没波活测消游满激点物画界的短石硬确礼社神积稍穹空竞第等精级经继续置联能色苍荐获被装裹角计认记设试请象败购费"
			+ "超越足轮载辑达过返连送选速逻遗部重量金钱错键闭除集音额高！（），：？";
	static Font ascii, cjk;
	/**
	 * Keys compare as signed 16-bit values, so characters from U+8000 up (such as U+FF01) sort
	 * before space. font.bin lists characters in this order, and a character listed twice keeps
	 * one entry.
	 */
	static Map<Character, byte[]> glyphs = new TreeMap<>((a, b) -> Short.compare((short) (char) a, (short) (char) b));

	static void fonts() throws Exception
	{
		// These are fixed Debian font paths, and createFont throws if a file is missing.
		ascii = Font.createFont(Font.TRUETYPE_FONT, new File("/usr/share/fonts/truetype/dejavu/DejaVuSansMono.ttf")).deriveFont(10f);
		cjk = Font.createFont(Font.TRUETYPE_FONT, new File("/usr/share/fonts/truetype/wqy/wqy-microhei.ttc")).deriveFont(12f);
		for (char c = 32; c < 127; c++)
			glyphs.put(c, glyph(c));
		for (char c : CJK.toCharArray())
			glyphs.put(c, glyph(c));
	}

	/** 12 rows of 2 bytes, MSB = leftmost pixel; ASCII uses the left 6 columns. */
	static byte[] glyph(char c)
	{
		BufferedImage img = new BufferedImage(FONT_SIZE, FONT_SIZE, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		g.setColor(Color.WHITE);
		g.setFont(c < 127 ? ascii : cjk);
		g.drawString(String.valueOf(c), 0, c < 127 ? 9 : 10);
		g.dispose();
		byte[] b = new byte[2 * FONT_SIZE];
		// Any channel above 127 marks a pixel, since the text is drawn white on black. x / 8 picks
		// the row's byte and 0x80 >> (x & 7) the bit, so x = 9 sets 0x40 in byte 2y + 1. Only the
		// top 4 bits of that second byte are used.
		for (int y = 0; y < FONT_SIZE; y++)
			for (int x = 0; x < FONT_SIZE; x++)
				if ((img.getRGB(x, y) & 0xff) > 127)
					b[2 * y + x / 8] |= 0x80 >> (x & 7);
		return b;
	}

	static byte[] font() throws IOException
	{
		Bin o = new Bin();
		o.b(FONT_SIZE).s(glyphs.size());
		// keySet and values iterate in the same order, so character i matches glyph i.
		for (char c : glyphs.keySet())
			o.s(c);
		for (byte[] g : glyphs.values())
			o.write(g);
		return o.bytes();
	}

	// ---------------------------------------------------------------- c1, n1, l1, help_about

	static String[] list(String prefix, int n)
	{
		String[] s = new String[n];
		for (int i = 0; i < n; i++)
			s[i] = prefix + i;
		return s;
	}

	static byte[] c1() throws IOException
	{
		Bin o = new Bin();
		o.s(0); // no class names (the ~-coded entries are left empty)
		String[] tips = list("Tip ", 31);
		tips[0] = "No saved game.";
		tips[17] = "Level up!";
		return o.su(tips).bytes();
	}

	static byte[] n1() throws IOException
	{
		Bin o = new Bin();
		recipes(o);
		String[] ach = new String[3 * 41];
		for (int i = 0; i < 41; i++)
		{
			ach[3 * i] = "Achievement " + i;
			ach[3 * i + 1] = "Reach goal " + i;
			ach[3 * i + 2] = "";
		}
		o.s(41).u(ach); // 41 achievements, 3 strings each (title first)
		o.s(1).u("0", "0", "Tip: arrows move, OK attacks."); // one auto tip: id, display type, text
		// areas for the region select (id, name, monster level, exp, level, cell x, cell y): 0 the main area
		o.s(2).u("0", "Green Field", "101", "0", "0", "26", "18", "1", "The Far Field", "101", "0", "1", "4", "10");
		String[] names = list("Scene ", LEVELS);
		names[0] = "Green Field";
		names[11] = "Home";
		names[15] = "Town";
		return o.su(names).bytes();
	}

	static byte[] l1() throws IOException
	{
		Bin o = new Bin();
		o.u("0", "0", "0"); // cp_id, game_id, channel_id
		o.iu("0").iu(""); // Number / PassWord: a placeholder number with an empty key (no coding)
		o.iu("0"); // channel
		// list("", 8) gives "0" to "7".
		o.iu(list("", 8)); // SMS bodies, one per purchase type
		o.i(1, 0); // price[0] = 0: texts are not rewritten
		o.i(8, 0, 0, 0, 0, 0, 0, 0, 0); // fee
		o.i(8, 0, 1, 2, 3, 4, 5, 6, 7); // doIndex
		o.i(8).b(1, 1, 1, 1, 1, 1, 1, 1); // boolValid
		o.i(8);
		for (int t = 0; t < 8; t++)
			o.i(1, 2, t, 1); // intResult[t] = {{t, 1}} ([1][0][1] = revives)
		o.iu("");
		o.iu("");
		String[] texts = new String[8], done = new String[8];
		for (int t = 0; t < 8; t++)
		{
			texts[t] = "purchase " + t + "?";
			done[t] = "purchase " + t + " done";
		}
		o.iu(texts).iu(done);
		// This gives "#0" to "#12". Entries 0, 1, 2, 4, 6 and 8 keep those values; the others are
		// replaced below.
		String[] rec = list("#", 13);
		rec[3] = rec[5] = rec[7] = rec[9] = rec[11] = "http://127.0.0.1/more";
		rec[10] = rec[12] = "more games";
		o.iu(rec);
		o.i(3); // CHANNEL_FLAG 3 (normal)
		return o.bytes();
	}

	static byte[] helpAbout() throws IOException
	{
		return new Bin().iu("Arrows or the pad move, OK attacks, the menu key opens the menu.")
				.iu("GAME 122&", "Placeholder data and art.&", "Touch or the right soft key: back").bytes(); // '&' ends a line
	}

	// ---------------------------------------------------------------- goods.bin, questvar/choice/script.bin, flyer.bin

	static final int ICON0 = 37; // icons after UI animation 0's effect actions (7, 8, 17..36)
	static final int EQUIPS = 81, GOODS_N = 47, SKILLS = 30, STATES = 36, ROLES = 46, DEALERS = 48;

	/** A table: short rows, each a short array (short n; short[n]); row(i) gives row i. */
	static void table(Bin o, int rows, java.util.function.IntFunction<int[]> row) throws IOException
	{
		o.s(rows);
		for (int i = 0; i < rows; i++)
		{
			int[] r = row.apply(i);
			o.s(r.length).s(r);
		}
	}

	/** Texts: short rows, each short n; n UTF. */
	static void texts(Bin o, int rows, java.util.function.IntFunction<String[]> row) throws IOException
	{
		o.s(rows);
		for (int i = 0; i < rows; i++)
			o.su(row.apply(i));
	}

	static int[] range(int from, int to)
	{
		return java.util.stream.IntStream.range(from, to).toArray();
	}

	/** game.item.Data: the tables in the order its reader takes them. */
	static byte[] goods() throws IOException
	{
		Bin o = new Bin();
		int[] twelve = new int[12];
		// equipment: icon, price, need level, part, suit code (999: no suit change), score, buff (-1), -, show level
		table(o, EQUIPS, i -> new int[] { ICON0 + i % 60, 100, 1, i == 30 ? 0 : i == 77 ? 2 : i % 4, 999, 10, -1, 0, 1 });
		// (part 0 the weapon slot 0, 2 slot 3, others slots 1, 2, 4: the male hero's first gear 30 and 77 fit theirs)
		table(o, EQUIPS, i -> new int[] { 0, 10, 0, 5, 2, 2, 0, 0, 0, 0, 0, 0 }); // property bonuses
		table(o, EQUIPS, i -> new int[0]);
		texts(o, EQUIPS, i -> new String[] { "Equip " + i, "A piece of equipment.", "" });
		// goods: icon, price, -, type, -, -, -, show level
		table(o, GOODS_N, i -> new int[] { ICON0 + i % 60, 10, 0, 0, 0, 0, 0, 1 });
		table(o, GOODS_N, i -> new int[] { 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
		table(o, GOODS_N, i -> new int[0]);
		texts(o, GOODS_N, i -> new String[] { "Item " + i, "A useful item.", "" });
		// skills: icon, type 0 attack, prerequisite -1, target hero, cast/target effects none, price/10,
		// keep time, cooldown, MP, max level, level-up cost
		table(o, SKILLS, i -> new int[] { ICON0 + i, 0, -1, 0, 0, 0, 10, 5, 2, 5, 10, 1 });
		// The same zero array serves every row and is only read.
		table(o, SKILLS, i -> twelve);
		// Skill i uses state i % 36.
		table(o, SKILLS, i -> new int[] { i % STATES, 1 });
		// text: GameUI.showGoodInfo puts the learned level's value in place of its first "L" (a piece's skills)
		texts(o, SKILLS, i -> new String[] { "Skill " + i, "A skill (+L).", "-0" });
		// states: effect action (-1 none), icon, attack-inflicted, seconds
		table(o, STATES, i -> new int[] { -1, ICON0 + i, 0, 30 });
		o.su(list("State ", STATES));
		table(o, ROLES, i -> new int[] { 0 });
		// role stats per level L: (a L^3 + b L^2 + c L + d) / 100; max HP (1) and max MP (3) > 0
		o.s(ROLES);
		// Worked numbers: the first four stats are (2000 L + 10000) / 100 = 20 L + 100, which is
		// 120 at level 1. The rest are (200 L + 500) / 100 = 2 L + 5.
		for (int r = 0; r < ROLES; r++)
		{
			o.s(12);
			for (int p = 0; p < 12; p++)
				if (r == 2 && (p < 2 || p == 4 || p == 11) || r == 3 && p == 4) // field monster: 600 HP, attack 500, 32767 exp; role 3 attack 9000 (a critical hit doubles it, a short)
					o.s(4).i(0, 0, 0, p < 2 ? 60000 : p == 11 ? 3276700 : r == 2 ? 50000 : 900000);
				else
					o.s(4).i(0, 0, p < 4 ? 2000 : 200, p < 4 ? 10000 : 500);
		}
		table(o, ROLES, i -> new int[0]);
		texts(o, ROLES, i -> new String[] { i == 0 ? "Rasner" : i == 1 ? "Ariel" : i >= 44 ? "Pet" : "Monster " + i });
		table(o, 2, i -> { // class skills: (skill id, need level) pairs; row 0 and 1 (heroes and pets)
			// Each row holds skills 0..14, each needing level 1.
			int[] r = new int[30];
			for (int k = 0; k < 15; k++)
			{
				r[2 * k] = k;
				r[2 * k + 1] = 1;
			}
			return r;
		});
		// Only roles 0 and 1 (the heroes) list equipment, and they list all 81 pieces.
		table(o, ROLES, i -> i < 2 ? range(0, EQUIPS) : new int[0]); // equipment each hero may wear
		o.su(list("Property ", 25));
		table(o, DEALERS, i -> range(0, 10));
		table(o, DEALERS, i -> range(0, 20));
		table(o, DEALERS, i -> range(0, 10));
		texts(o, DEALERS, i -> new String[] { "Shop " + i, "1" }); // [1]: most random loot items
		return o.bytes();
	}

	/** game.script.Script.loadQuestVar: variable types, then the missions. */
	static byte[] questvar() throws IOException
	{
		Bin o = new Bin();
		o.s(130).write(new byte[130]); // 130 variables, all saved with the hero (type 0)
		o.s(54);
		for (int i = 0; i < 54; i++)
			if (i == 1) // the old man's task on level 0: kill target 3 (acceptDlg), no item target (putInDlg)
				o.b(1).u("Clear the field", "Defeat three red monsters for the old man.", "3", "", "The old man's thanks");
			else
				o.b(1).u("Mission " + i, "A task.", "", "", "");
		return o.bytes();
	}

	/** game.script.Script.loadOptionDlgData: choice dialogs. */
	static byte[] choice() throws IOException
	{
		return new Bin().s(1).u("Will you help me?").b(2).u("Yes", "No").bytes();
	}

	/** A script group: its conditions and its conducts (byte code of Script.java). */
	static void group(Bin o, int[] conditions, int[] conducts) throws IOException
	{
		// Counts are shorts but each condition or conduct value is one byte, so operands above 255
		// go through sh().
		o.s(conditions.length);
		for (int c : conditions)
			o.b(c);
		o.s(conducts.length);
		for (int c : conducts)
			o.b(c);
	}

	static final int TALK = 4, TOUCH = 3, ASKED = 110; // ASKED: variable 110, the old man's question is open

	/** Condition/conduct operands: a short as two bytes. */
	static int[] sh(int v)
	{
		// The high byte comes first, so -1 gives 0xff, 0xff.
		return new int[] { v >> 8 & 0xff, v & 0xff };
	}

	static int[] cat(int[]... parts)
	{
		return java.util.Arrays.stream(parts).flatMapToInt(java.util.Arrays::stream).toArray();
	}

	/** DIALOG in a box (type 1) said by actor, no face. */
	static int[] say(int actor, int text)
	{
		return cat(new int[] { 0, 1 }, sh(actor), new int[] { 0 }, sh(-1), sh(text));
	}

	/** A level's dialog texts, each with no signs. */
	static void texts(Bin o, String... texts) throws IOException
	{
		o.s(texts.length);
		for (String t : texts)
			o.u(t).s(0);
	}

	static int[] mission(int m, int op, int value)
	{
		return cat(new int[] { 2 }, sh(m), new int[] { op }, sh(value));
	}

	static int[] scene(int level, int x, int y, int dir)
	{
		return cat(new int[] { 6, level }, sh(x), sh(y), new int[] { dir });
	}

	/**
	 * game.script.Script.loadScript. Level 0: script 0 is the old man's (actor 5): he asks choice 0; "yes" gives
	 * mission 1 (kill 3 monsters), "no" only answers; once the kills are counted (99) talking hands it in (100).
	 * Script 1 (actor 8) and level 1's script 0 (actor 3) are the exits between the two levels.
	 */
	static byte[] script() throws IOException
	{
		Bin o = new Bin();
		List<byte[]> levels = new ArrayList<>();
		Bin l0 = new Bin();
		// Level 0 has 2 + 8 = 10 scripts: the old man's, the exit's, then one per dealer.
		l0.s(SHOP_SCRIPT0 + DEALERS_L0.length);
		// The group count must match the number of group() calls that follow.
		l0.b(6);
		// handed in: the areas open (21 AREA main 0, free 1) and the region select form (20 FORM frame 4)
		group(l0, cat(mission(1, 0, 99), new int[] { TALK }),
				cat(say(5, 4), new int[] { 4 }, sh(1), sh(100), new int[] { 21, 0, 0, 21, 1, 1, 20, 4, 0 }));
		group(l0, cat(mission(1, 0, 100), new int[] { TALK }), new int[] { 20, 4, 0 });
		group(l0, cat(mission(1, 0, 1), new int[] { TALK }), say(5, 5));
		group(l0, cat(new int[] { 0 }, sh(ASKED), new int[] { 0 }, sh(1), new int[] { 1, 0, 0 }),
				cat(new int[] { 2 }, sh(ASKED), sh(0), new int[] { 4 }, sh(1), sh(1), say(5, 2)));
		group(l0, cat(new int[] { 0 }, sh(ASKED), new int[] { 0 }, sh(1), new int[] { 1, 0, 1 }),
				cat(new int[] { 2 }, sh(ASKED), sh(0), say(5, 3)));
		group(l0, cat(mission(1, 0, 0), new int[] { TALK }), cat(say(5, 1), new int[] { 1, 0, 2 }, sh(ASKED), sh(1)));
		l0.b(1);
		// The hero lands at x 96, just right of level 1's exit box (x 16..64). Level 1 sends him
		// to x 400, just left of level 0's exit (440..496), so neither arrival lies inside an exit
		// box.
		group(l0, new int[] { TOUCH }, scene(1, 96, 160, 1));
		shopScripts(l0); // scripts 2..: the dealers
		// Index n here is the text say(5, n) shows: 1 the question, 2 after yes, 3 after no, 4 the
		// thanks, 5 the reminder. Reordering this list changes which line he says.
		texts(l0, "...", "Old man: Monsters roam this field. Will you help me?", "Defeat three red monsters, then come back.",
				"Come back when you are ready.", "Thank you, hero! The field is safe again.", "Defeat the red monsters, please.");
		levels.add(l0.bytes());
		Bin l1 = new Bin();
		l1.s(1).b(1);
		group(l1, new int[] { TOUCH }, scene(0, 400, 160, 0));
		texts(l1, "...");
		levels.add(l1.bytes());
		// Levels 2..14 have no scripts and one text "...", giving the same bytes as texts(o,
		// "...") after a zero count.
		for (int lv = 2; lv < LEVELS - 1; lv++)
			levels.add(new Bin().s(0).s(1).u("...").s(0).bytes());
		Bin l15 = new Bin(); // the town elder: TALK -> 22 ROLE (role select)
		l15.s(1).b(1);
		group(l15, new int[] { TALK }, new int[] { 22 });
		texts(l15, "...");
		levels.add(l15.bytes());
		// There are 16 blocks (l0, l1, thirteen empty ones and l15), matching LEVELS.
		o.s(LEVELS);
		offsetTable(o, levels);
		return o.bytes();
	}

	/** game.object.CFlyerData: one transmitter firing group 0, a bullet of animation 0 action 1. */
	static byte[] flyer() throws IOException
	{
		Bin o = new Bin();
		o.s(1).s(1).s(1, 0);
		o.s(1).s(1).s(13).s(0, ANI_UI, 1, 0, 0, 4, -1, 0, 0, 0, 0, 0, 0);
		return o.bytes();
	}

	// ---------------------------------------------------------------- images

	static BufferedImage img(int w, int h, int rgb)
	{
		BufferedImage i = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		fill(i, 0, 0, w, h, rgb);
		return i;
	}

	static void fill(BufferedImage i, int x, int y, int w, int h, int rgb)
	{
		// Colour 0 writes a transparent pixel and any other value an opaque one, so fill cannot
		// paint black, though text() can.
		for (int yy = y; yy < y + h; yy++)
			for (int xx = x; xx < x + w; xx++)
				i.setRGB(xx, yy, rgb == 0 ? 0 : 0xff000000 | rgb);
	}

	/** Draws text with the font.bin glyphs (6 px per ASCII character, 12 px high). */
	static BufferedImage text(BufferedImage i, String s, int x, int y, int rgb)
	{
		for (char c : s.toCharArray())
		{
			// A character missing from glyphs gives null here and a NullPointerException below.
			// Labels may only use ASCII 32..126 and the characters of CJK.
			byte[] g = glyphs.get(c);
			int w = c < 127 ? 6 : 12;
			// Only the right and bottom edges are checked. Keep a label within w / 6 characters of
			// its image, since a negative x makes setRGB throw.
			for (int yy = 0; yy < 12; yy++)
				for (int xx = 0; xx < w; xx++)
					if ((g[2 * yy + xx / 8] & 0x80 >> (xx & 7)) != 0 && x + xx < i.getWidth() && y + yy < i.getHeight())
						i.setRGB(x + xx, y + yy, 0xff000000 | rgb);
			x += w;
		}
		return i;
	}

	static BufferedImage label(int w, int h, int bg, String s, int fg)
	{
		return text(img(w, h, bg), s, (w - 6 * s.length()) / 2, (h - 12) / 2 + 1, fg);
	}

	// 3x5 digits for the small number strips: 5 rows of 3 bits each
	static final int[] DIGITS = { 0x7b6f, 0x2c97, 0x73e7, 0x73cf, 0x5bc9, 0x79cf, 0x79ef, 0x7249, 0x7bef, 0x7bcf };

	static void digit(BufferedImage i, int d, int x, int y, int rgb)
	{
		// Bit 14 is the top-left pixel. Each row takes 3 bits, with the highest bit for the left
		// column.
		for (int r = 0; r < 5; r++)
			for (int c = 0; c < 3; c++)
				if ((DIGITS[d] >> (14 - 3 * r - c) & 1) != 0)
					i.setRGB(x + c, y + r, 0xff000000 | rgb);
	}

	static void png(String name, BufferedImage i) throws IOException
	{
		ImageIO.write(i, "png", new File(OUT + name + ".png"));
	}

	static void images() throws IOException
	{
		// number strips: six slices (y 0, 5, 10, 15 h7, 22, 27 h7), 10 digits of 5 px
		int[] sliceY = { 0, 5, 10, 16, 22, 28 }, sliceRgb = { 0xffffff, 0xffe040, 0xff4040, 0x40ff40, 0x40e0ff, 0xff9020 };
		BufferedImage num = img(50, 34, 0), slash = img(5, 32, 0);
		for (int s = 0; s < 6; s++)
		{
			// Digits are 3 px wide in 5-px cells starting at x 5d + 1. In the two 7-high slices
			// (from 15 and 27), they sit one row down, at 16 and 28.
			for (int d = 0; d < 10; d++)
				digit(num, d, 5 * d + 1, sliceY[s], sliceRgb[s]);
			// Each slash is a 5-px diagonal from (4, top) down to (0, top + 4), at the slice tops
			// 0, 5, 10, 15, 22 and 27.
			for (int k = 0; k < 5; k++)
				slash.setRGB(4 - k, (s < 3 ? 5 * s : s == 3 ? 15 : s == 4 ? 22 : 27) + k, 0xff000000 | sliceRgb[s]);
		}
		png("num_1", num);
		png("num_2", slash);
		png("percent", text(img(6, 12, 0), "%", 0, 0, 0xffffff));
		png("border", img(47, 22, BUTTON));
		png("border2", img(24, 16, 0xf0f0f0));
		png("note", label(12, 12, GOODS, "!", 0));
		png("HP", img(100, 6, 0xe03030));
		png("MP", img(100, 6, 0x3060ff));
		png("EXP", img(150, 4, 0xffe040));
		png("SP", img(6, 40, 0x40c040));
		png("logo_1", label(160, 40, PANEL, "GAME 122", TEXT));
		png("logo_2", label(160, 16, 0, "placeholder art", TEXT));
		png("logo_3", label(160, 16, 0, "logo 3", TEXT));
		png("logo", label(400, 240, 0x101828, "LOGO", TEXT));
		png("touch", label(130, 14, 0, "Touch to continue", SELECT));
		BufferedImage fly = img(24, 13, 0);
		fill(fly, 3, 4, 6, 5, 0xf0ff60);
		fill(fly, 16, 3, 4, 7, 0xc0ff40);
		png("firefly", fly);
		png("firefly2", fly);
		png("cloud", img(64, 24, 0xe0e8f0));
		BufferedImage music = img(85, 58, PANEL);
		text(music, "ON", 10, 15, TEXT);
		text(music, "OFF", 45, 15, TEXT);
		png("music", music);
		String[] items = { "New Game", "Continue", "Options", "About" };
		BufferedImage mm1 = img(80, 80, 0), mm2 = img(60, 64, 0);
		for (int k = 0; k < 4; k++)
		{
			fill(mm1, 0, 20 * k, 80, 20, SELECT);
			text(mm1, items[k], (80 - 6 * items[k].length()) / 2, 20 * k + 4, 0);
			text(mm2, items[k], (60 - 6 * items[k].length()) / 2, 16 * k + 2, 0xa0a0a0);
		}
		png("MM_1", mm1);
		png("MM_2", mm2);
		png("xuanzhong", img(12, 12, SELECT));
		BufferedImage help = img(400, 240, 0x101828);
		String[] lines = { "HELP", "", "Arrow keys or the pad: move", "OK or the ATK button: attack",
				"Menu key: game menu", "Back key: leave the game" }; // the game draws "touch" below them
		for (int k = 0; k < lines.length; k++)
			text(help, lines[k], 40, 24 + 16 * k, TEXT);
		png("help", help);
		png("beijing", img(400, 240, 0x182038));
		png("timeout", label(400, 30, PANEL, "PAUSED - touch to resume", TEXT));
		png("gift1", label(24, 24, 0xe040a0, "G", TEXT));
		png("gift2", label(24, 24, 0xff80c0, "G", 0));
		BufferedImage lv1 = img(8, 5, 0); // "LV" in 3x5 pixels
		fill(lv1, 0, 0, 1, 5, SELECT);
		fill(lv1, 0, 4, 3, 1, SELECT);
		fill(lv1, 4, 0, 1, 4, SELECT);
		fill(lv1, 6, 0, 1, 4, SELECT);
		fill(lv1, 5, 4, 1, 1, SELECT);
		png("lv1", lv1);
		BufferedImage lv2 = img(40, 5, 0), lv = img(40, 5, 0);
		for (int d = 0; d < 10; d++)
		{
			digit(lv2, d, 4 * d, 0, SELECT);
			digit(lv, d, 4 * d, 0, TEXT);
		}
		png("lv2", lv2);
		png("Lv", lv);
		png("huadong", img(6, 16, SELECT));
		png("bossHp", img(80, 24, 0xc02020));
		png("dialogCover", img(40, 40, 0x101010));
		png("skip", label(36, 14, PANEL, "SKIP", TEXT));
		png("zuangshi", label(16, 16, 0x40e0ff, "*", 0));
		png("male", label(60, 80, HERO, "Rasner", TEXT));
		png("famale", label(60, 80, 0xe060c0, "Ariel", TEXT));
		png("sm/0", img(32, 20, FLOOR));
		png("recommend1", label(120, 24, BUTTON, "More games 1", TEXT));
		png("recommend2", label(120, 24, BUTTON, "More games 2", TEXT));
		png("guangbo", label(200, 14, PANEL, "News", TEXT));
		for (String n : new String[] { "male", "famale" })
		{
			// This reads PNGs written earlier in this method, so it must stay after them. Each
			// .bin is a 4-byte length followed by the appended PNG bytes.
			byte[] p = Files.readAllBytes(new File(OUT + n + ".png").toPath());
			save(n + ".bin", new Bin().i(p.length).bytes());
			Files.write(new File(OUT + n + ".bin").toPath(), p, java.nio.file.StandardOpenOption.APPEND);
		}
	}

	// ---------------------------------------------------------------- sounds

	static void sounds() throws IOException
	{
		// 0.1 s of silence, 8 kHz 8-bit mono PCM
		Bin w = new Bin();
		int n = 800;
		w.writeBytes("RIFF");
		// WAV numbers are little-endian, so each is byte-reversed from DataOutputStream's order.
		// 36 + n is the RIFF size: the 44-byte header less its first 8 bytes, plus the samples.
		w.writeInt(Integer.reverseBytes(36 + n));
		w.writeBytes("WAVEfmt ");
		w.writeInt(Integer.reverseBytes(16));
		w.writeShort(Short.reverseBytes((short) 1));
		w.writeShort(Short.reverseBytes((short) 1));
		w.writeInt(Integer.reverseBytes(8000));
		// The byte rate of 8000 is 8000 samples x 1 channel x 1 byte, and the block align is 1.
		w.writeInt(Integer.reverseBytes(8000));
		w.writeShort(Short.reverseBytes((short) 1));
		w.writeShort(Short.reverseBytes((short) 8));
		w.writeBytes("data");
		w.writeInt(Integer.reverseBytes(n));
		// 8-bit PCM is unsigned, so 0x80 is the zero level. 800 samples at 8000 Hz last 0.1 s.
		for (int k = 0; k < n; k++)
			w.b(0x80);
		// Every sound name gets the same bytes.
		for (String s : new String[] { "a1", "a2", "a3", "a4", "ac", "am", "hurt", "skill", "sprint", "levup", "dialog" })
			save("sound/" + s + ".wav", w.bytes());
		// MIDI format 0, one track: a program change, then end of track after one beat
		Bin m = new Bin();
		m.writeBytes("MThd");
		// The header length is 6: format 0, one track, 96 ticks per quarter note.
		m.i(6).s(0, 1, 96);
		m.writeBytes("MTrk");
		// The track has 7 bytes: at delta 0 a program change to 0 (0xc0, 0), then after delta 0x60
		// (96 ticks, one beat) the end-of-track meta event.
		m.i(7).b(0, 0xc0, 0, 0x60, 0xff, 0x2f, 0);
		save("sound/0.mid", m.bytes());
	}
}
