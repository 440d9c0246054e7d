/*
 * Reports and empties the app's cache directory through one shared instance. getCacheSize sums
 * file lengths recursively; clearCache deletes everything under the directory on a new thread and
 * then tells the listener.
 */
package app.core.helper.cache;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folder: its size for display, and emptying it off the main thread.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public String getCacheSize(Context context) {
        // Bytes are divided by 1024 twice: 3,670,016 bytes shows as "3.50MB".
        return String.format(Locale.CHINA, "%.2fMB", size(context.getCacheDir()) / 1024.0 / 1024.0);
    }

    public void clearCache(Context context, OnClearListener listener) {
        new Thread(() -> {
            File[] files = context.getCacheDir().listFiles();
            for (File file : files == null ? new File[0] : files) {
                delete(file);
            }
            // Runs on the background thread, so a listener that touches views must post to the
            // main thread.
            listener.onCleared();
        }).start();
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        // A plain file, or a folder that cannot be listed, counts as its own length.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            delete(child);
        }
        // Children go first because File.delete fails on a folder that still has contents; the
        // cache folder itself is kept, since only its children are passed in.
        file.delete();
    }

    public interface OnClearListener {
        void onCleared();
    }
}
