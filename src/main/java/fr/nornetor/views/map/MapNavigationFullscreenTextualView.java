/*
 * Text panel for fullscreen navigation that redraws the distance, the direction arrow, the
 * road-facility icon and the road name each time a progress event arrives on the bus. The four
 * view fields must be bound before the first event, because the handler writes to them without
 * null checks. init() and reset() do nothing here. showFacilityExplanations opens the facilities
 * explanation dialog on the UI context.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionRoadTypeUtils;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionTypeUtils;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionUtils;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.macs.tourism.R;

public class MapNavigationFullscreenTextualView extends BaseConstraintLayout {

	public TextView txtDistance;
	public ImageView imgDirection;
	public TextView txtDirection;
	public ImageView imgFacility;

	public MapNavigationFullscreenTextualView(Context context) {
		super(context);
	}

	public MapNavigationFullscreenTextualView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void inject() {
		((App)appContext).getDirectInjector().inject(this);
	}

	public void init() {
	}
	
	public void reset() {
	}
	
	/*********************
	 * EVENT LISTENER
	 ********************/
	
	@Subscribe
	public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {

		// An event with no state or no current instruction leaves every view unchanged, so the
		// panel keeps showing the previous instruction.
		if(event.state != null && event.state.currentInstruction != null) {

			txtDistance.setText(Html.fromHtml(Distances.format(event.state.distanceToNextInstruction)));

			// Update direction icon
			if(event.state.currentInstruction.type.equals("REACHED_YOUR_DESTINATION")) {
				// The arrival type is mapped to the go-straight arrow here instead of going
				// through the instruction-type lookup.
				imgDirection.setImageResource(R.drawable.gv_ic_instruction_type_arrow_go_straight);
			}
			else {
				imgDirection.setImageResource(ItineraryInstructionTypeUtils.getResourceDrawable(event.state.currentInstruction.type));
			}

			// Update facility icon
			int roadTypeResourceId = ItineraryInstructionRoadTypeUtils.getResourceDrawable(event.state.currentInstruction.roadType);
			// A result of -1 means there is no drawable for this road type, so the icon is set to
			// GONE, which frees its layout space, instead of keeping the previous image.
			if( roadTypeResourceId != -1) {
				imgFacility.setVisibility(VISIBLE);
				imgFacility.setImageResource(ItineraryInstructionRoadTypeUtils.getResourceDrawable(event.state.currentInstruction.roadType));
			}
			else {
				imgFacility.setVisibility(GONE);
			}

			String instructionTxt = ItineraryInstructionUtils.getRoadName(appContext, event.state.currentInstruction);

			// A null or empty road name clears the text instead of being passed to Html.fromHtml.
			txtDirection.setText(Strings.isNullOrEmpty(instructionTxt) ? "" : Html.fromHtml(instructionTxt));
		}
		
	}

	/**
	 * Display road facility explanations
	 */
	public void showFacilityExplanations() {
        Dialogs.showFacilitiesExplanation(uiContext);
	}

}
