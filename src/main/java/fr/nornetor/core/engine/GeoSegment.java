/*
 * Represents a straight segment between two GeoPoint references and answers geometric questions by
 * treating longitude as x and latitude as y in plain degree space. Point-to-segment distance
 * projects the point onto the segment, then measures spherical meters with GeoPoint. It also
 * derives a compass heading for the segment and offers a static test for whether two 2D segments
 * share a point. The endpoints are held by reference, so later changes to those points change the
 * segment.
 */
package fr.nornetor.core.engine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GeoSegment implements Serializable, Parcelable {
    public GeoPoint start;
    public GeoPoint end;

    public GeoSegment(GeoPoint start, GeoPoint end) {
        this.start = start;
        this.end = end;
    }

    public GeoPoint getStart() {
        return start;
    }

    public GeoPoint getEnd() {
        return end;
    }

    public double distanceTo(GeoPoint geoPoint) {
        return geoPoint.distanceTo(project(geoPoint));
    }

    public GeoPoint project(GeoPoint geoPoint) {
        // y = y0 + u (y1 - y0)
        // x = x0 + u (x1 - x0)
        double dx = end.getLongitude() - start.getLongitude();
        double dy = end.getLatitude() - start.getLatitude();
        double d = dx * dx + dy * dy;

        // A zero-length segment returns the start instance itself, not a copy.
        if (d == 0)
            return start;

        // u is the position of the perpendicular foot along start to end. For example, with start
        // (lat 0, lon 0), end (0, 2) and point (1, 1): dx=2, dy=0, d=4 and u=2/4=0.5, which gives
        // (0, 1).
        double u = ((geoPoint.getLongitude() - start.getLongitude()) * dx + (geoPoint.getLatitude() - start.getLatitude()) * dy) / d;

        // Clamping u to [0,1] yields the nearest point on the segment rather than on its infinite
        // line.
        if (u > 1)
            u = 1d;
        if (u < 0)
            u = 0d;

        // The projected point always has altitude 0.
        return new GeoPoint(start.getLatitude() + u * dy, start.getLongitude() + u * dx);
    }

    public GeoPoint getCenter() {
        return new GeoPoint((start.getLatitude() + end.getLatitude()) / 2d, (start.getLongitude() + end.getLongitude()) / 2d);
    }

    /**
     * Returns the segment angle (vertical axis)
     */
    public double getVerticalAngle() {
        if (end.getLongitude() == start.getLongitude() && end.getLatitude() == start.getLatitude())
            return 0d;

        // a is the angle from north in degrees: the asin of the east-west leg, measured at end's
        // latitude, over the full length. min keeps the ratio at or below 1 for asin.
        double a = Math.asin(Math.min(1d, new GeoPoint(end.getLatitude(), start.getLongitude()).distanceTo(end) / start.distanceTo(end))) * 57.29577951308232;
        if (end.getLongitude() == start.getLongitude()) {
            // vertical line
            return end.getLatitude() > start.getLatitude() ? 0 : 180;
        } else if (end.getLatitude() == start.getLatitude()) {
            // horizontal line
            return end.getLongitude() > start.getLongitude() ? 90 : 270;
        }

        // Quadrant fix: a southward heading uses 180-a, and a westward one mirrors to 360-a. For
        // example, south-west with a=30 gives 150, then 210.
        if (start.getLatitude() > end.getLatitude())
            a = 180 - a;

        return start.getLongitude() > end.getLongitude() ? (360 - a) : a;
    }

    @Override
    public String toString() {
        return "GeoSegment{" +
                "start=" + start +
                ", end=" + end +
                '}';
    }

    /**************************************************************
     * PARCELABLE SUPPORT
     **************************************************************/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Endpoints are nested as Parcelables and read back in the same order with GeoPoint's
        // class loader.
        out.writeParcelable(start, flags);
        out.writeParcelable(end, flags);
    }

    public GeoSegment(Parcel in) {
        start = in.readParcelable(GeoPoint.class.getClassLoader());
        end = in.readParcelable(GeoPoint.class.getClassLoader());
    }

    public static final Parcelable.Creator<GeoSegment> CREATOR = new Parcelable.Creator<GeoSegment>() {
        public GeoSegment createFromParcel(Parcel in) {
            return new GeoSegment(in);
        }

        public GeoSegment[] newArray(int size) {
            return new GeoSegment[size];
        }
    };

    /**
     * Tests whether segments A-B and C-D share a point. CA_* is C-A, CB_* is D-A and CD_* is B-A,
     * all taken relative to A.
     */
    public static boolean linesIntersect(double AX, double AY, double BX, double BY, double CX, double CY, double DX, double DY) {
        double CA_ax = CX - AX;
        double CA_ay = CY - AY;
        double CB_ax = DX - AX;
        double CB_ay = DY - AY;
        double CD_ax = BX - AX;
        double CD_ay = BY - AY;

        // s0 and s1 are cross products whose signs tell on which side of line AB the points C and
        // D lie.
        double s0 = (CA_ax * CD_ay - CA_ay * CD_ax);
        double s1 = (CB_ax * CD_ay - CB_ay * CD_ax);

        // Both zero means C and D lie on line AB. Overlap is then checked along x, or along y when
        // AB is vertical, and a zero-length AB returns false.
        if ( s0 == 0 && s1 == 0 ) {
            // Collinear: compare positions along the non-degenerate axis
            if (CD_ax !=  0)
                return (CA_ax * CB_ax <= 0) ||
                        CD_ax * CA_ax >= 0 && ( CD_ax > 0 ? (CA_ax <= CD_ax || CB_ax <= CD_ax) : (CA_ax >= CD_ax || CB_ax >= CD_ax));
            if (CD_ay !=  0)
                return (CA_ay * CB_ay <= 0) ||
                        CD_ay * CA_ay >= 0 && ( CD_ay > 0 ? (CA_ay <= CD_ay || CB_ay <= CD_ay) : (CA_ay >= CD_ay || CB_ay >= CD_ay));
            return false;
        }

        // u gives A's side of line CD, and t = u - s0 + s1 equals the cross product of C-B and
        // D-B, which gives B's side. The segments meet when C and D straddle AB and A and B
        // straddle CD, with zero counting as touching.
        double u = CA_ax * CB_ay - CB_ax * CA_ay;

        double t = u - s0 + s1;

        return s0*s1 <= 0 && u*t <= 0;
    }
}
