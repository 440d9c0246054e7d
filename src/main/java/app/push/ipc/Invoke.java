/*
 * Binder interface with a synchronous call and an asynchronous call; the asynchronous one also
 * carries a DataCallback.
 */
package app.push.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

public interface Invoke extends IInterface {
    void invokeSync(DataBuffer buff) throws RemoteException;

    void invokeAsync(DataBuffer buff, DataCallback cb) throws RemoteException;
}
