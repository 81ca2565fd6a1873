/*
 * Builds a marker for a saved user place whose image id is the resource name of a home, work or
 * other drawable chosen by the place type.
 */
package fr.nornetor.views.map.mapbox.layers;

import android.content.Context;

import com.mapbox.mapboxsdk.geometry.LatLng;

import fr.nornetor.core.userplaces.UserPlace;
import fr.macs.tourism.R;

public class MapboxUserPlaceMarker extends MapboxBaseMarker {

    public MapboxUserPlaceMarker(Context context, UserPlace userPlace)
    {
        super(String.valueOf(userPlace.id));
        // Unlike the other markers, no bitmap is drawn or cached here; only the resource name is
        // returned.
        String imageId = MapboxUserPlaceMarker.getUserPlaceImageId(context, userPlace);
        this.withImageId(imageId);
        this.withCoords(new LatLng(userPlace.latitude, userPlace.longitude));
    }

    /*------------------------------------------------------*/
    /* Public Methods                                       */
    /*------------------------------------------------------*/

    static public String getUserPlaceImageId(Context context, UserPlace userPlace)
    {
        switch (userPlace.type)
        {
            case HOME:
                return context.getResources().getResourceName(R.drawable.ic_marker_user_place_home);
            case WORK:
                return context.getResources().getResourceName(R.drawable.ic_marker_user_place_work);
            case OTHER:
                return context.getResources().getResourceName(R.drawable.ic_marker_user_place_other);
            default:
                // A type outside the three handled cases gives a null image id.
                return null;
        }
    }

}
