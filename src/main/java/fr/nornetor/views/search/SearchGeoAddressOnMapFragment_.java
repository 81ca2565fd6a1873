/*
 * Adds view binding, argument injection, option-menu setup and thread handling on top of
 * SearchGeoAddressOnMapFragment's search-on-map logic. onCreate installs this fragment's own
 * notifier while init_ registers the listener and copies the fragment arguments into fields.
 * onCreateView keeps or inflates the root view, and onViewCreated fires the notifier so that
 * onViewChanged looks up the views, binds the click handlers, and then calls baseAfterView and
 * init. Most of the overrides that follow forward to the superclass, either on the main thread,
 * behind a viewDestroyed_ or activity check, or both; waitForGeoCodingAndValidateAgain runs on a
 * background executor instead. FragmentBuilder_ writes the argument bundle that
 * injectFragmentArguments_ later reads.
 */
package fr.nornetor.views.search;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.views.map.MapCenterToLocationView;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.macs.tourism.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchGeoAddressOnMapFragment_ extends SearchGeoAddressOnMapFragment implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered while it is the current notifier during onCreate, and
     * calls them back once the view exists.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned by onCreateView; internalFindViewById searches only inside it, so lookups
     * give null before the view is created and after onDestroyView.
     */
    public View contentView_;
    /**
     * Starts true, so guarded callbacks are dropped until onCreateView runs; volatile so a write
     * made on one thread is seen by reads on another.
     */
    public volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle bundle) {
        // Swapping in this fragment's notifier makes the registration in init_ land on it; the
        // previous notifier is restored after super.onCreate so later registrations go where they
        // went before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // Unchecked cast: the caller's expected type must match the real view class, or the error
        // appears at the assignment site.
        return view == null ? null : (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView;
        rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // The superclass may build its own view; only when it returns null is frg_search_on_map
        // inflated, with attachToRoot false because the fragment's container attaches the returned
        // view.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.frg_search_on_map, viewGroup, false);
        }
        viewDestroyed_ = false;
        return contentView_ = rootView;
    }

    @Override
    public void onDestroyView() {
        // View fields are cleared only after super.onDestroyView so the superclass teardown can
        // still use them; setting viewDestroyed_ last turns any callback posted later into a
        // no-op.
        super.onDestroyView();
        this.contentView_ = null;
        this.layMap = null;
        this.layResults = null;
        this.layNoResult = null;
        this.layBottom = null;
        this.lstResults = null;
        this.txtInternetNotAvailable = null;
        this.txtAddress = null;
        this.pgbLoader = null;
        this.edtTitle = null;
        this.btnValidate = null;
        this.imgMapMarker = null;
        this.viewCenterToLocation = null;
        viewDestroyed_ = true;
    }

    public final void init_(Bundle bundle) {
        // Must run while onCreate's notifier is current, otherwise onViewCreated would have no
        // listener to notify and no view field would be bound.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Without this the fragment's onCreateOptionsMenu is never called.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated, so onViewChanged sees the superclass's view setup
        // already done.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static fr.nornetor.views.search.SearchGeoAddressOnMapFragment_.FragmentBuilder_ builder() {
        return new fr.nornetor.views.search.SearchGeoAddressOnMapFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the layout lacks that id; listeners are attached only to
        // views that were found.
        layMap = hasViews.internalFindViewById(R.id.layMap);
        layResults = hasViews.internalFindViewById(R.id.layResults);
        layNoResult = hasViews.internalFindViewById(R.id.layNoResult);
        layBottom = hasViews.internalFindViewById(R.id.layBottom);
        lstResults = (ListView) hasViews.internalFindViewById(R.id.lstResults);
        txtInternetNotAvailable = (TextView) hasViews.internalFindViewById(R.id.txtInternetNotAvailable);
        txtAddress = (TextView) hasViews.internalFindViewById(R.id.txtAddress);
        pgbLoader = (ProgressBar) hasViews.internalFindViewById(R.id.pgbLoader);
        edtTitle = (EditText) hasViews.internalFindViewById(R.id.edtTitle);
        btnValidate = (ImageButton) hasViews.internalFindViewById(R.id.btnValidate);
        imgMapMarker = (ImageView) hasViews.internalFindViewById(R.id.imgMapMarker);
        viewCenterToLocation = (MapCenterToLocationView) hasViews.internalFindViewById(R.id.viewCenterToLocation);
        if (btnValidate != null) {
            btnValidate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    validate();
                }
            });
        }
        if (lstResults != null) {
            lstResults.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    onAutoCompleteAddressSelected(position);
                }
            });
        }
        // baseAfterView and then init run only after every view field has been assigned, so both
        // can rely on the bindings made above.
        baseAfterView();
        init();
    }

    public final void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A field whose key is absent, or every field when there are no arguments, keeps the value
        // it already had.
        if (args != null) {
            if (args.containsKey("geoAddress")) {
                geoAddress = ((GeoAddress) args.getSerializable("geoAddress"));
            }
            if (args.containsKey("title")) {
                title = args.getString("title");
            }
            if (args.containsKey("needTitle")) {
                needTitle = args.getBoolean("needTitle");
            }
            if (args.containsKey("displayBss")) {
                displayBss = args.getBoolean("displayBss");
            }
            if (args.containsKey("allowSelectCurrentLocation")) {
                allowSelectCurrentLocation = args.getBoolean("allowSelectCurrentLocation");
            }
            if (args.containsKey("distanceRadius")) {
                // Read back with getSerializable because the builder stores the Integer with
                // putSerializable; a null passed to the builder comes back as null.
                distanceRadius = ((Integer) args.getSerializable("distanceRadius"));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Items are inflated before super.onCreateOptionsMenu, so the superclass can adjust the
        // menu they create.
        inflater.inflate(R.menu.menu_search_geoaddress, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showWaiter(final Dialogs.DialogCancelListener onDialogCancelListener) {
        // This guard checks for an attached activity rather than viewDestroyed_, because the
        // waiter needs an activity, not the fragment's view.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (getLifecycleActivity() != null) {
                super.showWaiter(onDialogCancelListener);
            }
        } else {
            // Posted with zero delay; the activity is checked again inside the runnable because
            // the fragment may detach before it runs.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (getLifecycleActivity() != null) {
                        SearchGeoAddressOnMapFragment_.super.showWaiter(onDialogCancelListener);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setAddressText(final String txt) {
        // Same pattern as below: called on the main thread it runs at once, otherwise it is
        // posted, and viewDestroyed_ is read when the code actually runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.setAddressText(txt);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        SearchGeoAddressOnMapFragment_.super.setAddressText(txt);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void onFocusChanged(final boolean hasFocus) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.onFocusChanged(hasFocus);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        SearchGeoAddressOnMapFragment_.super.onFocusChanged(hasFocus);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void waitBeforeAutocomplete(final String textFilter) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.waitBeforeAutocomplete(textFilter);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        SearchGeoAddressOnMapFragment_.super.waitBeforeAutocomplete(textFilter);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void onTextChanged(final String textFilter) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.onTextChanged(textFilter);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        SearchGeoAddressOnMapFragment_.super.onTextChanged(textFilter);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void onAutocompleteNoResult() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.onAutocompleteNoResult();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        SearchGeoAddressOnMapFragment_.super.onAutocompleteNoResult();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void onAutocompleteResults(final int count) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.onAutocompleteResults(count);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        SearchGeoAddressOnMapFragment_.super.onAutocompleteResults(count);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setGeoAddress(final GeoAddress geoAddress) {
        // Example: a geocoding result delivered on a worker thread after the user has left the
        // screen is posted, finds viewDestroyed_ true, and is skipped.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.setGeoAddress(geoAddress);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        SearchGeoAddressOnMapFragment_.super.setGeoAddress(geoAddress);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void returnAddress(final GeoAddress address) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.returnAddress(address);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        SearchGeoAddressOnMapFragment_.super.returnAddress(address);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void onAddressSelected(final GeoAddress geoAddress) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!viewDestroyed_) {
                super.onAddressSelected(geoAddress);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        SearchGeoAddressOnMapFragment_.super.onAddressSelected(geoAddress);
                    }
                }
            }, 0L);
        }
    }

    /**
     * These four overrides run on the caller's thread; they only drop the call once the view is
     * destroyed.
     */
    @Override
    public void onZoom() {
        if (!viewDestroyed_) {
            super.onZoom();
        }
    }

    @Override
    public void showRadiusZone(final GeoPoint ptCenter) {
        if (!viewDestroyed_) {
            super.showRadiusZone(ptCenter);
        }
    }

    @Override
    public void onScroll(final OnScrollEvent onScrollEvent) {
        if (!viewDestroyed_) {
            super.onScroll(onScrollEvent);
        }
    }

    @Override
    public void onScrollEvent() {
        if (!viewDestroyed_) {
            super.onScrollEvent();
        }
    }

    /**
     * Unlike its neighbours, validate is not guarded by viewDestroyed_, so a posted call still
     * runs after the view is gone.
     */
    @Override
    public void validate() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.validate();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SearchGeoAddressOnMapFragment_.super.validate();
                }
            }, 0L);
        }
    }

    @Override
    public void waitForGeoCodingAndValidateAgain() {
        // Runs the superclass method off the main thread after a 100 ms delay, under the id given
        // as the first argument.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("SearchGeoAddressOnMapFragment.RedoDone", 100L, "") {

            @Override
            public void execute() {
                try {
                    SearchGeoAddressOnMapFragment_.super.waitForGeoCodingAndValidateAgain();
                } catch (Throwable e) {
                    // Sends any failure to the process's default handler instead of letting it
                    // vanish on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Collects arguments in the inherited args bundle; build creates the fragment and hands it
     * that bundle.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SearchGeoAddressOnMapFragment> {


        @Override
        public SearchGeoAddressOnMapFragment build() {
            // Always builds the subclass, so the bindings and thread handling above apply, and
            // attaches the collected arguments.
            SearchGeoAddressOnMapFragment_ fragment_ = new SearchGeoAddressOnMapFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SearchGeoAddressOnMapFragment_.FragmentBuilder_ title(String title) {
            args.putString("title", title);
            return this;
        }

        public SearchGeoAddressOnMapFragment_.FragmentBuilder_ needTitle(boolean needTitle) {
            args.putBoolean("needTitle", needTitle);
            return this;
        }

        public SearchGeoAddressOnMapFragment_.FragmentBuilder_ displayBss(boolean displayBss) {
            args.putBoolean("displayBss", displayBss);
            return this;
        }

        /**
         * Stored as a Serializable Integer, matching how injectFragmentArguments_ reads
         * distanceRadius back.
         */
        public SearchGeoAddressOnMapFragment_.FragmentBuilder_ distanceRadius(Integer distanceRadius) {
            args.putSerializable("distanceRadius", distanceRadius);
            return this;
        }

    }

}
