/*
 * Fragment subclass that supplies the layout, binds the viewPager field and moves some calls onto
 * the main thread. onCreate registers this fragment with its own notifier. onCreateView keeps the
 * parent's view or inflates frg_onboarding_emails_main. onViewCreated then fires the notifier, so
 * onViewChanged binds viewPager and runs baseAfterView and init. onDestroyView clears the view
 * references, so internalFindViewById returns null afterwards. Instances are made through the
 * nested builder, which attaches the argument bundle.
 */
package fr.nornetor.views.onboarding;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import fr.nornetor.core.utils.Dialogs;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OnboardingEmailsIncentiveFragment_ extends OnboardingEmailsIncentiveFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view used for lookups; it is null before onCreateView and after onDestroyView.
     */
    public View contentView_;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ registers the listener and restored only after
        // super.onCreate, so registration targets this fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null when there is no view, so lookups made outside the view's lifetime yield
        // null instead of throwing.
        if (contentView_ == null) {
            return ((T) null);
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout only when the parent returned no view. attachToRoot is false because
        // the fragment manager itself adds the returned view to container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_onboarding_emails_main, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing viewPager as well means the fragment holds no reference into the destroyed view
        // hierarchy.
        viewPager = null;
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // viewPager is bound before baseAfterView and init run, so both see it set. It is null if
        // the layout has no R.id.viewPager.
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        baseAfterView();
        init();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void showWaiter(final Dialogs.DialogCancelListener cancelListener) {
        // On the main thread the waiter is shown at once; on any other thread it is posted to the
        // main thread. In both cases it is skipped when no activity is attached, and in the posted
        // case that check happens when the task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getLifecycleActivity() != null) {
                super.showWaiter(cancelListener);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (getLifecycleActivity() != null) {
                        OnboardingEmailsIncentiveFragment_.super.showWaiter(cancelListener);
                    }
                }

            }, 0 );
        }
    }

    @Override
    public void onOnboardingEnd() {
        // Posted to the main thread with no delay even when already called on it, so the parent's
        // onOnboardingEnd runs from the main thread's queue.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OnboardingEmailsIncentiveFragment_.super.onOnboardingEnd();
            }

        }, 0 );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, OnboardingEmailsIncentiveFragment>
    {


        @Override
        public OnboardingEmailsIncentiveFragment build() {
            // Builds this subclass so the layout and binding above apply, while the declared
            // return type stays the parent class.
            OnboardingEmailsIncentiveFragment_ fragment_ = new OnboardingEmailsIncentiveFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
