/*
 * Fills the two injected fields of a NativeShortcutManager. injectMembers reads one value from
 * each of the two providers held here and passes them to the static setters. DaggerAppComponent
 * calls those static setters directly with its own memoized providers and does not create this
 * class at all.
 */
package fr.nornetor.core.utils.shortcuts;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;

import javax.inject.Provider;

/**
 * Sets the live tracker manager and user place repository of a NativeShortcutManager.
 */
public final class NativeShortcutManager_MembersInjector implements MembersInjector<NativeShortcutManager> {
  public final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  public final Provider<UserPlaceRepository> userPlaceRepositoryProvider;

  public NativeShortcutManager_MembersInjector(Provider<LiveTrackerManager> liveTrackerManagerProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider) {
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
    this.userPlaceRepositoryProvider = userPlaceRepositoryProvider;
  }

  @Override
  public void injectMembers(NativeShortcutManager instance) {
    // get() is asked anew on each call. Whether repeated injections share one LiveTrackerManager
    // therefore depends on the provider passed to the constructor.
    injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
    injectUserPlaceRepository(instance, userPlaceRepositoryProvider.get());
  }

  public static void injectLiveTrackerManager(NativeShortcutManager instance, LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }

  public static void injectUserPlaceRepository(NativeShortcutManager instance, UserPlaceRepository userPlaceRepository) {
    instance.userPlaceRepository = userPlaceRepository;
  }
}
