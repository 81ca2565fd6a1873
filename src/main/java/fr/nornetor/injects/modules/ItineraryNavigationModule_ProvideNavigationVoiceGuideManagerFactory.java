/*
 * Builds a NavigationVoiceFeedBackManager by resolving a SharedPreferencesRepository and a
 * Speecher from their providers and passing them to
 * ItineraryNavigationModule.provideNavigationVoiceGuideManager. get() goes through
 * provideInstance, which resolves the inputs, and then through the proxy method, which rejects a
 * null result. create() and the constructor only store the module and the providers.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.navigation.NavigationVoiceFeedBackManager;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ItineraryNavigationModule_ProvideNavigationVoiceGuideManagerFactory implements Factory<NavigationVoiceFeedBackManager> {
  public final ItineraryNavigationModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<Speecher> speecherProvider;

  public ItineraryNavigationModule_ProvideNavigationVoiceGuideManagerFactory(
      ItineraryNavigationModule module, Provider<SharedPreferencesRepository> prefsProvider,
      Provider<Speecher> speecherProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.speecherProvider = speecherProvider;
  }

  @Override
  public NavigationVoiceFeedBackManager get() {
    // Nothing is cached here: each call resolves both providers again and asks the module for a
    // new result, so whether callers share one instance depends on the module method or on
    // wrapping outside this factory.
    return provideInstance(module, prefsProvider, speecherProvider);
  }

  public static NavigationVoiceFeedBackManager provideInstance(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<Speecher> speecherProvider) {
    return proxyProvideNavigationVoiceGuideManager(module, prefsProvider.get(), speecherProvider.get());
  }

  public static ItineraryNavigationModule_ProvideNavigationVoiceGuideManagerFactory create(
      ItineraryNavigationModule module, Provider<SharedPreferencesRepository> prefsProvider,
      Provider<Speecher> speecherProvider) {
    return new ItineraryNavigationModule_ProvideNavigationVoiceGuideManagerFactory(module, prefsProvider, speecherProvider);
  }

  public static NavigationVoiceFeedBackManager proxyProvideNavigationVoiceGuideManager(
      ItineraryNavigationModule instance, SharedPreferencesRepository prefs, Speecher speecher) {
    // A null from the module raises a NullPointerException carrying this message instead of being
    // handed to the caller.
    return Preconditions.checkNotNull(instance.provideNavigationVoiceGuideManager(prefs, speecher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
