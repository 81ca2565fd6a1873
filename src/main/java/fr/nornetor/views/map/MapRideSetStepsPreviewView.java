/*
 * Shows the ordered steps of a ride set as a horizontal row of snapping cards under a toolbar, and
 * reports the step in view through the bus. setRideSet sorts the set's compositions, loads one
 * Ride per composition into rides, then calls display. display rebuilds the toolbar, layout
 * manager, snap helper, adapter and scroll listener. Scrolling feeds the first fully visible
 * position into onStepSelected, which waits through handlerOnScroll before posting a
 * ShowRideSetStepPreviewEvent. The view fields must be bound before display draws anything, and
 * reset clears rideSet and rides together.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import fr.nornetor.App;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.RideSetComposition;
import fr.nornetor.core.rides.comparators.RideSetCompositionComparator;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.nornetor.views.common.recyclerview.NoDividerRecyclerViewItemDecoration;
import fr.nornetor.views.map.adapters.RideSetStepsCardViewRecycleAdapter;
import fr.nornetor.views.map.events.BackPressedEvent;
import fr.nornetor.views.map.events.ShowRideSetStepPreviewEvent;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class MapRideSetStepsPreviewView extends BaseConstraintLayout
{
	public Toolbar tlbRideSetPreview;
	public RecyclerView lstSteps;
	public RideSet rideSet;
	/**
	 * Rides in sorted composition order, so an adapter position is also an index into this list;
	 * null before setRideSet and after reset.
	 */
	public List<Ride> rides;
	/**
	 * Built without a Looper argument, so callbacks run on the looper of the thread that
	 * constructs the view; it holds the one pending step preview.
	 */
	public Handler handlerOnScroll;

	@Inject
	public RideRepository rideRepository;


	public MapRideSetStepsPreviewView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		this.handlerOnScroll = new Handler();
	}

	@Override
	public void inject()
	{
		((App) appContext).getDirectInjector().inject(this);
	}

	public void display()
	{
		// Nothing to draw until the list view is bound and a ride set has been given.
		if (lstSteps == null || rideSet == null)
			return;

		tlbRideSetPreview.setVisibility(View.VISIBLE);
		tlbRideSetPreview.setTitle(rideSet.title);
		tlbRideSetPreview.setNavigationIcon(R.drawable.ic_menu_back);
		tlbRideSetPreview.setNavigationOnClickListener(v -> {
			bus.post(new BackPressedEvent());
		});

		lstSteps.removeAllViews();

		RideSetStepsCardViewRecycleAdapter adapter = new RideSetStepsCardViewRecycleAdapter(uiContext, rides);

		lstSteps.addItemDecoration(new NoDividerRecyclerViewItemDecoration(uiContext, 0));

		final LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(
				uiContext,
				LinearLayoutManager.HORIZONTAL,
				false
		);

		lstSteps.setLayoutManager(horizontalLayoutManager);

		SnapHelper snapHelper = new LinearSnapHelper();
		// LinearSnapHelper will not attach while the RecyclerView already has a fling listener, so
		// the one left by an earlier display is removed first; clearOnScrollListeners likewise
		// drops the old snap and step listeners.
		lstSteps.setOnFlingListener(null);
		lstSteps.clearOnScrollListeners();
		snapHelper.attachToRecyclerView(lstSteps);

		lstSteps.setAdapter(adapter);

		lstSteps.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy)
			{
				super.onScrolled(recyclerView, dx, dy);
				// NO_POSITION (-1) comes back while no card is fully on screen, such as midway
				// between two cards, so those callbacks select nothing.
				final int stepIndex = horizontalLayoutManager.findFirstCompletelyVisibleItemPosition();

				if  (stepIndex >= 0)
					onStepSelected(stepIndex);
			}
		});

		// Previews the first step at once, since no scroll callback fires until the user moves the
		// list.
		if (!this.rides.isEmpty())
			onStepSelected(0);
	}

	/**
	 * Each call cancels any preview still waiting and schedules a new one 200 ms later, so only
	 * the last step settled on is sent: positions 0, 1 and 2 reported within 200 ms post a single
	 * event, for step 2.
	 */
	public void onStepSelected(int stepIndex)
	{
		if (this.handlerOnScroll != null)
		{
			this.handlerOnScroll.removeCallbacksAndMessages(null);

			Runnable showStepPreview = () -> {
				// Checked when the delayed task runs rather than when it is posted, because reset
				// or a new ride set may have replaced rides in between.
				if (this.rides != null && stepIndex < this.rides.size())
				{
					Ride ride = this.rides.get(stepIndex);

					// A condensed ride is swapped for the one fetched by its id before it is sent.
					if (ride.isCondensed())
						ride = rideRepository.get(ride.id);

					bus.post(new ShowRideSetStepPreviewEvent(ride));
				}
			};

			this.handlerOnScroll.postDelayed(showStepPreview, 200);
		}
	}

	public void setRideSet(RideSet rideSet)
	{
		// A null ride set is ignored and the current one stays on screen.
		if (rideSet == null)
			return;

		this.rideSet = rideSet;
		this.rides = new ArrayList<>();

		// Sorts the list returned by getRides in place; the loop below then fills rides in that
		// order.
		Collections.sort(this.rideSet.getRides(), new RideSetCompositionComparator());

		for (RideSetComposition rideSetComposition : this.rideSet.getRides())
		{
			Ride ride = this.rideRepository.get(rideSetComposition.rideId, true);
			this.rides.add(ride);
		}

		display();
	}

	public void reset()
	{
		this.rideSet = null;
		this.rides = null;

		if (lstSteps != null)
		{
			lstSteps.removeAllViews();
			lstSteps.setAdapter(null);
		}
	}
}
