package cn.evmerix.utilslibrary.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Photos picked from the phone's gallery, and photos shown full size.
 */
public class PhotoPickerHelper {
    public enum Mode {
        SINGLE_IMG, MULTI_IMG
    }

    /** Asks the gallery for up to maxCount images (one in SINGLE_IMG mode). */
    public static void pickPhotos(Activity activity, int requestCode, int maxCount, Mode mode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mode == Mode.MULTI_IMG && maxCount > 1);
        activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), requestCode);
    }

    /** The files of the picked images; images the gallery hands as content are copied to the cache. */
    public static String[] getPickedPaths(Activity activity, Intent data) {
        List<Uri> uris = new ArrayList<>();
        // Several images come as ClipData and a single one as data. Null data gives an empty
        // array.
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            if ("file".equals(uri.getScheme())) {
                paths.add(uri.getPath());
                continue;
            }
            // nanoTime keeps copies from one pick apart. The .jpg suffix is only a name; the bytes
            // are copied as they are.
            File copy = new File(activity.getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
            try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                paths.add(copy.getPath());
            } catch (IOException | NullPointerException e) {
                // an image the gallery cannot hand over is left out
            }
        }
        return paths.toArray(new String[0]);
    }

    /** Shows the photo at position with the viewer the phone offers. */
    public static void previewPhotos(Activity activity, List<String> urls, int position) {
        // position must be an index within urls.
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(urls.get(position)), "image/*"));
    }
}
