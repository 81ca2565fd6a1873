/*
 * Builds the permissions settings screen. onCreate loads the preference XML.
 * addPreferencesFromResource binds each preference field and click listener by key and then calls
 * initView. Once the view exists, the view callbacks route into the base class. The inflated root
 * view is kept so internalFindViewById can search it, and it is cleared when the view is
 * destroyed. Instances come from builder(), which returns this subclass so all of this wiring
 * runs.
 */
package fr.nornetor.views.settings;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import fr.nornetor.views.settings.views.ProgressBarPreferenceCompat;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsUserTracePermissionsFragment_
        extends SettingsUserTracePermissionsFragment
        implements HasViews, OnViewChangedListener {

  /**
   * Each instance has its own notifier; onCreate installs it while registering, so this fragment
   * listens to its own view-created signal.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Root view from onCreateView; it is null before creation and after onDestroyView.
   */
  public View contentView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is held globally, so the previous one is saved and put back after the
    // preferences load. init_ registers this fragment while its own notifier is installed.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Loading the preferences after super.onCreate binds the fields and listeners and triggers the
    // first updateView.
    addPreferencesFromResource(R.xml.settings_user_trace_permissions);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // With no view yet, or after it is destroyed, lookups return null instead of failing.
    if (contentView_ == null) {
      return null;
    }
    return (T) contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the reference lets the destroyed view be released, and internalFindViewById returns
    // null until a new view is created.
    contentView_= null;
  }

  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged, which runs baseAfterView once the view hierarchy is in place.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static SettingsUserTracePermissionsFragment_.FragmentBuilder_ builder() {
    return new SettingsUserTracePermissionsFragment_.FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    baseAfterView();
  }

  @Override
  public void addPreferencesFromResource(final int preferencesResId) {
    super.addPreferencesFromResource(preferencesResId);
      // Each field is looked up by a key taken from string resources. A key absent from the XML
      // leaves its field null, and a preference of another type throws on the cast.
      prefsPermissionLocation = ((Preference) findPreference(getString(R.string.prefs_permissions_location_value)));
      prefsPermissionBatteryOptimzation = ((Preference) findPreference(getString(R.string.prefs_permissions_battery_optimization_value)));
      prefsPermissionActivityRecognitions = ((PreferenceCategory) findPreference(getString(R.string.prefs_permissions_activity_recognitions_value)));
      prefsPermissionActivityRecognition = ((Preference) findPreference(getString(R.string.prefs_permissions_activity_recognition_value)));
      prefsPermissionBackgroundLocation = ((Preference) findPreference(getString(R.string.prefs_permissions_background_location_value)));
      pgbPreferencePermissions = ((ProgressBarPreferenceCompat) findPreference(getString(R.string.prefs_permissions_progress)));
    {
      Preference preference = findPreference(getString(R.string.prefs_permissions_location_value));
      if (preference != null) {
          // Each listener calls one ask or show method of the parent class and returns true to
          // mark the click handled. The null checks skip any item the XML lacks.
          preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
              @Override
              public boolean onPreferenceClick(Preference preference) {
                  askLocationPermission();
                  return true;
              }
          });
      }
    }
    {
      Preference preference = findPreference(getString(R.string.prefs_permissions_battery_optimization_value));
      if (preference != null) {
          preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
              @Override
              public boolean onPreferenceClick(Preference preference) {
                  askRemovalOfBatteryOptimization();
                  return true;
              }
          });
      }
    }
    {
      Preference preference = findPreference(getString(R.string.prefs_permissions_activity_recognition_value));
      if (preference != null) {
          preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
              @Override
              public boolean onPreferenceClick(Preference preference) {
                  askActivityRecognitionPermission();
                  return true;
              }
          });
      }
    }
    {
      Preference preference = findPreference(getString(R.string.prefs_permissions_background_location_value));
      if (preference != null) {
          preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
              @Override
              public boolean onPreferenceClick(Preference preference) {
                  askBackgroundLocationPermission();
                  return true;
              }
          });
      }
    }
    {
      Preference preference = findPreference(getString(R.string.prefs_privacyPolicy_screen));
      if (preference != null) {
          preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
              @Override
              public boolean onPreferenceClick(Preference preference) {
                  showPrivacyPolicy();
                  return true;
              }
          });
      }
    }
    // Runs last so updateView sees every field already bound.
    initView();
  }

  @Override
  public void hideWaiter() {
    // The base hideWaiter is always run on the main thread: it is called directly when already
    // there, and otherwise posted to the UI thread with no delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideWaiter();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          SettingsUserTracePermissionsFragment_.super.hideWaiter();
        }
      }, 0L);
    }
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, SettingsUserTracePermissionsFragment> {

    @Override
    public SettingsUserTracePermissionsFragment build() {
      // Builds this subclass rather than the parent so the preference binding above takes place;
      // the arguments gathered by the builder are passed to the fragment.
      SettingsUserTracePermissionsFragment_ fragment_ = new SettingsUserTracePermissionsFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
