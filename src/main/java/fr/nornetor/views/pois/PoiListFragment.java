/*
 * Fragment whose title is either an assigned value or a fallback string resource. It receives a
 * POI repository and a geolocation manager by injection.
 */
package fr.nornetor.views.pois;

import fr.nornetor.App;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class PoiListFragment extends BaseFragment implements Titlable {

    protected String title;

    @Inject
    protected PoiRepository poiRepository;

    @Inject
    protected GeoLocationManager geoLocationManager;

    @Override
    public String getTitle() {
        // A null title and an empty title both fall back to the "search near" string resource.
        if (!Strings.isNullOrEmpty(title))
            return title;
        else
            return appContext.getString(R.string.poi_bikeStation_search_near);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }
}
