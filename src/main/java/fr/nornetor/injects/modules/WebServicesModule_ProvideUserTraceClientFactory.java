/*
 * Supplies a UserTraceClient by calling WebServicesModule.provideUserTraceClient with a
 * UserTraceLogger, a bus, a Retrofit instance and an AccountManager from providers. get()
 * delegates to provideInstance, which resolves each provider in that order and passes the values
 * to proxyProvideUserTraceClient, where the module is called and a null result is rejected.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.webservices.UserTraceClient;
import fr.nornetor.injects.bus.AppBus;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class WebServicesModule_ProvideUserTraceClientFactory implements Factory<UserTraceClient> {
  public final WebServicesModule module;

  /**
   * The same UserTraceLogger type is injected into BootReceiver and GeofenceReceiver by their
   * injectors.
   */
  public final Provider<UserTraceLogger> userTraceLoggerProvider;

  public final Provider<AppBus> appBusProvider;

  public final Provider<Retrofit> restAdapterProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public WebServicesModule_ProvideUserTraceClientFactory(WebServicesModule module,
      Provider<UserTraceLogger> userTraceLoggerProvider, Provider<AppBus> appBusProvider,
      Provider<Retrofit> restAdapterProvider, Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.userTraceLoggerProvider = userTraceLoggerProvider;
    this.appBusProvider = appBusProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public UserTraceClient get() {
    // Each call resolves all four providers anew and calls the module again; the factory holds no
    // client.
    return provideInstance(module, userTraceLoggerProvider, appBusProvider, restAdapterProvider, accountManagerProvider);
  }

  public static UserTraceClient provideInstance(WebServicesModule module,
      Provider<UserTraceLogger> userTraceLoggerProvider, Provider<AppBus> appBusProvider,
      Provider<Retrofit> restAdapterProvider, Provider<AccountManager> accountManagerProvider) {
    // The logger is resolved first and the AccountManager last, matching the module method's
    // parameter order.
    return proxyProvideUserTraceClient(module, userTraceLoggerProvider.get(), appBusProvider.get(), restAdapterProvider.get(), accountManagerProvider.get());
  }

  public static WebServicesModule_ProvideUserTraceClientFactory create(WebServicesModule module,
      Provider<UserTraceLogger> userTraceLoggerProvider, Provider<AppBus> appBusProvider,
      Provider<Retrofit> restAdapterProvider, Provider<AccountManager> accountManagerProvider) {
    // Static twin of the constructor, with the same argument order.
    return new WebServicesModule_ProvideUserTraceClientFactory(module, userTraceLoggerProvider, appBusProvider, restAdapterProvider, accountManagerProvider);
  }

  public static UserTraceClient proxyProvideUserTraceClient(WebServicesModule instance,
      UserTraceLogger userTraceLogger, AppBus appBus, Retrofit restAdapter,
      AccountManager accountManager) {
    // Returns the module's client unchanged, or throws NullPointerException with this message when
    // the module returns null.
    return Preconditions.checkNotNull(instance.provideUserTraceClient(userTraceLogger, appBus, restAdapter, accountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
