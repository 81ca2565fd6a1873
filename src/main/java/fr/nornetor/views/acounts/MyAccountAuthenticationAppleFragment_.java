/*
 * Adds lifecycle wiring and thread dispatch around the Apple sign-in fragment. onCreate registers
 * this object with its own view-change notifier. onViewCreated fires that notifier, which runs
 * baseAfterView and then init. init calls autoConnect, which waits 2000 ms before starting the
 * sign-in. The overridden callbacks move UI work onto the main thread, because Firebase callbacks
 * and bus events may arrive on any thread. onLoginFailed always waits 1000 ms before running.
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

public final class MyAccountAuthenticationAppleFragment_
    extends MyAccountAuthenticationAppleFragment
    implements HasViews, OnViewChangedListener
{

    public View contentView_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // Installs this fragment's notifier while init_ registers the listener, then restores the
        // previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        contentView_ = super.onCreateView(inflater, container, bundle);
        // Falls back to the authentication layout when the superclass supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_my_account_authentication_nornetor, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    public final void init_(Bundle savedInstanceState) {
        // Without this call onCreateOptionsMenu would not be called, and the empty menu would not
        // replace menu items added elsewhere.
        setHasOptionsMenu(true);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyAccountAuthenticationAppleFragment_.FragmentBuilder_ builder() {
        return new MyAccountAuthenticationAppleFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showWaiter(final Dialogs.DialogCancelListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getLifecycleActivity()!= null) {
                super.showWaiter(listener);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getLifecycleActivity()!= null) {
                        MyAccountAuthenticationAppleFragment_.super.showWaiter(listener);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void autoConnect() {
        // Posted even when already on the main thread. Example: onViewCreated leads to init, then
        // autoConnect; 2000 ms later, if an activity is still attached, the base autoConnect calls
        // connect, which runs this class's override and then the base connect directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (getLifecycleActivity()!= null) {
                    MyAccountAuthenticationAppleFragment_.super.autoConnect();
                }
            }

        }, 2000L);
    }

    @Override
    public void dismissLoader() {
        // Both the direct path and the posted path skip the dismissal when no activity is
        // attached.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getLifecycleActivity()!= null) {
                super.dismissLoader();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getLifecycleActivity()!= null) {
                        MyAccountAuthenticationAppleFragment_.super.dismissLoader();
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        baseAfterView();
        init();
    }

    @Override
    public void connect() {
        // Unlike dismissLoader, this runs without an activity check; the base connect handles a
        // detached fragment itself through requireNonNull and its catch.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.connect();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MyAccountAuthenticationAppleFragment_.super.connect();
                }

            }, 0L);
        }
    }

    @Subscribe
    @Override
    public void onLoginSuccess(final OnLoginSuccessEvent event) {
        // Bus events may be posted from a background thread, so the toast and navigation in the
        // base handler are moved to the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLoginSuccess(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MyAccountAuthenticationAppleFragment_.super.onLoginSuccess(event);
                }

            }, 0L);
        }
    }

    @Subscribe
    @Override
    public void onLoginFailed(final OnLoginFailedEvent event) {
        // Always posted with a 1000 ms delay, even on the main thread, and with no check that an
        // activity is attached.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountAuthenticationAppleFragment_.super.onLoginFailed(event);
            }

        }, 1000L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MyAccountAuthenticationAppleFragment_.FragmentBuilder_, MyAccountAuthenticationAppleFragment>
    {


        /**
         * No argument setters exist, so the fragment only receives whatever args the base builder
         * holds.
         */
        public MyAccountAuthenticationAppleFragment build() {
            MyAccountAuthenticationAppleFragment_ fragment_ = new MyAccountAuthenticationAppleFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
