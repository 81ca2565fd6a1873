/*
 * Fills PhotosAdapter's image loader and preferences fields. The constructor keeps a provider for
 * each, and injectMembers takes one value from each and writes it through the static setters.
 * Unlike the fragment injectors, there is no base class injector to call first.
 */
package fr.nornetor.views.common.adapters;

import com.squareup.picasso.Picasso;
import dagger.MembersInjector;

import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

/**
 * Sets the injected fields of PhotosAdapter from their providers.
 */
public final class PhotosAdapter_MembersInjector implements MembersInjector<PhotosAdapter> {
  public final Provider<Picasso> imageLoaderProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public PhotosAdapter_MembersInjector(Provider<Picasso> imageLoaderProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(PhotosAdapter instance) {
    // A provider that throws stops injection here, leaving the fields after it at their previous
    // values.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectImageLoader(PhotosAdapter instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPrefs(PhotosAdapter instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }
}
