/*
 * Extends SearchRideFragment with the view and argument wiring that AndroidAnnotations expects.
 * During onCreate, init_ copies the bundle arguments into fields and registers this fragment with
 * its own OnViewChangedNotifier. onCreateView produces contentView_, and onViewCreated then fires
 * the notifier. That triggers onViewChanged, which looks up each widget, attaches click and text
 * listeners that call the superclass's handlers, and finally runs baseAfterView and init.
 * onDestroyView clears the view fields and sets viewDestroyed_, so that overrides which hop to the
 * main thread can skip UI work on a torn-down view.
 */
package fr.nornetor.views.search;

import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.views.common.ScrollableViewPager;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchRideFragment_
    extends SearchRideFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: it collects the listener registered while it is installed during
     * onCreate, and onViewCreated fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds the root view only between onCreateView and onDestroyView; outside that span
     * internalFindViewById returns null.
     */
    public View contentView_;
    /**
     * Starts true, so updateDisplay does nothing until onCreateView has produced a view.
     */
    public volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this fragment's notifier first makes the registration inside init_ land on
        // onViewChangedNotifier_. The previous notifier is put back afterwards, so the global one
        // is left as it was found.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Because init_ runs before super.onCreate, the argument fields and the options-menu flag
        // are already set when the superclass's onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        // The cast is unchecked here: a wrong view class for an id fails with ClassCastException
        // at the caller's cast, not on this line.
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass wins. frg_search_ride is inflated only when that is
        // null, and it is not attached to container because the framework adds the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_search_ride, container, false);
        }
        // Cleared here so that updateDisplay resumes work for the new view.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping every view reference lets the old hierarchy be collected while the fragment
        // lives on; the next onViewChanged fills them again.
        contentView_ = null;
        tlbSearchAddress = null;
        editAutocomplete = null;
        tabSearchTypes = null;
        vpgSearchTypes = null;
        imgCurrentLocation = null;
        imgToolbarSearchCancel = null;
        cpgRideThemes = null;
        txtRideLengthLabel = null;
        txtNearbyLabel = null;
        // Set after the fields are nulled, so updateDisplay tasks still queued skip the cleared
        // views.
        viewDestroyed_ = true;
    }

    public final void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier onCreate installed, which is onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Without this flag, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment as the HasViews, so every lookup in onViewChanged goes through
        // internalFindViewById on contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Example: builder().allowSelectionOnMap(true).build() returns a new SearchRideFragment_ whose
     * arguments hold that one flag.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks the id, so each listener block below checks
        // for null before wiring.
        tlbSearchAddress = ((Toolbar) hasViews.internalFindViewById(R.id.tlbSearchAddress));
        editAutocomplete = ((AutoCompleteTextView) hasViews.internalFindViewById(R.id.editAutocomplete));
        tabSearchTypes = ((TabLayout) hasViews.internalFindViewById(R.id.tabSearchTypes));
        vpgSearchTypes = ((ScrollableViewPager) hasViews.internalFindViewById(R.id.vpgSearchTypes));
        imgCurrentLocation = ((ImageView) hasViews.internalFindViewById(R.id.imgCurrentLocation));
        imgToolbarSearchCancel = ((ImageView) hasViews.internalFindViewById(R.id.imgToolbarSearchCancel));
        cpgRideThemes = ((ChipGroup) hasViews.internalFindViewById(R.id.cpgRideThemes));
        txtRideLengthLabel = ((TextView) hasViews.internalFindViewById(R.id.txtRideLengthLabel));
        txtNearbyLabel = ((TextView) hasViews.internalFindViewById(R.id.txtNearbyLabel));
        // These four views are needed only to carry click listeners, so they stay local instead of
        // becoming fields.
        View view_txtNearby = hasViews.internalFindViewById(R.id.txtNearby);
        View view_imgNearby = hasViews.internalFindViewById(R.id.imgNearby);
        View view_txtRideLength = hasViews.internalFindViewById(R.id.txtRideLength);
        View view_imgRideLength = hasViews.internalFindViewById(R.id.imgRideLength);
        // The nearby text, label and icon all call selectNearby, so a tap on any of the three
        // selects it. The three ride-length views share selectLength in the same way.
        if (view_txtNearby!= null) {
            view_txtNearby.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchRideFragment_.this.selectNearby();
                }

            }
            );
        }
        if (txtNearbyLabel!= null) {
            txtNearbyLabel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchRideFragment_.this.selectNearby();
                }

            }
            );
        }
        if (view_imgNearby!= null) {
            view_imgNearby.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchRideFragment_.this.selectNearby();
                }

            }
            );
        }
        if (imgCurrentLocation!= null) {
            imgCurrentLocation.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchRideFragment_.this.selectCurrentLocation();
                }

            }
            );
        }
        if (view_txtRideLength!= null) {
            view_txtRideLength.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchRideFragment_.this.selectLength();
                }

            }
            );
        }
        if (txtRideLengthLabel!= null) {
            txtRideLengthLabel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchRideFragment_.this.selectLength();
                }

            }
            );
        }
        if (view_imgRideLength!= null) {
            view_imgRideLength.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchRideFragment_.this.selectLength();
                }

            }
            );
        }
        if (imgToolbarSearchCancel!= null) {
            imgToolbarSearchCancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchRideFragment_.this.cancelAutocomplete();
                }

            }
            );
        }
        {
            // Looked up again as a final local so the anonymous TextWatcher can capture it and
            // hand the same widget to both callbacks.
            final TextView editAutocomplete = hasViews.internalFindViewById(R.id.editAutocomplete);
            if (editAutocomplete != null) {
                editAutocomplete.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Runs on every edit with the new text; afterTextChanged follows with only
                        // the widget.
                        SearchRideFragment_.this.onAutocompleteChange(editAutocomplete, s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        SearchRideFragment_.this.onAutocompleteAfterChange(editAutocomplete);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                }
                );
            }
        }
        // Runs once every field and listener is set, so baseAfterView and init can rely on the
        // widgets. Both run again for each new view.
        baseAfterView();
        init();
    }

    /**
     * Each key is copied only when present, so a missing key leaves the field's default. The
     * Boolean keys use getSerializable, matching the builder's putSerializable; a value of the
     * wrong type throws ClassCastException.
     */
    public final void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("allowCurrentLocationSelection")) {
                allowCurrentLocationSelection = (Boolean) args.getSerializable("allowCurrentLocationSelection");
            }
            if (args.containsKey("allowSelectionOnMap")) {
                allowSelectionOnMap = (Boolean) args.getSerializable("allowSelectionOnMap");
            }
            if (args.containsKey("allowSelectionFlyover")) {
                allowSelectionFlyover = (Boolean) args.getSerializable("allowSelectionFlyover");
            }
            if (args.containsKey("searchHint")) {
                searchHint = args.getString("searchHint");
            }
            if (args.containsKey("searchSource")) {
                // The enum value is read back with getSerializable and cast to
                // SearchRideFragment.SearchSource.
                searchSource = ((SearchRideFragment.SearchSource) args.getSerializable("searchSource"));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // menu_empty is inflated first, and then the superclass gets the same menu.
        menuInflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void showWaiter(final Dialogs.DialogCancelListener cancelListener) {
        // On the main thread the call runs at once; from any other thread it is posted through
        // UiThreadExecutor. Either way it is skipped when getLifecycleActivity returns null.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getLifecycleActivity()!= null) {
                super.showWaiter(cancelListener);
            }
        } else {
            // The 0L delay posts the Runnable to run as soon as the main thread reaches it.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getLifecycleActivity()!= null) {
                        // The qualified super call reaches SearchRideFragment's version from
                        // inside the Runnable instead of looping back into this override.
                        SearchRideFragment_.super.showWaiter(cancelListener);
                    }
                }

            }
            , 0L);
        }
    }

    @Override
    public void updateDisplay() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Unlike showWaiter, this guard checks the view rather than the activity, because
            // display updates touch the widgets that onDestroyView nulls.
            if (!viewDestroyed_) {
                super.updateDisplay();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // Checked again when the task runs, because the view may be destroyed between
                    // posting and running.
                    if (!viewDestroyed_) {
                        SearchRideFragment_.super.updateDisplay();
                    }
                }

            }
            , 0L);
        }
    }

    @Override
    public void displayAutocompleteCandelOrCurrentLocation() {
        // No lifecycle guard here: the superclass method runs even after the view is destroyed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.displayAutocompleteCandelOrCurrentLocation();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SearchRideFragment_.super.displayAutocompleteCandelOrCurrentLocation();
                }

            }
            , 0L);
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SearchRideFragment>
    {


        @Override
        public SearchRideFragment build() {
            // args is the bundle filled by the setter methods. It becomes the fragment's arguments
            // and is read back by injectFragmentArguments_ during onCreate.
            SearchRideFragment_ fragment_ = new SearchRideFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ allowCurrentLocationSelection(Boolean allowCurrentLocationSelection) {
            // A null value still creates the key, so injectFragmentArguments_ then assigns null to
            // the field.
            args.putSerializable("allowCurrentLocationSelection", allowCurrentLocationSelection);
            return this;
        }

        public FragmentBuilder_ allowSelectionOnMap(Boolean allowSelectionOnMap) {
            args.putSerializable("allowSelectionOnMap", allowSelectionOnMap);
            return this;
        }

        public FragmentBuilder_ allowSelectionFlyover(Boolean allowSelectionFlyover) {
            args.putSerializable("allowSelectionFlyover", allowSelectionFlyover);
            return this;
        }

    }

}
