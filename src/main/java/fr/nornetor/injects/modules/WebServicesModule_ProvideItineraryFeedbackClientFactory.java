/*
 * Supplies an ItineraryFeedbackClient by passing an AppBus and a Retrofit instance to
 * WebServicesModule.provideItineraryFeedbackClient. The constructor or create stores the module
 * and the two providers. get resolves those providers through provideInstance.
 * proxyProvideItineraryFeedbackClient builds the client through the module and throws if it is
 * null.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.itinerary.webservices.ItineraryFeedbackClient;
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
public final class WebServicesModule_ProvideItineraryFeedbackClientFactory implements Factory<ItineraryFeedbackClient> {
  public final WebServicesModule module;

  public final Provider<AppBus> busProvider;

  public final Provider<Retrofit> restAdapterProvider;

  // Arguments are stored unchecked; a null provider fails only when get runs.
  public WebServicesModule_ProvideItineraryFeedbackClientFactory(WebServicesModule module,
      Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public ItineraryFeedbackClient get() {
    return provideInstance(module, busProvider, restAdapterProvider);
  }

  // Resolves the bus first and then Retrofit, following left-to-right argument evaluation. This
  // happens on every call with no caching.
  public static ItineraryFeedbackClient provideInstance(WebServicesModule module,
      Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider) {
    return proxyProvideItineraryFeedbackClient(module, busProvider.get(), restAdapterProvider.get());
  }

  public static WebServicesModule_ProvideItineraryFeedbackClientFactory create(
      WebServicesModule module, Provider<AppBus> busProvider,
      Provider<Retrofit> restAdapterProvider) {
    return new WebServicesModule_ProvideItineraryFeedbackClientFactory(module, busProvider, restAdapterProvider);
  }

  public static ItineraryFeedbackClient proxyProvideItineraryFeedbackClient(WebServicesModule instance,
      AppBus bus, Retrofit restAdapter) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideItineraryFeedbackClient(bus, restAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
