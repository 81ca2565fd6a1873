/*
 * Subclass that inflates frg_onboarding_emails_incentive into this layout, binds the switches and
 * texts, and wires the validate button and the switch listeners. Each constructor registers this
 * view with its own notifier. onFinishInflate inflates once and fires that notifier, whose
 * onViewChanged binds the fields, attaches the listeners and then calls init. showLoader and
 * hideLoader are redirected so that calls from any thread, such as the request callbacks in
 * validate, run on the main thread. build is the entry point for creating the page in code.
 */
package fr.nornetor.views.onboarding;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OnboardingEmailsIncentivePageFragment_ extends OnboardingEmailsIncentivePageFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation, so later onFinishInflate calls skip inflating and notifying
     * again.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OnboardingEmailsIncentivePageFragment_(Context context) {
        super(context);
        init_();
    }

    public OnboardingEmailsIncentivePageFragment_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static OnboardingEmailsIncentivePageFragment build(Context context) {
        OnboardingEmailsIncentivePageFragment_ instance = new OnboardingEmailsIncentivePageFragment_(context);
        // A view made in code gets no inflate callback from the framework, so build triggers it
        // itself.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            ViewGroup.inflate(getContext(), R.layout.frg_onboarding_emails_incentive, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // The static notifier is swapped only during registration and then restored, so this
        // listener lands in this view's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the id is absent from the layout. The listener blocks
        // below check for that, but init does not.
        ckbEmailsNewsletter = ((SwitchCompat) hasViews.internalFindViewById(R.id.ckbEmailsNewsletter));
        ckbEmailsActivity = ((SwitchCompat) hasViews.internalFindViewById(R.id.ckbEmailsActivity));
        txtEmailsNewsletter = ((TextView) hasViews.internalFindViewById(R.id.txtEmailsNewsletter));
        txtEmailsActivity = ((TextView) hasViews.internalFindViewById(R.id.txtEmailsActivity));
        // validate is wired only if btnValidate exists; otherwise the page has no way to save.
        View view_btnValidate = hasViews.internalFindViewById(R.id.btnValidate);
        if (view_btnValidate!= null) {
            view_btnValidate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OnboardingEmailsIncentivePageFragment_.this.validate();
                }

            });
        }
        // The listeners are attached before init, so init's setChecked calls also run the color
        // handlers whenever they change a switch state.
        if (ckbEmailsNewsletter!= null) {
            ckbEmailsNewsletter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    OnboardingEmailsIncentivePageFragment_.this.onSubscribeToEmailNewsletterChange(buttonView, isChecked);
                }

            });
        }
        if (ckbEmailsActivity!= null) {
            ckbEmailsActivity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    OnboardingEmailsIncentivePageFragment_.this.onSubscribeToEmailActivityChange(buttonView, isChecked);
                }

            });
        }
        // init runs last, after every field is bound and every listener is attached.
        init();
    }

    @Override
    public void showLoader() {
        // On the main thread the loader is shown directly; from any other thread it is posted
        // there with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OnboardingEmailsIncentivePageFragment_.super.showLoader();
                }

            }, 0 );
        }
    }

    @Override
    public void hideLoader() {
        // Follows the same thread rule as showLoader, so a network callback on a background thread
        // can call it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    OnboardingEmailsIncentivePageFragment_.super.hideLoader();
                }

            }, 0 );
        }
    }

}
