/*
 * Stores cache entries by Java serialization, one file per key in an "entries" folder under the
 * app's cache directory; get reads a file back, put writes it and release deletes them all.
 */
package app.cache;

import android.content.Context;

import app.core.CacheEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps each entry serialized in a file named by its key under the app's cache directory.
 */
public class DiskCache implements Cache {
    private final File dir;

    public DiskCache(Context context) {
        dir = new File(context.getCacheDir(), "entries");
        dir.mkdirs();
    }

    @Override
    public CacheEntry get(String key) {
        // The key is the file name as given, so it must be valid as one, such as a hex digest.
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // A missing, unreadable or incompatible file yields null, just like a miss.
            return (CacheEntry) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    @Override
    public void put(String key, CacheEntry entity) {
        // Replaces any file already stored under the key; a failed write is only printed.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(entity);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        // listFiles gives null when the folder is gone, and then nothing is removed.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
