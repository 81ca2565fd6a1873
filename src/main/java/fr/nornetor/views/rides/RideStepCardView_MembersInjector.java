/*
 * Dagger members injector for RideStepCardView. It holds one provider per dependency, and
 * injectMembers asks each provider for a value and writes it into the view. Bus and toast manager
 * belong to BaseRelativeLayout and are set through that class's injector helpers. imageLoader and
 * prefs are set by the two static methods declared here.
 */
package fr.nornetor.views.rides;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseRelativeLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class RideStepCardView_MembersInjector
    implements MembersInjector<RideStepCardView>
{

    public final Provider<AppBus> busProvider;
    public final Provider<ToastManager> toastManagerProvider;
    public final Provider<Picasso> imageLoaderProvider;
    public final Provider<SharedPreferencesRepository> prefsProvider;

    public RideStepCardView_MembersInjector(Provider<AppBus> busProvider, Provider<ToastManager> toastManagerProvider, Provider<Picasso> imageLoaderProvider, Provider<SharedPreferencesRepository> prefsProvider) {
        this.busProvider = busProvider;
        this.toastManagerProvider = toastManagerProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public void injectMembers(RideStepCardView instance) {
        // The providers are queried on every injection, so whether instances are shared is decided
        // by the providers, not here.
        BaseRelativeLayout_MembersInjector.injectBus(instance, busProvider.get());
        BaseRelativeLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectPrefs(instance, prefsProvider.get());
    }

    public static void injectImageLoader(RideStepCardView instance, Picasso imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectPrefs(RideStepCardView instance, SharedPreferencesRepository prefs) {
        instance.prefs = prefs;
    }

}
