/*
 * Shows a card summarising one point of interest: its title, its date range, its distance from the
 * current location and a thumbnail photo. The card's views and its POI can arrive in either order.
 * `init` runs after view binding and `setPoi` runs when a POI is assigned, and both call
 * `displayInformations`. Only the call made once both are present fills and reveals the card.
 * Tapping the card posts two bus events, so the root fragment is shown and the tapped POI is
 * selected.
 */
package fr.nornetor.views.pois;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import fr.nornetor.App;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.utils.BackendUtils;
import fr.nornetor.core.utils.DateTimes;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.map.events.OnPoiSelectedEvent;
import fr.macs.tourism.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import javax.inject.Inject;

@EViewGroup(R.layout.view_poi_card)
public class PoiCardView extends BaseFrameLayout {

    public PoiCardView(Context context) {
        super(context);
    }

    public PoiCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PoiCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @ViewById
    Group grpDates;

    @ViewById
    TextView txtDate;

    @ViewById
    ProgressBar pgbWaiter;

    @ViewById
    ImageView imgPhoto;

    @ViewById
    TextView txtTitle;

    @ViewById
    ImageView imgLocation;

    @ViewById
    TextView txtDistanceFromLocation;

    @Inject
    protected GeoLocationManager geoLocationManager;

    @Inject
    protected PoiRepository poiRepository;

    @Inject
    protected PoiCategoryRepository poiCategoryRepository;

    @Inject
    protected Picasso imageLoader;

    @Inject
    protected SharedPreferencesRepository prefs;

    /**
     * Null until `setPoi` receives a non-null value; while it is null, `displayInformations` does
     * nothing.
     */
    protected Poi poi;

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    @AfterViews
    @UiThread
    public void init() {
        // Hidden until `displayInformations` finds both bound views and a POI, so a card whose POI
        // has not been set yet stays invisible.
        setVisibility(INVISIBLE);

        displayInformations();
    }

    public void displayInformations() {
        // A non-null `txtTitle` shows that view binding has run. Calls made before binding or
        // before a POI arrives are therefore no-ops, and the later of `init` and `setPoi` does the
        // work.
        if (txtTitle != null && poi != null) {
            setVisibility(VISIBLE);

            if (Strings.isNullOrEmpty(poi.title)) {
                // Without a title, fall back to the name of the first category
                if (poi.categories != null && poi.categories.size() > 0) {
                    // Category ids are looked up as strings, so category 7 is looked up as "7".
                    // With no title and no categories, the title text is left unchanged.
                    txtTitle.setText(poiCategoryRepository.get(String.valueOf(poi.categories.get(0))).getTitle(appContext));
                }
            } else {
                txtTitle.setText(poi.title);
            }

            if (poi.startDate != null) {
                grpDates.setVisibility(VISIBLE);
                // Compares calendar days, not instants. A start at 10:00 and an end at 18:00 on
                // the same day show a single "dd MMM" date; other ranges show "start -> end".
                if (poi.startDate.withTimeAtStartOfDay().isEqual(poi.endDate.withTimeAtStartOfDay())) {
                    txtDate.setText(DateTimes.simpleFormat(poi.startDate, "dd MMM"));
                } else {
                    txtDate.setText(DateTimes.simpleFormat(poi.startDate, "dd MMM") + " -> " + DateTimes.simpleFormat(poi.endDate, "dd MMM"));
                }
            } else {
                grpDates.setVisibility(GONE);
            }


            // The location icon and the distance text are shown or hidden together. They need both
            // a known device location and a point on the POI.
            if (geoLocationManager.hasGeoLocation() && poi.getPoint() != null) {
                imgLocation.setVisibility(VISIBLE);
                txtDistanceFromLocation.setVisibility(VISIBLE);
                double distanceTo = geoLocationManager.getCurrentLocationAsGeoPoint().distanceTo(poi.getPoint());
                txtDistanceFromLocation.setText(appContext.getString(R.string.common_at, Distances.format(distanceTo)));
            } else {
                imgLocation.setVisibility(GONE);
                txtDistanceFromLocation.setVisibility(GONE);
            }

            if (poi.hasPhoto()) {
                // The photo URL is the backend base, read through the preferences, joined directly
                // to the POI's main thumbnail path.
                RequestCreator request = imageLoader
                        .load(BackendUtils.getPhotoBackend(prefs, appContext) + poi.getMainPhotoThumbnail());

                // On a failed load the progress bar is hidden; a successful load leaves its
                // visibility unchanged.
                request.into(imgPhoto, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        if (pgbWaiter != null) {
                            pgbWaiter.setVisibility(INVISIBLE);
                        }
                    }
                });
            }
        }
    }

    @Click(R.id.viewPoiCard)
    public void onCardClick() {
        // The root fragment event is posted before the selection event. The selected POI is
        // fetched again from the repository by id instead of passing this card's instance.
        bus.post(new ShowRootFragmentEvent());
        bus.post(new OnPoiSelectedEvent(poiRepository.get(poi.id)));
    }

    public void setPoi(Poi poi) {
        // A null argument is ignored, so the card keeps showing its previous POI.
        if (poi != null) {
            this.poi = poi;
            displayInformations();
        }
    }
}
