/*
 * Supplies a PushNotificationClient by calling
 * WebServicesModule.provideDeviceNotificationTokenClient with an AppBus, an AccountManager and a
 * Retrofit instance. The factory only holds the module and three providers until get is called.
 * get then routes through provideInstance, which resolves the providers.
 * proxyProvideDeviceNotificationTokenClient invokes the module and turns a null result into a
 * NullPointerException.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.user.webservices.PushNotificationClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} generated from WebServicesModule.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebServicesModule_ProvideDeviceNotificationTokenClientFactory implements Factory<PushNotificationClient> {
  public final WebServicesModule module;

  public final Provider<AppBus> busProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<Retrofit> restAdapterProvider;

  // No null checks here; a missing provider fails only when get runs.
  public WebServicesModule_ProvideDeviceNotificationTokenClientFactory(WebServicesModule module,
      Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public PushNotificationClient get() {
    return provideInstance(module, busProvider, accountManagerProvider, restAdapterProvider);
  }

  // Providers are resolved left to right (bus, account manager, Retrofit) on every call, and the
  // module is invoked anew each time.
  public static PushNotificationClient provideInstance(WebServicesModule module,
      Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider,
      Provider<Retrofit> restAdapterProvider) {
    return proxyProvideDeviceNotificationTokenClient(module, busProvider.get(), accountManagerProvider.get(), restAdapterProvider.get());
  }

  public static WebServicesModule_ProvideDeviceNotificationTokenClientFactory create(
      WebServicesModule module, Provider<AppBus> busProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Retrofit> restAdapterProvider) {
    return new WebServicesModule_ProvideDeviceNotificationTokenClientFactory(module, busProvider, accountManagerProvider, restAdapterProvider);
  }

  // The method and factory names say DeviceNotificationToken while the returned type is
  // PushNotificationClient; both refer to the same module method.
  public static PushNotificationClient proxyProvideDeviceNotificationTokenClient(
      WebServicesModule instance, AppBus bus, AccountManager accountManager, Retrofit restAdapter) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideDeviceNotificationTokenClient(bus, accountManager, restAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
