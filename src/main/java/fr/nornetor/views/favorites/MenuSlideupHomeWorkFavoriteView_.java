/*
 * Subclass that binds the layout's views to the parent's fields and runs the parent's UI methods
 * on the main thread. Each constructor registers this object as the listener of its own change
 * notifier. onFinishInflate then inflates the layout once and fires that notifier, which lands in
 * onViewChanged. There the fields are assigned, the favorites link is wired and init() runs, so
 * display() only sees bound views after inflation. Each overridden UI method either runs directly
 * on the main thread or is posted to it.
 */
package fr.nornetor.views.favorites;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import fr.nornetor.core.userplaces.UserPlace;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuSlideupHomeWorkFavoriteView_
    extends MenuSlideupHomeWorkFavoriteView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflation if onFinishInflate is called again for the same view.
     */
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MenuSlideupHomeWorkFavoriteView_(Context context) {
        super(context);
        init_();
    }

    public MenuSlideupHomeWorkFavoriteView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init_();
    }

    public MenuSlideupHomeWorkFavoriteView_(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as root attaches the layout's children to this view, so findViewById
            // can reach them afterwards.
            inflate(getContext(), R.layout.view_menuslideup_home_work_favorite, this);
            // Firing the notifier after inflation is what binds the fields and calls init();
            // before this point the view fields are null.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Swaps in this instance's notifier so the static registration below attaches to it, then
        // restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides T, so a mismatched view type fails only
        // where the result is used.
        return (T)findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layFavoriteHome = hasViews.internalFindViewById(R.id.layFavoriteHome);
        layFavoriteWork = hasViews.internalFindViewById(R.id.layFavoriteWork);
        txtFavorites = (TextView) hasViews.internalFindViewById(R.id.txtFavorites);
        {
            // The favorites link is optional here: if the layout has no layFavorite view, no click
            // handler is set and favoriteClick is never reached from it.
            View view = hasViews.internalFindViewById(R.id.layFavorite);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MenuSlideupHomeWorkFavoriteView_.this.favoriteClick();
                    }

                }
                );
            }
        }
        // Called last so display() runs with every field already bound.
        init();
    }

    @Override
    public void hideLoader() {
        // Same pattern in each override below: on the main thread the parent method runs at once.
        // Otherwise it is queued on the main thread with an empty id and zero delay, so the caller
        // does not wait for it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MenuSlideupHomeWorkFavoriteView_ .super.hideLoader();
                }
            }
            , 0);
        }
    }

    @Override
    public void displayToast(final String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.displayToast(message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MenuSlideupHomeWorkFavoriteView_ .super.displayToast(message);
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
                    MenuSlideupHomeWorkFavoriteView_ .super.init();
                }
            }
            , 0);
        }
    }

    @Override
    public void display(final UserPlace home, final UserPlace work) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.display(home, work);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MenuSlideupHomeWorkFavoriteView_ .super.display(home, work);
                }
            }
            , 0);
        }
    }

    @Override
    public void saveUserPlace(final UserPlace userPlace) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.saveUserPlace(userPlace);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MenuSlideupHomeWorkFavoriteView_ .super.saveUserPlace(userPlace);
                }
            }
            , 0);
        }
    }

}
