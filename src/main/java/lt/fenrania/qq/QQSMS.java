/*
 * Static wrappers around a web billing interface bound to the host activity. initQQ registers the
 * event listener and sendMessage starts billing for a point. The listener then sets msmState to 1
 * or -1, which getSMSstate reads and clears.
 */
package lt.fenrania.qq;

import com.garsario.framework.plugin.cz.LTCharge;
import com.tencent.webnet.WebNetInterface;

public class QQSMS {
	public static int msmState = 0;

	// 初始化QQ计费点，创建回调。
	public static void initQQ(LTCharge ltCh) {
		WebNetInterface.Init(LTCharge.hostActivity, new QQSMSEventListener());
	}

	public static void StratWeb() {
		WebNetInterface.StartWeb(LTCharge.hostActivity);
	}

	// 让web启动activity时设置该接口，以后都可以使用该接口启动web
	public static void SetCurActivity() {
		WebNetInterface.SetCurActivity(LTCharge.hostActivity);
	}

	// onCreate页面的onDestroy时，对web作出销毁处理
	public static void QQDestory() {
		WebNetInterface.Destroy();
	}

	public static void sendMessage(int index, final String code) {
		// 计费点索引
		if (WebNetInterface.PreSMSBillingPoint(index).m_bSuccess) {
			msmState = 0;
			WebNetInterface.SMSBillingPoint(index, code);
		}
	}

	/**
	 * Read-and-reset: a result is reported once, and polls return 0 until the next callback.
	 */
	public static int getSMSstate() {
		int result = msmState;
		msmState = 0;
		return result;
	}
}
