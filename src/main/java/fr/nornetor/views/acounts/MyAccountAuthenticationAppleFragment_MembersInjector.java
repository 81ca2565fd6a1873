/*
 * Fills the four dependencies of the Apple sign-in fragment. injectMembers sets the bus and toast
 * manager first, through the base fragment's static injectors, and then sets the authentication
 * client and analytics through the static helpers below. It calls get on each Provider once per
 * injection, so whether instances are shared depends on how each provider is scoped.
 */
package fr.nornetor.views.acounts;

import dagger.MembersInjector;

import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MyAccountAuthenticationAppleFragment_MembersInjector
    implements MembersInjector<MyAccountAuthenticationAppleFragment>
{

    public final Provider<AppBus> busProvider;
    public final Provider<ToastManager> toastManagerProvider;
    public final Provider<AuthenticationClient> authenticationClientProvider;
    public final Provider<Analytics> analyticsProvider;

    public MyAccountAuthenticationAppleFragment_MembersInjector(Provider<AppBus> busProvider, Provider<ToastManager> toastManagerProvider, Provider<AuthenticationClient> authenticationClientProvider, Provider<Analytics> analyticsProvider) {
        this.busProvider = busProvider;
        this.toastManagerProvider = toastManagerProvider;
        this.authenticationClientProvider = authenticationClientProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * The base fields are set first, so both bus and toastManager are already assigned when the
     * subclass fields are filled.
     */
    @Override
    public void injectMembers(MyAccountAuthenticationAppleFragment instance) {
        BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
        BaseFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
        injectAuthenticationClient(instance, authenticationClientProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * Static, so callers can set a single field without going through a provider.
     */
    public static void injectAuthenticationClient(MyAccountAuthenticationAppleFragment instance, AuthenticationClient authenticationClient) {
        instance.authenticationClient = authenticationClient;
    }

    public static void injectAnalytics(MyAccountAuthenticationAppleFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }

}
