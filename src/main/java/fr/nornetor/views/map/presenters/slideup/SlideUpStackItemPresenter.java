/*
 * Declares what a presenter for one sliding mode provides. isSlidingMode tells which mode it
 * handles, initFromView and views bind and expose its views, and the enter and exit methods
 * receive the SlidingModeStack. The shouldDisplay queries say which map layers and screen controls
 * to show.
 */
package fr.nornetor.views.map.presenters.slideup;

import android.view.View;

import fr.nornetor.views.map.SlidingMode;
import fr.nornetor.views.map.SlidingModeStack;
import fr.nornetor.views.map.SlidingModeStackItem;

import java.util.List;

public interface SlideUpStackItemPresenter {

    void initFromView(View view);
    List<View> views();
    boolean isSlidingMode(SlidingMode mode);
    void enterInSlideUpMode(SlidingModeStackItem newSlidingModeStack, SlidingModeStack slidingModeStack);
    void exitFromSlideUpMode(SlidingModeStack slidingModeStack);
    void onResume(SlidingModeStack slidingModeStack);
    void onStart();
    void onStop();
    void onDestroy();

    boolean shouldDisplayGeoAggloOnMap();
    /**
     * Only the bottom bar and FAB queries take a mode; the other display queries take no argument.
     */
    boolean shouldDisplayBottomNavigationBar(SlidingMode mode);
    boolean shouldDisplayFab(SlidingMode mode);
    boolean shouldDisplayRideOnMap();
    boolean shouldDisplayRideSetOnMap();
    boolean shouldDisplayBikeStationOnMap();
    boolean shouldDisplayBikeParkingOnMap();
    boolean shouldDisplayPoiOnMap();
    boolean shouldDisplayReportOnMap();
    boolean shouldDisplayToolbar();
}
