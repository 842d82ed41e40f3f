/*
 * Defines numeric ids as public static final short constants: the Form_ members number the forms,
 * and each B_ group numbers the tag ids used inside the form whose name follows B_. There are no
 * methods and no mutable state, so nothing here needs a particular call order. Every value is a
 * compile-time constant, so classes that use one have the number itself compiled in, and changing
 * a value means rebuilding those classes. Form ids cover 0 to 52 with some values shared by two
 * names. Tag ids start again at 1 in every group, so a tag number only has a meaning together with
 * its form.
 */
package game.ui;

/////////////////////////////////////////////////////////////////
public class dFormID {
	// Form ID ==============================================
	// 是所有form 的列表, B_ 后的名字 选与控件名字 或 注释,
	// 越多修改越多,同时要注意效率..
	public final static short Form_mainMenu = 0;
	/**
	 * Taken together, the Form_ values fill every number from 0 to 52 with no gaps. The mapping is
	 * not one-to-one: five values are used twice (19, 22, 23, 26 and 27), and the listing order
	 * departs from value order in the 27 to 32 and 39 to 44 ranges. So the largest id, 52, is not
	 * the number of names, and a new form's value has to be checked against every value here, not
	 * only against the line above.
	 */
	public final static short Form_porperty = 1;
	public final static short Form_good = 2;
	public final static short Form_effort = 3;
	public final static short Form_eff_more = 4;
	public final static short Form_task = 5;
	public final static short Form_shop = 6;

	public final static short Form_FMEXT = 7; // 额外 弹出的 小窗口
	public final static short Form_score = 8;
	public final static short Form_good_1 = 9;
	public final static short Form_good_2 = 10;
	public final static short Form_good_3 = 11;
	public final static short Form_good_4 = 12;
	public final static short Form_skill = 13;
	public final static short Form_skill_1 = 14;
	public final static short Form_help = 15;
	public final static short Form_system = 16;
	public final static short Form_normalui = 17;
	public final static short Form_skillshop = 18;
	public final static short Form_shop_1 = 19;
	/**
	 * Form_lianchen and Form_shop_1 are both 19, and each has its own B_ group starting at 1. A
	 * form id of 19 with tag 2 therefore matches both B_shop_1_tb1 and B_lianchen_or2, and code
	 * that holds only the numbers cannot tell which one was meant. One Java switch also cannot use
	 * both Form_ names as case labels, because duplicate case values do not compile.
	 */
	public final static short Form_lianchen = 19;
	public final static short Form_ronghe = 20;
	public final static short Form_quyuxuanze = 21;
	public final static short Form_pet_1 = 22;
	/**
	 * Form_zyquyu and Form_pet_1 are both 22. Their groups overlap on tags 1 to 6 (B_pet_1 uses 1
	 * to 6, B_zyquyu uses 1 to 12), so for example form 22 with tag 3 is both B_pet_1_bt2 and
	 * B_zyquyu_or3.
	 */
	public final static short Form_zyquyu = 22;
	public final static short Form_ziyouquyu = 23;
	/**
	 * Form_petshop and Form_ziyouquyu are both 23. B_ziyouquyu uses 1 to 20 and B_petshop uses 1
	 * to 35, so every ziyouquyu tag number is also a petshop tag number on the same form id.
	 */
	public final static short Form_petshop = 23;
	public final static short Form_goumai = 24;
	public final static short Form_skillbox = 25;
	public final static short Form_msg = 26;
	/**
	 * Form_cundang and Form_msg are both 26. B_msg uses 1 to 4 and B_cundang uses 1 to 8, so msg
	 * tags 1 to 4 have the same numbers as cundang tags on this form id.
	 */
	public final static short Form_cundang = 26;
	public final static short Form_leftmenu = 27;
	public final static short Form_hecheng = 28;
	/**
	 * Form_xunwen is 27, the same as Form_leftmenu, and it is listed after Form_hecheng (28).
	 * B_leftmenu (1 to 11) and B_xunwen (1 to 9) both use tags 1 to 9 under this form id.
	 */
	public final static short Form_xunwen = 27;
	public final static short Form_zbxuanze = 29;
	public final static short Form_cangku = 31;
	public final static short Form_duihuan = 32;
	/**
	 * Form_rwxuanze takes 30 although it is listed after 31 and 32. Only with this value are 29 to
	 * 33 all in use.
	 */
	public final static short Form_rwxuanze = 30;
	public final static short Form_ziliao = 33;
	public final static short Form_duandai = 34;
	public final static short Form_nvzhuskill = 35;

	public final static short Form_choujiang = 36;
	public final static short Form_sigeanniu = 37;
	public final static short Form_tapjoy = 38;

	public final static short Form_EXP = 39;
	/**
	 * In this run the listing order is 39, 41, 42, 43, 44 and then 40 for Form_COINS. The numbers
	 * come from each initializer and not from position, so moving these lines around does not
	 * change any id.
	 */
	public final static short Form_GIFT = 41;
	public final static short Form_GOLD = 42;
	public final static short Form_HOUSE = 43;
	public final static short Form_CHANGE = 44;
	/**
	 * Form_COINS is the only member with 40, which fills the gap between Form_EXP (39) and
	 * Form_GIFT (41).
	 */
	public final static short Form_COINS = 40;
    
	public final static short Form_DEAD = 45;
	
	public final static short Form_LEVEL = 46;
	
	public final static short Form_TIP1 = 47;
	
	public final static short Form_TIP2 = 48;
	
	public final static short Form_TIP3 = 49;

	public final static short Form_fengmian = 50;
	
	public final static short Form_weibo = 51;

	/**
	 * Form_siwang2 has the largest form id, 52, so 53 is the lowest value not yet used by any
	 * Form_ constant.
	 */
	public final static short Form_siwang2 = 52;	
	
	// tag id ====================================
	public final static short B_FMEXT_or1 = 1;
	/**
	 * No tag constant in any group is 0. In every group except this one, the values run from 1 up
	 * to the group's largest value with no gaps and no repeats, so that largest value equals the
	 * number of distinct tags. This group is the exception: 15 is skipped and 17 is used twice.
	 */
	public final static short B_FMEXT_or6 = 2;
	public final static short B_FMEXT_or7 = 3;
	public final static short B_FMEXT_or14 = 4;
	public final static short B_FMEXT_or15 = 5;
	public final static short B_FMEXT_or16 = 6;
	public final static short B_FMEXT_or17 = 7;
	public final static short B_FMEXT_or18 = 8;
	public final static short B_FMEXT_or19 = 9;
	public final static short B_FMEXT_or20 = 10;
	public final static short B_FMEXT_or21 = 11;
	public final static short B_FMEXT_or22 = 12;
	public final static short B_FMEXT_bt1 = 13;
	public final static short B_FMEXT_or24 = 14;

	/**
	 * B_FMEXT_or25 is 16, not 15. No B_FMEXT constant has the value 15, so the group's top value
	 * (19) is larger than its count of distinct values (18).
	 */
	public final static short B_FMEXT_or25 = 16;
	public final static short B_FMEXT_or26 = 17;
	/**
	 * B_FMEXT_or27 equals B_FMEXT_or26 (both 17), so it cannot be told apart from or26 by value.
	 * It also makes the values from or27 onward one lower than a plain count would give: or28 is
	 * 18 and or29 is 19.
	 */
	public final static short B_FMEXT_or27 = 17;
	public final static short B_FMEXT_or28 = 18;
	public final static short B_FMEXT_or29 = 19;

	/**
	 * B_mainMenu uses 1 to 7: or1 is 1 and bt1 to bt6 follow at 2 to 7. For this group only, bt k
	 * is k + 1.
	 */
	public final static short B_mainMenu_or1 = 1;
	public final static short B_mainMenu_bt1 = 2;
	public final static short B_mainMenu_bt2 = 3;
	public final static short B_mainMenu_bt3 = 4;
	public final static short B_mainMenu_bt4 = 5;
	public final static short B_mainMenu_bt5 = 6;
	public final static short B_mainMenu_bt6 = 7;

	// // 设定
	public final static short B_leftmenu_or1 = 1;
	/**
	 * B_leftmenu uses 1 to 11. The or names are 1 to 4 and tb1 and tb2 are 5 and 6, but the next
	 * four tb names go in the other direction.
	 */
	public final static short B_leftmenu_or2 = 2;
	public final static short B_leftmenu_or3 = 3;
	public final static short B_leftmenu_or4 = 4;

	public final static short B_leftmenu_tb1 = 5;
	public final static short B_leftmenu_tb2 = 6;
	/**
	 * Here tb3 to tb6 run downward, 10, 9, 8, 7, while tb7 goes back up to 11. So tb k is not tb1
	 * + k - 1: that formula gives 7 for tb3, which is really tb6.
	 */
	public final static short B_leftmenu_tb3 = 10;
	public final static short B_leftmenu_tb4 = 9;
	public final static short B_leftmenu_tb5 = 8;
	public final static short B_leftmenu_tb6 = 7;
	public final static short B_leftmenu_tb7 = 11;
	// /////////////////////////////////////////////////////////////////

	// task (任务)
	public final static short B_task_or1 = 1;
	/**
	 * B_task is one of the few groups where names and values rise together over 1 to 32: or1 to
	 * or11 are 1 to 11, bt1 to bt10 are 12 to 21, tb1 to tb10 are 22 to 31, and sb1 is 32. As a
	 * check, tb k equals bt k + 10, so bt4 (15) goes with tb4 (25).
	 */
	public final static short B_task_or2 = 2;
	public final static short B_task_or3 = 3;
	public final static short B_task_or4 = 4;
	public final static short B_task_or5 = 5;
	public final static short B_task_or6 = 6;
	public final static short B_task_or7 = 7;
	public final static short B_task_or8 = 8;
	public final static short B_task_or9 = 9;
	public final static short B_task_or10 = 10;
	public final static short B_task_or11 = 11;

	public final static short B_task_bt1 = 12;
	public final static short B_task_bt2 = 13;
	public final static short B_task_bt3 = 14;
	public final static short B_task_bt4 = 15;
	public final static short B_task_bt5 = 16;
	public final static short B_task_bt6 = 17;
	public final static short B_task_bt7 = 18;
	public final static short B_task_bt8 = 19;
	public final static short B_task_bt9 = 20;
	public final static short B_task_bt10 = 21;

	public final static short B_task_tb1 = 22;
	public final static short B_task_tb2 = 23;
	public final static short B_task_tb3 = 24;
	public final static short B_task_tb4 = 25;
	public final static short B_task_tb5 = 26;
	public final static short B_task_tb6 = 27;
	public final static short B_task_tb7 = 28;
	public final static short B_task_tb8 = 29;
	public final static short B_task_tb9 = 30;
	public final static short B_task_tb10 = 31;

	public final static short B_task_sb1 = 32;

	// 属性
	public final static short B_porperty_or1 = 1;
	/**
	 * B_porperty uses all of 1 to 51 exactly once. The name suffixes have gaps (there is no or23,
	 * or26, or27 or or28), while the values do not. So a suffix cannot be turned into a value by
	 * arithmetic. Each constant has to be read as written.
	 */
	public final static short B_porperty_or2 = 2;
	public final static short B_porperty_or3 = 3;
	public final static short B_porperty_or4 = 4;
	public final static short B_porperty_or5 = 5;
	public final static short B_porperty_or6 = 6;
	public final static short B_porperty_or7 = 7;
	public final static short B_porperty_or8 = 8;
	public final static short B_porperty_or9 = 9;
	public final static short B_porperty_or10 = 10;
	public final static short B_porperty_or11 = 11;
	public final static short B_porperty_or12 = 12;
	public final static short B_porperty_or13 = 13;
	public final static short B_porperty_or14 = 14;
	public final static short B_porperty_or15 = 15;
	public final static short B_porperty_or16 = 16;
	public final static short B_porperty_or17 = 17;
	public final static short B_porperty_or18 = 18;
	public final static short B_porperty_or19 = 19;
	public final static short B_porperty_or20 = 20;
	public final static short B_porperty_or21 = 21;
	public final static short B_porperty_or22 = 22;
	/**
	 * B_porperty_or24 takes 23, the value that would come right after or22. Together with or25 and
	 * or29 further down, this shows that or suffixes above 22 are not their values.
	 */
	public final static short B_porperty_or24 = 23;
	public final static short B_porperty_bt1 = 24;
	public final static short B_porperty_bt2 = 25;
	public final static short B_porperty_bt3 = 26;
	public final static short B_porperty_bt4 = 27;
	public final static short B_porperty_bt5 = 28;
	/**
	 * B_porperty_or25 (29) and B_porperty_or29 (30) come after the bt run (24 to 28) and before
	 * tb1 (31). So the tb run starts at 31, and tb k is k + 30, for example tb21 is 51.
	 */
	public final static short B_porperty_or25 = 29;
	public final static short B_porperty_or29 = 30;
	public final static short B_porperty_tb1 = 31;
	public final static short B_porperty_tb2 = 32;
	public final static short B_porperty_tb3 = 33;
	public final static short B_porperty_tb4 = 34;
	public final static short B_porperty_tb5 = 35;
	public final static short B_porperty_tb6 = 36;
	public final static short B_porperty_tb7 = 37;
	public final static short B_porperty_tb8 = 38;
	public final static short B_porperty_tb9 = 39;
	public final static short B_porperty_tb10 = 40;
	public final static short B_porperty_tb11 = 41;
	public final static short B_porperty_tb12 = 42;
	public final static short B_porperty_tb13 = 43;
	public final static short B_porperty_tb14 = 44;
	public final static short B_porperty_tb15 = 45;
	public final static short B_porperty_tb16 = 46;
	public final static short B_porperty_tb17 = 47;
	public final static short B_porperty_tb18 = 48;
	public final static short B_porperty_tb19 = 49;
	public final static short B_porperty_tb20 = 50;
	public final static short B_porperty_tb21 = 51;

	// 特效
	public final static short B_effort_or1 = 1;
	/**
	 * B_effort uses 1 to 30: or1 to or12 are 1 to 12, bt1 to bt8 are 13 to 20, and tb1 to tb8 are
	 * 21 to 28. The last two values are swapped against listing order.
	 */
	public final static short B_effort_or2 = 2;
	public final static short B_effort_or3 = 3;
	public final static short B_effort_or4 = 4;
	public final static short B_effort_or5 = 5;
	public final static short B_effort_or6 = 6;
	public final static short B_effort_or7 = 7;
	public final static short B_effort_or8 = 8;
	public final static short B_effort_or9 = 9;
	public final static short B_effort_or10 = 10;
	public final static short B_effort_or11 = 11;
	public final static short B_effort_or12 = 12;

	public final static short B_effort_bt1 = 13;
	public final static short B_effort_bt2 = 14;
	public final static short B_effort_bt3 = 15;
	public final static short B_effort_bt4 = 16;
	public final static short B_effort_bt5 = 17;
	public final static short B_effort_bt6 = 18;
	public final static short B_effort_bt7 = 19;
	public final static short B_effort_bt8 = 20;

	public final static short B_effort_tb1 = 21;
	public final static short B_effort_tb2 = 22;
	public final static short B_effort_tb3 = 23;
	public final static short B_effort_tb4 = 24;
	public final static short B_effort_tb5 = 25;
	public final static short B_effort_tb6 = 26;
	public final static short B_effort_tb7 = 27;
	public final static short B_effort_tb8 = 28;
	/**
	 * B_effort_tb9 is 30 while B_effort_sb1, listed after it, is 29. So tb9 is not tb8 + 1 (29).
	 * That value belongs to sb1.
	 */
	public final static short B_effort_tb9 = 30;
	public final static short B_effort_sb1 = 29;

	// 特效-更多
	public final static short B_eff_more_or1 = 1;
	/**
	 * B_eff_more uses 1 to 13. The or names are not in value order (or5 is 7, or6 is 5, or7 is 6),
	 * while tb1 to tb5 are 9 to 13 in order.
	 */
	public final static short B_eff_more_or2 = 2;
	public final static short B_eff_more_or3 = 3;
	public final static short B_eff_more_or4 = 4;
	/**
	 * B_eff_more_or5 is 7, which puts or5 after or6 (5) and or7 (6) in value order.
	 */
	public final static short B_eff_more_or5 = 7;
	public final static short B_eff_more_or6 = 5;
	public final static short B_eff_more_or7 = 6;
	public final static short B_eff_more_or8 = 8;

	public final static short B_eff_more_tb1 = 9;
	public final static short B_eff_more_tb2 = 10;
	public final static short B_eff_more_tb3 = 11;
	public final static short B_eff_more_tb4 = 12;
	public final static short B_eff_more_tb5 = 13;

	// 道具
	public final static short B_good_or1 = 1;
	/**
	 * B_good_or2 is 14, not 2. The value 2 belongs to or3, and or3 to or12 are 2 to 11. Together
	 * with or14 (12) and or15 (13), the or names cover 1 to 14 (there is no or13). So bt1 to bt23
	 * are 15 to 37, tb1 to tb14 are 38 to 51, and sb1 closes the group at 52.
	 */
	public final static short B_good_or2 = 14;
	public final static short B_good_or3 = 2;
	public final static short B_good_or4 = 3;
	public final static short B_good_or5 = 4;
	public final static short B_good_or6 = 5;
	public final static short B_good_or7 = 6;
	public final static short B_good_or8 = 7;
	public final static short B_good_or9 = 8;
	public final static short B_good_or10 = 9;
	public final static short B_good_or11 = 10;
	public final static short B_good_or12 = 11;
	public final static short B_good_or14 = 12;
	public final static short B_good_or15 = 13;

	public final static short B_good_bt1 = 15;
	public final static short B_good_bt2 = 16;
	public final static short B_good_bt3 = 17;
	public final static short B_good_bt4 = 18;
	public final static short B_good_bt5 = 19;
	public final static short B_good_bt6 = 20;
	public final static short B_good_bt7 = 21;
	public final static short B_good_bt8 = 22;
	public final static short B_good_bt9 = 23;
	public final static short B_good_bt10 = 24;
	public final static short B_good_bt11 = 25;
	public final static short B_good_bt12 = 26;
	public final static short B_good_bt13 = 27;
	public final static short B_good_bt14 = 28;
	public final static short B_good_bt15 = 29;
	public final static short B_good_bt16 = 30;
	public final static short B_good_bt17 = 31;
	public final static short B_good_bt18 = 32;
	public final static short B_good_bt19 = 33;
	public final static short B_good_bt20 = 34;
	public final static short B_good_bt21 = 35;
	public final static short B_good_bt22 = 36;
	public final static short B_good_bt23 = 37;

	public final static short B_good_tb1 = 38;
	public final static short B_good_tb2 = 39;
	public final static short B_good_tb3 = 40;
	public final static short B_good_tb4 = 41;
	public final static short B_good_tb5 = 42;
	public final static short B_good_tb6 = 43;
	public final static short B_good_tb7 = 44;
	public final static short B_good_tb8 = 45;
	public final static short B_good_tb9 = 46;
	public final static short B_good_tb10 = 47;
	public final static short B_good_tb11 = 48;
	public final static short B_good_tb12 = 49;
	public final static short B_good_tb13 = 50;
	public final static short B_good_tb14 = 51;

	public final static short B_good_sb1 = 52;

	// 道具(新)
	public final static short B_good_1_or1 = 2;
	/**
	 * In B_good_1, or2 is 1 and or1 is 2, and tb1 (3) sits between the or names and or3 (4). The
	 * group covers 1 to 17 with no gaps. There are no tb2 to tb4 names, and tb5 to tb14 are 8 to
	 * 17, so tb k is k + 3 only for k from 5 to 14.
	 */
	public final static short B_good_1_or2 = 1;
	public final static short B_good_1_or3 = 4;
	public final static short B_good_1_or4 = 5;
	public final static short B_good_1_or5 = 6;
	public final static short B_good_1_or6 = 7;
	public final static short B_good_1_tb1 = 3;
	public final static short B_good_1_tb5 = 8;
	public final static short B_good_1_tb6 = 9;
	public final static short B_good_1_tb7 = 10;
	public final static short B_good_1_tb8 = 11;
	public final static short B_good_1_tb9 = 12;
	public final static short B_good_1_tb10 = 13;
	public final static short B_good_1_tb11 = 14;
	public final static short B_good_1_tb12 = 15;
	public final static short B_good_1_tb13 = 16;
	public final static short B_good_1_tb14 = 17;

	/**
	 * B_good_2 and B_good_3 share one layout, or1 as 1 and bt1 to bt3 as 2 to 4. B_good_4 adds bt4
	 * as 5. Since they belong to different form ids (10, 11 and 12), the matching numbers do not
	 * clash.
	 */
	public final static short B_good_2_or1 = 1;
	public final static short B_good_2_bt1 = 2;
	public final static short B_good_2_bt2 = 3;
	public final static short B_good_2_bt3 = 4;

	public final static short B_good_3_or1 = 1;
	public final static short B_good_3_bt1 = 2;
	public final static short B_good_3_bt2 = 3;
	public final static short B_good_3_bt3 = 4;

	public final static short B_good_4_or1 = 1;
	public final static short B_good_4_bt1 = 2;
	public final static short B_good_4_bt2 = 3;
	public final static short B_good_4_bt3 = 4;
	public final static short B_good_4_bt4 = 5;

	/**
	 * B_pet_1 uses 1 to 6 (or1, then bt1 to bt5) under form id 22. That id is also Form_zyquyu,
	 * whose tags use 1 to 12.
	 */
	public final static short B_pet_1_or1 = 1;
	public final static short B_pet_1_bt1 = 2;
	public final static short B_pet_1_bt2 = 3;
	public final static short B_pet_1_bt3 = 4;
	public final static short B_pet_1_bt4 = 5;
	public final static short B_pet_1_bt5 = 6;

	// 技能
	public final static short B_skill_or1 = 1;
	/**
	 * Apart from or1, the B_skill or values are out of order. The or names use all of 1 to 23 plus
	 * 45, 46, 47 and 50, and no suffix predicts its value. For example B_skill_or1 + 1 is 2, which
	 * is B_skill_or10, not or2 (23). Also, or9 is 5 while or15 is 4.
	 */
	public final static short B_skill_or2 = 23;
	public final static short B_skill_or3 = 45;
	public final static short B_skill_or4 = 46;
	public final static short B_skill_or5 = 47;
	public final static short B_skill_or6 = 50;
	public final static short B_skill_or7 = 22;
	public final static short B_skill_or8 = 21;
	public final static short B_skill_or9 = 5;

	public final static short B_skill_or10 = 2;
	public final static short B_skill_or11 = 18;
	public final static short B_skill_or12 = 16;
	public final static short B_skill_or13 = 17;
	public final static short B_skill_or14 = 7;
	public final static short B_skill_or15 = 4;
	public final static short B_skill_or16 = 19;
	public final static short B_skill_or17 = 10;
	public final static short B_skill_or18 = 20;
	public final static short B_skill_or19 = 11;
	public final static short B_skill_or20 = 6;
	public final static short B_skill_or21 = 8;
	public final static short B_skill_or22 = 9;
	public final static short B_skill_or23 = 3;
	public final static short B_skill_or24 = 15;
	public final static short B_skill_or25 = 14;
	public final static short B_skill_or26 = 13;
	public final static short B_skill_or27 = 12;

	public final static short B_skill_bt1 = 24;
	public final static short B_skill_bt2 = 25;
	public final static short B_skill_bt3 = 26;
	public final static short B_skill_bt4 = 27;
	public final static short B_skill_bt5 = 28;
	public final static short B_skill_bt6 = 29;
	public final static short B_skill_bt7 = 30;
	public final static short B_skill_bt8 = 31;
	public final static short B_skill_bt9 = 32;
	public final static short B_skill_bt10 = 33;
	public final static short B_skill_bt11 = 34;
	public final static short B_skill_bt12 = 35;
	public final static short B_skill_bt13 = 36;
	public final static short B_skill_bt14 = 37;
	public final static short B_skill_bt15 = 38;
	public final static short B_skill_bt16 = 39;
	public final static short B_skill_bt17 = 40;
	public final static short B_skill_bt18 = 41;
	public final static short B_skill_bt19 = 42;
	public final static short B_skill_bt20 = 43;
	public final static short B_skill_bt21 = 44;
	/**
	 * B_skill_tb1 and tb2 are 48 and 49, fitted around or3 to or5 (45 to 47) and or6 (50).
	 * Together with bt1 to bt21 (24 to 44), the B_skill group uses each value from 1 to 50 exactly
	 * once.
	 */
	public final static short B_skill_tb1 = 48;
	public final static short B_skill_tb2 = 49;

	/**
	 * B_skill_1 uses 1 to 5: or1, then bt1 to bt4.
	 */
	public final static short B_skill_1_or1 = 1;
	public final static short B_skill_1_bt1 = 2;
	public final static short B_skill_1_bt2 = 3;
	public final static short B_skill_1_bt3 = 4;
	public final static short B_skill_1_bt4 = 5;

	public final static short B_skillshop_or1 = 1;
	/**
	 * B_skillshop uses 1 to 27. There are no bt2 or bt3 names, so bt4 is 12, directly after bt1
	 * (11), and bt4 to bt15 run from 12 to 23.
	 */
	public final static short B_skillshop_or2 = 2;
	public final static short B_skillshop_or3 = 3;
	public final static short B_skillshop_or4 = 4;
	public final static short B_skillshop_or5 = 5;
	public final static short B_skillshop_or6 = 6;
	public final static short B_skillshop_or7 = 7;
	/**
	 * B_skillshop_or8 is 10 because tb1 and tb2 (listed below) already hold 8 and 9. The or names
	 * are therefore not a continuous block of values, and or9 lies even further out at 24.
	 */
	public final static short B_skillshop_or8 = 10;
	public final static short B_skillshop_or9 = 24;

	public final static short B_skillshop_bt1 = 11;
	public final static short B_skillshop_bt4 = 12;
	public final static short B_skillshop_bt5 = 13;
	public final static short B_skillshop_bt6 = 14;
	public final static short B_skillshop_bt7 = 15;
	public final static short B_skillshop_bt8 = 16;
	public final static short B_skillshop_bt9 = 17;
	public final static short B_skillshop_bt10 = 18;
	public final static short B_skillshop_bt11 = 19;
	public final static short B_skillshop_bt12 = 20;
	public final static short B_skillshop_bt13 = 21;
	public final static short B_skillshop_bt14 = 22;
	public final static short B_skillshop_bt15 = 23;
	public final static short B_skillshop_bt16 = 27;
	/**
	 * B_skillshop's tb1 and tb2 are 8 and 9, between or7 (7) and or8 (10), while tb3 is 25, after
	 * or9 (24). sb1 is 26 and bt16 is the top value, 27.
	 */
	public final static short B_skillshop_tb1 = 8;
	public final static short B_skillshop_tb2 = 9;
	public final static short B_skillshop_tb3 = 25;
	public final static short B_skillshop_sb1 = 26;

	// 商店
	public final static short B_shop_or1 = 1;
	/**
	 * B_shop uses 1 to 29. Its or names are spread across the range, at 1 to 7, then 10 (or9) and
	 * 26 (or8), and bt1 to bt15 run in order from 11 to 25.
	 */
	public final static short B_shop_or2 = 2;
	public final static short B_shop_or3 = 3;
	/**
	 * B_shop_or7 is 4, listed before or4 to or6 (5 to 7). In value order the or names go or1, or2,
	 * or3, or7, or4, or5, or6.
	 */
	public final static short B_shop_or7 = 4;
	public final static short B_shop_or4 = 5;
	public final static short B_shop_or5 = 6;
	public final static short B_shop_or6 = 7;

	/**
	 * B_shop_or8 is 26, after the bt run (11 to 25), while or9 (10) sits below that run. So or8
	 * and or9 are far apart and in the reverse order.
	 */
	public final static short B_shop_or8 = 26;

	public final static short B_shop_bt1 = 11;
	public final static short B_shop_bt2 = 12;
	public final static short B_shop_bt3 = 13;
	public final static short B_shop_bt4 = 14;
	public final static short B_shop_bt5 = 15;
	public final static short B_shop_bt6 = 16;
	public final static short B_shop_bt7 = 17;
	public final static short B_shop_bt8 = 18;
	public final static short B_shop_bt9 = 19;
	public final static short B_shop_bt10 = 20;
	public final static short B_shop_bt11 = 21;
	public final static short B_shop_bt12 = 22;
	public final static short B_shop_bt13 = 23;
	public final static short B_shop_bt14 = 24;
	public final static short B_shop_bt15 = 25;
	public final static short B_shop_bt16 = 29;

	public final static short B_shop_tb1 = 8;
	public final static short B_shop_tb2 = 9;
	public final static short B_shop_or9 = 10;

	public final static short B_shop_tb3 = 27;
	public final static short B_shop_tb4 = 28;

	public final static short B_shop_1_or1 = 1;
	/**
	 * B_shop_1_or2 and or3 are 6 and 7, placed after tb1 to tb4 (2 to 5). tb5 and tb6 then
	 * continue at 8 and 9, so the group covers 1 to 9.
	 */
	public final static short B_shop_1_or2 = 6;
	public final static short B_shop_1_or3 = 7;
	public final static short B_shop_1_tb1 = 2;
	public final static short B_shop_1_tb2 = 3;
	public final static short B_shop_1_tb3 = 4;
	public final static short B_shop_1_tb4 = 5;
	public final static short B_shop_1_tb5 = 8;
	public final static short B_shop_1_tb6 = 9;

	// 系统
	public final static short B_system_or1 = 1;
	/**
	 * B_system uses 1 to 18 in order, except that tb1 and tb2 (10 and 11) interrupt the bt run. So
	 * bt5 is 9 and bt6 is 12.
	 */
	public final static short B_system_or2 = 2;
	public final static short B_system_or3 = 3;
	public final static short B_system_or4 = 4;
	public final static short B_system_bt1 = 5;
	public final static short B_system_bt2 = 6;
	public final static short B_system_bt3 = 7;
	public final static short B_system_bt4 = 8;
	public final static short B_system_bt5 = 9;
	public final static short B_system_tb1 = 10;
	public final static short B_system_tb2 = 11;
	public final static short B_system_bt6 = 12;
	public final static short B_system_bt7 = 13;
	public final static short B_system_bt8 = 14;
	public final static short B_system_bt9 = 15;
	public final static short B_system_bt10 = 16;
	public final static short B_system_bt11 = 17;
	public final static short B_system_bt12 = 18;

	// 通用弹出窗口
	public final static short B_normalui_or1 = 1;
	/**
	 * B_normalui uses 1 to 42. The or names are 1 to 8 and tb1 to tb29 are 9 to 37, so tb k is k +
	 * 8.
	 */
	public final static short B_normalui_or2 = 2;
	public final static short B_normalui_or3 = 3;
	public final static short B_normalui_or4 = 4;
	public final static short B_normalui_or5 = 5;
	public final static short B_normalui_or6 = 6;
	public final static short B_normalui_or7 = 7;
	public final static short B_normalui_or8 = 8;
	/**
	 * B_normalui_bt1 to bt5 are 38 to 42, above every tb value, even though they are listed before
	 * the tb names.
	 */
	public final static short B_normalui_bt1 = 38;
	public final static short B_normalui_bt2 = 39;
	public final static short B_normalui_bt3 = 40;
	public final static short B_normalui_bt4 = 41;
	public final static short B_normalui_bt5 = 42;
	public final static short B_normalui_tb1 = 9;
	public final static short B_normalui_tb2 = 10;
	public final static short B_normalui_tb3 = 11;
	public final static short B_normalui_tb4 = 12;
	public final static short B_normalui_tb5 = 13;
	public final static short B_normalui_tb6 = 14;
	public final static short B_normalui_tb7 = 15;
	public final static short B_normalui_tb8 = 16;
	public final static short B_normalui_tb9 = 17;
	public final static short B_normalui_tb10 = 18;
	public final static short B_normalui_tb11 = 19;
	public final static short B_normalui_tb12 = 20;
	public final static short B_normalui_tb13 = 21;
	public final static short B_normalui_tb14 = 22;
	public final static short B_normalui_tb15 = 23;
	public final static short B_normalui_tb16 = 24;
	public final static short B_normalui_tb17 = 25;
	public final static short B_normalui_tb18 = 26;
	public final static short B_normalui_tb19 = 27;
	public final static short B_normalui_tb20 = 28;
	public final static short B_normalui_tb21 = 29;
	public final static short B_normalui_tb22 = 30;
	public final static short B_normalui_tb23 = 31;
	public final static short B_normalui_tb24 = 32;
	public final static short B_normalui_tb25 = 33;
	public final static short B_normalui_tb26 = 34;
	public final static short B_normalui_tb27 = 35;
	public final static short B_normalui_tb28 = 36;
	public final static short B_normalui_tb29 = 37;

	// 帮助
	public final static short B_help_or1 = 1;
	/**
	 * B_help uses 1 to 10: or1 to or4 are 1 to 4 and bt1 to bt6 are 5 to 10, so bt k is k + 4.
	 */
	public final static short B_help_or2 = 2;
	public final static short B_help_or3 = 3;
	public final static short B_help_or4 = 4;
	public final static short B_help_bt1 = 5;
	public final static short B_help_bt2 = 6;
	public final static short B_help_bt3 = 7;
	public final static short B_help_bt4 = 8;
	public final static short B_help_bt5 = 9;
	public final static short B_help_bt6 = 10;

	// 炼臣
	public final static short B_lianchen_or1 = 1;
	/**
	 * B_lianchen uses 1 to 33 under form id 19, which is shared with Form_shop_1. The or names are
	 * 1 to 8 and then 21 to 24, the bt names are 9 to 20 and then 33, and the tb names are 25 to
	 * 30 and then 32.
	 */
	public final static short B_lianchen_or2 = 2;
	/**
	 * B_lianchen_or10 to or12 (22 to 24) are listed before or3 but continue after or9 (21). That
	 * puts or9 to or12 together at 21 to 24.
	 */
	public final static short B_lianchen_or10 = 22;
	public final static short B_lianchen_or11 = 23;
	public final static short B_lianchen_or12 = 24;
	public final static short B_lianchen_or3 = 3;
	public final static short B_lianchen_or4 = 4;
	public final static short B_lianchen_or5 = 5;
	public final static short B_lianchen_or6 = 6;
	public final static short B_lianchen_or7 = 7;
	public final static short B_lianchen_or8 = 8;
	public final static short B_lianchen_or9 = 21;
	public final static short B_lianchen_bt1 = 9;
	public final static short B_lianchen_bt10 = 18;
	public final static short B_lianchen_bt11 = 19;
	public final static short B_lianchen_bt12 = 20;
	public final static short B_lianchen_bt2 = 10;
	public final static short B_lianchen_bt3 = 11;
	public final static short B_lianchen_bt4 = 12;
	public final static short B_lianchen_bt5 = 13;
	public final static short B_lianchen_bt6 = 14;
	public final static short B_lianchen_bt7 = 15;
	public final static short B_lianchen_bt8 = 16;
	public final static short B_lianchen_bt9 = 17;
	/**
	 * B_lianchen_sb1 is 31, between tb6 (30) and tb7 (32), and bt13 is 33, the highest value in
	 * the group. So neither the tb run nor the bt run is a single block.
	 */
	public final static short B_lianchen_sb1 = 31;
	public final static short B_lianchen_tb1 = 25;
	public final static short B_lianchen_tb2 = 26;
	public final static short B_lianchen_bt13 = 33;
	public final static short B_lianchen_tb3 = 27;
	public final static short B_lianchen_tb4 = 28;
	public final static short B_lianchen_tb5 = 29;
	public final static short B_lianchen_tb6 = 30;
	public final static short B_lianchen_tb7 = 32;

	// 融合
	public final static short B_ronghe_or1 = 1;
	/**
	 * B_ronghe uses 1 to 8. or2 (6) comes after bt1 to bt4 (2 to 5), and tb1 and tb2 close the
	 * group at 7 and 8.
	 */
	public final static short B_ronghe_bt1 = 2;
	public final static short B_ronghe_bt2 = 3;
	public final static short B_ronghe_bt3 = 4;
	public final static short B_ronghe_bt4 = 5;
	public final static short B_ronghe_or2 = 6;
	public final static short B_ronghe_tb1 = 7;
	public final static short B_ronghe_tb2 = 8;

	// 宠物 选择驮宠
	public final static short B_zyquyu_or1 = 1;
	/**
	 * B_zyquyu uses 1 to 12 under form id 22, which is shared with Form_pet_1. tb1 to tb3 are 8 to
	 * 10 and bt1 and bt2 are 11 and 12. or7 (7) is listed last but fills the value between or6 and
	 * tb1.
	 */
	public final static short B_zyquyu_or2 = 2;
	public final static short B_zyquyu_or3 = 3;
	public final static short B_zyquyu_or4 = 4;
	public final static short B_zyquyu_or5 = 5;
	public final static short B_zyquyu_or6 = 6;
	public final static short B_zyquyu_bt1 = 11;
	public final static short B_zyquyu_bt2 = 12;
	public final static short B_zyquyu_tb1 = 8;
	public final static short B_zyquyu_tb2 = 9;
	public final static short B_zyquyu_tb3 = 10;
	public final static short B_zyquyu_or7 = 7;

	// 自由驮宠区域
	public final static short B_ziyouquyu_or1 = 1;
	/**
	 * B_ziyouquyu uses 1 to 20 under form id 23, which is shared with Form_petshop. or1 to or6 are
	 * 1 to 6, bt1 to bt7 are 7 to 13, tb1 to tb5 are 14 to 18, and sb1 is 19.
	 */
	public final static short B_ziyouquyu_or2 = 2;
	public final static short B_ziyouquyu_or3 = 3;
	public final static short B_ziyouquyu_or4 = 4;
	public final static short B_ziyouquyu_or5 = 5;
	public final static short B_ziyouquyu_or6 = 6;

	public final static short B_ziyouquyu_bt1 = 7;
	public final static short B_ziyouquyu_bt2 = 8;
	public final static short B_ziyouquyu_bt3 = 9;
	public final static short B_ziyouquyu_bt4 = 10;
	public final static short B_ziyouquyu_bt5 = 11;
	public final static short B_ziyouquyu_bt6 = 12;
	public final static short B_ziyouquyu_bt7 = 13;
	/**
	 * B_ziyouquyu_bt8 is 20, after sb1 (19), not directly after bt7 (13).
	 */
	public final static short B_ziyouquyu_bt8 = 20;

	public final static short B_ziyouquyu_tb1 = 14;
	public final static short B_ziyouquyu_tb2 = 15;
	public final static short B_ziyouquyu_tb3 = 16;
	public final static short B_ziyouquyu_tb4 = 17;
	public final static short B_ziyouquyu_tb5 = 18;

	public final static short B_ziyouquyu_sb1 = 19;

	// 地区选择
	public final static short B_quyuxuanze_or1 = 1;
	/**
	 * B_quyuxuanze uses 1 to 7: or1 to or4, then bt1 to bt3.
	 */
	public final static short B_quyuxuanze_or2 = 2;
	public final static short B_quyuxuanze_or3 = 3;
	public final static short B_quyuxuanze_or4 = 4;
	public final static short B_quyuxuanze_bt1 = 5;
	public final static short B_quyuxuanze_bt2 = 6;
	public final static short B_quyuxuanze_bt3 = 7;

	// 宠店
	public final static short B_petshop_or1 = 1;
	/**
	 * B_petshop uses 1 to 35. or9 is 35 and tb4 is 9, so the or names are 1 to 8, 10 to 14 and 35,
	 * while the tb names are 31 to 34 plus 9.
	 */
	public final static short B_petshop_or2 = 2;
	public final static short B_petshop_or3 = 3;
	public final static short B_petshop_or4 = 4;
	public final static short B_petshop_or5 = 5;
	public final static short B_petshop_or6 = 6;
	public final static short B_petshop_or7 = 7;
	public final static short B_petshop_or8 = 8;
	/**
	 * B_petshop_or9 is 35, the highest value in the group, not 9. The value 9 belongs to
	 * B_petshop_tb4.
	 */
	public final static short B_petshop_or9 = 35;

	public final static short B_petshop_or10 = 10;
	public final static short B_petshop_or11 = 11;
	public final static short B_petshop_or12 = 12;
	public final static short B_petshop_or13 = 13;
	public final static short B_petshop_or14 = 14;

	public final static short B_petshop_bt1 = 15;
	public final static short B_petshop_bt2 = 16;
	public final static short B_petshop_bt3 = 17;
	public final static short B_petshop_bt4 = 18;
	public final static short B_petshop_bt5 = 19;
	public final static short B_petshop_bt6 = 20;
	public final static short B_petshop_bt7 = 21;
	public final static short B_petshop_bt8 = 22;
	public final static short B_petshop_bt9 = 23;
	public final static short B_petshop_bt10 = 24;
	public final static short B_petshop_bt11 = 25;
	public final static short B_petshop_bt12 = 26;
	public final static short B_petshop_bt13 = 27;
	public final static short B_petshop_bt14 = 28;
	public final static short B_petshop_bt15 = 29;
	public final static short B_petshop_bt16 = 30;

	public final static short B_petshop_tb1 = 31;
	public final static short B_petshop_tb2 = 32;
	public final static short B_petshop_tb3 = 33;
	/**
	 * B_petshop_tb4 takes 9, the value between or8 (8) and or10 (10). tb5 then resumes at 34,
	 * after tb3 (33).
	 */
	public final static short B_petshop_tb4 = 9;
	public final static short B_petshop_tb5 = 34;

	// 购买
	public final static short B_goumai_or1 = 1;
	/**
	 * B_goumai uses 1 to 9. The tb names (4 to 7) come before the bt names (8 and 9) in value
	 * order, even though bt is listed first.
	 */
	public final static short B_goumai_or2 = 2;
	public final static short B_goumai_or3 = 3;
	public final static short B_goumai_bt1 = 8;
	public final static short B_goumai_bt2 = 9;
	public final static short B_goumai_tb1 = 4;
	public final static short B_goumai_tb2 = 5;
	public final static short B_goumai_tb3 = 6;
	public final static short B_goumai_tb4 = 7;

	// 技能合成
	public final static short B_skillbox_or1 = 1;

	/**
	 * B_skillbox uses 1 to 4: or1 and bt1 to bt3.
	 */
	public final static short B_skillbox_bt1 = 2;
	public final static short B_skillbox_bt2 = 3;
	public final static short B_skillbox_bt3 = 4;

	// 消息 MSG
	public final static short B_msg_or1 = 1;
	/**
	 * B_msg uses 1 to 4 under form id 26, which is shared with Form_cundang. These four tag
	 * numbers are also cundang tag numbers.
	 */
	public final static short B_msg_or2 = 2;
	public final static short B_msg_or3 = 3;
	public final static short B_msg_tb1 = 4;

	// 存档 面板
	public final static short B_cundang_or1 = 1;
	/**
	 * B_cundang uses 1 to 8. bt1 and bt2 are the two highest values (7 and 8), above tb1 to tb3 (2
	 * to 4) and or2 and or3 (5 and 6).
	 */
	public final static short B_cundang_bt1 = 7;
	public final static short B_cundang_bt2 = 8;

	public final static short B_cundang_tb1 = 2;
	public final static short B_cundang_tb2 = 3;
	public final static short B_cundang_tb3 = 4;
	public final static short B_cundang_or2 = 5;
	public final static short B_cundang_or3 = 6;

	/**
	 * B_hecheng uses 1 to 4: or1 and bt1 to bt3.
	 */
	public final static short B_hecheng_or1 = 1;
	public final static short B_hecheng_bt1 = 2;
	public final static short B_hecheng_bt2 = 3;
	public final static short B_hecheng_bt3 = 4;

	/**
	 * B_xunwen uses 1 to 9 under form id 27, which is shared with Form_leftmenu. tb1 to tb6 are 2
	 * to 7 and bt1 and bt2 are 8 and 9.
	 */
	public final static short B_xunwen_or1 = 1;
	public final static short B_xunwen_bt1 = 8;
	public final static short B_xunwen_bt2 = 9;
	public final static short B_xunwen_tb1 = 2;
	public final static short B_xunwen_tb2 = 3;
	public final static short B_xunwen_tb3 = 4;
	public final static short B_xunwen_tb4 = 5;
	public final static short B_xunwen_tb5 = 6;
	public final static short B_xunwen_tb6 = 7;

	/**
	 * B_zbxuanze uses 1 to 18. bt1 to bt12 are 3 to 14, so bt k is k + 2 for k up to 12. or3, or4
	 * and sb1 then take 15 to 17.
	 */
	public final static short B_zbxuanze_or1 = 1;
	public final static short B_zbxuanze_or2 = 2;

	public final static short B_zbxuanze_bt1 = 3;
	public final static short B_zbxuanze_bt2 = 4;
	public final static short B_zbxuanze_bt3 = 5;
	public final static short B_zbxuanze_bt4 = 6;
	public final static short B_zbxuanze_bt5 = 7;
	public final static short B_zbxuanze_bt6 = 8;
	public final static short B_zbxuanze_bt7 = 9;
	public final static short B_zbxuanze_bt8 = 10;
	public final static short B_zbxuanze_bt9 = 11;
	public final static short B_zbxuanze_bt10 = 12;
	public final static short B_zbxuanze_bt11 = 13;
	public final static short B_zbxuanze_bt12 = 14;
	/**
	 * B_zbxuanze_bt13 is 18, after sb1 (17), so the k + 2 rule that holds for bt1 to bt12 stops
	 * here. That rule would give 15, which is or3.
	 */
	public final static short B_zbxuanze_bt13 = 18;
	public final static short B_zbxuanze_or3 = 15;
	public final static short B_zbxuanze_or4 = 16;
	public final static short B_zbxuanze_sb1 = 17;

	/**
	 * B_cangku uses 1 to 51. The or and sb names are scattered (or6 is 2, sb5 is 4, or9 is 28),
	 * and the bt suffixes skip bt4 and bt26, so a bt value cannot be worked out from its suffix.
	 */
	public final static short B_cangku_or1 = 1;
	public final static short B_cangku_or6 = 2;
	public final static short B_cangku_or7 = 3;
	public final static short B_cangku_sb5 = 4;
	public final static short B_cangku_or8 = 5;
	public final static short B_cangku_bt1 = 6;
	public final static short B_cangku_bt2 = 7;
	public final static short B_cangku_bt3 = 8;
	/**
	 * Because there is no bt4, B_cangku_bt5 is 9, directly after bt3 (8). From bt5 to bt22 the
	 * values are suffix + 4.
	 */
	public final static short B_cangku_bt5 = 9;
	public final static short B_cangku_bt6 = 10;
	public final static short B_cangku_bt7 = 11;
	public final static short B_cangku_bt8 = 12;
	public final static short B_cangku_bt9 = 13;
	public final static short B_cangku_bt10 = 14;
	public final static short B_cangku_bt11 = 15;
	public final static short B_cangku_bt12 = 16;
	public final static short B_cangku_bt13 = 17;
	public final static short B_cangku_bt14 = 18;
	public final static short B_cangku_bt15 = 19;
	public final static short B_cangku_bt16 = 20;
	public final static short B_cangku_bt17 = 21;
	public final static short B_cangku_bt18 = 22;
	public final static short B_cangku_bt19 = 23;
	public final static short B_cangku_bt20 = 24;
	public final static short B_cangku_bt21 = 25;
	public final static short B_cangku_bt22 = 26;
	public final static short B_cangku_sb6 = 27;
	public final static short B_cangku_or9 = 28;
	public final static short B_cangku_bt23 = 29;
	public final static short B_cangku_bt24 = 30;
	public final static short B_cangku_bt25 = 31;
	/**
	 * Because there is no bt26, B_cangku_bt27 is 32, directly after bt25 (31). From bt27 to bt44
	 * the values are suffix + 5, ending at 49, and sb7 and sb8 close the group at 50 and 51.
	 */
	public final static short B_cangku_bt27 = 32;
	public final static short B_cangku_bt28 = 33;
	public final static short B_cangku_bt29 = 34;
	public final static short B_cangku_bt30 = 35;
	public final static short B_cangku_bt31 = 36;
	public final static short B_cangku_bt32 = 37;
	public final static short B_cangku_bt33 = 38;
	public final static short B_cangku_bt34 = 39;
	public final static short B_cangku_bt35 = 40;
	public final static short B_cangku_bt36 = 41;
	public final static short B_cangku_bt37 = 42;
	public final static short B_cangku_bt38 = 43;
	public final static short B_cangku_bt39 = 44;
	public final static short B_cangku_bt40 = 45;
	public final static short B_cangku_bt41 = 46;
	public final static short B_cangku_bt42 = 47;
	public final static short B_cangku_bt43 = 48;
	public final static short B_cangku_bt44 = 49;
	public final static short B_cangku_sb7 = 50;
	public final static short B_cangku_sb8 = 51;

	/**
	 * B_duihuan uses 1 to 31. bt1 to bt15 are 11 to 25, so bt k is k + 10. bt16 is 31, after or9,
	 * tb3 and sb1 to sb3 (26 to 30).
	 */
	public final static short B_duihuan_or1 = 1;
	public final static short B_duihuan_or2 = 2;
	public final static short B_duihuan_or3 = 3;
	public final static short B_duihuan_or4 = 4;
	public final static short B_duihuan_or5 = 5;
	public final static short B_duihuan_or6 = 6;
	public final static short B_duihuan_or7 = 7;
	public final static short B_duihuan_tb1 = 8;
	public final static short B_duihuan_tb2 = 9;
	public final static short B_duihuan_or8 = 10;
	public final static short B_duihuan_bt1 = 11;
	public final static short B_duihuan_bt2 = 12;
	public final static short B_duihuan_bt3 = 13;
	public final static short B_duihuan_bt4 = 14;
	public final static short B_duihuan_bt5 = 15;
	public final static short B_duihuan_bt6 = 16;
	public final static short B_duihuan_bt7 = 17;
	public final static short B_duihuan_bt8 = 18;
	public final static short B_duihuan_bt9 = 19;
	public final static short B_duihuan_bt10 = 20;
	public final static short B_duihuan_bt11 = 21;
	public final static short B_duihuan_bt12 = 22;
	public final static short B_duihuan_bt13 = 23;
	public final static short B_duihuan_bt14 = 24;
	public final static short B_duihuan_bt15 = 25;
	public final static short B_duihuan_or9 = 26;
	public final static short B_duihuan_tb3 = 27;
	public final static short B_duihuan_sb1 = 28;
	public final static short B_duihuan_sb2 = 29;
	public final static short B_duihuan_sb3 = 30;
	public final static short B_duihuan_bt16 = 31;


	/**
	 * B_rwxuanze uses 1 to 4. tb2 is listed first, but by value the order is or1, tb1, tb2, tb3.
	 */
	public final static short B_rwxuanze_tb2 = 3;
	public final static short B_rwxuanze_or1 = 1;
	public final static short B_rwxuanze_tb1 = 2;
	public final static short B_rwxuanze_tb3 = 4;

	/**
	 * B_ziliao uses 1 to 38. or1 to or12 are 1 to 12 and tb1 to tb12 are 13 to 24. The later
	 * blocks continue in listing order: or13 and or14, bt1 to bt5, tb13 to tb17, then or15 and
	 * or16.
	 */
	public final static short B_ziliao_or1 = 1;
	public final static short B_ziliao_or2 = 2;
	public final static short B_ziliao_or3 = 3;
	public final static short B_ziliao_or4 = 4;
	public final static short B_ziliao_or5 = 5;
	public final static short B_ziliao_or6 = 6;
	public final static short B_ziliao_or7 = 7;
	public final static short B_ziliao_or8 = 8;
	public final static short B_ziliao_or9 = 9;
	public final static short B_ziliao_or10 = 10;
	public final static short B_ziliao_or11 = 11;
	public final static short B_ziliao_or12 = 12;

	public final static short B_ziliao_tb1 = 13;
	public final static short B_ziliao_tb2 = 14;
	public final static short B_ziliao_tb3 = 15;
	public final static short B_ziliao_tb4 = 16;
	public final static short B_ziliao_tb5 = 17;
	public final static short B_ziliao_tb6 = 18;
	public final static short B_ziliao_tb7 = 19;
	public final static short B_ziliao_tb8 = 20;
	public final static short B_ziliao_tb9 = 21;
	public final static short B_ziliao_tb10 = 22;
	public final static short B_ziliao_tb11 = 23;
	public final static short B_ziliao_tb12 = 24;

	public final static short B_ziliao_or13 = 25;
	public final static short B_ziliao_or14 = 26;

	public final static short B_ziliao_bt1 = 27;
	public final static short B_ziliao_bt2 = 28;
	public final static short B_ziliao_bt3 = 29;
	public final static short B_ziliao_bt4 = 30;
	public final static short B_ziliao_bt5 = 31;

	public final static short B_ziliao_tb13 = 32;
	public final static short B_ziliao_tb14 = 33;
	public final static short B_ziliao_tb15 = 34;
	public final static short B_ziliao_tb16 = 35;
	public final static short B_ziliao_tb17 = 36;

	public final static short B_ziliao_or15 = 37;
	public final static short B_ziliao_or16 = 38;

	/**
	 * B_duandai uses 1 to 5: or1, then tb1 to tb4.
	 */
	public final static short B_duandai_or1 = 1;
	public final static short B_duandai_tb1 = 2;
	public final static short B_duandai_tb2 = 3;
	public final static short B_duandai_tb3 = 4;
	public final static short B_duandai_tb4 = 5;

	/**
	 * B_choujiang uses 1 to 11: or1, then tb1 to tb10 at 2 to 11.
	 */
	public final static short B_choujiang_or1 = 1;
	public final static short B_choujiang_tb1 = 2;
	public final static short B_choujiang_tb2 = 3;
	public final static short B_choujiang_tb3 = 4;
	public final static short B_choujiang_tb4 = 5;
	public final static short B_choujiang_tb5 = 6;
	public final static short B_choujiang_tb6 = 7;
	public final static short B_choujiang_tb7 = 8;
	public final static short B_choujiang_tb8 = 9;
	public final static short B_choujiang_tb9 = 10;
	public final static short B_choujiang_tb10 = 11;

	/**
	 * B_sigeanniu has only bt names, 1 to 4, so its bt1 is 1, while in the other groups shown 1
	 * belongs to an or name.
	 */
	public final static short B_sigeanniu_bt1 = 1;
	public final static short B_sigeanniu_bt2 = 2;
	public final static short B_sigeanniu_bt3 = 3;
	public final static short B_sigeanniu_bt4 = 4;

	/**
	 * B_tapjoy uses 1 to 9: bt1 to bt8 are 1 to 8, and tb1 is 9.
	 */
	public final static short B_tapjoy_bt1 = 1;
	public final static short B_tapjoy_bt2 = 2;
	public final static short B_tapjoy_bt3 = 3;
	public final static short B_tapjoy_bt4 = 4;
	public final static short B_tapjoy_bt5 = 5;
	public final static short B_tapjoy_bt6 = 6;
	public final static short B_tapjoy_bt7 = 7;
	public final static short B_tapjoy_bt8 = 8;

	public final static short B_tapjoy_tb1 = 9;

	/**
	 * B_score uses 1 to 22: or1, then tb1 to tb21 at 2 to 22, so tb k is k + 1.
	 */
	public final static short B_score_or1 = 1;
	public final static short B_score_tb1 = 2;
	public final static short B_score_tb2 = 3;
	public final static short B_score_tb3 = 4;
	public final static short B_score_tb4 = 5;
	public final static short B_score_tb5 = 6;
	public final static short B_score_tb6 = 7;
	public final static short B_score_tb7 = 8;
	public final static short B_score_tb8 = 9;
	public final static short B_score_tb9 = 10;
	public final static short B_score_tb10 = 11;
	public final static short B_score_tb11 = 12;
	public final static short B_score_tb12 = 13;
	public final static short B_score_tb13 = 14;
	public final static short B_score_tb14 = 15;
	public final static short B_score_tb15 = 16;
	public final static short B_score_tb16 = 17;
	public final static short B_score_tb17 = 18;
	public final static short B_score_tb18 = 19;
	public final static short B_score_tb19 = 20;
	public final static short B_score_tb20 = 21;
	public final static short B_score_tb21 = 22;

	// //////////////////////////////////// 货币变化
	public final static short B_EXP_or1 = 1;
	/**
	 * B_EXP, B_GIFT, B_GOLD and B_COINS share one layout, or1 as 1 and bt1 to bt3 as 2 to 4. They
	 * are kept apart only by their form ids (39, 41, 42 and 40).
	 */
	public final static short B_EXP_bt1 = 2;
	public final static short B_EXP_bt2 = 3;
	public final static short B_EXP_bt3 = 4;
	
	public final static short B_GIFT_or1 = 1;
	public final static short B_GIFT_bt1 = 2;
	public final static short B_GIFT_bt2 = 3;
	public final static short B_GIFT_bt3 = 4;
	
	public final static short B_GOLD_or1 = 1;
	public final static short B_GOLD_bt1 = 2;
	public final static short B_GOLD_bt2 = 3;
	public final static short B_GOLD_bt3 = 4;
	
	/**
	 * B_HOUSE uses 1 and 2: or1 and bt1.
	 */
	public final static short B_HOUSE_or1 = 1;
	public final static short B_HOUSE_bt1 = 2;
	
	
	
	
	/**
	 * B_CHANGE uses 1 to 16. sb1 is 2, so bt1 to bt14 are 3 to 16, which gives bt k as k + 2.
	 */
	public final static short B_CHANGE_or1 = 1;
	public final static short B_CHANGE_sb1 = 2;
	public final static short B_CHANGE_bt1 = 3;
	public final static short B_CHANGE_bt2 = 4;
	public final static short B_CHANGE_bt3 = 5;
	public final static short B_CHANGE_bt4 = 6;
	public final static short B_CHANGE_bt5 = 7;
	public final static short B_CHANGE_bt6 = 8;
	public final static short B_CHANGE_bt7 = 9;
	public final static short B_CHANGE_bt8 = 10;
	public final static short B_CHANGE_bt9 = 11;
	public final static short B_CHANGE_bt10 = 12;
	public final static short B_CHANGE_bt11 = 13;
	public final static short B_CHANGE_bt12 = 14;
	public final static short B_CHANGE_bt13 = 15;
	public final static short B_CHANGE_bt14 = 16;
	
	public final static short B_COINS_or1 = 1;
	public final static short B_COINS_bt1 = 2;
	public final static short B_COINS_bt2 = 3;
	public final static short B_COINS_bt3 = 4;
	
	/**
	 * B_DEAD uses 1 to 6. or1 is 1, bt1 to bt4 are 2 to 5, and tb1 is 6.
	 */
	public final static short B_DEAD_or1 = 1;
	public final static short B_DEAD_bt1 = 2;
	public final static short B_DEAD_bt2 = 3;
	public final static short B_DEAD_bt3 = 4;
	public final static short B_DEAD_bt4 = 5;
	public final static short B_DEAD_tb1 = 6;
	
	/**
	 * B_LEVEL uses 1 to 8. or2 and or3 (7 and 8) come after tb1 (2) and bt1 to bt4 (3 to 6).
	 */
	public final static short B_LEVEL_or1 = 1;
	public final static short B_LEVEL_tb1 = 2;
	public final static short B_LEVEL_bt1 = 3;
	public final static short B_LEVEL_bt2 = 4;
	public final static short B_LEVEL_bt3 = 5;
	public final static short B_LEVEL_bt4 = 6;
	public final static short B_LEVEL_or2 = 7;
	public final static short B_LEVEL_or3 = 8;
	
	public final static short B_TIP1_or1 = 1;
	public final static short B_TIP1_tb1 = 2;
	/**
	 * B_TIP1_tb3 is 4 and is listed before tb2 (3). In value order the group is or1, tb1, tb2,
	 * tb3.
	 */
	public final static short B_TIP1_tb3 = 4;
	public final static short B_TIP1_tb2 = 3;
	
	/**
	 * B_TIP2 uses 1 to 6: or1, tb1 and tb2 at 2 and 3, and bt1 to bt3 at 4 to 6.
	 */
	public final static short B_TIP2_or1 = 1;
	public final static short B_TIP2_tb1 = 2;
	public final static short B_TIP2_tb2 = 3;
	public final static short B_TIP2_bt1 = 4;
	public final static short B_TIP2_bt2 = 5;
	public final static short B_TIP2_bt3 = 6;
	
	/**
	 * B_TIP3 uses 1 to 4: or1, tb1 and tb2, then bt1.
	 */
	public final static short B_TIP3_or1 = 1;
	public final static short B_TIP3_tb1 = 2;
	public final static short B_TIP3_tb2 = 3;
	public final static short B_TIP3_bt1 = 4;

	/**
	 * B_fengmian uses 1 to 7: or1, then bt1 to bt6 at 2 to 7.
	 */
	public final static short B_fengmian_or1 = 1;
	public final static short B_fengmian_bt1 = 2;
	public final static short B_fengmian_bt2 = 3;
	public final static short B_fengmian_bt3 = 4;
	public final static short B_fengmian_bt4 = 5;
	public final static short B_fengmian_bt5 = 6;
	public final static short B_fengmian_bt6 = 7;

	/**
	 * B_weibo has only bt1 and bt2, at 1 and 2.
	 */
	public final static short B_weibo_bt1 = 1;
	public final static short B_weibo_bt2 = 2;

	/**
	 * B_siwang2 uses 1 to 5: or1, then bt1 to bt3 at 2 to 4, and tb1 at 5.
	 */
	public final static short B_siwang2_or1 = 1;
	public final static short B_siwang2_bt1 = 2;
	public final static short B_siwang2_bt2 = 3;
	public final static short B_siwang2_bt3 = 4;
	public final static short B_siwang2_tb1 = 5;

}
