/*
 * Shows the ordered steps of an itinerary (departure, stops, arrival) as rows, each with a
 * timeline icon, a title and an action button. The button's role depends on the row: the first row
 * reverses the whole list, the last row asks the listener to add a step, and a middle row removes
 * its own step. The list given to the constructor is kept and changed in place. Each change goes
 * through notifyStepsChanged, which redraws all rows and then calls listener.onDataChanged. A
 * touch down on the timeline icon passes the holder to the OnStartDragListener so a drag can
 * begin, and lifting the finger notifies again. Click handlers find a step's current index again
 * from its hashCode rather than trusting the index it was bound at.
 */
package fr.nornetor.views.itinerary.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.nornetor.App;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseApplication;
import fr.macs.tourism.R;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class StepsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater mInflater;
    public OnStartDragListener onStartDragListener;
    public final Context context;
    /**
     * Shared with the caller: removeStep and reverseOrder change this same list, and getSteps
     * returns it.
     */
    public List<GeoAddress> geoAddresses;
    public StepsAdapterListener listener;
    /**
     * Filled by the injector at the end of the constructor and used when the first row's button is
     * clicked.
     */
    @Inject
    public Analytics analytics;

    /**
     * The listener is called on every notifyStepsChanged, so it must not be null.
     */
    public StepsAdapter(final Context context, List<GeoAddress> geoAddresses, OnStartDragListener onStartDragListener, StepsAdapterListener stepsAdapterListener) {
        this.context = context;
        this.listener = stepsAdapterListener;
        this.mInflater = LayoutInflater.from(context);
        this.geoAddresses = geoAddresses;
        this.onStartDragListener = onStartDragListener;
        ((App)BaseApplication.getAppContext()).getDirectInjector().inject(this);
    }

    public List<GeoAddress> getSteps() {
        return geoAddresses;
    }

    /**
     * Redraws all rows first and then tells the listener, so the listener sees the list already
     * changed.
     */
    public void notifyStepsChanged() {
        super.notifyDataSetChanged();
        listener.onDataChanged();
    }

    /**
     * The position must be a valid index; the -1 that getPositionFromObject returns when nothing
     * matches makes List.remove throw.
     */
    public void removeStep(int position) {
        geoAddresses.remove(position);
        notifyStepsChanged();
    }

    @Override
    public long getItemId(final int position) {
        // The id comes from the address's hashCode, so it stays with the address when rows move;
        // addresses with the same hashCode get the same id.
        return geoAddresses.get(position).hashCode();
    }

    /**
     * Swaps departure and arrival and reverses the stops between them, for example [A, B, C]
     * becomes [C, B, A].
     */
    public void reverseOrder() {
        Collections.reverse(geoAddresses);
        notifyStepsChanged();
    }

    public int getPositionFromObject(GeoAddress geoAddress) {
        return getPositionFromId(geoAddress.hashCode());
    }

    /**
     * Scans in list order and compares each int hashCode, widened to long, with the id. It returns
     * the first match, so of two addresses with the same hashCode the earlier index wins, and it
     * returns -1 when none match.
     */
    public int getPositionFromId(final long id) {
        int i = 0;
        for (GeoAddress s : geoAddresses) {
            if (s.hashCode() == id)
                return i;
            i++;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // getItemViewType always returns 0, so the throwing branch is reached only if that method
        // changes.
        switch (viewType) {
            case 0:
                final View view = mInflater.inflate(R.layout.view_itinerary_step_item, parent, false);
                return new StepViewHolder(view);
            default:
                throw new RuntimeException("there is no type that matches the type "
                        + viewType
                        + " + make sure your using types correctly");
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, final int position) {
        updateViewHolder(itemViewHolder, position);
    }

    /**
     * Sets the title, the timeline image and the action button for one row, then wires its click
     * and touch handlers to the address bound here.
     */
    public void updateViewHolder(RecyclerView.ViewHolder itemViewHolder, final int position) {
        if (itemViewHolder instanceof StepViewHolder) {
            final StepViewHolder viewHolder = (StepViewHolder) itemViewHolder;
            final GeoAddress geoAddress = geoAddresses.get(position);

            // An unset step shows a hint at 0.6 alpha. With a single row, position 0 is checked
            // first, so that row gets the departure hint.
            if (geoAddress.isValid()) {
                viewHolder.txtTitle.setText(geoAddress.getTitle(context));
                viewHolder.txtTitle.setAlpha(1f);
            } else {
                if (position == 0) {
                    viewHolder.txtTitle.setText(context.getString(R.string.itinerary_search_hint_selectDeparture));
                    viewHolder.txtTitle.setAlpha(0.6f);
                } else if (position == geoAddresses.size() - 1) {
                    viewHolder.txtTitle.setText(context.getString(R.string.itinerary_search_hint_selectArrival));
                    viewHolder.txtTitle.setAlpha(0.6f);
                } else {
                    viewHolder.txtTitle.setText(context.getString(R.string.itinerary_search_hint_selectStep));
                    viewHolder.txtTitle.setAlpha(0.6f);
                }
            }

            // The index is looked up again on click because a reverse or a drag may have moved
            // this address since the row was bound.
            viewHolder.txtTitle.setOnClickListener((v) -> {
                listener.onStepClicked(getPositionFromObject(geoAddress), geoAddress);
            });

            if (position == 0) {
                viewHolder.imgTimeLine.setImageResource(R.drawable.ic_roadmap_timeline_first);
            } else if (position == geoAddresses.size() - 1) {
                viewHolder.imgTimeLine.setImageResource(R.drawable.ic_roadmap_timeline_last);
            } else {
                viewHolder.imgTimeLine.setImageResource(R.drawable.ic_roadmap_timeline);
            }

            // The tag holds the position bound at bind time as text.
            viewHolder.btnAction.setTag(String.valueOf(position));

            if (position == 0) {
                viewHolder.btnAction.setImageResource(R.drawable.ic_switch);
            } else if (position == geoAddresses.size() - 1) {
                // The add icon appears only once at least two steps are set, for example departure
                // and arrival. Otherwise the button shows a transparent image.
                int validAddressCount = 0;
                for (GeoAddress tmpAddress : geoAddresses) {
                    validAddressCount += (tmpAddress.isValid() ? 1 : 0);
                }
                if (validAddressCount >= 2) {
                    viewHolder.btnAction.setImageResource(R.drawable.ic_add_empty_circle);
                } else {
                    viewHolder.btnAction.setImageResource(R.drawable.common_transparent);
                }
            } else {
                viewHolder.btnAction.setImageResource(R.drawable.ic_remove_empty_circle);
            }

            // Chooses a branch from the position captured at bind time. A middle row removes its
            // step by looking up the address again, so it removes the right item even if indexes
            // have moved.
            viewHolder.btnAction.setOnClickListener(v -> {
                String piece = "position : " + v.getTag();
                if (position == 0) {
                    analytics.click("ItinerarySwitch");
                    reverseOrder();
                } else if (position == geoAddresses.size() - 1) {
                    listener.onAddStep();
                } else {
                    removeStep(getPositionFromObject(geoAddress));
                }
            });

            // Returning false leaves the touch unconsumed, so the event still reaches other
            // handlers.
            viewHolder.imgTimeLine.setOnTouchListener((view, event) -> {
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    // Drag starts only if a drag listener was supplied, because null is allowed
                    // here.
                    if (onStartDragListener != null)
                        onStartDragListener.onStartDrag(viewHolder);
                }
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_UP) {
                    // Notifies when the finger lifts, so rows moved by a drag are redrawn and the
                    // listener is told the order changed.
                    notifyStepsChanged();
                }
                return false;
            });
        }
    }

    @Override
    public int getItemCount() {
        return geoAddresses.size();
    }


    @Override
    public int getItemViewType(final int position) {
        return 0;
    }


    /**
     * Looks up the three child views once per holder so binding does not search the layout again.
     */
    public static class StepViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTitle;
        public ImageView imgTimeLine;
        public ImageButton btnAction;

        public StepViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView)itemView.findViewById(R.id.txtTitle);
            imgTimeLine = (ImageView)itemView.findViewById(R.id.imgTimeLine);
            btnAction = (ImageButton)itemView.findViewById(R.id.btnAction);
        }

    }

    /**
     * onStepClicked receives the step's current index and its address, onAddStep comes from the
     * last row's button, and onDataChanged follows every notifyStepsChanged.
     */
    public interface StepsAdapterListener {
        void onStepClicked(int pos, GeoAddress geoAddress);
        void onAddStep();
        void onDataChanged();
    }

}
