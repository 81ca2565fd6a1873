/*
 * Builds a map marker for a bike station, using the station id as its id and the station
 * coordinates as its position. The static getBikeStationImageId picks a drawable from the
 * station's availability, draws it into a bitmap only once, and caches that bitmap in the shared
 * bitmaps map under the drawable's resource name. It returns that name as the marker's image id. A
 * station that is missing, out of date or seen while offline gets the not-up-to-date icon, a
 * closed station gets the closed icon, and any other station gets an icon from BikeStations, with
 * a "B" drawn on it for bonus stations.
 */
package fr.nornetor.views.map.mapbox.layers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.mapbox.mapboxsdk.geometry.LatLng;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.utils.BikeStations;
import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.views.map.utils.MapUtils;
import fr.macs.tourism.R;

import java.util.HashMap;

public class MapboxBikeStationMarker extends MapboxBaseMarker {


	/**
	 * Shared by every instance and keyed by resource name; nothing here removes entries.
	 */
	public static HashMap<String, Bitmap> bitmaps = new HashMap<>();
	public boolean isBonus;
	public Context context;


	/*------------------------------------------------------*/
	/* Constructors                                         */
	/*------------------------------------------------------*/

	public MapboxBikeStationMarker(Context context, BikeStation bikeStation)
	{

		super(String.valueOf(bikeStation.id));
		// Resolved through the static helper, so the image is cached before the marker's own
		// fields are set.
		String imageId = MapboxBikeStationMarker.getBikeStationImageId(context, BikeStationAvailability.fromStation(bikeStation), bikeStation.isBonus);
		this.withImageId(imageId);
		this.withCoords(new LatLng(bikeStation.latitude, bikeStation.longitude));
		this.context = context;
		this.isBonus = bikeStation.isBonus;
	}

	/*------------------------------------------------------*/
	/* Public Methods                                       */
	/*------------------------------------------------------*/

	public static String getBikeStationImageId(Context context, BikeStationAvailability availability, boolean isBonus)
	{
		try
		{
			// The null test comes first, so isUpToDate is never called on a missing availability.
			if (availability == null || !availability.isUpToDate() || !Internet.isAvailable(context))
			{
				String imageId = context.getResources().getResourceName(R.drawable.ic_marker_bike_station_not_up_to_date);

				// Drawing happens only on the first request for a resource; later calls just
				// return the name.
				if (!bitmaps.containsKey(imageId))
				{
					Bitmap bitmap = Bitmaps.getVectorBitmap(context, R.drawable.ic_marker_bike_station_not_up_to_date);
					bitmaps.put(imageId, bitmap);
				}
				return imageId;
			}
			else if (availability.status == BikeStation.Status.CLOSED)
			{
				String imageId = context.getResources().getResourceName(R.drawable.ic_marker_bike_station_closed);

				if (!bitmaps.containsKey(imageId))
				{
					Bitmap bitmap = Bitmaps.getVectorBitmap(context, R.drawable.ic_marker_bike_station_closed);
					bitmaps.put(imageId, bitmap);
				}
				return imageId;
			}
			else
			{
				// The drawable depends on both availability and the bonus flag.
				int imageResourceId = BikeStations.getImageResourceId(context, availability, isBonus);
				String imageId = context.getResources().getResourceName(imageResourceId);

				if (!bitmaps.containsKey(imageId))
				{
					Bitmap bitmap = Bitmaps.getVectorBitmap(context, imageResourceId);

					if (isBonus)
					{
						Paint p = new Paint();
						p.setStyle(Paint.Style.FILL);
						int color = ContextCompat.getColor(context, R.color.nornetor_gray);
						p.setColor(color);

						// The text size is a sixth of the bitmap width, treated as dp and
						// converted to px, so a bitmap 120 wide gives 20 dp before conversion.
						float textSize = (float)bitmap.getWidth() / 6;
						float textSizePx = MapUtils.dp2px(context, textSize);
						p.setTextSize(textSizePx);
						Canvas canvas = new Canvas(bitmap);
						// Placed near the center, shifted left and down by a third of the text
						// size, so the letter sits roughly centered.
						canvas.drawText("B", (float)bitmap.getWidth() / 2 - textSizePx / 3, ((float)bitmap.getHeight() / 2) + textSizePx / 3, p);
					}
					bitmaps.put(imageId, bitmap);
				}
				return imageId;
			}
		}
		catch (Exception e)
		{
			ExceptionsHandler.handle(e);
			// Any failure is reported and gives a null image id, and nothing is cached for it.
			return null;
		}
	}
}
