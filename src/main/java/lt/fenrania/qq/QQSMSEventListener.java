/*
 * Maps billing callback codes to QQSMS.msmState: 1040 sets 1 and grants gift 11, 1041 to 1045 set
 * -1, and other codes leave the state unchanged. The method always returns true.
 */
package lt.fenrania.qq;

import com.garsario.framework.plugin.cz.Gift;
import com.tencent.webnet.WebNetEvent;

// 设置回调,当计费回调时，做些处理。
public final class QQSMSEventListener implements WebNetEvent {
	@Override
	public boolean SendSMSCB(int errcode, String orderid) {
		switch (errcode) {
		case 1040:// success
			QQSMS.msmState = 1;
			Gift.giveGift(11);
			break;
		case 1041:
		case 1042:
		case 1043:
		case 1044:
		case 1045:
			QQSMS.msmState = -1;
			break;

		}
		return true;
	};
}
