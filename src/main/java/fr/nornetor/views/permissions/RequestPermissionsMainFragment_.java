/*
 * Concrete fragment that adds layout inflation, view binding and argument reading to the
 * permission host. onCreate registers the fragment with its own notifier and reads the permission
 * list from the arguments before the base onCreate runs. onCreateView inflates
 * frg_permissions_main when the base returns no view. onViewCreated triggers onViewChanged, which
 * binds the pager, separator and indicator, then calls baseAfterView and init. Instances are made
 * through builder(), which stores the list under the argument key.
 */
package fr.nornetor.views.permissions;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import fr.nornetor.core.utils.Dialogs;
import fr.macs.tourism.R;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RequestPermissionsMainFragment_ extends RequestPermissionsMainFragment implements HasViews, OnViewChangedListener {

    public View contentView_;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier stays swapped in across argument reading and super.onCreate, so this
        // fragment registers with its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so binding at those times
        // would give null fields.
        return (this.contentView_ == null)?null:(T) this.contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View localView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout only when the base class supplied no view.
        if (localView == null) {
            localView = inflater.inflate(R.layout.frg_permissions_main, container, false);
        }
        this.contentView_ = localView;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references so the retained instance does not keep the destroyed
        // hierarchy alive across configuration changes.
        this.contentView_ = null;
        this.viewPager = null;
        this.separator = null;
        this.indicator = null;
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs here, and init runs both here and again in onResume, so the pager is set up
        // twice when the screen first appears.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.viewPager);
        separator = hasViews.internalFindViewById(R.id.separator);
        indicator = (CircleIndicator) hasViews.internalFindViewById(R.id.indicator);
        baseAfterView();
        init();
    }

    public final void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // Reads the list under the same key that the builder's requestPermissions writes.
            if (args.containsKey("extra_permission_list")) {
                requestPermissions = args.getStringArrayList("extra_permission_list");
            }
        }
    }

    @Override
    public void showWaiter(final Dialogs.DialogCancelListener cancelListener) {
        if (Thread.currentThread()==Looper.getMainLooper().getThread()) {
            // Skips the waiter when the fragment is no longer attached to an activity, checked on
            // whichever thread actually shows it.
            if (getLifecycleActivity()!= null) {
                super.showWaiter(cancelListener);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (RequestPermissionsMainFragment_.this.getLifecycleActivity()!= null) {
                        RequestPermissionsMainFragment_.super.showWaiter(cancelListener);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void dismiss() {
        // Posted to the main thread with a 500 ms delay, so the cancel listener and the pop event
        // arrive half a second after the request.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                RequestPermissionsMainFragment_.super.dismiss();
            }
        }, 500L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, RequestPermissionsMainFragment>
    {


        @Override
        public RequestPermissionsMainFragment build() {
            // Always creates the concrete subclass so that binding and argument reading take
            // place.
            RequestPermissionsMainFragment_ fragment_ = new RequestPermissionsMainFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ requestPermissions(ArrayList<String> requestPermissions) {
            args.putStringArrayList("extra_permission_list", requestPermissions);
            return this;
        }
    }
}
