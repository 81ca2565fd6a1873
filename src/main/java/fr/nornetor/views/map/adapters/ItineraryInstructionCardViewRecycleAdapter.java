/*
 * Turns a list of itinerary instructions into recycled card views, one card per instruction. Each
 * card is built through ItineraryInstructionCardView_.build with the stored context. Binding gives
 * each card its own instruction and also the instruction before it.
 */
package fr.nornetor.views.map.adapters;

import android.content.Context;
import android.view.ViewGroup;

import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.views.common.recyclerview.RecyclableViewWrapper;
import fr.nornetor.views.common.recyclerview.RecyclerViewAdapterBase;
import fr.nornetor.views.itinerary.ItineraryInstructionCardView;
import fr.nornetor.views.itinerary.ItineraryInstructionCardView_;

import java.util.ArrayList;
import java.util.List;

public class ItineraryInstructionCardViewRecycleAdapter extends RecyclerViewAdapterBase<ItineraryInstruction, ItineraryInstructionCardView> {

    public Context context;

    public ItineraryInstructionCardViewRecycleAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * The caller's list is kept by reference, not copied, so later changes to that list show up in
     * getItemCount and in binding.
     */
    public ItineraryInstructionCardViewRecycleAdapter(Context context, List<ItineraryInstruction>pois) {
        this.context = context;
        items = pois;
    }

    /**
     * Only swaps the list reference. Nothing here refreshes cards that are already bound.
     */
    public void setItems(List<ItineraryInstruction> pois) {
        items = pois;
    }

    @Override
    public ItineraryInstructionCardView onCreateItemView(ViewGroup parent, int viewType) {
        return ItineraryInstructionCardView_.build(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclableViewWrapper<ItineraryInstructionCardView> viewHolder, int position) {
        ItineraryInstructionCardView view = viewHolder.getView();
        ItineraryInstruction instruction = items.get(position);
        // The first card has no predecessor and gets null. For example, position 3 is bound with
        // items 2 and 3.
        ItineraryInstruction previousInstruction = (position > 0) ? items.get(position-1) : null;
        view.setInstruction(previousInstruction, instruction);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an instruction's id changes if the list is reordered or
        // items are inserted.
        return position;
    }
}
