/*
 * Shows a horizontal row of action cards, each with an icon, a title and a callback, and hides
 * itself when there are none. Callers append actions through addShare, addStartFromHere,
 * addFavorite, addCustom or addAction. Each of these appends to the shared actions list and calls
 * display(), which rebuilds the RecyclerView adapter from that list. display() does nothing until
 * lstActions is bound, so actions added earlier only appear on the next display() call.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.nornetor.App;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.common.recyclerview.NoDividerRecyclerViewItemDecoration;
import fr.nornetor.views.map.slideupviews.adapters.SlideUpActionCardViewRecycleAdapter;
import fr.nornetor.views.map.slideupviews.models.SlideUpAction;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;

public class SlideUpActionListView extends BaseFrameLayout {

    /**
     * Stays null until the layout is bound, and display() does nothing while it is null.
     */
    public RecyclerView lstActions;

    /**
     * Insertion order is the order of the cards on screen; clear() replaces this list and reset()
     * sets it to null.
     */
    public List<SlideUpAction> actions = new ArrayList<>();
    /**
     * Set on the first non-empty display() and then kept. It also marks that the divider-free
     * decoration was already added, so repeated calls do not stack decorations.
     */
    public LinearLayoutManager horizontalLayoutManager;

    public SlideUpActionListView(Context context) {
        super(context);
    }

    public SlideUpActionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideUpActionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * Skipped in the layout editor preview.
     */
    public void init() {
        if(!isInEditMode()) {
            display();
        }
    }

    /**
     * Hides the whole view when the list is null or empty; otherwise it sets a fresh adapter over
     * the current list on each call. For example, after addShare then addFavorite the row shows
     * the share card followed by the favorite card.
     */
    public void display() {
        if(lstActions != null) {
            if(actions != null && !actions.isEmpty()) {
                setVisibility(VISIBLE);
                lstActions.removeAllViews();
                if(horizontalLayoutManager == null) {
                    lstActions.addItemDecoration(new NoDividerRecyclerViewItemDecoration(uiContext, LinearLayoutManager.HORIZONTAL));
                    horizontalLayoutManager = new LinearLayoutManager(uiContext, LinearLayoutManager.HORIZONTAL, false);
                    lstActions.setLayoutManager(horizontalLayoutManager);
                }
                SlideUpActionCardViewRecycleAdapter adapter = new SlideUpActionCardViewRecycleAdapter(uiContext, actions);
                lstActions.setAdapter(adapter);
            } else {
                setVisibility(GONE);
            }
        }
    }

    /**
     * Swaps in a new empty list, so display() hides the view.
     */
    public void clear() {
        actions = new ArrayList<>();
        display();
    }

    /**
     * A null callback adds nothing, but display() still runs and hides the view if the list is
     * empty.
     */
    public void addShare(SlideUpAction.Callback callback) {
        if(callback != null) {
            addAction(R.drawable.ic_share, appContext.getString(R.string.common_action_share), callback);
        }
        display();
    }

    public void addStartFromHere(SlideUpAction.Callback callback) {
        if(callback != null) {
            addAction(R.drawable.ic_itinerary_departure, appContext.getString(R.string.itinerary_action_startFromHere), callback);
        }
        display();
    }

    /**
     * The icon reflects the current favorite state, and the label is the plural resource read with
     * quantity 1 and 1 as its format argument.
     */
    public void addFavorite(SlideUpAction.Callback callback, boolean isFavorite) {
        if(callback != null) {
            addAction(isFavorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_empty,
                appContext.getResources().getQuantityString(R.plurals.common_favorite_android, 1, 1) ,
                callback);
        }
        display();
    }

    /**
     * Unlike the other add methods, this passes the callback on without a null check.
     */
    public void addCustom(int icon, String text, SlideUpAction.Callback callback) {
        addAction(icon, text, callback);
    }

    public void addAction(int icon, String title, SlideUpAction.Callback callback) {
        SlideUpAction action = new SlideUpAction(icon, title, callback);
        actions.add(action);
        display();
    }

    /**
     * Leaves actions null, so a later display() hides the view; the RecyclerView is emptied and
     * detached from its adapter.
     */
    public void reset() {
        actions = null;
        if(lstActions != null) {
            lstActions.removeAllViews();
            lstActions.setAdapter(null);
        }
    }

}
