/*
 * Frame layout that shows a titled horizontal list of ride set cards, or a no-ride-sets message
 * when the list is empty. bind stores the ride sets and title and calls display. display renders
 * only once both the RecyclerView and the data exist, so the later of view binding (through init)
 * and bind does the drawing. reset clears the data and detaches the adapter for reuse.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.nornetor.App;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.common.recyclerview.NoDividerRecyclerViewItemDecoration;
import fr.nornetor.views.rides.adapters.RideSetCardViewRecycleAdapter;

import java.util.List;

public class SlideUpRideSetListView extends BaseFrameLayout
{
    //region fields
    public RecyclerView lstRideSets;
    public TextView txtRideSetsTitle;
    public TextView txtNoRideSetsNearby;

    public List<RideSet> rideSets;
    public String title;

    public LinearLayoutManager horizontalLayoutManager;
    //endregion

    //region constructors
    public SlideUpRideSetListView(Context context)
    {
        super(context);
    }

    public SlideUpRideSetListView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SlideUpRideSetListView(final Context context, final AttributeSet attrs, final int defStyle)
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
        // Skips silently when the layout is not yet bound or no list was given. txtRideSetsTitle
        // and txtNoRideSetsNearby are assumed bound whenever lstRideSets is.
        if (lstRideSets != null && rideSets != null)
        {
            txtRideSetsTitle.setText(title);

            // Example: a list of zero ride sets shows only the message; one or more shows only the
            // list.
            txtNoRideSetsNearby.setVisibility(rideSets.isEmpty() ? VISIBLE : GONE);
            lstRideSets.setVisibility(rideSets.isEmpty() ? GONE : VISIBLE);

            lstRideSets.removeAllViews();

            // The first render attaches one no-divider decoration and a horizontal, non-reversed
            // layout manager. Later renders skip this so decorations do not pile up.
            if (horizontalLayoutManager == null) {
                lstRideSets.addItemDecoration(new NoDividerRecyclerViewItemDecoration(uiContext, LinearLayoutManager.HORIZONTAL));
                horizontalLayoutManager = new LinearLayoutManager(uiContext, LinearLayoutManager.HORIZONTAL, false);
                lstRideSets.setLayoutManager(horizontalLayoutManager);
            }

            // Rebuilt on every render from the current rideSets reference.
            RecyclerView.Adapter adapter = new RideSetCardViewRecycleAdapter(uiContext, rideSets);
            lstRideSets.setAdapter(adapter);
        }
    }

    public void bind(List<RideSet> rideSets, String title)
    {
        // A null list leaves the current title and ride sets unchanged and does not redraw.
        if (rideSets != null)
        {
            this.title = title;
            this.rideSets = rideSets;

            display();
        }
    }

    /**
     * Leaves the layout manager set, so a later bind reuses the existing decoration.
     */
    public void reset(){
        title = null;
        rideSets = null;

        if(lstRideSets != null){
            lstRideSets.removeAllViews();
            lstRideSets.setAdapter(null);
        }
    }

    //endregion
}
