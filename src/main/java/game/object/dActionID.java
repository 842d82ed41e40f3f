/*
 * Defines named short IDs that pick animations or actions, grouped by what they animate: the hero,
 * dropped shop objects, treasure boxes, system animations, UI elements, enemies and attack
 * effects. Numbering starts again at 0 in each group, except the miss block, which carries on from
 * the attack-effect numbers. A value therefore only has meaning together with the group or
 * animation set it is used with. The class has no methods or state, and callers read the fields
 * directly. Each field is a static final primitive set from a literal, so its value is copied into
 * every calling class when that class is compiled.
 */
package game.object;

/**
 * Declares no constructor, methods or instance fields and works only as a namespace for the
 * constants. Changing a value here does not reach classes that were compiled against the old value
 * until they are compiled again. All values are small positive numbers, the largest being 167, so
 * they fit in a short with room to spare.
 */
public class dActionID 
{
	/*****************************************主角人物动作ID表********************************************/
	public final static short Action_ID_hero_stand_left       = 0;			//停止（左向）
	/**
	 * The stand and walk IDs come in triplets ordered left, up, down. Within a triplet the
	 * direction adds 0, 1 or 2 to the first value: stand uses 0 to 2 and walk uses 3 to 5, so walk
	 * up is 3 + 1 = 4. No right-facing constant exists in this group.
	 */
	public final static short Action_ID_hero_stand_up         = 1;			//停止（上向）
	public final static short Action_ID_hero_stand_down       = 2;			//停止（下向）
	public final static short Action_ID_hero_walk_left        = 3;			//走动（左向）
	public final static short Action_ID_hero_walk_up          = 4;			//走动（上向）
	public final static short Action_ID_hero_walk_down        = 5;			//走动（下向）
	/**
	 * Attacks use blocks of four, one block per direction, in the order left, up, down. Attack k
	 * facing direction d (0 left, 1 up, 2 down) is 6 + 4*d + (k - 1). For example, attack3 up is 6
	 * + 4 + 2 = 12 and attack4 down is 6 + 8 + 3 = 17.
	 */
	public final static short Action_ID_hero_attack_left      = 6;			//攻击（左向）
	public final static short Action_ID_hero_attack2_left     = 7;			//攻击2（左向）
	public final static short Action_ID_hero_attack3_left     = 8;			//攻击3（左向）
	public final static short Action_ID_hero_attack4_left     = 9;			//攻击4（左向）
	public final static short Action_ID_hero_attack_up        = 10;			//攻击（上向）
	public final static short Action_ID_hero_attack2_up       = 11;			//攻击2（上向）
	public final static short Action_ID_hero_attack3_up       = 12;			//攻击3（上向）
	public final static short Action_ID_hero_attack4_up       = 13;			//攻击4（上向）
	public final static short Action_ID_hero_attack_down      = 14;			//攻击（下向）
	public final static short Action_ID_hero_attack2_down     = 15;			//攻击2（下向）
	public final static short Action_ID_hero_attack3_down     = 16;			//攻击3（下向）
	public final static short Action_ID_hero_attack4_down     = 17;			//攻击4（下向）
	/**
	 * Skills go back to triplets starting at 18. Skill n facing direction d is 18 + 3*(n - 1) + d.
	 * For example, skill 5 left is 18 + 12 + 0 = 30 and skill 8 down is 18 + 21 + 2 = 41.
	 */
	public final static short Action_ID_hero_skill_1_left     = 18;			//技能1（左向）
	public final static short Action_ID_hero_skill_1_up       = 19;			//技能1（上向）
	public final static short Action_ID_hero_skill_1_down     = 20;			//技能1（下向）
	public final static short Action_ID_hero_skill_2_left     = 21;			//技能2（左向）
	public final static short Action_ID_hero_skill_2_up       = 22;			//技能2（上向）
	public final static short Action_ID_hero_skill_2_down     = 23;			//技能2（下向）
	public final static short Action_ID_hero_skill_3_left     = 24;			//技能3（左向）
	public final static short Action_ID_hero_skill_3_up       = 25;			//技能3（上向）
	public final static short Action_ID_hero_skill_3_down     = 26;			//技能3（下向）
	public final static short Action_ID_hero_skill_4_left     = 27;			//技能4（左向）
	public final static short Action_ID_hero_skill_4_up       = 28;			//技能4（上向）
	public final static short Action_ID_hero_skill_4_down     = 29;			//技能4（下向）
	public final static short Action_ID_hero_skill_5_left     = 30;			//技能5（左向）
	public final static short Action_ID_hero_skill_5_up       = 31;			//技能5（上向）
	public final static short Action_ID_hero_skill_5_down     = 32;			//技能5（下向）
	public final static short Action_ID_hero_skill_6_left     = 33;			//技能6（左向）
	public final static short Action_ID_hero_skill_6_up       = 34;			//技能6（上向）
	public final static short Action_ID_hero_skill_6_down     = 35;			//技能6（下向）
	public final static short Action_ID_hero_skill_7_left     = 36;			//技能7（左向）
	public final static short Action_ID_hero_skill_7_up       = 37;			//技能7（上向）
	public final static short Action_ID_hero_skill_7_down     = 38;			//技能7（下向）
	public final static short Action_ID_hero_skill_8_left     = 39;			//技能8（左向）
	public final static short Action_ID_hero_skill_8_up       = 40;			//技能8（上向）
	public final static short Action_ID_hero_skill_8_down     = 41;			//技能8（下向）
	/**
	 * The spark and SP triplets, 42 to 44 and 45 to 47, follow skill 8 directly. They fit the
	 * skill formula as if they were skills 9 and 10: 18 + 3*8 = 42 and 18 + 3*9 = 45.
	 */
	public final static short Action_ID_hero_skill_spark_left = 42;			//火花技能（左向）
	public final static short Action_ID_hero_skill_spark_up   = 43;			//火花技能（上向）
	public final static short Action_ID_hero_skill_spark_down = 44;			//火花技能（下向）
	public final static short Action_ID_hero_skill_sp_left    = 45;			//SP技能（左向）
	public final static short Action_ID_hero_skill_sp_up      = 46;			//SP技能（上向）
	public final static short Action_ID_hero_skill_sp_down    = 47;			//SP技能（下向）
	/**
	 * Hero hurt IDs are grouped by level first and direction second: 48 + 3*level + d. For
	 * example, hurt 2 up is 48 + 6 + 1 = 55. The enemy hurt IDs further down nest the other way
	 * round, so this formula cannot be reused for them.
	 */
	public final static short Action_ID_hero_hurt_0_left      = 48;			//0级受伤（左）
	public final static short Action_ID_hero_hurt_0_up        = 49;			//0级受伤（上）
	public final static short Action_ID_hero_hurt_0_down      = 50;			//0级受伤（下）
	public final static short Action_ID_hero_hurt_1_left      = 51;			//1级受伤（左）
	public final static short Action_ID_hero_hurt_1_up        = 52;			//1级受伤（上）
	public final static short Action_ID_hero_hurt_1_down      = 53;			//1级受伤（下）
	public final static short Action_ID_hero_hurt_2_left      = 54;			//2级受伤（左）
	public final static short Action_ID_hero_hurt_2_up        = 55;			//2级受伤（上）
	public final static short Action_ID_hero_hurt_2_down      = 56;			//2级受伤（下）
	/**
	 * Die, at 57 to 59, and send, at 60 to 62, keep the left, up, down triplet order, so die down
	 * is 57 + 2 = 59.
	 */
	public final static short Action_ID_hero_die_left         = 57;			//死亡（左）
	public final static short Action_ID_hero_die_up           = 58;			//死亡（上）
	public final static short Action_ID_hero_die_down         = 59;			//死亡（下）
	public final static short Action_ID_hero_send_left        = 60;			//发送（左）
	public final static short Action_ID_hero_send_up          = 61;			//发送（上）
	public final static short Action_ID_hero_send_down        = 62;			//发送（下）
	/**
	 * From here on the hero IDs are single entries that do not follow the triplet layout. Each
	 * value has to be read from its own constant rather than worked out.
	 */
	public final static short Action_ID_hero_daodi            = 63;			//倒地（左）
	/**
	 * Has the value 62, the same as send_down. The two names select the same action and cannot be
	 * separate case labels in one switch statement.
	 */
	public final static short Action_ID_hero_beiti            = 62;			//被踢（左）
	public final static short Action_ID_hero_tiao             = 64;			//跳.
	public final static short Action_ID_hero_kaixin           = 65;			//开心.
	public final static short Action_ID_hero_gantan           = 66;			//感叹.
	public final static short Action_ID_hero_daoxiawunai      = 67;			//倒下无奈.
	/**
	 * jingya_up is 68, but its down variant just below is 77. The pair is not adjacent, so the
	 * down value cannot be found by adding an offset to the up value.
	 */
	public final static short Action_ID_hero_jingya_up        = 68;			//惊讶.
	public final static short Action_ID_hero_jingya_down      = 77;			//惊讶.
	/**
	 * beidafei, chongci_left, beinv2daizou, beizhiliao, haixiu_up, kaixin_up, haixiu_left and
	 * han_down take 69 to 76 in declaration order. That run fills the values between jingya_up and
	 * jingya_down.
	 */
	public final static short Action_ID_hero_beidafei         = 69;			//被打飞.
	public final static short Action_ID_hero_chongci_left     = 70;			//冲刺.
	public final static short Action_ID_hero_beinv2daizou     = 71;			//被女2带走.
	public final static short Action_ID_hero_beizhiliao       = 72;			//被治疗.
	public final static short Action_ID_hero_haixiu_up        = 73;			//害羞.
	public final static short Action_ID_hero_kaixin_up        = 74;			//开心.
	public final static short Action_ID_hero_haixiu_left      = 75;			//害羞（左）
	public final static short Action_ID_hero_han_down         = 76;			//汗（下）
	/**
	 * The four tangxia variants take 78 to 81 in a row, directly after jingya_down at 77. han_left
	 * then takes 82.
	 */
	public final static short Action_ID_hero_tangxia          = 78;			//躺下.
	public final static short Action_ID_hero_tangxia_wenhao   = 79;			//躺下产生问号.
	public final static short Action_ID_hero_tangxia_gaoxing  = 80;			//躺下高兴.
	public final static short Action_ID_hero_tangxia_jingtan  = 81;			//躺下惊叹.
	public final static short Action_ID_hero_han_left         = 82;			//汗
	/**
	 * The five entries here cover 83 to 87, but they are not declared in value order. hunluan_up
	 * is 83, wuyu_left 84, gaoxing_left 85, han_up 86 and aaaaa 87. Check the literal values
	 * rather than the position in this list.
	 */
	public final static short Action_ID_hero_gaoxing_left	  = 85;		//一系列表情动作
	public final static short Action_ID_hero_wuyu_left	      = 84;		//一系列表情动作
	public final static short Action_ID_hero_hunluan_up	      = 83;		//一系列表情动作
	public final static short Action_ID_hero_han_up	          = 86;		//一系列表情动作
	public final static short Action_ID_hero_aaaaa	          = 87;		//一系列表情动作
	/**
	 * The blood-pickup triplet runs in reverse of the earlier layout: down is 88, left 89 and up
	 * 90. The direction offsets used for stand or walk do not apply here. Up, at 90, is the
	 * highest hero value.
	 */
	public final static short Action_ID_hero_get_blood_up     = 90;		//主角获得血瓶动作（上向）
	public final static short Action_ID_hero_get_blood_left   = 89;		//主角获得血瓶动作（左向）
	public final static short Action_ID_hero_get_blood_down   = 88;		//主角获得血瓶动作（下向）
	/**
	 * hero_06 is 60 and beicai is 61, the same values as send_left and send_up. Each of these
	 * pairs names one shared action.
	 */
	public final static short Action_ID_hero_06	              = 60;		//一系列表情动作
	public final static short Action_ID_hero_beicai	          = 61;		//一系列表情动作
	
	/*****************************************obj shop 动画********************************************/
	public final static short Action_ID_obj_diaoluo_1	           = 0;		// 一系列掉落动画
	/**
	 * Drop animations are numbered 0 to 3 and restart from 0. They overlap the hero IDs
	 * numerically, so they are only meaningful against an object's own animation set.
	 */
	public final static short Action_ID_obj_diaoluo_2	           = 1;		// 一系列掉落动画
	public final static short Action_ID_obj_diaoluo_3	           = 2;		// 一系列掉落动画	
	public final static short Action_ID_obj_diaoluo_4	           = 3;		// 一系列掉落动画			
	
	/*****************************************宝箱动画ID********************************************/	
	public final static short Action_ID_ZS_baoxiang_1        = 0;			//宝箱1动画
	/**
	 * The treasure-box animations take 0 to 2 in their own numbering, one value per box variant.
	 */
	public final static short Action_ID_ZS_baoxiang_2        = 1;			//宝箱2动画
	public final static short Action_ID_ZS_baoxiang_3        = 2;			//宝箱3动画
	
	/*****************************************系统动画********************************************/
	public final static short Action_ID_System_script        = 0;			//系统脚本动画
	/**
	 * The system animation kinds take 0 to 4 in order: script, trailer, camera, level and system
	 * series.
	 */
	public final static short Action_ID_System_trailer       = 1;			//系统过场穿插动画
	public final static short Action_ID_System_camera        = 2;			//系统镜头调度动画
	public final static short Action_ID_System_level         = 3;			//系统动画关卡
	public final static short Action_ID_System_system        = 4;			//系统系列动画
	
	/*****************************************UI界面********************************************/
	public final static short Action_ID_UI_beibao            = 4;			//游戏用户界面_背包
	/**
	 * The UI list opens out of declaration order: beijing is 0, menu 1, shuxing 2 and its selected
	 * form 3, beibao 4 and its selected form 5. From jineng at 6 up to x_9 at 45, each element
	 * takes an even value and its selected form the next odd value. For example, renwu is 10 and
	 * x_renwu is 11.
	 */
	public final static short Action_ID_UI_shuxing           = 2;			//游戏用户界面_属性
	public final static short Action_ID_UI_menu              = 1;			//游戏用户界面_主菜单
	public final static short Action_ID_UI_beijing           = 0;			//游戏用户界面_背景
	public final static short	Action_ID_UI_x_beibao          = 5;			//游戏用户界面_背包_选中
	public final static short	Action_ID_UI_x_shuxing         = 3;			//游戏用户界面_属性_选中
	public final static short Action_ID_UI_jineng            = 6; 		//游戏用户界面_技能
	public final static short Action_ID_UI_x_jineng          = 7;			//游戏用户界面_技能_选中
	public final static short Action_ID_UI_congwu            = 8;			//游戏用户界面_宠物
	public final static short Action_ID_UI_x_congwu          = 9;			//游戏用户界面_宠物_选中
	public final static short Action_ID_UI_renwu             = 10;		//游戏用户界面_任务
	public final static short Action_ID_UI_x_renwu           = 11;		//游戏用户界面_任务_选中
	public final static short Action_ID_UI_xitong            = 12;		//游戏用户界面_系统
	public final static short Action_ID_UI_x_xitong          = 13;		//游戏用户界面_系统_选中
	public final static short Action_ID_UI_yaopin            = 14;		//游戏用户界面_药品
	public final static short Action_ID_UI_x_yaopin          = 15;		//游戏用户界面_药品_选中
	public final static short Action_ID_UI_zhuangbei         = 16;		//游戏用户界面_装备
	public final static short Action_ID_UI_x_zhuangbei       = 17;		//游戏用户界面_装备_选中
	public final static short Action_ID_UI_teshu             = 18;		//游戏用户界面_特殊
	public final static short Action_ID_UI_x_teshu           = 19;		//游戏用户界面_特殊_选中
	public final static short Action_ID_UI_weiyang           = 20;		//游戏用户界面_威扬
	public final static short	Action_ID_UI_x_weiyang         = 21;		//游戏用户界面_威扬_选中
	public final static short Action_ID_UI_dazhao            = 22;		//游戏用户界面_大招
	public final static short	Action_ID_UI_x_dazhao          = 23;		//游戏用户界面_大招_选中
	public final static short Action_ID_UI_diuqi             = 24;		//游戏用户界面_丢弃
	public final static short	Action_ID_UI_x_diuqi           = 25;		//游戏用户界面_丢弃_选中
	public final static short Action_ID_UI_jiadian           = 26;		//游戏用户界面_加点
	public final static short	Action_ID_UI_x_jiadian         = 27;		//游戏用户界面_加点_选中
	public final static short Action_ID_UI_xidian            = 28;		//游戏用户界面_洗点
	public final static short	Action_ID_UI_x_xidian          = 29;		//游戏用户界面_洗点_选中
	public final static short Action_ID_UI_huizhucaidan      = 30;		//游戏用户界面_灰珠菜单
	public final static short	Action_ID_UI_x_huizhucaidan    = 31;		//游戏用户界面_灰珠菜单_选中
	public final static short Action_ID_UI_kuaijiejian       = 32;		//游戏用户界面_快捷键
	public final static short	Action_ID_UI_x_kuaijiejian     = 33;		//游戏用户界面_快捷键_选中
	public final static short Action_ID_UI_kai               = 34;		//游戏用户界面_开
	public final static short	Action_ID_UI_x_kai             = 35;		//游戏用户界面_开_选中
	public final static short Action_ID_UI_guan              = 36;		//游戏用户界面_关
	public final static short Action_ID_UI_x_guan            = 37;		//游戏用户界面_关_选中
	/**
	 * UI_1, UI_3, UI_7 and UI_9 keep the even and odd pairing: 38 and 39, 40 and 41, 42 and 43, 44
	 * and 45.
	 */
	public final static short	Action_ID_UI_1               = 38;		//游戏用户界面_1
	public final static short Action_ID_UI_x_1               = 39;		//游戏用户界面_1_选中
	public final static short Action_ID_UI_3               = 40;		//游戏用户界面_3
	public final static short	Action_ID_UI_x_3             = 41;		//游戏用户界面_3_选中
	public final static short Action_ID_UI_7               = 42;		//游戏用户界面_7
	public final static short Action_ID_UI_x_7               = 43;		//游戏用户界面_7_选中
	public final static short Action_ID_UI_9               = 44;		//游戏用户界面_9
	public final static short Action_ID_UI_x_9               = 45;		//游戏用户界面_9_选中
	/**
	 * The base attributes take 46 to 51 and the combat attributes 52 to 69, and none of these has
	 * a selected form. The base money entry is not in this run; b_jingqian is 89, further down.
	 */
	public final static short Action_ID_UI_b_shengming       = 46;		//游戏用户界面_基础属性_生命
	public final static short Action_ID_UI_b_tili            = 47;		//游戏用户界面_基础属性_体力
	public final static short Action_ID_UI_b_gongji          = 48;		//游戏用户界面_基础属性_攻击
	public final static short Action_ID_UI_b_fangyu          = 49;		//游戏用户界面_基础属性_防御
	public final static short Action_ID_UI_b_yidong          = 50;		//游戏用户界面_基础属性_移动
	public final static short Action_ID_UI_b_baoji           = 51;		//游戏用户界面_基础属性_暴击
	public final static short Action_ID_UI_z_shengming       = 52;		//游戏用户界面_战斗属性_生命
	public final static short Action_ID_UI_z_tili            = 53;		//游戏用户界面_战斗属性_体力
	public final static short Action_ID_UI_z_gongji          = 54;		//游戏用户界面_战斗属性_攻击
	public final static short Action_ID_UI_z_fangyu          = 55;		//游戏用户界面_战斗属性_防御
	public final static short Action_ID_UI_z_yidong          = 56;		//游戏用户界面_战斗属性_移动
	public final static short Action_ID_UI_z_baoji           = 57;		//游戏用户界面_战斗属性_暴击
	public final static short Action_ID_UI_z_jineng          = 58;		//游戏用户界面_战斗属性_技能
	public final static short Action_ID_UI_z_nengli          = 59;		//游戏用户界面_战斗属性_能力
	public final static short Action_ID_UI_z_shuxing         = 60;		//游戏用户界面_战斗属性_属性点
	public final static short Action_ID_UI_z_qingjing        = 61;		//游戏用户界面_战斗属性_心情
	public final static short Action_ID_UI_z_dengji          = 62;		//游戏用户界面_战斗属性_等级
	public final static short Action_ID_UI_z_jingyan         = 63;		//游戏用户界面_战斗属性_经验
	public final static short Action_ID_UI_z_jingqian        = 64;		//游戏用户界面_战斗属性_金钱
	public final static short Action_ID_UI_z_yinyue          = 65;		//游戏用户界面_战斗属性_音乐
	public final static short Action_ID_UI_z_zhuangbeibuwei  = 66;		//游戏用户界面_战斗属性_装备部位
	public final static short Action_ID_UI_z_renwujiangli    = 67;		//游戏用户界面_战斗属性_任务奖励
	public final static short Action_ID_UI_z_renwumiaoshu    = 68;		//游戏用户界面_战斗属性_任务描述
	public final static short Action_ID_UI_z_congwulan       = 69;		//游戏用户界面_战斗属性_宠物栏
	/**
	 * queding, fanhui, wuxing and wuqi take 70 to 73. The weapon's selected form is not next to
	 * it: x_wuqi is 88, because 74 already belongs to kuijia.
	 */
	public final static short Action_ID_UI_queding           = 70;		//游戏用户界面_确定
	public final static short Action_ID_UI_fanhui            = 71;		//游戏用户界面_返回
	public final static short Action_ID_UI_wuxing            = 72;		//游戏用户界面_武星
	public final static short Action_ID_UI_wuqi              = 73;		//游戏用户界面_武器
	/**
	 * From 74 the even and odd pairs resume, declared in mixed order: kuijia 74 and 75, xiezi 76
	 * and 77, maozi 78 and 79, sipin 80 and 81, congwukuang 82 and 83, xiaokuang 84 and 85. Each
	 * selected constant is the plain value plus 1.
	 */
	public final static short Action_ID_UI_kuijia            = 74;		//游戏用户界面_盔甲
	public final static short Action_ID_UI_xiezi             = 76;		//游戏用户界面_鞋子
	public final static short Action_ID_UI_maozi             = 78;		//游戏用户界面_帽子
	public final static short Action_ID_UI_x_maozi           = 79;		//游戏用户界面_帽子_选中
	public final static short Action_ID_UI_x_xiezi           = 77;		//游戏用户界面_鞋子_选中
	public final static short Action_ID_UI_x_kuijia          = 75;		//游戏用户界面_盔甲_选中
	public final static short Action_ID_UI_sipin             = 80;		//游戏用户界面_饰品
	public final static short Action_ID_UI_congwukuang       = 82;		//游戏用户界面_宠物框
	public final static short Action_ID_UI_x_sipin           = 81;		//游戏用户界面_饰品_选中
	public final static short Action_ID_UI_x_chongwukuang    = 83;		//游戏用户界面_宠物框_选中
	public final static short Action_ID_UI_xiaokuang         = 84;		//游戏用户界面_小框
	/**
	 * beibaokuang at 86 and wpkuang at 87 have no selected forms. They fill the values between
	 * x_xiaokuang and x_wuqi.
	 */
	public final static short Action_ID_UI_beibaokuang       = 86;		//游戏用户界面_背包框
	public final static short Action_ID_UI_x_xiaokuang       = 85;		//游戏用户界面_小框_选中
	public final static short Action_ID_UI_wpkuang           = 87;		//游戏用户界面_物品框
	public final static short Action_ID_UI_x_wuqi            = 88;		//游戏用户界面_武器_选中
	public final static short Action_ID_UI_b_jingqian        = 89;		//游戏用户界面_基础属性_金钱
	public final static short Action_ID_UI_make             = 90;		//游戏用户界面_制作
	public final static short Action_ID_UI_skillkedu         = 91;		//游戏用户界面_技能刻度
	public final static short Action_ID_UI_congwushuxingkuang= 92;		//游戏用户界面_宠物属性框
	public final static short Action_ID_UI_xiaowaikuang      = 93;		//游戏用户界面_小外框
	public final static short Action_ID_UI_3hangkuang        = 94;		//游戏用户界面_3行框
	public final static short	Action_ID_UI_3hangxianshikuang = 95;		//游戏用户界面_3行显示框
	public final static short	Action_ID_UI_1xuankuang        = 96;		//游戏用户界面_1选框
	public final static short	Action_ID_UI_1hangxianshikuang = 97;		//游戏用户界面_1行显示框
	/**
	 * zikuang0 is 150, while zikuang1 to zikuang3 take 98 to 100. Its value sits between x_ditu at
	 * 149 and ditukuang at 151, not next to the other frame entries.
	 */
	public final static short	Action_ID_UI_zikuang0          = 150;		//游戏用户界面_字框
	public final static short	Action_ID_UI_zikuang1          = 98;		//游戏用户界面_字框1
	public final static short	Action_ID_UI_zikuang2          = 99;		//游戏用户界面_字框2
	public final static short	Action_ID_UI_zikuang3          = 100;	//游戏用户界面_字框3
	/**
	 * Here the pairing switches parity: the plain form is odd and the selected form is the next
	 * even value. shiyong is 101 and 102, chushou 103 and 104, gouru 105 and 106.
	 */
	public final static short	Action_ID_UI_shiyong           = 101;	//游戏用户界面_使用
	public final static short	Action_ID_UI_x_shiyong         = 102;	//游戏用户界面_使用--选中
	public final static short Action_ID_UI_chushou           = 103;	//游戏用户界面_出售
	public final static short Action_ID_UI_x_chushou         = 104;	//游戏用户界面_出售 --选中
	public final static short Action_ID_UI_gouru             = 105;	//游戏用户界面_购入
	public final static short Action_ID_UI_x_gouru           = 106;	//游戏用户界面_购入--选中
	/**
	 * shangdian through baoxiang take 107 to 115 one after another, with no selected forms.
	 */
	public final static short Action_ID_UI_shangdian         = 107;	//游戏用户界面_商店
	public final static short Action_ID_UI_jiage             = 108;	//游戏用户界面_价格
	public final static short Action_ID_UI_shangdiankuang    = 109;	//游戏用户界面_商店框
	public final static short Action_ID_UI_buykuang          = 110;	//游戏用户界面_购买框
	public final static short Action_ID_UI_duihuan           = 111;	//游戏用户界面_兑换
	public final static short Action_ID_UI_dengyu            = 112;	//游戏用户界面_等于
	public final static short Action_ID_UI_jifen             = 113;	//游戏用户界面_积分
	public final static short Action_ID_UI_jiangli           = 114;	//游戏用户界面_奖励
	public final static short Action_ID_UI_baoxiang          = 115;	//游戏用户界面_宝箱
	/**
	 * x_jinqian at 116 has no plain counterpart. Values 117 to 119 are declared out of order:
	 * xwupin 117, x_xwupin 118, and x_xjinqing 119, which is declared first.
	 */
	public final static short Action_ID_UI_x_jinqian         = 116;	//游戏用户界面_金钱_选中
	public final static short Action_ID_UI_xwupin            = 117;	//游戏用户界面_选物品
	public final static short Action_ID_UI_x_xjinqing        = 119;	//游戏用户界面_选中金钱
	public final static short Action_ID_UI_x_xwupin          = 118;	//游戏用户界面_选中物品
	/**
	 * From 120 to 141 each element has a form without an underscore after x on the even value and
	 * an x_ form on the next odd value. For example, xshengji is 124 and x_shengji is 125.
	 * 4zikuang at 142 and xiangqing at 143 then stand alone.
	 */
	public final static short Action_ID_UI_xkaiqi           = 120;	//游戏用户界面_选中开启
	public final static short Action_ID_UI_x_kaiqi        = 121;	//游戏用户界面_开启_被选
	public final static short Action_ID_UI_xxiangqing        = 122;	//游戏用户界面_选中详情
	public final static short Action_ID_UI_x_xiangqing        = 123;	//游戏用户界面_详情_被选
	public final static short Action_ID_UI_xshengji        = 124;	//游戏用户界面_选中升级
	public final static short Action_ID_UI_x_shengji        = 125;	//游戏用户界面_升级_被选
	public final static short Action_ID_UI_xwuqi        = 126;	//游戏用户界面_选中武器
	public final static short Action_ID_UI_x_xwuqi        = 127;	//游戏用户界面_武器_被选
	public final static short Action_ID_UI_xshengti        = 128;	//游戏用户界面_选中身体
	public final static short Action_ID_UI_x_shengti        = 129;	//游戏用户界面_身体_被选
	public final static short Action_ID_UI_xtoubu        = 130;	//游戏用户界面_选中头部
	public final static short Action_ID_UI_x_toubu        = 131;	//游戏用户界面_头部_被选
	public final static short Action_ID_UI_xtuibu        = 132;	//游戏用户界面_选中腿部
	public final static short Action_ID_UI_x_tuibu        = 133;	//游戏用户界面_腿部_被选
	public final static short Action_ID_UI_xshipin        = 134;	//游戏用户界面_选中饰品
	public final static short Action_ID_UI_x_shipin        = 135;	//游戏用户界面_饰品_被选
	public final static short Action_ID_UI_xwupin_1        = 136;	//游戏用户界面_选中物品1
	public final static short Action_ID_UI_x_wupin        = 137;	//游戏用户界面_物品1_被选
	public final static short Action_ID_UI_xmairu        = 138;	//游戏用户界面_选中买入
	public final static short Action_ID_UI_x_mairu        = 139;	//游戏用户界面_买入_被选
	public final static short Action_ID_UI_xmaichu        = 140;	//游戏用户界面_选中卖出
	public final static short Action_ID_UI_x_maichu        = 141;	//游戏用户界面_卖出_被选
	public final static short Action_ID_UI_4zikuang        = 142;	//游戏用户界面_4字框
	public final static short Action_ID_UI_xiangqing        = 143;	//游戏用户界面_详情
	
	/**
	 * cunru, quchu and ditu keep the same even and odd scheme at 144 to 149.
	 */
	public final static short Action_ID_UI_xcunru        = 144;	//游戏用户界面_选存入
	public final static short Action_ID_UI_x_cunru        = 145;	//游戏用户界面_存入_被选
	public final static short Action_ID_UI_xquchu        = 146;	//游戏用户界面_选取出
	public final static short Action_ID_UI_x_quchu        = 147;	//游戏用户界面_取出_被选
	public final static short Action_ID_UI_xditu        = 148;	//游戏用户界面_选地图
	public final static short Action_ID_UI_x_ditu        = 149;	//游戏用户界面_地图_被选
	/**
	 * The values from 151 to 167 are mostly single entries. The exceptions are jiludian at 157 and
	 * 158, gerenxinxi at 161 and 162 with its selected form declared first, and chengjiu at 163
	 * and 164. dlgbox at 167 is the highest UI value.
	 */
	public final static short Action_ID_UI_ditukuang        = 151;	//游戏用户界面_地图框
	public final static short Action_ID_UI_xitongtanchu        = 152;	//游戏用户界面_系统弹出
	public final static short Action_ID_UI_shopdi        = 153;	//游戏用户界面_shop底
	public final static short Action_ID_UI_renwu1        = 154;	//游戏用户界面_任务1
	public final static short Action_ID_UI_xuanrendi        = 155;	//游戏用户界面_选人底
	public final static short Action_ID_UI_cundang        = 156;	//游戏用户界面_存档
	public final static short Action_ID_UI_jiludian        = 157;	//游戏用户界面_记录点
	public final static short Action_ID_UI_x_jiludian        = 158;	//游戏用户界面_记录点--选中
	public final static short Action_ID_UI_cundangxuanze        = 159;	//游戏用户界面_存档选择
	public final static short Action_ID_UI_querenkuang       = 160;	//游戏用户界面_确认框
	public final static short Action_ID_UI_x_gerenxinxi       = 162;	//游戏用户界面_个人信息--选中
	public final static short Action_ID_UI_xgerenxinxi       = 161;	//游戏用户界面_选个人信息
	public final static short Action_ID_UI_xchengjiu       = 163;	//游戏用户界面_选成就
	public final static short Action_ID_UI_x_chengjiu       = 164;	//游戏用户界面_成就--选中
	public final static short Action_ID_UI_qianbi       = 165;	//游戏用户界面_钱币
	public final static short Action_ID_UI_qiandai       = 166;	//游戏用户界面_钱袋
	public final static short Action_ID_UI_dlgbox       = 167;	//游戏用户界面_对话框
	/*****************************************怪物动画********************************************/
	public final static short Action_ID_Enemy_stand_left      = 0;			//停止（左向
	/**
	 * The enemy stand and walk triplets, 0 to 5, and the attack blocks, 6 to 17, use exactly the
	 * same numbers and layout as the hero's. A stand, walk or attack ID therefore has the same
	 * value in both groups.
	 */
	public final static short Action_ID_Enemy_stand_up        = 1;			//停止（上向
	public final static short Action_ID_Enemy_stand_down      = 2;			//停止（下向
	public final static short Action_ID_Enemy_walk_left       = 3;			//走动（左向
	public final static short Action_ID_Enemy_walk_up         = 4;			//走动（上向
	public final static short Action_ID_Enemy_walk_down       = 5;			//走动（下向
	public final static short Action_ID_Enemy_attack1_left    = 6;			//攻击1（左向
	public final static short Action_ID_Enemy_attack2_left    = 7;			//攻击2（左向
	public final static short Action_ID_Enemy_attack3_left    = 8;			//攻击3（左向
	public final static short Action_ID_Enemy_attack4_left    = 9;			//攻击4（左向
	public final static short Action_ID_Enemy_attack1_up      = 10;			//攻击1（上向
	public final static short Action_ID_Enemy_attack2_up      = 11;			//攻击2（上向
	public final static short Action_ID_Enemy_attack3_up      = 12;			//攻击3（上向
	public final static short Action_ID_Enemy_attack4_up      = 13;			//攻击4（上向
	public final static short Action_ID_Enemy_attack1_down    = 14;			//攻击1（下向
	public final static short Action_ID_Enemy_attack2_down    = 15;			//攻击2（下向
	public final static short Action_ID_Enemy_attack3_down    = 16;			//攻击3（下向
	public final static short Action_ID_Enemy_attack4_down    = 17;			//攻击4（下向
	/**
	 * Enemy hurt IDs are grouped by direction first and level second: 18 + 3*d + level. For
	 * example, hurt_1_up is 18 + 3 + 1 = 22. The hero uses 48 + 3*level + d, so hero and enemy
	 * hurt values cannot be converted into each other with one offset.
	 */
	public final static short Action_ID_Enemy_hurt_0_left     = 18;			//0级受伤动画（左向
	public final static short Action_ID_Enemy_hurt_1_left     = 19;			//1级受伤动画（左向
	public final static short Action_ID_Enemy_hurt_2_left     = 20;			//2级受伤动画（左向
	public final static short Action_ID_Enemy_hurt_0_up       = 21;			//0级受伤动画（上向
	public final static short Action_ID_Enemy_hurt_1_up       = 22;			//1级受伤动画（上向
	public final static short Action_ID_Enemy_hurt_2_up       = 23;			//2级受伤动画（上向
	public final static short Action_ID_Enemy_hurt_0_down     = 24;			//0级受伤动画（下向
	public final static short Action_ID_Enemy_hurt_1_down     = 25;			//1级受伤动画（下向
	public final static short Action_ID_Enemy_hurt_2_down     = 26;			//2级受伤动画（下向
	/**
	 * Dodge, at 27 to 29, and die, at 30 to 32, keep the left, up, down triplets. Enemy die left
	 * is 30, while the hero's die left is 57, so death IDs are specific to each group.
	 */
	public final static short Action_ID_Enemy_dodge_left      = 27;			//闪避动画（左）
	public final static short Action_ID_Enemy_dodge_up        = 28;			//闪避动画（上）
	public final static short Action_ID_Enemy_dodge_down      = 29;			//闪避动画（下）
	public final static short Action_ID_Enemy_die_left        = 30;			//死亡动画（左）
	public final static short Action_ID_Enemy_die_up          = 31;			//死亡动画（上）
	public final static short Action_ID_Enemy_die_down        = 32;			//死亡动画（下）
	
	/*****************************************攻击通用特效********************************************/
	public final static short Action_ID_Attack_Effect_att_1   = 0;			//攻击特效（左）
	/**
	 * The first six effects are two triplets that follow the left, up, down order in their
	 * comments: normal hit at 0 to 2 and critical hit at 3 to 5. Effect 6 to 8 are level-up and
	 * title effects.
	 */
	public final static short Action_ID_Attack_Effect_att_2   = 1;			//攻击特效（上）
	public final static short Action_ID_Attack_Effect_att_3   = 2;			//攻击特效（下）
	public final static short Action_ID_Attack_Effect_cri_1   = 3;			//暴击特效（左）
	public final static short Action_ID_Attack_Effect_cri_2   = 4;			//暴击特效（上）
	public final static short Action_ID_Attack_Effect_cri_3   = 5;			//暴击特效（下）
	public final static short Action_ID_Attack_Effect_renwu   = 6;			//升级时人物特效
	public final static short Action_ID_Attack_Effect_chengjiu = 7;			//得到称号时特效
	public final static short Action_ID_Attack_Effect_shengji = 8;			//升级时升阶特效
	/**
	 * Status effects 9 to 16 each have a t_ counterpart exactly 29 higher. For example, shuimian 9
	 * + 29 = 38 for t_shuimian, and zuzhou 16 + 29 = 45 for t_zuzhou.
	 */
	public final static short Action_ID_Attack_Effect_shuimian = 9;			//睡眠状态特效
	public final static short Action_ID_Attack_Effect_zhongdu = 10;			//中毒状态特效
	public final static short Action_ID_Attack_Effect_jiansu  = 11;			//减速状态特效
	public final static short Action_ID_Attack_Effect_yunxuan = 12;			//眩晕状态特效
	public final static short Action_ID_Attack_Effect_bingdong = 13;			//冰冻状态特效
	public final static short Action_ID_Attack_Effect_zuore   = 14;			//燃烧状态特效
	public final static short Action_ID_Attack_Effect_chuantou = 15;		//对怪物贯穿的透明度效果
	public final static short Action_ID_Attack_Effect_zuzhou   = 16;		//诅咒特效
	/**
	 * The numbered effects run from 17 to 36 without gaps. A name with a one-digit suffix equals
	 * 17 plus that digit, so Effect_4 is 21. A name with a three-digit suffix equals 27 plus the
	 * suffix, so Effect_003 is 30.
	 */
	public final static short Action_ID_Attack_Effect_0   = 17;			    //贯穿汰换特效
	public final static short Action_ID_Attack_Effect_1   = 18;			    //武当、破玄	142
	public final static short Action_ID_Attack_Effect_2   = 19;			    //峨嵋静心诀
	public final static short Action_ID_Attack_Effect_3   = 20;			    //桃花，散叶飞花	148、304
	public final static short Action_ID_Attack_Effect_4   = 21;			    //峨眉、辟邪枪	153、273、306
	public final static short Action_ID_Attack_Effect_5   = 22;			    //峨眉	199
	public final static short Action_ID_Attack_Effect_6   = 23;			    //峨眉、开心果	207、303、325
	public final static short Action_ID_Attack_Effect_7   = 24;			    //少林、流氓棒、混混棒	218、322、360
	public final static short Action_ID_Attack_Effect_8   = 25;			    //风车、草精	250、297
	public final static short Action_ID_Attack_Effect_9   = 26;			    //风车、雪钯	257、258
	public final static short Action_ID_Attack_Effect_000 = 27;				//桃花、大便	312、335
	public final static short Action_ID_Attack_Effect_001 = 28;				//大便	331
	public final static short Action_ID_Attack_Effect_002 = 29;				//武当、冰镐	281、356、379
	public final static short Action_ID_Attack_Effect_003 = 30;				//少林、锄头	287、377
	public final static short Action_ID_Attack_Effect_004 = 31;				//武当、流氓棒	294、323
	public final static short Action_ID_Attack_Effect_005 = 32;				//攻击特效005
	public final static short Action_ID_Attack_Effect_006 = 33;				//攻击特效006
	public final static short Action_ID_Attack_Effect_007 = 34;				//攻击特效007
	public final static short Action_ID_Attack_Effect_008 = 35;				//攻击特效008
	public final static short Action_ID_Attack_Effect_009 = 36;				//攻击特效009

	/*****************************************miss特效********************************************/
	public final static short Action_ID_Attack_Effect_miss    = 37;			             //miss特效	
	/**
	 * miss takes 37, right after Effect_009 at 36, so miss and the following entries share one
	 * numbering with the attack effects rather than starting again at 0. The t_ entries run from
	 * 38 to 52.
	 */
	public final static short Action_ID_Attack_Effect_t_shuimian    = 38;			         //t_shuimian特效	
	public final static short Action_ID_Attack_Effect_t_zhongdu   = 39;                    //t_zhongdu特效	
	public final static short Action_ID_Attack_Effect_t_jiansu   = 40;                     //t_jiansu特效	
	public final static short Action_ID_Attack_Effect_t_yunxuan   = 41;                    //t_yunxuan特效	
	public final static short Action_ID_Attack_Effect_t_bingdong   = 42;                   //t_bingdong特效	
	public final static short Action_ID_Attack_Effect_t_zuore   = 43;                      //t_zuore特效	
	public final static short Action_ID_Attack_Effect_t_chuantou   = 44;                   //t_chuantou特效	
	public final static short Action_ID_Attack_Effect_t_zuzhou  = 45;                      //t_zuzhou特效	
	public final static short Action_ID_Attack_Effect_t_jiushu    = 46;                    //t_jiushu特效	
	public final static short Action_ID_Attack_Effect_t_nengliang    = 47;                    //t_nengliang特效	
	public final static short Action_ID_Attack_Effect_t_mianyi    = 48;                    //t_mianyi特效	
	public final static short Action_ID_Attack_Effect_t_baofa    = 49;                    //t_baofa特效	
	public final static short Action_ID_Attack_Effect_t_attbuff    = 50;                    //t_attbuff特效	
	public final static short Action_ID_Attack_Effect_t_defbuff    = 51;                    //t_defbuff特效	
	public final static short Action_ID_Attack_Effect_t_spebuff    = 52;             //t_spebuff特效	
	/**
	 * The last entries take 53 to 59 in order, with elite at 59 as the highest value in the set. A
	 * table indexed directly by these IDs would need 60 slots, numbered 0 to 59.
	 */
	public final static short Action_ID_Attack_Effect_tiexiaohong    = 53;             //tiexiaohong特效	
	public final static short Action_ID_Attack_Effect_texiaolan    = 54;             //texiaolan特效	
	public final static short Action_ID_Attack_Effect_texiaozi    = 55;              //texiaozi特效	
	public final static short Action_ID_Attack_Effect_texiaohuang    = 56;           //texiaohuang特效	
	public final static short Action_ID_Attack_Effect_siwangtexiao    = 57;          //siwangtexiao特效	
	public final static short Action_ID_Attack_Effect_chuxiantexiao    = 58;         //chuxiantexiao特效	
	public final static short Action_ID_Attack_Effect_elite    = 59;                 //elite特效	
	
}
