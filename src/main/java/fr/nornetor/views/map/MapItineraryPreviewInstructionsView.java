/*
 * Horizontal, snapping card list of an itinerary's turn-by-turn instructions, used to preview the
 * route on the map. setItinerary stores the itinerary, and display rebuilds the list from the
 * instructions of all its sections after folding GO_STRAIGHT steps into their neighbours.
 * Scrolling reports the first fully visible card to onInstructionSelected. That method waits 200
 * ms, then posts a ShowItineraryPreviewInstructionEvent on the bus, replacing any post still
 * pending. reset clears the data and empties the list.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import fr.nornetor.App;
import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.adapters.ItineraryInstructionCardViewRecycleAdapter;
import fr.nornetor.views.map.events.ShowItineraryPreviewInstructionEvent;
import fr.nornetor.views.map.utils.ItineraryInstructionExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public class MapItineraryPreviewInstructionsView extends BaseFrameLayout {

    public RecyclerView lstinstructions;

    public Itinerary itinerary;
    public List<ItineraryInstruction> instructions;

    /**
     * Created in the constructor, so its Runnables run on the thread that built the view.
     */
    public Handler handlerOnScroll;

    public DividerItemDecoration dividerItemDecoration;

    public MapItineraryPreviewInstructionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handlerOnScroll = new Handler();
    }

    @Override
    public void inject() {
        App app = (App) appContext;
        app.getDirectInjector().inject(this);
    }

    public void display() {
        // instructions keeps the folded list, so scroll positions index into the same list the
        // adapter shows.
        instructions = ItineraryUtils.getAllSectionsInstructions(itinerary);
        instructions = removeGoStraights(instructions);
        lstinstructions.removeAllViews();

        ItineraryInstructionCardViewRecycleAdapter instructionAdapter = new ItineraryInstructionCardViewRecycleAdapter(uiContext, instructions);

        // Removing the previous divider keeps repeated display calls from stacking decorations.
        if (dividerItemDecoration != null) {
            lstinstructions.removeItemDecoration(dividerItemDecoration);
        }
        dividerItemDecoration = new DividerItemDecoration(uiContext, DividerItemDecoration.HORIZONTAL);
        lstinstructions.addItemDecoration(dividerItemDecoration);

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(uiContext, LinearLayoutManager.HORIZONTAL, false);
        lstinstructions.setLayoutManager(horizontalLayoutManager);
        final SnapHelper snapHelper = new LinearSnapHelper();
        // SnapHelper will not attach while an OnFlingListener is set, so the one left by an
        // earlier attach is cleared first; clearing scroll listeners likewise drops the previous
        // callback before a new one is added.
        lstinstructions.setOnFlingListener(null);
        lstinstructions.clearOnScrollListeners();
        snapHelper.attachToRecyclerView(lstinstructions);
        lstinstructions.setAdapter(instructionAdapter);

        lstinstructions.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Returns -1 when no card is fully visible, as during a partial swipe, and that
                // case is ignored.
                final int position = horizontalLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (position >= 0) {
                    onInstructionSelected(position);
                }
            }
        });

    }

    /**
     * Edits the objects returned by ItineraryInstruction.clone, walking from the end down to index
     * 1 so that a removal never shifts an index still to be visited; the first instruction is
     * never removed. A GO_STRAIGHT step gives its distance-to-next to its predecessor and its
     * distance-from-previous to its successor. Example: A (toNext 100), B GO_STRAIGHT (fromPrev
     * 100, toNext 50), C (fromPrev 50) becomes A with toNext 150 and C with fromPrev 150, and B is
     * dropped.
     */
    public static List<ItineraryInstruction> removeGoStraights(List<ItineraryInstruction> instructions) {
        List<ItineraryInstruction> cloneInstructions = new ArrayList<>();
        for (ItineraryInstruction instruction : instructions) {
            cloneInstructions.add(ItineraryInstruction.clone(instruction));
        }
        boolean isGoStraight;
        for (int i = cloneInstructions.size() - 1; i > 0; --i) {
            ItineraryInstruction previousInstruction = cloneInstructions.get(i - 1);
            ItineraryInstruction instruction = cloneInstructions.get(i);
            ItineraryInstruction nextInstruction = null;
            if (i < cloneInstructions.size() - 1) {
                nextInstruction = cloneInstructions.get(i + 1);
            }

            // A null or empty type counts as not GO_STRAIGHT.
            isGoStraight = !Strings.isNullOrEmpty(instruction.type) && instruction.type.equals("GO_STRAIGHT");

            if (isGoStraight) {
                previousInstruction.distanceToNextInstruction += instruction.distanceToNextInstruction;
                // A trailing GO_STRAIGHT has no successor, so only its predecessor is updated.
                if (nextInstruction != null) {
                    nextInstruction.distanceFromPreviousInstruction += instruction.distanceFromPreviousInstruction;
                }
                cloneInstructions.remove(i);
            }
        }
        // Renumbers the remaining instructions 0 to n-1 so that each index matches its list
        // position after removals.
        int index = 0;
        for (ItineraryInstruction instruction: cloneInstructions) {
            instruction.index = index;
            ++index;
        }
        return cloneInstructions;
    }

    public void onInstructionSelected(final int instructionIndex) {

        // Debounce: each call cancels any pending post, so fast scrolling sends only the position
        // still current after 200 ms.
        if (handlerOnScroll != null) {
            handlerOnScroll.removeCallbacksAndMessages(null);
            Runnable runnable = () -> {
                // The list may have been reset or replaced during the delay, so the index is
                // checked again here.
                if (instructions == null || instructionIndex >= instructions.size()) {
                    return;
                }
                ItineraryInstruction instruction = instructions.get(instructionIndex);
                // The first instruction has nothing before it, so its event carries no geometry.
                if (instructionIndex > 0) {
                    final GeoLineString geometry = ItineraryInstructionExtensionsKt.getGeometryBeforeInstruction(instruction, instructions);
                    bus.post(new ShowItineraryPreviewInstructionEvent(instruction, geometry));
                } else {
                    bus.post(new ShowItineraryPreviewInstructionEvent(instruction));
                }
            };

            handlerOnScroll.postDelayed(runnable, 200);
        }
    }


    public void setItinerary(Itinerary itinerary) {
        // A null itinerary leaves the current one on screen; reset is the way to clear it.
        if (itinerary == null) {
            return;
        }
        this.itinerary = itinerary;
        display();
    }

    /**
     * Pending scroll posts are not cancelled here, but with instructions set to null the delayed
     * task returns without posting.
     */
    public void reset() {
        itinerary = null;
        instructions = null;
        if (lstinstructions != null) {
            lstinstructions.removeAllViews();
            lstinstructions.setAdapter(null);
        }
    }
}
