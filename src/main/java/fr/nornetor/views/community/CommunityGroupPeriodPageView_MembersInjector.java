/*
 * A Dagger members injector for CommunityGroupPeriodPageView. It keeps three providers.
 * injectMembers stores the bus and toast manager through BaseLinearLayout's injector, then the
 * group client through its own static setter, which can also be called alone.
 */
package fr.nornetor.views.community;

import dagger.MembersInjector;

import fr.nornetor.core.community.webservices.CommunityGroupClient;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseLinearLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the injected fields of the group activity page from their providers, the base layout's first.
 */
public final class CommunityGroupPeriodPageView_MembersInjector implements MembersInjector<CommunityGroupPeriodPageView> {
  /**
   * The bus and toast manager providers serve fields declared in BaseLinearLayout.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  /**
   * This supplies the client that bind uses to fetch a group's activity for a period.
   */
  public final Provider<CommunityGroupClient> communityGroupClientProvider;

  public CommunityGroupPeriodPageView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<CommunityGroupClient> communityGroupClientProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.communityGroupClientProvider = communityGroupClientProvider;
  }

  @Override
  public void injectMembers(CommunityGroupPeriodPageView instance) {
    // Fields of BaseLinearLayout first, then this class's own.
    BaseLinearLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseLinearLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectCommunityGroupClient(instance, communityGroupClientProvider.get());
  }

  /**
   * This assigns the public field directly, so a test can set a client without a provider.
   */
  public static void injectCommunityGroupClient(CommunityGroupPeriodPageView instance, CommunityGroupClient communityGroupClient) {
    instance.communityGroupClient = communityGroupClient;
  }
}
