/*
 * Static helpers for copying to the clipboard with a confirmation toast, gating an action on
 * login, and launching an activity.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.zhongpinnew.ui.user.login.LoginActivity;

public class AppUtils {

    public static void copyToClipboard(String content, Context context) {

        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("Label", content));
        Toast.makeText(context.getApplicationContext(), "已复制", Toast.LENGTH_SHORT).show();

    }
    /**
     * Returns true at once when logged in. Otherwise it opens the login screen and returns false
     * right away, without waiting for the login outcome.
     */
    public static boolean ensureLogin(Context context) {
        if(AccountRepository.isLogin())
            return true;
        LoginActivity.Companion.start(context);
        return false;
    }
    public static void openActivity(Context content,Class<?> clazz){
        // Only the target class is set; no extras or flags are added.
        Intent intent = new Intent(content, clazz);
        content.startActivity(intent);
    }
}
