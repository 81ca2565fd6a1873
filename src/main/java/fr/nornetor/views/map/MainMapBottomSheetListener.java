/*
 * Passes the map bottom sheet's state changes to BottomSheetBahaviorManager, calling one manager
 * method for each settled state.
 */
package fr.nornetor.views.map;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import fr.nornetor.core.utils.Logs;

import lombok.AllArgsConstructor;

/**
 * Lombok generates a constructor that takes the manager.
 */
@AllArgsConstructor
public class MainMapBottomSheetListener extends BottomSheetBehavior.BottomSheetCallback {

    public BottomSheetBahaviorManager bottomSheetbehaviorManager;

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        switch (newState) {
            case BottomSheetBehavior.STATE_HIDDEN:
                bottomSheetbehaviorManager.onPanelHidden();
                break;
            case BottomSheetBehavior.STATE_EXPANDED:
                bottomSheetbehaviorManager.onPanelExpanded();
                break;
            case BottomSheetBehavior.STATE_COLLAPSED:
                bottomSheetbehaviorManager.onPanelCollapsed();
                break;
            // Dragging is ignored; the manager reacts only once the sheet settles.
            case BottomSheetBehavior.STATE_DRAGGING:
                break;
            case BottomSheetBehavior.STATE_SETTLING:
                bottomSheetbehaviorManager.onPanelSettling();
                break;
            // The half-expanded state is handled as the anchored position.
            case BottomSheetBehavior.STATE_HALF_EXPANDED:
                bottomSheetbehaviorManager.onPanelAnchored();
                break;
            // Any other state is only logged, and no manager method runs.
            default:
                Logs.warn(this, "unknown bottomSheet state");
        }
    }

    /**
     * Nothing follows the sheet's offset while it moves.
     */
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {

    }


}
