/*
 * Binder interface for a callback that receives one DataBuffer per call.
 */
package app.push.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

public interface DataCallback extends IInterface {
    void call(DataBuffer buff) throws RemoteException;
}
