/*
 * Shows a floating button whose icon reflects whether the voice guide option is enabled, and turns
 * clicks into a request to flip that option. The icon is read from UserOptionsManager on init, on
 * onResume and on each NavigationSettingsUpdatedEvent. A click only posts EnableVoiceGuideEvent
 * with the inverted value, leaving the stored change and the icon refresh to those later calls.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.events.EnableVoiceGuideEvent;
import fr.nornetor.views.map.events.NavigationSettingsUpdatedEvent;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class MapNavigationVoiceGuideView extends BaseFrameLayout {
    @Inject
    public Speecher speecher;

    @Inject
    public UserOptionsManager userOptionsManager;

    @Inject
    public Analytics analytics;

    public FloatingActionButton imgNavigationVoiceGuide;

    public MapNavigationVoiceGuideView(Context context) {
        super(context);
    }

    public MapNavigationVoiceGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapNavigationVoiceGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inject() {
        ((App) appContext)
                .getDirectInjector()
                .inject(this);
    }

    /**
     * Skips the options lookup when drawn in the layout editor, where isInEditMode is true.
     */
    public void init() {
        if (!isInEditMode()) {
            refreshButton();
        }
    }

    public void onResume() {
        refreshButton();
    }

    /**
     * Needs imgNavigationVoiceGuide bound and userOptionsManager injected before it runs.
     */
    public void refreshButton() {
        if (userOptionsManager.getUserOptions().vocalGuide) {
            imgNavigationVoiceGuide.setImageResource(R.drawable.ic_fab_voice_guide);
        } else {
            imgNavigationVoiceGuide.setImageResource(R.drawable.ic_fab_voice_guide_off);
        }
    }

    @Subscribe
    public void onNavigationSettingsUpdated(NavigationSettingsUpdatedEvent event) {
        refreshButton();
    }

    /**
     * Example: with vocalGuide true, this posts EnableVoiceGuideEvent(false) on the bus inherited
     * from BaseFrameLayout; the stored option is not changed here.
     */
    public void updateVoiceGuideSettings() {
        boolean enable = !userOptionsManager.getUserOptions().vocalGuide;
        bus.post(new EnableVoiceGuideEvent(enable));
    }
}
