/*
 * Extends AboutFragment with its view wiring and menu. onCreateView inflates frg_about and
 * onViewCreated tells the notifier. onViewChanged then binds wbvAbout and txtInternetNotAvailable,
 * runs baseAfterView, then init. onDestroyView clears those references, so the next view creation
 * rebinds them and runs init again. The options menu adds a feedback item routed to sendFeedback,
 * and builder() creates instances carrying arguments.
 */
package fr.nornetor.views;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import fr.nornetor.core.utils.Dialogs;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutFragment_
    extends AboutFragment
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is made current while init_ registers this object as
        // listener, then the previous notifier is restored. This makes the registration land on
        // onViewChangedNotifier_ and not on another object's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups before onCreateView or after onDestroyView return null instead of throwing.
        return ((contentView_ == null)?null:(T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the superclass returns no view. Passing false keeps the inflated view
            // from being attached to container here, because the fragment manager attaches it.
            contentView_ = inflater.inflate(R.layout.frg_about, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        wbvAbout = null;
        txtInternetNotAvailable = null;
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Without this, onCreateOptionsMenu below would not be called and the feedback item would
        // not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AboutFragment_.FragmentBuilder_ builder() {
        return new AboutFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        wbvAbout = ((WebView) hasViews.internalFindViewById(R.id.wbvAbout));
        txtInternetNotAvailable = ((TextView) hasViews.internalFindViewById(R.id.txtInternetNotAvailable));
        baseAfterView();
        init();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_about, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.itmFeedback:
                sendFeedback();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<AboutFragment_.FragmentBuilder_, AboutFragment>
    {


        @Override
        public AboutFragment build() {
            AboutFragment_ fragment_ = new AboutFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void showWaiter(final Dialogs.DialogCancelListener cancelListener) {
        // On the main thread the waiter is shown directly. From any other thread it is posted to
        // the UI thread with no delay, and the activity check is repeated at run time because the
        // fragment may have detached in the meantime. Either way nothing is shown when the
        // fragment has no activity.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getLifecycleActivity() != null) {
                AboutFragment_.super.showWaiter(cancelListener);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getLifecycleActivity() != null) {
                        AboutFragment_.super.showWaiter(cancelListener);
                    }
                }
            }, 0L);
        }
    }

}
