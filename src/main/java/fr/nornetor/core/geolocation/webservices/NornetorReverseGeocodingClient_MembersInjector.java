/*
 * Fills the bus, HTTP client and preferences fields of a NornetorReverseGeocodingClient from three
 * Dagger providers. injectMembers reads one value from each provider, in the order bus, client,
 * prefs, and passes it to the matching static setter. The setters can also be called on their own
 * to set a single field. Each setter writes its argument straight into the field without any
 * check.
 */
package fr.nornetor.core.geolocation.webservices;

import dagger.MembersInjector;

import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Sets the bus, HTTP client and preferences of a NornetorReverseGeocodingClient.
 */
public final class NornetorReverseGeocodingClient_MembersInjector implements MembersInjector<NornetorReverseGeocodingClient> {
  /**
   * Providers are only read inside injectMembers, never when the injector is built.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<OkHttpClient> clientProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public NornetorReverseGeocodingClient_MembersInjector(Provider<AppBus> busProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.busProvider = busProvider;
    this.clientProvider = clientProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(NornetorReverseGeocodingClient instance) {
    // Each call to injectMembers asks every provider for a value again, including on an instance
    // that was already injected.
    injectBus(instance, busProvider.get());
    injectClient(instance, clientProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectBus(NornetorReverseGeocodingClient instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectClient(NornetorReverseGeocodingClient instance, OkHttpClient client) {
    instance.client = client;
  }

  public static void injectPrefs(NornetorReverseGeocodingClient instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }
}
