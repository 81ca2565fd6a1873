/*
 * Known report kinds, each mapping to a marker drawable and a localized title. The kinds the app
 * offers come from a string array resource, parsed into a static list on the first call of
 * getAllowedReportTypes and reused afterwards; isAvailable tests membership in that list. lookup
 * turns a code string into a value, ignoring case.
 */
package fr.nornetor.core.reports;

import android.content.Context;

import androidx.annotation.Nullable;

import fr.nornetor.core.utils.ExceptionsHandler;
import fr.macs.tourism.R;

import java.util.ArrayList;

public enum ReportTypeCode {

    BIKE_FACILITY,
    BIKE_PARKING,
    CARTOGRAPHIC_ISSUE,
    RATE_CYCLABILITY,
    TO_DO_TO_SEE,
    DANGEROUS,
    ROADWORK,
    ROAD_BLOCKED,
    SUPPORT,
    POTHOLE,
    GCUM;

    /**
     * Cache filled lazily by getAllowedReportTypes; it is null until the first call, and after
     * that the resource is not read again.
     */
    public static ArrayList<ReportTypeCode> allowedReportTypes;

    @Nullable
    public static ReportTypeCode lookup(String name) {
        for (ReportTypeCode type : ReportTypeCode.values()) {
            if (type.name().equalsIgnoreCase(name))
                return type;
        }
        ExceptionsHandler.handle(new RuntimeException("ReportTypeCode not found : "+name));
        return null;
    }

    public boolean isAvailable(Context context) {
        return getAllowedReportTypes(context).contains(this);
    }

    /**
     * Each resource entry must match a constant name exactly, since valueOf is case-sensitive and
     * throws on an unknown name; duplicate entries are added twice. The Context of the first call
     * decides the list for the rest of the process.
     */
    public static ArrayList<ReportTypeCode> getAllowedReportTypes(Context context) {
        if (allowedReportTypes == null) {
            allowedReportTypes = new ArrayList<>();
            String[] allEntries = context.getResources().getStringArray(R.array.available_report_types);
            for (String entry : allEntries) {
                ReportTypeCode entryType = ReportTypeCode.valueOf( entry);
                if (entryType != null) {
                    allowedReportTypes.add(entryType);
                }
            }
        }
        return allowedReportTypes;
    }

    /**
     * SUPPORT and RATE_CYCLABILITY share the generic contribution icon, which is also the fallback
     * for any value without its own case.
     */
    public int getDrawable(Context context) {
        switch (this) {
            case BIKE_FACILITY:
                return R.drawable.ic_marker_report_bike_facilities;
            case BIKE_PARKING:
                return R.drawable.ic_marker_report_parking;
            case CARTOGRAPHIC_ISSUE:
                return R.drawable.ic_marker_report_map_error;
            case TO_DO_TO_SEE:
                return R.drawable.ic_marker_report_add_place;
            case DANGEROUS:
                return R.drawable.ic_marker_report_dangerous;
            case ROADWORK:
                return R.drawable.ic_marker_report_roadwork;
            case ROAD_BLOCKED:
                return R.drawable.ic_marker_report_blocked_road;
            case POTHOLE:
                return R.drawable.ic_marker_report_deformed_road;
            case GCUM:
                return R.drawable.ic_gcum;
            case SUPPORT:
            case RATE_CYCLABILITY:
            default:
                return R.drawable.ic_contribution;
        }
    }

    /**
     * Gets the singular form of each plural resource by passing 1 both as the quantity and as the
     * format argument. SUPPORT, RATE_CYCLABILITY and GCUM have no case here, so they are reported
     * as unknown and yield an empty string.
     */
    public String getTitle(Context context) {
        switch (this) {
            case POTHOLE:
                return context.getResources().getQuantityString(R.plurals.report_types_pothole_android, 1, 1);
            case TO_DO_TO_SEE:
                return context.getResources().getQuantityString(R.plurals.report_types_toDoToSee_android, 1, 1);
            case BIKE_PARKING:
                return context.getResources().getQuantityString(R.plurals.report_types_bikeParking_android, 1, 1);
            case BIKE_FACILITY:
                return context.getResources().getQuantityString(R.plurals.report_types_bikeFacility_android, 1, 1);
            case ROAD_BLOCKED:
                return context.getResources().getQuantityString(R.plurals.report_types_roadBlocked_android, 1, 1);
            case CARTOGRAPHIC_ISSUE:
                return context.getResources().getQuantityString(R.plurals.report_types_cartographicIssue_android, 1, 1);
            case ROADWORK:
                return context.getResources().getQuantityString(R.plurals.report_types_roadwork_android, 1, 1);
            case DANGEROUS:
                return context.getResources().getQuantityString(R.plurals.report_types_dangerous_android, 1, 1);
            default:
                ExceptionsHandler.handle(new RuntimeException("Unknown ReportType : "+name()));
                return "";
        }
    }

}
