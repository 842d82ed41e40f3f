/*
 * Server side of a Binder interface: subclasses implement sendBillingRequest, and onTransact
 * unpacks incoming calls, invokes it and writes the reply. asInterface gives same-process callers
 * the local object and others a BillingServiceProxy.
 */
package com.market.billing.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BillingServiceStub extends Binder implements
		MarketBillingService {
	private static final String DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";

	/**
	 * Construct the stub and attach it to the interface.
	 */
	public BillingServiceStub() {
		// Registering the descriptor lets queryLocalInterface in asInterface return this object
		// directly.
		attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Cast an IBinder object into a MarketBillingService interface,
	 * generating a proxy if needed.
	 */
	public static MarketBillingService asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if ((iin != null) && (iin instanceof MarketBillingService))
			return (MarketBillingService) iin;
		return new BillingServiceProxy(obj);
	}

	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case IBinder.INTERFACE_TRANSACTION:
			reply.writeString(DESCRIPTOR);
			return true;

		case IBinder.FIRST_CALL_TRANSACTION:
			data.enforceInterface(DESCRIPTOR);
			Bundle request;
			// Bundles travel behind an int flag: 0 means null, and nonzero means a Bundle follows.
			// The reply uses the same scheme after the no-exception header, and enforceInterface
			// above rejects callers that wrote a different descriptor.
			if (0 != data.readInt()) {
				request = Bundle.CREATOR.createFromParcel(data);
			} else {
				request = null;
			}

			Bundle response = sendBillingRequest(request);
			reply.writeNoException();
			if (null != response) {
				reply.writeInt(1);
				response.writeToParcel(reply, 1);
			} else {
				reply.writeInt(0);
			}
			return true;
		}

		return super.onTransact(code, data, reply, flags);
	}
}
