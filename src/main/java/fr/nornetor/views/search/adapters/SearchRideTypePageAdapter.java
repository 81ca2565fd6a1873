/*
 * Feeds a ViewPager a single ride search page, built from the shared view model and wired to the
 * search listener. The page is added to the pager container when created and tagged
 * "search-page-view-" plus its position, so it can be found by tag. It is removed again when
 * destroyed. The page view itself is the key object the pager matches pages by.
 */
package fr.nornetor.views.search.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import fr.nornetor.views.search.SearchListener;
import fr.nornetor.views.search.SearchRideFragmentViewModel;
import fr.nornetor.views.search.SearchRidePageView;
import fr.nornetor.views.search.SearchRidePageView_;
import fr.macs.tourism.R;

/**
 * SearchRideTypePageAdapter is an adapter which displays the ride search page.
 */
public class SearchRideTypePageAdapter extends PagerAdapter {

    public Context context;

    public SearchListener listener;

    public SearchRideFragmentViewModel viewModel;


    public SearchRideTypePageAdapter(Context context,
                                     SearchListener listener,
                                     SearchRideFragmentViewModel viewModel,
                                     boolean allowSelectionOnMap,
                                     boolean allowSelectionFlyover) {

        this.context = context;
        this.listener = listener;
        this.viewModel = viewModel;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        View view = null;

        try {

            // Only position 0 builds a page, which matches the count of 1.
            if (position == 0) {
                SearchRidePageView searchRidePageView = SearchRidePageView_.build(context, viewModel);
                searchRidePageView.setSearchListener(listener);

                view = searchRidePageView;
            }

            // Position 0 gets the tag "search-page-view-0".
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
        return 1;
    }

    public int getPageIcon(int position) {
        // Every position uses the ride tab icon.
        return R.drawable.ic_tab_ride;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view as its own key.
        return view == object;
    }
}
