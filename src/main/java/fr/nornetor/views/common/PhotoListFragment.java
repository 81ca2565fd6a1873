/*
 * Fragment that takes its title from the poi_photo_title string and receives a GeoLocationManager
 * through the app's direct injector.
 */
package fr.nornetor.views.common;

import fr.nornetor.App;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.injects.base.BaseFragment;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class PhotoListFragment extends BaseFragment implements Titlable {

    @Inject
    public GeoLocationManager geoLocationManager;

    @Override
    public String getTitle() {
        return appContext.getString(R.string.poi_photo_title);
    }

    @Override
    public void inject() {
        ((App)appContext).getDirectInjector().inject(this);
    }
}
