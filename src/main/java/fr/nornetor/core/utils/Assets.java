/*
 * Reads a whole asset file into a string, buffering the raw bytes before decoding them.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Assets {

    private Assets() {
    }

    /**
     * The content of a file of the app's assets, e.g. "html/share_poi.html", read as UTF-8.
     */
    public static String getAsString(Context context, String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Only the count read is copied, so a short last chunk adds no stale buffer bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding all bytes at once keeps a UTF-8 character split across two reads intact.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
