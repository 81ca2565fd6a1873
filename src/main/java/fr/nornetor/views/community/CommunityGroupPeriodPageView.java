package fr.nornetor.views.community;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import fr.nornetor.App;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.community.CommunityGroup;
import fr.nornetor.core.community.CommunityGroupActivity;
import fr.nornetor.core.community.webservices.CommunityGroupClient;
import fr.nornetor.core.stats.webservices.ApiStatPeriod;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Numbers;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.macs.tourism.R;

import java.util.Locale;

import javax.inject.Inject;

/**
 * One page of a group's activity: the distance ridden by its members, their trips and how many
 * were active over the period. Without refresh, a page binds once and keeps what it loaded.
 */
public class CommunityGroupPeriodPageView extends BaseLinearLayout {

    public TextView txtGroupDistance;
    public TextView txtGroupTraces;
    public TextView txtGroupActiveMembers;

    @Inject public CommunityGroupClient communityGroupClient;

    public boolean refresh;
    public boolean loaded;

    public CommunityGroupPeriodPageView(Context context) {
        super(context);
    }

    public CommunityGroupPeriodPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void bind(CommunityGroup communityGroup, ApiStatPeriod period) {
        if (loaded && !refresh) {
            return;
        }
        // The server names periods as the enum does, in lower case ("current_week")
        communityGroupClient.getActivity(communityGroup.id, period.name().toLowerCase(Locale.ROOT), new NornetorCallback<CommunityGroupActivity>() {
            @Override
            public void onSuccess(CommunityGroupActivity activity) {
                loaded = true;
                showActivity(activity);
            }

            @Override
            public void onFailure(ClientFailure failure) {
                showFailure();
            }
        });
    }

    /**
     * Runs on the main thread (CommunityGroupPeriodPageView_), as does showFailure.
     */
    public void showActivity(CommunityGroupActivity activity) {
        txtGroupDistance.setText(Distances.format(activity.totalDistance));
        txtGroupTraces.setText(Numbers.format(activity.totalTraces) + " " + appContext.getString(R.string.stats_userTraces_title));
        txtGroupActiveMembers.setText(appContext.getString(R.string.community_group_activeMembers_title) + " : " + Numbers.format(activity.activeMembers));
    }

    public void showFailure() {
        txtGroupDistance.setText(R.string.common_error_unknown);
    }
}
