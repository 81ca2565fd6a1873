/*
 * Sets the one SharedPreferencesRepository field of a DevToolsMapboxMapViewRenderer. The stored
 * provider is asked for a value on each injectMembers call and the public static setter writes it,
 * so code that already holds a value can also call the setter alone.
 */
package fr.nornetor.views.map.mapbox.renderers;

import dagger.MembersInjector;

import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

/**
 * Fills the injectable fields of DevToolsMapboxMapViewRenderer from one provider per dependency.
 */
public final class DevToolsMapboxMapViewRenderer_MembersInjector implements MembersInjector<DevToolsMapboxMapViewRenderer> {
  public final Provider<SharedPreferencesRepository> prefsProvider;

  public DevToolsMapboxMapViewRenderer_MembersInjector(Provider<SharedPreferencesRepository> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(DevToolsMapboxMapViewRenderer instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectPrefs(DevToolsMapboxMapViewRenderer instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }
}
