/*
 * Builds the rows of a roadmap list: a departure row, one row per itinerary instruction, then an
 * arrival row. getView inflates a row or reuses one, keeps its widgets in a ViewHolder stored as
 * the row's tag, and fills it from the itinerary or from the matching instruction. In navigation
 * mode, getView also dims rows according to the NavigationProgress given to setCurrentState. A row
 * click reads the holder back from the tag and reports that row's instruction to the
 * InstructionListener, while a tap on the road-type icon opens a facilities explanation dialog.
 * isNavigationMode and currentState are public fields that are read on every getView call, so a
 * change to them shows only when rows are bound again.
 */
package fr.nornetor.views.map.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionRoadTypeUtils;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionTypeUtils;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionUtils;
import fr.nornetor.core.navigation.NavigationProgress;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Distances;
import fr.macs.tourism.R;

import java.util.List;

public class ItineraryInstructionsAdapter extends ArrayAdapter<ItineraryInstruction> {

    /**
     * Shared by reference with the caller. getCount, getView and the row click listener all index
     * into this list, so its size decides which row is the arrival row.
     */
    public List<ItineraryInstruction> instructions;

    /**
     * While false, getView never touches row alpha.
     */
    public boolean isNavigationMode = false;
    /**
     * Latest navigation progress. While it is null, instruction rows keep the alpha of 1 that is
     * set at the start of the navigation block.
     */
    public NavigationProgress currentState;
    public Context context;
    public Itinerary itinerary;
    public InstructionListener listener;

    public ItineraryInstructionsAdapter(Context context, Itinerary itinerary, List<ItineraryInstruction> instructions, InstructionListener listener) {

        // getCount and getView are overridden, so the rows come from instructions and not from the
        // superclass's own item list.
        super(context, R.layout.view_roadmap_step_item);

        this.context = context;
        this.itinerary = itinerary;
        this.instructions = instructions;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Two extra rows for the departure and the arrival: 4 instructions give 6 rows, numbered 0 to 5.
        return instructions.size() + 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A new row looks up its widgets once. The holder is attached as the tag at the end of
        // getView, which is why a reused row can hand it back here.
        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.view_roadmap_step_item, null);

            holder = new ViewHolder();

            holder.layDistance              = convertView.findViewById(R.id.layDistance);

            holder.txtDistance              = convertView.findViewById(R.id.txtDistance);
            holder.txtDirection             = convertView.findViewById(R.id.txtDirection);
            holder.imgDirection             = convertView.findViewById(R.id.imgDirection);
            holder.imgFacility              = convertView.findViewById(R.id.imgFacility);
            holder.viewLastMargin           = convertView.findViewById(R.id.viewLastMargin);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // numInstruction maps a row to an index in instructions, with -1 for the departure and
        // arrival rows. For example, with 4 instructions, row 3 gets 2 and row 5 gets -1.
        if ( position == 0 ) {
            holder.numInstruction = -1;
        }
        else if ( position == instructions.size()+1 ) {
            holder.numInstruction = -1;
        }
        else {
            holder.numInstruction = position - 1;
        }

        // set data
        if (position == 0) {
            // Departure row: the distance block is made INVISIBLE so it still takes its space,
            // while the facility icon and the trailing margin are removed with GONE.
            holder.layDistance.setVisibility(View.INVISIBLE);
            holder.imgFacility.setVisibility(View.GONE);
            holder.viewLastMargin.setVisibility(View.GONE);
            
            holder.imgDirection.setImageResource(R.drawable.ic_itinerary_departure);
            holder.txtDirection.setText(itinerary.getDeparture().title);
        }
        else if (position == instructions.size() + 1){
            // Arrival row: the distance block stays visible but its text is hidden, and the
            // trailing margin view is shown, which the other branches hide.
            holder.layDistance.setVisibility(View.VISIBLE);
            holder.txtDistance.setVisibility(View.INVISIBLE);
            holder.imgFacility.setVisibility(View.GONE);
            holder.viewLastMargin.setVisibility(View.VISIBLE);

            holder.imgDirection.setImageResource(R.drawable.gv_ic_itinerary_arrival);
            holder.txtDirection.setText(itinerary.getArrival().title);
        }
        else
        {
            // Instructions entre le départ et l'arrivée
            int instructionIndex = position - 1;

            final ItineraryInstruction instruction = instructions.get(instructionIndex);
            // For a null instruction, none of the widget updates below run.
            if (instruction != null ) {

                holder.viewLastMargin.setVisibility(View.GONE);

                holder.layDistance.setVisibility(View.VISIBLE);
                holder.imgFacility.setVisibility(View.VISIBLE);

                if ( instructionIndex == 0 ) {
                    // Le texte de distance n'a pas de sens dans la première instruction.
                    // On le rend invisible au lieu d'enlever le texte
                    // pour rester aligné avec les autres lignes.
                    holder.txtDistance.setVisibility(View.INVISIBLE);
                }
                else {
                    holder.txtDistance.setVisibility(View.VISIBLE);
                }

                // The distance text is set even for the first instruction, whose text was just
                // made invisible.
                holder.txtDistance.setText(Html.fromHtml(Distances.format(instruction.distanceFromPreviousInstruction)));

                // The first instruction is worded as a cardinal direction. Later instructions use
                // the ordinary readable text.
                if ( instructionIndex == 0 ) {
                    holder.txtDirection.setText(Html.fromHtml(ItineraryInstructionUtils.toReadableCardinalDirectionHtmlString(context, instruction)));
                }
                else {
                    holder.txtDirection.setText(Html.fromHtml(ItineraryInstructionUtils.toReadableHtmlString(context, instruction)));
                }

                holder.imgDirection.setImageResource(ItineraryInstructionTypeUtils.getResourceDrawable(instruction.type));

                // -1 means the road type has no icon. In that case the facility icon is made
                // INVISIBLE instead of GONE.
                int roadTypeResourceId = ItineraryInstructionRoadTypeUtils.getResourceDrawable(instruction.roadType);
                if (roadTypeResourceId != -1 ) {
                    holder.imgFacility.setVisibility(View.VISIBLE);
                    holder.imgFacility.setImageResource(roadTypeResourceId);
                }
                else
                {
                    holder.imgFacility.setVisibility(View.INVISIBLE);
                }
            }
        }

        if (isNavigationMode) {
            // Alpha is reset to 1 first because a recycled row may still carry the dimming from
            // another position.
            convertView.setAlpha(1);
            boolean isDeparture         = (position == 0);
            boolean isFinalDestination  = (position == instructions.size() + 1);
            boolean isInstruction       = !isDeparture && !isFinalDestination;

            if (isDeparture) {
                // In navigation mode the departure row is always dimmed and the arrival row is
                // always fully opaque.
                convertView.setAlpha(0.4f);
            }
            else if (isFinalDestination) {
                convertView.setAlpha(1f);
            }
            else if (isInstruction) {
                ItineraryInstruction instruction = instructions.get(position - 1);

                if ( currentState != null ) {
                    ItineraryInstruction currentInstruction = currentState.currentInstruction;
                    // Progress is compared by section index first, then by indexInGeometry within
                    // the same section. For example, if the current instruction is at section 2,
                    // index 50, an instruction at section 2, index 40 counts as passed, and any
                    // instruction in section 1 counts as passed whatever its index. currentState
                    // must hold a currentInstruction with a section, and every instruction must
                    // have a section too.
                    int currentSectionIndex = currentInstruction.section.index;
                    int instructionSectionIndex = instruction.section.index;

                    // C'est une instruction qu'on est deja passé
                    boolean isInstructionAlreadyPassed = currentSectionIndex > instructionSectionIndex;
                    if ( currentSectionIndex == instructionSectionIndex ) {
                        isInstructionAlreadyPassed |= (currentInstruction.indexInGeometry > instruction.indexInGeometry);
                    }

                    // On est assez près de la fin pour revenir plus en arrière
                    boolean isNearToArrival = (currentState.distanceToArrival < 30);
                    if ( isInstructionAlreadyPassed || isNearToArrival) {
                        convertView.setAlpha(0.4f);
                    }
                    else {
                        convertView.setAlpha(1f);
                    }
                }
            }
        }

        // Listeners are set again and the holder is re-tagged on every bind. This lets
        // onClickListener read the current numInstruction from whichever row view was clicked.
        holder.imgFacility.setOnClickListener(onFacilityClickListener);
        convertView.setOnClickListener(onClickListener);
        convertView.setTag(holder);

        return convertView;
    }

    /**
     * Only stores the progress. Rows show it when getView binds them next.
     */
    public void setCurrentState(NavigationProgress currentState) {
        this.currentState = currentState;
    }

    /**
     * Finds the clicked instruction through the ViewHolder in the row's tag. Rows with -1
     * (departure and arrival) are ignored, and so is every click while listener is null.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {

        public void onClick(View view) {

            if (listener != null) {
                ViewHolder holder = (ViewHolder) view.getTag();
                if (holder.numInstruction != -1) {
                    // Ne pas prendre d'évenement del'autre côté si on a cliqué sur la ligne de départ
                    listener.onInstructionClicked(instructions.get(holder.numInstruction));
                }
            }
        }
    };

    /**
     * Shows the same dialog whichever row's icon was tapped. The clicked view is not consulted.
     */
    public View.OnClickListener onFacilityClickListener = new View.OnClickListener() {

        public void onClick(View view) {
            Dialogs.showFacilitiesExplanation(context);
        }
    };

    /**
     * Widget cache kept as the row's tag. numInstruction is rewritten on each bind and is what
     * links a row to its entry in instructions.
     */
    public static class ViewHolder {

        public ViewGroup layDistance;
        public TextView txtDistance;
        public TextView txtDirection;
        public ImageView imgDirection;
        public ImageView imgFacility;

        public int numInstruction;
        public View viewLastMargin;
    }

    /**
     * Called with the instruction of a tapped row. Departure and arrival rows never reach it.
     */
    public interface InstructionListener {

        void onInstructionClicked(ItineraryInstruction instruction);
    }
}
