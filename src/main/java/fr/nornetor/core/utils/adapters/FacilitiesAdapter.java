/*
 * Lists road types as facility rows, each showing an icon, a readable title and a description. The
 * constructor fills the list once from ItineraryInstructionRoadTypeUtils.values() and drops five
 * types. For each row, getView looks up the three shown values through that same utility and
 * through getExplanation.
 */
package fr.nornetor.core.utils.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nhaarman.listviewanimations.ArrayAdapter;

import fr.nornetor.core.itinerary.utils.ItineraryInstructionRoadTypeUtils;
import fr.macs.tourism.R;

public class FacilitiesAdapter extends ArrayAdapter<String> {

    /**
     * Kept for inflating rows and for building the readable titles.
     */
    public final Context context;

    public FacilitiesAdapter(final Context context) {
        super();
        this.context = context;
        // Item order follows values(). Excluded types never become items, so getView never passes
        // them to getExplanation.
        for(String roadType : ItineraryInstructionRoadTypeUtils.values()) {
            if(!roadType.equals("SECONDARY")
                    && !roadType.equals("TERTIARY")
                    && !roadType.equals("NONE")
                    && !roadType.equals("UNKNOWN")
                    && !roadType.equals("FOOTWAY"))
            {
                add(roadType);
            }
        }
    }
    /**
     * A recycled convertView is reused, so inflation only happens for new rows. All three child
     * views are set on every call, so content left over from a recycled row is always overwritten.
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        // Check if an existing view is being reused, otherwise inflate the view
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // With false, the list attaches the returned row itself, while parent still supplies
            // layout params for the row's root.
            view = inflater.inflate(R.layout.view_facility_item, parent, false);
        }

        String facility = getItem(position);

        ((ImageView) view.findViewById(R.id.imgIcon)).setImageResource(ItineraryInstructionRoadTypeUtils.getResourceDrawable(facility));
        ((TextView) view.findViewById(R.id.txtTitle)).setText(ItineraryInstructionRoadTypeUtils.toReadableString(context, facility));
        ((TextView) view.findViewById(R.id.txtExplanation)).setText(getExplanation(facility));

        return view;
    }


    /**
     * Maps a road type name to the id of its description string. Several names share one text: for
     * example, NONE, PRIMARY and SECONDARY all give the primary description. A name that is not
     * listed throws IllegalArgumentException. A new type from values() that passes the constructor
     * filter therefore needs a case here, or getView fails on that row.
     */
    public int getExplanation(String facility) {
        switch (facility) {
            case "CYCLEWAY":
                return R.string.bikeFacilities_roadType_cycleway_description;
            case "FERRY":
                return R.string.bikeFacilities_roadType_ferry_description;
            case "STEPS":
                return R.string.bikeFacilities_roadType_steps_description;
            case "PEDESTRIAN":
            case "FOOTWAY":
                return R.string.bikeFacilities_roadType_pedestrian_description;
            case "ZONE30":
                return R.string.bikeFacilities_roadType_zone30_description;
            case "GREENWAY":
                return R.string.bikeFacilities_roadType_greenway_description;
            case "OPPOSITE":
                return R.string.bikeFacilities_roadType_opposite_description;
            case "SHAREBUSWAY":
                return R.string.bikeFacilities_roadType_sharedBusWay_description;
            case "NONE":
            case "PRIMARY":
            case "SECONDARY":
                return R.string.bikeFacilities_roadType_primary_description;
            case "LIVINGSTREET":
                return R.string.bikeFacilities_roadType_livingStreet_description ;
            case "LANE":
                return R.string.bikeFacilities_roadType_lane_description;
            case "RESIDENTIAL":
                return R.string.bikeFacilities_roadType_residential_description;
            case "SERVICE":
            case "TERTIARY":
                return R.string.bikeFacilities_roadType_service_description;
            // A null facility fails earlier, since a switch on a null String throws
            // NullPointerException.
            default:
                throw new IllegalArgumentException("Some ItineraryInstructionRoadType is not readable (missing " + facility + ")");
        }
    }
}
