/*
 * Shows a horizontal, scrolling row of point-of-interest cards. bind stores a list and calls
 * display, which rebuilds the RecyclerView's adapter from it; the layout manager and item
 * decoration are installed on the first render and reused. Unlike the photo row, this view never
 * changes its own visibility. reset drops the stored list, so display does nothing until the next
 * bind.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.nornetor.App;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.common.recyclerview.NoDividerRecyclerViewItemDecoration;
import fr.nornetor.views.map.adapters.PoiCardViewRecycleAdapter;

import java.util.List;

public class SlideUpPoiListView extends BaseFrameLayout {

    public RecyclerView lstPois;
    public LinearLayoutManager horizontalLayoutManager;
    public List<Poi> pois;

    public SlideUpPoiListView(Context context) {
        super(context);
    }

    public SlideUpPoiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideUpPoiListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {
        if (!isInEditMode()) {
            display();
        }
    }

    public void display() {
        // Returns early before the views are bound or before any bind; an empty list still gets an
        // adapter, which then shows no cards.
        if (lstPois == null || pois == null) {
            return;
        }
        lstPois.removeAllViews();
        // Set up only once; without this check each display would stack another item decoration.
        if (horizontalLayoutManager == null) {
            lstPois.addItemDecoration(
                    new NoDividerRecyclerViewItemDecoration(uiContext, LinearLayoutManager.HORIZONTAL));
            horizontalLayoutManager = new LinearLayoutManager(uiContext, LinearLayoutManager.HORIZONTAL, false);
            lstPois.setLayoutManager(horizontalLayoutManager);
        }
        PoiCardViewRecycleAdapter adapterPois = new PoiCardViewRecycleAdapter(uiContext, pois);
        lstPois.setAdapter(adapterPois);


    }

    /**
     * A null list is ignored and the stored one is kept.
     */
    public void bind(List<Poi> pois) {
        if (pois != null) {
            this.pois = pois;
            display();
        }
    }

    public void reset() {
        pois = null;
        if (lstPois != null) {
            lstPois.removeAllViews();
            lstPois.setAdapter(null);
        }
    }
}
