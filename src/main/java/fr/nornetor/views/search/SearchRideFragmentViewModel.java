package fr.nornetor.views.search;

import androidx.lifecycle.ViewModel;

/**
 * Kept with the activity: the ride search's source, tab and filter.
 */
public class SearchRideFragmentViewModel extends ViewModel {

    public SearchRideFragment.SearchSource searchRideSource;

    public SearchRideFragment.SearchType searchType;

    public RideSearchFilter searchFilter;
}
