package fr.nornetor.views.usertrips.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.squareup.picasso.Picasso;

import fr.nornetor.core.usertrips.UserPoiAnnotation;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.PhoneCalls;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Urls;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.common.AppThemeUtils;
import fr.nornetor.views.map.events.CollapseSlidingPanelEvent;
import fr.nornetor.views.map.events.MapNavigationToLocationEvent;
import fr.nornetor.views.map.slideupviews.SlideUpSecondaryInformationListView;
import fr.macs.tourism.R;

public class UserPoiAnnotationUtils {

    /**
     * The close button is always added; isButtonSeeOnMapVisible only controls the extra neutral
     * button. The lambdas capture context, bus and the annotation, and read their state at tap
     * time.
     */
    public static void displayPopupDetails(Context context, final AppBus bus, Picasso imageLoader, final UserPoiAnnotation userPoiAnnotation, boolean isButtonSeeOnMapVisible) {
        try {
            //region MaterialDialog:Setup
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                    .theme(AppThemeUtils.isSystemDarkMode(context) ? Theme.DARK : Theme.LIGHT)
                    .customView(R.layout.dlg_user_poi_annotation, true)
                    .positiveText(R.string.common_action_close)
                    .positiveColor(ContextCompat.getColor(context, R.color.nornetor_gray_light));

            if (isButtonSeeOnMapVisible) {
                builder
                        .neutralText(R.string.ride_action_seeOnMap)
                        .onNeutral((dialog, which) -> {
                            // The navigation event is posted before the collapse event.
                            bus.post(new MapNavigationToLocationEvent(userPoiAnnotation.geoPoint));
                            bus.post(new CollapseSlidingPanelEvent());
                        });
            }

            // Title
            if (!Strings.isNullOrEmpty(userPoiAnnotation.title)) {
                builder.title(userPoiAnnotation.title);
            }

            // build() inflates the custom layout, so every getCustomView() lookup below must come
            // after this call.
            MaterialDialog dialog = builder.build();
            //endregion

            //region MaterialDialog:Photo
            if (userPoiAnnotation.hasPhoto()) {
                if (!Strings.isNullOrEmpty(userPoiAnnotation.getPhoto().copyright)) {
                    TextView txtCopyright = ((TextView) dialog.getCustomView().findViewById(R.id.txtCopyright));
                    txtCopyright.setVisibility(View.VISIBLE);
                    txtCopyright.setText("© " + userPoiAnnotation.getPhoto().copyright);
                }

                ImageView imgPoiPhoto = (ImageView)dialog.getCustomView().findViewById(R.id.imgPhoto);
                imageLoader
                        .load(context.getString(R.string.url_server_photos) + userPoiAnnotation.getPhotoUrl())
                        .into(imgPoiPhoto);
            } else {
                ((ViewGroup)dialog.getCustomView().findViewById(R.id.layPhoto)).setVisibility(View.GONE);
            }
            //endregion

            //region MaterialDialog:Description
            if (!Strings.isNullOrEmpty(userPoiAnnotation.description)) {
                ((TextView)dialog.getCustomView().findViewById(R.id.txtDescription)).setText(userPoiAnnotation.description);
            }
            //endregion

            //region MaterialDialog:SecondaryInformationsSlideUpView
            SlideUpSecondaryInformationListView viewSecondaryInformations = (SlideUpSecondaryInformationListView) dialog.getCustomView().findViewById(R.id.viewSecondaryInformations);

            // Each secondary row is added only for a non-empty value, so with neither a phone
            // number nor a URL the list gets no rows.
            if (!Strings.isNullOrEmpty(userPoiAnnotation.phone)) {
                viewSecondaryInformations.addPhone(userPoiAnnotation.phone, () -> {
                    PhoneCalls.make(context, userPoiAnnotation.phone);
                });
            }

            if (!Strings.isNullOrEmpty(userPoiAnnotation.url())) {
                viewSecondaryInformations.addWebsite(userPoiAnnotation.url(), () -> {
                    Urls.goTo(context, userPoiAnnotation.url());
                });
            }
            //endregion

            dialog.show();
        } catch (Exception exception) {
            // A failure here is reported and swallowed, so the caller continues without a dialog.
            ExceptionsHandler.handle(exception);
        }
    }
}
