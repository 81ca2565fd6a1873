/*
 * Holds a saved place (title, address, coordinates and a HOME, WORK or OTHER type) as a DBFlow
 * model that is also Serializable, and converts it to and from GeoAddress. fromGeoAddress and
 * toGeoAddress map the home and work flags onto the type and back.
 */
package fr.nornetor.core.userplaces;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Strings;

import java.io.Serializable;

public class UserPlace extends BaseModel implements Serializable {

	public long id;

	public String title;

	public String address;

	public double latitude;

	public double longitude;

	public UserPlaceType type;

	public GeoPoint geoPoint;


	// == Public methods =========================================================================

	public String getTitle() {
		// Falls back to the address when Strings.isNullOrEmpty reports no title.
		if (!Strings.isNullOrEmpty(title)) {
			return title;
		}
		else {
			return address;
		}
	}

	public UserPlaceType getType() {
		return type;
	}

	public static UserPlace fromGeoAddress(final GeoAddress geoAddress) {
		final UserPlace userPlace = new UserPlace();
		userPlace.address = geoAddress.getAddress();
		userPlace.latitude = geoAddress.latitude;
		userPlace.longitude = geoAddress.longitude;
		// Home wins when both flags are set. The title isn't copied, so getTitle shows the
		// address.
		if (geoAddress.isHome) {
			userPlace.type = UserPlaceType.HOME;
		}
		else if (geoAddress.isWork) {
			userPlace.type = UserPlaceType.WORK;
		}
		else {
			userPlace.type = UserPlaceType.OTHER;
		}

		return userPlace;
	}

	public GeoAddress toGeoAddress() {
		final GeoAddress geoAddress = new GeoAddress(address, latitude, longitude);
		geoAddress.setTitle(title);
		geoAddress.setAddress(address);
		geoAddress.setIsHome(type == UserPlaceType.HOME);
		geoAddress.setIsWork(type == UserPlaceType.WORK);
		// Every place converted this way is marked as a favorite.
		geoAddress.setIsFavorite(true);

		return geoAddress;
	}

	@Override
	public String toString() {
		return "UserPlace{"
			+ "id=" + id
			+ ", type='" + title + '\''
			+ ", address='" + address + '\''
			+ ", type=" + type
			+ '}';
	}

	public GeoPoint getPoint() {
		// Built once from latitude and longitude and then cached, so later changes to the
		// coordinates don't show up here.
		if (geoPoint == null) {
			geoPoint = new GeoPoint(latitude, longitude);
		}

		return geoPoint;
	}
}
