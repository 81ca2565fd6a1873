/*
 * A Dagger members injector for CommunityFragment. It holds one provider per injected field, four
 * in all. injectMembers takes a value from each provider and stores it: the bus and toast manager
 * go through BaseFragment's injector, and the community manager and image loader through the
 * static setters here. Those setters assign a single field and can be called on their own.
 */
package fr.nornetor.views.community;

import com.squareup.picasso.Picasso;
import dagger.MembersInjector;

import fr.nornetor.core.community.managers.CommunityManager;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the injected fields of CommunityFragment from their providers, the base fragment's first.
 */
public final class CommunityFragment_MembersInjector implements MembersInjector<CommunityFragment> {
  /**
   * The bus and toast manager providers serve fields declared in BaseFragment.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  /**
   * This supplies the manager that loads, lists and joins community groups.
   */
  public final Provider<CommunityManager> communityManagerProvider;

  /**
   * This supplies the Picasso instance passed to the group list adapter.
   */
  public final Provider<Picasso> imageLoaderProvider;

  public CommunityFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<CommunityManager> communityManagerProvider,
      Provider<Picasso> imageLoaderProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.communityManagerProvider = communityManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(CommunityFragment instance) {
    // Fields of BaseFragment first, then this class's own.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    // What get returns depends on how each provider is bound, which is not set here.
    BaseFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectCommunityManager(instance, communityManagerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * This assigns the field directly; the field is public and in the same package.
   */
  public static void injectCommunityManager(CommunityFragment instance, CommunityManager communityManager) {
    instance.communityManager = communityManager;
  }

  public static void injectImageLoader(CommunityFragment instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
