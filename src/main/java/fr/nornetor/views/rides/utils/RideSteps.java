package fr.nornetor.views.rides.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.squareup.picasso.Picasso;

import fr.nornetor.core.rides.RideStep;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.common.AppThemeUtils;
import fr.nornetor.views.map.events.CollapseSlidingPanelEvent;
import fr.nornetor.views.map.events.MapNavigationToLocationEvent;
import fr.macs.tourism.R;

public class RideSteps
{
    public static void dialog(Context context, final AppBus bus, Picasso picasso, final RideStep rideStep)
    {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                .customView(R.layout.dlg_ride_step, true)
                .neutralText(R.string.ride_action_seeOnMap)
                .positiveText(R.string.common_action_close)
                .negativeColor(ContextCompat.getColor(context, R.color.nornetor_gray_light))
                .onNeutral((dialog, which) -> {
                    // Navigation to the step's geoPoint is posted before the collapse request, and
                    // both go through the bus, so the dialog never references the map view itself.
                    bus.post(new MapNavigationToLocationEvent(rideStep.geoPoint));
                    bus.post(new CollapseSlidingPanelEvent());
                });

        if(!Strings.isNullOrEmpty(rideStep.title)) {
            builder = builder.title(rideStep.title);
        }

        // The custom view exists only once the dialog is built, so every findViewById call below
        // has to come after this line.
        MaterialDialog dialog = builder.build();

        if(rideStep.hasPhoto()) {
            if(!Strings.isNullOrEmpty(rideStep.getPhoto().copyright)) {
                TextView txtPhotoCopyright = dialog.getCustomView().findViewById(R.id.txtCopyright);
                txtPhotoCopyright.setVisibility(View.VISIBLE);
                txtPhotoCopyright.setText("\u00A9 " + rideStep.getPhoto().copyright);
            }

            ImageView imgPhoto = dialog.getCustomView().findViewById(R.id.imgPhoto);
            // The image URL is the server base string joined directly to the step's relative photo
            // path, with no separator added between them.
            picasso.load(context.getString(R.string.url_server_photos) + rideStep.getPhotoUrl()).into(imgPhoto);
        } else {
            ((ViewGroup)dialog.getCustomView().findViewById(R.id.layPhoto)).setVisibility(View.GONE);
        }

        if(!Strings.isNullOrEmpty(rideStep.description)) {
            TextView txtDescription = dialog.getCustomView().findViewById(R.id.txtDescription);

            txtDescription.setText(rideStep.description);
        }

        dialog.show();
    }
}
