/*
 * Subclass of FavoriteHomeAndWorkView that inflates the home and work layout, binds its address
 * texts and background views, and moves several calls onto the Android main thread. The
 * constructor registers this object as a listener on its own notifier. onFinishInflate then
 * inflates the layout once and fires that notifier, whose onViewChanged callback binds the views
 * and calls init. hideLoader, displayToast, init and saveUserPlace call the parent method directly
 * when already on the main looper thread; otherwise they post it there with no delay.
 */
package fr.nornetor.views.favorites;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.nornetor.core.userplaces.UserPlace;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavoriteHomeAndWorkView_ extends FavoriteHomeAndWorkView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set before inflating so that a second onFinishInflate call does not add the layout's
     * children a second time.
     */
    public boolean alreadyInflated_ = false;

    /**
     * Belongs to this instance only: init_ attaches this view as its listener, and onFinishInflate
     * fires it once the layout exists.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FavoriteHomeAndWorkView_(Context context) {
        super(context);
        init_();
    }

    public FavoriteHomeAndWorkView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FavoriteHomeAndWorkView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation must come before notifyViewChanged, otherwise the lookups in onViewChanged
            // would find no children and leave the fields null.
            ViewGroup.inflate(getContext(), R.layout.view_favorite_home_and_work, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Swaps this instance's notifier into the static slot so that the registration attaches
        // here. It then puts the previous notifier back, leaving the shared slot as it was for any
        // other view being built.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs only after inflation; init is called last so it already sees every bound field.
        txtHomeAddress = (TextView) hasViews.internalFindViewById(R.id.txtHomeAddress);
        imgHomeBackground = hasViews.internalFindViewById(R.id.imgHomeBackground);
        txtWorkAddress = (TextView) hasViews.internalFindViewById(R.id.txtWorkAddress);
        imgWorkBackground = hasViews.internalFindViewById(R.id.imgWorkBackground);
        init();
    }

    @Override
    public void hideLoader() {
        // On the main thread the parent runs synchronously. From any other thread the call is
        // queued and returns at once, so the caller cannot assume the loader is already hidden.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FavoriteHomeAndWorkView_.super.hideLoader();
            }
        }, 0L);
    }

    @Override
    public void displayToast(final String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.displayToast(message);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FavoriteHomeAndWorkView_.super.displayToast(message);
            }
        }, 0L);
    }

    @Override
    public void init() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.init();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FavoriteHomeAndWorkView_.super.init();
            }
        }, 0L);
    }

    @Override
    public void saveUserPlace(final UserPlace userPlace) {
        // The place is captured as final so that the queued runnable can pass the same object to
        // the parent later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.saveUserPlace(userPlace);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FavoriteHomeAndWorkView_.super.saveUserPlace(userPlace);
            }
        }, 0L);
    }

}
