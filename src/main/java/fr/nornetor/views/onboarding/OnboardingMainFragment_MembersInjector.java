/*
 * Copies three provider values into an OnboardingMainFragment: the bus and toast manager through
 * BaseFragment's static setters, then prefs through injectPrefs. Each injectMembers call reads
 * every provider once.
 */
package fr.nornetor.views.onboarding;

import dagger.MembersInjector;

import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the injected fields of OnboardingMainFragment from their providers, the base fragment's first.
 */
public final class OnboardingMainFragment_MembersInjector implements MembersInjector<OnboardingMainFragment> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  /**
   * Only stores the providers, so no value is fetched until injectMembers runs.
   */
  public OnboardingMainFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(OnboardingMainFragment instance) {
    // Fields of BaseFragment first, then this class's own.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Public and static, so prefs can be set without an injector instance. The direct write means
   * prefs cannot be private in OnboardingMainFragment.
   */
  public static void injectPrefs(OnboardingMainFragment instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }
}
