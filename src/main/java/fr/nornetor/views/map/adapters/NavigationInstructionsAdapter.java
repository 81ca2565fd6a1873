/*
 * Supplies pages to a ViewPager for step-by-step navigation: a departure page, one page per
 * instruction, and an arrival page. instantiateItem builds each page and adds it to the container,
 * and destroyItem removes it again. isViewFromObject treats the page view itself as its key.
 * getItemPosition(instruction) maps an instruction to its page index.
 */
package fr.nornetor.views.map.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.views.map.MapNavigationInstructionsPageView;
import fr.nornetor.views.map.MapNavigationInstructionsPageView_;

import java.util.List;

public class NavigationInstructionsAdapter extends PagerAdapter {

    public Context context;
    public Itinerary       itinerary;
    public List<ItineraryInstruction> instructions;

    public NavigationInstructionsAdapter(Context context, Itinerary itinerary, List<ItineraryInstruction>instructions) {
        this.context        = context;
        this.itinerary      = itinerary;
        this.instructions   = instructions;
    }
    
    // Retourne le nombre de vues
    @Override
    public int getCount() {
        // There are two more pages than instructions. For example, 3 instructions give pages 0 to
        // 4, with page 4 being the arrival.
        return instructions.size() + 2;
    }

    /**
     * This is an overload that takes an instruction, not PagerAdapter's getItemPosition(Object).
     * It matches with equals, so the first equal entry wins, and it returns POSITION_NONE for null
     * or for an instruction that is not in the list.
     */
    public int getItemPosition(ItineraryInstruction instruction) {
        if ( instruction == null ) {
            return POSITION_NONE;
        }

        for ( int i = 0; i < instructions.size(); i++ ) {
            if ( instruction.equals(instructions.get(i))) {
                // Car on decale de 1 pour enjamber la premiere carte.
                return i+1;
            }
        }

        return POSITION_NONE;
    }

    // Retourne true si l'élément correspond à la collection-clé
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page view is its own key, because instantiateItem returns the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        
        MapNavigationInstructionsPageView view = null;

        try {
            view = MapNavigationInstructionsPageView_.build(context);
            // Page 0 has nothing to its left, so its left arrow is hidden. The last page hides its
            // right arrow in the same way.
            if ( position == 0 ) {
                view.hideLeftArrow();

                view.setDeparture(ItineraryWaypoints.toGeoAddress(context, itinerary.getDeparture()));
            }
            else if ( position == getCount()-1 ) {
                view.hideRightArrow();

                view.setArrival(ItineraryWaypoints.toGeoAddress(context, itinerary.getArrival()));
            }
            else {
                // Middle pages are shifted by one for the departure page. For example, page 2
                // shows instructions.get(1).
                ItineraryInstruction instruction = instructions.get(position-1);
                view.setInstruction(instruction);
            }
            
            collection.addView(view, 0);
        }
        catch (Exception | Error error) {
            error.printStackTrace();
            view = null;
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {        
        // Removes the same view that instantiateItem returned as the key.
        container.removeView((View) object);
    }
}
