/*
 * Fills the bus, HTTP client and preferences fields of a NornetorGeocodingClient from three Dagger
 * providers. injectMembers reads one value from each provider, in the order bus, client, prefs,
 * and passes it to the matching static setter. The setters can also be called on their own to set
 * a single field. Each setter writes its argument straight into the field without any check.
 */
package fr.nornetor.core.geolocation.webservices;

import dagger.MembersInjector;

import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Sets the bus, HTTP client and preferences of a NornetorGeocodingClient.
 */
public final class NornetorGeocodingClient_MembersInjector implements MembersInjector<NornetorGeocodingClient> {
  /**
   * Providers are only read inside injectMembers, never when the injector is built.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<OkHttpClient> clientProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public NornetorGeocodingClient_MembersInjector(Provider<AppBus> busProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.busProvider = busProvider;
    this.clientProvider = clientProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(NornetorGeocodingClient instance) {
    // Each call to injectMembers asks every provider for a value again.
    injectBus(instance, busProvider.get());
    injectClient(instance, clientProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectBus(NornetorGeocodingClient instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectClient(NornetorGeocodingClient instance, OkHttpClient client) {
    instance.client = client;
  }

  public static void injectPrefs(NornetorGeocodingClient instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }
}
