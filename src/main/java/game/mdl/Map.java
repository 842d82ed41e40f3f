/*
 * Loads one level's tile map from map.bin, keeps its ground, build and terrain layers in the
 * static curMap, and draws the ground layer on a 400×240 screen. loadLevel reads the map block,
 * then the MapItem and BuildItem tables it points to, and then compares the MLG set the new level
 * needs with the one already loaded, destroying MLGs that are no longer needed and reading only
 * the missing ones into the static mapMLGs. paint either draws the visible tiles directly or keeps
 * a wrap-around buffer image that updateBuffer refreshes only where new tiles came into view, then
 * copies it to the screen in up to four pieces. init must run before curMap is used, and loadLevel
 * must run before painting or collision queries.
 */
package game.mdl;

import game.CGame;
import game.util.Tools;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lt.melvinor.GRAS;

/**
 * 地图类
 * 地图数据分3层：MAP层（背景）、BUILD层（建筑）、DATA层（地形）
 *  MAP层和BUILD层存放数据块ID，再映射到实际的模块；DATA层直接存放地形值，用于碰撞判定。
 */
public class Map {

	// 标志值
	public static final byte MAP_LAYER_NONE_DATA = -1, MAP_LAYER_DATA_NONE_DATA = 0, MAP_LAYER_GROUND = 0, MAP_LAYER_BUILD = 1, MAP_LAYER_DATA = 2;

	/**
	 * One byte per tile in row-major order. -1 means an empty tile; any other value is read as an
	 * unsigned index into mi_itemData pairs.
	 */
	public byte[] groundData;

	public byte[] buildData;

	/**
	 * Terrain values per tile, read by isCollision: 0 is free, 1 blocks standing and passing, 2
	 * blocks standing only, 7 is water.
	 */
	public byte[] phyData;

	// 碰撞检测返回值
	/** 不可站立 */
	public static final byte COLLISION_CANT_STAND = 1;
	/** 不可穿过 */
	public static final byte COLLISION_CANT_THROUGH = 1 << 1;
	/** 此处涉水 */
	public static final byte COLLISION_THIS_IS_WATER = 1 << 2;
	/** 此处是高台 */
	public static final byte COLLISION_THIS_IS_HEYE = 1 << 3;

	/** 物理格子包含碰撞 */
	public static final byte CELL_TYPE_COLLISION_NO_THROUGH = 1;
	/**
	 * Equals 2, the terrain value that isCollision maps to COLLISION_CANT_STAND only.
	 */
	public static final byte CELL_TYPE_COLLISION_THROUGH = CELL_TYPE_COLLISION_NO_THROUGH << 1;
	/**
	 * Equals 7, the terrain value that isCollision maps to COLLISION_THIS_IS_WATER.
	 */
	public static final byte CELL_TYPE_WATER = CELL_TYPE_COLLISION_NO_THROUGH + 6;

	public short widthByTile;

	public short heightByTile;

	/**
	 * Map size in pixels, derived in loadLevel as tile count times cell size.
	 */
	public short width;

	public short height;

	public byte cellWidth;

	public byte cellHeight;

	/**
	 * Selects which MapItem block of map.bin this level uses; buildItemIndex does the same for
	 * BuildItem blocks.
	 */
	private byte mapItemIndex;

	private byte buildItemIndex;

	/**
	 * Pairs of [MLG id, module id]; mi_itemData entries point to a pair by its index.
	 */
	private byte[] mi_moduleData;

	/**
	 * Pairs of [mi_moduleData pair index, flip flag]; a groundData value selects one pair.
	 */
	private byte[] mi_itemData;

	private byte[] bi_moduleData;

	private byte[] bi_itemData;

	private byte mi_mlgCount;

	/**
	 * Global MLG ids used by the ground items; each id also sets a bit in the new-level MLG bitset
	 * during loadLevel.
	 */
	private short[] mi_mlgs;

	private short[][] mi_moduleIDs;

	private byte bi_mlgCount;

	private short[] bi_mlgs;

	private short[][] bi_moduleIDs;

	/**
	 * Shared across levels and indexed by global MLG id, so an MLG used by two levels in a row
	 * stays loaded.
	 */
	public static ContractionMLG[] mapMLGs;

	/**
	 * Bitset of the MLGs currently in mapMLGs, 64 ids per long: id 70 is word 70/64 = 1, bit 70%64
	 * = 6. A null value means nothing is loaded yet.
	 */
	private static long[] mlgFlag;

	/**
	 * 当前地图, 由init创建
	 */
	public static Map curMap;

	public static byte current_map;

	/**
	 * Must run before loadLevel or any static accessor, since every static method reads curMap.
	 */
	public static void init() {
		curMap = new Map();
	}
	
	//---------------地图绘制相关------------------------------------------
	private static int startRow, endRow, startCol, endCol, offsetX, offsetY;
	
	/**
	 * Columns drawn per frame: ceil(screen width / cell width) + 1, set by initMap.
	 */
	private static byte screenWidthByTile;

	private static byte screenHeightByTile;
	
	private static void drawGroundLevel( Graphics g, int startRow, int endRow, int startCol, int endCol ) {
		// Rows and columns outside the map are skipped, so the camera may start at negative tile
		// coordinates.
		for ( int i = startRow; i < endRow; i++ ) {

			if ( i < 0 ) continue;
			if ( i >= curMap.heightByTile ) break;

			int rowPosIndex = i * curMap.widthByTile;
			for ( int j = startCol; j < endCol; j++ ) {

				if ( j < 0 ) continue;
				if ( j >= curMap.widthByTile ) break;

				int tmp = curMap.groundData[ rowPosIndex + j ];
				// Masks to 0..255 so raw bytes -128..-2 become item indices 128..254, while -1
				// stays the empty marker.
				if ( tmp != -1 ) tmp &= 0xFF;

				// Position relative to the first visible tile plus the negative sub-tile offset
				// from paint, so partly scrolled tiles are clipped at the screen edge.
				int tmpX0 = getX_ByPix( j - startCol ) + offsetX;
				int tmpY0 = getY_ByPix( i - startRow ) + offsetY;

				if ( tmp > -1 ) {
					// First byte of the item pair selects a module pair, the second is the flip
					// flag passed on to drawModule.
					int flip = curMap.mi_itemData[ tmp << 1 ];
					int flip2 = curMap.mi_itemData[ ( tmp << 1 ) + 1 ];

					int tmpFlipID = flip << 1;
					int mlgID = curMap.mi_moduleData[ tmpFlipID++ ];
					int moduleID = curMap.mi_moduleData[ tmpFlipID ];

					mapMLGs[ mlgID ].drawModule( g, moduleID, tmpX0, tmpY0, Graphics.LEFT | Graphics.TOP, flip2 );
				}

			}
		}
	}
	
	private static void drawBuild(Graphics g,int x,int y,int buildID){
	}
	
	public static void drawBuildLevel(Graphics g){
	}
	
	//---------------------------------------------------------------

	/**
	 * 加载关卡地图
	 * @param index  要加载地图的 ID
	 */
	public void loadLevel( byte index ) {
		// Frees the previous level's tile layers first; MLGs are kept so they can be reused when
		// the new level shares them.
		releaseCurMap();

		try {
			// Sized once for all mapMLGCount ids, e.g. 100 MLGs need 100/64 + 1 = 2 longs.
			if( mlgFlag == null )
				mlgFlag = new long[ CGame.mapMLGCount / 64 + 1 ];

			// Collects the MLG ids that the new level's MapItem and BuildItem blocks ask for.
			long[] tmp_mlgFlag = new long[ mlgFlag.length ];
			
			long[] mlgFlag_res = new long[ mlgFlag.length ];
			long[] mlgFlag_load = new long[ mlgFlag.length ];

			DataInputStream dis = Tools.getFileStream( "map.bin" );

			//地图索引
			int fileCount = dis.readByte();

			int[] offset = new int[ fileCount + 1 ];
			for ( int i = 0; i < offset.length; i++ ) {
				offset[ i ] = dis.readInt();
			}

			int filema_count = dis.readByte();

			int[] offset_filema = new int[ filema_count + 1 ];
			for ( int i = 0; i < offset_filema.length; i++ ) {
				offset_filema[ i ] = dis.readInt();
			}

			// Offsets are relative to the end of the offset table, so skipping
			// offset_filema[index] lands on the requested map block.
			dis.skip( offset_filema[ index ] );

			//地图
			widthByTile = dis.readShort();
			heightByTile = dis.readShort();

			cellWidth = dis.readByte();
			cellHeight = dis.readByte();

			width = ( short ) ( widthByTile * cellWidth );
			height = ( short ) ( heightByTile * cellHeight );

			mapItemIndex = dis.readByte();
			buildItemIndex = dis.readByte();

			// All three layers hold one byte per tile and share the same size, which setLayer
			// relies on when it bounds-checks against groundData.
			groundData = new byte[ widthByTile * heightByTile ];
			GRAS.read( dis, groundData );

			buildData = new byte[ widthByTile * heightByTile ];
			GRAS.read( dis, buildData );

			phyData = new byte[ widthByTile * heightByTile ];
			GRAS.read( dis, phyData );
			
			// Reading map index ends at offset_filema[index + 1]; skipping the rest of the map
			// section puts the stream at the MapItem table.
			dis.skip( offset_filema[ filema_count ] - offset_filema[ index + 1 ] );

			//MapItem数据
			int mapItem_count = dis.readByte() & 0xFF;

			int[] offset_mapItem = new int[ mapItem_count + 1 ];
			for ( int i = 0; i < offset_mapItem.length; i++ )
				offset_mapItem[ i ] = dis.readInt();

			// mapItemIndex was just read from the map block, so the MapItem table is chosen by the
			// map itself.
			dis.skip( offset_mapItem[ mapItemIndex ] );

			//MLG数据
			mi_mlgCount = dis.readByte();

			mi_mlgs = new short[ mi_mlgCount ];
			mi_moduleIDs = new short[ mi_mlgCount ][];

			for ( int i = 0; i < mi_mlgCount; i++ ) {
				mi_mlgs[ i ] = dis.readShort();
				tmp_mlgFlag[ mi_mlgs[ i ] / 64 ] |= 1L << mi_mlgs[ i ] % 64;
			}

			for ( int i = 0; i < mi_mlgCount; i++ ) {
				int moduleCount = dis.readShort();
				mi_moduleIDs[ i ] = new short[ moduleCount ];

				for ( int j = 0; j < moduleCount; j++ )
					mi_moduleIDs[ i ][ j ] = dis.readShort();

			}

			//Module Data数据
			int moduleCount = dis.readByte() & 0xFF;

			mi_moduleData = new byte[ moduleCount << 1 ];
			GRAS.read( dis, mi_moduleData );

			//Item Data数据
			int itemCount = dis.readByte() & 0xFF;

			mi_itemData = new byte[ itemCount << 1 ];
			GRAS.read( dis, mi_itemData );

			// Skips the MapItem blocks after the chosen one, so the stream reaches the BuildItem
			// table.
			dis.skip( offset_mapItem[ mapItem_count ] - offset_mapItem[ mapItemIndex + 1 ] );

			//BuildItem数据
			int buildItem_count = dis.readByte() & 0xFF;

			int[] offset_buildItem = new int[ buildItem_count + 1 ];
			for ( int i = 0; i < offset_buildItem.length; i++ )
				offset_buildItem[ i ] = dis.readInt();

			dis.skip( offset_buildItem[ buildItemIndex ] );

			//MLG数据
			bi_mlgCount = dis.readByte();

			bi_mlgs = new short[ bi_mlgCount ];
			bi_moduleIDs = new short[ bi_mlgCount ][];

			for ( int i = 0; i < bi_mlgCount; i++ ) {
				bi_mlgs[ i ] = dis.readShort();
				tmp_mlgFlag[ bi_mlgs[ i ] / 64 ] |= 1L << bi_mlgs[ i ] % 64;
			}

			for ( int i = 0; i < bi_mlgCount; i++ ) {
				int moduleCount2 = dis.readShort();
				bi_moduleIDs[ i ] = new short[ moduleCount2 ];

				for ( int j = 0; j < moduleCount2; j++ )
					bi_moduleIDs[ i ][ j ] = dis.readShort();

			}

			//Module Data数据
			int moduleCount2 = dis.readByte() & 0xFF;

			bi_moduleData = new byte[ moduleCount2 << 1 ];
			GRAS.read( dis, bi_moduleData );

			//Item Data数据
			int itemCount2 = dis.readByte() & 0xFF;

			bi_itemData = new byte[ itemCount2 << 1 ];
			GRAS.read( dis, bi_itemData );
			
			// Leaves the stream at the MLG offset table that follows all BuildItem blocks.
			dis.skip( offset_buildItem[ buildItem_count ] - offset_buildItem[ buildItemIndex + 1 ] );
			
			int[] offset_mlg = new int[ CGame.mapMLGCount + 1 ];
			for ( int i = 0; i < offset_mlg.length; i++ )
				offset_mlg[ i ] = dis.readInt();
			
			// res holds ids loaded now but not needed, load holds ids needed but not loaded.
			// Example: loaded 0b0110, needed 0b0011: xor 0b0101, res 0b0100, load 0b0001, and
			// mlgFlag ends as 0b0011.
			for ( int i = 0; i < mlgFlag.length; i++ ) {
				mlgFlag_res[ i ] = ( mlgFlag[ i ] ^ tmp_mlgFlag[ i ] ) & mlgFlag[ i ];
				mlgFlag_load[ i ] = ( mlgFlag[ i ] ^ tmp_mlgFlag[ i ] ) & tmp_mlgFlag[ i ];
				
				mlgFlag[ i ] |= mlgFlag_load[ i ];
				mlgFlag[ i ] &= ~mlgFlag_res[ i ];
			}
			
			//释放MLG资源
			for ( int i = 0; i < CGame.mapMLGCount; i++ )
				if ( ( mlgFlag_res[ i / 64 ] & ( 1L << ( i % 64 ) ) ) != 0 )
					mapMLGs[ i ].destroy();

			//加载MLG资源
			for ( int i = 0; i < CGame.mapMLGCount; i++ )
				if ( ( mlgFlag_load[ i / 64 ] & ( 1L << ( i % 64 ) ) ) != 0 ) {
					// MLGs are read in id order, so the stream must stay in step: each read has to
					// consume exactly that MLG's bytes, and unread ones are skipped by their
					// offset difference.
					mapMLGs[ i ] = ContractionMLG.read( dis );
				} else {
					dis.skip( offset_mlg[ i + 1 ] - offset_mlg[ i ] );
				}
			
			dis.close();

		} catch ( Exception e ) {
			// On any read error the exception is only printed, and current_map and initMap below
			// still run with whatever was loaded.
			e.printStackTrace();
		}
		
		current_map=index;
		initMap();
	}

	private static boolean redraw;

	private static void initMap() {
		// With 16-pixel cells: 400/16 = 25 columns and 240/16 = 15 rows, plus one each for the
		// tile that a scrolled view straddles, giving 26 by 16.
		screenWidthByTile=(byte)( 400 / curMap.cellWidth );
		screenHeightByTile=(byte)( 240 / curMap.cellHeight );
		if ( 400 % curMap.cellWidth != 0 ) screenWidthByTile++;
		if ( 240 % curMap.cellHeight != 0 ) screenHeightByTile++;
		
		screenWidthByTile++;
		screenHeightByTile++;

		if ( MAP_USE_BUFFER ) {
			redraw = true;
			initBuffer();
		}
	}

	/**
	 * 取数据*
	 * @param layerID 图层ID(0-地图数据，1-建筑数据，2-数据层)
	 * @param x x坐标
	 * @param y y坐标
	 * @return 根据x，y坐标超找的数据所在的元素index
	 */
	public static byte getLayerData( byte layerID, int x, int y ) {
		// Row-major tile index computed from pixel coordinates; no bounds check is done here, so
		// coordinates outside the map can index past the layer arrays.
		int index = ( y / ( curMap.cellWidth ) ) * ( curMap.widthByTile ) + ( x / ( curMap.cellHeight ) );
		byte data = -1;

		//取地图数据
		switch ( layerID ) {
			case MAP_LAYER_GROUND:
				data = curMap.groundData[ index ];
				break;

			case MAP_LAYER_BUILD:
				data = curMap.buildData[ index ];
				break;

			case MAP_LAYER_DATA:
				data = curMap.phyData[ index ];
				break;
		}

		return data;
	}

	/**
	 * 设置数据*
	 * @param layerID 图层的ID（0-地图，1-建筑，2-数据）
	 * @param x X坐标
	 * @param y Y坐标
	 * @param value 作用于当前数据层的值
	 * @return 作用后的当前格子的索引
	 */
	public static short setLayerData( byte layerID, int x, int y, byte value ) {
		// Only ground and build values are range-checked; any value passes for the data layer.
		// With mi_itemData of 20 bytes, ground accepts values up to 9, and negative values such as
		// -1 always pass.
		if( layerID != MAP_LAYER_GROUND && layerID != MAP_LAYER_BUILD || value <= ( ( layerID == MAP_LAYER_GROUND ) ? curMap.mi_itemData.length >> 1 : curMap.bi_itemData.length ) - 1 ) {
			int index = ( y / ( curMap.cellWidth ) ) * ( curMap.widthByTile ) + ( x / ( curMap.cellHeight ) );
			// An index outside the map is silently ignored by setLayer, but it is still returned.
			setLayer( layerID, value, index );

			return ( short ) index;
		}

		String layerStr = ( layerID == MAP_LAYER_GROUND ) ? "MAP" : ( layerID == MAP_LAYER_BUILD ) ? "BUILD" : "DATA";
		System.out.println( "ERROR! setLayerData():value is invalid, exceed the max index, oprate \"" + layerStr + "\", value=" + value );

		return -1;
	}

	private static void setLayer( byte layerID, byte value, int index ) {
		// Checking against groundData alone covers all layers because all three have widthByTile *
		// heightByTile entries.
		if ( index < 0 || index >= curMap.groundData.length ) return;

		switch ( layerID ) {
			case MAP_LAYER_GROUND:
				curMap.groundData[ index ] = value;
				break;

			case MAP_LAYER_BUILD:
				curMap.buildData[ index ] = value;
				break;

			case MAP_LAYER_DATA:
				curMap.phyData[ index ] = value;
				break;
		}
	}

	/**
	 * Same as setLayerData but takes tile coordinates, so the index is simply y * widthByTile + x.
	 */
	public static short setLayerDataByGrid( byte layerID, int x, int y, byte value ) {
		int max = ( layerID == MAP_LAYER_GROUND ) ? curMap.mi_itemData.length >> 1 : ( layerID == MAP_LAYER_BUILD ) ? curMap.bi_itemData.length : 0;

		if( layerID != MAP_LAYER_DATA && value > max - 1 ) {
			String layerStr = ( layerID == MAP_LAYER_GROUND ) ? "MAP" : ( layerID == MAP_LAYER_BUILD ) ? "BUILD" : "DATA";
			System.out.println( "ERROR! setLayerData():value is invalid, exceed the max index, oprate \"" + layerStr + "\", value=" + value );

			return -1;
		} else {
			int index = ( y * curMap.widthByTile ) + x;
			setLayer( layerID, value, index );

			return ( short ) index;
		}
	}

	/**
	 * Writes by an index already computed, e.g. one returned by the other setters.
	 */
	public static short setLayerData( byte layerID, short index, byte value ) {
		int max = ( layerID == MAP_LAYER_GROUND ) ? curMap.mi_itemData.length >> 1 : ( layerID == MAP_LAYER_BUILD ) ? curMap.bi_itemData.length : 0;

		if( layerID != MAP_LAYER_DATA && value > max - 1 ) {
			String layerStr = ( layerID == MAP_LAYER_GROUND ) ? "MAP" : ( layerID == MAP_LAYER_BUILD ) ? "BUILD" : "DATA";
			System.out.println( "ERROR! setLayerData():value is invalid, exceed the max index, oprate \"" + layerStr + "\", value=" + value );

			return -1;
		} else {
			setLayer( layerID, value, index );

			return index;
		}
	}

	public static byte isCollision( short x, short y ) {
		int index = y / ( curMap.cellWidth ) * ( curMap.widthByTile ) + x / ( curMap.cellHeight );
		// Anything outside the map reports both blocking flags, so moving objects are held inside
		// the map.
		if ( index < 0 || index >= curMap.groundData.length ) return COLLISION_CANT_STAND | COLLISION_CANT_THROUGH;

		switch ( curMap.phyData[ index ] ) {
			case 0:
				return 0;
			case 1:
				return COLLISION_CANT_STAND | COLLISION_CANT_THROUGH;
			case 2:
				return COLLISION_CANT_STAND;

			case 7:
				return COLLISION_THIS_IS_WATER;

			default:
				return 0;
		}
	}

	/**
	 * 清理场景数据并释放场景资源
	 */
	public void destroy() {
		releaseCurMap();
		
		for ( int i = 0; i < CGame.mapMLGCount; i++ )
			if ( mapMLGs[ i ] != null )
				mapMLGs[ i ].destroy();
		mlgFlag = null;
	}

	/**
	 * Drops only per-level data and blacks out the buffer; mapMLGs and mlgFlag are kept for reuse
	 * by the next level.
	 */
	public void releaseCurMap() {
		groundData = null;
		buildData = null;
		phyData = null;

		mi_moduleData = null;
		mi_itemData = null;

		mi_mlgs = null;
		mi_moduleIDs = null;

		bi_moduleData = null;
		bi_itemData = null;

		bi_mlgs = null;
		bi_moduleIDs = null;

		clearBuffer();
		System.gc();
	}

	/**
	 * When true, paint goes through the wrap-around buffer instead of drawing every visible tile
	 * each frame.
	 */
	private static boolean MAP_USE_BUFFER = true;

	public static void paint( Graphics g, int camera_x, int camera_y ) {
		startRow = camera_y / curMap.cellHeight;
		startCol = camera_x / curMap.cellWidth;

		// End bounds are exclusive in drawGroundLevel, so this covers screenHeightByTile rows from
		// startRow.
		endRow = startRow + screenHeightByTile;
		endCol = startCol + screenWidthByTile;

		// Negative remainder of the camera inside its tile, e.g. camera_x 100 with 16-pixel cells
		// gives -4.
		offsetY = -( camera_y % curMap.cellHeight );
		offsetX = -( camera_x % curMap.cellWidth );
		
		if ( !MAP_USE_BUFFER ) {
			drawGroundLevel(g, startRow, endRow, startCol, endCol);
		}else{
			
			//按照当前视图的相对坐标 画图
			updateBuffer(camera_x, camera_y,redraw);
			redraw = false;
			
			// Tile (n,m) is always kept at (n*16 mod bW_Pix, m*16 mod bH_Pix), so the camera
			// position modulo the buffer size is where the view starts in the buffer.
			int x0 = camera_x % bW_Pix;
			int y0 = camera_y % bH_Pix;
			int x1 = ( camera_x  + 400 ) % bW_Pix;
			int y1 = ( camera_y  + 240 ) % bH_Pix;
			
			if ( x1 > x0 ) {
				if ( y1 > y0 ) {
					copyFromBackImage( g, x0, y0, 400, 240, CAMERA_LEFT, CAMERA_TOP );
				} else {
					copyFromBackImage( g, x0, y0, 400, 240 - y1, CAMERA_LEFT, CAMERA_TOP );
					copyFromBackImage( g, x0, 0, 400, y1, CAMERA_LEFT, CAMERA_TOP + 240 - y1 );
				}
			} else {
				if ( y1 > y0 ) {
					copyFromBackImage( g, x0, y0, 400 - x1, 240, CAMERA_LEFT, CAMERA_TOP );
					copyFromBackImage( g, 0, y0, x1, 240, CAMERA_LEFT + 400 - x1, CAMERA_TOP );
				} else {
					copyFromBackImage( g, x0, y0, 400 - x1, 240 - y1, CAMERA_LEFT, CAMERA_TOP );
					copyFromBackImage( g, x0, 0, 400 - x1, y1, CAMERA_LEFT, CAMERA_TOP + 240 - y1 );
					copyFromBackImage( g, 0, y0, x1, 240 - y1, CAMERA_LEFT + 400 - x1, CAMERA_TOP );
					copyFromBackImage( g, 0, 0, x1, y1, CAMERA_LEFT + 400 - x1, CAMERA_TOP + 240 - y1 );
				}
			}
		}
	}

	/** 上次绘制到缓冲区的格子范围 */
	private static int m_prevX0, m_prevY0, m_prevX1, m_prevY1;

	private static Graphics bg;

	private static Image buffer;

	/**
	 * Buffer size in pixels; 0 after destoryBuffer, which forces initBuffer to create a new image.
	 */
	private static short bW_Pix, bH_Pix;

	private static final short CAMERA_LEFT = 0, CAMERA_TOP = 0;
	
	public static void initBuffer() { // 初始化创建缓冲区图像
		short bw = 400, bh = 240;
		// A map smaller than the screen gets a buffer of exactly the map size, so wrapping never
		// applies on that axis.
		if ( 400 > curMap.width ) bw = curMap.width;
		else {
			if ( 400 % curMap.cellWidth == 0 ) bw += curMap.cellWidth;
			else bw = ( short ) ( ( 400 / curMap.cellWidth + 2 ) * curMap.cellWidth );
		}

		if ( 240 > curMap.height ) bh = curMap.height;
		else {
			// With 16-pixel cells the buffer becomes 240 + 32 = 272 pixels, i.e. 17 rows, matching
			// the 17 rows updateBuffer keeps.
			if ( 240 % curMap.cellHeight == 0 ) bh += curMap.cellHeight * 2;
			else bh = ( short ) ( ( 240 / curMap.cellHeight + 2 ) * curMap.cellHeight );
		}
		// The image is reused when the size is unchanged, so levels with the same cell size do not
		// allocate a new buffer.
		if ( bw != bW_Pix || bh != bH_Pix ) {
			bW_Pix = bw;
			bH_Pix = bh;
			// 重新创建缓冲区图像
			buffer = null;
			buffer = Image.createImage( bW_Pix, bH_Pix );
			bg = buffer.getGraphics();
		}
	}

	public static void clearBuffer() { // 清空缓冲区
		// Does nothing before initBuffer has created the image.
		if ( bg == null ) return;
		bg.setColor( 0 );
		bg.fillRect( 0, 0, buffer.getWidth(), buffer.getHeight() );
	}

	public static void destoryBuffer() {
		bg = null;
		buffer = null;
		bW_Pix = 0;
		bH_Pix = 0;
	}

	public static void updateBuffer( int cameraX, int cameraY, boolean redraw ) {
		if ( MAP_USE_BUFFER ) {
			int startX = getX_ByCell( cameraX );
			// Inclusive column range: with 16-pixel cells (400 + 15) >> 4 = 25, so 26 columns are
			// kept, filling the 416-pixel buffer.
			int endX = startX + getX_ByCell( 400 + curMap.cellWidth - 1 );
			int startY = getY_ByCell( cameraY );
			int endY = getY_ByCell( 240 ) + startY + 1;

			if ( redraw ) {
				drawBuffer( startX, startY, endX, endY );

				m_prevX0 = startX;
				m_prevY0 = startY;
				m_prevX1 = endX;
				m_prevY1 = endY;
			} else {
				// Only the strip of columns that came into view is drawn, over the full new row
				// range; it overwrites the ring slots of the columns that left the view.
				if ( m_prevX0 != startX || m_prevX1 != endX ) {
					int tmpLeft, tmpRight;
					if (m_prevX0<startX) {
						tmpLeft=m_prevX1+1;
						tmpRight=endX;
					}else{
						tmpLeft=startX;
						tmpRight=m_prevX0-1;
					}
					
					drawBuffer( tmpLeft, startY, tmpRight, endY );
					m_prevX0 = startX;
					m_prevX1 = endX;
				}

				// Runs after the column update so newly exposed rows are drawn across the already
				// updated column range.
				if ( m_prevY0 != startY || m_prevY1 != endY ) {
					
					int tmpTop,tmpBottom;
					
					if (m_prevY0<startY) {
						tmpTop=m_prevY1+1;
						tmpBottom=endY;
					}else{
						tmpTop=startY;
						tmpBottom=m_prevY0-1;
					}
					
					drawBuffer( startX, tmpTop, endX, tmpBottom);
					m_prevY0 = startY;
					m_prevY1 = endY;
				}
			}
		}
	}

	/**
	 * Bounds are inclusive and clamped to the map, so callers may pass ranges past the edges.
	 */
	private static void drawBuffer( int tileX0, int tileY0, int tileX1, int tileY1 ) {
		if ( tileX0 < 0 ) tileX0 = 0;
		if ( tileY0 < 0 ) tileY0 = 0;

		if ( tileX1 >= curMap.widthByTile ) tileX1 = curMap.widthByTile - 1;
		if ( tileY1 >= curMap.heightByTile ) tileY1 = curMap.heightByTile - 1;

		// Starting positions are taken modulo the buffer size and wrap as the loops advance,
		// keeping each tile at its fixed ring slot.
		int y = getY_ByPix( tileY0 ) % bH_Pix;// 从这个位置行开始画

		for ( int m = tileY0; m <= tileY1; m++ ) {
			int x = getX_ByPix( tileX0 ) % bW_Pix;// 每行中的从个位置开始画

			for ( int n = tileX0; n <= tileX1; n++ ) {
				int tmp = curMap.groundData[ curMap.widthByTile * m + n ];
				if ( tmp != -1 ) tmp &= 0xFF;

				if ( tmp > -1 ) {
					int flip = curMap.mi_itemData[ tmp << 1 ] & 0xFF;
					int flip2 = curMap.mi_itemData[ ( tmp << 1 ) + 1 ];

					int tmpFlipID = flip << 1;
					int mlgID = curMap.mi_moduleData[ tmpFlipID++ ];
					int moduleID = curMap.mi_moduleData[ tmpFlipID ] & 0xFF;

					// Draws into the buffer's graphics, not the screen, so the tile stays there
					// until its slot is overwritten.
					mapMLGs[ mlgID ].drawModule( bg, moduleID, x, y, Graphics.LEFT | Graphics.TOP, flip2 );
				}

				x += curMap.cellWidth;// 到下一列
				if ( x >= bW_Pix ) x -= bW_Pix;
			}

			y += curMap.cellHeight;// 到下一行
			if ( y >= bH_Pix ) y -= bH_Pix;
		}
	}

	private static void copyFromBackImage( Graphics g, int modX, int modY, int w, int h, int screenX, int screenY ) {
		Tools.setClip( g, screenX, screenY, w, h );
		// The whole buffer is drawn shifted so buffer pixel (modX, modY) lands at (screenX,
		// screenY), and the clip keeps only the w by h part.
		g.drawImage( buffer, screenX - modX, screenY - modY, Graphics.TOP | Graphics.LEFT );
		// Restores the full 400×240 clip so later drawing is not limited to the last copied piece.
		Tools.setClip( g, 0, 0, 400,240 );//clip还原
	}

	public static Map getCurrent() {
		return curMap;
	}

	public static int getMapWidth() {
		return curMap.width;
	}

	public static int getMapHeight() {
		return curMap.height;
	}

	public static int getCellWidth() {
		return curMap.cellWidth;
	}

	public static int getCellHeight() {
		return curMap.cellHeight;
	}

	/**
	 * Makes the next paint repaint the whole visible range into the buffer instead of only new
	 * strips.
	 */
	public static void redrawMap() {
		redraw = true;
	}
	
	/**
	 * Shifting by 4 multiplies by 16, e.g. tile 3 maps to pixel 48; the shift does not read
	 * cellWidth.
	 */
	private static int getX_ByPix(int x_cell){
		return x_cell<<4;
	}
	
	private static int getY_ByPix(int y_cell){
		return y_cell<<4;
	}
	
	/**
	 * Shifting right by 4 divides by 16 and rounds toward negative infinity, e.g. pixel 47 gives
	 * tile 2.
	 */
	private static int getX_ByCell(int x_pix){
		return x_pix>>4;
	}
	
	private static int getY_ByCell(int y_pix){
		return y_pix>>4;
	}
}
