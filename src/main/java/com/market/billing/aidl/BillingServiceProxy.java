/*
 * Marshals a billing request into a Parcel, sends it as the first Binder transaction, then
 * unmarshals the reply Bundle and recycles both parcels.
 */
package com.market.billing.aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls a MarketBillingService that lives in another process, through its Binder. The parcels
 * have the layout BillingServiceStub.onTransact reads and writes.
 */
public class BillingServiceProxy implements MarketBillingService {
	private static final String DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";
	private IBinder remote;

	BillingServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	public IBinder asBinder() {
		return remote;
	}

	public Bundle sendBillingRequest(Bundle request) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			// A leading int flag, 1 or 0, tells the reader whether a Bundle follows; a null
			// request travels as just the flag.
			if (request != null) {
				data.writeInt(1);
				request.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
			// Rethrows any exception the remote side wrote, before the result is read.
			reply.readException();
			if (0 != reply.readInt()) {
				return Bundle.CREATOR.createFromParcel(reply);
			}
			return null;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
