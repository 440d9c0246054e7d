/*
 * Client-side Invoke that packs each call into a Parcel and sends it over the held binder.
 * invokeSync waits for a reply and rethrows any remote exception, while invokeAsync is one-way and
 * also passes the callback's binder. When transact returns false and a fallback was registered
 * through InvokeBinder.setDefaultImpl, the call is replayed on that fallback.
 */
package app.push.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

public final class InvokeProxy implements Invoke {
    public IBinder remote;

    public InvokeProxy(IBinder remote) {

        this.remote = remote;
    }

    @Override
    public final void invokeSync(DataBuffer buff) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Must equal InvokeBinder.DESCRIPTOR, because enforceInterface checks this token on
            // the receiving side.
            data.writeInterfaceToken("cn.asus.push.IAIDLInvoke");
            if (buff != null) {
                {
                    data.writeInt(1);
                    buff.writeToParcel(data, 0);
                }
            } else {
                {
                    data.writeInt(0);
                }
            }
            boolean _status = remote.transact(InvokeBinder.TRANSACTION_invokeSync, data, reply, 0);
            if ((!_status && (InvokeBinder.getDefaultImpl() != null))) {
                InvokeBinder.getDefaultImpl().invokeSync(buff);
                return;
            }
            // Rethrows on this thread any exception the remote side recorded in the reply.
            reply.readException();
        } finally {
            // Both Parcels go back to the pool even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void invokeAsync(DataBuffer buff, DataCallback cb) throws RemoteException {

        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.asus.push.IAIDLInvoke");
            if (buff != null) {
                {
                    data.writeInt(1);
                    buff.writeToParcel(data, 0);
                }
            } else {
                {
                    data.writeInt(0);
                }
            }
            // A null callback is sent as a null binder instead of causing a failure.
            data.writeStrongBinder((((cb != null)) ? (cb.asBinder()) : (null)));
            boolean _status = remote.transact(InvokeBinder.TRANSACTION_invokeAsync, data, null, IBinder.FLAG_ONEWAY);
            if ((!_status && (InvokeBinder.getDefaultImpl() != null))) {
                InvokeBinder.getDefaultImpl().invokeAsync(buff, cb);
                return;
            }
        } finally {
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {

        return this.remote;
    }

    public static Invoke proxyDefaultImpl;
}
