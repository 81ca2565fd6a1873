/*
 * Provides drawable helpers that tint a drawable with a color resource and load vector drawables.
 * On devices older than Lollipop, where built-in tinting and vector support are missing, they
 * switch to compat code.
 */
package fr.nornetor.core.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public class Drawables {

    /**
     * colorId is a color resource id, not a color value; it is resolved through the context before
     * tinting.
     */
    public static void tint(@NonNull Context context, @NonNull Drawable drawable, int colorId) {
        Drawable finalDrawable = DrawableCompat.wrap(drawable);
        int color = ContextCompat.getColor(context, colorId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DrawableCompat.setTint(finalDrawable, color);
        } else {
            // Before Lollipop, mutate() keeps the color filter from spreading to other drawables
            // that share this resource's state, and SRC_IN paints the color only over the
            // drawable's shape.
            finalDrawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public static Drawable getVectorDrawable(Context context, @DrawableRes int id) {
        Drawable resultDrawable;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            resultDrawable =  ContextCompat.getDrawable(context, id);
        } else {
            // Older platforms cannot inflate vector XML themselves, so the compat class builds the
            // drawable.
            resultDrawable =  VectorDrawableCompat.create(context.getResources(), id, null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return resultDrawable;
        } else {
            // The result is wrapped and mutated so a later tint on it does not change other uses
            // of the same resource.
            return DrawableCompat.wrap(resultDrawable).mutate();
        }
    }
}
