/*
 * Fills the dependencies of a MapUserTripStepsPreviewView from three providers. The bus and the
 * toast manager go through the base layout's injector, and the trip repository is assigned here.
 * Each injectMembers call takes a value from every provider, so whether instances are shared
 * depends on how those providers are scoped.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseConstraintLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

// MEMBERS INJECTION

public final class MapUserTripStepsPreviewView_MembersInjector implements MembersInjector<MapUserTripStepsPreviewView> {
    public final Provider<AppBus> busProvider;
    public final Provider<ToastManager> toastManagerProvider;
    public final Provider<UserTripRepository> userTripRepositoryProvider;

    public MapUserTripStepsPreviewView_MembersInjector(Provider<AppBus> busProvider, Provider<ToastManager> toastManagerProvider, Provider<UserTripRepository> userTripRepositoryProvider) {
        this.busProvider = busProvider;
        this.toastManagerProvider = toastManagerProvider;
        this.userTripRepositoryProvider = userTripRepositoryProvider;
    }

    @Override
    public void injectMembers(MapUserTripStepsPreviewView mapUserTripStepsPreviewView) {
        // The base-class fields are set first, then this view's own repository field.
        BaseConstraintLayout_MembersInjector.injectBus(mapUserTripStepsPreviewView, busProvider.get());
        BaseConstraintLayout_MembersInjector.injectToastManager(mapUserTripStepsPreviewView, toastManagerProvider.get());

        injectUserTripRepository(mapUserTripStepsPreviewView, userTripRepositoryProvider.get());
    }

    /**
     * This is static so the field can be set without an injector instance.
     */
    public static void injectUserTripRepository(MapUserTripStepsPreviewView mapUserTripStepsPreviewView, UserTripRepository userTripRepository) {
        mapUserTripStepsPreviewView.userTripRepository = userTripRepository;
    }
}
