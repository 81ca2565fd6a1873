package fr.nornetor.core.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaStoreUtils {

    private MediaStoreUtils() {
    }

    /**
     * The file path of a picked image. A URI the media store does not know (a file URI, or one
     * without a path column) gives its own path.
     */
    public static String getRealPathFromURI(Uri uri, Context context) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column >= 0 && !cursor.isNull(column)) {
                    return cursor.getString(column);
                }
            }
        }
        return uri.getPath();
    }
}
