/*
 * Keeps all state on disk, in a cache_manager folder under the app's cache directory. getInstance,
 * get and of each build a new instance over that same folder and create the folder if it is
 * missing. put serializes a value in memory and writes it as the key's file. get reads the file
 * back, lets ExpiryCodec judge expiry and strip its header, then deserializes what remains.
 */
package com.drareno.cn.vendor.expiry;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A file cache in the app's cache folder: one file per key, holding the value serialized. An
 * entry written with a lifetime header (see {@link ExpiryCodec}) is dropped once it has expired.
 */
public class CacheManager {
    private final File dir;

    private CacheManager(Context context) {
        dir = new File(context.getApplicationContext().getCacheDir(), "cache_manager");
        dir.mkdirs();
    }

    public static CacheManager getInstance(Context context) {
        return new CacheManager(context);
    }

    public static CacheManager get(Context context) {
        return getInstance(context);
    }

    public static CacheManager of(Context context) {
        return getInstance(context);
    }

    public void put(String key, Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // A value that can't be serialized throws NotSerializableException, an IOException,
            // before the file is opened. Either that failure or a failed write removes the key's
            // entry instead of keeping an older value.
            FileOutputStream file = new FileOutputStream(file(key));
            file.write(bytes.toByteArray());
            file.close();
        } catch (IOException e) {
            remove(key);
        }
    }

    /**
     * The value stored under key, or null when there is none, it has expired or it can't be read.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            byte[] data = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            int read = 0;
            while (read < data.length) {
                read += in.read(data, read, data.length - read);
            }
            in.close();
            // Expiry is checked on the raw bytes before deserializing, and an expired file is
            // deleted so later gets find nothing.
            if (ExpiryCodec.isExpired(data)) {
                remove(key);
                return null;
            }
            ObjectInputStream objects = new ObjectInputStream(new ByteArrayInputStream(ExpiryCodec.stripHeader(data)));
            // The cast is unchecked, so a stored value of a type other than the one the caller
            // expects fails with ClassCastException at the caller's assignment.
            return (T) objects.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public void remove(String key) {
        file(key).delete();
    }

    private File file(String key) {
        // Keys with equal hash codes, such as "Aa" and "BB", share one file, so the later put
        // replaces the earlier value.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
