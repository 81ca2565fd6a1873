/*
 * Plugs CommunityFragment into the lifecycle with AndroidAnnotations. onCreate registers the
 * fragment with its own notifier and reads the invitation code argument. onCreateView inflates
 * frg_community unless the superclass supplied a view. onViewCreated fires the notifier, so
 * onViewChanged binds the list and pager, then runs baseAfterView and init, which starts loading
 * the groups. showGroups is moved onto the main thread and skipped once the fragment has no
 * activity.
 */
package fr.nornetor.views.community;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import fr.nornetor.core.community.CommunityGroupList;
import fr.nornetor.core.community.UserCommunityGroupList;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the invitation code argument, inflates frg_community, binds its views, then
 * runs baseAfterView and init; showGroups, called from the community manager's callback, runs on the
 * main thread.
 */
public final class CommunityFragment_ extends CommunityFragment implements HasViews, OnViewChangedListener {

    /**
     * The Bundle key that FragmentBuilder_.invitationCode writes and injectFragmentArguments_
     * reads.
     */
    public static final String INVITATION_CODE_ARG = "extra_invitation_code";

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While init_ runs, this fragment's notifier is the current one, so
        // registerOnViewChangedListener attaches the fragment to it. The previous notifier is put
        // back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups then return
        // null.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The layout is inflated without attaching it; the framework adds the returned view to
            // the container.
            contentView_ = inflater.inflate(R.layout.frg_community, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Nulling the list lets CommunityFragment.showGroups drop an answer that arrives after the
        // view is gone.
        lstCommunityGroups = null;
        vpgGroupPeriods = null;
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    public void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Without this argument, invitationCode stays null, and null is what joinGroup then sends.
        if (args_ != null && args_.containsKey(INVITATION_CODE_ARG)) {
            invitationCode = args_.getString(INVITATION_CODE_ARG);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after the superclass call so the view exists; it leads to onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lstCommunityGroups = (ListView) hasViews.internalFindViewById(R.id.lstCommunityGroups);
        vpgGroupPeriods = (ViewPager) hasViews.internalFindViewById(R.id.vpgGroupPeriods);
        // The views must be bound before init: init starts the loading that ends in showGroups,
        // which needs lstCommunityGroups.
        baseAfterView();
        init();
    }

    @Override
    public void showGroups(final CommunityGroupList groups, final UserCommunityGroupList userGroups) {
        // On the main thread the call runs at once; otherwise it is posted with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // A null activity means the fragment is detached, so the list is not filled.
            if (getLifecycleActivity() != null) {
                super.showGroups(groups, userGroups);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getLifecycleActivity() != null) {
                        CommunityFragment_.super.showGroups(groups, userGroups);
                    }
                }
            }, 0L);
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CommunityFragment> {

        @Override
        public CommunityFragment build() {
            CommunityFragment_ fragment_ = new CommunityFragment_();
            // args is the Bundle held by FragmentBuilder, filled by invitationCode.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ invitationCode(String invitationCode) {
            args.putString(INVITATION_CODE_ARG, invitationCode);
            return this;
        }
    }
}
