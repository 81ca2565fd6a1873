/*
 * Builds a marker for a ride set at its icon point, using the ride set id as its id.
 * getRideSetImageId takes a key from the icon path, downloads the icon once through Picasso as a
 * 30 dp circle, and caches the bitmap in the static bitmaps map under that key. It returns null
 * when the path does not match or the download fails.
 */
package fr.nornetor.views.map.mapbox.layers;

import android.content.Context;
import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.squareup.picasso.Picasso;

import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.views.common.transformations.CircleTransform;
import fr.nornetor.views.map.utils.MapUtils;
import fr.macs.tourism.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MapboxRideSetMarker extends MapboxBaseMarker {

    public static HashMap<String, Bitmap> bitmaps = new HashMap<>();

    public MapboxRideSetMarker(Context context, Picasso picasso, RideSet rideSet)
    {

        super(String.valueOf(rideSet.id));
        String imageId = MapboxRideSetMarker.getRideSetImageId(context, picasso, rideSet);
        this.withImageId(imageId);
        this.withCoords(new LatLng(rideSet.geoPointIcon.getLatitude(), rideSet.geoPointIcon.getLongitude()));
    }

    /*------------------------------------------------------*/
    /* Public Methods                                       */
    /*------------------------------------------------------*/

    public static String getRideSetImageId(Context context, Picasso picasso, RideSet rideSet)
    {
        // Captures the file stem after /media/ride_icons/, e.g. "/media/ride_icons/rideset_12.png"
        // gives "rideset_12"; only jpg, jpeg and png icons match.
        Pattern pattern = Pattern.compile("/media/ride_icons/(rideset_.+)\\.(jpg|jpeg|png)");
        Matcher matcher = pattern.matcher(rideSet.icon);

        if (matcher.find())
        {
            String imageId = matcher.group(1);

            try
            {
                // Ride sets that share an icon file share the key, so the download happens only
                // once for them.
                if (!bitmaps.containsKey(imageId))
                {
                    // 30 dp converted to pixels, used for both width and height.
                    int iconSize = MapUtils.dip2px(context, 30f);
                    // The icon path is relative and is appended to the photo server base URL.
                    String imageUrl = context.getString(R.string.url_server_photos) + rideSet.icon;

                    Bitmap bitmap = picasso.load(imageUrl)
                                        .resize(iconSize, iconSize)
                                        .transform(new CircleTransform())
                                        .get();

                    bitmaps.put(imageId, bitmap);
                }
                return imageId;
            }
            catch (Exception e)
            {
                // On failure nothing is cached, so a later call tries the download again, and this
                // call returns null.
                ExceptionsHandler.handle(e);
            }
        }

        return null;
    }

}
