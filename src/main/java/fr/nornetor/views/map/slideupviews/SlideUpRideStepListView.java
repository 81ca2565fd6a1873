/*
 * Frame layout that shows ride steps as a horizontal list of cards. bind stores the steps and
 * calls displayInformations, which renders only once both the RecyclerView and the steps exist.
 * Whichever of view binding (through init) and bind comes last draws the list. Unlike the ride and
 * ride set lists it has no title and no empty-state message: an empty list just gives an empty
 * adapter.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.nornetor.App;
import fr.nornetor.core.rides.RideStep;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.common.recyclerview.NoDividerRecyclerViewItemDecoration;
import fr.nornetor.views.map.adapters.RideStepCardViewRecycleAdapter;

import java.util.List;

public class SlideUpRideStepListView extends BaseFrameLayout
{
    //region fields
    public RecyclerView lstRideSteps;

    public List<RideStep> rideSteps;

    public LinearLayoutManager horizontalLayoutManager;
    //endregion

    //region constructors
    public SlideUpRideStepListView(Context context)
    {
        super(context);
    }

    public SlideUpRideStepListView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SlideUpRideStepListView(final Context context, final AttributeSet attrs, final int defStyle)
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
            displayInformations();
        }
    }
    //endregion

    //region methods
    public void displayInformations()
    {
        // Either the view or the data may be missing at this point; the call does nothing until
        // both are present.
        if (lstRideSteps != null && rideSteps != null)
        {
            lstRideSteps.removeAllViews();

            // Set up once; a second pass would attach another item decoration.
            if (horizontalLayoutManager == null) {
                lstRideSteps.addItemDecoration(new NoDividerRecyclerViewItemDecoration(uiContext, LinearLayoutManager.HORIZONTAL));
                horizontalLayoutManager = new LinearLayoutManager(uiContext, LinearLayoutManager.HORIZONTAL, false);
                lstRideSteps.setLayoutManager(horizontalLayoutManager);
            }

            // A new adapter on every render, holding the list passed to bind.
            RecyclerView.Adapter adapter = new RideStepCardViewRecycleAdapter(uiContext, rideSteps);
            lstRideSteps.setAdapter(adapter);
        }
    }

    public void bind(List<RideStep> rideSteps)
    {
        // Null input is ignored and keeps the steps already shown.
        if (rideSteps != null)
        {
            this.rideSteps = rideSteps;

            displayInformations();
        }
    }

    /**
     * Does not clear horizontalLayoutManager, so a later bind skips the one-time setup.
     */
    public void reset(){
        rideSteps = null;

        if(lstRideSteps != null){
            lstRideSteps.removeAllViews();
            lstRideSteps.setAdapter(null);
        }
    }

    //endregion
}
