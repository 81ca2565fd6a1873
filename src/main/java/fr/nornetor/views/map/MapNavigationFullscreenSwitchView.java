/*
 * Floating button view whose showFullscreen records a click with analytics, then asks the rest of
 * the app over the injected bus to leave the map for a fullscreen navigation display. Dependencies
 * arrive through inject(), and init() must run only after imgNavigationFullscreenSwitch is bound,
 * because it sets that button's icon.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.nornetor.App;
import fr.nornetor.core.map.NavigationDisplayMode;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.events.SwitchNavigationDisplayModeEvent;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class MapNavigationFullscreenSwitchView extends BaseFrameLayout {
	
	@Inject public Analytics analytics;
	@Inject public SharedPreferencesRepository prefs;

	public FloatingActionButton imgNavigationFullscreenSwitch;
	
	public MapNavigationFullscreenSwitchView(Context context) {
		super(context);
	}

	public MapNavigationFullscreenSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapNavigationFullscreenSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void inject() {
		((App)appContext).getDirectInjector().inject(this);
	}
	
	public void init() {
		
		imgNavigationFullscreenSwitch.setImageResource(R.drawable.ic_fullscreen);
	}

    /**
     * Show navigation in fullscreen
     */
    public void showFullscreen() {

		analytics.click("NavigationFullscreen");

		// Reads the stored default mode name and converts it with valueOf, which throws
		// IllegalArgumentException if the string names no NavigationDisplayMode constant and
		// NullPointerException if it is null. Example: a stored MAP default still posts TEXTUAL,
		// since posting MAP would not leave the map, while COMPASS or TEXTUAL is posted as stored.
		NavigationDisplayMode defaultNavigationDisplayMode = NavigationDisplayMode.valueOf(prefs.getString(appContext.getString(R.string.prefs_navigation_default_display_mode_value)));
		
		if(defaultNavigationDisplayMode == NavigationDisplayMode.MAP) {
			bus.post(new SwitchNavigationDisplayModeEvent(NavigationDisplayMode.TEXTUAL));
		}
		else {
			bus.post(new SwitchNavigationDisplayModeEvent(defaultNavigationDisplayMode));
		}
		
	}
	

}
