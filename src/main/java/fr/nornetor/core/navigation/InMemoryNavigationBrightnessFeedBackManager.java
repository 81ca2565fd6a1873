/*
 * Dims the screen during navigation and restores it near instructions, when moving slowly, and on
 * stop. onNavigationStarted clears the recorded mode and either captures the current brightness or
 * asks for permission. Each progress update then picks USER_DEFAULT or DIMED, and updateBrightness
 * writes to the screen only when the mode changes. userDefaultBrightness is shared across these
 * steps: every switch to DIMED re-reads it from the screen, so the later USER_DEFAULT restores
 * that level.
 */
package fr.nornetor.core.navigation;

import android.content.Context;

import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.utils.ScreenBrightnessUtils;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;
import fr.macs.tourism.R;

/**
 * Sets brightness according to progression during a navigation, if permission is granted:
 * - brightness set to the user default value when close to the next instruction or when slow
 * - brightness dimed otherwise
 */
public class InMemoryNavigationBrightnessFeedBackManager implements NavigationBrightnessFeedBackManager {
    public AppBus bus;


    public Context context;

    public SharedPreferencesRepository prefs;

    public boolean isMuted = false;

    /**
     * Level restored in USER_DEFAULT mode; it is 255 until read from the screen and is raised to
     * at least 125 on stop.
     */
    public int userDefaultBrightness = 255;

    /**
     * Last mode requested; null means the next updateBrightness call acts whatever mode it gets.
     */
    public BrightnessMode currentBrightnessMode;

    public enum BrightnessMode {
        DIMED,
        USER_DEFAULT
    }

    public InMemoryNavigationBrightnessFeedBackManager(Context context, SharedPreferencesRepository prefs, AppBus bus) {
        this.context = context;
        this.prefs = prefs;
        this.bus = bus;
    }

    //////////////////////////////////
    // NavigationBrightnessFeedBackManager
    //////////////////////////////////

    @Override
	public void setMute(boolean isMuted){
       this.isMuted = isMuted;
    }


    @Override
    public void onNavigationStarted(Itinerary currentItinerary, ItinerarySection currentSection) {
       // Clearing the mode makes the first progress update apply its mode, even if it matches the
       // last mode of a previous navigation.
       currentBrightnessMode = null;
        if(ScreenBrightnessUtils.hasPermission(context)) {

            userDefaultBrightness = ScreenBrightnessUtils.getCurrentScreenBrightness(context);
        } else {
            ScreenBrightnessUtils.askPermission(context, prefs);
        }
    }

    @Override
    public void onNavigationProgressChanged(NavigationProgress progression) {
        if(!isMuted) {
			double distanceToNextInstruction = progression.distanceToNextInstruction;
			// True within 100 m of the next instruction or within 70 m after the previous one;
			// with 500 m between instructions and 450 m left, 450 >= 430, so it is true.
			boolean isVeryClose = distanceToNextInstruction <= 100 || distanceToNextInstruction >= progression.currentInstruction.distanceFromPreviousInstruction - 70;
			boolean isSlow = progression.speed < 5; //5m /sec -> (~18km/h)
			if (isVeryClose || isSlow) {
				updateBrightness(BrightnessMode.USER_DEFAULT);
			} else {
				updateBrightness(BrightnessMode.DIMED);
			}
        }
    }

    @Override
    public void onNavigationStopped() {
        // Only this handler checks the energy saving preference; progress updates check only the
        // mute flag.
        if(isEnabled()) {
            // Floors the restored level, so a stored 80 is restored as 125.
            if(userDefaultBrightness <= 125) {
                userDefaultBrightness = 125;
            }
            updateBrightness(BrightnessMode.USER_DEFAULT);
        }
    }

    public boolean isAvailable(){
        return true;
    }

    @Override
    public boolean isEnabled(){
        return isAvailable() && prefs.getBoolean(context.getString(R.string.prefs_navigation_energy_saving_value));
    }

    @Override
    public void onNavigationStartRecalculating() {}

    @Override
    public void onNavigationRecalculationSuccess(Itinerary recalculatedItinerary) {}

    @Override
    public void onNavigationContinueOnNextItinerary(Itinerary nextItinerary) {}

    @Override
    public void onNavigationContinueOnNextSection(ItinerarySection nextSection) {}

    @Override
    public void onNavigationReachedArrival(Itinerary itineraryHavingArrival, ItinerarySection sectionHavingArrival) {}

    @Override
    public void onNavigationReachedIntermediateWaypoint(Waypoint passedIntermediateWaypoint) {}

    @Override
    public void onNavigationReachedEndOfIntermediateSection(ItinerarySection sectionNotAtItsEnd, ItinerarySection nextSection) {}

    @Override
    public void onNavigationReachedEndOfIntermediateItinerary(Itinerary itineraryNotAtItsEnd, Itinerary nextItinerary) {}

    @Override
    public void onNavigationRecalculationFail() {}

    @Override
    public void onNavigationOffTrack() {}

    @Override
    public void onNavigationResumed() {}

    @Override
    public void onNavigationPaused() {}

    public void updateBrightness(BrightnessMode brightnessMode) {
        // The mode is recorded before the permission check, so a repeated request for the same
        // mode writes nothing even if permission came later.
        if(currentBrightnessMode == null || currentBrightnessMode != brightnessMode ) {
            this.currentBrightnessMode = brightnessMode;
            if (ScreenBrightnessUtils.hasPermission(context)) {
                String toConsole = "Brightness mode :" + currentBrightnessMode;
                switch (brightnessMode) {
                    case DIMED:
                        // Re-reads the level so a change the user made while bright is what
                        // USER_DEFAULT restores; the dim uses integer math, so 255 gives 255 -
                        // 510/3 = 85 and 5 gives 5 - 10/3 = 2.
                        userDefaultBrightness = ScreenBrightnessUtils.getCurrentScreenBrightness(context);
                        // A reading of 0 or below is replaced by 5 so the stored level stays
                        // positive.
                        if (userDefaultBrightness <= 0) {
                            userDefaultBrightness = 5;
                        }
                        // dim to a third of the current brightness
                        ScreenBrightnessUtils.updateScreenBrightness(context,userDefaultBrightness - (userDefaultBrightness * 2) / 3);
                        break;
                    case USER_DEFAULT:
                        ScreenBrightnessUtils.updateScreenBrightness(context,userDefaultBrightness);
                        break;
                }
            }
        }


    }
}
