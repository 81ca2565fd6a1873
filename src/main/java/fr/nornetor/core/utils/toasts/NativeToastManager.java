/*
 * Shows plain toasts and toasts with an icon, from any thread. Every path posts its work to a
 * Handler on the main looper, and the context is checked again when the posted block runs. Plain
 * messages use the platform toast. ok, warn, error and showThanks inflate a layout holding an icon
 * and a text and show it at the bottom centre.
 */
package fr.nornetor.core.utils.toasts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import fr.nornetor.core.utils.ExceptionsHandler;
import fr.macs.tourism.R;

public class NativeToastManager implements ToastManager {

    public Context context;

    public NativeToastManager(Context context) {
        this.context = context;
    }

    @Override
    public void show(final int message) {
        // The resource id is turned into text on the calling thread, so a null context drops the
        // message without any error.
        final Context current = this.context;
        if (current != null) {
            show(current.getString(message), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void show(final String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void show(final String message, int duration) {

        if (this.context != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (this.context != null) {
                    Toast.makeText(this.context, message, duration).show();
                }
            });
        }
    }

    @Override
    public void ok(int resourceId) {
        showMessageWithIcon(resourceId, R.drawable.ic_done);
    }

    @Override
    public void warn(int resourceId) {
        showMessageWithIcon(resourceId, R.drawable.ic_warning);
    }

    @Override
    public void error(int resourceId) {
        showMessageWithIcon(resourceId, R.drawable.ic_error, R.layout.toa_with_icon_error);
    }

    @Override
    public void showThanks() {
        showMessageWithIcon(R.string.common_thanks, R.drawable.ic_toasts_thanks);
    }

    @Override
    public void showMessageWithIcon(final int message, final int icon) {
        showMessageWithIcon(message, icon, R.layout.toa_with_icon);
    }

    public void showMessageWithIcon(final int message, final int icon, final int layResource) {

        try {
            if (this.context != null) {

                new Handler(Looper.getMainLooper()).post(() -> {
                    if (this.context != null) {

                        LayoutInflater inflater = LayoutInflater.from(this.context);
                        // The layout must contain the imgIcon and txtMessage views; error uses its
                        // own layout, which must keep both ids.
                        View custom = inflater.inflate(layResource, null);
                        ((ImageView)custom.findViewById(R.id.imgIcon)).setImageResource(icon);
                        ((TextView)custom.findViewById(R.id.txtMessage)).setText(message);

                        Toast toast = new Toast(this.context);
                        // Centred horizontally, offset 20 pixels from the bottom edge.
                        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 20);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setView(custom);
                        toast.show();
                    }
                });
            }
        } catch (Exception e) {
            // Only failures while posting are caught here; an exception inside the posted block is
            // thrown later on the main thread, outside this try.
            ExceptionsHandler.handle(e);
        }
    }
}
