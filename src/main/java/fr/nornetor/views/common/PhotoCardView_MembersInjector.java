/*
 * Fills PhotoCardView's injected fields: first the bus and toast manager through the base layout
 * injector, then the Picasso loader and the preferences repository through the static setters.
 * Each injectMembers call reads each provider once.
 */
package fr.nornetor.views.common;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseRelativeLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class PhotoCardView_MembersInjector implements MembersInjector<PhotoCardView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<Picasso> imageLoaderProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public PhotoCardView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<Picasso> imageLoaderProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(PhotoCardView instance) {
    // Base-class fields are set before this view's own fields.
    BaseRelativeLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseRelativeLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectImageLoader(PhotoCardView instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPrefs(PhotoCardView instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }
}
