package cn.evmerix.data.data.provider;

import java.util.ArrayList;
import java.util.List;

import m.b_2;

public class BaseRepository {
    public List<b_2> mCallList;

    /**
     * Calls are kept only so onDestroy can cancel them; the list is created on first add, so it
     * stays null until then.
     */
    public void addApiCall(b_2 apiCall) {
        if (mCallList == null) {
            mCallList = new ArrayList<>();
        }
        mCallList.add(apiCall);
    }

    public void onDestroy() {
        if (mCallList != null && mCallList.size() > 0) {
            // The list is never cleared, so cancelled calls stay referenced.
            for (int i = 0; i < mCallList.size(); i++) {
                mCallList.get(i).cancel();
            }
        }
    }
}
