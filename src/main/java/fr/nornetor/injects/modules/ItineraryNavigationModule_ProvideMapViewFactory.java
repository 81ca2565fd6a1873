/*
 * Dagger factory for NornetorMapView: each get() reads preferences and native config from their
 * providers and passes them to the module's provideMapView. It keeps no instance, so every get()
 * returns whatever the module builds for that call.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.NativeConfig;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.views.map.NornetorMapView;

import javax.inject.Provider;

public final class ItineraryNavigationModule_ProvideMapViewFactory implements Factory<NornetorMapView> {
  public final ItineraryNavigationModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<NativeConfig> nativeConfigProvider;

  public ItineraryNavigationModule_ProvideMapViewFactory(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<NativeConfig> nativeConfigProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.nativeConfigProvider = nativeConfigProvider;
  }

  @Override
  public NornetorMapView get() {
    return provideInstance(module, prefsProvider, nativeConfigProvider);
  }

  /**
   * Resolves both providers at call time, so each call may see fresh dependency values.
   */
  public static NornetorMapView provideInstance(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<NativeConfig> nativeConfigProvider) {
    return proxyProvideMapView(module, prefsProvider.get(), nativeConfigProvider.get());
  }

  public static NornetorMapView proxyProvideMapView(ItineraryNavigationModule instance,
      SharedPreferencesRepository prefs, NativeConfig nativeConfig) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this message
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(instance.provideMapView(prefs, nativeConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
