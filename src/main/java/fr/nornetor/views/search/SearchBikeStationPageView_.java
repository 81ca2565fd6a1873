/*
 * Completes SearchBikeStationPageView by inflating view_search_bike_station_page into itself the
 * first time onFinishInflate runs. The instance's notifier then calls onViewChanged, which looks
 * up each view field by id, hooks list row clicks to onAutocompleteBikeStationSelected and finally
 * calls init(). Every constructor registers this instance with its own notifier before any
 * inflation can happen. Each method marked @UiThread in the parent is overridden to run directly
 * on the main thread or to be posted there, so callers on other threads still reach the views on
 * the main thread.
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

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchBikeStationPageView_
        extends SearchBikeStationPageView
        implements HasViews, OnViewChangedListener {

    /**
     * One notifier per instance, so lookups after this layout is inflated reach only this view's
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Prevents inflating twice: build() calls onFinishInflate itself, and the framework also calls
     * it after inflating from XML.
     */
    private boolean alreadyInflated_ = false;

    public SearchBikeStationPageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SearchBikeStationPageView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public SearchBikeStationPageView_(Context context, SearchFragmentViewModel viewModel) {
        super(context, viewModel);
        init_();
    }

    /**
     * Factory for creating the page in code; no XML inflation happens here, so onFinishInflate is
     * called explicitly to inflate the layout and bind the views before returning.
     */
    public static SearchBikeStationPageView build(Context context, SearchFragmentViewModel viewModel) {
        SearchBikeStationPageView_ instance = new SearchBikeStationPageView_(context, viewModel);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_search_bike_station_page, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // super runs on every call, after the layout on the first one.
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is swapped in just long enough to register the listener on it,
        // then the previous notifier is restored so other registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException at the caller's
        // assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        laySearchBikeStationRefresh = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.laySearchBikeStationRefresh);
        laySearchBikeStationNearby = (ViewGroup) hasViews.internalFindViewById(R.id.laySearchBikeStationNearby);
        grpSearchBikeStationNearby = (Group) hasViews.internalFindViewById(R.id.grpSearchBikeStationNearby);
        laySearchBikeStationHistory = (ViewGroup) hasViews.internalFindViewById(R.id.laySearchBikeStationHistory);
        grpSearchBikeStationHistory = (Group) hasViews.internalFindViewById(R.id.grpSearchBikeStationHistory);
        layFavoriteBikeStations = (ViewGroup) hasViews.internalFindViewById(R.id.layFavoriteBikeStations);
        grpSearchBikeStations = (Group) hasViews.internalFindViewById(R.id.grpSearchBikeStations);
        lstBikeStationAutocomplete = (ListView) hasViews.internalFindViewById(R.id.lstBikeStationAutocomplete);
        txtBikeStationAutocompleteNbResult = (TextView) hasViews.internalFindViewById(R.id.txtBikeStationAutocompleteNbResult);
        txtFavoriteBikeStations = (TextView) hasViews.internalFindViewById(R.id.txtFavoriteBikeStations);
        grpBikeStationAutocomplete = (Group) hasViews.internalFindViewById(R.id.grpBikeStationAutocomplete);
        // When the layout has no such id the field stays null and no row click handler is
        // installed.
        if (lstBikeStationAutocomplete != null) {
            lstBikeStationAutocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onAutocompleteBikeStationSelected(position);
                }
            });
        }
        // init() runs last, so every field above is assigned before it uses them.
        init();
    }

    @Override
    public void hideLoader() {
        // This pattern repeats in each method below: run at once on the main thread, otherwise
        // post through UiThreadExecutor with an empty id and no delay. A posted call runs later,
        // so its effects are not yet visible when the method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SearchBikeStationPageView_.super.hideLoader();
                }
            }, 0L);
        }
    }

    @Override
    public void init() {
        // Reached from onViewChanged during inflation, which normally happens on the main thread,
        // so this usually runs directly.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.init();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SearchBikeStationPageView_.super.init();
                }
            }, 0L);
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
                    SearchBikeStationPageView_.super.display();
                }
            }, 0L);
        }
    }

    @Override
    public void refreshBikeStation() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshBikeStation();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SearchBikeStationPageView_.super.refreshBikeStation();
                }
            }, 0L);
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
                    SearchBikeStationPageView_.super.onAutocompleteCanceled();
                }
            }, 0L);
        }
    }

    /**
     * input is final so the posted Runnable can capture it.
     */
    @Override
    public void onAutocompleteTextChanged(final String input) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onAutocompleteTextChanged(input);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SearchBikeStationPageView_.super.onAutocompleteTextChanged(input);
                }
            }, 0L);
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
                    SearchBikeStationPageView_.super.onAutocompleteNoResult();
                }
            }, 0L);
        }
    }

    /**
     * nbResults is final for the same reason, to be captured by the posted Runnable.
     */
    @Override
    public void onAutocompleteResults(final int nbResults) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onAutocompleteResults(nbResults);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SearchBikeStationPageView_.super.onAutocompleteResults(nbResults);
                }
            }, 0L);
        }
    }
}
