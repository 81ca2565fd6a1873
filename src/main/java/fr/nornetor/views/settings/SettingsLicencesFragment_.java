/*
 * Wires the licence settings screen. onCreate loads the settings_licence_attributions XML, and the
 * addPreferencesFromResource override gives the prefs_licences_screen entry a click listener that
 * calls missingLicence. The lifecycle handling matches the other settings fragments: contentView_
 * tracks the live view, the notifier swapped in during onCreate triggers baseAfterView after
 * onViewCreated, and hideWaiter always runs on the main thread. No init() call follows the
 * listener setup here.
 */
package fr.nornetor.views.settings;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsLicencesFragment_
    extends SettingsLicencesFragment
    implements HasViews, OnViewChangedListener
{

    public View contentView_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register this fragment on its own notifier; the previous notifier
        // is restored after the preferences load.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Loads the XML after super.onCreate, which also triggers the listener binding in the
        // override below.
        addPreferencesFromResource(R.xml.settings_licence_attributions);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped after teardown so lookups return null instead of searching a dead view.
        contentView_ = null;
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after the parent's onViewCreated has completed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SettingsLicencesFragment_.FragmentBuilder_ builder() {
        return new SettingsLicencesFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        baseAfterView();
    }

    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        super.addPreferencesFromResource(preferencesResId);
        {
            // If the key is absent from the XML, no listener is attached and the entry does
            // nothing.
            Preference preference = findPreference(getString(R.string.prefs_licences_screen));
            if (preference!= null) {
                preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        SettingsLicencesFragment_.this.missingLicence();
                        // True reports the click as handled, ending the Preference's own click
                        // processing.
                        return true;
                    }

                });
            }
        }
    }

    @Override
    public void hideWaiter() {
        // Runs directly on the main thread; any other thread posts the call there with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideWaiter();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // Calls the parent's implementation, not this override, so the task does not
                    // re-post itself.
                    SettingsLicencesFragment_.super.hideWaiter();
                }

            }, 0L);
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SettingsLicencesFragment_.FragmentBuilder_, SettingsLicencesFragment>
    {


        @Override
        public SettingsLicencesFragment build() {
            SettingsLicencesFragment_ fragment_ = new SettingsLicencesFragment_();
            // The builder's accumulated arguments travel with the new instance.
            fragment_.setArguments(args);
            return fragment_;
        }


    }

}
