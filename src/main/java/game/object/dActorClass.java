/*
 * Declares only compile-time constants of type short, in three families: animation resource IDs,
 * class IDs and parameter indexes for the game's actor kinds, with no methods and no mutable
 * state. Constants in each family are keyed by the same actor-kind suffix, such as HERO_1,
 * NPC_DASHU or ZS_BAOXIANG, so code matches suffixes to pick one kind's animation ID, class ID and
 * parameter indexes. Each parameter index is written as a slot number plus a base, usually (n
 * +15), and the same number names different fields depending on which kind's layout it belongs to.
 * Because the fields are static final primitives with constant initializers, Java copies their
 * values into any class that reads them, so a changed value reaches other classes only after they
 * are recompiled. Many names share one value, so a value alone cannot be mapped back to a single
 * name.
 */
package game.object;

/**
 * Every member is static and final, so an instance would hold nothing. Because no constructor is
 * declared, Java supplies a public no-argument one. Code reads the values as dActorClass.NAME or
 * through a static import, and none of them can be reassigned at run time.
 */
public class dActorClass {

	/** 动画资源ID **/
	static public final short Animation_ID_ATTACK_EFFECT =			6;
	/**
	 * This animation group is ordered by name, not by value, so choosing a value for a new kind
	 * means scanning the whole group. Taken together, its non-negative values cover every integer
	 * from 0 to 85 without a gap, and -1 is the only negative value. BOSS1, BOSS2 and NPC_BOSS all
	 * hold 34, so these three kinds refer to one animation resource number, and changing only one
	 * of them splits it from the other two.
	 */
	static public final short Animation_ID_BOSS1 =					34;
	static public final short Animation_ID_BOSS2 =					34;
	/**
	 * E_1STBOSS holds 21, the same as Animation_ID_NPC_1STBOSS, while their class IDs differ (20
	 * against 10). Other E_ kinds pair with NPC_ kinds in the same way: E_2NDBOSS with NPC_BOSS2
	 * on 33, E_LANYAN with NPC_LANYAN on 31, E_PAOPAO with NPC_PAOPAO on 24, E_SHIBING with
	 * NPC_SHIBING on 20, and E_SHIZI with NPC_SHIZIBOSS on 26. In each pair the animation ID is
	 * equal, and only the class ID and the parameter layout tell the two kinds apart.
	 */
	static public final short Animation_ID_E_1STBOSS =				21;
	static public final short Animation_ID_E_2NDBOSS =				33;
	/**
	 * At 85, ANHEIKABI has the largest animation ID in the class, so any table indexed by
	 * animation ID would need 86 entries to reach it. Its class ID, CLASS_ID_E_ANHEIKABI, is the
	 * common enemy value 20.
	 */
	static public final short Animation_ID_E_ANHEIKABI =			85;
	static public final short Animation_ID_E_HUOYANGUAI =			30;
	static public final short Animation_ID_E_JINGLING =				23;
	/**
	 * JUHUAZUI's 35 is also the value of Animation_ID_NPC_LASTBOSS. Its class ID,
	 * CLASS_ID_E_JUHUAZUI, is 120 rather than the 20 most E_ kinds use, which puts it on the same
	 * class value as CLASS_ID_BOSS1 and CLASS_ID_E_2NDBOSS.
	 */
	static public final short Animation_ID_E_JUHUAZUI =				35;
	static public final short Animation_ID_E_KELAI =				32;
	static public final short Animation_ID_E_LANYAN =				31;
	/**
	 * MEILING uses animation 29 and class ID 20. The separate CLASS_ID_E_MEILING2, declared with
	 * the enemy class IDs, holds 30, a value no other class constant uses.
	 */
	static public final short Animation_ID_E_MEILING =				29;
	static public final short Animation_ID_E_PAOPAO =				24;
	static public final short Animation_ID_E_QINGNIAO =				25;
	/**
	 * SHIBING's 20 matches both NPC_SHIBING's animation ID and the number CLASS_ID_E_SHIBING
	 * holds. Animation IDs and class IDs are separate groups that do not follow each other:
	 * OBJ_ICON, for example, is 4 as an animation ID and 6 as a class ID.
	 */
	static public final short Animation_ID_E_SHIBING =				20;
	static public final short Animation_ID_E_SHIZI =				26;
	static public final short Animation_ID_E_XIAOQIUGUAI =			22;
	static public final short Animation_ID_E_YANSHIGUAI =			28;
	static public final short Animation_ID_E_YOULIN =				27;
	/**
	 * FENGMIAN's class ID, CLASS_ID_FENGMIAN, is 50, the value most ZS_ scene kinds also use, so
	 * class ID alone does not separate it from them. Among the class-50 kinds, its animation ID 81
	 * does.
	 */
	static public final short Animation_ID_FENGMIAN =				81;
	/**
	 * FM has animation 10 and class ID CLASS_ID_FM, which is 1; no other class constant holds 1.
	 */
	static public final short Animation_ID_FM =						10;
	/**
	 * HEROX shares 59 with NPC_LAODIE, while NPC_HEROX is 57. The HEROX kind and the NPC_HEROX
	 * kind therefore use different animation resources even though their names share a stem.
	 */
	static public final short Animation_ID_HEROX =					59;
	/**
	 * HERO_1 and HERO_2 differ here (1 and 2) but share class ID 0 with HEROX. Among these
	 * constants, only the animation ID separates the two heroes.
	 */
	static public final short Animation_ID_HERO_1 =					1;
	static public final short Animation_ID_HERO_2 =					2;
	/**
	 * NPC_ animation IDs run from 11 up to 77 and interleave with other groups; the ZS_ values,
	 * for instance, fill most of 36 to 58. By contrast, every CLASS_ID_NPC_ constant is 10.
	 */
	static public final short Animation_ID_NPC_1STBOSS =			21;
	static public final short Animation_ID_NPC_BANGZI =				77;
	static public final short Animation_ID_NPC_BOSS =				34;
	static public final short Animation_ID_NPC_BOSS2 =				33;
	/**
	 * DASHU, DASHU2, DASHU3 and DASHU4 use four separate animation IDs (15, 60, 70 and 76), yet
	 * each has class ID 10.
	 */
	static public final short Animation_ID_NPC_DASHU =				15;
	static public final short Animation_ID_NPC_DASHU2 =				60;
	static public final short Animation_ID_NPC_DASHU3 =				70;
	static public final short Animation_ID_NPC_DASHU4 =				76;
	static public final short Animation_ID_NPC_FUNV =				18;
	static public final short Animation_ID_NPC_FUNV2 =				19;
	/**
	 * NPC_HEROX is 57, which sits between ZS_CUNDANGDIAN (56) and ZS_CHUANSONGDIAN (58). Giving 57
	 * to another kind would make both kinds share one resource number.
	 */
	static public final short Animation_ID_NPC_HEROX =				57;
	static public final short Animation_ID_NPC_JIEJIE =				68;
	static public final short Animation_ID_NPC_LANYAN =				31;
	/**
	 * NPC_LAODIE reuses HEROX's 59. LAODIE's class ID is 10 and HEROX's is 0, so one animation
	 * number appears under both the NPC class value and the hero class value.
	 */
	static public final short Animation_ID_NPC_LAODIE =				59;
	/**
	 * NPC_LASTBOSS reuses 35 with E_JUHUAZUI. The NPC side has class 10 and a three-slot parameter
	 * layout, while the enemy side has class 120 and the thirty-slot enemy layout.
	 */
	static public final short Animation_ID_NPC_LASTBOSS =			35;
	static public final short Animation_ID_NPC_MM =					62;
	static public final short Animation_ID_NPC_MM2 =				63;
	static public final short Animation_ID_NPC_NANHAI =				16;
	static public final short Animation_ID_NPC_NV1 =				11;
	static public final short Animation_ID_NPC_NV2 =				12;
	static public final short Animation_ID_NPC_NVHAI =				17;
	/**
	 * NPC_PAOPAO and E_PAOPAO share 24. Code that reads parameters must pick the layout from the
	 * kind, not from the animation: index 16 is MOVE_PRO for the NPC and SHOWNAME for the enemy.
	 */
	static public final short Animation_ID_NPC_PAOPAO =				24;
	static public final short Animation_ID_NPC_SHENMILAOTOU =		14;
	static public final short Animation_ID_NPC_SHIBING =			20;
	static public final short Animation_ID_NPC_SHIBINGZHANG =		61;
	static public final short Animation_ID_NPC_SHIZIBOSS =			26;
	/**
	 * NPC_SHUBEN and ZS_SHUBEN both hold 69, while their class IDs differ (10 and 50). The same
	 * animation number is therefore reached through two kinds in different class groups.
	 */
	static public final short Animation_ID_NPC_SHUBEN =				69;
	static public final short Animation_ID_NPC_SIWANGSHIBIN =		75;
	static public final short Animation_ID_NPC_TIEJIANG =			65;
	static public final short Animation_ID_NPC_TOUJINNAN =			66;
	static public final short Animation_ID_NPC_XIAOHAI =			64;
	static public final short Animation_ID_NPC_ZHUJUEYEYE =			13;
	/**
	 * The OBJ_ kinds take animation IDs 3, 4 and 5 in the order BIAOQING, ICON, DIAOLUO. Their
	 * class IDs are 7, 6 and 51, so the order within the two groups does not match.
	 */
	static public final short Animation_ID_OBJ_BIAOQING =			3;
	static public final short Animation_ID_OBJ_DIAOLUO =			5;
	static public final short Animation_ID_OBJ_ICON =				4;
	/**
	 * PARTICLE_HERO_1 is 7, and PARTICLE_HERO_2 and PARTICLE_PUBLIC both hold 8. All three
	 * particle kinds share class ID 9, so HERO_2 and PUBLIC carry the same pair of values and
	 * cannot be told apart by either.
	 */
	static public final short Animation_ID_PARTICLE_HERO_1 =		7;
	static public final short Animation_ID_PARTICLE_HERO_2 =		8;
	static public final short Animation_ID_PARTICLE_PUBLIC =		8;
	/**
	 * SCREEN_EFFECT is 9, and SCREEN_EFFECT2 through SCREEN_EFFECT8 follow consecutively from 78.
	 * SCREEN_EFFECTn is 76 + n for n from 2 to 8; for example, SCREEN_EFFECT5 is 76 + 5 = 81. All
	 * eight screen-effect kinds share class ID 100.
	 */
	static public final short Animation_ID_SCREEN_EFFECT =			9;
	static public final short Animation_ID_SCREEN_EFFECT2 =			78;
	static public final short Animation_ID_SCREEN_EFFECT3 =			79;
	static public final short Animation_ID_SCREEN_EFFECT4 =			80;
	static public final short Animation_ID_SCREEN_EFFECT5 =			81;
	static public final short Animation_ID_SCREEN_EFFECT6 =			82;
	static public final short Animation_ID_SCREEN_EFFECT7 =			83;
	static public final short Animation_ID_SCREEN_EFFECT8 =			84;
	/**
	 * SCRIPT, SYSTEM, TEACH_SCRIPT and TRAILER all hold -1, the only negative animation value.
	 * These four kinds take class IDs 101, 100, 104 and 102 from the consecutive group declared
	 * below. The fifth member of that group, UI, has animation 0 instead.
	 */
	static public final short Animation_ID_SCRIPT =					-1;
	static public final short Animation_ID_SYSTEM =					-1;
	static public final short Animation_ID_TEACH_SCRIPT =			-1;
	static public final short Animation_ID_TRAILER =				-1;
	/**
	 * UI's animation 0 is the lowest non-negative ID; its class ID is CLASS_ID_UI, 103.
	 */
	static public final short Animation_ID_UI =						0;
	/**
	 * ZS_ animation IDs mostly occupy 36 to 58, with HEISENLIN, SHUBEN, CHUANSONGZHUANGZHI, HUO,
	 * TA and CUNDANG2 placed higher among the NPC values. Each ZS_ kind has class ID 50 except
	 * BAOXIANG (54 here) and MUTONG (55 here), which have class ID 60.
	 */
	static public final short Animation_ID_ZS_BAOXIANG =			54;
	static public final short Animation_ID_ZS_CHENGZHENGJIANZHU =	48;
	static public final short Animation_ID_ZS_CHUANSONGDIAN =		58;
	static public final short Animation_ID_ZS_CHUANSONGZHUANGZHI =	71;
	/**
	 * CUNDANG2 (74) and CUNDANGDIAN (56) are separate animation resources but share class ID 50.
	 */
	static public final short Animation_ID_ZS_CUNDANG2 =			74;
	static public final short Animation_ID_ZS_CUNDANGDIAN =			56;
	static public final short Animation_ID_ZS_HEISENLIN =			67;
	static public final short Animation_ID_ZS_HUO =					72;
	static public final short Animation_ID_ZS_JITAN =				50;
	static public final short Animation_ID_ZS_MUJI =				43;
	static public final short Animation_ID_ZS_MUTONG =				55;
	static public final short Animation_ID_ZS_PUBU =				44;
	static public final short Animation_ID_ZS_QINGWA =				41;
	static public final short Animation_ID_ZS_SENLIN =				46;
	static public final short Animation_ID_ZS_SENLINZHUCHENG =		36;
	static public final short Animation_ID_ZS_SHANDONG =			37;
	static public final short Animation_ID_ZS_SHANDONGRUKOU =		49;
	static public final short Animation_ID_ZS_SHINEIJIANZHU =		47;
	static public final short Animation_ID_ZS_SHUBEN =				69;
	static public final short Animation_ID_ZS_SHUIMIAN =			53;
	static public final short Animation_ID_ZS_SIYECAO =				45;
	static public final short Animation_ID_ZS_TA =					73;
	static public final short Animation_ID_ZS_TUZI =				39;
	static public final short Animation_ID_ZS_XIAOGOU =				40;
	static public final short Animation_ID_ZS_XIAOJI =				42;
	static public final short Animation_ID_ZS_XIAOYU =				51;
	static public final short Animation_ID_ZS_YANSHU =				38;
	static public final short Animation_ID_ZS_YAZI =				52;

	/** CLASS静态数据ID  **/
	static public final short CLASS_ID_SYSTEM =		100;	//系统预留
	/**
	 * SYSTEM, SCRIPT, TRAILER, UI and TEACH_SCRIPT take the consecutive values 100 to 104, one per
	 * kind. Unlike most class groups below, a value within this group picks out one kind.
	 */
	static public final short CLASS_ID_SCRIPT =		101;	//脚本
	static public final short CLASS_ID_TRAILER =	102;	//预告片
	static public final short CLASS_ID_UI =			103;	//UI
	static public final short CLASS_ID_TEACH_SCRIPT=104;	//教学脚本

	/** CLASSevent事件数据ID  **/
	static public final short CLASS_ID_SCREEN_EFFECT =100;	// 屏幕特效
	/**
	 * All eight SCREEN_EFFECT class IDs are 100, the same as CLASS_ID_SYSTEM. A Java switch cannot
	 * carry two case labels of equal value, so these kinds and SYSTEM share one branch when
	 * switched on class ID. Their animation IDs (9 and 78 to 84 against -1) are what differ.
	 */
	static public final short CLASS_ID_SCREEN_EFFECT2 =100;	// 屏幕特效
	static public final short CLASS_ID_SCREEN_EFFECT3 =100;	// 屏幕特效
	static public final short CLASS_ID_SCREEN_EFFECT4 =100;	// 屏幕特效
	static public final short CLASS_ID_SCREEN_EFFECT5 =100;	// 屏幕特效
	static public final short CLASS_ID_SCREEN_EFFECT6 =100;	// 屏幕特效
	static public final short CLASS_ID_SCREEN_EFFECT7 =100;	// 屏幕特效
	static public final short CLASS_ID_SCREEN_EFFECT8 =100;	// 屏幕特效

	/** Map物件数据ID  **/
	static public final short CLASS_ID_NPC_SHENMILAOTOU = 10;	// 神秘老头

	/** Boss数据ID **/
	static public final short CLASS_ID_BOSS1 =	120;	//BOSS1
	/**
	 * BOSS2 is the only kind with class 130. The value 120 is shared by BOSS1, E_2NDBOSS and
	 * E_JUHUAZUI.
	 */
	static public final short CLASS_ID_BOSS2 =	130;	//BOSS2

	/** 特效数据ID **/
	static public final short CLASS_ID_PARTICLE_PUBLIC =	9;	//公用粒子数据
	/**
	 * All three particle kinds use class ID 9. The nearby values 6, 7 and 8 belong to ICON,
	 * BIAOQING and ATTACK_EFFECT, so 6 to 9 are taken.
	 */
	static public final short CLASS_ID_PARTICLE_HERO_1 =	9;	//主角1粒子数据
	static public final short CLASS_ID_PARTICLE_HERO_2 =			9;	//主角2粒子数据
	static public final short CLASS_ID_OBJ_BIAOQING =			7;	//表情
	static public final short CLASS_ID_OBJ_ICON =				6;	//Icon
	/**
	 * DIAOLUO is the only kind with class ID 51, one above the scene-object value 50.
	 */
	static public final short CLASS_ID_OBJ_DIAOLUO =			51;	//物件掉落
	static public final short CLASS_ID_ATTACK_EFFECT =		8;	//攻击爆炸效果

	/**
	 * FM is the only kind with class ID 1; the heroes hold 0.
	 */
	static public final short CLASS_ID_FM =		1;

	/** 主角数据ID **/
	static public final short CLASS_ID_HERO_1 =	0;	//主角1
	/**
	 * HERO_1, HERO_2 and HEROX all use class ID 0, and their Index_Param layouts give the same
	 * three numbers, 15 to 17. Parameter-reading code can therefore treat the three alike; only
	 * the animation ID separates them.
	 */
	static public final short CLASS_ID_HERO_2 =	0;	//主角2
	static public final short CLASS_ID_HEROX =	0;	//主角X

	/** 物件数据ID **/
	static public final short CLASS_ID_FENGMIAN =	50;	//封面

	/** 场景物件数据ID **/
	static public final short CLASS_ID_ZS_HEISENLIN =	50;	//黑森林
	/**
	 * Class ID 50 is shared by FENGMIAN and each ZS_ kind here except BAOXIANG and MUTONG. Those
	 * two hold 60, and they are also the two ZS_ kinds given their own Index_Param layouts at the
	 * end of the class.
	 */
	static public final short CLASS_ID_ZS_SENLIN =	50;	//森林
	static public final short CLASS_ID_ZS_TUZI =	50;	//兔子
	static public final short CLASS_ID_ZS_XIAOGOU =	50;	//小狗
	static public final short CLASS_ID_ZS_QINGWA =	50;	//青蛙
	static public final short CLASS_ID_ZS_XIAOJI =	50;	//小鸡
	static public final short CLASS_ID_ZS_MUJI =	50;	//母鸡
	static public final short CLASS_ID_ZS_PUBU =	50;	//瀑布
	static public final short CLASS_ID_ZS_SIYECAO =	50;	//四叶草
	static public final short CLASS_ID_ZS_SHANDONG =	50;	//山洞
	static public final short CLASS_ID_ZS_SENLINZHUCHENG =	50;	//森林主城
	static public final short CLASS_ID_ZS_CHENGZHENGJIANZHU =	50;	//城镇建筑
	static public final short CLASS_ID_ZS_SHINEIJIANZHU =	50;	//室内建筑
	static public final short CLASS_ID_ZS_SHANDONGRUKOU =	50;	//山洞入口
	static public final short CLASS_ID_ZS_JITAN = 50;	//祭坛
	static public final short CLASS_ID_ZS_XIAOYU = 50;	//小鱼
	static public final short CLASS_ID_ZS_YAZI = 50;	//鸭子
	static public final short CLASS_ID_ZS_SHUIMIAN =	50;	//水面
	/**
	 * BAOXIANG and MUTONG share class 60, and their parameter layouts both run 15 to 18 with
	 * DROPGOOD at 15, DROP_PRO at 16 and REFRESH at 18.
	 */
	static public final short CLASS_ID_ZS_BAOXIANG =	60;	//宝箱
	static public final short CLASS_ID_ZS_MUTONG =	60;	//木桶
	static public final short CLASS_ID_ZS_YANSHU =	50;	//鼹鼠
	/**
	 * The two save-point kinds, CUNDANGDIAN and CUNDANG2, share class 50 while keeping separate
	 * animation IDs (56 and 74).
	 */
	static public final short CLASS_ID_ZS_CUNDANGDIAN =	50;	//存档点
	static public final short CLASS_ID_ZS_CUNDANG2 =	50;	//存档点2
	static public final short CLASS_ID_ZS_CHUANSONGDIAN =	50;	//传送点
	static public final short CLASS_ID_ZS_CHUANSONGZHUANGZHI =	50;	//传送装置
	static public final short CLASS_ID_ZS_HUO =	50;	//火
	static public final short CLASS_ID_ZS_TA =	50;	//塔
	static public final short CLASS_ID_ZS_SHUBEN =	50;	//书本

	/** NPC数据ID **/
	static public final short CLASS_ID_NPC_ZHUJUEYEYE = 10;	//主角爷爷
	/**
	 * Every CLASS_ID_NPC_ constant is 10, including CLASS_ID_NPC_SHENMILAOTOU declared above under
	 * its own heading. The NPC kinds that have Index_Param blocks here all use the same three
	 * indexes: DIRECTION 15, MOVE_PRO 16 and WAITTIME 17.
	 */
	static public final short CLASS_ID_NPC_NV1 = 10;	//女1
	static public final short CLASS_ID_NPC_NV2 = 10;	//女2
	static public final short CLASS_ID_NPC_FUNV = 10;	//妇女
	static public final short CLASS_ID_NPC_FUNV2 = 10;	//妇女2
	static public final short CLASS_ID_NPC_DASHU = 10;	//大叔1
	static public final short CLASS_ID_NPC_DASHU2 = 10;	//大叔2
	static public final short CLASS_ID_NPC_DASHU3 = 10;	//大叔3
	static public final short CLASS_ID_NPC_DASHU4 = 10;	//大叔4
	static public final short CLASS_ID_NPC_NANHAI = 10;	//男孩
	static public final short CLASS_ID_NPC_NVHAI = 10;	//女孩
	static public final short CLASS_ID_NPC_HEROX = 10;	//演示角色
	static public final short CLASS_ID_NPC_TIEJIANG = 10;	//铁匠
	static public final short CLASS_ID_NPC_XIAOHAI = 10;	//小孩
	static public final short CLASS_ID_NPC_LAODIE = 10;	//老爹
	static public final short CLASS_ID_NPC_SHIBING = 10;	//士兵
	static public final short CLASS_ID_NPC_SHIBINGZHANG = 10;	//士兵长
	/**
	 * NPC_BOSS has class 10 but shares animation 34 with BOSS1 (class 120) and BOSS2 (class 130),
	 * so the class ID is what differs among these three kinds. NPC_BOSS2 likewise pairs animation
	 * 33 with E_2NDBOSS (class 120).
	 */
	static public final short CLASS_ID_NPC_BOSS = 10;	//BOSS
	static public final short CLASS_ID_NPC_BOSS2 = 10;	//BOSS2
	static public final short CLASS_ID_NPC_LANYAN = 10;	//蓝焰
	static public final short CLASS_ID_NPC_MM = 10;	//MM
	static public final short CLASS_ID_NPC_MM2 = 10;	//MM2
	static public final short CLASS_ID_NPC_JIEJIE = 10;	//姐姐
	static public final short CLASS_ID_NPC_TOUJINNAN = 10;	//头巾男
	static public final short CLASS_ID_NPC_SHUBEN = 10;	//书本
	/**
	 * BANGZI follows the NPC rule of class 10; its animation ID is 77.
	 */
	static public final short CLASS_ID_NPC_BANGZI = 10;
	static public final short CLASS_ID_NPC_SIWANGSHIBIN = 10;	//死亡士兵
	/**
	 * NPC_1STBOSS (class 10) and E_1STBOSS (class 20) share animation 21. LASTBOSS's class 10
	 * contrasts with JUHUAZUI's 120 in the same way.
	 */
	static public final short CLASS_ID_NPC_1STBOSS = 10;	//第一个BOSS
	static public final short CLASS_ID_NPC_LASTBOSS = 10;	//最终BOSS
	static public final short CLASS_ID_NPC_PAOPAO = 10;	//泡泡
	static public final short CLASS_ID_NPC_SHIZIBOSS = 10;	//狮子BOSS

	/** 敌人数据ID **/
	static public final short CLASS_ID_E_SHIBING =	20;	//士兵
	/**
	 * Most enemy kinds hold class 20. The exceptions are E_2NDBOSS and E_JUHUAZUI at 120 and
	 * E_MEILING2 at 30.
	 */
	static public final short CLASS_ID_E_JINGLING =	20;	//精灵
	static public final short CLASS_ID_E_PAOPAO =	20;	//泡泡
	static public final short CLASS_ID_E_QINGNIAO =	20;	//青鸟
	static public final short CLASS_ID_E_SHIZI =	20;	//狮子
	static public final short CLASS_ID_E_YOULIN =	20;	//幽灵
	static public final short CLASS_ID_E_1STBOSS =	20;	//1stBOSS
	/**
	 * E_2NDBOSS's 120 equals CLASS_ID_BOSS1, and its parameter indexes equal BOSS1's field for
	 * field. Class-driven and parameter-driven code therefore cannot tell the two kinds apart;
	 * their animation IDs (33 and 34) differ.
	 */
	static public final short CLASS_ID_E_2NDBOSS =	120;	//2ndBOSS
	static public final short CLASS_ID_E_LANYAN =	20;	//蓝焰
	static public final short CLASS_ID_E_YANSHIGUAI =20;	//岩石怪
	static public final short CLASS_ID_E_MEILING =	20;	//魅灵
	/**
	 * 30 is held by no other class constant, so MEILING2 is the only kind in its class group.
	 */
	static public final short CLASS_ID_E_MEILING2 =	30;	//魅灵2
	static public final short CLASS_ID_E_KELAI =	20;	//科莱
	static public final short CLASS_ID_E_HUOYANGUAI=20;	//火焰怪
	static public final short CLASS_ID_E_XIAOQIUGUAI=20;	//小球怪
	static public final short CLASS_ID_E_ANHEIKABI=20;	//暗黑卡比
	/**
	 * JUHUAZUI joins E_2NDBOSS and BOSS1 at 120.
	 */
	static public final short CLASS_ID_E_JUHUAZUI =	120;	//菊花嘴

	//Actor数据ID索引
	static public final short Index_Param_HEROX_DIRECTION =							(0 +15);	//方向
	static public final short Index_Param_HEROX_SHOWNAME =							(1 +15);	//显示名称
	static public final short Index_Param_HEROX_NAMECOLOR =							(2 +15);	//名字颜色

	/**
	 * HERO_1 repeats the HEROX numbers exactly, so either set of names reads the same parameter.
	 */
	static public final short Index_Param_HERO_1_DIRECTION =							(0 +15);	//方向
	static public final short Index_Param_HERO_1_SHOWNAME =							(1 +15);	//显示名称
	static public final short Index_Param_HERO_1_NAMECOLOR =							(2 +15);	//名字颜色

	/**
	 * HERO_2 repeats them as well: DIRECTION 15, SHOWNAME 16 and NAMECOLOR 17.
	 */
	static public final short Index_Param_HERO_2_DIRECTION =							(0 +15);	//方向
	static public final short Index_Param_HERO_2_SHOWNAME =							(1 +15);	//显示名称
	static public final short Index_Param_HERO_2_NAMECOLOR =							(2 +15);	//名字颜色

	/**
	 * The BOSS1 layout names slots 0 to 29, which become indexes 15 to 44, each slot exactly once,
	 * listed from 18 upward and then down from 16 to 0. Because no slot repeats, no two fields in
	 * the block share an index. A new field would take slot 30, which is index 45. Every E_ block
	 * below uses these same numbers.
	 */
	static public final short Index_Param_BOSS1_TYPE =							(18+15);	//BOSS 类型
	static public final short Index_Param_BOSS1_LEVEL =							(19+15);	//BOSS 等级
	/**
	 * The four drop fields are consecutive: DROPGOOD 35, DROP_PRO 36, EX_DROPGOOD 37 and EX_PRO
	 * 38.
	 */
	static public final short Index_Param_BOSS1_DROPGOOD = 						(20+15);	//BOSS 掉落物品
	static public final short Index_Param_BOSS1_DROP_PRO = 						(21+15);	//BOSS 掉落概率
	static public final short Index_Param_BOSS1_EX_DROPGOOD = 					(22+15);	//BOSS 额外掉落物品
	static public final short Index_Param_BOSS1_EX_PRO =						(23+15);	//BOSS 额外掉落概率
	/**
	 * EX_1, EX_2 and EX_3 sit at slots 24 to 26, which are indexes 39 to 41, between the drop
	 * fields and ATT_TYPE (42).
	 */
	static public final short Index_Param_BOSS1_EX_1 =							(24+15);	//扩展数据1
	static public final short Index_Param_BOSS1_EX_2 =							(25+15);	//扩展数据2
	static public final short Index_Param_BOSS1_EX_3 =							(26+15);	//扩展数据3
	static public final short Index_Param_BOSS1_ATT_TYPE =						(27+15);	//攻击类型
	/**
	 * BLOOD is 28 + 15 = 43. CENTER_MONSTER, at 29 + 15 = 44, is the highest index in any enemy
	 * layout.
	 */
	static public final short Index_Param_BOSS1_BLOOD =							(28+15);	//Boss 血量
	static public final short Index_Param_BOSS1_CENTER_MONSTER =				(29+15);	//Boss  主子怪id
	/**
	 * EFFSTATE (31) and EFF_PRO (32) fill the gap between ATT_4 (30) and TYPE (33), so the layout
	 * has no unused slot.
	 */
	static public final short Index_Param_BOSS1_EFFSTATE =						(16+15);	//状态效果类型
	static public final short Index_Param_BOSS1_EFF_PRO =						(17+15);	//状态效果概率
	/**
	 * The four ATT_ fields are slots 12 to 15, which are indexes 27 to 30.
	 */
	static public final short Index_Param_BOSS1_ATT_1 =							(12+15);	//能力1
	static public final short Index_Param_BOSS1_ATT_2 =							(13+15);	//能力2
	static public final short Index_Param_BOSS1_ATT_3 =							(14+15);	//能力3
	static public final short Index_Param_BOSS1_ATT_4 =							(15+15);	//能力4
	/**
	 * ATT_R is 25 and ATT_A is 26; here the _A field is the higher slot of its pair.
	 */
	static public final short Index_Param_BOSS1_ATT_R =							(10+15);	//攻击范围
	static public final short Index_Param_BOSS1_ATT_A =							(11+15);	//攻击间隔时间
	/**
	 * CHASE_A (23) comes before CHASE (24), and REJECT_A (21) before REJECT (22) below, while
	 * VIEW_A (19) is below VIEW_R (20). Which member of a pair is lower therefore varies, and each
	 * constant must be used by name.
	 */
	static public final short Index_Param_BOSS1_CHASE_A =						(8 +15);	//追击移动速度
	static public final short Index_Param_BOSS1_CHASE =							(9 +15);	//追击机率
	static public final short Index_Param_BOSS1_REJECT_A =						(6 +15);	//排斥参数A
	static public final short Index_Param_BOSS1_REJECT =						(7 +15);	//排斥参数
	static public final short Index_Param_BOSS1_VIEW_R =						(5 +15);	//发现移动半径
	static public final short Index_Param_BOSS1_VIEW_A =						(4 +15);	//发现移动时间
	static public final short Index_Param_BOSS1_REFRESH =						(3 +15);	//刷新移动半径
	/**
	 * Slots 0 to 2 (15 to 17) are DIRECTION, SHOWNAME and NAMECOLOR, the same numbers the hero
	 * layouts use. NPC layouts use 16 and 17 for MOVE_PRO and WAITTIME instead.
	 */
	static public final short Index_Param_BOSS1_NAMECOLOR = 					(2 +15);	//NPC 名字颜色
	static public final short Index_Param_BOSS1_SHOWNAME = 						(1 +15);	//NPC 显示名称
	static public final short Index_Param_BOSS1_DIRECTION = 					(0 +15);	//NPC 方向

	/**
	 * E_SHIBING's numbers equal BOSS1's field for field; for example, TYPE is 33 and LEVEL is 34.
	 * Every E_ block below repeats this layout, so any one block's constants yield the same
	 * indexes as another's.
	 */
	static public final short Index_Param_E_SHIBING_TYPE =							(18+15);	//BOSS 类型
	static public final short Index_Param_E_SHIBING_LEVEL =							(19+15);	//BOSS 等级
	static public final short Index_Param_E_SHIBING_DROPGOOD = 						(20+15);	//BOSS 掉落物品
	static public final short Index_Param_E_SHIBING_DROP_PRO = 						(21+15);	//BOSS 掉落概率
	static public final short Index_Param_E_SHIBING_EX_DROPGOOD = 					(22+15);	//BOSS 额外掉落物品
	static public final short Index_Param_E_SHIBING_EX_PRO =						(23+15);	//BOSS 额外掉落概率
	static public final short Index_Param_E_SHIBING_EX_1 =							(24+15);	//扩展数据1
	static public final short Index_Param_E_SHIBING_EX_2 =							(25+15);	//扩展数据2
	static public final short Index_Param_E_SHIBING_EX_3 =							(26+15);	//扩展数据3
	static public final short Index_Param_E_SHIBING_ATT_TYPE =						(27+15);	//攻击类型
	/**
	 * E_SHIBING's BLOOD, like every enemy's, is 43.
	 */
	static public final short Index_Param_E_SHIBING_BLOOD =							(28+15);	//Boss 血量
	static public final short Index_Param_E_SHIBING_CENTER_MONSTER =				(29+15);	//Boss  主子怪id
	static public final short Index_Param_E_SHIBING_EFFSTATE =						(16+15);	//状态效果类型
	static public final short Index_Param_E_SHIBING_EFF_PRO =						(17+15);	//状态效果概率
	static public final short Index_Param_E_SHIBING_ATT_1 =							(12+15);	//能力1
	static public final short Index_Param_E_SHIBING_ATT_2 =							(13+15);	//能力2
	static public final short Index_Param_E_SHIBING_ATT_3 =							(14+15);	//能力3
	static public final short Index_Param_E_SHIBING_ATT_4 =							(15+15);	//能力4
	static public final short Index_Param_E_SHIBING_ATT_R =							(10+15);	//攻击范围
	static public final short Index_Param_E_SHIBING_ATT_A =							(11+15);	//攻击间隔时间
	static public final short Index_Param_E_SHIBING_CHASE_A =						(8 +15);	//追击移动速度
	static public final short Index_Param_E_SHIBING_CHASE =							(9 +15);	//追击机率
	static public final short Index_Param_E_SHIBING_REJECT_A =						(6 +15);	//排斥参数A
	static public final short Index_Param_E_SHIBING_REJECT =						(7 +15);	//排斥参数
	static public final short Index_Param_E_SHIBING_VIEW_R =						(5 +15);	//发现移动半径
	static public final short Index_Param_E_SHIBING_VIEW_A =						(4 +15);	//发现移动时间
	static public final short Index_Param_E_SHIBING_REFRESH =						(3 +15);	//刷新移动半径
	static public final short Index_Param_E_SHIBING_NAMECOLOR = 					(2 +15);	//NPC 名字颜色
	static public final short Index_Param_E_SHIBING_SHOWNAME = 						(1 +15);	//NPC 显示名称
	static public final short Index_Param_E_SHIBING_DIRECTION = 					(0 +15);	//NPC 方向

	/**
	 * JINGLING (animation 23, class 20) uses the shared enemy layout. Its ATT_TYPE, for example,
	 * is 27 + 15 = 42.
	 */
	static public final short Index_Param_E_JINGLING_TYPE =							(18+15);	//BOSS 类型
	static public final short Index_Param_E_JINGLING_LEVEL =						(19+15);	//BOSS 等级
	static public final short Index_Param_E_JINGLING_DROPGOOD = 					(20+15);	//BOSS 掉落物品
	static public final short Index_Param_E_JINGLING_DROP_PRO = 					(21+15);	//BOSS 掉落概率
	static public final short Index_Param_E_JINGLING_EX_DROPGOOD = 					(22+15);	//BOSS 额外掉落物品
	static public final short Index_Param_E_JINGLING_EX_PRO =						(23+15);	//BOSS 额外掉落概率
	static public final short Index_Param_E_JINGLING_EX_1 =							(24+15);	//扩展数据1
	static public final short Index_Param_E_JINGLING_EX_2 =							(25+15);	//扩展数据2
	static public final short Index_Param_E_JINGLING_EX_3 =							(26+15);	//扩展数据3
	static public final short Index_Param_E_JINGLING_ATT_TYPE =						(27+15);	//攻击类型
	static public final short Index_Param_E_JINGLING_BLOOD =						(28+15);	//Boss 血量
	static public final short Index_Param_E_JINGLING_CENTER_MONSTER =				(29+15);	//Boss  主子怪id
	static public final short Index_Param_E_JINGLING_EFFSTATE =						(16+15);	//状态效果类型
	static public final short Index_Param_E_JINGLING_EFF_PRO =						(17+15);	//状态效果概率
	static public final short Index_Param_E_JINGLING_ATT_1 =						(12+15);	//能力1
	static public final short Index_Param_E_JINGLING_ATT_2 =						(13+15);	//能力2
	static public final short Index_Param_E_JINGLING_ATT_3 =						(14+15);	//能力3
	static public final short Index_Param_E_JINGLING_ATT_4 =						(15+15);	//能力4
	static public final short Index_Param_E_JINGLING_ATT_R =						(10+15);	//攻击范围
	static public final short Index_Param_E_JINGLING_ATT_A =						(11+15);	//攻击间隔时间
	static public final short Index_Param_E_JINGLING_CHASE_A =						(8 +15);	//追击移动速度
	static public final short Index_Param_E_JINGLING_CHASE =						(9 +15);	//追击机率
	static public final short Index_Param_E_JINGLING_REJECT_A =						(6 +15);	//排斥参数A
	static public final short Index_Param_E_JINGLING_REJECT =						(7 +15);	//排斥参数
	static public final short Index_Param_E_JINGLING_VIEW_R =						(5 +15);	//发现移动半径
	static public final short Index_Param_E_JINGLING_VIEW_A =						(4 +15);	//发现移动时间
	static public final short Index_Param_E_JINGLING_REFRESH =						(3 +15);	//刷新移动半径
	static public final short Index_Param_E_JINGLING_NAMECOLOR = 					(2 +15);	//NPC 名字颜色
	static public final short Index_Param_E_JINGLING_SHOWNAME = 					(1 +15);	//NPC 显示名称
	static public final short Index_Param_E_JINGLING_DIRECTION = 					(0 +15);	//NPC 方向

	/**
	 * E_PAOPAO uses the thirty-slot layout, while NPC_PAOPAO, which has the same animation 24,
	 * uses a three-slot layout. Index 16 is therefore SHOWNAME for this kind and MOVE_PRO for the
	 * NPC.
	 */
	static public final short Index_Param_E_PAOPAO_TYPE =							(18+15);	//BOSS 类型
	static public final short Index_Param_E_PAOPAO_LEVEL =							(19+15);	//BOSS 等级
	static public final short Index_Param_E_PAOPAO_DROPGOOD = 						(20+15);	//BOSS 掉落物品
	static public final short Index_Param_E_PAOPAO_DROP_PRO = 						(21+15);	//BOSS 掉落概率
	static public final short Index_Param_E_PAOPAO_EX_DROPGOOD = 					(22+15);	//BOSS 额外掉落物品
	static public final short Index_Param_E_PAOPAO_EX_PRO =						(23+15);	//BOSS 额外掉落概率
	static public final short Index_Param_E_PAOPAO_EX_1 =							(24+15);	//扩展数据1
	static public final short Index_Param_E_PAOPAO_EX_2 =							(25+15);	//扩展数据2
	static public final short Index_Param_E_PAOPAO_EX_3 =							(26+15);	//扩展数据3
	static public final short Index_Param_E_PAOPAO_ATT_TYPE =						(27+15);	//攻击类型
	static public final short Index_Param_E_PAOPAO_BLOOD =							(28+15);	//Boss 血量
	static public final short Index_Param_E_PAOPAO_CENTER_MONSTER =				(29+15);	//Boss  主子怪id
	static public final short Index_Param_E_PAOPAO_EFFSTATE =						(16+15);	//状态效果类型
	static public final short Index_Param_E_PAOPAO_EFF_PRO =						(17+15);	//状态效果概率
	static public final short Index_Param_E_PAOPAO_ATT_1 =							(12+15);	//能力1
	static public final short Index_Param_E_PAOPAO_ATT_2 =							(13+15);	//能力2
	static public final short Index_Param_E_PAOPAO_ATT_3 =							(14+15);	//能力3
	static public final short Index_Param_E_PAOPAO_ATT_4 =							(15+15);	//能力4
	static public final short Index_Param_E_PAOPAO_ATT_R =							(10+15);	//攻击范围
	static public final short Index_Param_E_PAOPAO_ATT_A =							(11+15);	//攻击间隔时间
	static public final short Index_Param_E_PAOPAO_CHASE_A =						(8 +15);	//追击移动速度
	static public final short Index_Param_E_PAOPAO_CHASE =							(9 +15);	//追击机率
	static public final short Index_Param_E_PAOPAO_REJECT_A =						(6 +15);	//排斥参数A
	static public final short Index_Param_E_PAOPAO_REJECT =						(7 +15);	//排斥参数
	static public final short Index_Param_E_PAOPAO_VIEW_R =						(5 +15);	//发现移动半径
	static public final short Index_Param_E_PAOPAO_VIEW_A =						(4 +15);	//发现移动时间
	static public final short Index_Param_E_PAOPAO_REFRESH =						(3 +15);	//刷新移动半径
	static public final short Index_Param_E_PAOPAO_NAMECOLOR = 					(2 +15);	//NPC 名字颜色
	static public final short Index_Param_E_PAOPAO_SHOWNAME = 						(1 +15);	//NPC 显示名称
	static public final short Index_Param_E_PAOPAO_DIRECTION = 					(0 +15);	//NPC 方向
/////////////////////////
	static public final short Index_Param_E_QINGNIAO_TYPE =							(18+15);	//BOSS 类型
	/**
	 * QINGNIAO (animation 25) follows the same numbering: LEVEL is 19 + 15 = 34, directly after
	 * TYPE at 33.
	 */
	static public final short Index_Param_E_QINGNIAO_LEVEL =							(19+15);	//BOSS 等级
	static public final short Index_Param_E_QINGNIAO_DROPGOOD = 						(20+15);	//BOSS 掉落物品
	static public final short Index_Param_E_QINGNIAO_DROP_PRO = 						(21+15);	//BOSS 掉落概率
	static public final short Index_Param_E_QINGNIAO_EX_DROPGOOD = 					(22+15);	//BOSS 额外掉落物品
	static public final short Index_Param_E_QINGNIAO_EX_PRO =						(23+15);	//BOSS 额外掉落概率
	static public final short Index_Param_E_QINGNIAO_EX_1 =							(24+15);	//扩展数据1
	static public final short Index_Param_E_QINGNIAO_EX_2 =							(25+15);	//扩展数据2
	static public final short Index_Param_E_QINGNIAO_EX_3 =							(26+15);	//扩展数据3
	static public final short Index_Param_E_QINGNIAO_ATT_TYPE =						(27+15);	//攻击类型
	static public final short Index_Param_E_QINGNIAO_BLOOD =							(28+15);	//Boss 血量
	static public final short Index_Param_E_QINGNIAO_CENTER_MONSTER =				(29+15);	//Boss  主子怪id
	static public final short Index_Param_E_QINGNIAO_EFFSTATE =						(16+15);	//状态效果类型
	static public final short Index_Param_E_QINGNIAO_EFF_PRO =						(17+15);	//状态效果概率
	static public final short Index_Param_E_QINGNIAO_ATT_1 =							(12+15);	//能力1
	static public final short Index_Param_E_QINGNIAO_ATT_2 =							(13+15);	//能力2
	static public final short Index_Param_E_QINGNIAO_ATT_3 =							(14+15);	//能力3
	static public final short Index_Param_E_QINGNIAO_ATT_4 =							(15+15);	//能力4
	static public final short Index_Param_E_QINGNIAO_ATT_R =							(10+15);	//攻击范围
	static public final short Index_Param_E_QINGNIAO_ATT_A =							(11+15);	//攻击间隔时间
	static public final short Index_Param_E_QINGNIAO_CHASE_A =						(8 +15);	//追击移动速度
	static public final short Index_Param_E_QINGNIAO_CHASE =							(9 +15);	//追击机率
	static public final short Index_Param_E_QINGNIAO_REJECT_A =						(6 +15);	//排斥参数A
	static public final short Index_Param_E_QINGNIAO_REJECT =						(7 +15);	//排斥参数
	static public final short Index_Param_E_QINGNIAO_VIEW_R =						(5 +15);	//发现移动半径
	static public final short Index_Param_E_QINGNIAO_VIEW_A =						(4 +15);	//发现移动时间
	static public final short Index_Param_E_QINGNIAO_REFRESH =						(3 +15);	//刷新移动半径
	static public final short Index_Param_E_QINGNIAO_NAMECOLOR = 					(2 +15);	//NPC 名字颜色
	static public final short Index_Param_E_QINGNIAO_SHOWNAME = 						(1 +15);	//NPC 显示名称
	static public final short Index_Param_E_QINGNIAO_DIRECTION = 					(0 +15);	//NPC 方向
/////////////////////////
	static public final short Index_Param_E_SHIZI_TYPE =							(18+15);	//BOSS 类型
	/**
	 * E_SHIZI shares animation 26 with NPC_SHIZIBOSS but keeps the enemy layout; its DIRECTION is
	 * still (0 +15) = 15, the one field both layouts place at the same index.
	 */
	static public final short Index_Param_E_SHIZI_LEVEL =							(19+15);	//BOSS 等级
	static public final short Index_Param_E_SHIZI_DROPGOOD = 						(20+15);	//BOSS 掉落物品
	static public final short Index_Param_E_SHIZI_DROP_PRO = 						(21+15);	//BOSS 掉落概率
	static public final short Index_Param_E_SHIZI_EX_DROPGOOD = 					(22+15);	//BOSS 额外掉落物品
	static public final short Index_Param_E_SHIZI_EX_PRO =							(23+15);	//BOSS 额外掉落概率
	static public final short Index_Param_E_SHIZI_EX_1 =							(24+15);	//扩展数据1
	static public final short Index_Param_E_SHIZI_EX_2 =							(25+15);	//扩展数据2
	static public final short Index_Param_E_SHIZI_EX_3 =							(26+15);	//扩展数据3
	static public final short Index_Param_E_SHIZI_ATT_TYPE =						(27+15);	//攻击类型
	static public final short Index_Param_E_SHIZI_BLOOD =							(28+15);	//Boss 血量
	static public final short Index_Param_E_SHIZI_CENTER_MONSTER =					(29+15);	//Boss  主子怪id
	static public final short Index_Param_E_SHIZI_EFFSTATE =						(16+15);	//状态效果类型
	static public final short Index_Param_E_SHIZI_EFF_PRO =						(17+15);	//状态效果概率
	static public final short Index_Param_E_SHIZI_ATT_1 =							(12+15);	//能力1
	static public final short Index_Param_E_SHIZI_ATT_2 =							(13+15);	//能力2
	static public final short Index_Param_E_SHIZI_ATT_3 =							(14+15);	//能力3
	static public final short Index_Param_E_SHIZI_ATT_4 =							(15+15);	//能力4
	static public final short Index_Param_E_SHIZI_ATT_R =							(10+15);	//攻击范围
	static public final short Index_Param_E_SHIZI_ATT_A =							(11+15);	//攻击间隔时间
	static public final short Index_Param_E_SHIZI_CHASE_A =							(8 +15);	//追击移动速度
	static public final short Index_Param_E_SHIZI_CHASE =							(9 +15);	//追击机率
	static public final short Index_Param_E_SHIZI_REJECT_A =						(6 +15);	//排斥参数A
	static public final short Index_Param_E_SHIZI_REJECT =							(7 +15);	//排斥参数
	static public final short Index_Param_E_SHIZI_VIEW_R =							(5 +15);	//发现移动半径
	static public final short Index_Param_E_SHIZI_VIEW_A =							(4 +15);	//发现移动时间
	static public final short Index_Param_E_SHIZI_REFRESH =							(3 +15);	//刷新移动半径
	static public final short Index_Param_E_SHIZI_NAMECOLOR = 						(2 +15);	//NPC 名字颜色
	static public final short Index_Param_E_SHIZI_SHOWNAME = 						(1 +15);	//NPC 显示名称
	static public final short Index_Param_E_SHIZI_DIRECTION = 						(0 +15);	//NPC 方向
/////////////////////////
	static public final short Index_Param_E_YOULIN_TYPE =							(18+15);	//BOSS 类型
	/**
	 * YOULIN (animation 27) reads its refresh value at (3 +15) = 18, VIEW_A at 19 and VIEW_R at
	 * 20.
	 */
	static public final short Index_Param_E_YOULIN_LEVEL =							(19+15);	//BOSS 等级
	static public final short Index_Param_E_YOULIN_DROPGOOD = 						(20+15);	//BOSS 掉落物品
	static public final short Index_Param_E_YOULIN_DROP_PRO = 						(21+15);	//BOSS 掉落概率
	static public final short Index_Param_E_YOULIN_EX_DROPGOOD = 					(22+15);	//BOSS 额外掉落物品
	static public final short Index_Param_E_YOULIN_EX_PRO =						(23+15);	//BOSS 额外掉落概率
	static public final short Index_Param_E_YOULIN_EX_1 =							(24+15);	//扩展数据1
	static public final short Index_Param_E_YOULIN_EX_2 =							(25+15);	//扩展数据2
	static public final short Index_Param_E_YOULIN_EX_3 =							(26+15);	//扩展数据3
	static public final short Index_Param_E_YOULIN_ATT_TYPE =						(27+15);	//攻击类型
	static public final short Index_Param_E_YOULIN_BLOOD =							(28+15);	//Boss 血量
	static public final short Index_Param_E_YOULIN_CENTER_MONSTER =				(29+15);	//Boss  主子怪id
	static public final short Index_Param_E_YOULIN_EFFSTATE =						(16+15);	//状态效果类型
	static public final short Index_Param_E_YOULIN_EFF_PRO =						(17+15);	//状态效果概率
	static public final short Index_Param_E_YOULIN_ATT_1 =							(12+15);	//能力1
	static public final short Index_Param_E_YOULIN_ATT_2 =							(13+15);	//能力2
	static public final short Index_Param_E_YOULIN_ATT_3 =							(14+15);	//能力3
	static public final short Index_Param_E_YOULIN_ATT_4 =							(15+15);	//能力4
	static public final short Index_Param_E_YOULIN_ATT_R =							(10+15);	//攻击范围
	static public final short Index_Param_E_YOULIN_ATT_A =							(11+15);	//攻击间隔时间
	static public final short Index_Param_E_YOULIN_CHASE_A =						(8 +15);	//追击移动速度
	static public final short Index_Param_E_YOULIN_CHASE =							(9 +15);	//追击机率
	static public final short Index_Param_E_YOULIN_REJECT_A =						(6 +15);	//排斥参数A
	static public final short Index_Param_E_YOULIN_REJECT =						(7 +15);	//排斥参数
	static public final short Index_Param_E_YOULIN_VIEW_R =						(5 +15);	//发现移动半径
	static public final short Index_Param_E_YOULIN_VIEW_A =						(4 +15);	//发现移动时间
	static public final short Index_Param_E_YOULIN_REFRESH =						(3 +15);	//刷新移动半径
	static public final short Index_Param_E_YOULIN_NAMECOLOR = 					(2 +15);	//NPC 名字颜色
	static public final short Index_Param_E_YOULIN_SHOWNAME = 						(1 +15);	//NPC 显示名称
	static public final short Index_Param_E_YOULIN_DIRECTION = 					(0 +15);	//NPC 方向
/////////////////////////
	static public final short Index_Param_E_1STBOSS_TYPE =							(18+15);	//BOSS 类型
	/**
	 * E_1STBOSS has class 20, like ordinary enemies, yet its index numbers are identical to
	 * BOSS1's. NPC_1STBOSS, which shares its animation, has only the three NPC slots.
	 */
	static public final short Index_Param_E_1STBOSS_LEVEL =							(19+15);	//BOSS 等级
	static public final short Index_Param_E_1STBOSS_DROPGOOD = 					(20+15);	//BOSS 掉落物品
	static public final short Index_Param_E_1STBOSS_DROP_PRO = 						(21+15);	//BOSS 掉落概率
	static public final short Index_Param_E_1STBOSS_EX_DROPGOOD = 					(22+15);	//BOSS 额外掉落物品
	static public final short Index_Param_E_1STBOSS_EX_PRO =						(23+15);	//BOSS 额外掉落概率
	static public final short Index_Param_E_1STBOSS_EX_1 =							(24+15);	//扩展数据1
	static public final short Index_Param_E_1STBOSS_EX_2 =							(25+15);	//扩展数据2
	static public final short Index_Param_E_1STBOSS_EX_3 =							(26+15);	//扩展数据3
	static public final short Index_Param_E_1STBOSS_ATT_TYPE =						(27+15);	//攻击类型
	static public final short Index_Param_E_1STBOSS_BLOOD =						(28+15);	//Boss 血量
	static public final short Index_Param_E_1STBOSS_CENTER_MONSTER =				(29+15);	//Boss  主子怪id
	static public final short Index_Param_E_1STBOSS_EFFSTATE =						(16+15);	//状态效果类型
	static public final short Index_Param_E_1STBOSS_EFF_PRO =						(17+15);	//状态效果概率
	static public final short Index_Param_E_1STBOSS_ATT_1 =							(12+15);	//能力1
	static public final short Index_Param_E_1STBOSS_ATT_2 =							(13+15);	//能力2
	static public final short Index_Param_E_1STBOSS_ATT_3 =							(14+15);	//能力3
	static public final short Index_Param_E_1STBOSS_ATT_4 =							(15+15);	//能力4
	static public final short Index_Param_E_1STBOSS_ATT_R =							(10+15);	//攻击范围
	static public final short Index_Param_E_1STBOSS_ATT_A =							(11+15);	//攻击间隔时间
	static public final short Index_Param_E_1STBOSS_CHASE_A =						(8 +15);	//追击移动速度
	static public final short Index_Param_E_1STBOSS_CHASE =							(9 +15);	//追击机率
	static public final short Index_Param_E_1STBOSS_REJECT_A =						(6 +15);	//排斥参数A
	static public final short Index_Param_E_1STBOSS_REJECT =						(7 +15);	//排斥参数
	static public final short Index_Param_E_1STBOSS_VIEW_R =						(5 +15);	//发现移动半径
	static public final short Index_Param_E_1STBOSS_VIEW_A =						(4 +15);	//发现移动时间
	static public final short Index_Param_E_1STBOSS_REFRESH =						(3 +15);	//刷新移动半径
	static public final short Index_Param_E_1STBOSS_NAMECOLOR = 					(2 +15);	//NPC 名字颜色
	static public final short Index_Param_E_1STBOSS_SHOWNAME = 					(1 +15);	//NPC 显示名称
	static public final short Index_Param_E_1STBOSS_DIRECTION = 					(0 +15);	//NPC 方向
/////////////////////////
	static public final short Index_Param_E_2NDBOSS_TYPE =							(18+15);	//BOSS 类型
	/**
	 * E_2NDBOSS has both class 120 and index numbers equal to BOSS1's, so among the constants here
	 * only the animation ID (33 against 34) separates the two kinds.
	 */
	static public final short Index_Param_E_2NDBOSS_LEVEL =						(19+15);	//BOSS 等级
	static public final short Index_Param_E_2NDBOSS_DROPGOOD = 					(20+15);	//BOSS 掉落物品
	static public final short Index_Param_E_2NDBOSS_DROP_PRO = 					(21+15);	//BOSS 掉落概率
	static public final short Index_Param_E_2NDBOSS_EX_DROPGOOD = 					(22+15);	//BOSS 额外掉落物品
	static public final short Index_Param_E_2NDBOSS_EX_PRO =						(23+15);	//BOSS 额外掉落概率
	static public final short Index_Param_E_2NDBOSS_EX_1 =							(24+15);	//扩展数据1
	static public final short Index_Param_E_2NDBOSS_EX_2 =							(25+15);	//扩展数据2
	static public final short Index_Param_E_2NDBOSS_EX_3 =							(26+15);	//扩展数据3
	static public final short Index_Param_E_2NDBOSS_ATT_TYPE =						(27+15);	//攻击类型
	static public final short Index_Param_E_2NDBOSS_BLOOD =						(28+15);	//Boss 血量
	static public final short Index_Param_E_2NDBOSS_CENTER_MONSTER =				(29+15);	//Boss  主子怪id
	static public final short Index_Param_E_2NDBOSS_EFFSTATE =						(16+15);	//状态效果类型
	static public final short Index_Param_E_2NDBOSS_EFF_PRO =						(17+15);	//状态效果概率
	static public final short Index_Param_E_2NDBOSS_ATT_1 =						(12+15);	//能力1
	static public final short Index_Param_E_2NDBOSS_ATT_2 =							(13+15);	//能力2
	static public final short Index_Param_E_2NDBOSS_ATT_3 =							(14+15);	//能力3
	static public final short Index_Param_E_2NDBOSS_ATT_4 =							(15+15);	//能力4
	static public final short Index_Param_E_2NDBOSS_ATT_R =							(10+15);	//攻击范围
	static public final short Index_Param_E_2NDBOSS_ATT_A =						(11+15);	//攻击间隔时间
	static public final short Index_Param_E_2NDBOSS_CHASE_A =						(8 +15);	//追击移动速度
	static public final short Index_Param_E_2NDBOSS_CHASE =							(9 +15);	//追击机率
	static public final short Index_Param_E_2NDBOSS_REJECT_A =						(6 +15);	//排斥参数A
	static public final short Index_Param_E_2NDBOSS_REJECT =						(7 +15);	//排斥参数
	static public final short Index_Param_E_2NDBOSS_VIEW_R =						(5 +15);	//发现移动半径
	static public final short Index_Param_E_2NDBOSS_VIEW_A =						(4 +15);	//发现移动时间
	static public final short Index_Param_E_2NDBOSS_REFRESH =						(3 +15);	//刷新移动半径
	static public final short Index_Param_E_2NDBOSS_NAMECOLOR = 					(2 +15);	//NPC 名字颜色
	static public final short Index_Param_E_2NDBOSS_SHOWNAME = 					(1 +15);	//NPC 显示名称
	static public final short Index_Param_E_2NDBOSS_DIRECTION = 					(0 +15);	//NPC 方向
	
	/**
	 * E_LANYAN (animation 31, class 20) pairs with NPC_LANYAN on the animation. Its parameters
	 * still follow the enemy layout, for example CHASE at 24.
	 */
	static public final short Index_Param_E_LANYAN_TYPE =							(18+15);	//BOSS 类型
	static public final short Index_Param_E_LANYAN_LEVEL =							(19+15);	//BOSS 等级
	static public final short Index_Param_E_LANYAN_DROPGOOD = 						(20+15);	//BOSS 掉落物品
	static public final short Index_Param_E_LANYAN_DROP_PRO = 						(21+15);	//BOSS 掉落概率
	static public final short Index_Param_E_LANYAN_EX_DROPGOOD = 					(22+15);	//BOSS 额外掉落物品
	static public final short Index_Param_E_LANYAN_EX_PRO =							(23+15);	//BOSS 额外掉落概率
	static public final short Index_Param_E_LANYAN_EX_1 =							(24+15);	//扩展数据1
	static public final short Index_Param_E_LANYAN_EX_2 =							(25+15);	//扩展数据2
	static public final short Index_Param_E_LANYAN_EX_3 =							(26+15);	//扩展数据3
	static public final short Index_Param_E_LANYAN_ATT_TYPE =						(27+15);	//攻击类型
	static public final short Index_Param_E_LANYAN_BLOOD =							(28+15);	//Boss 血量
	static public final short Index_Param_E_LANYAN_CENTER_MONSTER =				(29+15);	//Boss  主子怪id
	static public final short Index_Param_E_LANYAN_EFFSTATE =						(16+15);	//状态效果类型
	static public final short Index_Param_E_LANYAN_EFF_PRO =						(17+15);	//状态效果概率
	static public final short Index_Param_E_LANYAN_ATT_1 =							(12+15);	//能力1
	static public final short Index_Param_E_LANYAN_ATT_2 =							(13+15);	//能力2
	static public final short Index_Param_E_LANYAN_ATT_3 =							(14+15);	//能力3
	static public final short Index_Param_E_LANYAN_ATT_4 =							(15+15);	//能力4
	static public final short Index_Param_E_LANYAN_ATT_R =							(10+15);	//攻击范围
	static public final short Index_Param_E_LANYAN_ATT_A =							(11+15);	//攻击间隔时间
	static public final short Index_Param_E_LANYAN_CHASE_A =						(8 +15);	//追击移动速度
	static public final short Index_Param_E_LANYAN_CHASE =							(9 +15);	//追击机率
	static public final short Index_Param_E_LANYAN_REJECT_A =						(6 +15);	//排斥参数A
	static public final short Index_Param_E_LANYAN_REJECT =							(7 +15);	//排斥参数
	static public final short Index_Param_E_LANYAN_VIEW_R =						(5 +15);	//发现移动半径
	static public final short Index_Param_E_LANYAN_VIEW_A =						(4 +15);	//发现移动时间
	static public final short Index_Param_E_LANYAN_REFRESH =						(3 +15);	//刷新移动半径
	static public final short Index_Param_E_LANYAN_NAMECOLOR = 					(2 +15);	//NPC 名字颜色
	static public final short Index_Param_E_LANYAN_SHOWNAME = 						(1 +15);	//NPC 显示名称
	static public final short Index_Param_E_LANYAN_DIRECTION = 					(0 +15);	//NPC 方向
////////////////////////////	
	static public final short Index_Param_E_YANSHIGUAI_TYPE =							(18+15);	//BOSS 类型
	/**
	 * YANSHIGUAI (animation 28) uses the same numbers; REJECT_A, for example, is 6 + 15 = 21.
	 */
	static public final short Index_Param_E_YANSHIGUAI_LEVEL =							(19+15);	//BOSS 等级
	static public final short Index_Param_E_YANSHIGUAI_DROPGOOD = 						(20+15);	//BOSS 掉落物品
	static public final short Index_Param_E_YANSHIGUAI_DROP_PRO = 						(21+15);	//BOSS 掉落概率
	static public final short Index_Param_E_YANSHIGUAI_EX_DROPGOOD = 					(22+15);	//BOSS 额外掉落物品
	static public final short Index_Param_E_YANSHIGUAI_EX_PRO =						(23+15);	//BOSS 额外掉落概率
	static public final short Index_Param_E_YANSHIGUAI_EX_1 =							(24+15);	//扩展数据1
	static public final short Index_Param_E_YANSHIGUAI_EX_2 =							(25+15);	//扩展数据2
	static public final short Index_Param_E_YANSHIGUAI_EX_3 =							(26+15);	//扩展数据3
	static public final short Index_Param_E_YANSHIGUAI_ATT_TYPE =						(27+15);	//攻击类型
	static public final short Index_Param_E_YANSHIGUAI_BLOOD =							(28+15);	//Boss 血量
	static public final short Index_Param_E_YANSHIGUAI_CENTER_MONSTER =				(29+15);	//Boss  主子怪id
	static public final short Index_Param_E_YANSHIGUAI_EFFSTATE =						(16+15);	//状态效果类型
	static public final short Index_Param_E_YANSHIGUAI_EFF_PRO =						(17+15);	//状态效果概率
	static public final short Index_Param_E_YANSHIGUAI_ATT_1 =							(12+15);	//能力1
	static public final short Index_Param_E_YANSHIGUAI_ATT_2 =							(13+15);	//能力2
	static public final short Index_Param_E_YANSHIGUAI_ATT_3 =							(14+15);	//能力3
	static public final short Index_Param_E_YANSHIGUAI_ATT_4 =							(15+15);	//能力4
	static public final short Index_Param_E_YANSHIGUAI_ATT_R =							(10+15);	//攻击范围
	static public final short Index_Param_E_YANSHIGUAI_ATT_A =							(11+15);	//攻击间隔时间
	static public final short Index_Param_E_YANSHIGUAI_CHASE_A =						(8 +15);	//追击移动速度
	static public final short Index_Param_E_YANSHIGUAI_CHASE =							(9 +15);	//追击机率
	static public final short Index_Param_E_YANSHIGUAI_REJECT_A =						(6 +15);	//排斥参数A
	static public final short Index_Param_E_YANSHIGUAI_REJECT =							(7 +15);	//排斥参数
	static public final short Index_Param_E_YANSHIGUAI_VIEW_R =						(5 +15);	//发现移动半径
	static public final short Index_Param_E_YANSHIGUAI_VIEW_A =						(4 +15);	//发现移动时间
	static public final short Index_Param_E_YANSHIGUAI_REFRESH =						(3 +15);	//刷新移动半径
	static public final short Index_Param_E_YANSHIGUAI_NAMECOLOR = 					(2 +15);	//NPC 名字颜色
	static public final short Index_Param_E_YANSHIGUAI_SHOWNAME = 						(1 +15);	//NPC 显示名称
	static public final short Index_Param_E_YANSHIGUAI_DIRECTION = 					(0 +15);	//NPC 方向
/////////////////////
	static public final short Index_Param_E_MEILING_TYPE =							(18+15);	//BOSS 类型
	/**
	 * MEILING's layout is the shared enemy one. EFF_PRO, for example, is 17 + 15 = 32.
	 */
	static public final short Index_Param_E_MEILING_LEVEL =							(19+15);	//BOSS 等级
	static public final short Index_Param_E_MEILING_DROPGOOD = 						(20+15);	//BOSS 掉落物品
	static public final short Index_Param_E_MEILING_DROP_PRO = 						(21+15);	//BOSS 掉落概率
	static public final short Index_Param_E_MEILING_EX_DROPGOOD = 					(22+15);	//BOSS 额外掉落物品
	static public final short Index_Param_E_MEILING_EX_PRO =						(23+15);	//BOSS 额外掉落概率
	static public final short Index_Param_E_MEILING_EX_1 =							(24+15);	//扩展数据1
	static public final short Index_Param_E_MEILING_EX_2 =							(25+15);	//扩展数据2
	static public final short Index_Param_E_MEILING_EX_3 =							(26+15);	//扩展数据3
	static public final short Index_Param_E_MEILING_ATT_TYPE =						(27+15);	//攻击类型
	static public final short Index_Param_E_MEILING_BLOOD =							(28+15);	//Boss 血量
	static public final short Index_Param_E_MEILING_CENTER_MONSTER =				(29+15);	//Boss  主子怪id
	static public final short Index_Param_E_MEILING_EFFSTATE =						(16+15);	//状态效果类型
	static public final short Index_Param_E_MEILING_EFF_PRO =						(17+15);	//状态效果概率
	static public final short Index_Param_E_MEILING_ATT_1 =							(12+15);	//能力1
	static public final short Index_Param_E_MEILING_ATT_2 =							(13+15);	//能力2
	static public final short Index_Param_E_MEILING_ATT_3 =							(14+15);	//能力3
	static public final short Index_Param_E_MEILING_ATT_4 =							(15+15);	//能力4
	static public final short Index_Param_E_MEILING_ATT_R =							(10+15);	//攻击范围
	static public final short Index_Param_E_MEILING_ATT_A =							(11+15);	//攻击间隔时间
	static public final short Index_Param_E_MEILING_CHASE_A =						(8 +15);	//追击移动速度
	static public final short Index_Param_E_MEILING_CHASE =							(9 +15);	//追击机率
	static public final short Index_Param_E_MEILING_REJECT_A =						(6 +15);	//排斥参数A
	static public final short Index_Param_E_MEILING_REJECT =						(7 +15);	//排斥参数
	static public final short Index_Param_E_MEILING_VIEW_R =						(5 +15);	//发现移动半径
	static public final short Index_Param_E_MEILING_VIEW_A =						(4 +15);	//发现移动时间
	static public final short Index_Param_E_MEILING_REFRESH =						(3 +15);	//刷新移动半径
	static public final short Index_Param_E_MEILING_NAMECOLOR = 					(2 +15);	//NPC 名字颜色
	static public final short Index_Param_E_MEILING_SHOWNAME = 						(1 +15);	//NPC 显示名称
	static public final short Index_Param_E_MEILING_DIRECTION = 					(0 +15);	//NPC 方向
//////////////////////	
	static public final short Index_Param_E_KELAI_TYPE =							(18+15);	//BOSS 类型
	/**
	 * KELAI (animation 32) follows suit; ATT_A, for example, is 11 + 15 = 26.
	 */
	static public final short Index_Param_E_KELAI_LEVEL =							(19+15);	//BOSS 等级
	static public final short Index_Param_E_KELAI_DROPGOOD = 						(20+15);	//BOSS 掉落物品
	static public final short Index_Param_E_KELAI_DROP_PRO = 						(21+15);	//BOSS 掉落概率
	static public final short Index_Param_E_KELAI_EX_DROPGOOD = 					(22+15);	//BOSS 额外掉落物品
	static public final short Index_Param_E_KELAI_EX_PRO =							(23+15);	//BOSS 额外掉落概率
	static public final short Index_Param_E_KELAI_EX_1 =							(24+15);	//扩展数据1
	static public final short Index_Param_E_KELAI_EX_2 =							(25+15);	//扩展数据2
	static public final short Index_Param_E_KELAI_EX_3 =							(26+15);	//扩展数据3
	static public final short Index_Param_E_KELAI_ATT_TYPE =						(27+15);	//攻击类型
	static public final short Index_Param_E_KELAI_BLOOD =							(28+15);	//Boss 血量
	static public final short Index_Param_E_KELAI_CENTER_MONSTER =					(29+15);	//Boss  主子怪id
	static public final short Index_Param_E_KELAI_EFFSTATE =						(16+15);	//状态效果类型
	static public final short Index_Param_E_KELAI_EFF_PRO =						(17+15);	//状态效果概率
	static public final short Index_Param_E_KELAI_ATT_1 =							(12+15);	//能力1
	static public final short Index_Param_E_KELAI_ATT_2 =							(13+15);	//能力2
	static public final short Index_Param_E_KELAI_ATT_3 =							(14+15);	//能力3
	static public final short Index_Param_E_KELAI_ATT_4 =							(15+15);	//能力4
	static public final short Index_Param_E_KELAI_ATT_R =							(10+15);	//攻击范围
	static public final short Index_Param_E_KELAI_ATT_A =							(11+15);	//攻击间隔时间
	static public final short Index_Param_E_KELAI_CHASE_A =							(8 +15);	//追击移动速度
	static public final short Index_Param_E_KELAI_CHASE =							(9 +15);	//追击机率
	static public final short Index_Param_E_KELAI_REJECT_A =						(6 +15);	//排斥参数A
	static public final short Index_Param_E_KELAI_REJECT =							(7 +15);	//排斥参数
	static public final short Index_Param_E_KELAI_VIEW_R =							(5 +15);	//发现移动半径
	static public final short Index_Param_E_KELAI_VIEW_A =							(4 +15);	//发现移动时间
	static public final short Index_Param_E_KELAI_REFRESH =						(3 +15);	//刷新移动半径
	static public final short Index_Param_E_KELAI_NAMECOLOR = 						(2 +15);	//NPC 名字颜色
	static public final short Index_Param_E_KELAI_SHOWNAME = 						(1 +15);	//NPC 显示名称
	static public final short Index_Param_E_KELAI_DIRECTION = 						(0 +15);	//NPC 方向
//////////////////////
	static public final short Index_Param_E_HUOYANGUAI_TYPE =							(18+15);	//BOSS 类型
	/**
	 * HUOYANGUAI (animation 30) repeats the layout, with EX_3 at 26 + 15 = 41.
	 */
	static public final short Index_Param_E_HUOYANGUAI_LEVEL =							(19+15);	//BOSS 等级
	static public final short Index_Param_E_HUOYANGUAI_DROPGOOD = 						(20+15);	//BOSS 掉落物品
	static public final short Index_Param_E_HUOYANGUAI_DROP_PRO = 						(21+15);	//BOSS 掉落概率
	static public final short Index_Param_E_HUOYANGUAI_EX_DROPGOOD = 					(22+15);	//BOSS 额外掉落物品
	static public final short Index_Param_E_HUOYANGUAI_EX_PRO =						(23+15);	//BOSS 额外掉落概率
	static public final short Index_Param_E_HUOYANGUAI_EX_1 =							(24+15);	//扩展数据1
	static public final short Index_Param_E_HUOYANGUAI_EX_2 =							(25+15);	//扩展数据2
	static public final short Index_Param_E_HUOYANGUAI_EX_3 =							(26+15);	//扩展数据3
	static public final short Index_Param_E_HUOYANGUAI_ATT_TYPE =						(27+15);	//攻击类型
	static public final short Index_Param_E_HUOYANGUAI_BLOOD =							(28+15);	//Boss 血量
	static public final short Index_Param_E_HUOYANGUAI_CENTER_MONSTER =			(29+15);	//Boss  主子怪id
	static public final short Index_Param_E_HUOYANGUAI_EFFSTATE =						(16+15);	//状态效果类型
	static public final short Index_Param_E_HUOYANGUAI_EFF_PRO =						(17+15);	//状态效果概率
	static public final short Index_Param_E_HUOYANGUAI_ATT_1 =							(12+15);	//能力1
	static public final short Index_Param_E_HUOYANGUAI_ATT_2 =							(13+15);	//能力2
	static public final short Index_Param_E_HUOYANGUAI_ATT_3 =							(14+15);	//能力3
	static public final short Index_Param_E_HUOYANGUAI_ATT_4 =							(15+15);	//能力4
	static public final short Index_Param_E_HUOYANGUAI_ATT_R =							(10+15);	//攻击范围
	static public final short Index_Param_E_HUOYANGUAI_ATT_A =							(11+15);	//攻击间隔时间
	static public final short Index_Param_E_HUOYANGUAI_CHASE_A =						(8 +15);	//追击移动速度
	static public final short Index_Param_E_HUOYANGUAI_CHASE =							(9 +15);	//追击机率
	static public final short Index_Param_E_HUOYANGUAI_REJECT_A =						(6 +15);	//排斥参数A
	static public final short Index_Param_E_HUOYANGUAI_REJECT =							(7 +15);	//排斥参数
	static public final short Index_Param_E_HUOYANGUAI_VIEW_R =					(5 +15);	//发现移动半径
	static public final short Index_Param_E_HUOYANGUAI_VIEW_A =						(4 +15);	//发现移动时间
	static public final short Index_Param_E_HUOYANGUAI_REFRESH =						(3 +15);	//刷新移动半径
	static public final short Index_Param_E_HUOYANGUAI_NAMECOLOR = 					(2 +15);	//NPC 名字颜色
	static public final short Index_Param_E_HUOYANGUAI_SHOWNAME = 						(1 +15);	//NPC 显示名称
	static public final short Index_Param_E_HUOYANGUAI_DIRECTION = 					(0 +15);	//NPC 方向
//////////////////////////////
	static public final short Index_Param_E_XIAOQIUGUAI_TYPE =							(18+15);	//BOSS 类型
	/**
	 * XIAOQIUGUAI (animation 22) repeats it too; its DROP_PRO is 21 + 15 = 36.
	 */
	static public final short Index_Param_E_XIAOQIUGUAI_LEVEL =							(19+15);	//BOSS 等级
	static public final short Index_Param_E_XIAOQIUGUAI_DROPGOOD = 					(20+15);	//BOSS 掉落物品
	static public final short Index_Param_E_XIAOQIUGUAI_DROP_PRO = 					(21+15);	//BOSS 掉落概率
	static public final short Index_Param_E_XIAOQIUGUAI_EX_DROPGOOD = 			(22+15);	//BOSS 额外掉落物品
	static public final short Index_Param_E_XIAOQIUGUAI_EX_PRO =					(23+15);	//BOSS 额外掉落概率
	static public final short Index_Param_E_XIAOQIUGUAI_EX_1 =							(24+15);	//扩展数据1
	static public final short Index_Param_E_XIAOQIUGUAI_EX_2 =							(25+15);	//扩展数据2
	static public final short Index_Param_E_XIAOQIUGUAI_EX_3 =							(26+15);	//扩展数据3
	static public final short Index_Param_E_XIAOQIUGUAI_ATT_TYPE =						(27+15);	//攻击类型
	static public final short Index_Param_E_XIAOQIUGUAI_BLOOD =						(28+15);	//Boss 血量
	static public final short Index_Param_E_XIAOQIUGUAI_CENTER_MONSTER =		(29+15);	//Boss  主子怪id
	static public final short Index_Param_E_XIAOQIUGUAI_EFFSTATE =						(16+15);	//状态效果类型
	static public final short Index_Param_E_XIAOQIUGUAI_EFF_PRO =					(17+15);	//状态效果概率
	static public final short Index_Param_E_XIAOQIUGUAI_ATT_1 =							(12+15);	//能力1
	static public final short Index_Param_E_XIAOQIUGUAI_ATT_2 =							(13+15);	//能力2
	static public final short Index_Param_E_XIAOQIUGUAI_ATT_3 =							(14+15);	//能力3
	static public final short Index_Param_E_XIAOQIUGUAI_ATT_4 =							(15+15);	//能力4
	static public final short Index_Param_E_XIAOQIUGUAI_ATT_R =							(10+15);	//攻击范围
	static public final short Index_Param_E_XIAOQIUGUAI_ATT_A =							(11+15);	//攻击间隔时间
	static public final short Index_Param_E_XIAOQIUGUAI_CHASE_A =				(8 +15);	//追击移动速度
	static public final short Index_Param_E_XIAOQIUGUAI_CHASE =						(9 +15);	//追击机率
	static public final short Index_Param_E_XIAOQIUGUAI_REJECT_A =					(6 +15);	//排斥参数A
	static public final short Index_Param_E_XIAOQIUGUAI_REJECT =					(7 +15);	//排斥参数
	static public final short Index_Param_E_XIAOQIUGUAI_VIEW_R =				(5 +15);	//发现移动半径
	static public final short Index_Param_E_XIAOQIUGUAI_VIEW_A =						(4 +15);	//发现移动时间
	static public final short Index_Param_E_XIAOQIUGUAI_REFRESH =						(3 +15);	//刷新移动半径
	static public final short Index_Param_E_XIAOQIUGUAI_NAMECOLOR = 				(2 +15);	//NPC 名字颜色
	static public final short Index_Param_E_XIAOQIUGUAI_SHOWNAME = 					(1 +15);	//NPC 显示名称
	static public final short Index_Param_E_XIAOQIUGUAI_DIRECTION = 					(0 +15);	//NPC 方向
///////////////////////////	
	static public final short Index_Param_E_JUHUAZUI_TYPE =							(18+15);	//BOSS 类型
	/**
	 * JUHUAZUI has class 120 like BOSS1 and uses the same layout; its CENTER_MONSTER is 44.
	 */
	static public final short Index_Param_E_JUHUAZUI_LEVEL =						(19+15);	//BOSS 等级
	static public final short Index_Param_E_JUHUAZUI_DROPGOOD = 					(20+15);	//BOSS 掉落物品
	static public final short Index_Param_E_JUHUAZUI_DROP_PRO = 					(21+15);	//BOSS 掉落概率
	static public final short Index_Param_E_JUHUAZUI_EX_DROPGOOD = 				(22+15);	//BOSS 额外掉落物品
	static public final short Index_Param_E_JUHUAZUI_EX_PRO =						(23+15);	//BOSS 额外掉落概率
	static public final short Index_Param_E_JUHUAZUI_EX_1 =							(24+15);	//扩展数据1
	static public final short Index_Param_E_JUHUAZUI_EX_2 =							(25+15);	//扩展数据2
	static public final short Index_Param_E_JUHUAZUI_EX_3 =							(26+15);	//扩展数据3
	static public final short Index_Param_E_JUHUAZUI_ATT_TYPE =					(27+15);	//攻击类型
	static public final short Index_Param_E_JUHUAZUI_BLOOD =						(28+15);	//Boss 血量
	static public final short Index_Param_E_JUHUAZUI_CENTER_MONSTER =		(29+15);	//Boss  主子怪id
	static public final short Index_Param_E_JUHUAZUI_EFFSTATE =						(16+15);	//状态效果类型
	static public final short Index_Param_E_JUHUAZUI_EFF_PRO =						(17+15);	//状态效果概率
	static public final short Index_Param_E_JUHUAZUI_ATT_1 =						(12+15);	//能力1
	static public final short Index_Param_E_JUHUAZUI_ATT_2 =							(13+15);	//能力2
	static public final short Index_Param_E_JUHUAZUI_ATT_3 =							(14+15);	//能力3
	static public final short Index_Param_E_JUHUAZUI_ATT_4 =						(15+15);	//能力4
	static public final short Index_Param_E_JUHUAZUI_ATT_R =						(10+15);	//攻击范围
	static public final short Index_Param_E_JUHUAZUI_ATT_A =						(11+15);	//攻击间隔时间
	static public final short Index_Param_E_JUHUAZUI_CHASE_A =					(8 +15);	//追击移动速度
	static public final short Index_Param_E_JUHUAZUI_CHASE =						(9 +15);	//追击机率
	static public final short Index_Param_E_JUHUAZUI_REJECT_A =					(6 +15);	//排斥参数A
	static public final short Index_Param_E_JUHUAZUI_REJECT =						(7 +15);	//排斥参数
	static public final short Index_Param_E_JUHUAZUI_VIEW_R =						(5 +15);	//发现移动半径
	static public final short Index_Param_E_JUHUAZUI_VIEW_A =						(4 +15);	//发现移动时间
	static public final short Index_Param_E_JUHUAZUI_REFRESH =					(3 +15);	//刷新移动半径
	static public final short Index_Param_E_JUHUAZUI_NAMECOLOR = 				(2 +15);	//NPC 名字颜色
	static public final short Index_Param_E_JUHUAZUI_SHOWNAME = 						(1 +15);	//NPC 显示名称
	static public final short Index_Param_E_JUHUAZUI_DIRECTION = 					(0 +15);	//NPC 方向

	/**
	 * NPC layouts name three slots: DIRECTION 15, MOVE_PRO 16 and WAITTIME 17. MOVE_PRO is listed
	 * first, but its value, not its order, fixes the index.
	 */
	static public final short Index_Param_NPC_ZHUJUEYEYE_MOVE_PRO =				(1 +15);	//移动机率
	static public final short Index_Param_NPC_ZHUJUEYEYE_DIRECTION = 					(0 +15);	//方向
	static public final short Index_Param_NPC_ZHUJUEYEYE_WAITTIME = 					(2 +15);	//NPC 等待时间

	/**
	 * NV1 repeats the NPC numbers exactly, as does each NPC block that follows.
	 */
	static public final short Index_Param_NPC_NV1_MOVE_PRO =				(1 +15);	//移动机率
	static public final short Index_Param_NPC_NV1_DIRECTION = 					(0 +15);	//方向
	static public final short Index_Param_NPC_NV1_WAITTIME = 					(2 +15);	//NPC 等待时间

	static public final short Index_Param_NPC_NV2_MOVE_PRO =				(1 +15);	//移动机率
	static public final short Index_Param_NPC_NV2_DIRECTION = 					(0 +15);	//方向
	static public final short Index_Param_NPC_NV2_WAITTIME = 					(2 +15);	//NPC 等待时间

	/**
	 * FUNV and FUNV2 have separate animations (18 and 19) but identical indexes.
	 */
	static public final short Index_Param_NPC_FUNV_MOVE_PRO =				(1 +15);	//移动机率
	static public final short Index_Param_NPC_FUNV_DIRECTION = 				(0 +15);	//方向
	static public final short Index_Param_NPC_FUNV_WAITTIME = 				(2 +15);	//NPC 等待时间

	static public final short Index_Param_NPC_FUNV2_MOVE_PRO =				(1 +15);	//移动机率
	static public final short Index_Param_NPC_FUNV2_DIRECTION = 					(0 +15);	//方向
	static public final short Index_Param_NPC_FUNV2_WAITTIME = 					(2 +15);	//NPC 等待时间

	/**
	 * DASHU, DASHU2 and DASHU3 each repeat 15, 16 and 17.
	 */
	static public final short Index_Param_NPC_DASHU_MOVE_PRO =				(1 +15);	//移动机率
	static public final short Index_Param_NPC_DASHU_DIRECTION = 					(0 +15);	//方向
	static public final short Index_Param_NPC_DASHU_WAITTIME = 					(2 +15);	//NPC 等待时间

	static public final short Index_Param_NPC_DASHU2_MOVE_PRO =			(1 +15);	//移动机率
	static public final short Index_Param_NPC_DASHU2_DIRECTION = 					(0 +15);	//方向
	static public final short Index_Param_NPC_DASHU2_WAITTIME = 					(2 +15);	//NPC 等待时间

	static public final short Index_Param_NPC_DASHU3_MOVE_PRO =			(1 +15);	//移动机率
	static public final short Index_Param_NPC_DASHU3_DIRECTION = 					(0 +15);	//方向
	static public final short Index_Param_NPC_DASHU3_WAITTIME = 					(2 +15);	//NPC 等待时间

	static public final short Index_Param_NPC_TIEJIANG_MOVE_PRO =					(1 +15);	//移动机率
	static public final short Index_Param_NPC_TIEJIANG_DIRECTION = 					(0 +15);	//方向
	static public final short Index_Param_NPC_TIEJIANG_WAITTIME = 					(2 +15);	//NPC 等待时间

	static public final short Index_Param_NPC_XIAOHAI_MOVE_PRO =					(1 +15);	//移动机率
	static public final short Index_Param_NPC_XIAOHAI_DIRECTION = 						(0 +15);	//方向
	static public final short Index_Param_NPC_XIAOHAI_WAITTIME = 					(2 +15);	//NPC 等待时间

	static public final short Index_Param_NPC_NANHAI_MOVE_PRO =				(1 +15);	//移动机率
	static public final short Index_Param_NPC_NANHAI_DIRECTION = 						(0 +15);	//方向
	static public final short Index_Param_NPC_NANHAI_WAITTIME = 					(2 +15);	//NPC 等待时间

	static public final short Index_Param_NPC_NVHAI_MOVE_PRO =				(1 +15);	//移动机率
	static public final short Index_Param_NPC_NVHAI_DIRECTION = 						(0 +15);	//方向
	static public final short Index_Param_NPC_NVHAI_WAITTIME = 					(2 +15);	//NPC 等待时间

	/**
	 * SHENMILAOTOU's class ID is declared apart from the other NPC class IDs, but both its value
	 * (10) and these indexes match theirs.
	 */
	static public final short Index_Param_NPC_SHENMILAOTOU_MOVE_PRO =		(1 +15);	//移动机率
	static public final short Index_Param_NPC_SHENMILAOTOU_DIRECTION = 				(0 +15);	//方向
	static public final short Index_Param_NPC_SHENMILAOTOU_WAITTIME = 				(2 +15);	//NPC 等待时间

	/**
	 * NPC_SHIBING shares animation 20 with E_SHIBING. Index 16 here is MOVE_PRO, while E_SHIBING
	 * reads SHOWNAME at 16, so reading parameters requires knowing which of the two kinds the
	 * actor is.
	 */
	static public final short Index_Param_NPC_SHIBING_MOVE_PRO =						(1 +15);	//移动机率
	static public final short Index_Param_NPC_SHIBING_DIRECTION = 						(0 +15);	//方向
	static public final short Index_Param_NPC_SHIBING_WAITTIME = 						(2 +15);	//NPC 等待时间

	static public final short Index_Param_NPC_SHIBINGZHANG_MOVE_PRO =				(1 +15);	//移动机率
	static public final short Index_Param_NPC_SHIBINGZHANG_DIRECTION = 				(0 +15);	//方向
	static public final short Index_Param_NPC_SHIBINGZHANG_WAITTIME = 					(2 +15);	//NPC 等待时间

	/**
	 * NPC_BOSS shares animation 34 with BOSS1 but uses the three-slot NPC layout. Reading a BOSS1
	 * field such as BLOOD (43) for this kind would go past its named slots.
	 */
	static public final short Index_Param_NPC_BOSS_MOVE_PRO =				(1 +15);	//移动机率
	static public final short Index_Param_NPC_BOSS_DIRECTION = 					(0 +15);	//方向
	static public final short Index_Param_NPC_BOSS_WAITTIME = 					(2 +15);	//NPC 等待时间

	static public final short Index_Param_NPC_BOSS2_MOVE_PRO =				(1 +15);	//移动机率
	static public final short Index_Param_NPC_BOSS2_DIRECTION = 					(0 +15);	//方向
	static public final short Index_Param_NPC_BOSS2_WAITTIME = 					(2 +15);	//NPC 等待时间

	static public final short Index_Param_NPC_MM_MOVE_PRO =				(1 +15);	//移动机率
	static public final short Index_Param_NPC_MM_DIRECTION = 					(0 +15);	//方向
	static public final short Index_Param_NPC_MM_WAITTIME = 					(2 +15);	//NPC 等待时间

	static public final short Index_Param_NPC_MM2_MOVE_PRO =				(1 +15);	//移动机率
	static public final short Index_Param_NPC_MM2_DIRECTION = 					(0 +15);	//方向
	static public final short Index_Param_NPC_MM2_WAITTIME = 					(2 +15);	//NPC 等待时间

	static public final short Index_Param_NPC_JIEJIE_MOVE_PRO =					(1 +15);	//移动机率
	static public final short Index_Param_NPC_JIEJIE_DIRECTION = 						(0 +15);	//方向
	static public final short Index_Param_NPC_JIEJIE_WAITTIME = 					(2 +15);	//NPC 等待时间

	static public final short Index_Param_NPC_TOUJINNAN_MOVE_PRO =				(1 +15);	//移动机率
	static public final short Index_Param_NPC_TOUJINNAN_DIRECTION = 					(0 +15);	//方向
	static public final short Index_Param_NPC_TOUJINNAN_WAITTIME = 				(2 +15);	//NPC 等待时间

	/**
	 * LASTBOSS (animation 35) uses the NPC layout, while E_JUHUAZUI, on the same animation, uses
	 * the thirty-slot layout.
	 */
	static public final short Index_Param_NPC_LASTBOSS_MOVE_PRO =					(1 +15);	//移动机率
	static public final short Index_Param_NPC_LASTBOSS_DIRECTION = 					(0 +15);	//方向
	static public final short Index_Param_NPC_LASTBOSS_WAITTIME = 					(2 +15);	//NPC 等待时间

	static public final short Index_Param_NPC_1STBOSS_MOVE_PRO =					(1 +15);	//移动机率
	static public final short Index_Param_NPC_1STBOSS_DIRECTION = 					(0 +15);	//方向
	static public final short Index_Param_NPC_1STBOSS_WAITTIME = 					(2 +15);	//NPC 等待时间

	/**
	 * NPC_HEROX reads MOVE_PRO at 16, whereas HEROX reads SHOWNAME at 16. The two kinds also
	 * differ in animation (57 and 59) and class (10 and 0).
	 */
	static public final short Index_Param_NPC_HEROX_MOVE_PRO =					(1 +15);	//移动机率
	static public final short Index_Param_NPC_HEROX_DIRECTION = 					(0 +15);	//方向
	static public final short Index_Param_NPC_HEROX_WAITTIME = 					(2 +15);	//NPC 等待时间

	/**
	 * SHIZIBOSS repeats the NPC numbers; its enemy counterpart E_SHIZI uses the longer layout.
	 */
	static public final short Index_Param_NPC_SHIZIBOSS_MOVE_PRO =					(1 +15);	//移动机率
	static public final short Index_Param_NPC_SHIZIBOSS_DIRECTION = 					(0 +15);	//方向
	static public final short Index_Param_NPC_SHIZIBOSS_WAITTIME = 					(2 +15);	//NPC 等待时间



	/** ACTOR数据索引 */
	
	static public final short Index_Param_SYSTEM_SCENETYPE =	15;	//场景类型
	/**
	 * SCENETYPE is written as a bare 15, which equals (0 +15). The SYSTEM fields run consecutively
	 * from 15 to 19, with LV at 18 and SCENEMUSIC at 19.
	 */
	static public final short Index_Param_SYSTEM_SMALLMAP = 		(1  +15);	//场景小地图
	static public final short Index_Param_SYSTEM_CARMERSTARTWITH =	(2  +15);	//初始摄像机位置
	static public final short Index_Param_SYSTEM_LV =				(3  +15);
	static public final short Index_Param_SYSTEM_SCENEMUSIC =		(4  +15);	//背景音乐

	/**
	 * The TEACH_SCRIPT header occupies 15 to 18, and UITEACH is a bare 15 like SCENETYPE. The
	 * repeating groups start right after, at 19.
	 */
	static public final short Index_Param_TEACH_SCRIPT_UITEACH = 				15;	//UI 背景图片资源名
	static public final short Index_Param_TEACH_SCRIPT_LOCKKEY = 	(1  +15);	//锁定的按键
	static public final short Index_Param_TEACH_SCRIPT_TEACHLEN = (2  +15);	//总教学时间
	static public final short Index_Param_TEACH_SCRIPT_ENDINFO = 		(3  +15);	//教学结束行为
	/**
	 * Each teaching group n, for n from 0 to 11, takes three consecutive indexes: STARTINFOn at 19
	 * + 3n, KEYARRAYn at 20 + 3n and EFFECTnID at 21 + 3n. For example, n = 0 gives 19, 20 and 21.
	 */
	static public final short Index_Param_TEACH_SCRIPT_STARTINFO0 =				19;
	static public final short Index_Param_TEACH_SCRIPT_KEYARRAY0 = 	(1  +19);
	static public final short Index_Param_TEACH_SCRIPT_EFFECT0ID = 	(2  +19);
	/**
	 * Group 1 starts at 22, exactly 3 above group 0. Each group base is a literal, so shifting one
	 * base without the others would make two groups share an index.
	 */
	static public final short Index_Param_TEACH_SCRIPT_STARTINFO1 =				22;
	static public final short Index_Param_TEACH_SCRIPT_KEYARRAY1 = 	(1  +22);
	static public final short Index_Param_TEACH_SCRIPT_EFFECT1ID = 	(2  +22);
	static public final short Index_Param_TEACH_SCRIPT_STARTINFO2 =				25;
	static public final short Index_Param_TEACH_SCRIPT_KEYARRAY2 = 	(1  +25);
	static public final short Index_Param_TEACH_SCRIPT_EFFECT2ID = 	(2  +25);
	/**
	 * Group 3 starts at 19 + 3 × 3 = 28, so KEYARRAY3 is 29 and EFFECT3ID is 30.
	 */
	static public final short Index_Param_TEACH_SCRIPT_STARTINFO3 =				28;
	static public final short Index_Param_TEACH_SCRIPT_KEYARRAY3 = 	(1  +28);
	static public final short Index_Param_TEACH_SCRIPT_EFFECT3ID = 	(2  +28);
	static public final short Index_Param_TEACH_SCRIPT_STARTINFO4 =				31;
	static public final short Index_Param_TEACH_SCRIPT_KEYARRAY4 = 	(1  +31);
	static public final short Index_Param_TEACH_SCRIPT_EFFECT4ID = 	(2  +31);
	/**
	 * Group 5 starts at 34: STARTINFO5 is 34, KEYARRAY5 is 35 and EFFECT5ID is 36.
	 */
	static public final short Index_Param_TEACH_SCRIPT_STARTINFO5 =				34;
	static public final short Index_Param_TEACH_SCRIPT_KEYARRAY5 = 	(1  +34);
	static public final short Index_Param_TEACH_SCRIPT_EFFECT5ID = 	(2  +34);
	static public final short Index_Param_TEACH_SCRIPT_STARTINFO6 =				37;
	static public final short Index_Param_TEACH_SCRIPT_KEYARRAY6 = 	(1  +37);
	static public final short Index_Param_TEACH_SCRIPT_EFFECT6ID = 	(2  +37);
	/**
	 * Group 7 starts at 40, reaching indexes past the highest enemy index of 44 by group 9.
	 */
	static public final short Index_Param_TEACH_SCRIPT_STARTINFO7 =				40;
	static public final short Index_Param_TEACH_SCRIPT_KEYARRAY7 = 	(1  +40);
	static public final short Index_Param_TEACH_SCRIPT_EFFECT7ID = 	(2  +40);
	static public final short Index_Param_TEACH_SCRIPT_STARTINFO8 =				43;
	static public final short Index_Param_TEACH_SCRIPT_KEYARRAY8 = 	(1  +43);
	static public final short Index_Param_TEACH_SCRIPT_EFFECT8ID = 	(2  +43);
	/**
	 * Group 9 starts at 19 + 27 = 46.
	 */
	static public final short Index_Param_TEACH_SCRIPT_STARTINFO9 =				46;
	static public final short Index_Param_TEACH_SCRIPT_KEYARRAY9 = 	(1  +46);
	static public final short Index_Param_TEACH_SCRIPT_EFFECT9ID = 	(2  +46);
	static public final short Index_Param_TEACH_SCRIPT_STARTINFO10 =				49;
	static public final short Index_Param_TEACH_SCRIPT_KEYARRAY10 = 	(1  +49);
	static public final short Index_Param_TEACH_SCRIPT_EFFECT10ID = 	(2  +49);
	/**
	 * Group 11 is the last, at 52 to 54, and EFFECT11ID (54) is the highest index in the class. A
	 * group 12 would start at 55.
	 */
	static public final short Index_Param_TEACH_SCRIPT_STARTINFO11 =				52;
	static public final short Index_Param_TEACH_SCRIPT_KEYARRAY11 = 	(1  +52);
	static public final short Index_Param_TEACH_SCRIPT_EFFECT11ID = 	(2  +52);
/////////////////////////////
	static public final short Index_Param_ZS_BAOXIANG_DROPGOOD = 		15; 	//宝箱里面的道具
	/**
	 * BAOXIANG places DROPGOOD at 15 and DROP_PRO at 16, while enemies use 35 and 36 for fields of
	 * the same names. Drop handling therefore needs the per-kind constant rather than one shared
	 * number.
	 */
	static public final short Index_Param_ZS_BAOXIANG_DROP_PRO = 	(1  +15); 	//物品爆出概率 
	/**
	 * Index 17 is named ZS_BAOXIANG_1111; MUTONG names the same index LEV.
	 */
	static public final short Index_Param_ZS_BAOXIANG_1111 = 				(2  +15);	 	// 未知参数
	/**
	 * REFRESH is 18 for both BAOXIANG and MUTONG, and the enemy layouts give the name REFRESH to
	 * 18 as well.
	 */
	static public final short Index_Param_ZS_BAOXIANG_REFRESH = 			(3  +15); 	//物品刷新时间 
	//////////////////////////////////////////////
	static public final short Index_Param_ZS_MUTONG_DROPGOOD =				15;		//掉落物品
	/**
	 * MUTONG's four fields match BAOXIANG's at 15, 16 and 18, and differ only in the name at 17.
	 * The two kinds also share class 60.
	 */
	static public final short Index_Param_ZS_MUTONG_DROP_PRO =			(1+15);		//掉落概率
	static public final short Index_Param_ZS_MUTONG_LEV =		(2+15);		//箱子等级
	static public final short Index_Param_ZS_MUTONG_REFRESH =			(3+15);		//刷新时间
/////////////////////////
}
