/*
 * Vertical LinearLayout holding a horizontally scrolling RecyclerView of user trips. bind decides
 * visibility and stores the list, display builds the adapter, and init sets the orientation and
 * calls display once the views are bound. On the first display the RecyclerView gets an item
 * decoration and a horizontal layout manager. Each display then installs a new adapter over the
 * current list.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.nornetor.App;
import fr.nornetor.core.usertrips.UserTrip;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.nornetor.views.common.recyclerview.NoDividerRecyclerViewItemDecoration;
import fr.nornetor.views.usertrips.adapters.UserTripCardViewRecycleAdapter;

import java.util.List;

public   class SlideUpUserTripListView extends BaseLinearLayout {

    public RecyclerView lstUserTrips;

    public List<UserTrip> userTrips;
    /**
     * Non-null once the RecyclerView has been prepared; reset keeps it, so a later display does
     * not stack a second decoration.
     */
    public LinearLayoutManager horizontalLayoutManager;

    public SlideUpUserTripListView(Context context) {
        super(context);
    }

    public SlideUpUserTripListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideUpUserTripListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inject() {
        ((App)appContext).getDirectInjector().inject(this);
    }

    public void init() {
        if(!isInEditMode()) {
            this.setOrientation(LinearLayout.VERTICAL);
            display();
        }
    }

    public void display(){
        // display itself does not check for an empty list; bind handles that case.
        if (lstUserTrips != null && userTrips != null)
        {
                lstUserTrips.removeAllViews();


                if(horizontalLayoutManager == null)
                {
                    //TODO are dividers needed ?
                        lstUserTrips.addItemDecoration(new NoDividerRecyclerViewItemDecoration(uiContext, LinearLayoutManager.HORIZONTAL));

                    horizontalLayoutManager = new LinearLayoutManager(uiContext, LinearLayoutManager.HORIZONTAL, false);

                    lstUserTrips.setLayoutManager(horizontalLayoutManager);
                }

                UserTripCardViewRecycleAdapter  adapter = new UserTripCardViewRecycleAdapter(uiContext, userTrips );
                lstUserTrips.setAdapter(adapter);
            }

    }

    public void bind(List<UserTrip> pUserTrips) {
        // A null or empty list hides the view but leaves userTrips unchanged, so a later display
        // from init still uses the previous list.
        if(pUserTrips == null || pUserTrips.isEmpty())
            setVisibility(GONE);
        else{

            this.userTrips = pUserTrips;
            setVisibility(VISIBLE);

            display();
        }


    }

    public void reset() {
        this.userTrips = null;
        if(lstUserTrips != null)
        {
            lstUserTrips.removeAllViews();
            lstUserTrips.setAdapter(null);
        }

    }


}
