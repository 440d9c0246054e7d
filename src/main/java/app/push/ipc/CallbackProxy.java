/*
 * Client-side stub for a remote callback: call writes the interface token, a null flag and the
 * buffer into a Parcel, then sends it one-way over the held binder. If transact returns false and
 * DataCallbackBinder has a default implementation, the call goes to that instead.
 */
package app.push.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

public final class CallbackProxy implements DataCallback {
    public IBinder remote;

    public CallbackProxy(IBinder remote) {

        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {

        return this.remote;
    }

    @Override
    public final void call(DataBuffer buff) throws RemoteException {

        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.asus.push.IAIDLCallback");
            if (buff != null) {
                {
                    // Flag 1 means a buffer follows, and 0 means null was passed; the reading side
                    // checks this int first.
                    data.writeInt(1);
                    buff.writeToParcel(data, 0);
                }
            } else {
                {
                    data.writeInt(0);
                }
            }
            boolean _status = remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
            if ((!_status && (DataCallbackBinder.getDefaultImpl() != null))) {
                DataCallbackBinder.getDefaultImpl().call(buff);
                return;
            }
        } finally {
            data.recycle();
        }
    }

    public static DataCallback callbackDefaultImpl;
}
