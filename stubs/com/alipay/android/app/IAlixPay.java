/*
 * STAND-IN for the Alipay app's payment service interface (com.alipay.android.app.IAlixPay), which
 * can't be had here. Shaped like an AIDL interface, with only what com.dradalio.main calls:
 * Pay(String) and Stub.asInterface(IBinder). Same-process binders only (no Parcel transport).
 * A Stub of this file answers UNPAID: see Unpaid.
 */
package com.alipay.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAlixPay extends IInterface {

  /** Pays the signed order; returns the payment result text. */
  String Pay(String orderInfo) throws RemoteException;

  abstract class Stub extends Binder implements IAlixPay {
    private static final String DESCRIPTOR = "com.alipay.android.app.IAlixPay";

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static IAlixPay asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface local = binder.queryLocalInterface(DESCRIPTOR);
      return local instanceof IAlixPay ? (IAlixPay) local : null;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }

  /**
   * The stand-in service's answer: nothing is paid. It records the last order it was given, so a
   * test can see what reached the payment service.
   */
  class Unpaid extends Stub {
    public volatile String lastOrder;

    @Override
    public String Pay(String orderInfo) {
      lastOrder = orderInfo;
      return "resultStatus=unpaid;memo=stand-in: no payment made;result=";
    }
  }
}
