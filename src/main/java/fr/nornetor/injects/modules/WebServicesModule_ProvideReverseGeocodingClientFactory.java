/*
 * Supplies a ReverseGeocodingClient from WebServicesModule.provideReverseGeocodingClient. That
 * method takes no dependencies, so the factory holds only the module. get forwards through
 * provideInstance to proxyProvideReverseGeocodingClient, which rejects a null result.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;

public final class WebServicesModule_ProvideReverseGeocodingClientFactory
  implements Factory<ReverseGeocodingClient>
{
  public final WebServicesModule module;

  public WebServicesModule_ProvideReverseGeocodingClientFactory(WebServicesModule module)
  {
    this.module = module;
  }

  @Override
  public ReverseGeocodingClient get()
  {
    return provideInstance(this.module);
  }

  public static ReverseGeocodingClient provideInstance(WebServicesModule module) {
    // No providers to resolve, so this simply forwards the module to the proxy.
    return proxyProvideReverseGeocodingClient(module);
  }

  public static WebServicesModule_ProvideReverseGeocodingClientFactory create(WebServicesModule module) {
    return new WebServicesModule_ProvideReverseGeocodingClientFactory(module);
  }

  public static ReverseGeocodingClient proxyProvideReverseGeocodingClient(WebServicesModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideReverseGeocodingClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
