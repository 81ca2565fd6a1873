/*
 * Shows the ride search page: it inflates the view_search_ride_page layout into itself once, binds
 * the autocomplete list and result-count text, routes list item clicks to
 * onAutocompleteRideSelected and then runs init. Each constructor calls init_, which registers the
 * view with its own OnViewChangedNotifier. onFinishInflate later fires that notifier, which calls
 * onViewChanged to bind the children. Seven overridden callbacks run the superclass logic at once
 * on the main thread and otherwise post it to the UI thread, so adapters, listeners and bus events
 * can call them from any thread.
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

import com.squareup.otto.Subscribe;

import fr.nornetor.views.search.events.OnRideSearchFilterUpdatedEvent;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchRidePageView_
    extends SearchRidePageView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set by the first onFinishInflate so that a later call, such as the explicit one in build,
     * does not inflate the layout twice or rebind the views; later calls only reach the
     * superclass.
     */
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * For creating the view in code: a view made with new gets no framework onFinishInflate, so
     * build calls it here to inflate and bind the children before returning.
     */
    public static SearchRidePageView build(Context context, SearchRideFragmentViewModel searchFragmentViewModel) {
        SearchRidePageView_ instance = new SearchRidePageView_(context, searchFragmentViewModel);
        instance.onFinishInflate();
        return instance;
    }

    public SearchRidePageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SearchRidePageView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public SearchRidePageView_(Context context, SearchRideFragmentViewModel searchFragmentViewModel) {
        super(context, searchFragmentViewModel);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            ViewGroup.inflate(getContext(), R.layout.view_search_ride_page, this);
            // Must follow the inflate so that findViewById in onViewChanged can find the children;
            // it calls every listener that init_ registered, which here is this view.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, after the fields have been bound on the first call.
        super.onFinishInflate();
    }

    public final void init_() {
        // The static register call adds to whichever notifier is current, so this view's notifier
        // is made current only for the registration, and the previous one is put back afterwards
        // so that any enclosing notifier stays as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong type shows up as a ClassCastException where the caller
        // assigns the result, as in the casts in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lstRideAutocomplete = ((ListView) hasViews.internalFindViewById(R.id.lstRideAutocomplete));
        txtRideAutocompleteNbResult = ((TextView) hasViews.internalFindViewById(R.id.txtRideAutocompleteNbResult));
        {
            AdapterView view = ((AdapterView) lstRideAutocomplete);
            // If the layout has no list with that id, no click listener is set.
            if (view!= null) {
                AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only the position is forwarded; the row id and clicked view are ignored.
                        SearchRidePageView_.this.onAutocompleteRideSelected(position);
                    }
                }
                ;
                view.setOnItemClickListener(listener);
            }
        }
        // Runs after both fields are bound, so init sees the inflated views.
        init();
    }

    @Override
    public void hideLoader() {
        // Compares the main looper's thread with the current one. Off the main thread the call is
        // queued through UiThreadExecutor with an empty id and zero delay, so this method returns
        // before the superclass code has run; the methods below follow the same pattern.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.hideLoader();
        }
        else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SearchRidePageView_.super.hideLoader();
                }
            }
            , 0L);
        }
    }

    @Override
    public void init() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.init();
        }
        else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SearchRidePageView_.super.init();
                }
            }
            , 0L);
        }
    }

    @Override
    public void onAutocompleteTextChanged(final String text) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.onAutocompleteTextChanged(text);
        }
        else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SearchRidePageView_.super.onAutocompleteTextChanged(text);
                }
            }
            , 0L);
        }
    }

    @Override
    public void onAutocompleteNoResult() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.onAutocompleteNoResult();
        }
        else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SearchRidePageView_.super.onAutocompleteNoResult();
                }
            }
            , 0L);
        }
    }

    @Override
    public void onAutocompleteResults(final int size) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.onAutocompleteResults(size);
        }
        else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SearchRidePageView_.super.onAutocompleteResults(size);
                }
            }
            , 0L);
        }
    }

    @Override
    @Subscribe
    public void onRideFilterUpdated(final OnRideSearchFilterUpdatedEvent event) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.onRideFilterUpdated(event);
        }
        else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SearchRidePageView_.super.onRideFilterUpdated(event);
                }
            }
            , 0L);
        }
    }

    @Override
    public void applyFilter() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.applyFilter();
        }
        else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SearchRidePageView_.super.applyFilter();
                }
            }
            , 0L);
        }
    }

}
