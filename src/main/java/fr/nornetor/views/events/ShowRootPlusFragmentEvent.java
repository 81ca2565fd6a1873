package fr.nornetor.views.events;

import androidx.fragment.app.Fragment;

/**
 * Asks the main activity to go back to the root fragment and show this fragment above it.
 */
public class ShowRootPlusFragmentEvent {

    public Fragment fragment;

    public ShowRootPlusFragmentEvent(Fragment fragment) {
        this.fragment = fragment;
    }
}
