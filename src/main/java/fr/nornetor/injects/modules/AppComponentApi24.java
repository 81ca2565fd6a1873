package fr.nornetor.injects.modules;

import dagger.Component;

import fr.nornetor.services.ActivityRecognitionQuickSettingsService;

import javax.inject.Singleton;

/**
 * The injector of the classes that run only from API 24 (the quick settings tile), over the same
 * modules as AppComponent.
 */
@Singleton
@Component(modules = {MainModule.class, ManagerModule.class, RepositoryModule.class, ItineraryNavigationModule.class, WebServicesModule.class})
public interface AppComponentApi24 {
    void inject(ActivityRecognitionQuickSettingsService activityRecognitionQuickSettingsService);
}
