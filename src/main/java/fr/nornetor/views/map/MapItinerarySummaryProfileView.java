/*
 * Renders one itinerary profile card: a label taken from the itinerary type, an icon shown only
 * for electric-adapted itineraries, and a background and colors chosen by the selection and
 * electric flags. setProfile stores a non-null item and redraws. init draws once the view is
 * bound, outside edit mode. onActionClicked posts OnItinerarySelectedEvent with the card's
 * itinerary on the bus.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import fr.nornetor.App;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.events.OnItinerarySelectedEvent;
import fr.macs.tourism.R;

public class MapItinerarySummaryProfileView extends BaseFrameLayout {

    /*
	 * Fields
	 */

    public ViewGroup layProfile;
    public ImageView imgProfile;
    public TextView txtProfile;
    /**
     * Null until setProfile receives a non-null item. display draws nothing while it is null.
     */
    public MapItinerarySummaryProfileListView.ProfileItem profile;


    /*
	 * Constructors
	 */

    public MapItinerarySummaryProfileView(Context context) {
        super(context);
    }

    public MapItinerarySummaryProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapItinerarySummaryProfileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /*
     * DEPENDENCY INJECTION
     */

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /*
	 * AWARE PART
	 */

    public void init() {
        if (!isInEditMode()) {
            display();
        }
    }

    /*
     * DISPLAY
     */

    public void display() {
        // Nothing is drawn until both the label view and a profile exist.
        if (this.txtProfile != null && profile != null) {
            // Profile type
            switch (profile.itinerary.type) {
                case "RECOMMENDED":
                    this.txtProfile.setText(R.string.gv_itinerary_type_recommended);
                    break;
                case "FASTER":
                case "DIRECT":
                    this.txtProfile.setText(R.string.gv_itinerary_type_direct);
                    break;
                case "RIDE":
                    this.txtProfile.setText(R.string.gv_itinerary_type_ride);
                    break;
                case "SAFER":
                    this.txtProfile.setText(R.string.gv_itinerary_type_safer);
                    break;
            }
            // Adapted to electric bike
            this.imgProfile.setVisibility(profile.isElectricAdapted ? View.VISIBLE : View.GONE);
            // Selected
            if (profile.isSelected) {
                // For selected cards the text is white either way. An electric card gets a white
                // icon tint and the electric selected background; any other card gets a blue tint
                // and the plain selected background. For example, selected and electric-adapted
                // gives a white tint, the electric background and white text.
                this.imgProfile.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(appContext, profile.isElectricAdapted ? R.color.common_white : R.color.nornetor_electric_blue)));
                if (profile.isElectricAdapted) {
                    this.layProfile.setBackgroundResource(R.drawable.bg_summary_itinerary_selector_electric_selected);
                    this.txtProfile.setTextColor(ContextCompat.getColor(appContext, R.color.common_white));
                } else {
                    this.layProfile.setBackgroundResource(R.drawable.bg_summary_itinerary_selector_selected);
                    this.txtProfile.setTextColor(ContextCompat.getColor(appContext, R.color.common_white));
                }
            } else {
                // Unselected cards keep the icon's previous tint. Their text is electric blue when
                // electric-adapted, primary otherwise.
                this.layProfile.setBackgroundResource(R.drawable.bg_summary_itinerary_selector_unselected);
                this.txtProfile.setTextColor(ContextCompat.getColor(appContext, profile.isElectricAdapted ? R.color.nornetor_electric_blue : R.color.nornetor_primary));
            }
        }
    }

    /*
	 * ACTION PART
	 */

    public void onActionClicked() {
        // Reads profile.itinerary, so setProfile must have stored an item before a click.
        bus.post(new OnItinerarySelectedEvent(profile.itinerary));
    }

    public void setProfile(MapItinerarySummaryProfileListView.ProfileItem profile) {
        // A null item is ignored and the previous profile stays displayed.
        if (profile != null) {
            this.profile = profile;
            display();
        }
    }
}
