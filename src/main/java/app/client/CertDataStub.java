/*
 * Binder-side base for the ICertData interface: subclasses implement getCertificate and
 * getVersion, and dispatchTransaction writes their results to the reply. Callers use asInterface,
 * which returns the in-process object or wraps a remote binder in CertDataProxy.
 */
package app.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderStub;
import binder.ParcelHelper;
import remote.RemoteObject;

public abstract class CertDataStub extends BinderStub implements CertData {

    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    /**
     * binder must not be null, as it is dereferenced first.
     */
    public static CertData asInterface(IBinder binder) {
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if ((iInterface instanceof CertData)) {
            return (CertData) iInterface;
        }
        return new CertDataProxy(binder);
    }

    // Transaction 1 replies with the certificate, transaction 2 with the version.
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Unknown codes return false with nothing written; each handled result is computed before
        // writeNoException.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            int version = getVersion();
            reply.writeNoException();
            reply.writeInt(version);
        } else {
            RemoteObject certificate = getCertificate();
            reply.writeNoException();
            ParcelHelper.writeStrongInterface(reply, certificate);
        }
        return true;
    }
}
