/*
 * Parcelable creator that rebuilds a DataBuffer through its Parcel constructor and allocates
 * DataBuffer arrays of the requested size.
 */
package app.push.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import cn.asus.push.DataBuffer;

public final class DataBufferCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel par) {

        DataBuffer result = new DataBuffer(par);
        return result;
    }

    @Override
    public final Object[] newArray(int size) {

        DataBuffer[] result = new DataBuffer[size];
        return result;
    }
}
