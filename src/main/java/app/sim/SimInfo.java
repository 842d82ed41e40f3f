/*
 * Reads the SIM operator and line number through the TelephonyManager. loadSimInfo must run before
 * the getters, which otherwise return null. It throws an unchecked SimInfoException when the
 * operator string is too short or the SIM state is neither ready nor unknown.
 */
package app.sim;

import android.content.Context;
import android.telephony.TelephonyManager;

import log.Logger;

public final class SimInfo {
	
	private String mcc;
	
	private String mnc;
	
	private String phoneNumber;
	
	public final void loadSimInfo(Context context) throws SimInfoException {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		
		String networkOperator = manager.getSimOperator();
		
		// The operator string is the MCC followed by the MNC, and more than three characters are
		// required; for example "310260" gives MCC "310" and MNC "260".
		if (networkOperator != null && networkOperator.length() > 3) {
			Logger.info("Boku Panel", "Network Operator " + networkOperator);
			
			mcc = networkOperator.substring(0, 3);
			mnc = networkOperator.substring(3);
		} else {
			Logger.info("Boku Panel", "Network Operator not found or invalid");
			throw new SimInfoException();
		}
		
		int simState = manager.getSimState();
		Logger.debug("Boku Panel", "Sim state: " + String.valueOf(simState));
		
		// An unknown state is accepted along with ready; the MCC and MNC are already set when this
		// throws.
		if (simState != TelephonyManager.SIM_STATE_READY && simState != TelephonyManager.SIM_STATE_UNKNOWN) {
			throw new SimInfoException();
		}
		
		// The line number can be null or empty, and it is stored as returned.
		phoneNumber = manager.getLine1Number();
	}
	
	public final String getMcc() {
		return mcc;
	}
	
	public final String getMnc() {
		return mnc;
	}
	
	public final String getPhoneNumber() {
		return phoneNumber;
	}
	
	public final String getMsisdn() {
		return getPhoneNumber();
	}
}
