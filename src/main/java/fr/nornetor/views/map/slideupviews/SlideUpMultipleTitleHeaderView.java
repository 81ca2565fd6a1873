/*
 * Slide-up map header that shows one item in up to three text lines, plus the distance to the item
 * when the user's position is known. Each setter clears the previous item with reset(), fills
 * title, subtitle, subsubtitle and location from its input, then calls display() to copy them into
 * the views. Some setters start a reverse-geocoding lookup whose callback rewrites the fields and
 * calls display() again. A generation counter bumped by reset() makes callbacks from an older item
 * do nothing.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.App;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.ReverseGeocodingResult;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.PoiLabel;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.macs.tourism.R;

import java.util.List;

import javax.inject.Inject;

public class SlideUpMultipleTitleHeaderView extends BaseConstraintLayout
{
    @Inject
    public GeoLocationManager geoLocationManager;
    @Inject
    public ReverseGeocodingClient reverseGeocodingClient;

    /**
     * Bound to the layout's child views by a subclass; they are null until then, which display()
     * checks.
     */
    public TextView txtTitle;
    public TextView txtSubTitle;
    public TextView txtSubSubTitle;
    public TextView txtDistanceFromLocation;
    public ImageView imgLocation;

    /**
     * Position of the item; when null, the distance row is hidden.
     */
    public GeoPoint location;
    public String   title;
    public String   subtitle;
    public String   subsubtitle;

    /**
     * Bumped by each reset(). A lookup compares the value it read at start with the current one
     * and drops its result when they differ.
     */
    private volatile int requestGeneration;

    public SlideUpMultipleTitleHeaderView(Context context)
    {
        super(context);
    }

    public SlideUpMultipleTitleHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SlideUpMultipleTitleHeaderView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inject()
    {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * Shows any data set before the views were bound; skipped in edit mode.
     */
    public void init()
    {
        if (!isInEditMode())
        {
            display();
        }
    }

    /**
     * Writes nothing while title is null, so a setter that leaves title null keeps the previous
     * item's text on screen. The distance runs from the current location to location and is
     * formatted into the localized "at" string.
     */
    public void display()
    {
        if (txtTitle != null && title != null)
        {
            txtTitle.setText(title);
            txtSubTitle.setText(subtitle);
            txtSubSubTitle.setText(subsubtitle);
            if (geoLocationManager.hasGeoLocation() && location != null)
            {
                imgLocation.setVisibility(VISIBLE);
                txtDistanceFromLocation.setVisibility(VISIBLE);
                double distance = geoLocationManager.getCurrentLocationAsGeoPoint().distanceTo(location);
                txtDistanceFromLocation.setText(appContext.getString(R.string.common_at, Distances.format(distance)));
            }
            else
            {
                imgLocation.setVisibility(GONE);
                txtDistanceFromLocation.setVisibility(GONE);
            }
        }
    }

    public void setBikeParking(BikeParking value)
    {
        if (value != null)
        {
            reset();

            this.location = value.getPoint();
            // For a capacity of 12 the title is the capacity label, " : 12 " and the spaces label.
            // The third line shows the loading text until the lookup replaces it with the address
            // or the unknown-address text.
            this.title = appContext.getString(R.string.poi_capacity_title) + " : " + value.capacity + " " + appContext.getString(R.string.common_space_many);
            this.subtitle = value.isSheltered ? appContext.getString(R.string.common_sheltered) : appContext.getString(R.string.common_not_sheltered);
            this.subsubtitle = appContext.getString(R.string.common_loading);

            display();

            reverseGeocodeBikeParking(value);
        }
    }

    public void setGeoAddress(GeoAddress geoAddress)
    {
        if (geoAddress != null)
        {
            reset();

            this.location = geoAddress.toGeoPoint();
            // With no address and no lookup needed, title stays null and display() leaves the
            // views as they were.
            if (geoAddress.hasAddress())
            {
                splitAddressBetweenTitleAndSubTitle(geoAddress.getAddress());
            }
            else
            {
                if (geoAddress.needReverseGeocoding(appContext))
                {
                    title = appContext.getString(R.string.common_loading);
                    reverseGeocodeGeoAddress(geoAddress);
                }
            }

            display();
        }
    }

    public void setUserPlace(UserPlace userPlace)
    {
        if (userPlace != null)
        {
            reset();

            this.location = userPlace.getPoint();
            this.title = userPlace.title;

            if (userPlace.address != null)
            {
                // Only the first comma-separated part is kept, trimmed, so "A, B" gives "A"; with
                // no comma the whole address is used untrimmed.
                String[] addresses = userPlace.address.split(",");
                if (addresses.length > 1)
                {
                    subtitle = addresses[0].trim();
                }
                else
                {
                    subtitle = userPlace.address;
                }
            }
            else
            {
                subtitle = appContext.getString(R.string.common_unknownAddress);
            }

            display();
        }
    }

    /**
     * Unlike the other setters, this one accepts null, which leaves display() with nothing to
     * show.
     */
    public void setTitle(String title)
    {
        reset();
        this.title = title;
        display();
    }

    public void setPoi(Poi poi, List<PoiCategory> categories, List<PoiLabel> poiLabels)
    {
        if (poi != null)
        {
            reset();

            location = poi.getPoint();
            title = poi.title;
            subtitle = removePostalCodeAndCityFromAddress(poi.address);
            // An untitled POI falls back to the title of the first category.
            if (Strings.isNullOrEmpty(poi.title) && categories != null && !categories.isEmpty())
            {
                title = categories.get(0).getTitle(appContext);
            }

            display();
        }
    }

    public void setBikeStation(BikeStation station, BikeStationProvider provider)
    {
        if (station != null)
        {
            reset();

            location = station.getPoint();

            title = station.label;
            subtitle = appContext.getString(R.string.poi_bikeStation_title);
            // The subtitle becomes the bike-station label, then a space and the provider's name if
            // a provider is given, then " (bonus label)" for bonus stations.
            if (provider != null)
            {
                subtitle += " " + provider.bssName;
            }

            if (station.isBonus)
            {
                subtitle += " (" + appContext.getString(R.string.poi_bikeStation_bonus) + ")";
            }
            subsubtitle = station.address;

            display();
        }
    }

    /**
     * "A, B, C" gives title "A" and subtitle "B". The length test uses the untrimmed first part,
     * so when that part is over 30 characters the subtitle is empty. With no comma the whole
     * string becomes the title, untrimmed; null or empty input changes nothing.
     */
    public void splitAddressBetweenTitleAndSubTitle(String address)
    {
        if (!Strings.isNullOrEmpty(address))
        {
            String[] addresses = address.split(",");
            if (addresses.length > 1)
            {
                title = addresses[0].trim();
                // A long first part leaves no subtitle
                if (addresses[0].length() > 30)
                {
                    subtitle = "";
                }
                else
                {
                    subtitle = addresses[1].trim();
                }
            }
            else
            {
                title = address;
                subtitle = "";
            }

        }
    }

    /**
     * Keeps the part before the first comma, untrimmed, so "A, B" gives "A". Null, empty or
     * comma-free input comes back as is.
     */
    public String removePostalCodeAndCityFromAddress(String address)
    {
        if (!Strings.isNullOrEmpty(address))
        {
            String[] addresses = address.split(",");
            if (addresses.length > 1)
            {
                address = addresses[0];
            }
        }
        return address;
    }

    public void reverseGeocodeBikeParking(BikeParking value)
    {
        // Read when this method runs; a reset() after that makes both callbacks return without
        // touching the fields.
        final int generation = requestGeneration;
        reverseGeocodingClient.reverseGeocode(value.latitude, value.longitude, new NornetorCallback<ReverseGeocodingResult>()
        {
            @Override
            public void onSuccess(ReverseGeocodingResult geoAddress)
            {
                if (generation != requestGeneration)
                {
                    return;
                }
                subsubtitle = geoAddress.address;
                display();
            }

            @Override
            public void onFailure(ClientFailure failure)
            {
                if (generation != requestGeneration)
                {
                    return;
                }
                subsubtitle = appContext.getString(R.string.common_unknownAddress);
                display();
            }
        });
    }

    public void reverseGeocodeGeoAddress(final GeoAddress geoAddress)
    {
        final int generation = requestGeneration;
        reverseGeocodingClient.reverseGeocode(geoAddress.latitude, geoAddress.longitude, new NornetorCallback<ReverseGeocodingResult>()
        {
            @Override
            public void onSuccess(ReverseGeocodingResult newGeoAddress)
            {
                // The looked-up address is stored into the passed GeoAddress before the generation
                // check, so the caller's object is updated even when the result is dropped.
                String address = geoAddress.address = newGeoAddress.address;
                if (generation != requestGeneration)
                {
                    return;
                }
                splitAddressBetweenTitleAndSubTitle(address);

                display();
            }

            @Override
            public void onFailure(ClientFailure failure)
            {
                if (generation != requestGeneration)
                {
                    return;
                }
                // On failure the title becomes the unknown-address text; the subtitle is left as
                // it was.
                title = appContext.getString(R.string.common_unknownAddress);
                display();
            }
        });
    }

    /**
     * Clears the item data and ignores results of lookups started before. The views keep their
     * text until the next display() with a title.
     */
    public void reset()
    {
        requestGeneration++;
        location = null;
        title = null;
        subtitle = null;
        subsubtitle = null;
    }
}
