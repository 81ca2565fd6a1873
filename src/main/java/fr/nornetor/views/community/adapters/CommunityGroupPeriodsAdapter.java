/*
 * Supplies a ViewPager with three pages for one community group, one per statistics period:
 * current week, month and year. Each page is built with the shared context and refresh flag and
 * tagged with its ApiStatPeriod, and the first page is also bound to the group for the current
 * week. Titles come from string resources in the same position order.
 */
package fr.nornetor.views.community.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import fr.nornetor.core.community.CommunityGroup;
import fr.nornetor.core.stats.webservices.ApiStatPeriod;
import fr.nornetor.views.community.CommunityGroupPeriodPageView;
import fr.nornetor.views.community.CommunityGroupPeriodPageView_;
import fr.macs.tourism.R;

public class CommunityGroupPeriodsAdapter extends PagerAdapter {

    public Context context;
    public boolean refresh;
    public CommunityGroup communityGroup;

    public CommunityGroupPeriodsAdapter(Context context, CommunityGroup communityGroup, boolean refresh)
    {
        this.context = context;
        this.refresh = refresh;
        this.communityGroup = communityGroup;
    }

    @Override
    public int getCount() {
        // Fixed at three, matching the three cases in instantiateItem and getPageTitle; any
        // position other than 0 or 1 is treated as the year page.
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned by instantiateItem, so comparing
        // identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        CommunityGroupPeriodPageView view = null;

        try {
            if (position == 0)
            {
                view = CommunityGroupPeriodPageView_.build(context, refresh);
                view.bind(communityGroup, ApiStatPeriod.CURRENT_WEEK);
                view.setTag(ApiStatPeriod.CURRENT_WEEK);
            }
            else if (position == 1)
            {
                view = CommunityGroupPeriodPageView_.build(context, refresh);
                view.setTag(ApiStatPeriod.CURRENT_MONTH);
            }
            else {
                view = CommunityGroupPeriodPageView_.build(context, refresh);
                view.setTag(ApiStatPeriod.CURRENT_YEAR);
            }

            collection.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void destroyItem(View collection, int position, Object object) {

        ((ViewPager) collection).removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0)
            return context.getString(R.string.common_week_current);
        else if (position == 1)
            return context.getString(R.string.common_month_current);
        else if (position == 2)
            return context.getString(R.string.common_year_current);

        return "?";
    }
}
