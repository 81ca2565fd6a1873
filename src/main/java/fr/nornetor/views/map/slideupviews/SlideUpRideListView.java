/*
 * Frame layout that shows a titled horizontal list of ride cards, or a no-rides message when the
 * list is empty. Callers pass rides and a title to bind, which stores them and calls display.
 * display does nothing until both the RecyclerView and the ride list exist, so whichever of view
 * binding (through init) or bind happens second draws the list. reset drops the data and detaches
 * the adapter so the view can be filled again.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.nornetor.App;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.common.recyclerview.NoDividerRecyclerViewItemDecoration;
import fr.nornetor.views.map.adapters.RideCardViewRecycleAdapter;

import java.util.List;

public class SlideUpRideListView extends BaseFrameLayout
{
    //region fields
    public RecyclerView lstRides;
    public TextView txtRidesTitle;
    public TextView txtNoRidesNearby;

    public List<Ride> rides;
    public String title;
    public LinearLayoutManager horizontalLayoutManager;
    //endregion

    //region constructors
    public SlideUpRideListView(Context context)
    {
        super(context);
    }

    public SlideUpRideListView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SlideUpRideListView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }
    //endregion

    //region override BaseFrameLayout
    @Override
    public void inject()
    {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init()
    {
        // Nothing to display in the layout editor
        boolean inEditMode = this.isInEditMode();
        if (!inEditMode)
        {
            display();
        }
    }
    //endregion

    //region methods
    public void display()
    {
        // Either the inflated views or the data can arrive first; whichever completes second
        // passes this guard and renders. txtRidesTitle and txtNoRidesNearby are used unchecked, so
        // they must be bound whenever lstRides is.
        if (lstRides != null && rides != null)
        {
            txtRidesTitle.setText(title);

            lstRides.removeAllViews();

            // An empty list shows the no-rides message and hides the list; any non-empty list does
            // the reverse.
            txtNoRidesNearby.setVisibility(rides.isEmpty() ? VISIBLE : GONE);
            lstRides.setVisibility(rides.isEmpty() ? GONE : VISIBLE);

            // Decoration and layout manager are set once per view; without this check every
            // display call would add another item decoration.
            if (horizontalLayoutManager == null) {
                lstRides.addItemDecoration(new NoDividerRecyclerViewItemDecoration(uiContext, LinearLayoutManager.HORIZONTAL));
                horizontalLayoutManager = new LinearLayoutManager(uiContext, LinearLayoutManager.HORIZONTAL, false);
                lstRides.setLayoutManager(horizontalLayoutManager);
            }

            // A fresh adapter is created on each render, so the list always shows the rides last
            // passed to bind.
            RecyclerView.Adapter adapter = new RideCardViewRecycleAdapter(uiContext, rides);
            lstRides.setAdapter(adapter);
        }
    }

    public void bind(List<Ride> rides, String title)
    {
        // A null list is ignored, keeping the previous title and rides and skipping the redraw.
        if (rides != null)
        {
            this.title = title;
            this.rides = rides;

            display();
        }
    }

    /**
     * horizontalLayoutManager is kept, so the next display reuses the decoration and layout
     * manager already attached.
     */
    public void reset(){
        title = null;
        rides = null;

        if(lstRides != null){
            lstRides.removeAllViews();
            lstRides.setAdapter(null);
        }
    }

    //endregion
}
