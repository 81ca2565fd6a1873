/*
 * Dagger members injector for SlideUpItineraryHeaderView. It keeps one Provider per injected
 * dependency, and injectMembers asks each one for a value and assigns it to the view. The bus and
 * toast manager belong to BaseConstraintLayout and go through that class's injector. The seven
 * others are set by the static inject methods here, which write the public fields directly.
 * Construction only stores the providers, so no dependency is resolved until injectMembers runs.
 */
package fr.nornetor.views.map.slideupviews;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.NavigationRequestManager;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseConstraintLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class SlideUpItineraryHeaderView_MembersInjector implements MembersInjector<SlideUpItineraryHeaderView> {

	/**
	 * The first two providers feed base-class fields; the rest feed fields declared in
	 * SlideUpItineraryHeaderView.
	 */
	public final Provider<AppBus> busProvider;
	public final Provider<ToastManager> toastManagerProvider;
	public final Provider<Analytics> analyticsProvider;
	public final Provider<AccountManager> accountManagerProvider;
	public final Provider<GeoLocationManager> geoLocationManagerProvider;
	public final Provider<NavigationRequestManager> navigationRequestManagerProvider;
	public final Provider<UserTraceManager> userTraceManagerProvider;
	public final Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;
	public final Provider<SharedPreferencesRepository> prefsProvider;

	/**
	 * Each argument is stored as is with no null check, so a null provider only fails when
	 * injectMembers calls get on it.
	 */
	public SlideUpItineraryHeaderView_MembersInjector(
			Provider<AppBus> busProvider, Provider<ToastManager> toastManagerProvider, Provider<Analytics> analyticsProvider,
			Provider<AccountManager> accountManagerProvider, Provider<GeoLocationManager> geoLocationManagerProvider,
			Provider<NavigationRequestManager> navigationRequestManagerProvider, Provider<UserTraceManager> userTraceManagerProvider,
			Provider<ActivityRecognitionManager> activityRecognitionManagerProvider, Provider<SharedPreferencesRepository> prefsProvider) {
		this.busProvider = busProvider;
		this.toastManagerProvider = toastManagerProvider;
		this.analyticsProvider = analyticsProvider;
		this.accountManagerProvider = accountManagerProvider;
		this.geoLocationManagerProvider = geoLocationManagerProvider;
		this.navigationRequestManagerProvider = navigationRequestManagerProvider;
		this.userTraceManagerProvider = userTraceManagerProvider;
		this.activityRecognitionManagerProvider = activityRecognitionManagerProvider;
		this.prefsProvider = prefsProvider;
	}

	@Override
	public void injectMembers(SlideUpItineraryHeaderView instance) {
		BaseConstraintLayout_MembersInjector.injectBus(instance, busProvider.get());
		BaseConstraintLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
		injectAnalytics(instance, analyticsProvider.get());
		injectAccountManager(instance, accountManagerProvider.get());
		injectGeoLocationManager(instance, geoLocationManagerProvider.get());
		injectNavigationRequestManager(instance, navigationRequestManagerProvider.get());
		injectUserTraceManager(instance, userTraceManagerProvider.get());
		injectActivityRecognitionManager(instance, activityRecognitionManagerProvider.get());
		injectPrefs(instance, prefsProvider.get());
	}

	/**
	 * Static, so a caller can set this single field without a full injector; any previous value is
	 * overwritten.
	 */
	public static void injectAnalytics(SlideUpItineraryHeaderView instance, Analytics analytics) {
		instance.analytics = analytics;
	}

	public static void injectAccountManager(SlideUpItineraryHeaderView instance, AccountManager accountManager) {
		instance.accountManager = accountManager;
	}

	public static void injectGeoLocationManager(SlideUpItineraryHeaderView instance, GeoLocationManager geoLocationManager) {
		instance.geoLocationManager = geoLocationManager;
	}

	public static void injectNavigationRequestManager(SlideUpItineraryHeaderView instance, NavigationRequestManager navigationRequestManager) {
		instance.navigationRequestManager = navigationRequestManager;
	}

	public static void injectUserTraceManager(SlideUpItineraryHeaderView instance, UserTraceManager userTraceManager) {
		instance.userTraceManager = userTraceManager;
	}

	public static void injectActivityRecognitionManager(SlideUpItineraryHeaderView instance, ActivityRecognitionManager activityRecognitionManager) {
		instance.activityRecognitionManager = activityRecognitionManager;
	}

	public static void injectPrefs(SlideUpItineraryHeaderView instance, SharedPreferencesRepository prefs) {
		instance.prefs = prefs;
	}
}
