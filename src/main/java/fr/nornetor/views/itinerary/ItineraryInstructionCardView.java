/*
 * Shows one step of a route on a card, in one of two modes. When a previous instruction is
 * present, it shows a from/to row with both road names, a travel time and distance for the leg,
 * and road-type icons. When there is no previous instruction, it shows a cardinal-direction line
 * for the target instruction instead. setInstruction stores the pair and calls display, which init
 * also calls. display does nothing until the view fields are bound and a target instruction is
 * set.
 */
package fr.nornetor.views.itinerary;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import fr.nornetor.App;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.utils.ItineraryBikeProfileUtils;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionRoadTypeUtils;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionTypeUtils;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionUtils;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.Itineraries;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.macs.tourism.R;

public class ItineraryInstructionCardView extends BaseFrameLayout {
	
	public Group grpCardinalDirection;
	public Group grpFromTo;
	public ImageView imgCardinalDirection;
	public TextView txtCardinalDirection;
	public ImageView imgCardinalDirectionRoadType;
	public ImageView imgFrom;
	public ImageView imgTo;
	public View imgFromTo;
	public TextView txtStreetFrom;
	public TextView txtStreetTo;
	public TextView txtDistanceDuration;
	public ImageView imgFacilityFrom;
	public ImageView imgFacilityTo;

	/**
	 * A null instructionFrom selects the cardinal-direction mode in display; instructionTo must be
	 * non-null for display to draw anything.
	 */
	public ItineraryInstruction instructionFrom;
	public ItineraryInstruction instructionTo;

	public ItineraryInstructionCardView(Context context) {
		super(context);

	}

	public ItineraryInstructionCardView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public ItineraryInstructionCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	
	@Override
	public void inject() {
		((App) appContext).getDirectInjector().inject(this);
		
	}

	/**
	 * Skips drawing when isInEditMode is true, as in a layout editor preview.
	 */
	public void init() {
		if (!isInEditMode()) {
			display();
		}
	}
	
	public void display() {		
		
		// txtStreetFrom acts as the marker that the view fields are bound; before the subclass's
		// onViewChanged assigns them, display exits without touching any view.
		if (txtStreetFrom == null) {
			return;
		}
		
		// With no target instruction there is nothing to show, and the card keeps whatever it
		// showed before.
		if (instructionTo == null) {
			return;
		}

		//Depending on current Instruction, show information Cardinal Direction or From/To
		if (instructionFrom != null) {
			grpCardinalDirection.setVisibility(GONE);
			grpFromTo.setVisibility(VISIBLE);

			txtStreetFrom.setText(Html.fromHtml(ItineraryInstructionUtils.getRoadName(getContext(), instructionFrom)));

			String toName = ItineraryInstructionUtils.getRoadName(getContext(), instructionTo);
			// Only REACHED_YOUR_DESTINATION gets the fallback text; any other instruction with an
			// empty road name leaves txtStreetTo empty.
			if (Strings.isNullOrEmpty(toName) && instructionTo.type.equals("REACHED_YOUR_DESTINATION")) {
				//Reached destination has no roadName, use generic text
				toName = appContext.getString(R.string.gv_navigation_reached_destination);
			}

			txtStreetTo.setText(Html.fromHtml(toName));

			// The time uses the leg distance at the average speed of the BEGINNER profile, which
			// is fixed here, so the result reads like "<duration> (<distance>)".
			String timeToTravelText = Durations.format(Itineraries.getTimeToTravel(instructionTo.distanceFromPreviousInstruction, ItineraryBikeProfileUtils.getAverageSpeed("BEGINNER")));
			String distanceText = Distances.format(instructionTo.distanceFromPreviousInstruction);

			txtDistanceDuration.setText(timeToTravelText + " (" + distanceText + ")");

			//Facility From
			if(ItineraryInstructionRoadTypeUtils.getResourceDrawable(instructionFrom.roadType) != -1){
				imgFacilityFrom.setVisibility(VISIBLE);
				imgFacilityFrom.setImageResource(ItineraryInstructionRoadTypeUtils.getResourceDrawable(instructionFrom.roadType));
			}else{
				imgFacilityFrom.setVisibility(INVISIBLE);
			}

			//To Instruction
			imgTo.setImageResource(ItineraryInstructionTypeUtils.getResourceDrawable(instructionTo.type));

			//Facility To
			if(ItineraryInstructionRoadTypeUtils.getResourceDrawable(instructionTo.roadType) != -1){
				imgFacilityTo.setVisibility(VISIBLE);
				imgFacilityTo.setImageResource(ItineraryInstructionRoadTypeUtils.getResourceDrawable(instructionTo.roadType));
			}else{
				imgFacilityTo.setVisibility(INVISIBLE);
			}

		} else {
			// Cardinal-direction mode only reads instructionTo and hides the whole from/to group.
			grpCardinalDirection.setVisibility(VISIBLE);
			grpFromTo.setVisibility(GONE);

			txtCardinalDirection.setText(Html.fromHtml(ItineraryInstructionUtils.toReadableCardinalDirectionHtmlString(getContext(), instructionTo)));

			//Facility To
			if(ItineraryInstructionRoadTypeUtils.getResourceDrawable(instructionTo.roadType) != -1){
				imgCardinalDirectionRoadType.setVisibility(VISIBLE);
				imgCardinalDirectionRoadType.setImageResource(ItineraryInstructionRoadTypeUtils.getResourceDrawable(instructionTo.roadType));
			}else{
				imgCardinalDirectionRoadType.setVisibility(INVISIBLE);
			}
		}
	}

	/**
	 * A null instruction is ignored and the previous pair stays shown; previousInstruction may be
	 * null to pick cardinal-direction mode.
	 */
	public void setInstruction(ItineraryInstruction previousInstruction, ItineraryInstruction instruction) {
		if (instruction != null) {
			this.instructionFrom = previousInstruction;
			this.instructionTo = instruction;

			display();
		}
	}
	
	

}
