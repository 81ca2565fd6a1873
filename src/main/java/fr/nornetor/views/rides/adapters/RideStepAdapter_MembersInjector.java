/*
 * Stores providers for an image loader, preferences and the bus. On each injectMembers call it
 * reads each provider once, in that order, and writes the values into the adapter's fields.
 */
package fr.nornetor.views.rides.adapters;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the injected fields of a RideStepAdapter.
 */
public final class RideStepAdapter_MembersInjector implements MembersInjector<RideStepAdapter> {
  public final Provider<Picasso> imageLoaderProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<AppBus> busProvider;

  /**
   * The constructor only keeps the providers, so no value is fetched until injectMembers.
   */
  public RideStepAdapter_MembersInjector(Provider<Picasso> imageLoaderProvider, Provider<SharedPreferencesRepository> prefsProvider, Provider<AppBus> busProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.prefsProvider = prefsProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(RideStepAdapter instance) {
    // No base-class injector is called here, so the adapter receives only these three fields.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * The static setters assign the given value as is, so a caller may set one field on its own.
   */
  public static void injectImageLoader(RideStepAdapter instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPrefs(RideStepAdapter instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectBus(RideStepAdapter instance, AppBus bus) {
    instance.bus = bus;
  }
}
