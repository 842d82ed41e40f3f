/*
 * Launches a payment activity for one purchase. initUC must run first; it initialises the payment
 * screen and stores the host activity that sendMessage launches from. sendState becomes 1 when a
 * payment is launched, and nothing here changes it afterwards.
 */
package lt.fenrania.uc;

import android.app.Activity;
import android.content.Intent;

import com.garsario.framework.plugin.cz.LTCharge;
import com.uc.paymentsdk.payment.PaymentInfo;
import com.uc.paymentsdk.payment.PaymentsActivity;

public class UCSMS {
	public static Activity ucAct = null;
	public static int sendState = 0;// 发送状态；
	public static void initUC() {
		PaymentsActivity.init(LTCharge.hostActivity);
		ucAct = LTCharge.hostActivity;
	}
	public static int getSendState(){
		return sendState;
	}
	/**
	 * 发送消息
	 * @param goodName  商品名称
	 * @param goodDesc  商品描述
	 * @param goodPrice 商品价格
	 * @param ordId     订单id
	 * @param digest    商品数
	 */
	public static void sendMessage(String goodName,String goodDesc,String goodPrice,String ordId , int digest){
		// Set before the launch, so 1 means a payment screen was started, not that the payment
		// completed.
		sendState = 1;
		  Intent payIntent = new Intent(ucAct,PaymentsActivity.class);
		  PaymentInfo info =
		          new PaymentInfo(goodName, goodDesc, goodPrice, ordId,digest);//商品名称，商品描述，商品价格，订单id，商品数量
		  // Started with request code 0, so the outcome arrives in the host activity's
		  // onActivityResult.
		  payIntent.putExtra("com.mappn.sdk.paymentinfo", info);
		  ucAct.startActivityForResult(payIntent,0);
	}
}
