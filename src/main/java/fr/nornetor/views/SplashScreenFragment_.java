/*
 * Wraps the splash screen fragment so that its setup and some of its work happen at the right
 * point in the lifecycle and on the right thread. onCreate registers this object with its own
 * view-change notifier. onViewCreated then fires that notifier, which calls onViewChanged, which
 * runs baseAfterView and then init. showWaiter and launchMain always run on the main thread, and
 * updateShortcuts runs on a background executor. The builder stores an Intent in the arguments,
 * and injectFragmentArguments_ copies it into the inherited intent field.
 */
package fr.nornetor.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.core.utils.Dialogs;
import fr.macs.tourism.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashScreenFragment_
    extends SplashScreenFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. It holds only the listeners that were registered while it was
     * installed as the current notifier in onCreate.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;
    /**
     * Starts true and stays true until a view exists. It is volatile so that a thread other than
     * the one that changed it sees the latest value.
     */
    public volatile boolean viewDestroyed_ = true;

    @Override
    public void onCreate(Bundle bundle) {
        // Installs this fragment's notifier so that the registration inside init_ lands in it,
        // then restores the previous one so that other fragments are not affected. init_ runs
        // before super.onCreate, so the intent argument is already set when the base onCreate
        // runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because contentView_ is only
        // set between those two calls.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        contentView_ = super.onCreateView(inflater, container, bundle);
        // Uses the superclass view if it supplies one; otherwise falls back to the splash layout.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_splashscreen, container, false);
        }
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        viewDestroyed_ = true;
    }

    /**
     * The savedInstanceState parameter is not read here; only the arguments and the listener
     * registration matter.
     */
    public final void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SplashScreenFragment_.FragmentBuilder_ builder() {
        return new SplashScreenFragment_.FragmentBuilder_();
    }

    public final void injectFragmentArguments_() {
        Bundle args = this.getArguments();
        // A missing bundle or a missing "intent" key leaves the field at its previous value
        // instead of clearing it.
        if (args!= null) {
            if (args.containsKey("intent")) {
                this.intent = ((Intent) args.getParcelable("intent"));
            }
        }
    }

    @Override
    public void showWaiter(final Dialogs.DialogCancelListener listener) {
        // Called on the main thread, it runs at once. From any other thread it is posted with no
        // delay. In both cases it does nothing when the fragment is not attached to an activity.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getLifecycleActivity()!= null) {
                super.showWaiter(listener);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getLifecycleActivity()!= null) {
                        SplashScreenFragment_.super.showWaiter(listener);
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
    public void launchMain() {
        // Same main-thread dispatch as showWaiter, but with no check that an activity is attached.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.launchMain();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SplashScreenFragment_.super.launchMain();
                }

            }, 0L);
        }
    }

    @Override
    public void updateShortcuts() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                // Any Throwable thrown on the background thread is passed to the default uncaught
                // exception handler, so the failure is reported instead of being lost inside the
                // executor task.
                try {
                    SplashScreenFragment_.super.updateShortcuts();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SplashScreenFragment_.FragmentBuilder_, SplashScreenFragment>
    {


        /**
         * Creates the subclass instance, so the lifecycle wiring above applies, and hands it the
         * arguments filled in by setters such as intent().
         */
        public SplashScreenFragment build() {
            SplashScreenFragment_ fragment_ = new SplashScreenFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SplashScreenFragment_.FragmentBuilder_ intent(Intent intent) {
            // Uses the same "intent" key that injectFragmentArguments_ reads back.
            args.putParcelable("intent", intent);
            return this;
        }

    }

}
