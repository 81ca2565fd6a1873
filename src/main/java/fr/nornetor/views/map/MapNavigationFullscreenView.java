/*
 * Container for fullscreen navigation that shows either the textual or the compass panel according
 * to the mode held in a MapMainFragmentViewModel, and shows the off-track or reached-destination
 * overlay when those bus events arrive. Start and progress events hide the overlays and re-apply
 * the mode, while off-track and arrival events hide both panels. Switching between compass and
 * textual mutes the notification, voice and vibration feedback managers in compass mode and
 * unmutes them otherwise. setViewModel must be called before mode-dependent calls:
 * updateFullscreenModeDisplay does nothing while viewModel is null, but switchFullscreenMode and
 * muteOrUnMuteFeedBacks read it directly.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.map.NavigationDisplayMode;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationNotificationFeedBackManager;
import fr.nornetor.core.navigation.NavigationVibrationFeedBackManager;
import fr.nornetor.core.navigation.NavigationVoiceFeedBackManager;
import fr.nornetor.core.navigation.events.OnNavigationOffTrackEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationReachedArrivalEvent;
import fr.nornetor.core.navigation.events.OnNavigationStartedEvent;
import fr.nornetor.core.navigation.events.RecalculateNavigationEvent;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.nornetor.views.map.events.SwitchNavigationDisplayModeEvent;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class MapNavigationFullscreenView  extends BaseConstraintLayout {
	
	@Inject public NavigationManager navigationManager;
	@Inject public NavigationVibrationFeedBackManager vibrationFeedBackManager;
	@Inject public NavigationNotificationFeedBackManager notificationFeedBackManager;
	@Inject public NavigationVoiceFeedBackManager voiceFeedBackManager;

	public MapNavigationFullscreenTextualView viewFullscreenTextual;
	public MapNavigationFullscreenCompassView viewFullscreenCompass;
	public MapNavigationVoiceGuideView viewNavigationVoiceGuide;
	public View viewOffTrack;
	public Group viewReachedDestination;
	public FloatingActionButton btnSwitch;
	public FloatingActionButton imgNavigationFullscreenSwitch;
	
	/**
	 * Set through setViewModel; this view reads and writes its currentNavigationDisplayMode, so
	 * the display mode lives in that object and not in the view.
	 */
	public MapMainFragmentViewModel viewModel;
	
	public MapNavigationFullscreenView(Context context) {
		super(context);
	}

	public MapNavigationFullscreenView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void inject() {
		((App)appContext).getDirectInjector().inject(this);
	}
	
	public void init() {
		
		// Init fullscreen
		btnSwitch.setVisibility(GONE);
		// btnSwitch is hidden just above, yet updateFullscreenModeDisplay still sets its icon,
		// which takes effect if it is made visible elsewhere.
		imgNavigationFullscreenSwitch.setImageResource(R.drawable.ic_fab_map);
		updateFullscreenModeDisplay();
		
		// Init voice guide
		viewNavigationVoiceGuide.init();
	}
	
	/*********************
	 * EVENT LISTENER
	 ********************/
	
	@Subscribe
	public void onNavigationStarted(final OnNavigationStartedEvent event) {
		// Starting or progressing hides both overlays and shows the panel of the current mode.
		viewOffTrack.setVisibility(GONE);
		viewReachedDestination.setVisibility(GONE);
		
		updateFullscreenModeDisplay();
	}
	
	@Subscribe
	public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
		viewOffTrack.setVisibility(GONE);
		viewReachedDestination.setVisibility(GONE);
		
		updateFullscreenModeDisplay();
	}	
	
	@Subscribe
	public void onNavigationReachedDestination(final OnNavigationReachedArrivalEvent event) {
		// The arrival overlay replaces both panels, which stay hidden until a start or progress
		// event re-applies the mode.
		viewReachedDestination.setVisibility(VISIBLE);
		
		viewFullscreenTextual.setVisibility(GONE);
		viewFullscreenCompass.setVisibility(GONE);
	}

	@Subscribe
	public void onNavigationOffTrack(final OnNavigationOffTrackEvent event) {
		// Same pattern as arrival: the off-track overlay hides both panels until the next start or
		// progress event.
		viewOffTrack.setVisibility(VISIBLE);
		
		viewFullscreenTextual.setVisibility(GONE);
		viewFullscreenCompass.setVisibility(GONE);
	}	
	
	/**
	 * Switch fullscreen mode COMPASS <-> TEXTUAL
	 */
	public void switchFullscreenMode() {

		// Switch fullscreen mode
		if(viewModel.currentNavigationDisplayMode == NavigationDisplayMode.TEXTUAL) {
			// Only TEXTUAL and COMPASS are toggled; with MAP or any other mode the value is kept
			// as is, though the feedback muting and the display are still refreshed below.
			viewModel.currentNavigationDisplayMode = NavigationDisplayMode.COMPASS;
		}
		else if(viewModel.currentNavigationDisplayMode == NavigationDisplayMode.COMPASS) {
			viewModel.currentNavigationDisplayMode = NavigationDisplayMode.TEXTUAL;
		}

		// Mute or unmute feedBacks
		muteOrUnMuteFeedBacks();

		// Update fullscreen mode display
		updateFullscreenModeDisplay();

	}
	
	/**
	 * Ask to manually recalculate navigation
	 */
	public void recalculate() {

		// Only posts the request on the bus; this view changes nothing until a later navigation
		// event arrives.
		bus.post(new RecalculateNavigationEvent());
		
	}

	/**
	 * Show navigation in map
	 */
	public void backToMap() {

		bus.post(new SwitchNavigationDisplayModeEvent(NavigationDisplayMode.MAP));
		
	}

	/**
	 * Mute feedbacks in compass mode, unmute them otherwise
	 */
	public void muteOrUnMuteFeedBacks() {

		// Example: switching TEXTUAL to COMPASS sets mute to true on all three managers; switching
		// back, or being in MAP mode, sets it to false.
		boolean mute = viewModel.currentNavigationDisplayMode == NavigationDisplayMode.COMPASS;

		notificationFeedBackManager.setMute(mute);
		voiceFeedBackManager.setMute(mute);
		vibrationFeedBackManager.setMute(mute);
		
	}

	@Override
	public void setVisibility(int visibility) {
		// Every visibility change, including hiding, reruns init(), which re-applies the mode
		// display and calls the voice guide's init() again.
		super.setVisibility(visibility);
		init();
	}
	
	@Subscribe
	public void switchNavigationDisplayMode(SwitchNavigationDisplayModeEvent event) {
		// The mode is taken directly from the event, so this view also records MAP when a
		// back-to-map request is posted.
		viewModel.currentNavigationDisplayMode = event.navigationDisplayMode;
		updateFullscreenModeDisplay();
	}

	/**
	 * Update fullscreen mode display
	 */
	public void updateFullscreenModeDisplay() {

		if(viewModel != null) {
            // Example: COMPASS shows the compass panel and gives btnSwitch the directions icon;
            // TEXTUAL, MAP or a null mode shows the textual panel and gives it the compass icon.
            boolean compass = viewModel.currentNavigationDisplayMode == NavigationDisplayMode.COMPASS;
            viewFullscreenTextual.setVisibility(compass ? GONE : VISIBLE);
            viewFullscreenCompass.setVisibility(compass ? VISIBLE : GONE);

            btnSwitch.setImageResource(viewModel.currentNavigationDisplayMode == NavigationDisplayMode.COMPASS ? R.drawable.ic_fab_directions : R.drawable.ic_fab_compass);
        }
	}
	
	public void setViewModel(MapMainFragmentViewModel viewModel) {
		this.viewModel = viewModel;
	}
	
	public void reset() {
		
		// The null checks allow reset before the child views are bound; each bound child then runs
		// its own reset, which is empty for the textual panel.
		if(viewFullscreenTextual != null) {
			viewFullscreenTextual.reset();
		}
		if(viewFullscreenCompass != null) {
			viewFullscreenCompass.reset();
		}
	}

}
