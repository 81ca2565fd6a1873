/*
 * Feeds a RecyclerView with one row per waypoint plus a trailing row that offers adding a step and
 * reversing the order. The adapter keeps the caller's list and edits it in place through
 * addWaypoint, removeStep, updateStep, reverseOrder and onItemMove, and each edit is followed by
 * RecyclerView change notifications. The first four of these also call the listener's
 * onDataChanged. Rows are bound in updateViewHolder, whose click handlers find the waypoint by
 * hashCode at click time, so they act on its current index even after moves. Drags start from the
 * drag icon through OnStartDragListener, and onItemMove reorders the list when it is given the two
 * holders involved.
 */
package fr.nornetor.views.map.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.nornetor.App;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.views.itinerary.adapters.OnStartDragListener;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class WaypointsSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater mInflater;
    public final Context context;
    /**
     * Set by the injector call in the constructor, not from the constructor's arguments.
     */
    @Inject
    public Analytics analytics;
    public OnStartDragListener onStartDragListener;
    /**
     * The adapter stores the given list itself, not a copy, so every edit below also changes the
     * caller's list. The list must therefore be mutable.
     */
    public List<Waypoint> waypoints;
    public StepsAdapterListener listener;

    public WaypointsSummaryAdapter(
            final Context context,
            List<Waypoint> waypoints,
            OnStartDragListener onStartDragListener,
            StepsAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        mInflater = LayoutInflater.from(context);
        this.waypoints = waypoints;
        this.onStartDragListener = onStartDragListener;


        // The application context must be an App instance, or this cast throws.
        App app = (App) BaseApplication.getAppContext();
        app.getDirectInjector().inject(this);
    }

    /**
     * Swaps the list reference without calling onDataChanged, unlike the edit methods below. The
     * full refresh rebinds every row, including the add row.
     */
    public void setWaypoints(ArrayList<Waypoint> waypoints) {
        this.waypoints = waypoints;
        notifyDataSetChanged();
    }

    public List<Waypoint> getWaypoints() {
        return waypoints;
    }

    public void addWaypoint(Waypoint waypoint) {
        waypoints.add(waypoint);
        // The new waypoint sits at index size-1. The range rebind covers the earlier rows so the
        // former last waypoint trades its arrival marker for a number. Example: going from 2 to 3
        // waypoints inserts index 2, rebinds rows 0 and 1, and the remove buttons appear because
        // the size now exceeds 2.
        notifyItemInserted(waypoints.size() - 1);
        notifyItemRangeChanged(0, waypoints.size() - 1);
        notifyStepsChanged();
    }

    public void notifyStepsChanged() {
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    /**
     * Remove a waypoint by its position
     *
     * @param position Position of the item to remove
     */
    public void removeStep(int position) {
        // position is an index into waypoints, so the add row (index size) must not be passed.
        // Rebinding from 0 renumbers the markers and hides every remove button once only 2
        // waypoints remain.
        waypoints.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(0, waypoints.size());
        notifyStepsChanged();
    }


    public void updateStep(int numStepSearch, Waypoint waypoint) {
        // Removing and then inserting at the same index replaces the entry. The waypoint sent as
        // payload does not narrow the bind, because payloads are not handled and the whole row is
        // rebound.
        waypoints.remove(numStepSearch);
        waypoints.add(numStepSearch, waypoint);
        notifyItemChanged(numStepSearch, waypoint);
        notifyStepsChanged();
    }

    @Override
    public long getItemId(final int position) {
        // Ids come from hashCode, so two waypoints with equal hash codes share an id.
        return waypoints.get(position).hashCode();
    }

    public void reverseOrder() {
        // Reverses in place. Only the waypoint rows are rebound, so the add row stays last while
        // the departure and arrival markers swap ends.
        Collections.reverse(waypoints);
        notifyItemRangeChanged(0, waypoints.size());
        notifyStepsChanged();
    }

    /**
     * Gets the item position of a waypoint
     *
     * @param waypoint the waypoint
     * @return the position of that waypoint
     */
    public int getPositionFromObject(Waypoint waypoint) {
        return getPositionFromId(waypoint.hashCode());
    }

    /**
     * Gets the position of the waypoint with a specific id
     *
     * @param id the id of the waypoint
     * @return position of the waypoint, returns -1 if not found
     */
    public int getPositionFromId(final long id) {
        // Linear scan comparing each hashCode, widened to long, with id. The first match wins, so
        // with equal hash codes the result may belong to a different object than the one asked
        // for.
        int index = 0;
        for (Waypoint waypoint : waypoints) {
            if (waypoint.hashCode() == id) {
                return index;
            }
            index++;
        }
        return -1;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int position) {
        // This parameter actually receives the view type. Since getItemViewType always returns 0,
        // the exception branch is not reached by this adapter.
        switch (position) {
            case 0: {
                final View view = mInflater.inflate(R.layout.view_itinerary_waypoints_summary_item, viewGroup, false);
                return new StepViewHolder(view);
            }
            default:
                throw new RuntimeException("there is no type that matches the type "
                        + position + " + make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder view, final int position) {
        updateViewHolder(view, position);
    }

    public void updateViewHolder(@NonNull final RecyclerView.ViewHolder view, final int position) {
        if ((view instanceof StepViewHolder)) {
            final StepViewHolder viewHolder = (StepViewHolder) view;

            // Indexes 0 to size-1 are waypoints. Index size, which is getItemCount()-1, is the add
            // row handled below.
            if (position < getItemCount() - 1) {
                final Waypoint waypoint = waypoints.get(position);

                viewHolder.txtTitle.setText(waypoint.title);
                viewHolder.txtTitle.setAlpha(1f);

                // Captures the waypoint rather than the position, so a click after drags or
                // removals reports the waypoint's index at click time.
                viewHolder.txtTitle.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onStepClicked(getPositionFromObject(waypoint), waypoint);
                    }
                });

                viewHolder.imgBackground.setBackgroundResource(R.drawable.bg_itinerary_summary_address);

                // Removal is offered only above 2 waypoints, so this button can never bring the
                // list below two entries.
                if (waypoints.size() > 2) {
                    viewHolder.btnAction.setVisibility(View.VISIBLE);
                    viewHolder.btnAction.setTag(String.valueOf(position));
                    viewHolder.btnAction.setImageResource(R.drawable.ic_close);
                    viewHolder.btnAction.setOnClickListener(v -> {
                        final int wpPosition = getPositionFromObject(waypoint);
                        removeStep(wpPosition);
                    });
                } else {
                    viewHolder.btnAction.setVisibility(View.INVISIBLE);
                }

                viewHolder.imgDrag.setImageResource(R.drawable.ic_drag);
                viewHolder.imgDrag.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only the press starts the drag and is consumed. Later move and up events
                        // return false.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (onStartDragListener != null) {

                                onStartDragListener.onStartDrag(viewHolder);
                            }
                            return true;
                        }
                        return false;
                    }
                });

                // Example with 4 waypoints (5 items): row 0 gets the departure marker and row 3
                // (getItemCount()-2) the arrival marker. Rows 1 and 2 get markers drawn with the
                // numbers 1 and 2.
                if (position == 0) {
                    viewHolder.imgMarker.setImageResource(R.drawable.ic_itinerary_departure_marker);
                } else if (position == getItemCount() - 2) {
                    viewHolder.imgMarker.setImageResource(R.drawable.ic_itinerary_arrival_marker);
                } else {
                    viewHolder.imgMarker.setImageBitmap(getStepMarkerBitmap(position));
                }
            } else if (position == getItemCount() - 1) {
                // One handler serves both the icon and the title, so tapping either adds a step.
                final View.OnClickListener listener = v -> {
                    if (this.listener != null) {
                        this.listener.onAddStep();
                    }
                };
                viewHolder.imgDrag.setImageResource(R.drawable.ic_add_empty_circle);
                // Holders are recycled from waypoint rows, so the drag touch listener and the
                // marker image are cleared here.
                viewHolder.imgDrag.setOnTouchListener(null);
                viewHolder.imgDrag.setOnClickListener(listener);
                viewHolder.imgMarker.setImageResource(0);
                viewHolder.imgBackground.setBackgroundResource(R.drawable.bg_itinerary_summary_address_add_waypoint);
                viewHolder.txtTitle.setText(R.string.itinerary_hint_addStep);
                viewHolder.txtTitle.setOnClickListener(listener);
                // On this row the same button reverses the whole list instead of removing a step.
                viewHolder.btnAction.setVisibility(View.VISIBLE);
                viewHolder.btnAction.setImageResource(R.drawable.ic_switch);
                viewHolder.btnAction.setOnClickListener(v -> reverseOrder());
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row holds the add and reverse controls, so an empty list still shows that row.
        return waypoints.size() + 1;
    }

    public Bitmap getStepMarkerBitmap(int position) {
        // Draws the step index onto the marker bitmap. Text size is width/1.8, so a 90-pixel-wide
        // marker gets 50-pixel text.
        final Bitmap bm = Bitmaps.getVectorBitmap(context, R.drawable.ic_marker_ride_step);
        final Canvas canvas = new Canvas(bm);
        final Paint paint = new Paint();
        final String strPos = String.valueOf(position);
        paint.setTextSize(bm.getWidth() / 1.8f);
        paint.setColor(ContextCompat.getColor(context, R.color.common_white));

        // ascent is negative, so this sum is usually negative. Subtracting half of it lowers the
        // baseline to centre the text vertically, and adding half shifts x left. Two-digit labels
        // start at 0.35 of the width instead of 0.52 so they stay centred.
        final int textCenter = (int) (paint.descent() + paint.ascent());

        canvas.drawText(
                strPos,
                ((position < 10 ? 0.52f : 0.35f) * bm.getWidth()) + (textCenter / 2f),
                (0.55f * bm.getHeight()) - (textCenter / 2f),
                paint
        );

        return bm;
    }

    @Override
    public int getItemViewType(final int position) {
        return 0;
    }

    public boolean onItemMove(RecyclerView.ViewHolder fromViewHolder, RecyclerView.ViewHolder toViewHolder) {
        int fromPosition = fromViewHolder.getAdapterPosition();
        int toPosition = toViewHolder.getAdapterPosition();

        // Both positions must be waypoint rows. A move from or onto the add row changes nothing,
        // yet true is still returned.
        if ((fromPosition < getItemCount() - 1) && (toPosition < getItemCount() - 1)) {

            // Adjacent swaps carry the moved waypoint to toPosition and shift every waypoint in
            // between by one. Example: moving index 1 to 3 turns A B C D into A C D B.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(waypoints, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(waypoints, i, i - 1);
                }
            }
            // The two holders are rebound at once with their new indexes, so titles and markers
            // already match the reordered list.
            updateViewHolder(fromViewHolder, toPosition);
            updateViewHolder(toViewHolder, fromPosition);
            notifyItemMoved(fromPosition, toPosition);
        }

        return true;
    }

    /**
     * onDataChanged follows add, remove, update and reverse. onStepClicked receives the index at
     * click time, and onAddStep comes from the add row.
     */
    public interface StepsAdapterListener {
        void onDataChanged();

        void onStepClicked(int position, Waypoint waypoint);

        void onAddStep();
    }

    /**
     * ViewHolder for the step list
     */
    public static class StepViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTitle;
        public ImageView imgDrag;
        public ImageView imgMarker;
        public ImageButton btnAction;
        public View imgBackground;

        /**
         * Looks up the child views by id in the row inflated by onCreateViewHolder. A missing id
         * leaves its field null.
         */
        public StepViewHolder(final View itemView) {
            super(itemView);

            txtTitle = itemView.findViewById(R.id.txtTitle);
            imgDrag = itemView.findViewById(R.id.imgDrag);
            imgMarker = itemView.findViewById(R.id.imgMarker);
            btnAction = itemView.findViewById(R.id.btnAction);
            imgBackground = itemView.findViewById(R.id.imgBackground);
        }
    }
}
