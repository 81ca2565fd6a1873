/*
 * Describes one recorded ride as a Room entity, built from a list of LocationEvent samples whose
 * first and last entries give the start and end. The constructor copies each sample's time, speed,
 * accuracy, point and optional accelerometer data into parallel lists and adds up the distance
 * between consecutive points. The other methods derive titles, an average speed, and the validity,
 * sync and cleaning states from these fields.
 */
package fr.nornetor.core.usertraces;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import fr.nornetor.core.common.DateTimeList;
import fr.nornetor.core.common.DoubleList;
import fr.nornetor.core.common.IntegerList;
import fr.nornetor.core.common.IntegerListOfList;
import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.geolocation.history.LocationEvent;
import fr.nornetor.core.utils.DateTimes;
import fr.nornetor.core.utils.Strings;
import fr.lcdm.kotlin.library.UserTraceValidator;

import java.util.List;

import org.joda.time.DateTime;

@Entity
public class UserTrace {
	public long id;

	public String sessionId;

	public String computedRouteId;


	public double averageSpeed;

	public DateTime created;

	public DateTime startDateTime;

	public DateTime endDateTime;

	public long duration;

	public String title;

	public long distance;

	public long verticalGain;

	public long verticalLoss;

	public long calories;

	public UserTraceRecordSource recordSource;

	public DateTimeList datetimes;

	public DoubleList speeds;

	public DoubleList accuracies;

	@Ignore
	public IntegerListOfList accelerometer;

	public DoubleList elevations;

	public GeoLineString geometry;

	public IntegerList pauseIndices;

	public String preview;

	@PrimaryKey(autoGenerate = true)
	public long localId;

	public UserTraceCleanStatus cleanStatus;

	public String appVersion;

	public String deviceInfo;

	public String phoneModel;

	public String osVersion;

	public String debugInfo;


	public UserTrace() {
	}

	@Ignore
	public UserTrace(final String sessionId, final List<LocationEvent> geoLocations, final UserTraceRecordSource recordSource) {
		// An empty list throws IndexOutOfBoundsException here, because the first and last samples
		// set the time span.
		this.startDateTime = geoLocations.get(0).created;
		this.endDateTime = geoLocations.get(geoLocations.size() - 1).created;
		this.sessionId = sessionId;
		// When start and end fall on the same day, the end shows only its time, such as ' -
		// 09h40'. Otherwise it repeats the day and month as well.
		this.title = this.startDateTime.toString("dd MMM HH'h'mm") + " - " + (DateTimes.isSameDay(this.startDateTime, this.endDateTime) ? this.endDateTime.toString("HH'h'mm") : this.endDateTime.toString("dd MMM HH'h'mm"));
		// Integer division truncates to whole seconds: samples 90,750 ms apart give 90.
		this.duration = (this.endDateTime.getMillis() - this.startDateTime.getMillis()) / 1000;

		this.datetimes = new DateTimeList();
		this.speeds = new DoubleList();
		this.accuracies = new DoubleList();
		this.accelerometer = new IntegerListOfList();
		this.pauseIndices = new IntegerList();
		this.geometry = new GeoLineString();

		this.recordSource = recordSource;

		boolean isFirstPoint = true;
		double distance = 0d;
		LocationEvent previousLocationEvent = null;
		for (final LocationEvent geoLocation : geoLocations) {
			this.datetimes.add(geoLocation.created);
			this.speeds.add(geoLocation.getSpeed());
			this.accuracies.add(geoLocation.accuracy);
			// Only samples that carry accelerometer data add an entry, so this list can be shorter
			// than the others.
			if (geoLocation.accelerometer != null) {
				this.accelerometer.add(geoLocation.accelerometer);
			}
			this.geometry.add(geoLocation.geoPoint());
			if (isFirstPoint) {
				isFirstPoint = false;
			}
			else {
				// The first point has no predecessor, so n points add n - 1 segments to the sum,
				// which is then truncated to a long.
				distance += geoLocation.geoPoint().distanceTo(previousLocationEvent.geoPoint());
			}
			previousLocationEvent = geoLocation;
		}
		this.distance = (long) distance;

		// Set to null rather than left empty when no sample had accelerometer data.
		if (this.accelerometer.isEmpty()) {
			this.accelerometer = null;
		}
	}

	public double averageSpeedWithoutPause() {
		if ((this.speeds == null) || (this.speeds.isEmpty())) {
			return 0d;
		}

		double result = 0d;
		double numberOfSpeeds = 0d;
		// Averages only speeds strictly between 5 and 70. For example, speeds 3, 10, 20 and 80
		// give (10 + 20) / 2 = 15. If no speed is in range, the result stays 0.
		for (final Double speed : this.speeds) {
			if (!((speed > 5d) && (speed < 70d))) { // Ignore speeds <= 5 or >= 70 (vehicule speed)
				continue;
			}
			result += speed;
			numberOfSpeeds++;
		}

		if (numberOfSpeeds > 0d) {
			result /= numberOfSpeeds;
		}

		return result;
	}

	public String getTitle() {
		// Rebuilt from the start and end times instead of returning the stored title, and uses an
		// unpadded day ('d' rather than 'dd').
		return this.startDateTime.toString("d MMM HH'h'mm") + " - " + (DateTimes.isSameDay(this.startDateTime, this.endDateTime) ? this.endDateTime.toString("HH'h'mm") : this.endDateTime.toString("d MMM HH'h'mm"));
	}

	public String toSimplifiedTitle() {
		return (this.title + " (" + ((this.geometry == null) ? "no geometry" : (this.geometry.size() + "pts")) + ", " + this.distance + "m, " + this.duration + "s, " + this.recordSource.getAbbreviation() + ")");
	}

	@Override
	public String toString() {
		// Route ids longer than four characters are shown as their first and last four, so
		// abcdefghij becomes abcd...ghij.
		return "UserTrace{"
				+ "title='" + this.title + '\''
				+ ", source='" + this.recordSource + '\''
				+ ", startDateTime=" + this.startDateTime.toString("dd/MM HH:mm:ss")
				+ ", endDateTime=" + this.endDateTime.toString("dd/MM HH:mm:ss")
				+ (Strings.isNullOrEmpty(this.computedRouteId) ? "" : (", routeId='" + ((this.computedRouteId.length() > 4) ? (this.computedRouteId.substring(0, 4) + "..." + this.computedRouteId.substring(this.computedRouteId.length() - 4)) : this.computedRouteId) + '\''))
				+ ", distance=" + this.distance
				+ ", duration=" + this.duration
				+ ", isSynced=" + this.isSynced()
				+ ", geometry=" + ((this.geometry == null) ? null : this.geometry.size())
				+ ", speeds=" + ((this.speeds == null) ? null : this.speeds.size())
				+ ", datetimes=" + ((this.datetimes == null) ? null : this.datetimes.size())
				+ '}';
	}

	public boolean isValid() {
		// A trace without geometry is checked with a point count of 0.
		final UserTraceValidator userTraceValidator = new UserTraceValidator(this.distance, this.duration, (this.geometry == null) ? 0 : this.geometry.size());
		return userTraceValidator.isValid();
	}

	public boolean isSynced() {
		// A non-null created time marks the trace as synced. The list constructor never sets it.
		return (this.created != null);
	}

	public boolean hasPreview() {
		return !Strings.isNullOrEmpty(this.preview);
	}

	public boolean isCleaned() {
		// A null status counts as not cleaned, and so does NO_CLEAN.
		return (this.cleanStatus != null && this.cleanStatus != UserTraceCleanStatus.NO_CLEAN);
	}
}
