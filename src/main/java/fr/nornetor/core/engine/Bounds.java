/*
 * Axis-aligned latitude/longitude box with cached midpoints. It is built from edges, points, a
 * radius or other boxes, and tests points, boxes and segments against itself. It can also be
 * widened and passed through an Android Parcel. Constructors, addBounds and expand recompute
 * midLongitude and midLatitude after changing edges. Assigning the public edge fields directly
 * leaves the midpoints as they were.
 */
package fr.nornetor.core.engine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class Bounds implements Serializable, Parcelable {

    public double west;    // minLon
    public double north;   // maxLat
    public double east;    // maxLon
    public double south;   // minLat
    
    /**
     * Cached from the edges; getCenter and the getters read these rather than recomputing.
     */
    public double midLongitude;
    public double midLatitude;

    /*******************************************************************/
    /**							Constructors						  */
    /*******************************************************************/ 
    public Bounds(double west, double east, double north, double south) {
        // The arguments come in the order west, east, north, south, which differs from the field
        // order. Every caller in this class passes min longitude, max longitude, max latitude, min
        // latitude.
        this.west = west;
        this.north = north;
        this.east = east;
        this.south = south;
        
        this.midLongitude = (west + east) / 2d;
        this.midLatitude = (north + south) / 2d;
    }
    
    public Bounds(Bounds bounds) {
        this(bounds.west, bounds.east, bounds.north, bounds.south);
    }

    /**
     * Instantiates a Bounds object from ArrayList of geopoint
     * @param geoPoints
     */
    public Bounds(List<GeoPoint> geoPoints) {
        // Starts from an inverted box so the first point sets every edge. An empty list keeps the
        // sentinels, whose midpoints come out as 0.
        this(Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE);
        for (GeoPoint geoPoint : geoPoints) {
            west = Math.min(west, geoPoint.getLongitude());
            east = Math.max(east, geoPoint.getLongitude());
            north = Math.max(north, geoPoint.getLatitude());
            south = Math.min(south, geoPoint.getLatitude());
        }
        
        midLongitude = (west + east) / 2d;
        midLatitude = (north + south) / 2d;
    }

    /**
     * The inverted box contains no point, and addBounds on it yields exactly the other box's
     * extent.
     */
    public Bounds() {
        this(Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE);
    }
    
    /*******************************************************************/
    /**							Public Methods						  */
    /*******************************************************************/ 
    public void addBounds(Bounds bounds) {
        // Grows the box to the union of both; the midpoints follow the new edges.
        west = Math.min(west, bounds.west);
        east = Math.max(east, bounds.east);
        north = Math.max(north, bounds.north);
        south = Math.min(south, bounds.south);

        this.midLongitude = (west + east) / 2d;
        this.midLatitude = (north + south) / 2d;
    }
    
    /**
     * Inclusive on all four edges, so a point on the border is contained.
     */
    public boolean contains(double longitude, double latitude) {
        return west <= longitude && longitude <= east && south <= latitude && latitude <= north;
    }
    
    public boolean contains(GeoPoint geoPoint) {
        return contains(geoPoint.getLongitude(), geoPoint.getLatitude());
    }
    
    /**
     * True only when the other box lies wholly inside; shared edges are allowed.
     */
    public boolean contains(Bounds bounds) {
        return (bounds.west >= this.west && bounds.east <= this.east &&
                bounds.south >= this.south && bounds.north <= this.north);
    }

    /**
     * Determines if these bounds contain a segment
     *
     * @param geoSegment
     * @return True if first or last point of segment is in bounds or intersect
     */
    public boolean contains(GeoSegment geoSegment) {
        // Either end point inside is enough; the intersection test then handles segments whose
        // ends both lie outside.
        if (contains(geoSegment.getStart())) { return true; }
        if (contains(geoSegment.getEnd())) { return true; }
        if (intersects(geoSegment)) { return true; }
        return false;
    }

    /**
     * Strict comparisons mean boxes that only share an edge do not intersect. The arguments follow
     * the four-value constructor order.
     */
    public boolean intersects(double minLon, double maxLon, double maxLat, double minLat) {
        return minLon < this.east && this.west < maxLon && 
                minLat < this.north && this.south < maxLat;
    }
    
    public boolean intersects(Bounds bounds) {
        return intersects(bounds.west, bounds.east, bounds.north, bounds.south);
    }

    public boolean intersects(GeoSegment geoSegment) {
        boolean intersect = false;

        // Checks the segment against the box's north-west to south-east diagonal, each point given
        // as latitude then longitude.
        intersect |= GeoSegment.linesIntersect(
                this.north,
                this.west,
                this.south,
                this.east,
                geoSegment.getStart().getLatitude(),
                geoSegment.getStart().getLongitude(),
                geoSegment.getEnd().getLatitude(),
                geoSegment.getEnd().getLongitude()
        );

        // Then checks the north-east to south-west diagonal; a hit on either diagonal makes the
        // result true.
        intersect |= GeoSegment.linesIntersect(
                this.north,
                this.east,
                this.south,
                this.west,
                geoSegment.getStart().getLatitude(),
                geoSegment.getStart().getLongitude(),
                geoSegment.getEnd().getLatitude(),
                geoSegment.getEnd().getLongitude()
        );

        return intersect;
    }

    /*******************************************************************/
    /**							Getters								  */
    /*******************************************************************/ 
    public double getWest() {
        return west;
    }

    public double getNorth() {
        return north;
    }

    public double getSouth() {
        return south;
    }

    public double getEast() {
        return east;
    }
    
    public double getMidLatitude() {
		return midLatitude;
	}

	public double getMidLongitude() {
		return midLongitude;
	}
	
    public GeoPoint getCenter(){
        return new GeoPoint(midLatitude, midLongitude);
    }

    @Override
    public String toString() {
        return new StringBuilder("Bounds{")
                    .append("N=").append(north)
                    .append(", ")
                    .append("W=").append(west)
                    .append(", ")
                    .append("S=").append(south)
                    .append(", ")
                    .append("E=").append(east)
                    .append("}")
                    .toString();
    }

    /**
     * Increases the size of the bounds so that it is broader than
     * the original one by the expand ratio (in % of bounds width/height)
     * @param expandRatio
     */
    public void expand(double expandRatio){
        // North 10, south 0 and ratio 0.1 give latDiff 10, so north becomes 11 and south -1.
        // Longitude widens the same way by its own span.
        double latDiff = Math.abs(north-south);
        double lonDiff = Math.abs(east-west);

        north = north+(expandRatio*latDiff);
        south = south-(expandRatio*latDiff);
        west  = west-(expandRatio*lonDiff);
        east  = east+(expandRatio*lonDiff);

        // An edge pushed past a pole or the antimeridian is held at that limit;
        // for example, north 92 becomes 90.
        if (north > 90) {
            north = 90;
        } else if(north < -90) {
            north = -90;
        }

        if (south > 90) {
            south = 90;
        } else if(south < -90) {
            south = -90;
        }

        if (west > 180) {
            west = 180;
        } else if(west < -180) {
            west = -180;
        }

        if (east > 180) {
            east = 180;
        } else if(east < -180) {
            east = -180;
        }

        this.midLongitude = (west + east) / 2d;
        this.midLatitude = (north + south) / 2d;
    }

    public static Bounds fromGeoPoint(GeoPoint geoPoint, int radius){

        // Earth radius in meters
        double r = 6378000;
        double lon = geoPoint.getLongitude();
        double lat = geoPoint.getLatitude();

        // Turns metres into degrees on a sphere of radius r. The longitude span is divided by
        // cos(lat) because meridians converge toward the poles. Radius 1000 at latitude 0 gives
        // about 0.00898 degrees in each direction; at latitude 60, dLon roughly doubles to about
        // 0.018.
        double dLon = Math.asin(radius / (r*Math.cos(lat*Math.PI/180))) * 180/Math.PI;

        double dLat = Math.asin(radius / r) *180/Math.PI;

        double maxLat = lat + dLat;
        double minLat = lat - dLat;
        double maxLon = lon + dLon;
        double minLon = lon - dLon;

        return new Bounds(minLon, maxLon, maxLat, minLat);
    }

    /* Parcelable */
    public static final Parcelable.Creator<Bounds> CREATOR = new Parcelable.Creator<Bounds>() {

        @Override
        public Bounds createFromParcel(Parcel parcel) {
            return new Bounds(parcel);
        }

        @Override
        public Bounds[] newArray(int size) {
            return new Bounds[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        // This write order must match the read order in the Parcel constructor.
        parcel.writeDouble(this.west);
        parcel.writeDouble(this.north);
        parcel.writeDouble(this.east);
        parcel.writeDouble(this.south);
        parcel.writeDouble(this.midLongitude);
        parcel.writeDouble(this.midLatitude);

    }

    // De-parcel object
    public Bounds(Parcel parcel) {

        // Reads in the order writeToParcel writes. The midpoints are restored as stored, not
        // recomputed.
        this.west =         parcel.readDouble();
        this.north =        parcel.readDouble();
        this.east =         parcel.readDouble();
        this.south =        parcel.readDouble();

        this.midLongitude = parcel.readDouble();
        this.midLatitude =  parcel.readDouble();
    }

    public double getArea() {

        // For a normal box both differences are negative, so the product is positive, in square
        // degrees: west 2, east 4, south 1, north 3 gives (-2)*(-2) = 4.
        return (this.west - this.east) * (this.south - this.north);

    }
}
