/*
 * Packs each virtual good's id and count into a JSON array, submits it with ServerApi.submitGoods,
 * and returns the outcome to the result activity as Intent extras keyed by good id. It then
 * finishes the goods screen. The goods arrays must hold at least goodsCount entries.
 */
package com.dradalio.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GoodsResultTask implements Runnable {
	
	private TheAdVirtualGoods goods;
	private final ProgressDialog progressDialog;
	
	GoodsResultTask(TheAdVirtualGoods addAdVirtualGoods, ProgressDialog progressDialog) {
		this.goods = addAdVirtualGoods;
		this.progressDialog = progressDialog;
	}

	public final void run() {
		String gstring;
		JSONArray array_good_id = new JSONArray();
		try {
			for (int i = 0; i < goods.goodsCount; i++) {
				JSONObject avg = new JSONObject();
				avg.put("vgood_id", goods.goodIds[i]);
				// Goods flagged "1" report a count of "0", whatever goodCounts holds; a null count
				// also becomes "0".
				if ("1".equals(goods.goodFlags[i])) {
					avg.put("scnt", "0");
				}
				else {
					avg.put("scnt", goods.goodCounts[i] == null ? "0" : goods.goodCounts[i]);
				}
				array_good_id.put(i, avg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		gstring = ServerApi.submitGoods(array_good_id);
		Intent ut = new Intent();
		Bundle Sd = new Bundle();
		// Only the exact reply "succ" counts as success. Good 7 with count "3" then yields extra
		// "7"="3"; on any other reply a flag of "1" yields "7"="1" and anything else "0".
		if (gstring.equals("succ")) {
			for (int i = 0; i < goods.goodsCount; i++) {
				Sd.putString(""+goods.goodIds[i], goods.goodCounts[i] == null ? "0" : goods.goodCounts[i]);
			}
		} else {
			for (int i = 0; i < goods.goodsCount; i++) {
				Sd.putString(""+goods.goodIds[i], (goods.goodFlags[i] != null) ? (goods.goodFlags[i]
						.equals("1") ? "1" : "0") : "0");
			}
		}
		if (progressDialog != null) 
			progressDialog.cancel();
		ut.putExtras(Sd);
		goods.resultActivity.setResult(JuziAd.versionCode, ut);
		TheAdVirtualGoods.icnplay = true;
		goods.finish();
	}

}
