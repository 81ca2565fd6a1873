/*
 * Wires the search fragment's views, click and text listeners, arguments and options menu through
 * the AndroidAnnotations view-notification API. onCreate registers this instance with its own
 * notifier and copies arguments into fields, onCreateView keeps the root in contentView_, and
 * onViewCreated fires the notifier so onViewChanged can look up views, attach listeners and then
 * run baseAfterView and init. onDestroyView clears the root and every view field. Two UI methods
 * are moved to the main thread when called elsewhere, and a nested builder packs arguments before
 * creating the fragment.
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

import com.google.android.material.tabs.TabLayout;

import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.views.common.ScrollableViewPager;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchFragment_ extends SearchFragment implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance's own notifier is swapped in so the registerOnViewChangedListener call
        // inside init_ attaches to it, and the previous notifier is restored afterwards. init_
        // runs before super.onCreate, so the argument fields are already filled when the parent's
        // onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so onViewChanged then leaves
        // view fields null and skips the listener setup guarded by null checks.
        return (contentView_ == null)?null:(T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may build its own root; only when it returns null is frg_search inflated,
        // with attachToRoot false because the fragment manager adds the view to the container
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_search, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references stops the fragment from holding the destroyed view hierarchy
        // while the fragment instance itself stays alive; they are set again on the next
        // onViewChanged.
        contentView_ = null;
        this.tlbSearchAddress = null;
        this.editAutocomplete = null;
        this.tabSearchTypes = null;
        this.vpgSearchTypes = null;
        this.imgCurrentLocation = null;
        this.imgToolbarSearchCancel = null;
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Without this flag the framework would not call onCreateOptionsMenu below.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, then triggers onViewChanged with this fragment as
        // the HasViews source for view lookups.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tlbSearchAddress = (Toolbar) hasViews.internalFindViewById(R.id.tlbSearchAddress);
        editAutocomplete = (AutoCompleteTextView) hasViews.internalFindViewById(R.id.editAutocomplete);
        tabSearchTypes = (TabLayout) hasViews.internalFindViewById(R.id.tabSearchTypes);
        vpgSearchTypes = (ScrollableViewPager) hasViews.internalFindViewById(R.id.vpgSearchTypes);
        imgCurrentLocation = (ImageView) hasViews.internalFindViewById(R.id.imgCurrentLocation);
        imgToolbarSearchCancel = (ImageView) hasViews.internalFindViewById(R.id.imgToolbarSearchCancel);
        if (imgCurrentLocation != null) {
            imgCurrentLocation.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View _view) {
                    selectCurrentLocation();
                }

            }
            );
        }
        if (imgToolbarSearchCancel != null) {
            imgToolbarSearchCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View _view) {
                    cancelAutocomplete();
                }

            }
            );
        }
        {
            // The same id is looked up again as a TextView; the local variable is captured by the
            // watcher so both callbacks pass the view itself.
            TextView view_editAutocomplete = hasViews.internalFindViewById(R.id.editAutocomplete);
            if (view_editAutocomplete!= null) {
                view_editAutocomplete.addTextChangedListener(new TextWatcher() {


                    // Fires after every edit, passing the view rather than the Editable.
                    public void afterTextChanged(Editable s) {
                        onAutocompleteAfterChange(view_editAutocomplete);
                    }

                    // Before-change events are ignored.
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Forwards the new text s together with the view.
                        onAutocompleteChange(view_editAutocomplete, s);
                    }

                }
                );
            }
        }
        // Runs only after every view field and listener above is set, so baseAfterView and init
        // can rely on them; baseAfterView always runs first.
        baseAfterView();
        init();
    }

    public final void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no bundle or no key the field keeps its default from SearchFragment; a key stored
        // with a null value sets the field to null, and a value of the wrong type fails the cast
        // with ClassCastException.
        if (args_!= null) {
            if (args_.containsKey("allowCurrentLocationSelection")) {
                allowCurrentLocationSelection = ((Boolean) args_.getSerializable("allowCurrentLocationSelection"));
            }
            if (args_.containsKey("allowSelectionOnMap")) {
                allowSelectionOnMap = ((Boolean) args_.getSerializable("allowSelectionOnMap"));
            }
            if (args_.containsKey("allowSelectionFlyover")) {
                allowSelectionFlyover = ((Boolean) args_.getSerializable("allowSelectionFlyover"));
            }
            if (args_.containsKey("searchHint")) {
                searchHint = args_.getString("searchHint");
            }
            if (args_.containsKey("searchSource")) {
                searchSource = ((SearchSource) args_.getSerializable("searchSource"));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // menu_empty is inflated before the parent adds its own items to the same menu.
        inflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public void showWaiter(final Dialogs.DialogCancelListener cancelListener) {
        // On the main thread the call runs at once; otherwise it is posted to the UI thread with
        // zero delay. Both paths skip it when no activity is attached at that moment.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getLifecycleActivity()!= null) {
                super.showWaiter(cancelListener);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    if (getLifecycleActivity()!= null) {
                        SearchFragment_.super.showWaiter(cancelListener);
                    }
                }

            }
            , 0L);
        }
    }

    @Override
    public void displayAutocompleteCandelOrCurrentLocation() {
        // Same thread routing as showWaiter, but without the attached-activity check.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.displayAutocompleteCandelOrCurrentLocation();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    SearchFragment_.super.displayAutocompleteCandelOrCurrentLocation();
                }

            }
            , 0L);
        }
    }

    /**
     * Collects arguments in the inherited args bundle; each setter returns this so calls can be
     * chained before build.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SearchFragment>
    {


        @Override
        public SearchFragment build() {
            // Always creates the SearchFragment_ subclass so the wiring above runs, though callers
            // see the parent type; the bundle is read back in injectFragmentArguments_.
            SearchFragment_ fragment_ = new SearchFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ allowCurrentLocationSelection(Boolean allowCurrentLocationSelection) {
            // Keys here must match those read in injectFragmentArguments_, otherwise the value is
            // silently ignored.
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

        public FragmentBuilder_ searchHint(String searchHint) {
            // Stored as a plain String and read back with getString rather than getSerializable.
            args.putString("searchHint", searchHint);
            return this;
        }

        public FragmentBuilder_ searchSource(SearchSource searchSource) {
            args.putSerializable("searchSource", searchSource);
            return this;
        }

    }

}
