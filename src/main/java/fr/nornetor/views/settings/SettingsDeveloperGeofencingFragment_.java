/*
 * Extends the geofencing fragment to inflate its layout, bind its views and move its methods onto
 * threads. onCreate registers this fragment on its own notifier, onViewCreated fires it, and
 * onViewChanged binds layMap and txtGeoFenceRadius, then runs baseAfterView and init. setUpMap
 * runs on the UI thread after a delay, loadGeoFences runs in the background and displayGeoFences
 * posts back to the UI thread. The fences are therefore read off the main thread and drawn on it.
 * onDestroyView clears the view fields, and the next onViewChanged binds them again.
 */
package fr.nornetor.views.settings;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Dialogs;
import fr.macs.tourism.R;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsDeveloperGeofencingFragment_
        extends SettingsDeveloperGeofencingFragment
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active before, which is put back after
        // super.onCreate. Without that, registrations from other objects would land on this
        // fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a lookup at those times
        // binds null fields.
        return (contentView_ == null ? null : (T) contentView_ .findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The fragment's own layout is used only when the parent gives no view. Passing false
            // leaves the attaching to the fragment manager.
            contentView_ = inflater.inflate(R.layout.frg_settings_geofencing, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The references are dropped so the fragment does not keep a destroyed view tree.
        // onViewChanged sets them again on the next view creation.
        layMap = null;
        txtGeoFenceRadius = null;
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged, so init runs once for each view the fragment creates,
        // including after it returns from the back stack.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layMap = (ViewGroup) hasViews.internalFindViewById(R.id.layMap);
        txtGeoFenceRadius = (TextView) hasViews.internalFindViewById(R.id.txtGeoFenceRadius);
        baseAfterView();
        init();
    }

    @Override
    public void showWaiter(final Dialogs.DialogCancelListener cancelListener) {
        // On the main thread the waiter is shown directly, and from any other thread it is posted.
        // Both paths skip it when no activity is attached.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getLifecycleActivity() != null) {
                super.showWaiter(cancelListener);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getLifecycleActivity() != null) {
                        SettingsDeveloperGeofencingFragment_.super.showWaiter(cancelListener);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void setUpMap() {
        // Waits 500 milliseconds on the UI thread before the parent's map setup runs, so init
        // returns first.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SettingsDeveloperGeofencingFragment_.super.setUpMap();
            }
        }, 500L);
    }

    @Override
    public void displayGeoFences(final List<GeoPoint> geoFences) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SettingsDeveloperGeofencingFragment_.super.displayGeoFences(geoFences);
            }
        }, 0L);
    }

    @Override
    public void loadGeoFences() {
        // The fence query leaves the main thread. displayGeoFences then moves the drawing back
        // onto it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SettingsDeveloperGeofencingFragment_.super.loadGeoFences();
                } catch (Throwable e) {
                    // Errors are passed to the default uncaught handler instead of being lost
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, SettingsDeveloperGeofencingFragment> {

        public SettingsDeveloperGeofencingFragment build() {
            // The builder creates this subclass rather than the parent, so the view binding and
            // thread wrappers apply, and it carries the builder's arguments.
            SettingsDeveloperGeofencingFragment_ fragment_ = new SettingsDeveloperGeofencingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
