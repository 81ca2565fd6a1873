/*
 * Produces the navigation map view that ItineraryNavigationModule.provideNavigationMapView builds
 * from preferences and a NativeConfig, both taken from providers. get passes the stored providers
 * to provideInstance, which resolves them and calls the proxy method, and that method rejects a
 * null view. Nothing is cached here, so each get asks the module for a view again; whether that
 * gives a new view depends on the module method.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.NativeConfig;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.views.map.NornetorNavigationMapView;

import javax.inject.Provider;

public final class ItineraryNavigationModule_ProvideNavigationMapViewFactory implements Factory<NornetorNavigationMapView> {
  public final ItineraryNavigationModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<NativeConfig> nativeConfigProvider;

  public ItineraryNavigationModule_ProvideNavigationMapViewFactory(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<NativeConfig> nativeConfigProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.nativeConfigProvider = nativeConfigProvider;
  }

  @Override
  public NornetorNavigationMapView get() {
    return provideInstance(module, prefsProvider, nativeConfigProvider);
  }

  public static NornetorNavigationMapView provideInstance(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<NativeConfig> nativeConfigProvider) {
    // Preferences are resolved before the NativeConfig because Java evaluates arguments left to
    // right.
    return proxyProvideNavigationMapView(module, prefsProvider.get(), nativeConfigProvider.get());
  }

  public static ItineraryNavigationModule_ProvideNavigationMapViewFactory create(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<NativeConfig> nativeConfigProvider) {
    return new ItineraryNavigationModule_ProvideNavigationMapViewFactory(module, prefsProvider, nativeConfigProvider);
  }

  /**
   * Throws a NullPointerException with the message when the module returns null, so code receiving
   * the view through this factory never gets null.
   */
  public static NornetorNavigationMapView proxyProvideNavigationMapView(ItineraryNavigationModule instance,
      SharedPreferencesRepository prefs, NativeConfig nativeConfig) {
    return Preconditions.checkNotNull(instance.provideNavigationMapView(prefs, nativeConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
