/*
 * Supplies the three pages of the favourites pager: places at position 0, bike stations at 1 and
 * itineraries at every later position. Each page view is built fresh when the pager asks for it,
 * added to the container, and removed again when the pager destroys it. Page titles come from
 * string resources following the same position mapping.
 */
package fr.nornetor.views.favorites.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import fr.nornetor.views.favorites.FavoriteBikeStationsPageView_;
import fr.nornetor.views.favorites.FavoriteItinerariesPageView_;
import fr.nornetor.views.favorites.FavoritePlacesPageView_;
import fr.macs.tourism.R;

public class FavoritesPageAdapter extends PagerAdapter {
    public Context context;

    public FavoritesPageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Remains null if building or adding the page throws, and that null is returned to the
        // pager.
        View view = null;
        try {
            if (position == 0) {
                view = FavoritePlacesPageView_.build(context);
            }
            else if (position == 1) {
                view = FavoriteBikeStationsPageView_.build(context);
            }
            else {
                view = FavoriteItinerariesPageView_.build(context);
            }
            // The pager needs the page attached to the container before it is returned.
            container.addView(view);
        }
        catch (Exception e) {
            // Failures are only printed, so the pager gets no page for that position.
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Removes the same view instantiateItem returned, which is why the object can be cast to
        // View.
        View view = (View) object;
        ((ViewPager) container).removeView(view);
    }

    @Override
    public int getCount() {
        // Fixed at three pages, matching the three branches of instantiateItem and getPageTitle.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same order as the pages: places, bike stations, itineraries.
        if (position == 0) {
            return context.getString(R.string.poi_userPlace_favorite_title);
        }
        else if (position == 1) {
            return context.getString(R.string.poi_bikeStation_favorite_title);
        }
        else {
            return context.getString(R.string.itinerary_favorite_title);
        }
    }
}
