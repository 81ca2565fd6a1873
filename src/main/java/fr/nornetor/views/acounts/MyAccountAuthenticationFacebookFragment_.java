/*
 * Wires the parent fragment's layout, view binding, options menu and thread dispatch. onCreate
 * registers the fragment as a view-change listener, and onViewCreated fires that listener, which
 * binds the Facebook button and then runs baseAfterView and init. The overrides of showWaiter,
 * connect and dismissLoader run on the main thread: they call the parent directly when already on
 * it and post otherwise. autoConnect, autoDismissLoader and onLoginFailed are always posted, after
 * delays of 1, 10 and 1 seconds. All of these except onLoginSuccess skip the parent call once
 * getLifecycleActivity() is null.
 */
package fr.nornetor.views.acounts;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.login.widget.LoginButton;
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

/**
 * Fragment responsible to log or sign up a user with SSO account.
 */
@SuppressWarnings("all")
public final class MyAccountAuthenticationFacebookFragment_
        extends MyAccountAuthenticationFacebookFragment
        implements HasViews, OnViewChangedListener
{

    public View contentView_;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so that registerOnViewChangedListener
        // attaches this fragment to onViewChangedNotifier_. The previous notifier is then restored
        // so the swap does not outlast this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because contentView_ is null
        // then. The cast is unchecked and relies on the caller asking for the right view type.
        return (contentView_ == null)?(null):((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // A view returned by the parent takes precedence; the layout resource is inflated only
        // when super returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_my_account_authentication_facebook, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references into the destroyed view hierarchy, so internalFindViewById returns
        // null until a new view is created.
        contentView_ = null;
        btnFacebookLogin = null;
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Needed for onCreateOptionsMenu to be called, which inflates an empty menu resource.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on the listener registered in init_, once super has finished its own
        // view setup.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyAccountAuthenticationFacebookFragment_.FragmentBuilder_ builder() {
        return new MyAccountAuthenticationFacebookFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The button has to be bound before init, which configures it and registers the Facebook
        // callback on it.
        btnFacebookLogin = (LoginButton) hasViews.internalFindViewById(R.id.btnFacebookLogin);
        baseAfterView();
        init();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void showWaiter(final Dialogs.DialogCancelListener callback) {
        // The attached-activity check stops UI work on a detached fragment, whether the call runs
        // directly or is posted with zero delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getLifecycleActivity() != null) {
                MyAccountAuthenticationFacebookFragment_.super.showWaiter(callback);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getLifecycleActivity() != null) {
                        MyAccountAuthenticationFacebookFragment_.super.showWaiter(callback);
                    }
                }
            }, 0L);
        }

    }

    @Override
    public void autoConnect() {
        // init calls this override, so the simulated button click happens about 1000 ms after the
        // view is bound, and only if the fragment is still attached.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (getLifecycleActivity() != null) {
                    MyAccountAuthenticationFacebookFragment_.super.autoConnect();
                }
            }
        }, 1000L);

    }

    @Override
    public void autoDismissLoader() {
        // Dismisses the loader and pops the screen whatever the login state. For example, if init
        // runs at t=0, the click comes at 1000 ms and the pop at 10000 ms.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (getLifecycleActivity() != null) {
                    MyAccountAuthenticationFacebookFragment_.super.autoDismissLoader();
                }
            }
        }, 10000L);

    }

    @Override
    public void connect() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getLifecycleActivity() != null) {
                MyAccountAuthenticationFacebookFragment_.super.connect();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getLifecycleActivity() != null) {
                        MyAccountAuthenticationFacebookFragment_.super.connect();
                    }
                }
            }, 0L);
        }

    }

    @Override
    @Subscribe
    public void onLoginFailed(final OnLoginFailedEvent event) {
        // Always posted with a 1000 ms delay, even from the main thread. This includes the
        // parent's Facebook onError callback, since its call to onLoginFailed dispatches to this
        // override.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (getLifecycleActivity() != null) {
                    MyAccountAuthenticationFacebookFragment_.super.onLoginFailed(event);
                }
            }
        }, 1000L);

    }

    @Override
    public void dismissLoader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getLifecycleActivity() != null) {
                MyAccountAuthenticationFacebookFragment_.super.dismissLoader();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getLifecycleActivity() != null) {
                        MyAccountAuthenticationFacebookFragment_.super.dismissLoader();
                    }
                }
            }, 0L);
        }

    }

    @Override
    @Subscribe
    public void onLoginSuccess(final OnLoginSuccessEvent event) {
        // Unlike the other overrides, there is no attached-activity check, so the success handling
        // runs even when the fragment is detached.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MyAccountAuthenticationFacebookFragment_.super.onLoginSuccess(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyAccountAuthenticationFacebookFragment_.super.onLoginSuccess(event);
                }
            }, 0L);
        }

    }

    public static class FragmentBuilder_
            extends FragmentBuilder<MyAccountAuthenticationFacebookFragment_.FragmentBuilder_, MyAccountAuthenticationFacebookFragment> {


        @Override
        public MyAccountAuthenticationFacebookFragment build() {
            // Creates this subclass rather than the parent type, so the thread dispatch and view
            // binding apply to fragments made through builder().
            MyAccountAuthenticationFacebookFragment_ fragment_ = new MyAccountAuthenticationFacebookFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
