/*
 * Short toasts from text or a string resource, doing nothing when the context is null.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void show(String text, Context context) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(int resId, Context context) {
        if (context != null) {
            // The resource is resolved only after the null check.
            show(context.getString(resId), context);
        }
    }
}
