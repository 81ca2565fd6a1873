/*
 * Binds the favorites fragment to its layout and wires its lifecycle. onCreate registers the
 * fragment on its own view-change notifier, and onCreateView keeps the base view or inflates the
 * favorites layout. onViewCreated fires the notifier, whose callback looks up the widgets and
 * attaches createAccount to both account-needed views. The same callback then runs baseAfterView
 * and init in that order. onDestroyView clears the layout and widget references, and a nested
 * builder creates instances carrying its arguments.
 */
package fr.nornetor.views.favorites;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fr.nornetor.core.utils.Dialogs;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavoritesFragment_ extends FavoritesFragment
    implements HasViews, OnViewChangedListener {

    public View contentView_;
    /**
     * Per-fragment notifier, fired in onViewCreated so that only this fragment's onViewChanged
     * runs.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to the current notifier, so this fragment's notifier is made current
        // for init_ and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when there is no content view
        // to search.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The favorites layout is inflated only when the base class returns no view, and it is not
        // attached to the container here.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_favorites, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view and widget references lets the destroyed view hierarchy be released
        // while the fragment object itself lives on.
        contentView_ = null;
        tlbFavorites = null;
        grpAccountNeeded = null;
        grpFavorites = null;
        tabFavorites = null;
        vpgFavorites = null;
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Enables options-menu callbacks so onCreateOptionsMenu below is invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired only once the view exists, so onViewChanged can look up widgets through
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FavoritesFragment_.FragmentBuilder_ builder() {
        return new FavoritesFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tlbFavorites = (Toolbar) hasViews.internalFindViewById(R.id.tlbFavorites);
        grpAccountNeeded = (Group) hasViews.internalFindViewById(R.id.grpAccountNeeded);
        grpFavorites = (Group) hasViews.internalFindViewById(R.id.grpFavorites);
        tabFavorites = (TabLayout) hasViews.internalFindViewById(R.id.tabFavorites);
        vpgFavorites = (ViewPager) hasViews.internalFindViewById(R.id.vpgFavorites);
        View view_imgAccountNeeded = hasViews.internalFindViewById(R.id.imgAccountNeeded);
        View view_txtAccountNeeded = hasViews.internalFindViewById(R.id.txtAccountNeeded);
        // The null checks let binding succeed when a layout lacks these views; when present,
        // clicking either one starts account creation.
        if (view_imgAccountNeeded != null) {
            view_imgAccountNeeded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FavoritesFragment_.this.createAccount();
                }
            });
        }
        if (view_txtAccountNeeded != null) {
            view_txtAccountNeeded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FavoritesFragment_.this.createAccount();
                }
            });
        }
        // baseAfterView runs before init, so any base setup is finished when init uses the bound
        // widgets.
        baseAfterView();
        init();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Inflates the empty menu resource before the base callback runs.
        menuInflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void hideKeyboard() {
        // Always posted with a 100 ms delay, even from the main thread, so the keyboard is hidden
        // after work already queued on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FavoritesFragment_.super.hideKeyboard();
            }
        }, 100L);
    }

    @Override
    public void showWaiter(final Dialogs.DialogCancelListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The waiter is shown only while the fragment is attached to an activity; otherwise
            // the call does nothing.
            if (getLifecycleActivity() != null) {
                super.showWaiter(cancelListener);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // Attachment is checked again when the posted task runs, since the fragment
                    // may have detached in the meantime.
                    if (FavoritesFragment_.this.getLifecycleActivity() != null) {
                        FavoritesFragment_.super.showWaiter(cancelListener);
                    }
                }
            }, 0L);
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FavoritesFragment_.FragmentBuilder_, FavoritesFragment> {

        @Override
        public FavoritesFragment build() {
            // Always builds the binding subclass, so built fragments get the view binding above,
            // and the arguments gathered by the builder become the fragment's arguments.
            FavoritesFragment_ fragment_ = new FavoritesFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
