/*
 * Shows a horizontal strip of itinerary profile cards, one per itinerary, with the selected card
 * scrolled to the leading edge. addProfiles rebuilds the profiles list, marks the selected
 * itinerary by reference and records electric suitability from ItineraryUtils, then calls display.
 * display hides the view when the list is empty; otherwise it sets up the RecyclerView and
 * attaches a new adapter. Until lstProfiles is bound, display does nothing. reset drops the list
 * and detaches the adapter.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.nornetor.App;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.common.recyclerview.NoDividerRecyclerViewItemDecoration;
import fr.nornetor.views.map.adapters.MapItinerarySummaryProfileCardViewRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

public class MapItinerarySummaryProfileListView extends BaseFrameLayout {

    /*
	 * Field
	 */

    public RecyclerView lstProfiles;

    /**
     * Created on the first display that has data. A non-null value also marks that the item
     * decoration and layout manager are already installed.
     */
    public LinearLayoutManager horizontalLayoutManager;

    public List<ProfileItem> profiles = new ArrayList<>();

    /**
     * Index in profiles of the selected itinerary, or 0 when nothing matched.
     */
    public int positionOfSelectedItinerary;

    /*
	 * Constructors
	 */

    public MapItinerarySummaryProfileListView(Context context) {
        super(context);
    }

    public MapItinerarySummaryProfileListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapItinerarySummaryProfileListView(Context context, AttributeSet attrs, int defStyle) {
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
        // Skipped in the layout editor's edit mode.
        if (!isInEditMode()) {
            display();
        }
    }

    /*
     * DISPLAY
     */

    public void display() {
        // Before the layout is bound, lstProfiles is null and the call is ignored. Profiles added
        // earlier still show when init later calls display.
        if (lstProfiles != null) {
            if (profiles != null && !profiles.isEmpty()) {
                this.setVisibility(View.VISIBLE);
                lstProfiles.removeAllViews();

                // Initialize profile items
                if (horizontalLayoutManager == null) {
                    // Add item decoration without divider
                    lstProfiles.addItemDecoration(new NoDividerRecyclerViewItemDecoration(uiContext, LinearLayoutManager.HORIZONTAL));
                    // Add Linear layout manager
                    this.horizontalLayoutManager = new LinearLayoutManager(uiContext, RecyclerView.HORIZONTAL, false);
                    lstProfiles.setLayoutManager(horizontalLayoutManager);
                }

                // bind data to profile items
                final MapItinerarySummaryProfileCardViewRecycleAdapter dataAdapter = new MapItinerarySummaryProfileCardViewRecycleAdapter(uiContext, profiles);
                lstProfiles.setAdapter(dataAdapter);
                horizontalLayoutManager.scrollToPositionWithOffset(positionOfSelectedItinerary, 0);
            } else {
                this.setVisibility(View.GONE);
            }
        }
    }

    /*
     * DISPLAY
     */

    public void addProfiles(List<Itinerary> itineraries, Itinerary selectedItinerary) {
        // Old items are cleared first. A call with null itineraries or a null selection therefore
        // leaves the list empty, and display hides the view.
        profiles.clear();
        positionOfSelectedItinerary = 0;
        if (itineraries != null && selectedItinerary != null) {
            int index = 0;
            for (Itinerary itinerary : itineraries) {
                ProfileItem profileItem = new ProfileItem();
                profileItem.itinerary = itinerary;
                // Selection is by reference, not equals, so an equal but distinct Itinerary is not
                // marked. For itineraries [a, b, c] with b selected, three items are built, only
                // the second is selected, and the position becomes 1.
                profileItem.isSelected = itinerary == selectedItinerary;
                profileItem.isElectricAdapted = ItineraryUtils.isElectricAdapted(itinerary);
                if (profileItem.isSelected) {
                    positionOfSelectedItinerary = index;
                }
                profiles.add(profileItem);
                index += 1;
            }
        }
        display();
    }

    /*
     * RESET
     */

    public void reset() {
        // A new list replaces the old one. The view's visibility and positionOfSelectedItinerary
        // are left unchanged.
        profiles = new ArrayList<>();
        if (lstProfiles != null) {
            lstProfiles.removeAllViews();
            lstProfiles.setAdapter(null);
        }
    }

    /*
     * Data class
     */

    public static class ProfileItem {
        /**
         * Card data: the itinerary plus two flags computed once in addProfiles.
         */
        public Itinerary itinerary;
        public boolean isSelected;
        public boolean isElectricAdapted;
    }
}
