/*
 * No-op callback that discards every buffer and returns no binder.
 */
package app.push.ipc;

import android.os.IBinder;

import cn.asus.push.DataBuffer;

public class EmptyCallback implements DataCallback {
    @Override
    public void call(DataBuffer buff) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
