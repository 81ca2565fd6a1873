/*
 * Fills the injected fields of a MapNavigationInstructionsView from six providers. The constructor
 * stores the providers. Each injectMembers call asks every provider once: first the bus and the
 * toast manager through the base layout's injector, then the view's own four fields through the
 * static setters below. Those setters can also be called alone to set a single field.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationRequestManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseConstraintLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapNavigationInstructionsView_MembersInjector
    implements MembersInjector<MapNavigationInstructionsView>
{

    /**
     * The providers are read on every injectMembers call. Whether repeated calls yield the same
     * instance depends on how each provider is scoped.
     */
    public final Provider<AppBus> busProvider;

    public final Provider<ToastManager> toastManagerProvider;

    public final Provider<GeoLocationManager> geoLocationManagerProvider;

    public final Provider<NavigationManager> navigationManagerProvider;

    public final Provider<NavigationRequestManager> navigationRequestManagerProvider;

    public final Provider<Analytics> analyticsProvider;

    /**
     * The argument order here has to match the order of the stored fields, because two providers
     * of the same type would be swapped without any error.
     */
    public MapNavigationInstructionsView_MembersInjector(
            Provider<AppBus> busProvider ,
            Provider<ToastManager> toastManagerProvider ,
            Provider<GeoLocationManager> geoLocationManagerProvider ,
            Provider<NavigationManager> navigationManagerProvider ,
            Provider<NavigationRequestManager> navigationRequestManagerProvider ,
            Provider<Analytics> analyticsProvider) {
        this.busProvider = busProvider;
        this.toastManagerProvider = toastManagerProvider;
        this.geoLocationManagerProvider = geoLocationManagerProvider;
        this.navigationManagerProvider = navigationManagerProvider;
        this.navigationRequestManagerProvider = navigationRequestManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(MapNavigationInstructionsView instance) {
        // The bus and toastManager fields belong to the base layout, so they are set through its
        // injector's helpers and not by this class.
        BaseConstraintLayout_MembersInjector.injectBus(instance, busProvider.get());
        BaseConstraintLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
        injectGeoLocationManager(instance, geoLocationManagerProvider.get());
        injectNavigationManager(instance, navigationManagerProvider.get());
        injectNavigationRequestManager(instance, navigationRequestManagerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * Each static setter writes the public field directly with no check, so a null from a provider
     * is stored as it is.
     */
    public static void injectGeoLocationManager(
            MapNavigationInstructionsView instance, GeoLocationManager geoLocationManager) {
        instance.geoLocationManager = geoLocationManager;
    }

    public static void injectNavigationManager(
            MapNavigationInstructionsView instance, NavigationManager navigationManager) {
        instance.navigationManager = navigationManager;
    }

    public static void injectNavigationRequestManager(
            MapNavigationInstructionsView instance, NavigationRequestManager navigationRequestManager) {
        instance.navigationRequestManager = navigationRequestManager;
    }

    public static void injectAnalytics(MapNavigationInstructionsView instance, Analytics analytics) {
        instance.analytics = analytics;
    }

}
