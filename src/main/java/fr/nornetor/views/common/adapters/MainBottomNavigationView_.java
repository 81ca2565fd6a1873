/*
 * Adds a 100 ms delay to show and hide by queueing each through UiThreadExecutor under the same id
 * that setVisibilityDelayed cancels, so quick toggles leave only the last request pending. It also
 * implements HasViews: every constructor runs init_, and the first onFinishInflate notifies
 * onViewChangedNotifier_ before the superclass finishes inflating.
 */
package fr.nornetor.views.common.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainBottomNavigationView_
    extends MainBottomNavigationView
    implements HasViews
{

    /**
     * Makes the view-changed notification fire at most once, even if onFinishInflate runs again.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MainBottomNavigationView_(Context context) {
        super(context);
        init_();
    }

    public MainBottomNavigationView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MainBottomNavigationView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Installs this view's notifier as the current one and restores the previous notifier at
        // once; nothing registers in between, so no listeners are added here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void showBottomNavigationView() {
        // After the 100 ms delay the superclass posts the animation again, so the slide starts a
        // little after the delay.
        UiThreadExecutor.runTask("showBottomNavigationView", new Runnable() {


            @Override
            public void run() {
                MainBottomNavigationView_.super.showBottomNavigationView();
            }
        }, 100);
    }

    @Override
    public void hideBottomNavigationView() {
        UiThreadExecutor.runTask("hideBottomNavigationView", new Runnable() {


            @Override
            public void run() {
                MainBottomNavigationView_.super.hideBottomNavigationView();
            }
        }, 100);
    }

}
