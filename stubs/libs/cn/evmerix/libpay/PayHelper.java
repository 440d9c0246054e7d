// Stand-in for the app's native pay module (a billing service, not rebuilt here). The cashier
// constructs it and calls nothing on it; it pays nothing.
package cn.evmerix.libpay;

import android.app.Activity;

public class PayHelper {
    public PayHelper(Activity activity, Activity owner, String appId) {
    }
}
