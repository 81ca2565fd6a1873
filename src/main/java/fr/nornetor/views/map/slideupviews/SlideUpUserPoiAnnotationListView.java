/*
 * Shows a titled, horizontally scrolling list of user POI annotations in a RecyclerView. bind
 * stores the list and title and calls display. init also calls display, so data bound before the
 * views exist is shown once they are. display does nothing until both the RecyclerView and the
 * list are set, hides the panel for an empty list, and otherwise sets the title, prepares the
 * RecyclerView on first use and installs a new adapter.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.nornetor.App;
import fr.nornetor.core.usertrips.UserPoiAnnotation;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.common.recyclerview.NoDividerRecyclerViewItemDecoration;
import fr.nornetor.views.map.adapters.UserPoiAnnotationCardViewRecycleAdapter;

import java.util.List;

public   class SlideUpUserPoiAnnotationListView extends BaseFrameLayout {

    public RecyclerView lstUserPoiAnnotations;

    public TextView txtUserPoiAnnotations;

    public List<UserPoiAnnotation> userPoiAnnotations;

    public String viewTitle;
    /**
     * Also works as a first-use flag; reset leaves it in place, so a later bind adds no second
     * item decoration.
     */
    public LinearLayoutManager horizontalLayoutManager;

    public SlideUpUserPoiAnnotationListView(Context context) {
        super(context);
    }

    public SlideUpUserPoiAnnotationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideUpUserPoiAnnotationListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inject() {
        ((App)appContext).getDirectInjector().inject(this);
    }

    public void init() {
        if(!isInEditMode()) {
            display();
        }
    }

    public void display(){
        if (lstUserPoiAnnotations != null && userPoiAnnotations != null)
        {
            // An empty list only hides the panel; the old title and adapter stay as they were.
            if(userPoiAnnotations.isEmpty())
                this.setVisibility(GONE);
            else {
                txtUserPoiAnnotations.setText(viewTitle);
                lstUserPoiAnnotations.removeAllViews();
                this.setVisibility(VISIBLE);

                // Example: the first display adds the decoration and layout manager, while a later
                // one with another list skips this block and only swaps the adapter.
                if(horizontalLayoutManager == null)
                {
                    //TODO are dividers needed ?
                        lstUserPoiAnnotations.addItemDecoration(new NoDividerRecyclerViewItemDecoration(uiContext, LinearLayoutManager.HORIZONTAL));

                    horizontalLayoutManager = new LinearLayoutManager(uiContext, LinearLayoutManager.HORIZONTAL, false);

                    lstUserPoiAnnotations.setLayoutManager(horizontalLayoutManager);
                }

                UserPoiAnnotationCardViewRecycleAdapter  adapter = new UserPoiAnnotationCardViewRecycleAdapter(uiContext, userPoiAnnotations );
                lstUserPoiAnnotations.setAdapter(adapter);
            }

        }
    }

    public void bind(List<UserPoiAnnotation> pUserPoiAnnotations, String pTitle) {
        // A null list is ignored, leaving the previous list, title and visibility in place.
        if(pUserPoiAnnotations != null) {

            this.userPoiAnnotations = pUserPoiAnnotations;
            this.viewTitle = pTitle;

            display();
        }
    }

    public void reset() {
        this.userPoiAnnotations = null;
        this.viewTitle = null;
        // reset leaves the visibility and the title text as they are; only the data and the
        // adapter are cleared.
        if(lstUserPoiAnnotations != null)
        {
            lstUserPoiAnnotations.removeAllViews();
            lstUserPoiAnnotations.setAdapter(null);
        }

    }


}
