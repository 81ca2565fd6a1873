/*
 * Shows a splash screen and picks the next screen once three conditions hold: a minimum delay has
 * elapsed, a one-time A/B test fetch has finished or been skipped, and the fragment is resumed.
 * init starts the delay timer, the A/B fetch, a background data refresh, shortcut updates and
 * exception upload. The timer callback, both fetch callbacks and onResume each set a flag and then
 * call launchMain. launchMain is guarded by the fragment's lock and the isLaunching flag, so it
 * acts at most once. It shows onboarding, shows a deep-linked screen (behind authentication when
 * required), or posts a PopFragmentEvent.
 */
package fr.nornetor.views;

import android.content.Intent;

import fr.nornetor.App;
import fr.nornetor.core.abtesting.AbTestCode;
import fr.nornetor.core.abtesting.AbTestList;
import fr.nornetor.core.abtesting.repositories.AbTestingRepository;
import fr.nornetor.core.abtesting.webservices.AbTestingClient;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.OnboardingUtils;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.shortcuts.ShortcutManager;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.services.RefreshDataService;
import fr.nornetor.services.deeplink.DeepLinkData;
import fr.nornetor.services.deeplink.DeepLinkManager;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment_;
import fr.nornetor.views.common.ActionBarOverlayed;
import fr.nornetor.views.common.NoActionBar;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.onboarding.OnboardingMainFragment_;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class SplashScreenFragment extends BaseFragment implements NoActionBar, ActionBarOverlayed {

    @Inject public AbTestingClient abTestingClient;
    @Inject public SharedPreferencesRepository prefs;
    @Inject public AccountManager accountManager;
    @Inject public ActivityRecognitionManager activityRecognitionManager;
    @Inject public GeoLocationManager locationManager;
    @Inject public AbTestingRepository abTestingRepository;
    @Inject public DeepLinkManager deepLinkManager;
    @Inject public Analytics analytics;
    @Inject public ShortcutManager shortcutManager;

    /**
     * Set once launchMain has acted and never cleared, so later triggers from the timer, the A/B
     * callbacks or onResume do nothing for this instance.
     */
    public boolean isLaunching = false;
    public boolean askPermissionsHasReturnResult = false;
    /**
     * Readiness flags written from the timer, the A/B callbacks and the lifecycle methods;
     * launchMain reads them inside its synchronized block.
     */
    public SplashscreenNeeds result = new SplashscreenNeeds();
    /**
     * Read by launchMain for the deep-link lookup. It must be set before the last readiness flag
     * turns true, or the deep link is not seen.
     */
    public Intent intent;

    @Override public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * Must run after the fragment's view exists, because getView() schedules the delay timer. The
     * delay comes from an integer resource and is given to postDelayed in milliseconds.
     */
    public void init() {
        analytics.view("SplashScreen");
        int splashScreenDelay = appContext.getResources().getInteger(R.integer.splashscreen_delay);
        getView().postDelayed(new Runnable() {
            public void run() {
                result.minTimeDisplayFinished = true;
                launchMain();
            }
        }, splashScreenDelay);

        loadPreregistrationAbTestingIfNeeded();
        loadDataInBackground();
        updateShortcuts();
        ExceptionsHandler.sendExceptionsToServer();
    }

    public void updateShortcuts(){
        shortcutManager.updateShortcuts();
    }

    public void loadDataInBackground(){
        RefreshDataService.start(appContext);
    }

    public void loadPreregistrationAbTestingIfNeeded() {
        String message = "AB_TESTING : " + prefs.getBoolean("is_first_time_launch") + " & " + prefs.getBoolean("ab_test_registration_done");
        // Fetches only on a first launch whose registration fetch is not yet marked done.
        // Otherwise the A/B flag is set at once, so that condition never holds up the launch.
        if (prefs.getBoolean("is_first_time_launch") && ! prefs.getBoolean("ab_test_registration_done")) {
            abTestingClient.getPreRegistrationAbTests(new NornetorCallback<AbTestList>() {

                @Override public void onSuccess(AbTestList object) {
                    // Marked done on success and on failure alike. The fetch is therefore tried at
                    // most once while the stored flag stays set, and the splash never waits on it
                    // forever.
                    prefs.editBoolean("ab_test_registration_done", true);
                    result.abTestingLoaded = true;

                    if (abTestingRepository.isAbTesting(AbTestCode.ANDROID_SLIDE_UP))
                        prefs.editBoolean("developer_display_main_slideup", true);

                    if (abTestingRepository.isAbTesting(AbTestCode.ANDROID_SHOW_REPORTS_ON_ROUTE))
                        prefs.editBoolean("show_reports_on_route", true);
                    launchMain();
                }

                @Override public void onFailure(ClientFailure error) {
                    prefs.editBoolean("ab_test_registration_done", true);
                    result.abTestingLoaded = true;
                    launchMain();
                }
            });
        }
        else {
            result.abTestingLoaded = true;
        }
    }

    /**
     * Clearing appIsReady while stopped keeps a timer or A/B callback that fires in the background
     * from navigating. onResume sets the flag back and retries.
     */
    @Override public void onStop() {
        super.onStop();
        result.appIsReady = false;
    }

    @Override public void onResume() {
        super.onResume();
        result.appIsReady = true;
        // This check outside the lock is only a shortcut; launchMain repeats it inside
        // synchronized.
        if(result.isReady() && !isLaunching){
            launchMain();
        }
    }

    /**
     * For example, if the A/B fetch returns first, launchMain finds minTimeDisplayFinished false
     * and returns. When the timer fires later, all three flags are true and it navigates.
     */
    public void launchMain() {
        synchronized (this) {
            if (result.isReady() && ! isLaunching) {
                isLaunching = true;
                if (AppFeature.STARTUP_ONBOARDING.isAvailable(appContext)
                        && (prefs.getBoolean("is_first_time_launch") || OnboardingUtils.shouldDisplayOnboarding(appContext, prefs))) {
                    // Vérifier si l'utilisateur est connecté
                    if (accountManager.isUserConnected()) {
                        // Called with a null callback, so its outcome is not observed here.
                        abTestingClient.bindAbTestsToUserAfterRegistrations(null);
                    }
                    ShowFragmentEvent showOnboarding = new ShowFragmentEvent(OnboardingMainFragment_.builder().build());
                    showOnboarding.setReplace(true);
                    bus.post(showOnboarding);
                }
                else {
                    // Gérer les liens dynamiques
                    DeepLinkData deepLinkData = deepLinkManager.getDeepLinkData(intent);
                    if(deepLinkData != null && deepLinkData.fragment != null){
                        ShowFragmentEvent showFragmentEvent = new ShowFragmentEvent(deepLinkData.fragment);
                        showFragmentEvent.setReplace(true);
                        if(deepLinkData.needAuthentication){
                            MyAccountAuthenticationFragment myAccountAuthenticationFragment = MyAccountAuthenticationFragment_.builder().build();
                            // The deep-linked screen is posted only when the authentication
                            // listener fires. The authentication fragment is posted first, without
                            // setReplace(true).
                            myAccountAuthenticationFragment.setAuthenticationListener(authenticationMethod -> {
                                bus.post(showFragmentEvent);
                            });
                            bus.post(new ShowFragmentEvent(myAccountAuthenticationFragment));
                        }
                        else bus.post(showFragmentEvent);
                        // Returning here skips the PopFragmentEvent below, because a deep-linked
                        // screen has already been requested.
                        return;
                    }

                    // Aller à la main fragment si tout est ok
                    bus.post(new PopFragmentEvent());
                }
            }
        }
    }

    /**
     * All three flags start false, and each is set by a different source. launchMain proceeds only
     * once every flag is true.
     */
    public static class SplashscreenNeeds {
        public boolean minTimeDisplayFinished = false;
        public boolean abTestingLoaded = false;
        public boolean appIsReady = false;

        private SplashscreenNeeds() {}

        public boolean isReady() {
            return minTimeDisplayFinished && abTestingLoaded && appIsReady;
        }
    }

}
