/*
 * Constants shared by game actors: index layouts for the per-actor property array and the AI/data
 * table, action, state and direction ids, bit flags, and tables that turn a state into animation
 * ids for enemies and the hero. As fields of an interface each one is implicitly public static
 * final, so any class implementing dActor can use them unqualified. Several groups reuse the same
 * numbers with different meanings per actor kind, so an index or state id only makes sense
 * together with the kind of actor or table it is applied to.
 */
package game.object;

public interface dActor {
	
	// index of properties table
	public static final byte PRO_CUR_HP = 0;
	/**
	 * Together with PRO_CUR_HP, indices 0 to 14 are the slots common to every actor property
	 * array; PRO_SPEED at 14 is the last shared slot.
	 */
	public static final byte PRO_MAX_HP = 1;
	public static final byte PRO_CUR_MP = 2;
	public static final byte PRO_MAX_MP = 3;
	public static final byte PRO_PHY_ATT = 4;
	public static final byte PRO_PHY_DEF = 5;
	public static final byte PRO_MAGIC_ATT = 6;
	public static final byte PRO_MAGIC_DEF = 7;
	public static final byte PRO_CRI_RATE = 8;
	public static final byte PRO_DOD_RATE = 9;
	public static final byte PRO_HIT_RATE = 10;
	public static final byte PRO_OBJ_EXP = 11;
	public static final byte PRO_LEVEL = 12;
	public static final byte PRO_TYPE = 13;
	public static final byte PRO_SPEED = 14;
	
	// only for player
	public static final byte PRO_HERO_CUR_EXP = 15;
	/**
	 * Hero-only slots run from 15 to 24, so PRO_LEN_HERO of 25 is one past the last index and is
	 * the size a hero array needs.
	 */
	public static final byte PRO_HERO_SKILL_EXP = 16;
	public static final byte PRO_HERO_STRENGTH = 17;
	public static final byte PRO_HERO_INTELLECT = 18;
	public static final byte PRO_HERO_AGILITY = 19;
	public static final byte PRO_HERO_STAMINA = 20;
	public static final byte PRO_HERO_PRECISION = 21;
	public static final byte PRO_HERO_POINT = 22;
	public static final byte PRO_HERO_CUR_SP = 23;
	public static final byte PRO_HERO_MAX_SP = 24;
	public static final byte PRO_LEN_HERO = 25;
	// only for pet
	public static final byte PRO_PET_CUR_EXP = 16;
	/**
	 * Pet slots reuse 15 to 19 with other meanings (15 is the pet icon id, not hero experience),
	 * so the same index reads differently in a pet array and a hero array.
	 */
	public static final byte PRO_PET_SKILL_EXP = 17;
	public static final byte PRO_PET_SKILL_POINT = 18;
	public static final byte PRO_PET_OWNER_INTIMACY = 19; // 1 - 100
	public static final byte PRO_PET_ICONID = 15;
	
	/**
	 * 15 is the first index after the common block (PRO_SPEED + 1), the same value as
	 * PRO_OBJ_LENGTH.
	 */
	public static final short INDEX_PARAMS_BASE = 15;
	/**
	 * The range starting at 4 with length 11 covers indices 4 to 14, from PRO_PHY_ATT through
	 * PRO_SPEED; 4 + 11 = 15 stops just before the kind-specific slots.
	 */
	public static final byte PRO_CHANGE_START = 4;
	public static final byte PRO_CHANGE_LEN = 11;
	/**
	 * Taken as a length from index 0, 12 covers slots 0 to 11, ending at PRO_OBJ_EXP.
	 */
	public static final byte PRO_BASE_LEN = 12;
	/**
	 * 20 covers indices 0 to 19, enough for every pet slot but not for hero slots up to 24.
	 */
	public static final byte PRO_LEN = 20;
	public static final byte PRO_LEN_PET = 20;
	
	public static final byte PRO_OBJ_LENGTH = 15; 
	
	
	// index of AI table
	public static final byte IDX_NAME = 16;
	/**
	 * Together with IDX_NAME, the AI table layout runs from index 16 to 52.
	 */
	public static final byte IDX_NCOL = 17;
	public static final byte IDX_R_TIME = 18;
	public static final byte IDX_VIEW_A = 19;
	public static final byte IDX_VIEW_R = 20;
	public static final byte IDX_REJECT_DIS = 21;
	public static final byte IDX_REJECT_PRO = 22;
	public static final byte IDX_CHASE_A = 23;
	public static final byte IDX_CHASE_P = 24;
	public static final byte IDX_ATT_R = 25;
	public static final byte IDX_ATT_A = 26;
	public static final byte IDX_ATT_1_P = 27;
	public static final byte IDX_ATT_2_P = 28;
	public static final byte IDX_ATT_3_P = 29;
	public static final byte IDX_ATT_4_P = 30;
	public static final byte IDX_EFF_ID_1 = 31;
	public static final byte IDX_EFF_ID_2 = 32;
	public static final byte IDX_ENEMY_TYPE = 33;
	public static final byte IDX_ENEMY_LEV = 34;
	
	public static final byte IDX_LOOT_LIST = 35;
	public static final byte IDX_LOOT_LIST_P = 36;
	public static final byte IDX_LOOT_ITEM = 37;		
	public static final byte IDX_LOOT_ITEM_P = 38;
	public static final byte TASK_FIRST_ID = 39;
	public static final byte TASK_FIRST_GOODS_ID = 40;
	public static final byte TASK_FIRST_LOOT_RATE = 41;
	public static final byte IDX_ATT_TYPE = 42;
	public static final byte IDX_HP_TIME = 43;
	public static final byte IDX_EFF_LEV = 44;
	
	// only for docile pets
	public static final byte IDX_DROP_SHOP_COMMON = 45;
	/**
	 * Drop fields occupy 45 to 50. Indices 50 and 51 also carry the second task names, so a single
	 * row can hold only one of the two meanings in each of those slots.
	 */
	public static final byte IDX_DROP_SHOP_SPECIAL = 46;
	public static final byte IDX_DROP_SHOP_RATE = 47;
	public static final byte IDX_DROP_ELITE_TYPE = 48;
	public static final byte IDX_DROP_ELITE_RATE = 49;
	public static final byte IDX_DROP_LOCK_DIR = 50;
	
	public static final byte TASK_SECOND_ID = 50;
	public static final byte TASK_SECOND_GOODS_ID = 51;
	public static final byte TASK_SECOND_LOOT_RATE = 52;
	public static final byte IDX_DROP_SUBJECT = 51;
	/**
	 * 16 equals the number of OBJ_ record indices, 0 through OBJ_DIR at 15.
	 */
	public static final byte BASEINFO_LEN = 16;

	/*
	 * sign
	 */
	public static final short SIGN_BASE_INFO = 0x0000;

	
	/*
	 * hero/pet shortcuts
	 */
	public static final byte EQUIP_KEY_LEN = 5;
	public static final byte DEF_PET_MAX_NUM = 1;

	
	/*
	 * action id
	 */
	public static final byte ACT_STAND = 0x00;
	/**
	 * Together with ACT_STAND, action ids run from 0 to 7. ACT_NONE, SKILL_NONE and DIR_NONE cast
	 * 0xff to byte, which makes each of them -1.
	 */
	public static final byte ACT_MOVE = 0x01;
	public static final byte ACT_SPRINT = 0x02;
	public static final byte ACT_COMM_ATT = 0x03;
	public static final byte ACT_SKILL_ATT = 0X04;
	public static final byte ACT_ACC_ATTACK = 0x05;
	public static final byte ACT_HURT = 0x06;
	public static final byte ACT_DIE = 0x07;
	public static final byte ACT_NONE = (byte)0xff;
	
	public static final byte COMM_ATT_1 = 0x00;
	public static final byte COMM_ATT_2 = 0x01;
	public static final byte COMM_ATT_3 = 0x02;
	public static final byte COMM_ATT_4 = 0x03;
	
	/**
	 * Rows follow the order named in their comments, 11 rows in all, from stand at 0 to freeze at
	 * 10. Most rows hold one group of four ids in which the first two are equal. Att holds 16
	 * entries, four groups of four, the same count as the COMM_ATT ids. Hurt holds 12 entries,
	 * three groups.
	 */
	public static final short[][] ACTION_MAP_ENEMY = {
		/**stand**   		 	 		 		 */
		{0x00, 0x00, 0x01, 0x02},
		/**move**   		 	 		 		 */
		{0x03, 0x03, 0x04, 0x05},
		/**defence**   	 	 		 		 */
		{0x00, 0x00, 0x01, 0x02},
		/**pursue**  				 			 */
		{0x00, 0x00, 0x01, 0x02},
		/**escape**   	 	 	 			 */
		{0x03, 0x03, 0x04, 0x05},
		/**att **   		 					 */
		{0x06, 0x06, 0x0A, 0x0E, 0x07, 0x07, 0x0B, 0x0F, 
		 0x08, 0x08, 0x0C, 0X10, 0x09, 0x09, 0x0D, 0x11},
		/**hurt **  		 					 */
		{0x12, 0x12, 0x15, 0x18, 0x13, 0x13, 0x16, 0x19,
		 0x14, 0x14, 0x17, 0x1A},
		/**die **   		 					 */
		{0x1B, 0x1B, 0x1C, 0x1D},
		/**st_none **  		 				 */
		{0x1E, 0x1E, 0x1F, 0x20},
		/**erosive   		 					 */
		{0x3, 0x3, 0x4, 0x5},
		/**freeze   		 					 */
		{0x3, 0x3, 0x4, 0x5},
	};
	
	public static final byte SKILL_NONE = (byte)0xff;

	/**
	 * Each of the six values is a single bit (32 = 1<<5, 2048 = 1<<11), so each can be tested
	 * against a key bitmask on its own. There are as many values as SHORTCUTS_LEN.
	 */
	public static final int[]   SHORTCUTS_KEYS = {32, 64, 1024, 
												  256, 512, 2048};
	public static final byte SHORTCUTS_LEN = 6;
	public static final byte SHORTCUTS_PAGE_NUM = 2;
	
	public static final byte MAX_OWNER_INTIMACY = 100;
	public static final byte MAX_NUM_SKILL = 3;
	
	public static final byte CRYSTAL_TYPE_NUM = 3;
	
	/*
	 * state of enemy ai action
	 */
	public static final byte ST_ENEMY_PURSUE = 0x09;
	/**
	 * Together with ST_ENEMY_PURSUE, enemy AI states begin at 9, right after the built-in ST_OBJ
	 * states 0 to 8.
	 */
	public static final byte ST_ENEMY_ESCAPE = 0x0A;
	
	// enemy attack types
	public static final byte ENEMY_ATT_TYPE_PASSIVE = 0;
	public static final byte ENEMY_ATT_TYPE_CLOSE = 1;
	public static final byte ENEMY_ATT_TYPE_REMOTE = 2;
	public static final byte ENEMY_ATT_TYPE_BOSS = 3;

	public static final byte MGC_DAMAGE = 1;
	public static final byte PHY_DAMAGE = 0;
	
	/**
	 * Both values are negative so they cannot collide with a zero-or-positive result.
	 */
	public static final byte ATT_NOEFF  = -2;
	public static final byte ATT_NOMAL  = -1;

	public static final byte ATT_GET_SP  = 2;
	public static final byte HURT_GET_SP = 3;
	

	
	public static final byte TYPE_ELITE = 0x02;
	public static final byte TYPE_BOSS = 0x03;
	
	/**
	 * Seven distinct bits from 0x01 to 0x40 combine into one byte; 0x80 would not fit as a
	 * positive byte.
	 */
	public static final byte FL_INSTANT_IN_SCRIPT = 0x01;
	public static final byte FL_INSTANT_CURATT_HIT = 0x02;
	public static final byte FL_INSTANT_CURATT_CRIT = 0x04;
	public static final byte FL_INSTANT_FLARE = 0x08;
	public static final byte FL_INSTANT_FAINT = 0x10;
	public static final byte FL_INSTANT_FREEZ = 0x20;
	public static final byte FL_INSTANT_PALSY = 0x40;
	
	
	/**
	 * Slots of an object record, 0 to 15, one index per field.
	 */
	public static final byte OBJ_CLASS_IDX  = 0;
	public static final byte OBJ_ACTOR_ID   = 1;
	public static final byte OBJ_FLAG       = 2;
	public static final byte OBJ_STATE      = 3;
	public static final byte OBJ_LAYER      = 4;
	public static final byte OBJ_SCRIPT_ID  = 5;
	public static final byte OBJ_ANIMATION_ID  = 6;
	public static final byte OBJ_ACTION_ID     = 7;
	public static final byte OBJ_X       	= 8;
	public static final byte OBJ_Y       	= 9;
	public static final byte OBJ_ACITVE_X0  = 10;
	public static final byte OBJ_ACTIVE_Y0  = 11;
	public static final byte OBJ_ACTIVE_X1  = 12;
	public static final byte OBJ_ACTIVE_Y1  = 13;
	public static final byte OBJ_DATA_ID    = 14;
	public static final byte OBJ_DIR        = 15;

	public static final byte MAX_HIT_PRO = 70;
	public static final byte MIN_HIT_PRO = 5;

	/**
	 * Direction ids 0 to 3; four ids, the same size as each four-entry group in the action maps.
	 */
	public static final byte DIR_LEFT  = 0x00;
	public static final byte DIR_RIGHT = 0x01;
	public static final byte DIR_UP    = 0x02;
	public static final byte DIR_DOWN  = 0x03;
	public static final byte DIR_NONE  = (byte)0xff;
	/**
	 * The hero map has no st_none row, so every row from erosive on sits one lower than in the
	 * enemy map (erosive is row 8 here, 9 there). The freeze row is empty, so any index into it
	 * throws ArrayIndexOutOfBoundsException. The hero skill row holds 40 entries, ten groups of
	 * four.
	 */
	public static final short[][] ACTION_MAP_HERO = {
		/**stand**   		 	 		 		 */
		{0x00, 0x00, 0x01, 0x02},
		/**move**   		 	 		 		 */
		{0x03, 0x03, 0x04, 0x05},
		/**defence**   	 	 		 		 */
		{0x00, 0x00, 0x01, 0x02},
		/**pursue**  				 			 */
		{0x00, 0x00, 0x01, 0x02},
		/**escape**   	 	 	 			 */
		{0x03, 0x03, 0x04, 0x05},
		/**att **   		 					 */
		{0x06, 0x06, 0x0A, 0x0E, 0x07, 0x07, 0x0B, 0x0F, 
		 0x08, 0x08, 0x0C, 0X10, 0x09, 0x09, 0x0D, 0x11},
		/**hurt **  		 					 */
		{0x30, 0x30, 0x31, 0x32,
		 0x33, 0x33, 0x34, 0x35,
		 0x36, 0x36, 0x37, 0x38},
		/**die **   		 					 */
		{0x00, 0x00, 0x01, 0x02},
		/**erosive   		 					 */
		{0x39, 0x39, 0x3A, 0x3B},
		/**freeze   		 					 */
		{},
		/**hero skill**  		 			 */
		{0x12, 0x12, 0x13, 0x14,
		 0x15, 0x15, 0x16, 0x17, 
		 0x18, 0x18, 0x19, 0x1A,
		 0x1B, 0x1B, 0x1C, 0x1D, 
		 0x1E, 0x1E, 0x1F, 0x20,
		 0x21, 0x21, 0x22, 0x23, 
		 0x24, 0x24, 0x25, 0x26,
		 0x27, 0x27, 0x28, 0x29,
		 0x2A, 0x2A, 0x2B, 0x2C,
		 0x2D, 0x2D, 0x2E, 0x2F},
		/**acc attack**   		 			 */
		{0x03, 0x03, 0x04, 0x05},
		/**sprint**  		 			 */
		{0x3C, 0x3C, 0x3D, 0x3E},
		/**dead**   		 			 */
			{0x03, 0x03, 0x04, 0x05},		
	};
	
	/*
	 *  There are flags for class
	 */
	public static final byte FL_CLASS_IS_ENEMY = 0x01;
	/**
	 * Together with FL_CLASS_IS_ENEMY, class flags are single bits from 0x01 to 0x40. The last two
	 * are declared int rather than byte.
	 */
	public static final byte FL_CLASS_BLOCKABLE = 0x02;
	public static final byte FL_CLASS_PUSHABLE = 0x04;
	public static final byte FL_CLASS_LEVEL_OBJ = 0x08;
	public static final byte FL_CLASS_SCRIPT_OBJ = 0x10;
	public static final int FL_CLASS_PLAYEFFECT = 0x20;
	public static final int FL_CLASS_LOOT = 0x40;
	
	/**
	 * Twelve object flags, each a distinct bit, fill 0x0001 to 0x0800 without gaps even though
	 * they are not listed in bit order; the next free bit is 0x1000.
	 */
	public static final short FL_FLIPX = 0x0001;
	public static final short FL_CREATE = 0x0002;
	public static final short FL_GLOBAL = 0x0004;
	public static final short FL_LOGIC = 0x0008;
	public static final short FL_VISIBLE = 0x0010;
	public static final short FL_SAVE = 0x0020;
	public static final short FL_IMMUNITY = 0x0800;
	public static final short FL_IN_DIE = 0x0040;
	public static final short FL_DIED = 0x0080;
	public static final short FL_FREEZE = 0x0200;
	public static final short FL_AUTOMOVE = 0x0100;
	public static final short FL_ATTACKER = 0x0400;
	
	/*
	 * Build in state action
	 */
	public static final byte ST_OBJ_STOP = 0x00;
	public static final byte ST_OBJ_MOVE = 0x01;
	public static final byte ST_OBJ_WAIT = 0x02;
	public static final byte ST_OBJ_DIALOG = 0x03;
	public static final byte ST_OBJ_AUTOMOVE = 0x04;
	public static final byte ST_OBJ_ATTACK = 0x05;
	public static final byte ST_OBJ_HURT = 0x06;	
	public static final byte ST_OBJ_DEFENCE = 0x07;
	public static final byte ST_OBJ_DIE = 0x08;
	
	/**
	 * 9 is the count of built-in states 0 to 8. Kind-specific states start at that value and
	 * overlap: 0x0A is ST_HERO_SKILL, ST_PET_SKILL and ST_ENEMY_ESCAPE.
	 */
	public static final byte ST_OBJ_LEN = 0x09;
	public static final byte ST_HERO_SPRINT = 0x09;
	public static final byte ST_HERO_SKILL = 0x0A;
	public static final byte ST_HERO_ACC_ATTACK = 0x0B;
	public static final byte ST_PET_SKILL = 0x0A;
	public static final byte ST_PET_FOLLOW = 0x0B;
	public static final byte ST_PET_SEND = 0x0C;
	public static final byte ST_PET_FIND = 0x0D;
	
	// The different equip index for getting the attack modulus
	public static final byte MODULUS_ATTACK = 0x00;
	/**
	 * Together with MODULUS_ATTACK, indices run 0 to 7, and MODULUS_MAX_NUM of 8 is their count.
	 */
	public static final byte MODULUS_HURT = 0x01;
	public static final byte MODULUS_SKILL = 0x02;
	public static final byte MODULUS_CRIT = 0x03;
	public static final byte MODULUS_EXP = 0x04;
	public static final byte MODULUS_LOOT = 0x05;
	public static final byte MODULUS_BUFF_PROB  = 0x06;
	public static final byte MODULUS_GET_SP  = 0x07;
	public static final byte MODULUS_MAX_NUM = 0x08;

	
	/**
	 * Layer values are ordered ground 0 < normal 50 < sky 100.
	 */
	public static final short LAYER_SKY = 100;
	public static final short LAYER_NORMAL = 50;
	public static final short LAYER_GROUND = 0;
	
	/**
	 * Holds each id from 22 to 32 exactly once, but not in ascending order, so a position does not
	 * equal its id: position 4 holds 27 and position 7 holds 31.
	 */
	public static final short[] PET_ANI_LIST = {22, 23, 24, 25, 27, 26, 28, 31, 29, 30, 32};
	
}
