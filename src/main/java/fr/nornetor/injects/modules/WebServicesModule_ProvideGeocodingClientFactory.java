/*
 * Supplies a GeocodingClient straight from WebServicesModule.provideGeocodingClient, with no
 * injected dependencies. get and provideInstance simply forward the module to
 * proxyProvideGeocodingClient, which rejects a null result.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.geolocation.webservices.GeocodingClient;

/**
 * A {@link Factory} generated from WebServicesModule.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebServicesModule_ProvideGeocodingClientFactory implements Factory<GeocodingClient> {
  public final WebServicesModule module;

  public WebServicesModule_ProvideGeocodingClientFactory(WebServicesModule module) {
    this.module = module;
  }

  @Override
  public GeocodingClient get() {
    return provideInstance(module);
  }

  // Takes no providers because the module method has no parameters; each call invokes the module
  // again.
  public static GeocodingClient provideInstance(WebServicesModule module) {
    return proxyProvideGeocodingClient(module);
  }

  public static WebServicesModule_ProvideGeocodingClientFactory create(WebServicesModule module) {
    return new WebServicesModule_ProvideGeocodingClientFactory(module);
  }

  public static GeocodingClient proxyProvideGeocodingClient(WebServicesModule instance) {
    // A null client from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGeocodingClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
