/*
 * Static helpers build and describe equipment, consumable items, skills and buffs from the lookup
 * tables in Data, and read and write them to save streams. A Goods keeps its kind, table id and
 * level in its key. Type 0 means equipment, whose twelve-slot attribute array apro is copied from
 * a table and may be randomized. Type 1 means an item. Shop lists, inventory filtering and the
 * random hole and bonus-skill roll all build on createGoods and createSkill. Each save method
 * writes fields in the exact order its matching read method consumes them, so each pair must
 * change together.
 */
package game.item;

import game.object.XHero;
import game.object.XObject;
import game.util.Tools;
import game.util.dDebug;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 道具管理类,所有会使用到道具相关的静态方法都在此类
 */
public class ItemMgr {

    public final static byte            HERO_MAX_SKILL_ORIGINAL     = 4;        //最大原始技能数
    public final static byte            HERO_MAX_SKILL_PROFESSIONAL = 4;        //最大职业技能数

    /**
     * Category codes for getHeroTypeGoods. 0 is sellable goods, and 1 and 2 are unequipped
     * equipment or items. 3 to 7 select equipment by detail type 0 to 4, and 8 to 12 select items
     * by detail type 0 to 4. Code 13 has no matching case there, so it yields an empty array.
     */
    public static final byte            T_H_CAN_SALE_GOODS          = 0;
    public static final byte            T_H_ALL_EQUIP               = 1;
    public static final byte            T_H_ALL_ITEM                = 2;
    public static final byte            T_H_EQUIP_WEA               = 3;
    public static final byte            T_H_EQUIP_LOR               = 4;
    public static final byte            T_H_EQUIP_SHO               = 5;
    public static final byte            T_H_EQUIP_RIN               = 6;
    public static final byte            T_H_EQUIP_JAD               = 7;
    public static final byte            T_H_ITEM_COM                = 8;
    public static final byte            T_H_ITEM_QUE                = 9;
    public static final byte            T_H_ITEM_FIG                = 10;
    public static final byte            T_H_ITEM_NOR                = 11;
    public static final byte            T_H_ITEM_OTH                = 12;
    public static final byte            T_H_ITEM_MET                = 13;



    /**
     * 创建一件装备或者物品
     * @param	type
     *                  类型,0为装备,1为物品
     * @param	id
     *                  装备或物品id
     * @param	lev
     *                  装备的等级
     * @param	bNeedJB
     *                  是否需要对装备属性随机浮动并按等级加成
     * @return	被创建的道具
     */
    public static final Goods createGoods(short type, short id, byte lev, boolean bNeedJB) {
        Goods g;
        // Anything outside type 0..1, level 0..20 or a non-negative id returns null instead of a
        // Goods, so callers passing table data must check the result.
        if ((id >= 0) && (type >= 0 && type <= 1) && (lev >= 0 && lev <= 20)) {
            g = new Goods();
            // Type, id and level are stored in the key, which is why getCopyGoods can copy a Goods
            // just by copying its key.
            g.setKeyPro(Goods.FLAG_TYP, type);
            g.setKeyPro(Goods.FLAG_ID, id);
            g.setKeyPro(Goods.FLAG_LEV, lev);
            g.counter = 1;
            switch (type) {
                // Items get no attribute array here; readAGood later fills an item's apro from
                // GOODS_AFFECTED_PROPERTY.
                case 1:
                    break;
                case 0:
                    g.apro = new short[12];
                    // The twelve base values are copied, not shared, so the random bonus below
                    // changes only this instance and never the table.
                    System.arraycopy(Data.EQUIP_AFFECTED_PROPERTY[id], 0, g.apro, 0, 12);
                    if (bNeedJB) {
                        for (byte i = 0; i < 12; i++)
                            if (g.apro[i] != 0) {
                                // First a random percentage from Tools.createRandom(6) is added,
                                // then a level bonus of lev/20 of the new value. For example, a
                                // base of 100 at level 10 with a random result of 3 becomes 103,
                                // then 103 + 103*10/20 = 154. Division truncates toward zero, so
                                // small negative values may not change.
                                g.apro[i] += (g.apro[i] * Tools.createRandom(6)) / 100;
                                g.apro[i] += (g.apro[i] * lev) / 20;
                            }
                    }
                    break;
            }
        } else
            g = null;
        return g;
    }

    /**
	 * 根据物品ID得到道具key值
	 */
    public final static int getAKeyByID4Item(short ID) {
        // Shift binds tighter than |, so the id lands above bit 20 under a fixed top bit. For
        // example, ID 3 gives 0x10000000 | 0x300000 = 0x10300000.
        return 0x10000000 | ID << 20 | 0;
    }

    /**
     * 构造一件新的道具,用于更换道具
     */
    public static final Goods getCopyGoods(Goods g) {
        Goods NewGood;
        if (g == null) {
            NewGood = null;
        } else {
            // The copy always has counter 1 whatever the source stack size, and it keeps hole,
            // good_skills and other fields at their defaults.
            NewGood = new Goods();
            NewGood.key = g.key;
            NewGood.counter = 1;
            switch (NewGood.getKeyPro(Goods.FLAG_TYP)) {
                case 1:
                    break;
                case 0:
                    // Equipment gets its own apro array, so later changes to the copy's attributes
                    // do not affect the source.
                    NewGood.apro = new short[12];
                    System.arraycopy(g.apro, 0, NewGood.apro, 0, 12);
                    break;
            }
        }
        return NewGood;
    }

    /**
	 * 根据两件装备得出差距值
	 * @param	g
	 *                  原始装备
	 * @param g1
	 *                  比较装备
	 * @param	sapro
	 *                  返回的差距
	 * @return	返回差距
	 */
    public static final short[] get2GoodsDifference(Goods g, Goods g1, short[] sapro) {
        // sapro must hold at least twelve slots. When g1 is null the result is g's own values,
        // when only g is null it is g1's values negated, and otherwise it is g minus g1. For
        // example, g.apro[0]=10 and g1.apro[0]=15 give -5. The caller's array is filled and
        // returned, so no new array is allocated.
        for (byte i = 0; i < 12; i++) {
            // The g1 check comes first, so g must be non-null whenever g1 is null.
            if (g1 == null) {
                sapro[i] = (short) (g.apro[i]);
            } else {
                if (g == null) {
                    sapro[i] = (short) (0 - g1.apro[i]);
                } else {
                    sapro[i] = (short) (g.apro[i] - g1.apro[i]);
                }
            }
        }
        return sapro;
    }

    /**
     * 根据道具的类型与道具ID获取道具的名称
     * @param type
     * @param id
     * @return 名称
     */
    public final static String getGoodsName(short type, short id) {
        String result;
        switch (type) {
            case 0:
                // In the name tables column 0 is the name, column 1 the detailed description and
                // column 2 the brief description. getGoodsBriefDesc and getGoodsDesc below index
                // the same rows.
                result = Data.STR_EQUIP_NAMES[id][0];
                break;
            case 1:
                result = Data.STR_GOODS_NAMES[id][0];
                break;
            default:
                // An unknown type returns the literal text instead of throwing, so it shows up in
                // the UI rather than failing.
                result = "type error";
        }
        return result;
    }

    /**
     * 根据道具的类型与道具ID获取道具的栏位摘要描述
     * @param type
     * @param id
     * @return 描述
     */
    public final static String getGoodsBriefDesc(short type, short id) {
        String result;
        switch (type) {
            case 0:
                result = Data.STR_EQUIP_NAMES[id][2];
                break;
            case 1:
                result = Data.STR_GOODS_NAMES[id][2];
                break;
            default:
                result = "type error";
        }
        return result;
    }

    /**
     * 根据道具的类型与道具ID获取道具的详细描述信息
     * @param type
     * @param id
     * @return 详细描述信息
     */
    public final static String getDescInfo(short type, short id) {
        StringBuffer result = new StringBuffer();
        // The name and description are wrapped in the markup tags as they stand, the same tags the
        // text renderer receives.
        result.append("[C=1]").append(ItemMgr.getGoodsName(type, id)).append("[/C]");
        result.append("[/N]").append("[C=7]").append(ItemMgr.getGoodsDesc(type, id)).append("[/C]").append("[/N]");
        short temppro[] = ItemMgr.getGoodsAffectedPro(type, id);
        // Stops immediately if the type has no attribute table, because getGoodsAffectedPro
        // returns null for unknown types.
        for (byte i = 0; (temppro != null) && (i < 12); i++)
            if (temppro[i] > 0)
                result.append(("[/N]" + Data.STR_ROLE_PROPERTY_NAMES[i])).append("+").append(temppro[i]).append(" ");
            else {
                // Negative values already print their own minus sign, and zero slots are left out
                // entirely.
                if (temppro[i] < 0) {
                    result.append(("[/N]" + Data.STR_ROLE_PROPERTY_NAMES[i])).append(temppro[i]).append(" ");
                }
            }
        return result.toString();
    }

    /**
     * 根据道具的类型与道具ID获取道具的详细描述
     * @param type
     * @param id
     * @return 详细描述
     */
    public final static String getGoodsDesc(short type, short id) {
        String result;
        switch (type) {
            case 0:
                result = Data.STR_EQUIP_NAMES[id][1];
                break;
            case 1:
                result = Data.STR_GOODS_NAMES[id][1];
                break;
            default:
                result = "type error";
        }
        return result;
    }

    /**
     * 根据道具的类型与道具ID获取道具的价格
     * @param type
     * @param id
     * @return 价格
     */
    public static final short getGoodsPrice(short type, short id) {
        short result;
        switch (type) {
            case 0:
                // EQUIP_INFO column 0 is the icon, 1 the price, 3 the detail type and 8 the show
                // level. GOODS_INFO uses the same columns except that the show level is column 7.
                result = Data.EQUIP_INFO[id][1];
                break;
            case 1:
                result = Data.GOODS_INFO[id][1];
                break;
            default:
                dDebug.error("ItemMgr.getGoodsPrice() type error");
                // -1 marks an unknown type. getHeroTypeGoods treats a non-positive price as not
                // sellable.
                result = -1;
                break;
        }
        return result;
    }

    /**
     * 根据道具的类型与道具ID获取道具可以展示的等级
     * @param type
     * @param id
     * @return 等级
     */
    public final static short getGoodsshowLevel(short type, short id) {
        short result;
        switch (type) {
            case 0:
                result = Data.EQUIP_INFO[id][8];
                break;
            case 1:
                result = Data.GOODS_INFO[id][7];
                break;
            default:
                dDebug.error("ItemMgr.getGoodsPrice() type error");
                result = -1;
                break;
        }
        return result;
    }

    /**
     * 根据道具的类型与道具ID获取道具的详细分类
     * @param type  装备或物品类型
     * @param id    不同种类的道具里面的ID,类似于资源ID
     * @return
     */
    public final static short getGoodsDetailType(short type, short id) {
        short result;
        switch (type) {
            case 0:
                result = Data.EQUIP_INFO[id][3];
                break;
            case 1:
                result = Data.GOODS_INFO[id][3];
                break;
            default:
                dDebug.error("ItemMgr.getGoodsDetailType() type error");
                result = -1;
                break;
        }
        return result;
    }

    /**
     * 获得玩家物品时装备需要影响的状态
     */
    public final static short[] getGoodsAffectState(short ID) {
        // Returns the table row itself, not a copy, so writing into the result changes Data for
        // every caller.
        return Data.GOODS_AFFECTED_STATE[ID];
    }

    /**
     * 根据道具的类型与ID获取道具的iconID
     * @param type
     * @param id
     * @return 道具的iconID
     */
    public final static short getGoodsIconID(short type, short id) {
        short result;
        switch (type) {
            case 0:
                result = Data.EQUIP_INFO[id][0];
                break;
            case 1:
                result = Data.GOODS_INFO[id][0];
                break;
            default:
                dDebug.error("ItemMgr.getGoodsIconID() type error");
                result = -1;
                break;
        }
        return result;
    }

    /**
     * 根据道具的类型与道具ID获取道具影响角色属性的数组
     * @param type
     * @param id
     * @return 角色属性数组
     */
    public final static short[] getGoodsAffectedPro(short type, short id) {
        short[] result;
        switch (type) {
            case 0:
                // Like getGoodsAffectedPro's callers, createGoods copies this row before changing
                // it; the returned array is the shared table row.
                result = Data.EQUIP_AFFECTED_PROPERTY[id];
                break;
            case 1:
                result = Data.GOODS_AFFECTED_PROPERTY[id];
                break;
            default:
                dDebug.error("ItemMgr.getAffectedPro() type error");
                result = null;
                break;
        }
        return result;
    }

    /**
     * 获取商店道具
     * @param shopID
     * @return 道具数组
     */
    public final static Goods[] getShopGoods(int shopID) {
        int index = 0;
        // Equipment comes first in the result, followed by items, all at level 0 with no random
        // bonus.
        int ec = Data.DEALER_EQUIP[shopID].length;
        int gc = Data.DEALER_GOODS[shopID].length;
        Goods re[] = new Goods[ec + gc];

        for (int i = 0; i < ec; i++) {
            // createGoods returns null for a negative table id, so such an entry leaves a null
            // slot in the array.
            re[index++] = ItemMgr.createGoods((short) 0, Data.DEALER_EQUIP[shopID][i], (byte) 0, false);
        }

        for (int i = 0; i < gc; i++) {
            re[index++] = ItemMgr.createGoods((short) 1, Data.DEALER_GOODS[shopID][i], (byte) 0, false);
        }

        return re;
    }

    /**
     * 创建获取商店装备
     */
    public static final Goods[] getShopEquip(int sh) {
        Goods goodss[] = new Goods[Data.DEALER_EQUIP[sh].length];
        for (int i = 0; i < Data.DEALER_EQUIP[sh].length; i++)
            goodss[i] = createGoods((short) 0, Data.DEALER_EQUIP[sh][i], (byte) 0, false);
        return goodss;
    }

    /**
     * 创建获取商店物品
     */
    public static final Goods[] getShopItems(int sh) {
        Goods goodss[] = new Goods[Data.DEALER_GOODS[sh].length];
        for (int i = 0; i < Data.DEALER_GOODS[sh].length; i++)
            goodss[i] = createGoods((short) 1, Data.DEALER_GOODS[sh][i], (byte) 0, false);
        return goodss;
    }

    /**
     * 得到商店的技能ID列表
     */
    public static final short[] getShopSkill(int sh) {
        return Data.DEALER_SKILL[sh];
    }

    /**
     * 获得商店的数据
     * @param sh
     * @return
     */
    public static final short[][] getShopData(int sh) {
        // The rows are returned in the order skill, equipment, items. They are the table rows
        // themselves, not copies.
        short re[][] = { Data.DEALER_SKILL[sh], Data.DEALER_EQUIP[sh], Data.DEALER_GOODS[sh] };
        return re;
    }

    /**
     * 创建英雄的技能
     * @param heroInex
     * @return 
     */
    public static Skill[] getHeroSkill(short heroInex) {
        // CLASS_SKILL rows hold pairs, and only the even positions are read as skill ids. A row of
        // length 6 gives three skills from positions 0, 2 and 4, and an odd final entry is dropped
        // by the >> 1.
        short Skillindex[] = Data.CLASS_SKILL[heroInex];
        Skill tempSkill[] = new Skill[Skillindex.length >> 1];
        for (int i = 0; i < tempSkill.length; i++) {
            tempSkill[i] = createSkill(Skillindex[i << 1]);
        }
        return tempSkill;
    }

    /**
     * 创建技能
     * @param id
     * @return 
     */
    public static final Skill createSkill(short id) {
        Skill tempSkill = new Skill();
        // Slot 0 holds the detail type, slot 1 the skill id and slot 4 a number taken from the
        // brief description. The other slots stay 0 until callers or readers set them.
        tempSkill.pro = new short[7];

        tempSkill.pro[0] = ItemMgr.getSkillDetailType(id);
        tempSkill.pro[1] = id;
        // 简短描述中"-"之后的数字
        String tempSkillState = ItemMgr.getSkillBriefDesc(id);
        // Blanking the text when there is no '-' makes the substring below produce "" and so the
        // -1 marker.
        if (tempSkillState.indexOf("-") == -1) {
            tempSkillState = "";
        }
        // Takes everything after the first '-'. For example, "x-15" yields "15" and pro[4]=15,
        // while a trailing '-' leaves "" and gives -1. Non-numeric text after the '-' makes
        // Short.parseShort throw NumberFormatException.
        tempSkillState = tempSkillState.substring(tempSkillState.indexOf("-") + 1, tempSkillState.length());
        if (tempSkillState == null || "".equals(tempSkillState)) {
            tempSkill.pro[4] = -1;
        } else {
            tempSkill.pro[4] = Short.parseShort(tempSkillState);
        }
        return tempSkill;
    }

    /**
     * 根据技能ID取得技能名称
     * @param id - 技能ID
     * @return
     */
    public final static String getSkillName(short id) {
        return Data.STR_SKILL_NAMES[id][0];
    }

    /**
     * 根据技能ID取得技能简短描述
     * @param id - 技能ID
     * @return
     */
    public final static String getSkillBriefDesc(short id) {
        return (Data.STR_SKILL_NAMES[id][2]);
    }

    /**
     * 根据技能ID取得技能详细描述
     * @param id - 技能ID
     * @return
     */
    public final static String getSkillDesc(short id) {
        return (Data.STR_SKILL_NAMES[id][1]);
    }

    /**
     * 根据技能ID取得技能价格
     * @param id - 技能ID
     * @return
     */
    public final static int getSkillPrice(short id) {
        // The table stores price in tens and the result is an int, so a table value of 25 becomes
        // 250 without short overflow.
        return (Data.SKILL_INFO[id][6] * 10);
    }

    /**
     * 根据技能ID取得技能详细类型
     * @param id - 技能ID
     * @return
     */
    public final static short getSkillDetailType(short id) {
        return (Data.SKILL_INFO[id][1]);
    }

    /**
     * 根据技能ID取得技能图标ID
     * @param id - 技能ID
     * @return
     */
    public final static short getSkillIconID(short id) {
        return (Data.SKILL_INFO[id][0]);
    }

    /**
     * 根据技能ID取得技能影响属性列表
     * @param id - 技能ID
     * @return
     */
    public final static short[] getSkillAffectedPro(short id) {
        return (Data.SKILL_AFFECTED_PROPERTY[id]);
    }

    /**
     * 创建一个新Buff
     * @param id - Buff ID
     * @return
     */
    public final static Buff createBuff(byte id, byte buffLevel, short flag) {
        Buff tempBuff;
        // Ids outside 0..35 or levels outside 0..12 return null.
        if ((id >= 0 && id <= 35) && (buffLevel >= 0 && buffLevel <= 12)) {
            tempBuff = new Buff();
            tempBuff.pro = new short[6];
            // Slot 0 is the id, 1 the level, 2 the duration, 3 the state's first STATE_INFO column
            // and 4 the caller's flag. getLastTime is called only after the other four are filled.
            tempBuff.pro[0] = id;
            tempBuff.pro[1] = buffLevel;
            tempBuff.pro[3] = Data.STATE_INFO[id][0];
            tempBuff.pro[4] = (short) flag;
            tempBuff.pro[2] = tempBuff.getLastTime();
            // The table-driven flags 2 and 8 are added only when bit 0 of the caller's flag is
            // clear. With bit 0 set, only the caller's flag value is kept.
            if ((flag & 1) == 0) {
                if (Data.STATE_INFO[id][2] == 1)
                    tempBuff.setFlag((short) 2);
                if (Data.STATE_INFO[id][3] == -1)
                    tempBuff.setFlag((short) 8);
            }
            // A paint buffer is allocated only for states whose pro[3] is non-negative. readABuff
            // repeats this rule after loading.
            if (tempBuff.pro[3] >= 0)
                tempBuff.paintAsc = new short[2];
        } else
            tempBuff = null;
        return tempBuff;
    }

    /**
     * 根据Buff ID获取Buff名称
     * @param id- Buff ID
     * @return
     */
    public final static String getBuffName(short id) {
        return Data.STR_STATE_NAMES[id];
    }

    /**
     * 根据Buff ID获取Buff图标ID
     * @param id
     * @return
     */
    public final static short getBuffIconID(short id) {
        return Data.STATE_INFO[id][1];
    }

    /**
     * 根据分类获取道具列表
     * @param t_h_type
     * @param role
     * @return
     */
    public static Goods[] getHeroTypeGoods(byte t_h_type, XHero role) {
        Hashtable list;
        Goods g;
        // A null role selects the shared warehouse list, so the same method serves both the
        // warehouse and a hero's bag.
        if (role == null)
            list = XHero.warehouseGoodsList;
        else
            list = role.goodsList;

        Vector tempVector = new Vector();

        // Hashtable key order is unspecified, so the returned array has no guaranteed order
        // between calls.
        Enumeration e = list.keys();
        switch (t_h_type) {
            case ItemMgr.T_H_CAN_SALE_GOODS:
                while (e.hasMoreElements()) {
                    g = (Goods) list.get(e.nextElement());
                    // Sellable means a positive price, not equipped, and not an item of detail
                    // type 1.
                    if (g.getPrice() > 0 && (!g.bEuiped)
                            && !((g.getKeyPro(Goods.FLAG_TYP) == 1) && (g.getDetailType() == 1)))
                        tempVector.addElement(g);
                }
                break;
            case ItemMgr.T_H_ALL_EQUIP:
                while (e.hasMoreElements()) {
                    g = (Goods) list.get(e.nextElement());
                    if (g.getKeyPro(Goods.FLAG_TYP) == 0 && (!g.bEuiped))
                        tempVector.addElement(g);
                }
                break;
            case ItemMgr.T_H_ALL_ITEM:
                while (e.hasMoreElements()) {
                    g = (Goods) list.get(e.nextElement());
                    if (g.getKeyPro(Goods.FLAG_TYP) == 1 && (!g.bEuiped))
                        tempVector.addElement(g);
                }
                break;
            case ItemMgr.T_H_EQUIP_WEA:
                while (e.hasMoreElements()) {
                    g = (Goods) list.get(e.nextElement());
                    // The per-slot equipment filters do not check bEuiped, so equipped pieces are
                    // included, unlike the ALL_EQUIP and ALL_ITEM cases.
                    if (g.getKeyPro(Goods.FLAG_TYP) == 0 && g.getDetailType() == 0)
                        tempVector.addElement(g);
                }
                break;
            case ItemMgr.T_H_EQUIP_LOR:
                while (e.hasMoreElements()) {
                    g = (Goods) list.get(e.nextElement());
                    if (g.getKeyPro(Goods.FLAG_TYP) == 0 && g.getDetailType() == 1)
                        tempVector.addElement(g);
                }
                break;
            case ItemMgr.T_H_EQUIP_SHO:
                while (e.hasMoreElements()) {
                    g = (Goods) list.get(e.nextElement());
                    if (g.getKeyPro(Goods.FLAG_TYP) == 0 && g.getDetailType() == 2)
                        tempVector.addElement(g);
                }
                break;
            case ItemMgr.T_H_EQUIP_RIN:
                while (e.hasMoreElements()) {
                    g = (Goods) list.get(e.nextElement());
                    if (g.getKeyPro(Goods.FLAG_TYP) == 0 && g.getDetailType() == 3)
                        tempVector.addElement(g);
                }
                break;
            case ItemMgr.T_H_EQUIP_JAD:
                while (e.hasMoreElements()) {
                    g = (Goods) list.get(e.nextElement());
                    if (g.getKeyPro(Goods.FLAG_TYP) == 0 && g.getDetailType() == 4)
                        tempVector.addElement(g);
                }
                break;
            case ItemMgr.T_H_ITEM_COM:
                while (e.hasMoreElements()) {
                    g = (Goods) list.get(e.nextElement());
                    if (g.getKeyPro(Goods.FLAG_TYP) == 1 && g.getDetailType() == 0)
                        tempVector.addElement(g);
                }
                break;
            case ItemMgr.T_H_ITEM_QUE:
                while (e.hasMoreElements()) {
                    g = (Goods) list.get(e.nextElement());
                    if (g.getKeyPro(Goods.FLAG_TYP) == 1 && g.getDetailType() == 1)
                        tempVector.addElement(g);
                }
                break;
            case ItemMgr.T_H_ITEM_FIG:
                while (e.hasMoreElements()) {
                    g = (Goods) list.get(e.nextElement());
                    if (g.getKeyPro(Goods.FLAG_TYP) == 1 && g.getDetailType() == 2)
                        tempVector.addElement(g);
                }
                break;
            case ItemMgr.T_H_ITEM_NOR:
                while (e.hasMoreElements()) {
                    g = (Goods) list.get(e.nextElement());
                    if (g.getKeyPro(Goods.FLAG_TYP) == 1 && g.getDetailType() == 3)
                        tempVector.addElement(g);
                }
                break;
            case ItemMgr.T_H_ITEM_OTH:
                while (e.hasMoreElements()) {
                    g = (Goods) list.get(e.nextElement());
                    if (g.getKeyPro(Goods.FLAG_TYP) == 1 && g.getDetailType() == 4)
                        tempVector.addElement(g);
                }
                break;
        }
        // The Vector is copied into an array of exact size. Codes with no case, such as
        // T_H_ITEM_MET, leave it empty and yield a zero-length array.
        Goods gList[] = new Goods[tempVector.size()];

        for (int i = 0; i < tempVector.size(); i++) {
            gList[i] = (Goods) tempVector.elementAt(i);
        }

        tempVector.removeAllElements();
        return gList;
    }

    /**
     * Size of the candidate pool of bonus-skill ids. With 22 the pool covers ids 8 through 29.
     */
    static int               MAXBUFFER          = 22;

    /**
     * Rolls a hole count for equipment, may attach random bonus skills, then raises every non-zero
     * attribute by holeNum/20 of its absolute value. It reads g.apro, so g must be equipment built
     * by createGoods with type 0.
     */
    public static final void create_Hole_Buffer(Goods g) {
        int holeNum = 0, bufferNum = 0;
        int i;
        int rate = Tools.random(100);
        short buffers[] = new short[MAXBUFFER];

        for (i = buffers.length - 1; i >= 0; i--) {
            buffers[i] = (short) (i + 8);
        }

        // A roll below 60 gives no holes and skips everything else. 60 to 84 gives one hole, 85 to
        // 94 two, and 95 and up three.
        if (rate >= 60 && rate < 85) {
            holeNum = 1;
        }
        if (rate >= 85 && rate < 95) {
            holeNum = 2;
        }
        if (rate >= 95) {
            holeNum = 3;
        }
        if (holeNum > 0) {
            g.hole = (short) holeNum;
            if (Tools.isHappend(20)) {   //随机生成buffer
                // bufferNum stays 0 unless isHappend(20) succeeds, and Tools.random(holeNum + 1)
                // bounds the count by the hole count.
                bufferNum = Tools.random(holeNum + 1);
            }
            if (bufferNum > 0) {
                g.good_skills = new Skill[bufferNum];
                for (i = 0; i < bufferNum; i++) {
                    // Each skill is drawn from the remaining pool, and its id is then removed
                    // below. This means one item never gets the same bonus skill twice.
                    short skillID = buffers[Tools.random(buffers.length)];
                    //创建buffer存在g中
                    g.good_skills[i] = ItemMgr.createSkill(skillID);
                    //设置buffer等级
                    g.good_skills[i].pro[2] = (short) (Tools.random(12) + 1);

                    // Builds the pool one shorter without the drawn id. The backward copy reverses
                    // the order, which does not matter because the next draw is random.
                    short temp[] = new short[buffers.length - 1];
                    int index = 0;
                    for (int j = buffers.length - 1; j >= 0; j--) {
                        if (skillID != buffers[j]) {
                            temp[index] = buffers[j];
                            index++;
                        }
                    }
                    buffers = temp;
                }
            }

            for (byte j = 0; j < 12; j++) {
                if (g.apro[j] != 0) {
                    // Using the absolute value means the step is always upward. With three holes
                    // 100 becomes 100+300/20=115, and with two holes -10 becomes -10+20/20=-9.
                    g.apro[j] += (Math.abs(g.apro[j]) * holeNum) / 20;
                }
            }
        }
    }

    /**
     * 写存档的数组
     * @param g
     *          装备
     * @param dos
     *          需要存的地方
     * @throws Exception
     */
    public static final void saveAGood(Goods g, DataOutputStream dos) throws Exception {
        // Record layout: int key, short counter, boolean equipped, short hole, short skill count,
        // then for each skill its short id and its pro array. readAGood reads in exactly this
        // order.
        dos.writeInt(g.key);
        dos.writeShort(g.counter);
        dos.writeBoolean(g.bEuiped);
        dos.writeShort(g.hole);
        if (g.good_skills != null) {
            dos.writeShort(g.good_skills.length);

            for (int i = 0; i < g.good_skills.length; i++) {
                dos.writeShort(g.good_skills[i].pro[1]);
                Tools.writeShortArray(dos, g.good_skills[i].pro);
            }
        } else {
            // A zero count stands for no bonus skills and makes readAGood set good_skills to null.
            dos.writeShort(0);
        }

        // Only equipment stores its attributes. Items are rebuilt from the table on load.
        if (g.getKeyPro(Goods.FLAG_TYP) == 0) {
            Tools.writeShortArray(dos, g.apro);
            if (g.changeProIfputOn != null) {
                // A marker byte 1 or 0 records whether changeProIfputOn is present, so the reader
                // knows whether an array follows.
                dos.writeByte(1);
                Tools.writeShortArray(dos, g.changeProIfputOn);
            } else {
                dos.writeByte(0);
            }
        }
    }

    /**
     * 读取存档的装备
     * @param dis
     *          存档数组
     * @return
     * @throws Exception
     */
    public static final Goods readAGood(DataInputStream dis) throws Exception {
        Goods g = new Goods();
        // The key must be read before the getKeyPro call below, because the type that decides the
        // remaining layout comes from it.
        g.key = dis.readInt();
        g.counter = dis.readShort();
        g.bEuiped = dis.readBoolean();
        g.hole = dis.readShort();
        int len = dis.readShort();
        if (len > 0) {
            Skill[] skills = new Skill[len];
            for (int i = 0; i < skills.length; i++) {
                // createSkill needs the saved id to build the object. Its derived pro is then
                // replaced by the saved array, so the saved values take precedence.
                skills[i] = createSkill(dis.readShort());
                skills[i].pro = Tools.readShortArr(dis);
            }
            g.good_skills = skills;
        } else {
            g.good_skills = null;
        }

        if (g.getKeyPro(Goods.FLAG_TYP) == 0) {
            g.apro = Tools.readShortArr(dis);
            if (dis.readByte() != 0)
                g.changeProIfputOn = Tools.readShortArr(dis);
        } else {
            g.apro = new short[12];
            // Items get a fresh copy of their table attributes instead of saved values, which is
            // why saveAGood writes no apro for them.
            System.arraycopy(Data.GOODS_AFFECTED_PROPERTY[g.getKeyPro(Goods.FLAG_ID)], 0, g.apro, 0, 12);
        }

        return g;
    }

    /**
     * 存盘一个技能
     * @param skill
     * @param dos
     * @throws Exception
     */
    public static final void saveASkill(Skill skill, DataOutputStream dos) throws Exception {
        if (skill == null) {
            // -1 is the null marker. readASkill checks the first short for it before reading
            // anything else.
            dos.writeShort(-1);
        } else {
            // Layout: short id, int shortKey, byte page, byte position, int keepTime, the pro
            // array, the changePro data, then a byte count of buffIndex entries followed by that
            // many bytes.
            dos.writeShort(skill.pro[1]);
            dos.writeInt(skill.shortKey);
            dos.writeByte(skill.shortPage);
            dos.writeByte(skill.shortPos);
            dos.writeInt(skill.keepTime);
            Tools.writeShortArray(dos, skill.pro);
            if (skill.changePro == null) {
                // A null changePro is written as two zero shorts. Otherwise each row goes through
                // writeShortArray.
                dos.writeShort(0);
                dos.writeShort(0);
            } else {
                for (int i = 0; i < skill.changePro.length; i++)
                    Tools.writeShortArray(dos, skill.changePro[i]);
            }
            if (skill.buffIndex != null) {
                // The count is written as a byte, and both null and empty buffIndex are saved as
                // 0.
                dos.writeByte(skill.buffIndex.length);
                for (byte i = 0; i < skill.buffIndex.length; i++) {
                    dos.writeByte(skill.buffIndex[i]);
                }
            } else {
                dos.writeByte(0);
            }
        }
    }

    /**
     * 读档一个技能
     * @param dis
     * @return 
     * @throws Exception
     */
    public static final Skill readASkill(DataInputStream dis) throws Exception {
        short skillId = dis.readShort();
        Skill skill;
        if (skillId == -1) {
            skill = null;
        } else {
            // createSkill rebuilds the object from the id, and the fields read after it replace
            // its defaults, including the whole pro array.
            skill = createSkill(skillId);
            skill.shortKey = dis.readInt();
            skill.shortPage = dis.readByte();
            skill.shortPos = dis.readByte();
            skill.keepTime = dis.readInt();
            skill.pro = Tools.readShortArr(dis);
            // The reader always reads exactly two arrays here, matching the two entries the writer
            // emits for a null changePro.
            skill.changePro = new short[2][];
            for (int i = 0; i < 2; i++) {
                skill.changePro[i] = Tools.readShortArr(dis);
            }
            byte len = dis.readByte();
            // A zero count leaves buffIndex as createSkill created it.
            if (len != 0) {
                skill.buffIndex = new byte[len];
                for (byte i = 0; i < skill.buffIndex.length; i++) {
                    skill.buffIndex[i] = dis.readByte();
                }
            }
        }
        return skill;
    }

    /**
     * 存盘一个Buff
     * @param b
     * @param dos
     * @throws Exception
     */
    public static final void saveABuff(Buff b, DataOutputStream dos) throws Exception {
        if (b == null) {
            // Layout: a presence byte, then the pro array, then a presence byte and array for
            // eff_skill and for changeRolePro. readABuff mirrors this order.
            dos.writeByte(0);
        } else {
            dos.writeByte(1);
            Tools.writeShortArray(dos, b.pro);
            if (b.eff_skill == null) {
                dos.writeByte(0);
            } else {
                dos.writeByte(1);
                Tools.writeShortArray(dos, b.eff_skill);
            }
            if (b.changeRolePro == null) {
                dos.writeByte(0);
            } else {
                dos.writeByte(1);
                Tools.writeShortArray(dos, b.changeRolePro);
            }
        }
    }

    /**
     * 读档一个Buff
     * @param dis
     * @param owner
     * @return
     * @throws Exception
     */
    public static final Buff readABuff(DataInputStream dis, XObject owner) throws Exception {
        Buff tempBuff;
        if (dis.readByte() == 0) {
            tempBuff = null;
        } else {
            tempBuff = new Buff();
            // The owner is not saved; it is supplied by the caller that loads the buff.
            tempBuff.owner = owner;
            tempBuff.pro = Tools.readShortArr(dis);
            // Re-creates the paint buffer with the same pro[3] rule as createBuff, since it is not
            // saved.
            if (tempBuff.pro[3] >= 0)
                tempBuff.paintAsc = new short[2];

            if (dis.readByte() == 0) {
                tempBuff.eff_skill = null;
            } else {
                tempBuff.eff_skill = Tools.readShortArr(dis);
            }

            // Without the marker changeRolePro stays at its default and no array is read.
            if (dis.readByte() != 0) {
                tempBuff.changeRolePro = Tools.readShortArr(dis);
            }
        }
        return tempBuff;
    }
}
