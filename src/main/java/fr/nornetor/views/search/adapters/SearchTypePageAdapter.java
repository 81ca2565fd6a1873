/*
 * Feeds a ViewPager two search pages: an address search page at position 0 and a bike station page
 * at position 1. Both are built from the shared view model and report to the same search listener.
 * The two selection flags given to the constructor reach only the address page. Each page is added
 * to the pager container when created, tagged by position and removed when destroyed. The page
 * view doubles as the key object the pager uses to match pages.
 */
package fr.nornetor.views.search.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.nornetor.views.search.SearchAddressPageView;
import fr.nornetor.views.search.SearchAddressPageView_;
import fr.nornetor.views.search.SearchBikeStationPageView;
import fr.nornetor.views.search.SearchBikeStationPageView_;
import fr.nornetor.views.search.SearchFragmentViewModel;
import fr.nornetor.views.search.SearchListener;
import fr.macs.tourism.R;

/**
 * SearchTypePageAdapter is an adapter which displays the search pages,
 * i.e the address page and the bike station page.
 */
public class SearchTypePageAdapter extends PagerAdapter {

    public Context context;

    public SearchListener listener;

    /**
     * Forwarded only to the address page; the bike station page never receives it.
     */
    public boolean allowSelectionOnMap;

    public boolean allowSelectionFlyover;

    public SearchFragmentViewModel viewModel;


    public SearchTypePageAdapter(Context context,
                                 SearchListener listener,
                                 SearchFragmentViewModel viewModel,
                                 boolean allowSelectionOnMap,
                                 boolean allowSelectionFlyover) {

        this.context = context;
        this.listener = listener;
        this.allowSelectionOnMap = allowSelectionOnMap;
        this.allowSelectionFlyover = allowSelectionFlyover;
        this.viewModel = viewModel;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        BaseConstraintLayout view = null;

        try {

            if (position == 0) {
                // Address page
                SearchAddressPageView searchAddressPageView = SearchAddressPageView_.build(context, this.viewModel);

                searchAddressPageView.setSearchListener(this.listener);
                // The address page gets its listener and both selection flags before it is marked
                // initable and handed to the pager.
                searchAddressPageView.allowSelectionOnMap(this.allowSelectionOnMap);
                searchAddressPageView.allowSelectionFlyover(this.allowSelectionFlyover);
                searchAddressPageView.setAsInitable();

                view = searchAddressPageView;

            } else if (position == 1) {
                // Bike station page
                SearchBikeStationPageView searchBikeStationPageView = SearchBikeStationPageView_.build(context, this.viewModel);
                searchBikeStationPageView.setSearchListener(this.listener);

                view = searchBikeStationPageView;
            }

            // Position 1 gets the tag "search-page-view-1". Any code that looks pages up by tag
            // must use the same prefix and position.
            view.setTag(getPageTag(position));
            collection.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void destroyItem(View collection, int position, Object view) {
        // The pager passes back the object instantiateItem returned, which is the page view
        // itself.
        View v = (View) view;
        ((ViewPager) collection).removeView(v);
    }

    public String getPageTag(int currentItem) {
        return "search-page-view-" + currentItem;
    }

    @Override
    public int getCount() {
        // Must stay in step with the positions instantiateItem and getPageIcon handle.
        return 2;
    }

    public int getPageIcon(int position) {
        // Position 0 shows the marker tab icon. Any other position, which here can only be 1,
        // shows the bike station icon.
        if (position == 0) {
            return R.drawable.ic_tab_marker;
        } else {
            return R.drawable.ic_tab_bike_station;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view as its own key.
        return view == object;
    }
}
