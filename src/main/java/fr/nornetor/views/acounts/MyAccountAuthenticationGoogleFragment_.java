/*
 * Subclass of the Google authentication fragment that wires its view lifecycle and moves UI work
 * onto the main thread. onCreate installs this fragment's own OnViewChangedNotifier while init_
 * registers the fragment as its listener. Later onViewCreated fires that notifier, which calls
 * onViewChanged to run baseAfterView and init once the view exists. Most overrides check whether
 * they run on the main looper thread and either call the parent directly or post the call through
 * UiThreadExecutor, two of them after a fixed delay. contentView_ and viewDestroyed_ track the
 * current view so deferred connect calls are skipped after onDestroyView.
 */
package fr.nornetor.views.acounts;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.account.webservices.events.OnLoginFailedEvent;
import fr.nornetor.core.account.webservices.events.OnLoginSuccessEvent;
import fr.nornetor.core.utils.Dialogs;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyAccountAuthenticationGoogleFragment_
        extends MyAccountAuthenticationGoogleFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Root view set in onCreateView and cleared in onDestroyView; while it is null,
     * internalFindViewById returns null for every id.
     */
    public View contentView_;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Starts true, so connect does nothing before onCreateView has run; it is volatile because the
     * runnable posted by connect also reads it.
     */
    public volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener inside init_ attach to this fragment's
        // notifier, and restoring the previous notifier afterwards leaves other components'
        // registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the options-menu flag and the listener registration
        // are in place before the parent's creation logic.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The parent's view is used when it supplies one; the layout is inflated here only when
        // the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_my_account_authentication_nornetor, container, false);
        }
        // Cleared only once a view exists, which lets posted connect calls go ahead.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        viewDestroyed_ = true;
    }

    public final void init_(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, so baseAfterView and init run only after the parent's onViewCreated
        // has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // The empty menu is inflated first, and the parent may then add to it or change it.
        inflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showWaiter(final Dialogs.DialogCancelListener cancelListener) {
        // On the main thread the waiter is shown at once, otherwise it is posted with no delay; in
        // both paths nothing is shown when no activity is attached.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getLifecycleActivity()!= null) {
                super.showWaiter(cancelListener);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getLifecycleActivity()!= null) {
                        MyAccountAuthenticationGoogleFragment_.super.showWaiter(cancelListener);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void connect() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Skipped once onDestroyView has set the flag, including when the posted runnable runs
            // after the view is gone.
            if (!viewDestroyed_) {
                super.connect();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MyAccountAuthenticationGoogleFragment_.super.connect();
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // baseAfterView runs before init, so init can rely on whatever the base setup prepared.
        baseAfterView();
        init();
    }

    @Override
    public void autoConnect() {
        // Always posted with a 2000 ms delay, even when called on the main thread, and without any
        // view or activity check.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAccountAuthenticationGoogleFragment_.super.autoConnect();
            }
        }, 2000L);
    }

    @Override
    @Subscribe
    public void onLoginFailed(final OnLoginFailedEvent event) {
        // Failure handling is always deferred by 1000 ms, whereas success below runs at once on
        // the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyAccountAuthenticationGoogleFragment_.super.onLoginFailed(event);
            }
        }, 1000L);
    }

    @Override
    @Subscribe
    public void onLoginSuccess(final OnLoginSuccessEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLoginSuccess(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyAccountAuthenticationGoogleFragment_.super.onLoginSuccess(event);
                }
            }, 0L);
        }
    }

    @Override
    public void dismissLoader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyAccountAuthenticationGoogleFragment_.super.dismissLoader();
                }
            }, 0L);
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, MyAccountAuthenticationGoogleFragment> {

        /**
         * Returns this subclass so the lifecycle wiring above applies, with the arguments
         * collected by the builder attached.
         */
        public MyAccountAuthenticationGoogleFragment build() {
            MyAccountAuthenticationGoogleFragment_ fragment_ = new MyAccountAuthenticationGoogleFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
