package fr.nornetor.views.onboarding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import fr.nornetor.App;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.ActionBarOverlayed;
import fr.nornetor.views.common.NoActionBar;
import fr.nornetor.views.common.OrientationPortaitOnly;
import fr.nornetor.views.events.PopFragmentEvent;

/**
 * Shown after sign-in to a user who gets no e-mail from the app: one page offering the newsletter
 * and the activity e-mails. Validating the page closes the screen.
 */
public class OnboardingEmailsIncentiveFragment extends BaseFragment implements NoActionBar, ActionBarOverlayed, OrientationPortaitOnly, OnboardingActionListener {

    public ViewPager viewPager;

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                OnboardingEmailsIncentivePageFragment page = OnboardingEmailsIncentivePageFragment_.build(uiContext);
                page.setOnBoardingActionListener(OnboardingEmailsIncentiveFragment.this);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
    }

    @Override
    public void onOnboardingEnd() {
        bus.post(new PopFragmentEvent());
    }

    @Override
    public void launchLogin() {
        // The user is already signed in on this screen
    }

    @Override
    public void launchRegister() {
        // The user is already signed in on this screen
    }
}
