/*
 * Supplies CommunityManager for Dagger by calling ManagerModule.provideCommunityGroupManager with
 * a community group client and a user community group client. get() passes the stored providers to
 * provideInstance, which resolves both and calls proxyProvideCommunityGroupManager. That method
 * makes the module call and rejects a null result. The factory caches nothing.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.community.managers.CommunityManager;
import fr.nornetor.core.community.webservices.CommunityGroupClient;
import fr.nornetor.core.community.webservices.UserCommunityGroupClient;

import javax.inject.Provider;

public final class ManagerModule_ProvideCommunityGroupManagerFactory implements Factory<CommunityManager> {
  public final ManagerModule module;

  public final Provider<CommunityGroupClient> communityGroupClientProvider;

  public final Provider<UserCommunityGroupClient> userCommunityGroupClientProvider;

  /**
   * Stores the module and both providers without resolving them.
   */
  public ManagerModule_ProvideCommunityGroupManagerFactory(ManagerModule module,
      Provider<CommunityGroupClient> communityGroupClientProvider,
      Provider<UserCommunityGroupClient> userCommunityGroupClientProvider) {
    this.module = module;
    this.communityGroupClientProvider = communityGroupClientProvider;
    this.userCommunityGroupClientProvider = userCommunityGroupClientProvider;
  }

  @Override
  public CommunityManager get() {
    // Delegates to the static path, so instance and static callers share the same resolution
    // steps.
    return provideInstance(module, communityGroupClientProvider, userCommunityGroupClientProvider);
  }

  public static CommunityManager provideInstance(ManagerModule module,
      Provider<CommunityGroupClient> communityGroupClientProvider,
      Provider<UserCommunityGroupClient> userCommunityGroupClientProvider) {
    // The group client is resolved before the user group client. If the first provider throws, the
    // second is never queried.
    return proxyProvideCommunityGroupManager(module, communityGroupClientProvider.get(), userCommunityGroupClientProvider.get());
  }

  public static ManagerModule_ProvideCommunityGroupManagerFactory create(ManagerModule module,
      Provider<CommunityGroupClient> communityGroupClientProvider,
      Provider<UserCommunityGroupClient> userCommunityGroupClientProvider) {
    return new ManagerModule_ProvideCommunityGroupManagerFactory(module, communityGroupClientProvider, userCommunityGroupClientProvider);
  }

  public static CommunityManager proxyProvideCommunityGroupManager(ManagerModule instance,
      CommunityGroupClient communityGroupClient,
      UserCommunityGroupClient userCommunityGroupClient) {
    // checkNotNull passes a non-null manager straight through and throws NullPointerException on
    // null.
    return Preconditions.checkNotNull(instance.provideCommunityGroupManager(communityGroupClient, userCommunityGroupClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
