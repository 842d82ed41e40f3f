package game.item;

import game.CGame;
import game.INFO;
import game.object.XObject;
import game.util.Tools;

public class Goods {
	public static final int FLAG_TYP = 0xf0000000;

	public static final int FLAG_ID = 0x0ff00000;

	public static final int FLAG_LEV = 0x000ff000;

	public static final int FLAG_BASE = 0xffff0000;

	public static final int FLAG_EXT = 0x0000ffff;

	public static final byte INIT_LEV = 0;

	public static final byte TYPE_EQUIP = 0;

	public static final byte TYPE_ITEM = 1;
	
	public static final byte PART_WEAPEN = 0;//weapen
	
	public static final byte PART_CLOTH = 1;//cloth
	
	public static final byte PART_SHOES = 2;//shoes
	
	public static final byte PART_HAT = 3;//hat
	
	public static final byte PART_OTHER = 4;//other

	public static final byte APRO_LEN = 12;
	// equip grade
	public static final byte MAX_LEV = 20;

	// result when make a hole to goods
	public static final byte MAKENOHOLE = 0;

	public static final byte MAKESAME = 1;

	public static final byte MAKESUC = 2;

	public static final byte MAKEHOLE_MAX = 0;

	public static final byte MAKEHOLE_SUC = 1;

	public static final byte MAKEHOLE_FAIL = 2;

	static final byte MAX_HOLE = 3;

	public static final String MAKEHOLEINFO[] = INFO.MAKEHOLEINFO;

	public static final byte LEVUP_MAX = 0;

	public static final byte LEVUP_SUC = 1;

	public static final byte LEVUP_FAIL = 2;

	public static final String LEVUP_INFO[] = { "强化失败，装备已达到最高级",
			"强化成功", "强化失败" };

	public static final String MAKEBUFFINFO[] = INFO.MAKEBUFFINFO;

	public boolean bEuiped = false;// 是否装备标志

	public short counter = 0;

	public int key = 0;
	// prop effect 0 - 12

	public short[] apro = null;
	
	// hole in the goods
	public short hole = 0;
	
	
	public Skill[] good_skills = null;

	public short[] changeProIfputOn = null;

	/**
	 * @param flag
	 * @param prop
	 *            use defined flag to set special value to key
	 */
	public void setKeyPro(int flag, int prop) {
		
		// Clears every bit the flag covers before OR-ing in the shifted value, so an old field
		// value never mixes with the new one.
		key = ~flag & key;

		switch (flag) {
		case FLAG_TYP:

			prop = prop << 28;

			key |= prop;
			break;

		case FLAG_ID:

			prop = prop << 20;

			key |= prop;
			break;
		case FLAG_LEV:
			prop = prop << 15;
			key |= prop;
			break;
		case FLAG_BASE:
			prop = prop << 15;
			key |= prop;
			break;

		case FLAG_EXT:
			prop = prop << 0;
			key |= prop;
			break;
		}

	}

	/**
	 * @param flag
	 * @return short special value defined in flag
	 */
	public short getKeyPro(int flag) {
		// Masks first, then shifts down, so each field reads back as a small number; a flag
		// matching no case returns -1.
		int pro = key & flag;
		short p = -1;
		switch (flag) {
		case FLAG_TYP:

			p = (short) (pro >> 28);
			break;

		case FLAG_ID:
			p = (short) (pro >> 20);
			break;
		case FLAG_LEV:
			p = (short) (pro >> 15);
			break;

		case FLAG_BASE:
			p = (short) (pro >> 15);
			break;

		case FLAG_EXT:
			p = (short) (pro >> 0);
			break;
		}

		return p;
	}

	
	/**
	 * @return the prop to calculate the scores
	 */
	public int getQQScore() {

		int score = 0;
		
		//get one piece of goods's score
		short oneScore = Data.EQUIP_INFO[this.getKeyPro(FLAG_ID)][5];
		
		if(good_skills != null && good_skills.length>0) {//has engraved buff
			
			// Example: oneScore 10, level 3, 2 holes, 1 buff gives 10 * (6 + 8 + 6 + 1) = 210. The
			// trailing +1 keeps a plain item at its base score.
			score = oneScore * (this.getLv() * 2 + this.hole * 4 + good_skills.length * 6 + 1);
			
		}
		else{//without engraved buff 
			
			score = oneScore * (this.getLv() * 2 + this.hole * 4 + 1);
			
		}

		return score;
	}

	/**
	 * @return the name of equip
	 */
	public String getName() {
		// "+level" is appended only when the level is at least 1.
		return this.getKeyPro(FLAG_LEV) < 1 ? ItemMgr.getGoodsName(
				this.getKeyPro(FLAG_TYP), this.getKeyPro(FLAG_ID)) : 
					ItemMgr.getGoodsName(this.getKeyPro(FLAG_TYP),
					this.getKeyPro(FLAG_ID)) + new StringBuffer().append("+")
					.append(this.getKeyPro(FLAG_LEV)).toString();// "+"
	}

	/**
	 * @return the id of the goods
	 */
	public short getID() {
		return this.getKeyPro(FLAG_ID);
	}

	/**
	 * @return the level of hero needed to put on the equip
	 */
	public short getNeedLv() {
		return Data.EQUIP_INFO[this.getKeyPro(FLAG_ID)][2];
	}

	/**
	 * @return the base level of one goods
	 */
	public short getLv() {
		return (short) (this.getKeyPro(FLAG_LEV));
	}

	/**
	 * @return return the price of the goods
	 */
	public int getPrice() {
		// The table price is scaled by 10.
		return ItemMgr.getGoodsPrice(this.getKeyPro(FLAG_TYP), this
				.getKeyPro(FLAG_ID)) * 10;
	}
	
	/**
	 * @return return the showexchange of the goods
	 */
	public int getPrice_Exchange() {
		return ItemMgr.getGoodsshowLevel(this.getKeyPro(FLAG_TYP), this
				.getKeyPro(FLAG_ID)) ;
	}
	
	

	/**
	 * @return the detial type, 具体类型
	 */
	public short getDetailType() {
		return ItemMgr.getGoodsDetailType(this.getKeyPro(FLAG_TYP),
				this.getKeyPro(FLAG_ID));
	}

	/**
	 * @return the icon id of the goods
	 */
	public short getIconID() {
		return ItemMgr.getGoodsIconID(this.getKeyPro(FLAG_TYP),
				this.getKeyPro(FLAG_ID));
	}

	/**
	 * @return the part of equiped defined by PART_
	 */
	public final byte getParts() {
		return (byte) Data.EQUIP_INFO[this.getKeyPro(FLAG_ID)][3];
	}
	
	/**
	 * @return the goods des info without any prop except name
	 */
	public String getDescInfo4Note(){
		
		return getName();
		
	}

	/**
	 * @return the goods des info List
	 */
	public String getDescInfo() {
		StringBuffer bf = new StringBuffer();
		bf.append("[C=1]").append(this.getName());
		bf.append("[/C]");
		
		
		short[] tempApro = apro;

		if (this.getKeyPro(FLAG_TYP) == Goods.TYPE_EQUIP) {

			// Attributes are listed only for equipment and only when greater than zero; a null
			// apro lists none.
			for (byte m = 0; tempApro != null && m < Goods.APRO_LEN; m++) {
				if (tempApro[m] > 0) {

					bf.append("[/N]").append(Data.STR_ROLE_PROPERTY_NAMES[m])
							.append("+").append(tempApro[m]);
				}
			}
		}
		bf.append("[/N]");
		
		bf.append("[C=10]");
		bf.append(getDesc());
		bf.append("[/C]");
		return bf.toString();
	}

	/**
	 * @return the goods des info
	 */
	public String getDesc() {
		return ItemMgr.getGoodsDesc(this.getKeyPro(FLAG_TYP), this
				.getKeyPro(FLAG_ID));
	}

	/**
	 * @return the goods des info NOTE
	 */
	public String getBriefDesc() {
		return ItemMgr.getGoodsBriefDesc(this.getKeyPro(FLAG_TYP), this
				.getKeyPro(FLAG_ID));
	}

	/**
	 * @return the goods base property
	 */
	public short[] getBaseAffectedPro() {
		return ItemMgr.getGoodsAffectedPro(this.getKeyPro(FLAG_TYP), this
				.getKeyPro(FLAG_ID));
	}

	/**
	 * @return the goods affected prop
	 */
	public short[] getAffectedPro() {

		return this.apro;
	}
	
	/**
	 * @return the goods affected five prop
	 */
	public final short[] getEquipFiveProperty() {

		return Data.EQUIP_FIVE_PROPERTY[this.getKeyPro(FLAG_ID)];
	}

	/**
	 * @return the states the equip affects (dead poison or
	 *         frozen..)
	 */
	public final short[] getGoodsAffectState() {

		return Data.GOODS_AFFECTED_STATE[this.getKeyPro(FLAG_ID)];
	}

	/**
	 * adds the buffs of the goods to owner if it has special skills
	 */
	public final void addBuff2Owner(XObject owner) {
		if (this.good_skills != null) {
			for (int i = 0; i < good_skills.length; i++) {
				// Engraved buffs use duration argument 8, and the innate buff uses 16.
				// removeBuff2Owner passes the same arguments, so the two must change together.
				owner.addBuff((byte) good_skills[i].getBuffID(good_skills[i].pro[1]),
						(byte) good_skills[i].pro[2],
						(short) 8);
			}
		}
		// A negative value in column 6 means the equip carries no innate buff. Its level is the
		// equip level + 1, capped at 12.
		if (Data.EQUIP_INFO[this.getKeyPro(FLAG_ID)][6] >= 0) {
			byte flag = (byte) Data.EQUIP_INFO[this.getKeyPro(FLAG_ID)][6];
			owner.addBuff(flag, (byte) (this.getLv() + 1 <= 12 ? this.getLv() + 1
					: 12), (short) 16);
		}
	}

	/**
	 * removes the buffs of the goods from owner if it has special skills
	 */
	public final void removeBuff2Owner(XObject owner) {
		if (this.good_skills != null) {
			for (int i = 0; i < good_skills.length; i++) {
				owner
						.removeBuff(
								(byte) good_skills[i].getBuffID(good_skills[i].pro[1]),
								(byte) good_skills[i].pro[2],
								(short) 8);
			}
		}
		if (Data.EQUIP_INFO[this.getKeyPro(FLAG_ID)][6] >= 0) {
			byte flag = (byte) Data.EQUIP_INFO[this.getKeyPro(FLAG_ID)][6];
			owner.removeBuff(flag, (byte) (this.getLv() + 1 <= 12 ? this
					.getLv() + 1 : 12), (short) 16);
		}
	}

	public final short getEquipScroe() {

		return (short) (Data.EQUIP_INFO[this.getKeyPro(FLAG_ID)][5] + this
				.getKeyPro(Goods.FLAG_LEV));
	}
	

	/**
	 * 初始化好附加属性
	 */
	public final void creatRHole_Buffer() {
		ItemMgr.create_Hole_Buffer(this);
	}

	/**
	 * 初始化好附加属性  -- 随机加buffer
	 */
	public final void creatRHole_Buffer(byte lv, byte holeNum, byte buffNum) {
		this.setKeyPro(FLAG_LEV, lv);
		this.hole = holeNum;
		// Candidate buff skill ids are 8 to 29, 22 in all; buffNum must not exceed 22.
		short[] buffers = new short[22];
		for (int i = buffers.length - 1; i >= 0; i--) {
			buffers[i] = (short) (i + 8);
		}

		this.good_skills = new Skill[buffNum];
		for (int i = 0; i < buffNum; i++) {
			short skillID = buffers[Tools.random(buffers.length)];
			good_skills[i] = ItemMgr.createSkill(skillID);
			// Each rolled buff gets a level from 1 to 12.
			good_skills[i].pro[2] = (short) (Tools.random(12) + 1);
			short[] temp = new short[buffers.length - 1];

			// drop the chosen id so it is not picked again
			for (int m = 0, k = buffers.length - 1; k >= 0; k--) {
				if (skillID != buffers[k]) {
					temp[m] = buffers[k];
					m++;
				}
			}
			buffers = temp;
		}

		// Needs apro to hold at least 12 entries. The lv step uses the value already raised by the
		// hole step, e.g. 100 with 2 holes gives 110, then level 3 gives 126.
		for (byte j = 0; j < 12; j++) {
			if (this.apro[j] == 0) {
				continue;
			}
			this.apro[j] += Math.abs(this.apro[j]) * holeNum / 20;
			this.apro[j] += Math.abs(this.apro[j]) * lv / 20;
		}
	}

	// **************************************add hole and buffer
	// **************************************************************/

	/**
	 * @param rate
	 * @return the result of make a hole to one good
	 */
	public byte makeHole(byte rate, int needMoney, Goods holeStone, Goods luckyStone) {

		byte makeResult = MAKEHOLE_SUC;
		// The hole count stops at MAX_HOLE, and nothing is consumed in that case.
		if (this.hole == MAX_HOLE) {
			makeResult = MAKEHOLE_MAX;
		} else if (Tools.isHappend(rate)
				&& CGame.curHero.money >= needMoney) {
			CGame.curHero.dropGoods(holeStone, (short) 1);
			if (null != luckyStone) {
				CGame.curHero.dropGoods(luckyStone, (short)1);
			}
			CGame.curHero.addMoney( - needMoney);
			this.hole++;
			this.changPro();
		} else {
			// The hole stone and money are taken even on failure. Without a lucky stone, all
			// engraved buffs are also lost.
			CGame.curHero.dropGoods(holeStone, (short) 1);
			if (null == luckyStone) {
				this.good_skills = null;
			}
			if (null != luckyStone) {
				CGame.curHero.dropGoods(luckyStone, (short)1);
			}
			CGame.curHero.addMoney( - needMoney);
			makeResult = MAKEHOLE_FAIL;
		}

		return makeResult;
	}

	/**
	 * @param rate
	 * @return the result of level up one good
	 */
	public byte levUP(byte rate, int needMoney, Goods LVStone, Goods luckyStone) {

		byte levUPResult = LEVUP_SUC;
		
		short lv = this.getKeyPro(Goods.FLAG_LEV);
		if(lv == Goods.MAX_LEV) {//max
			levUPResult = LEVUP_MAX;
		}  
		
		else if (Tools.isHappend(rate)) {//success
			
			CGame.curHero.dropGoods(LVStone, (short) 1);
			//drop current equip
			CGame.curHero.goodsList.remove(key + "");
			
			if (null != luckyStone) {
				CGame.curHero.dropGoods(luckyStone, (short)1);
			}
			CGame.curHero.addMoney( - needMoney);
			
			//add one to lev
			lv++;
			
			this.setKeyPro(Goods.FLAG_LEV, lv);
			
			this.changPro();
			
			//add current equip to gooslist
			CGame.curHero.goodsList.put(key + "", this);
			
		} else {//failure
			
			CGame.curHero.dropGoods(LVStone, (short) 1);
			//without a lucky stone the level drops
			if (null == luckyStone) {
				
				// 6   -   10   level failure  lose 1 level
				if(lv >= 6 && lv <= 10) {//drop one
					//drop current equip
					CGame.curHero.goodsList.remove(key + "");
					lv--;
					
					this.setKeyPro(Goods.FLAG_LEV, lv);
					
					this.changPro_fail();
					
					//add current equip
					CGame.curHero.goodsList.put(key + "", this);
				}
				
				// 11  -  20  level failure   must lose 2 levels
				else if(lv >= 11 && lv <= 20) {//drop two
					//drop current equip
					CGame.curHero.goodsList.remove(key + "");
					
					// Same remove, change, put order as the success branch, because the map key
					// changes with the level.
					this.setKeyPro(Goods.FLAG_LEV, lv-2);
					
					// One call per level lost.
					this.changPro_fail();
					this.changPro_fail();
					
					//add current equip
					CGame.curHero.goodsList.put(key + "", this);
				}
			}
			if (null != luckyStone) {
				CGame.curHero.dropGoods(luckyStone, (short)1);
			}
			// The money is charged on failure as well as on success.
			CGame.curHero.addMoney( - needMoney);
			levUPResult = LEVUP_FAIL;
		}
		return levUPResult;
	}

	
	/**
	 * Reverses one step of changPro: takes off 5% of the base, at least 1, and never goes below
	 * the base. For example, a base of 60 loses 3 per call.
	 */
	public void changPro_fail() {
		short temp = 0;
		for(byte i=0;i < Goods.APRO_LEN;i++) {
			if (this.apro[i] == 0) {
				continue;
			}
			temp = (short)(Data.EQUIP_AFFECTED_PROPERTY[this.getID()][i] / 20);
			if (temp < 1) {
				temp = 1;
			}
			this.apro[i] -= temp;
			
			if(this.apro[i] < Data.EQUIP_AFFECTED_PROPERTY[this.getID()][i]) {
				this.apro[i] = Data.EQUIP_AFFECTED_PROPERTY[this.getID()][i];
			}
		}
	}
	
	/**
	 * @param buffLv
	 * @return make a buffer to hole of one goods
	 * 0 -- goods with no hole    1 -- hole has the same buff    2-- add success
	 */
	public final byte makeBuff(byte buffLv, short id) {

		// Returns 0 when there is no hole or every hole already holds a buff, 1 when the skill id
		// is already engraved, and 2 after adding it.
		if (this.hole > 0) {
			if (this.good_skills != null) {
				if (good_skills.length == this.hole) {
					return 0;
				} else {

					for (int i = 0; i < good_skills.length; i++) {
						if (good_skills[i].pro[1] == id) {
							return 1;
						}
					}
				}
			}

			if (this.good_skills == null) {
				good_skills = new Skill[1];
			} else {
				Skill[] pre_skills = good_skills;
				// Grows the array by one and keeps existing skills in order; the new skill goes
				// last.
				good_skills = new Skill[good_skills.length + 1];
				for (int i = 0; i < pre_skills.length; i++) {
					good_skills[i] = pre_skills[i];
				}
			}

			Skill newSkill = ItemMgr.createSkill(id);

			newSkill.pro[2] = (short) buffLv;
			good_skills[good_skills.length - 1] = newSkill;
			this.changPro();
		} else {
			return 0;
		}

		return 2;
	}

	/**
	 * Each call raises every nonzero stat by 5% of its table base, at least 1 except index 8. For
	 * example, a base of 45 adds 2, and a base of 10 adds 1, or 0 at index 8.
	 */
	public void changPro() {
		short[] tempPor = this.getBaseAffectedPro();
		int addPro = 0;
		for (byte i = 0; i < tempPor.length; i++) {//基础属性
			if(tempPor[i] == 0) {
				continue;
			}
			addPro = Math.abs(tempPor[i])/20;
			
			if(i != 8 && addPro == 0) {
				addPro = 1;
			}
			apro[i] += addPro;
		}
	}
}
