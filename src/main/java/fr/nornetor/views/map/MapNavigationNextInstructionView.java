/*
 * Shows an icon for the upcoming instruction only when the current step is nearly done. Three bus
 * handlers each pass a NavigationProgress to updateNextInstruction: a resume reads the manager's
 * current progress, while updates and previews carry their state in the event.
 * updateNextInstruction hides the panel first and shows it only if every condition holds.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionTypeUtils;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationProgress;
import fr.nornetor.core.navigation.events.OnNavigationProgressPreviewEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.injects.base.BaseFrameLayout;

import java.util.Objects;

import javax.inject.Inject;

public class MapNavigationNextInstructionView extends BaseFrameLayout {

    @Inject
    public NavigationManager navigationManager;

    public ViewGroup layNavigationInstructionNext;

    public ImageView imgNextInstruction;

    public MapNavigationNextInstructionView(Context context) {
        super(context);
    }

    public MapNavigationNextInstructionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapNavigationNextInstructionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * Outside the layout editor the panel starts hidden until a progress state asks for it.
     * layNavigationInstructionNext must be bound before this runs.
     */
    public void init() {
        if (!isInEditMode()) {
            this.layNavigationInstructionNext.setVisibility(View.GONE);
        }
    }

    public void reset() {

    }

    /**
     * NAVIGATION
     *
     * - Navigation resumed
     * - Navigation state updated
     * - Navigation progress preview
     */

    @Subscribe
    public void onNavigationResumed(OnNavigationResumedEvent event) {
        // The resume event carries no progress, so the manager's current progress is used; a null
        // result leaves the panel hidden.
        updateNextInstruction(this.navigationManager.getCurrentProgress());
    }

    @Subscribe
    public void onNavigationStateUpdated(OnNavigationProgressUpdatedEvent event) {
        updateNextInstruction(event.state);
    }

    @Subscribe
    public void onNavigationStateForceUpdated(OnNavigationProgressPreviewEvent event) {
        updateNextInstruction(event.state);
    }

    public void updateNextInstruction(NavigationProgress state) {
        // Hiding first means every early return below leaves the panel hidden, so an icon from an
        // earlier state never stays on screen.
        layNavigationInstructionNext.setVisibility(View.GONE);

        if (state == null || state.currentInstruction == null) return;
        if (state.nextInstruction == null) return;
        // With distanceToNextInstruction at 25 and a next type other than "GO_STRAIGHT", the panel
        // is shown. At exactly 30 it stays hidden, because the test is >= 30.
        if (state.currentInstruction.distanceToNextInstruction >= 30
                || Objects.equals(state.nextInstruction.type, "GO_STRAIGHT"))
            return;

        layNavigationInstructionNext.setVisibility(View.VISIBLE);
        // The drawable is chosen from the next instruction's type string, not from the current
        // instruction's.
        imgNextInstruction.setImageResource(ItineraryInstructionTypeUtils.getResourceDrawable(state.nextInstruction.type));
    }
}
