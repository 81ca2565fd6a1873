/*
 * Shows one period's stats at a time. init builds a tab for each entry of PERIOD_TITLES and loads
 * the first period. Each tab selection then loads the PERIODS entry at the same position. Answers
 * come back through the client callback to showStat, which drops any answer whose period is no
 * longer the selected tab, so a slow reply cannot overwrite a newer one.
 */
package fr.nornetor.views.stats;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import fr.nornetor.App;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.stats.UserTraceStat;
import fr.nornetor.core.stats.webservices.ApiStatPeriod;
import fr.nornetor.core.stats.webservices.StatsClient;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.common.VisibleBottomNavigationBar;
import fr.macs.tourism.R;

import javax.inject.Inject;

/**
 * The user's riding stats from the server (distance, time and number of trips) for the current
 * week, month or year, chosen with the tabs.
 */
public class StatsFragment extends BaseFragment implements Titlable, VisibleBottomNavigationBar {

    /**
     * Parallel to PERIOD_TITLES: tab position i shows PERIOD_TITLES[i] and loads PERIODS[i], so
     * both arrays need the same order and length.
     */
    public static final ApiStatPeriod[] PERIODS = {ApiStatPeriod.CURRENT_WEEK, ApiStatPeriod.CURRENT_MONTH, ApiStatPeriod.CURRENT_YEAR};
    public static final int[] PERIOD_TITLES = {R.string.common_week_current, R.string.common_month_current, R.string.common_year_current};

    public TabLayout tabStatPeriods;
    public ValueAndUnitStatView viewStatDistance;
    public ValueAndUnitStatView viewStatDuration;
    public TextView txtStatUserTraces;

    @Inject public StatsClient statsClient;

    /**
     * Fills statsClient and the base fields through the application's injector.
     */
    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    @Override
    public String getTitle() {
        return appContext.getString(R.string.stats_title);
    }

    @Override
    public Type getBottomNavigationBarType() {
        return Type.STATS;
    }

    public void init() {
        for (int title : PERIOD_TITLES) {
            tabStatPeriods.addTab(tabStatPeriods.newTab().setText(title));
        }
        // Registered after the tabs exist, so the first tab's selection while adding does not
        // reach load; the explicit load below covers that first tab.
        tabStatPeriods.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                load(PERIODS[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        load(PERIODS[0]);
    }

    /**
     * The requested period is carried into showStat so the answer can be matched against the
     * current tab; a failure only shows a generic error toast.
     */
    public void load(final ApiStatPeriod period) {
        statsClient.getUserTraceStat(period, new NornetorCallback<UserTraceStat>() {
            @Override
            public void onSuccess(UserTraceStat stat) {
                showStat(period, stat);
            }

            @Override
            public void onFailure(ClientFailure failure) {
                toastManager.error(R.string.common_error_unknown);
            }
        });
    }

    /**
     * Runs on the main thread (StatsFragment_).
     */
    public void showStat(ApiStatPeriod period, UserTraceStat stat) {
        // The answer of a period no longer selected is dropped
        if (txtStatUserTraces == null || PERIODS[tabStatPeriods.getSelectedTabPosition()] != period) {
            // This also returns once the views are released, since txtStatUserTraces is then null.
            // For example, if the month tab is chosen while the week request is pending, the week
            // answer finds month selected and is ignored.
            return;
        }
        viewStatDistance.setDistance(stat.distance);
        viewStatDuration.setDuration(stat.duration);
        txtStatUserTraces.setText(String.valueOf(stat.nbUserTraces));
    }
}
