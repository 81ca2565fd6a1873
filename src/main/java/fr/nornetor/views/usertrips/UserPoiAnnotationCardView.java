/*
 * Card that shows a user point-of-interest annotation: its title, its photo or an accommodation
 * placeholder, and its distance from the current location when one is known. init() hides the card
 * first, and it becomes visible only when displayInformations() runs with both the views bound and
 * an annotation set, whichever of init() or setUserPoiAnnotation() happens second. Tapping the
 * card posts the annotation on the event bus.
 */
package fr.nornetor.views.usertrips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import fr.nornetor.App;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.usertrips.UserPoiAnnotation;
import fr.nornetor.core.utils.BackendUtils;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.events.OnUserPoiAnnotationSelectedEvent;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class UserPoiAnnotationCardView extends BaseFrameLayout {

    /**
     * The injected fields are filled by the members injector when inject() runs.
     */
    @Inject
    public GeoLocationManager geoLocationManager;

    @Inject
    public PoiRepository poiRepository;

    @Inject
    public PoiCategoryRepository poiCategoryRepository;

    @Inject
    public Picasso imageLoader;

    @Inject
    public SharedPreferencesRepository prefs;

    // region views
    public Group grpDates;

    public TextView txtDate;

    public ProgressBar pgbWaiter;

    public ImageView imgPhoto;

    public TextView txtTitle;

    public ImageView imgLocation;

    public TextView txtDistanceFromLocation;
    // endregion

    public UserPoiAnnotation userPoiAnnotation;

    public UserPoiAnnotationCardView(Context context) {
        super(context);
    }

    public UserPoiAnnotationCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserPoiAnnotationCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {
        // Hidden first so a card without data never shows empty views; displayInformations()
        // reveals it.
        setVisibility(View.INVISIBLE);
        displayInformations();
    }

    /**
     * Does nothing before the views are bound.
     */
    public void hideLoader() {
        if (pgbWaiter != null) {
            pgbWaiter.setVisibility(INVISIBLE);
        }
    }

    public void displayInformations() {
        // Only txtTitle is checked for binding; the other views used below are dereferenced
        // without their own checks.
        if (txtTitle != null && userPoiAnnotation != null) {
            setVisibility(View.VISIBLE);
            userPoiAnnotation.toString();

            txtTitle.setText(userPoiAnnotation.title);

            // region Photo loading
            if (userPoiAnnotation != null && userPoiAnnotation.hasPhoto()) {
                // The URL is the photo backend prefix taken from preferences, followed by the
                // annotation's main thumbnail path.
                String photoUrl = BackendUtils.getPhotoBackend(prefs, this.appContext) + userPoiAnnotation.getMainPhotoThumbnail();

                // Picasso loads the image asynchronously into imgPhoto; on failure the progress
                // bar is hidden, and on success it is left as it is.
                imageLoader.load(photoUrl).into(imgPhoto, new Callback() {
                    @Override
                    public void onSuccess() {
                        // No need to do anything
                    }

                    @Override
                    public void onError() {
                        if (pgbWaiter != null) {
                            pgbWaiter.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            } else if (userPoiAnnotation.isAccommodation) {
                imgPhoto.setImageResource(R.drawable.placeholder_user_poi_annotation_accomodation);
            }
            // endregion

            // region Location
            if (geoLocationManager.hasGeoLocation() && userPoiAnnotation.geoPoint != null) {
                imgLocation.setVisibility(View.VISIBLE);
                txtDistanceFromLocation.setVisibility(View.VISIBLE);

                double distanceFromPoi = geoLocationManager.getCurrentLocationAsGeoPoint().distanceTo(userPoiAnnotation.geoPoint);

                // The distance is formatted by Distances and inserted into the common_at string.
                txtDistanceFromLocation.setText(appContext.getString(R.string.common_at, Distances.format(distanceFromPoi)));
            } else {
                imgLocation.setVisibility(View.GONE);
                txtDistanceFromLocation.setVisibility(View.GONE);
            }
            // endregion
        }
    }

    public void onCardClick() {
        // Does nothing before an annotation is set.
        if (userPoiAnnotation != null) {
            bus.post(new OnUserPoiAnnotationSelectedEvent(userPoiAnnotation, true));
        }
    }

    public void setUserPoiAnnotation(UserPoiAnnotation aUserPoiAnnotation) {
        // Null is ignored, so the card keeps showing its previous annotation.
        if (aUserPoiAnnotation != null) {
            this.userPoiAnnotation = aUserPoiAnnotation;
            displayInformations();
        }
    }
}
