/*
 * Wraps StatsFragment with view binding and main-thread dispatch. onCreate installs this
 * fragment's own notifier while init_ registers the fragment as its listener. onViewCreated then
 * fires that notifier, so onViewChanged binds the four views and runs baseAfterView and init, in
 * that order. onDestroyView nulls the views, which showStat's null check depends on. Instances
 * come from builder(), which carries the arguments.
 */
package fr.nornetor.views.stats;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import fr.nornetor.core.stats.UserTraceStat;
import fr.nornetor.core.stats.webservices.ApiStatPeriod;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates frg_stats, binds its views, then runs baseAfterView and init; showStat,
 * called from the stats client's callback, runs on the main thread.
 */
public final class StatsFragment_ extends StatsFragment implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; listeners registered while it is installed are called from
     * onViewCreated.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this notifier so that init_'s registration lands on it, then restores the
        // previous one so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when there is no content view.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates frg_stats only when the parent supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_stats, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Views are released after super, so a showStat that arrives later sees null and returns.
        super.onDestroyView();
        contentView_ = null;
        tabStatPeriods = null;
        viewStatDistance = null;
        viewStatDuration = null;
        txtStatUserTraces = null;
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabStatPeriods = (TabLayout) hasViews.internalFindViewById(R.id.tabStatPeriods);
        viewStatDistance = (ValueAndUnitStatView) hasViews.internalFindViewById(R.id.viewStatDistance);
        viewStatDuration = (ValueAndUnitStatView) hasViews.internalFindViewById(R.id.viewStatDuration);
        txtStatUserTraces = (TextView) hasViews.internalFindViewById(R.id.txtStatUserTraces);
        // Views are bound before baseAfterView and init, because init uses tabStatPeriods.
        baseAfterView();
        init();
    }

    @Override
    public void showStat(final ApiStatPeriod period, final UserTraceStat stat) {
        // On the main thread the call runs at once; otherwise it is posted with zero delay. In
        // both cases it is skipped when the fragment has no activity.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getLifecycleActivity() != null) {
                super.showStat(period, stat);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getLifecycleActivity() != null) {
                        StatsFragment_.super.showStat(period, stat);
                    }
                }
            }, 0L);
        }
    }

    /**
     * build returns a StatsFragment_, so these lifecycle hooks run, with the builder's arguments
     * set.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, StatsFragment> {

        @Override
        public StatsFragment build() {
            StatsFragment_ fragment_ = new StatsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
