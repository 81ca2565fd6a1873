/*
 * Fills a slide-up map panel with one ride set: its header, its description, the photos from all
 * its rides, the ride list and a partners section. setRideSet looks up each ride of the set
 * through rideRepository and gathers their photos. It stores the lists and then the ride set, and
 * calls display to bind them to the child views. reset clears both the data and the children. When
 * an OnFabRideSetClickedEvent arrives on the bus, the view logs analytics and posts an
 * OnRideSetDisplayPreviewEvent for the current ride set.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.common.Photo;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.RideSetComposition;
import fr.nornetor.core.rides.comparators.RideSetCompositionComparator;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.events.floatingactionbutton.OnFabRideSetClickedEvent;
import fr.nornetor.views.map.events.OnRideSetDisplayPreviewEvent;
import fr.nornetor.views.map.slideupviews.SlideUpDescriptionView;
import fr.nornetor.views.map.slideupviews.SlideUpPhotoListView;
import fr.nornetor.views.map.slideupviews.SlideUpRideHeaderView;
import fr.nornetor.views.map.slideupviews.SlideUpRideListView;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class MapMainSlidingRideSetView extends BaseFrameLayout {

    public ViewGroup scvParners;
    public View txtPartners;

    public SlideUpRideHeaderView viewHeader;
    public SlideUpPhotoListView viewPhotoList;
    public SlideUpDescriptionView viewDescription;
    public SlideUpRideListView viewRideList;

    public RideSet rideSet;
    public List<Photo> photos;
    public List<Ride> rides;

    @Inject
    public RideRepository rideRepository;
    @Inject
    public Analytics analytics;

    public MapMainSlidingRideSetView(Context context) {
        super(context);
    }

    public MapMainSlidingRideSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapMainSlidingRideSetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * Skipped when isInEditMode is true, so the layout preview does not try to bind ride set data.
     */
    public void init() {
        if (isInEditMode() == false) {
            display();
        }
    }

    public void display() {
        // Does nothing until the child views are bound and a ride set is stored, so an early call
        // is harmless; whichever of view binding or setRideSet finishes second produces the
        // display.
        if (viewHeader != null && rideSet != null) {
            viewHeader.setRideSet(rideSet);
            viewDescription.setDescription(rideSet.description);

            viewPhotoList.bind(photos);
            viewRideList.bind(rides, appContext.getResources().getQuantityString(R.plurals.ride_step_android, 100, 100));

            // gestion des partenaires
            txtPartners.setVisibility(rideSet.title.contains("Rhôna") ? View.VISIBLE : View.GONE);
            scvParners.setVisibility(rideSet.title.contains("Rhôna") ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe
    public void goToRideSet(OnFabRideSetClickedEvent event) {
        analytics.click("RideSlideUpItinerary");
        analytics.ride(Analytics.TrackedObjectAction.GoTo, rideSet.title, rideSet.id);
        bus.post(new OnRideSetDisplayPreviewEvent(rideSet));
    }

    public void setRideSet(RideSet rideSet) {
        // A ride set with the same id as the one shown returns at once, with no repository lookups
        // or redraw; the first call always proceeds because this.rideSet is still null.
        if (this.rideSet != null && rideSet.id == this.rideSet.id) {
            return;
        }
        // The lists are built apart and set with the ride set at the end: this runs on a
        // background thread, while display and reset run on the main thread.
        List<Photo> photos = new ArrayList<Photo>();
        List<Ride> rides = new ArrayList<Ride>();

        // compositions
        Collections.sort(rideSet.getRides(), new RideSetCompositionComparator());
        for (RideSetComposition rideSetComposition : rideSet.getRides()) {
            Ride ride = rideRepository.get(rideSetComposition.rideId, true);
            // A ride that is not found is still added as null, so rides holds one entry per
            // composition, but it contributes no photos.
            rides.add(ride);
            if (ride != null) {
                photos.addAll(ride.photos);
            }
        }
        this.photos = photos;
        this.rides = rides;
        // Assigned last because display treats a non-null rideSet as the sign that photos and
        // rides are ready.
        this.rideSet = rideSet;

        display();
    }

    public void reset() {
        rideSet = null;
        photos = null;
        rides = null;

        // Data is cleared before the children, and each child reset is skipped if that view has
        // not been bound yet.
        if (viewPhotoList != null) {
            viewPhotoList.reset();
        }
        if (viewRideList != null) {
            viewRideList.reset();
        }
        if (viewDescription != null) {
            viewDescription.reset();
        }
        if (viewHeader != null) {
            viewHeader.reset();
        }
    }


}
