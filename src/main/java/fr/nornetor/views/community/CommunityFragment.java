package fr.nornetor.views.community;

import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import fr.nornetor.App;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.community.CommunityGroup;
import fr.nornetor.core.community.CommunityGroupList;
import fr.nornetor.core.community.UserCommunityGroup;
import fr.nornetor.core.community.UserCommunityGroupList;
import fr.nornetor.core.community.managers.CommunityManager;
import fr.nornetor.core.stats.webservices.ApiStatPeriod;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.common.VisibleBottomNavigationBar;
import fr.nornetor.views.community.adapters.CommunityGroupPeriodsAdapter;
import fr.nornetor.views.community.adapters.CommunityGroupViewAdapter;
import fr.macs.tourism.R;

import javax.inject.Inject;

/**
 * The community groups with the user's own: tapping a group the user may join joins it (with the
 * invitation code the screen was opened with, if any), tapping a joined group shows its activity
 * for the week, month and year above the list.
 */
public class CommunityFragment extends BaseFragment implements Titlable, VisibleBottomNavigationBar {

    public ListView lstCommunityGroups;
    public ViewPager vpgGroupPeriods;

    /** Code of an invitation link, sent when joining a group. */
    public String invitationCode;

    @Inject public CommunityManager communityManager;
    @Inject public Picasso imageLoader;

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    @Override
    public String getTitle() {
        return appContext.getString(R.string.community_title);
    }

    @Override
    public Type getBottomNavigationBarType() {
        return Type.COMMUNITY;
    }

    public void init() {
        loadGroups();
    }

    public void loadGroups() {
        communityManager.getCommunityGroups(new NornetorCallback<CommunityGroupList>() {
            @Override
            public void onSuccess(final CommunityGroupList groups) {
                communityManager.getUserCommunityGroups(new NornetorCallback<UserCommunityGroupList>() {
                    @Override
                    public void onSuccess(UserCommunityGroupList userGroups) {
                        showGroups(groups, userGroups);
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {
                        toastManager.error(R.string.common_error_unknown);
                    }
                });
            }

            @Override
            public void onFailure(ClientFailure failure) {
                toastManager.error(R.string.common_error_unknown);
            }
        });
    }

    /**
     * Runs on the main thread (CommunityFragment_).
     */
    public void showGroups(CommunityGroupList groups, UserCommunityGroupList userGroups) {
        // The screen may be gone by the time the answer comes
        if (lstCommunityGroups == null) {
            return;
        }
        lstCommunityGroups.setAdapter(new CommunityGroupViewAdapter(uiContext, groups, userGroups, imageLoader,
                view -> showGroupActivity(groupOf(view)),
                view -> joinGroup(groupOf(view))));
    }

    public CommunityGroup groupOf(View row) {
        return ((CommunityGroupViewAdapter.ViewHolder) row.getTag()).communityGroup;
    }

    public void showGroupActivity(final CommunityGroup group) {
        vpgGroupPeriods.clearOnPageChangeListeners();
        vpgGroupPeriods.setAdapter(new CommunityGroupPeriodsAdapter(uiContext, group, true));
        // The adapter binds the week page only; the others load once shown. Pages are tagged with
        // their period, in the enum's order.
        vpgGroupPeriods.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ApiStatPeriod period = ApiStatPeriod.values()[position];
                View page = vpgGroupPeriods.findViewWithTag(period);
                if (page instanceof CommunityGroupPeriodPageView) {
                    ((CommunityGroupPeriodPageView) page).bind(group, period);
                }
            }
        });
        vpgGroupPeriods.setVisibility(View.VISIBLE);
    }

    public void joinGroup(CommunityGroup group) {
        communityManager.joinCommunityGroup(group, invitationCode, new NornetorCallback<UserCommunityGroup>() {
            @Override
            public void onSuccess(UserCommunityGroup userGroup) {
                toastManager.ok(R.string.account_feedback_save_success);
                loadGroups();
            }

            @Override
            public void onFailure(ClientFailure failure) {
                toastManager.error(R.string.common_error_unknown);
            }
        });
    }
}
