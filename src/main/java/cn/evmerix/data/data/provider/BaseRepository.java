/*
 * Keeps Retrofit calls passed to addApiCall in a list created on first add; onDestroy cancels each
 * call held in it.
 */
package cn.evmerix.data.data.provider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BaseRepository {
    public List<Call> mCallList;

    public void addApiCall(Call apiCall) {
        if (mCallList == null) {
            mCallList = new ArrayList<>();
        }
        mCallList.add(apiCall);
    }

    public void onDestroy() {
        // The list stays null until addApiCall is first called.
        if (mCallList != null && mCallList.size() > 0) {
            for (int i = 0; i < mCallList.size(); i++) {
                mCallList.get(i).cancel();
            }
        }
    }
}
