package fr.nornetor.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Bitmaps {

    /**
     * Longest side, in pixels, of a photo sent to the server.
     */
    public static final int UPLOAD_MAX_SIZE = 1600;

    public static final int UPLOAD_JPEG_QUALITY = 80;

    private Bitmaps() {
    }

    /**
     * Draws a drawable resource, vector or not, at its intrinsic size.
     */
    public static Bitmap getVectorBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        return draw(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * Draws a drawable resource, vector or not, at the given size in pixels.
     */
    public static Bitmap getScaledVectorBitmap(Context context, int drawableId, int width, int height) {
        return draw(ContextCompat.getDrawable(context, drawableId), width, height);
    }

    /**
     * Decodes a bitmap resource and scales it to the given size in pixels.
     */
    public static Bitmap getScaledBitmap(Context context, int drawableId, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        if (bitmap == null) {
            // Not a bitmap file (a vector or a shape): draw it instead.
            return getScaledVectorBitmap(context, drawableId, width, height);
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * True for a missing file and for an empty one, such as a camera capture that was cancelled.
     */
    public static boolean isFileEmpty(File file) {
        return file == null || !file.exists() || file.length() == 0;
    }

    /**
     * A JPEG copy of the photo, at most UPLOAD_MAX_SIZE pixels on its longest side, in the app's
     * cache. Null when the photo cannot be read or written.
     */
    public static File optimisePhotoForUpload(Context context, File photo) {
        if (isFileEmpty(photo)) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }

        // Decodes at the largest power-of-two reduction that stays above the maximum size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= UPLOAD_MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        int longestSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longestSide > UPLOAD_MAX_SIZE) {
            double ratio = UPLOAD_MAX_SIZE / (double) longestSide;
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.round(bitmap.getWidth() * ratio), (int) Math.round(bitmap.getHeight() * ratio), true);
        }

        File optimised = new File(context.getCacheDir(), "upload_" + photo.getName() + ".jpg");
        try (OutputStream out = new FileOutputStream(optimised)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, UPLOAD_JPEG_QUALITY, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return optimised;
    }

    private static Bitmap draw(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
