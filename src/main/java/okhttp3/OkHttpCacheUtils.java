package okhttp3;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * The HTTP cache of the map tiles and styles, in the app's external cache (the internal one when
 * there is no external storage). One Cache is shared, as OkHttp allows a single one per directory.
 */
public class OkHttpCacheUtils {

    public static final long MAX_SIZE = 50L * 1024 * 1024;

    public static Cache cache;

    private OkHttpCacheUtils() {
    }

    public static File getExternalCacheDirectory(Context context) {
        File root = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(root, "okhttp");
    }

    public static synchronized Cache getExternalCache(Context context) {
        if (cache == null) {
            cache = new Cache(getExternalCacheDirectory(context), MAX_SIZE);
        }
        return cache;
    }

    /**
     * Empties the cache. The shared Cache stays usable afterwards.
     */
    public static synchronized void delete(Context context) throws IOException {
        if (cache != null) {
            cache.evictAll();
        } else {
            deleteRecursively(getExternalCacheDirectory(context));
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
