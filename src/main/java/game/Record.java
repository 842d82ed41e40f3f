/*
 * Saves and loads game state as MIDP record stores, with one store per kind of data: hero data
 * (ROL), level and script state (SCE), progress shared across slots (PUB), a few timing and UI
 * values (TIMER), and a config store that holds nothing (CFG). saveToRMS has getRMSBytes turn live
 * state into bytes, then saveRMSBytes writes them at a record id. readFromRMS fetches bytes with
 * readRMSBytes and has parseRMSBytes decode them in the same field order. Save slots 1 to 3 use
 * the same record id in ROL and SCE. Loaded heroes stay in savedHeroTemp and are summarized as
 * menu labels in recordInfo.
 */
package game;

import game.item.Buff;
import game.item.Goods;
import game.item.ItemMgr;
import game.item.Skill;
import game.object.XHero;
import game.object.XPet;
import game.script.Mission;
import game.script.Script;
import game.ui.GameUI;
import game.util.GameInfo;
import game.util.Tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;

public class Record {
	
	/**
	 * Store names passed to RecordStore and compared with equals in getRMSBytes and parseRMSBytes
	 * to choose a field layout.
	 */
	public static final String DB_ROL="ARMS_ROL";
	public static final String DB_SCE="ARMS_SEN";
	public static final String DB_CFG="ARMS_CFG";
	public static final String DB_PUB="ARMS_PUB";
	public static final String DB_TIMER="ARM_TIMER";
	/**
	 * Number of save slots, which sizes recordInfo and the loop in readRecordInfo; savedHeroTemp
	 * is also sized 3.
	 */
	public static final byte NUM_RMS_RECORD = 3;
	
	public static final byte RECORD_ID_1 = 1;
	public static final byte RECORD_ID_2 = 2;
	public static final byte RECORD_ID_3 = 3;
	/**
	 * readRecordInfo reads the TIMER store at ids 1 through 4, one more than the save slots.
	 */
	public static final byte RECORD_ID_4 = 4;
	
	/**
	 * Slot in use; a PUB save copies it into RECORD_RECENT_ID before writing it.
	 */
	public static byte RECORD_CUR_ID = 1;
	public static byte RECORD_RECENT_ID = 1;


	
	/**
	 * Heroes per slot at index id-1, filled by ROL loads and by SCE saves, cleared by
	 * deleteRMS(int).
	 */
	public static XHero[] savedHeroTemp=new XHero[3];
	/**
	 * Menu label per slot; stays null until readRecordInfo allocates it, so calls that index it
	 * before then throw.
	 */
	public static String[] recordInfo=null;
	/**
	 * Set once any slot loads a hero; nothing here clears it.
	 */
	public static boolean bHadRecord=false;
	static boolean checkBeBreak=true;
	
/**
 * Deletes the ROL, SCE and CFG stores; PUB and TIMER are kept. Each deleteRMS call swallows its
 * own errors, so a missing store does not stop the others.
 */
public static void deleteAll(){
	try{
		deleteRMS(DB_ROL);
		deleteRMS(DB_SCE);
		deleteRMS(DB_CFG);
	}catch (Exception e) {}
}
/**
 * Opening with createIfNecessary false throws when the store is absent, and the catch turns that
 * into a no-op.
 */
public static void deleteRMS(String recodeName){
	try{
		RecordStore rs=RecordStore.openRecordStore(recodeName,false);
		if(rs!=null){
			// deleteRecordStore fails on a store that is still open, so this handle is closed
			// first.
			rs.closeRecordStore();
			RecordStore.deleteRecordStore(recodeName);
		}
	}catch (Exception e) {}
}
/**
 * Empties slot ID (1 to 3) by overwriting its ROL and SCE records with one zero byte, which
 * readFromRMS treats as no data. If recordInfo is null or a store is missing, the exception is
 * swallowed and the rest is skipped.
 */
public static void deleteRMS(int ID){
	try{
		recordInfo[ID-1]="No data!";
		savedHeroTemp[ID-1]=null;
		RecordStore rs=RecordStore.openRecordStore(DB_ROL,false);
		if(rs!=null){
			rs.setRecord(ID, new byte[]{0}, 0, 1);
		}
		rs.closeRecordStore();
		rs=RecordStore.openRecordStore(DB_SCE,false);
		if(rs!=null){
			rs.setRecord(ID, new byte[]{0}, 0, 1);
		}
		rs.closeRecordStore();
		
	}catch (Exception e) {}
}
/**
 * Writes the fields for one store into dos and returns what baos has gathered. The order of writes
 * is the file format and must match parseRMSBytes step for step. A name it does not know yields
 * null, and CFG yields an empty array.
 */
private static byte[] getRMSBytes(String recodeName, int id,ByteArrayOutputStream baos, DataOutputStream dos)throws Exception{
		byte[] strTemp;
			// equipKeys is written twice, here and after the crystal array, and the reader
			// likewise reads it twice.
			if(recodeName.equals(DB_ROL)){
			dos.writeInt(CGame.curHero.CUREXP);
			
			dos.writeInt(CGame.curHero.NEEDEXP);
			dos.writeInt(CGame.curHero.QQScore);
			dos.writeInt(CGame.curHero.ARENAScore);
			dos.writeInt(CGame.curHero.PKScore);
			
			dos.writeBoolean(CGame.curHero.canBackTown);
			
			dos.writeBoolean(CGame.curHero.isFreeScene);
			dos.writeBoolean(CGame.showSecondRole);
			dos.writeByte(CGame.curHero.roleIndex);
			dos.writeByte(CGame.curHero.sp_addition);
			dos.writeByte(CGame.curHero.money_addition);

			
			for (int i = 0; i <CGame.curHero.addPointInfo.length; i++) {
				dos.writeShort(CGame.curHero.addPointInfo[i]);}
			dos.writeShort(CGame.curHero.skillPoint);
			
			dos.writeBoolean(CGame.curHero.isInFreeArea);
			dos.writeByte(CGame.curHero.difficulty);
			// freeArea entries must be decimal int strings because each is parsed to an int here;
			// they are read back as strings.
			dos.writeShort(CGame.curHero.freeArea.size());
			for(int i=0;i<CGame.curHero.freeArea.size();i++){
				dos.writeInt(Integer.parseInt(String.valueOf(CGame.curHero.freeArea.elementAt(i))));
			}
			dos.writeByte(CGame.curHero.exportantID);
			Tools.writeShortArray(dos, CGame.curHero.property_Forever);
			dos.writeInt(XHero.play_timer);
			Tools.writeShortArray(dos, CGame.curHero.baseInfo);
			Tools.writeShortArray(dos, CGame.curHero.property);
			Tools.writeIntArray(dos, CGame.curHero.equipKeys);
			
			for(byte i=0;i<2;i++){
				Tools.writeIntArray(dos, CGame.curHero.shortcut[i]);
			}
			
			
			// Task keys and values must both parse as ints. Each entry is two ints, in whatever
			// order the hashtable enumerates them.
			dos.writeShort(CGame.curHero.task.size());
			Enumeration task=CGame.curHero.task.keys();
			while(task.hasMoreElements()){
				String task_id=String.valueOf(task.nextElement());
				dos.writeInt(Integer.parseInt(task_id));
				dos.writeInt(Integer.parseInt(String.valueOf(CGame.curHero.task.get(task_id))));
			}
			
			dos.writeShort(CGame.curHero.equipAddIndex);
			
			
			Enumeration e=CGame.curHero.goodsList.keys();
			dos.writeInt(CGame.curHero.goodsList.size());
			while(e.hasMoreElements()){
				ItemMgr.saveAGood((Goods)CGame.curHero.goodsList.get(e.nextElement()), dos);
			}
			
			dos.writeShort(CGame.curHero.goodList_task.size());
			for(int i=0;i<CGame.curHero.goodList_task.size();i++){
				ItemMgr.saveAGood((Goods)CGame.curHero.goodList_task.elementAt(i), dos);
			}
			
			dos.writeByte(CGame.curHero.skill_List.length);
			for(byte i=0; i<CGame.curHero.skill_List.length; i++){
				ItemMgr.saveASkill(CGame.curHero.skill_List[i], dos);
			}
		
			XPet.saveAPet(CGame.curHero.curPet, dos);
			
			dos.writeByte(CGame.curHero.warehouse_petList.size());
			for(byte i=0; i<CGame.curHero.warehouse_petList.size(); i++){
				XPet.saveAPet((XPet)CGame.curHero.warehouse_petList.elementAt(i), dos);
			}
			
			
			dos.writeInt(CGame.curHero.money);
			Tools.writeShortArray(dos, CGame.curHero.crystal);
			Tools.writeIntArray(dos, CGame.curHero.equipKeys);
			
			dos.writeByte(CGame.curHero.buffList.length);
			
			for(byte i=0; i<CGame.curHero.buffList.length; i++){
				ItemMgr.saveABuff(CGame.curHero.buffList[i], dos);
			}
			Tools.writeShortArray(dos, CGame.curHero.kill_enemy_counter);
			
			// Only script variables whose svType is 0 go with the hero; SCE writes every variable.
			for(int i=0;i<Script.systemVariates.length;i++){
				if(Script.svType[i]==0)
					dos.writeShort(Script.systemVariates[i]);
			}
			dos.writeByte(CGame.curHero.gamePass);
			
			strTemp = baos.toByteArray();
		}else if(recodeName.equals(DB_SCE)){

			// Layout: level byte, variable count, variables, mission count, mission values, then
			// the byte-keyed entries of hsSaveInfo.
			dos.writeByte(CGame.curLevelID);
			
			
			
			dos.writeInt(Script.systemVariates.length);
			for(int i=0;i<Script.systemVariates.length;i++){
				dos.writeShort(Script.systemVariates[i]);
			}
			dos.writeInt(Mission.missions.length);
			// Null missions are skipped, but the full count is written. The reader skips the same
			// nulls, so both sides must see the same null positions.
			for(int i=0;i<Mission.missions.length;i++){
				if(Mission.missions[i]!=null)
				dos.writeShort(Mission.missions[i].value);
			}
			// Called before hsSaveInfo's size is taken, so any entries it adds are counted and
			// written.
			CGame.addActorInfo2hs(CGame.curLevelID);
			dos.writeInt(CGame.hsSaveInfo.size());
			Enumeration e=CGame.hsSaveInfo.keys();
			while(e.hasMoreElements()){
				String str=(String)e.nextElement();
				// Each hsSaveInfo key must parse as a byte, so it must lie in the range -128 to
				// 127.
				dos.writeByte(Byte.parseByte(str));
				Tools.saveArrayByte(dos, (byte[]) CGame.hsSaveInfo.get(str));
			}
		
			strTemp = baos.toByteArray();
			
			// An SCE save is what caches the current hero as this slot's hero and refreshes its
			// label. This needs recordInfo allocated and id from 1 to 3.
			savedHeroTemp[id-1] = CGame.curHero;
			checkRecordInfo((byte)id);
		}else if(recodeName.equals(DB_PUB)){
			
			Enumeration e=XHero.warehouseGoodsList.keys();
			dos.writeInt(XHero.warehouseGoodsList.size());
			while(e.hasMoreElements()){
				ItemMgr.saveAGood((Goods)XHero.warehouseGoodsList.get(e.nextElement()), dos);
			}
			dos.writeBoolean(CGame.canOpFamale);
			dos.writeBoolean(CGame.BuyOpFamale);
			dos.writeBoolean(CGame.openThirdRoad);
			dos.writeBoolean(CGame.BuyOpThirdRoad);
			dos.writeBoolean(CGame.canOpSwimsuit);
			for(int i=0;i<6;i++){
				dos.writeInt(AchievementRecord.PERSONAL_RECORD[i]);
			}
			// Writes each achievement row at its own length, but the reader takes exactly two
			// values per row, so rows must hold two entries.
			for(int i=0;i<AchievementRecord.ach_num;i++){
				for(int j=0;j<AchievementRecord.achievement_finished[i].length;j++){
					dos.writeBoolean(AchievementRecord.achievement_finished[i][j]);
				}
			}
			
			dos.writeByte(GameInfo.crack_info);
			// The slot being saved becomes the recent slot, and that id is stored.
			RECORD_RECENT_ID = RECORD_CUR_ID;
			
			dos.writeByte(RECORD_RECENT_ID);
			dos.writeByte(XHero.reborn_timer);
			
			dos.writeBoolean(CGame.beBreak);
			dos.writeInt(CGame.sendCount);
			dos.writeBoolean(CGame.TS_SMS);
			
			strTemp = baos.toByteArray();
		}else if(recodeName.equals(DB_CFG)){
			strTemp = baos.toByteArray();
		}else if(recodeName.equals(DB_TIMER)){
			dos.writeInt(CGame.lastTime);
			dos.writeInt(CGame.time);
			dos.writeDouble(GameUI.EXP_multiple);
			dos.writeBoolean(GameUI.hasBuyWareHouse);
			strTemp = baos.toByteArray();
		}
		else{
			// saveRMSBytes then fails on data.length, but that error is caught inside it.
			strTemp = null;
		}
		return strTemp;
	}
	
	/**
	 * Decodes one record in the exact order getRMSBytes wrote it. It always returns true; a short
	 * or mismatched record throws instead, after any fields before the failure have already been
	 * set.
	 */
	private static boolean parseRMSBytes (String recodeName, int id,DataInputStream dis)throws Exception{
		if(recodeName.equals(DB_ROL)){
			int heroIDX = id -1;
			savedHeroTemp[heroIDX]=null;
			// A fresh XHero is built for the slot. Lists such as freeArea, goodList_task and
			// warehouse_petList are appended to, relying on the constructor to create them empty.
			savedHeroTemp[heroIDX] = new XHero();
			savedHeroTemp[heroIDX].CUREXP=dis.readInt();
			savedHeroTemp[heroIDX].NEEDEXP=dis.readInt();
			savedHeroTemp[heroIDX].QQScore=dis.readInt();
			savedHeroTemp[heroIDX].ARENAScore=dis.readInt();
			savedHeroTemp[heroIDX].PKScore=dis.readInt();
			savedHeroTemp[heroIDX].canBackTown=dis.readBoolean();
			
			savedHeroTemp[heroIDX].isFreeScene=dis.readBoolean();
			// Writes to shared statics rather than the slot's hero: showSecondRole here,
			// play_timer and script variables below. The slot loaded last decides their values.
			CGame.showSecondRole=dis.readBoolean();
			savedHeroTemp[heroIDX].roleIndex=dis.readByte();
			savedHeroTemp[heroIDX].sp_addition=dis.readByte();
			savedHeroTemp[heroIDX].money_addition=dis.readByte();
			
			for (int i = 0; i < savedHeroTemp[heroIDX].addPointInfo.length; i++) {
				savedHeroTemp[heroIDX].addPointInfo[i] = dis.readShort();
			}
			savedHeroTemp[heroIDX].skillPoint = dis.readShort();  

			savedHeroTemp[heroIDX].isInFreeArea=dis.readBoolean();
			savedHeroTemp[heroIDX].difficulty=dis.readByte();
			short len=dis.readShort();
			for(int i=0;i<len;i++){
				savedHeroTemp[heroIDX].freeArea.addElement(String.valueOf(dis.readInt()));
			}
			savedHeroTemp[heroIDX].exportantID=dis.readByte();
			savedHeroTemp[heroIDX].property_Forever = Tools.readShortArr(dis);
			XHero.play_timer=dis.readInt();
			savedHeroTemp[heroIDX].baseInfo = Tools.readShortArr(dis);
			savedHeroTemp[heroIDX].property = Tools.readShortArr(dis);
			savedHeroTemp[heroIDX].equipKeys = Tools.readIntArr(dis);
			// This 2x6 array is replaced row by row with whatever lengths readIntArr returns.
			savedHeroTemp[heroIDX].shortcut=new int[2][6];
			for(byte i=0;i<2;i++){
				savedHeroTemp[heroIDX].shortcut[i] = Tools.readIntArr(dis);
			}
			
			savedHeroTemp[heroIDX].task=new Hashtable<String, String>();
			int task_size=dis.readShort();
			for(int i=0;i<task_size;i++){
				savedHeroTemp[heroIDX].task.put(String.valueOf(dis.readInt()), String.valueOf(dis.readInt()));
			}
			
			savedHeroTemp[heroIDX].equipAddIndex = dis.readShort();

			
			savedHeroTemp[heroIDX].goodsList = new Hashtable<String, Goods>();	
			Goods temp;
			int size = dis.readInt();
			for(int i=0;i<size;i++){
				temp = ItemMgr.readAGood(dis);
				savedHeroTemp[heroIDX].goodsList.put(String.valueOf(temp.key), temp);
			}
			
			
			len=dis.readShort();
			for(int i=0;i<len;i++){
				temp=ItemMgr.readAGood(dis);
				savedHeroTemp[heroIDX].goodList_task.addElement(temp);
			}
			
			size = dis.readByte();	
			savedHeroTemp[heroIDX].skill_List = new Skill[size];
			for(int i=0; i<size; i++){
				savedHeroTemp[heroIDX].skill_List[i] = ItemMgr.readASkill(dis);
			}
			
			savedHeroTemp[heroIDX].curPet= XPet.readAPet(dis, savedHeroTemp[heroIDX]);
			size = dis.readByte();
			for(byte i=0; i<size; i++){
				savedHeroTemp[heroIDX].warehouse_petList.addElement(XPet.readAPet(dis, savedHeroTemp[heroIDX]));
			}
			
			savedHeroTemp[heroIDX].money = dis.readInt();
			savedHeroTemp[heroIDX].crystal = Tools.readShortArr(dis);
			savedHeroTemp[heroIDX].equipKeys = Tools.readIntArr(dis);
			
			size = dis.readByte();
			savedHeroTemp[heroIDX].buffList = new Buff[size];
			for(byte i=0;i<size;i++){
				savedHeroTemp[heroIDX].buffList[i] = ItemMgr.readABuff(dis, savedHeroTemp[heroIDX]);
				// Each loaded buff records its index in buffList; null entries are left as they
				// are.
				if(savedHeroTemp[heroIDX].buffList[i]!=null)
					savedHeroTemp[heroIDX].buffList[i].pos_bufflist = i;
			}
			savedHeroTemp[heroIDX].kill_enemy_counter = Tools.readShortArr(dis);
			
			for(int i=0;i<Script.systemVariates.length;i++){
				if(Script.svType[i]==0)
					Script.systemVariates[i]=dis.readShort();
			}
			savedHeroTemp[heroIDX].gamePass=dis.readByte();

			// Runs only after every field has been read, so it works on the full saved state.
			savedHeroTemp[heroIDX].initModulus();

			savedHeroTemp[heroIDX].checkFiveProperty();
	
			
		}else if(recodeName.equals(DB_SCE)){

			CGame.curLevelID=dis.readByte();
			int size=dis.readInt();
			// The stored count indexes the live array, so a record longer than
			// Script.systemVariates throws here.
			for(int i=0;i<size;i++){
				Script.systemVariates[i]=dis.readShort();
			}
			size=dis.readInt();
			for(int i=0;i<size;i++){
				if(Mission.missions[i]!=null)
				Mission.missions[i].value=dis.readShort();
			}
			// Cleared first so keys from an earlier load do not survive next to the loaded ones.
			CGame.hsSaveInfo.clear();
			int len=dis.readInt();
			String key;
			byte[] ba;
			for(int i=0;i<len;i++){
				key=String.valueOf(dis.readByte());
				ba=Tools.readArrayByte(dis);
				CGame.hsSaveInfo.put(key,ba);
			}
			
			
		}else if(recodeName.equals(DB_PUB)){
			int size=dis.readInt();
			XHero.warehouseGoodsList=new Hashtable<String, Goods>();
			
			Goods temp = null;
			for(int i=0;i<size;i++){
				temp=ItemMgr.readAGood(dis);
				XHero.warehouseGoodsList.put(String.valueOf(temp.key), temp);	
			}
			
			CGame.canOpFamale=dis.readBoolean();
			CGame.BuyOpFamale=dis.readBoolean();
			CGame.openThirdRoad=dis.readBoolean();
			CGame.BuyOpThirdRoad=dis.readBoolean();
			CGame.canOpSwimsuit=dis.readBoolean();
			for(int i=0;i<6;i++){
				AchievementRecord.PERSONAL_RECORD[i]=dis.readInt();
			}
			for(int i=0;i<AchievementRecord.ach_num;i++){
				for(int j=0;j<2;j++){
					AchievementRecord.achievement_finished[i][j]=dis.readBoolean();
				}
			}
			
			// OR-merged into the live value, so a bit already set is never cleared by a load.
			GameInfo.crack_info|=dis.readByte();
			
			RECORD_RECENT_ID = dis.readByte();
			
			XHero.reborn_timer = dis.readByte();
			CGame.beBreak = dis.readBoolean();
			CGame.sendCount = dis.readInt();
			CGame.TS_SMS = dis.readBoolean();
		}else if(recodeName.equals(DB_CFG)){

		}else if(recodeName.equals(DB_TIMER)){
			CGame.lastTime=dis.readInt();
			CGame.time=dis.readInt();
			GameUI.EXP_multiple = dis.readDouble();
			GameUI.hasBuyWareHouse = dis.readBoolean();
		}
		return true;
	}
	
	/**
	 * Returns true once the bytes are built. saveRMSBytes catches its own exceptions, and its
	 * result is not checked here.
	 */
	public static boolean saveToRMS(String recodeName, int id){
		try {
			 ByteArrayOutputStream baos = new ByteArrayOutputStream();
			 DataOutputStream dos = new DataOutputStream(baos);
			 byte[] strTemp =getRMSBytes(recodeName, id, baos, dos);
			saveRMSBytes(recodeName, id,strTemp);
			
			baos.close();
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	public static boolean readFromRMS(String recodeName,int id)
	{
		boolean b;
		try {
			byte[] ba = readRMSBytes(recodeName, id);
			// A missing record, or one of length 0 or 1 (padding, a deleted slot, an empty CFG
			// save), counts as absent: returns false and leaves state untouched.
			if(ba!=null && ba.length>1){
				DataInputStream dis= new DataInputStream(new ByteArrayInputStream(ba));
				b= parseRMSBytes(recodeName, id,dis);
				dis.close();
			}else{
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return b;
	}
	/**
	 * Opens or creates the store and writes data at record id, padding first when needed.
	 */
	private static boolean saveRMSBytes(String recodeName,int id, byte[] data){
		boolean flag = false;
		try {
			RecordStore rs=RecordStore.openRecordStore(recodeName, true);
		  	if(rs!=null){
			// pad the store with placeholder records up to the target id
			if(rs.getNumRecords()<id){
				while(rs.getNumRecords() < id){
					 rs.addRecord(new byte[]{0}, 0, 1);

				}
				
			}
			// Record ids in a fresh store are handed out from 1 in order. For an empty store and
			// id 3, records 1, 2 and 3 are added as {0}, and then 3 is overwritten.
			rs.setRecord(id, data,0, data.length);
			rs.closeRecordStore();	
			flag = true;
		  	}
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * Returns record id, or null when the store has fewer than id records. Opening with create
	 * true means a read also creates an empty store.
	 */
	private static byte[] readRMSBytes(String recodeName,int id){
		byte[] data;
		try {
			RecordStore rs=RecordStore.openRecordStore(recodeName, true);
			if(rs!=null&&rs.getNumRecords()>=id){
				data=rs.getRecord(id);
				rs.closeRecordStore();
			}else{
				if(rs!=null){
					rs.closeRecordStore();
				}
				data = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	/**
	 * Rebuilds shared state and all slot labels at startup.
	 */
	public final static void readRecordInfo(){
		// All four timer records load into the same statics, so the last one that exists wins.
		readFromRMS(DB_TIMER,1);
		readFromRMS(DB_TIMER,2);
		readFromRMS(DB_TIMER,3);
		readFromRMS(DB_TIMER,4);
		readFromRMS(DB_PUB,1);
		if(recordInfo==null){
			recordInfo=new String[NUM_RMS_RECORD];
		}
		for(int i=0;i<NUM_RMS_RECORD;i++){
			readFromRMS(DB_ROL,i+1);
			// A failed read leaves whatever the slot held before, which is null at startup.
			if(savedHeroTemp[i] == null){
				recordInfo[i] = "No data!";
			}else{
				bHadRecord=true;
				// Label example: roleIndex 0 with property[12] of 15 gives "Rasner Level:15
				// Time:" followed by three getTime parts (selectors 2, 1, 0) joined by colons. It
				// uses the play_timer just loaded for this slot.
				recordInfo[i]=(savedHeroTemp[i].roleIndex==0?"Rasner":"Ariel")+" Level:"+savedHeroTemp[i].property[12]+"  Time:"+Tools.getTime((byte)2,XHero.play_timer)+":"+Tools.getTime((byte)1,XHero.play_timer)+":"+Tools.getTime((byte)0,XHero.play_timer);
			}
		}
	}
	
	/**
	 * Refreshes one label from savedHeroTemp[selIndex-1]. It uses the current static play_timer,
	 * not a value stored per slot.
	 */
	public final static void checkRecordInfo(byte selIndex){
		int tempHeroID = selIndex -1;
		if(savedHeroTemp[tempHeroID] == null){
			recordInfo[tempHeroID] = "No data!";
		}else{
			recordInfo[selIndex-1]=(savedHeroTemp[tempHeroID].roleIndex==0?"Rasner":"Ariel")+" Level:"+savedHeroTemp[tempHeroID].property[12]+"  Time:"+Tools.getTime((byte)2,XHero.play_timer)+":"+Tools.getTime((byte)1,XHero.play_timer)+":"+Tools.getTime((byte)0,XHero.play_timer);
		}
	}
}
