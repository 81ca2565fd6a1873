/*
 * Lifecycle path: onCreate installs onViewChangedNotifier_ and registers this fragment on it.
 * onCreateView keeps the view in contentView_. onViewCreated has the notifier call onViewChanged,
 * which finds the buttons inside contentView_ and sets their click handlers. onDestroyView drops
 * the view, and builder() creates this subclass with its arguments set.
 */
package fr.nornetor.views.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.macs.tourism.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates frg_onboarding_main and wires its three buttons.
 */
public final class OnboardingMainFragment_ extends OnboardingMainFragment implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers this fragment on whichever notifier is current, so this fragment's
        // notifier is installed first. The previous notifier is restored afterwards, which leaves
        // registrations made by other views untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView. The cast is unchecked, so
        // asking for the wrong view type fails where the result is used, not here.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the superclass supplies no view. attachToRoot is false
        // because the fragment manager attaches the returned view to the container itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_onboarding_main, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass, so onViewChanged finds the buttons in a finished view and
        // wires them.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View btnRegister = hasViews.internalFindViewById(R.id.btnRegister);
        View btnLogin = hasViews.internalFindViewById(R.id.btnLogin);
        View btnLater = hasViews.internalFindViewById(R.id.btnLater);
        if (btnRegister != null) {
            btnRegister.setOnClickListener(view -> launchRegister());
        }
        if (btnLogin != null) {
            btnLogin.setOnClickListener(view -> launchLogin());
        }
        if (btnLater != null) {
            btnLater.setOnClickListener(view -> onOnboardingEnd());
        }
        baseAfterView();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, OnboardingMainFragment> {

        @Override
        public OnboardingMainFragment build() {
            OnboardingMainFragment_ fragment_ = new OnboardingMainFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
