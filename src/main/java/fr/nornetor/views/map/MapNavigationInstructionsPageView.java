/*
 * Page that displays one step of an itinerary: the departure, the arrival, or a single
 * instruction. Each setter stores its value and immediately calls init to redraw. init tests
 * departure first, then arrival, then instruction, so when several are set the earliest in that
 * order wins; when none is set it changes nothing. While an instruction is shown, progress events
 * whose current instruction equals it replace the distance text with the remaining distance.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionRoadTypeUtils;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionTypeUtils;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionUtils;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.macs.tourism.R;

public class MapNavigationInstructionsPageView extends BaseFrameLayout {

    public GeoAddress departure;
    public GeoAddress arrival;
    public ItineraryInstruction instruction;
    public ImageView imgArrowLeft;
    public ImageView imgArrowRight;
    public TextView txtDistance;
    public TextView txtDirection;
    public ImageView imgDirection;
    public ImageView imgFacility;

    public MapNavigationInstructionsPageView(Context context) {
        super(context);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * Dereferences the view fields, so they must be bound before this is called.
     */
    public void init() {
        if (departure != null) {
            txtDistance.setVisibility(View.GONE);
            // Uses the address when it is non-empty, and otherwise falls back to the localized
            // departure label.
            String title = !Strings.isNullOrEmpty(departure.getAddress()) ? departure.getAddress() : appContext.getString(R.string.common_departure);
            txtDirection.setText(title);
            imgDirection.setImageResource(R.drawable.ic_itinerary_departure);

            imgFacility.setVisibility(View.GONE);
        } else if (arrival != null) {
            txtDistance.setVisibility(View.GONE);
            String title = !Strings.isNullOrEmpty(arrival.getAddress()) ? arrival.getAddress() : appContext.getString(R.string.common_arrival);
            txtDirection.setText(title);
            imgDirection.setImageResource(R.drawable.gv_ic_itinerary_arrival);

            imgFacility.setVisibility(View.GONE);
        } else if (instruction != null) {
            // instruction.type is dereferenced here, so it must not be null; a HEAD_ON step hides
            // the distance, while every other type shows the distance from the previous
            // instruction rendered as HTML.
            if (instruction.type.equals("HEAD_ON")) {
                txtDistance.setVisibility(View.GONE);
            } else {
                txtDistance.setVisibility(View.VISIBLE);
                txtDistance.setText(
                        Html.fromHtml(
                                Distances.format(instruction.distanceFromPreviousInstruction)
                        )
                );
            }

            String title = ItineraryInstructionUtils.getRoadName(appContext, instruction);
            // A null or empty road name clears the text rather than leaving an earlier page's
            // title.
            txtDirection.setText(Strings.isNullOrEmpty(title) ? "" : Html.fromHtml(title));

            // The destination step uses the go-straight arrow instead of the type lookup.
            if (instruction.type.equals("REACHED_YOUR_DESTINATION")) {
                imgDirection.setImageResource(R.drawable.gv_ic_instruction_type_arrow_go_straight);
            } else {
                imgDirection.setImageResource(ItineraryInstructionTypeUtils.getResourceDrawable(instruction.type));
            }

            // A lookup result of -1 means the road type has no icon, so the facility badge is
            // hidden.
            if (ItineraryInstructionRoadTypeUtils.getResourceDrawable(instruction.roadType) != -1) {
                imgFacility.setVisibility(View.VISIBLE);
                imgFacility.setImageResource(ItineraryInstructionRoadTypeUtils.getResourceDrawable(instruction.roadType));
            } else {
                imgFacility.setVisibility(View.GONE);
            }
        }
    }

    public void showFacilityExplanations() {
        Dialogs.showFacilitiesExplanation(uiContext);
    }

    /**
     * Events subscribe
     */
    @Subscribe
    public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
        // Events for any other instruction, or with a missing state or current instruction, leave
        // the text unchanged; a match depends on ItineraryInstruction.equals.
        if (instruction != null) {
            if (event.state != null) {
                if (event.state.currentInstruction != null) {
                    if (event.state.currentInstruction.equals(instruction)) {
                        // This page shows the current instruction: update the distance to the next one
                        txtDistance.setText(
                                Html.fromHtml(
                                        Distances.format(event.state.distanceToNextInstruction)
                                )
                        );
                    }
                }
            }
        }
    }

    /**
     * Redraws right away, so calling it before the views are bound would dereference null fields.
     */
    public void setInstruction(ItineraryInstruction instruction) {
        this.instruction = instruction;
        init();
    }

    public void hideLeftArrow() {
        // INVISIBLE rather than GONE keeps the arrow's space, so the centered content does not
        // shift on the first and last pages.
        imgArrowLeft.setVisibility(View.INVISIBLE);
    }

    public void hideRightArrow() {
        imgArrowRight.setVisibility(View.INVISIBLE);
    }

    public void setDeparture(GeoAddress departure) {
        this.departure = departure;
        init();
    }

    public void setArrival(GeoAddress arrival) {
        this.arrival = arrival;
        init();
    }

}
