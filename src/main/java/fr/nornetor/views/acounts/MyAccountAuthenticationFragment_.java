/*
 * Wires MyAccountAuthenticationFragment into the fragment lifecycle through the AndroidAnnotations
 * runtime: it reads arguments, inflates the layout when the parent supplies none, looks up views
 * into the parent's fields, and attaches click listeners that call the parent's action methods.
 * onCreate installs this object's notifier so init_ registers on it, onViewCreated fires that
 * notifier, and onViewChanged then binds views and ends by calling baseAfterView and init, so
 * those hooks run only once the view fields are set. The nested builder packs arguments into a
 * Bundle that injectFragmentArguments_ reads back under the same keys. showWaiter and hideWaiter
 * move the parent's calls onto the main thread when they are invoked from another thread.
 */
package fr.nornetor.views.acounts;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;

import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.views.onboarding.OnboardingUserSettings;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyAccountAuthenticationFragment_ extends MyAccountAuthenticationFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this fragment's view-changed listeners; onCreate makes it the current notifier so the
     * registration in init_ lands here, and onViewCreated fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; it is null before the view exists and again after
     * onDestroyView, and then internalFindViewById returns null for every id.
     */
    public View contentView_;

    /**
     * Creates a fragment with arguments, for example builder().authenticationType(type).build().
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is held in a static slot, so this fragment's own notifier is swapped in
        // around init_ and the previous one is put back after super.onCreate, leaving other
        // components' registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the argument fields are already filled when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Every lookup goes through the kept root view, so without one each id yields null, and
        // onViewChanged then skips attaching that listener.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may build its own view; the default layout is inflated only when it returns
        // null, with attachToRoot false so the framework attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_my_account_authentication, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every view reference is cleared once the hierarchy is gone, because the fragment
        // instance can outlive its view; onViewChanged fills the fields again when a new view is
        // created.
        contentView_ = null;
        txtTitle = null;
        edtEmail = null;
        edtPassword = null;
        txtPasswordStrength = null;
        grpCGU = null;
        grpForgotPassword = null;
        grpAlreadyMember = null;
        grpNotAlreadyMember = null;
        ckbAllowCGU = null;
        ckbAllowPrivacyPolicy = null;
        txtAllowCGU = null;
        txtAllowPrivacyPolicy = null;
        btnFacebook = null;
        btnApple = null;
        btnGoogle = null;
    }

    public final void init_(Bundle savedInstanceState) {
        // Registers on the notifier that onCreate installed, so onViewChanged runs when
        // onViewCreated fires it.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Without this call onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding is triggered after the parent's onViewCreated has run, so the parent's code in
        // that method sees the fields still unset.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id; each cast assumes the layout
        // declares that widget type and throws ClassCastException otherwise.
        txtTitle = (TextView) hasViews.internalFindViewById(R.id.txtTitle);
        edtEmail = (EditText) hasViews.internalFindViewById(R.id.edtEmail);
        edtPassword = (EditText) hasViews.internalFindViewById(R.id.edtPassword);
        txtPasswordStrength = (TextView) hasViews.internalFindViewById(R.id.txtPasswordStrength);
        grpCGU = (Group) hasViews.internalFindViewById(R.id.grpCGU);
        grpForgotPassword = (Group) hasViews.internalFindViewById(R.id.grpForgotPassword);
        grpAlreadyMember = (Group) hasViews.internalFindViewById(R.id.grpAlreadyMember);
        grpNotAlreadyMember = (Group) hasViews.internalFindViewById(R.id.grpNotAlreadyMember);
        ckbAllowCGU = (SwitchCompat) hasViews.internalFindViewById(R.id.ckbAllowCGU);
        ckbAllowPrivacyPolicy = (SwitchCompat) hasViews.internalFindViewById(R.id.ckbAllowPrivacyPolicy);
        txtAllowCGU = (TextView) hasViews.internalFindViewById(R.id.txtAllowCGU);
        txtAllowPrivacyPolicy = (TextView) hasViews.internalFindViewById(R.id.txtAllowPrivacyPolicy);
        btnGoogle = (ImageView) hasViews.internalFindViewById(R.id.btnGoogle);
        btnApple = (ImageView) hasViews.internalFindViewById(R.id.btnApple);
        btnFacebook = (ImageView) hasViews.internalFindViewById(R.id.btnFacebook);
        // These views only receive listeners, so they stay in locals instead of fields.
        View view_txtAlreadyMember = hasViews.internalFindViewById(R.id.txtAlreadyMember);
        View view_txtLogin = hasViews.internalFindViewById(R.id.txtLogin);
        View view_txtNotAlreadyMember = hasViews.internalFindViewById(R.id.txtNotAlreadyMember);
        View view_txtRegister = hasViews.internalFindViewById(R.id.txtRegister);
        View view_txtForgotPassword = hasViews.internalFindViewById(R.id.txtForgotPassword);
        View view_btnValidate = hasViews.internalFindViewById(R.id.btnValidate);
        // A listener is attached only when its view exists; txtAlreadyMember and txtLogin both
        // lead to switchToLogin, and txtNotAlreadyMember and txtRegister both lead to
        // switchToRegister.
        if (view_txtAlreadyMember!= null) {
            view_txtAlreadyMember.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyAccountAuthenticationFragment_.this.switchToLogin();
                }

            });
        }
        if (view_txtLogin!= null) {
            view_txtLogin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyAccountAuthenticationFragment_.this.switchToLogin();
                }

            });
        }
        if (view_txtNotAlreadyMember!= null) {
            view_txtNotAlreadyMember.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyAccountAuthenticationFragment_.this.switchToRegister();
                }

            });
        }
        if (view_txtRegister!= null) {
            view_txtRegister.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyAccountAuthenticationFragment_.this.switchToRegister();
                }

            });
        }
        if (view_txtForgotPassword!= null) {
            view_txtForgotPassword.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyAccountAuthenticationFragment_.this.forgotPassword();
                }

            });
        }
        // The social buttons are bound fields, so the field itself is null-checked before a
        // listener is set.
        if (btnGoogle!= null) {
            btnGoogle.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyAccountAuthenticationFragment_.this.connectWithGooglePlus();
                }

            });
        }
        if (btnApple!= null) {
            btnApple.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyAccountAuthenticationFragment_.this.connectWithApple();
                }

            });
        }
        if (btnFacebook!= null) {
            btnFacebook.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyAccountAuthenticationFragment_.this.connectWithFacebook();
                }

            });
        }
        if (view_btnValidate!= null) {
            view_btnValidate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyAccountAuthenticationFragment_.this.validate();
                }

            });
        }
        if (txtAllowCGU!= null) {
            txtAllowCGU.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyAccountAuthenticationFragment_.this.showCgu();
                }

            });
        }
        if (txtAllowPrivacyPolicy!= null) {
            txtAllowPrivacyPolicy.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyAccountAuthenticationFragment_.this.showPrivacyPolicy();
                }

            });
        }
        // Runs last, after all fields and listeners are in place, so both hooks can use the bound
        // views; baseAfterView always comes before init.
        baseAfterView();
        init();
    }

    public final void injectFragmentArguments_() {
        // getArguments returns null when setArguments was never called, and then both fields keep
        // their defaults.
        Bundle args = getArguments();
        if (args!= null) {
            // These keys match the ones FragmentBuilder_ writes; a value of another type stored
            // under a key would make the cast throw.
            if (args.containsKey("extra_authentication_type")) {
                authenticationType = ((AuthenticationType) args.getSerializable("extra_authentication_type"));
            }
            if (args.containsKey("extra_onboarding_settings")) {
                onboardingUserSettings = ((OnboardingUserSettings) args.getSerializable("extra_onboarding_settings"));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Inflating before the parent call puts these items ahead of any the parent adds.
        menuInflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void showWaiter(final Dialogs.DialogCancelListener cancelListener) {
        // On the main thread the call runs directly; from any other thread it is posted to the UI
        // thread with zero delay. Both paths skip it when no activity is attached, so no waiter is
        // shown for a detached fragment.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getLifecycleActivity()!= null) {
                super.showWaiter(cancelListener);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (MyAccountAuthenticationFragment_.this.getLifecycleActivity()!= null) {
                        MyAccountAuthenticationFragment_.super.showWaiter(cancelListener);
                    }
                }

            }, 0L);
        }
    }

    @Override
    public void hideWaiter() {
        // Uses the same thread switch as showWaiter but has no activity check.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideWaiter();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MyAccountAuthenticationFragment_.super.hideWaiter();
                }

            }, 0L);
        }
    }

    /**
     * Stores values in the inherited args bundle; build hands that bundle to a new fragment as its
     * arguments, which the framework keeps if it re-creates the fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MyAccountAuthenticationFragment_.FragmentBuilder_, MyAccountAuthenticationFragment>
    {


        @Override
        public MyAccountAuthenticationFragment build() {
            MyAccountAuthenticationFragment_ fragment_ = new MyAccountAuthenticationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public MyAccountAuthenticationFragment_.FragmentBuilder_ authenticationType(AuthenticationType authenticationType) {
            // Each setter returns this so calls can be chained, and each stores its value with
            // putSerializable under the key injectFragmentArguments_ reads.
            args.putSerializable("extra_authentication_type", authenticationType);
            return this;
        }

        public MyAccountAuthenticationFragment_.FragmentBuilder_ onboardingUserSettings(OnboardingUserSettings onboardingUserSettings) {
            args.putSerializable("extra_onboarding_settings", onboardingUserSettings);
            return this;
        }

    }

}
