package cn.evmerix.utilslibrary.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * Photos shown full size.
 */
public class PhotoPickerHelper {
    /** Shows the photo at position with the viewer the phone offers. */
    public static void previewPhotos(Activity activity, List<String> urls, int position) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(urls.get(position)), "image/*"));
    }
}
