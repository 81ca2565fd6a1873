/*
 * Fills the injected fields of a SlideUpSecondaryInformationListView from two providers. The bus
 * and toast manager held by the base frame layout are set through that layout's own injector, and
 * then this view's own toastManager field is set.
 */
package fr.nornetor.views.map.slideupviews;

import dagger.MembersInjector;

import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class SlideUpSecondaryInformationListView_MembersInjector implements MembersInjector<SlideUpSecondaryInformationListView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public SlideUpSecondaryInformationListView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
  }

  @Override
  public void injectMembers(SlideUpSecondaryInformationListView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    // Asks the provider again, so this field and the base class's toast manager share one instance
    // only if the provider returns the same object each time.
    instance.toastManager = toastManagerProvider.get();
  }

  public static void injectToastManager(SlideUpSecondaryInformationListView instance, ToastManager toastManager) {
    instance.toastManager = toastManager;
  }
}
