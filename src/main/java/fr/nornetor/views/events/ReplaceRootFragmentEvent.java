package fr.nornetor.views.events;

import androidx.fragment.app.Fragment;

/**
 * Asks the main activity to rebuild its stack as a new map root plus this fragment.
 */
public class ReplaceRootFragmentEvent {

    public Fragment fragment;

    public String fragmentName;

    public ReplaceRootFragmentEvent(Fragment fragment) {
        this.fragment = fragment;
        this.fragmentName = fragment.getClass().getName();
    }
}
