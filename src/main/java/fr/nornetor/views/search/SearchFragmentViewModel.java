package fr.nornetor.views.search;

import androidx.lifecycle.ViewModel;

/**
 * Kept with the activity: the screen the address search was opened from.
 */
public class SearchFragmentViewModel extends ViewModel {

    public SearchFragment.SearchSource searchSource;
}
