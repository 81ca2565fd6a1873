/*
 * Shows the steps of a user trip as a horizontal list that snaps to one card at a time, under a
 * toolbar, and posts on the bus which step is centred. setUserTrip stores the trip, drops the
 * cached steps and calls display. display loads the steps from the repository once per trip,
 * removes invalid ones and rebuilds the toolbar menu, the layout manager, the snap helper and the
 * adapter. Scroll events go to onStepSelected, which uses one shared Handler to debounce the
 * selection before posting a ShowUserTripStepPreviewEvent. display does nothing until lstSteps has
 * been bound.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import fr.nornetor.App;
import fr.nornetor.core.usertrips.UserTrip;
import fr.nornetor.core.usertrips.UserTripStep;
import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.nornetor.views.common.recyclerview.NoDividerRecyclerViewItemDecoration;
import fr.nornetor.views.map.adapters.UserTripStepsPreviewViewRecycleAdapter;
import fr.nornetor.views.map.events.BackPressedEvent;
import fr.nornetor.views.map.events.RefreshUserTripEvent;
import fr.nornetor.views.map.events.ShowUserTripStepPreviewEvent;
import fr.macs.tourism.R;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class MapUserTripStepsPreviewView extends BaseConstraintLayout {
    // View
    public RecyclerView lstSteps;
    public Toolbar tlbUserTripPreview;

    // Data
    public UserTrip userTrip;
    /**
     * Null means the steps for the current trip are not loaded yet; setUserTrip and reset set it
     * back to null so that the next display reloads them.
     */
    public List<UserTripStep> userTripSteps;

    // Handler
    public Handler handlerOnScroll = new Handler();

    @Inject
    public UserTripRepository userTripRepository;

    // Constructor

    public MapUserTripStepsPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inject() {
        ((App)appContext).getDirectInjector().inject(this);
    }

    /**
     * Calling this again keeps the cached steps but rebuilds the toolbar menu, the listeners, the
     * layout manager and the adapter.
     */
    public void display() {
        if (lstSteps != null && userTrip != null) {
            // Invalid steps are removed in place through the iterator, so the adapter and
            // onStepSelected index the same filtered list. For example, 5 loaded steps with one
            // invalid leave indexes 0 to 3.
            if (userTripSteps == null) {
                userTripSteps = userTripRepository.getTripSteps(userTrip.id);

                if (userTripSteps != null) {
                    Iterator<UserTripStep> iterator = userTripSteps.iterator();
                    while (iterator.hasNext()) {
                        UserTripStep step = iterator.next();
                        if (!step.isValid()) {
                            iterator.remove();
                        }
                    }
                }
            }

            tlbUserTripPreview.setVisibility(VISIBLE);
            tlbUserTripPreview.setTitle(userTrip.title);

            tlbUserTripPreview.setNavigationIcon(R.drawable.ic_menu_back);
            // Clearing first keeps inflateMenu from adding a second copy of the items when display
            // runs again.
            if (tlbUserTripPreview.getMenu() != null) {
                tlbUserTripPreview.getMenu().clear();
            }

            tlbUserTripPreview.inflateMenu(R.menu.menu_user_trip);
            tlbUserTripPreview.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.itmRefresh && userTrip != null) {
                    bus.post(new RefreshUserTripEvent(userTrip.id));
                }
                return false;
            });
            tlbUserTripPreview.setNavigationOnClickListener(view -> {
                bus.post(new BackPressedEvent());
            });

            lstSteps.removeAllViews();
            UserTripStepsPreviewViewRecycleAdapter adapter = new UserTripStepsPreviewViewRecycleAdapter(uiContext, userTripSteps);

            lstSteps.addItemDecoration(new NoDividerRecyclerViewItemDecoration(uiContext, 0));

            final LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(uiContext, LinearLayoutManager.HORIZONTAL, false);
            lstSteps.setLayoutManager(horizontalLayoutManager);

            SnapHelper snapHelper = new LinearSnapHelper();
            // SnapHelper.attachToRecyclerView throws if a fling listener is already set, so the
            // previous one is cleared first. Clearing the scroll listeners also stops an earlier
            // display's listener from reporting the same selection twice.
            lstSteps.setOnFlingListener(null);
            lstSteps.clearOnScrollListeners();
            snapHelper.attachToRecyclerView(lstSteps);
            lstSteps.setAdapter(adapter);
            lstSteps.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Between two snapped cards no item may be fully visible, which gives a
                    // negative position that is ignored.
                    int firstSnapPosition = horizontalLayoutManager.findFirstCompletelyVisibleItemPosition();

                    if (firstSnapPosition >= 0) {
                        onStepSelected(firstSnapPosition);
                    }
                }
            });

            // Selects the first step at once, so a preview is shown before any scroll. An empty or
            // null list posts nothing.
            if (userTripSteps != null && !userTripSteps.isEmpty()) {
                onStepSelected(0);
            }
        }
    }

    /**
     * Each call cancels the pending selection and schedules a new one 200 ms later. Scroll reports
     * for positions 1, 2 and 3 within 200 ms therefore post only step 3.
     */
    public void onStepSelected(int stepIndex) {
        if (handlerOnScroll != null) {
            // Debounces the selection while the list is scrolling
            handlerOnScroll.removeCallbacksAndMessages(null);
            Runnable runnable = () -> {
                // The index is checked when the runnable runs, not when it is scheduled, because
                // the list may have changed or been reset to null during the delay.
                if (userTripSteps != null && stepIndex < userTripSteps.size()) {
                    UserTripStep selectedStep = userTripSteps.get(stepIndex);
                    bus.post(new ShowUserTripStepPreviewEvent(selectedStep));
                }
            };
            handlerOnScroll.postDelayed(runnable, 200);
        }
    }

    // PUBLIC METHODS

    public void setUserTrip(UserTrip userTrip) {
        // A null trip is ignored and the current trip stays shown.
        if (userTrip != null) {
            this.userTrip = userTrip;
            this.userTripSteps = null;

            display();
        }
    }

    public void reset() {
        this.userTrip = null;
        this.userTripSteps = null;

        // A selection still pending finds userTripSteps null if no new trip has been set, so it
        // posts nothing.
        if (lstSteps != null) {
            lstSteps.removeAllViews();
            lstSteps.setAdapter(null);
        }
    }
}
