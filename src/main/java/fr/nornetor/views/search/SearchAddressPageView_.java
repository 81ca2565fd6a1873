/*
 * Subclass of SearchAddressPageView that inflates its layout, binds its child views and click
 * handlers, and forces a set of UI methods onto the Android main thread. Inflation happens in
 * onFinishInflate, which fires this instance's own OnViewChangedNotifier. onViewChanged then looks
 * up each child view, wires the choose-on-map click and the autocomplete list item click, and
 * calls init. Every overridden UI method runs the parent version at once when the caller is on the
 * main looper's thread. From any other thread it posts that version through UiThreadExecutor, so
 * the caller returns before the work is done.
 */
package fr.nornetor.views.search;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.nornetor.views.favorites.FavoriteHomeAndWorkView;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;

public final class SearchAddressPageView_
        extends SearchAddressPageView
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Set on the first onFinishInflate call, so that a later call does not add the layout to this
     * view a second time.
     */
    public boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier: init_ registers this view on it, and onFinishInflate fires it once
     * the layout has been inflated.
     */
    public final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Used when the view is inflated from XML; init_ registers the listener before onFinishInflate
     * can fire the notifier.
     */
    public SearchAddressPageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SearchAddressPageView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Programmatic constructor: after it, nothing calls onFinishInflate on its own, which is why
     * build calls it.
     */
    public SearchAddressPageView_(Context context, SearchFragmentViewModel searchFragmentViewModel) {
        super(context, searchFragmentViewModel);
        init_();
    }

    /**
     * Use this to create the view in code: the constructor alone leaves the layout uninflated and
     * the child fields unset, so build calls onFinishInflate itself before returning.
     */
    public static SearchAddressPageView build(Context context, SearchFragmentViewModel searchFragmentViewModel) {
        SearchAddressPageView_ instance = new SearchAddressPageView_(context, searchFragmentViewModel);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflating and notifying come before super.onFinishInflate, so the child view fields and
        // listeners are already set when the parent's version runs.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_search_address_page, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // The notifier registry is static. Swapping in this instance's notifier makes
        // registerOnViewChangedListener attach this view to it, and restoring the previous
        // notifier afterwards leaves whatever was current before unchanged.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Each lookup returns null when the inflated layout has no view with that id, which is why
        // the listener wiring below checks for null.
        laySearchAddressRefresh = hasViews.internalFindViewById(R.id.laySearchAddressRefresh);
        laySearchAddressHistory = hasViews.internalFindViewById(R.id.laySearchAddressHistory);
        grpSearchHistory = hasViews.internalFindViewById(R.id.grpSearchHistory);
        laySavedUserPlaces = hasViews.internalFindViewById(R.id.laySavedUserPlaces);
        grpSearchUserPlaces = hasViews.internalFindViewById(R.id.grpSearchUserPlaces);
        layChooseOnMap = hasViews.internalFindViewById(R.id.layChooseOnMap);
        lstAddressAutocomplete = hasViews.internalFindViewById(R.id.lstAddressAutocomplete);
        txtAddressAutocompleteNbResult = hasViews.internalFindViewById(R.id.txtAddressAutocompleteNbResult);
        txtSavedUserPlaces = hasViews.internalFindViewById(R.id.txtSavedUserPlaces);
        viewHomeAndWork = hasViews.internalFindViewById(R.id.viewHomeAndWork);
        grpAddressAutocomplete = hasViews.internalFindViewById(R.id.grpAddressAutocomplete);
        if (layChooseOnMap != null) {
            layChooseOnMap.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Forwards the click to the parent's chooseOnMap through the outer instance.
                    SearchAddressPageView_.this.chooseOnMap();
                }
            }
            );
        }
        if (lstAddressAutocomplete != null) {
            lstAddressAutocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the list position is forwarded; the row view and the row id are
                    // dropped.
                    SearchAddressPageView_.this.onAutocompleteAddressSelected(position);
                }
            }
            );
        }
        // Runs after every field is bound; because init is overridden below, this call also goes
        // through the main-thread check.
        init();
    }

    @Override
    public void hideLoader() {
        // Same pattern in each override below: on the main looper's thread the parent method runs
        // synchronously, and anywhere else it is queued with an empty id and a zero delay, so it
        // runs later while the caller carries on.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SearchAddressPageView_.super.hideLoader();
                }
            }
            , 0);
        }
    }

    @Override
    public void init() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.init();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SearchAddressPageView_.super.init();
                }
            }
            , 0);
        }
    }

    @Override
    public void display() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.display();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SearchAddressPageView_.super.display();
                }
            }
            , 0);
        }
    }

    @Override
    public void refreshAddress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshAddress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SearchAddressPageView_.super.refreshAddress();
                }
            }
            , 0);
        }
    }

    @Override
    public void setRefreshing(final boolean isRefreshing) {
        // isRefreshing is final so the posted Runnable can capture it; the task uses the value
        // passed at call time.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setRefreshing(isRefreshing);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SearchAddressPageView_.super.setRefreshing(isRefreshing);
                }
            }
            , 0);
        }
    }

    @Override
    public void onAutocompleteCanceled() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onAutocompleteCanceled();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SearchAddressPageView_.super.onAutocompleteCanceled();
                }
            }
            , 0);
        }
    }

    @Override
    public void onAutocompleteTextChanged(final String text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onAutocompleteTextChanged(text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SearchAddressPageView_.super.onAutocompleteTextChanged(text);
                }
            }
            , 0);
        }
    }

    @Override
    public void onAutocompleteNoResult() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onAutocompleteNoResult();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SearchAddressPageView_.super.onAutocompleteNoResult();
                }
            }
            , 0);
        }
    }

    @Override
    public void onAutocompleteResults(final int nbResult) {
        // nbResult is captured the same way, and each call from a background thread posts its own
        // task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onAutocompleteResults(nbResult);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SearchAddressPageView_.super.onAutocompleteResults(nbResult);
                }
            }
            , 0);
        }
    }
}
