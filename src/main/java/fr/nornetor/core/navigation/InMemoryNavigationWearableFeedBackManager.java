/*
 * Mirrors navigation state on connected wearable nodes. Progress updates, pause, and the stats
 * sent at stop or arrival are serialized and sent as Wearable messages, on paths made from '/' and
 * a string resource. Each send runs on its own NewThread, which looks up the connected nodes and
 * sends the same bytes to each one, blocking on Play services tasks away from the calling thread.
 * A progress update sends two messages: the current instruction with its live distance, and the
 * formatted time and distance to arrival. Stopping and arrival both send the LiveTrackerManager's
 * current stats on the stopped path.
 */
package fr.nornetor.core.navigation;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.wear.utils.SerializationUtils;
import fr.nornetor.wear.utils.WearAttributes;
import fr.macs.tourism.R;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class InMemoryNavigationWearableFeedBackManager implements NavigationWearableFeedBackManager{
    public Context context;
    public SharedPreferencesRepository prefs;
    public LiveTrackerManager liveTrackerManager;

    public InMemoryNavigationWearableFeedBackManager(Context context, SharedPreferencesRepository prefs,
                                                     LiveTrackerManager liveTrackerManager){
        this.context = context;
        this.prefs = prefs;
        this.liveTrackerManager = liveTrackerManager;
    }

    @Override
    public boolean isEnabled() {
        // No feature-availability check here, unlike the other managers; only this preference key
        // decides.
        return prefs.getBoolean("enable_wear_communication");
    }

    /**
     * Mute has no effect on wearable messages.
     */
    @Override
    public void setMute(boolean isMuted) {

    }

    @Override
    public void onNavigationStarted(Itinerary currentItinerary, ItinerarySection currentSection) {

    }

    @Override
    public void onNavigationStopped() {
        sendLiveStats();
    }

    @Override
    public void onNavigationPaused() {
        // Attributes are keyed by WearAttributes ordinals, so the receiver must use the same enum
        // order; reordering the enum changes every key.
        HashMap<Integer, Object> attributes = new HashMap<>();
        attributes.put(WearAttributes.ISPAUSED.ordinal(), true);

        // The message path is '/' followed by the resource string; the watch side matches on it.
        NewThread thread = new NewThread("/" + context.getResources().getString(R.string.eventPath_navigation_paused),
                SerializationUtils.serialize(attributes));
        thread.start();
    }

    @Override
    public void onNavigationResumed() {

    }

    @Override
    public void onNavigationReachedIntermediateWaypoint(Waypoint waypoint) {

    }

    @Override
    public void onNavigationReachedEndOfIntermediateSection(ItinerarySection currentSection, ItinerarySection nextSection) {

    }

    @Override
    public void onNavigationReachedEndOfIntermediateItinerary(Itinerary currentItinerary, Itinerary nextItinerary) {

    }

    @Override
    public void onNavigationReachedArrival(Itinerary currentItinerary, ItinerarySection currentSection) {
        sendLiveStats();
    }

    @Override
    public void onNavigationContinueOnNextSection(ItinerarySection section) {

    }

    @Override
    public void onNavigationContinueOnNextItinerary(Itinerary itinerary) {

    }

    @Override
    public void onNavigationProgressChanged(NavigationProgress navigationProgress) {
        // send next instruction
        ItineraryInstruction instruction = ItineraryInstruction.clone(navigationProgress.currentInstruction);
        // The live distance is written on the object returned by ItineraryInstruction.clone, not
        // on the progress's field directly. It is truncated to int, so 42.9 becomes 42.
        instruction.distanceToNextInstruction = (int)navigationProgress.distanceToNextInstruction;

        NewThread thread = new NewThread("/" + context.getResources().getString(R.string.eventPath_navigation_progress),
                SerializationUtils.serialize(instruction));
        // Started before the second message is built. The two threads run independently, so their
        // order of arrival on the watch is not fixed.
        thread.start();

        // send time and distance to arrival
        HashMap<Integer, Object> attributes = new HashMap<>();
        // Time and distance to arrival go through Durations.format and Distances.format before
        // they are serialized.
        attributes.put(WearAttributes.TIMETOARRIVAL.ordinal(), Durations.format(navigationProgress.timeToArrival));
        attributes.put(WearAttributes.DISTANCETOARRIVAL.ordinal(), Distances.format(navigationProgress.distanceToArrival));

        thread = new NewThread("/" + context.getResources().getString(R.string.eventPath_main_navigation_info),
                SerializationUtils.serialize(attributes));
        thread.start();
    }

    @Override
    public void onNavigationOffTrack() {

    }

    @Override
    public void onNavigationStartRecalculating() {

    }

    @Override
    public void onNavigationRecalculationFail() {

    }

    @Override
    public void onNavigationRecalculationSuccess(Itinerary itinerary) {

    }

    public final void sendLiveStats(){
        HashMap<Integer, Object> attributes = new HashMap<>();
        // Reads the tracker's stats at call time; both stop and arrival send them.
        LiveStats lastLiveStats = liveTrackerManager.getCurrentLiveStats();
        attributes.put(WearAttributes.DISTANCE.ordinal(), Distances.format(lastLiveStats.distance));
        attributes.put(WearAttributes.DURATION.ordinal(), Durations.format(lastLiveStats.duration));
        // Speed and calories are truncated to int and given unit suffixes, so 12.8 becomes "12
        // km/h".
        attributes.put(WearAttributes.AVGSPEED.ordinal(), (int)lastLiveStats.avgSpeed + " km/h");
        attributes.put(WearAttributes.CALORIES.ordinal(), (int)lastLiveStats.calories + " Kcal");

        NewThread thread = new NewThread("/" + context.getResources().getString(R.string.eventPath_navigation_stopped),
                SerializationUtils.serialize(attributes));
        thread.start();
    }

    /**
     * A non-static inner class, so run() can use the outer context to reach the Wearable clients.
     */
    public class NewThread extends Thread{
        public String path;
        public byte[] request;

        public NewThread(String path, byte[] request){
            this.path = path;
            this.request = request;
        }

        @Override
        public void run(){
            // Tasks.await blocks and may not be called on the main thread, which is why each send
            // gets its own thread.
            Task<List<Node>> task = Wearable.getNodeClient(context).getConnectedNodes();
            try {
                List<Node> nodes = Tasks.await(task);
                for (Node node : nodes) {
                    // Every node gets the same path and bytes; a failure for one node is caught
                    // inside the loop and does not stop sending to the others.
                    Task<Integer> messageTask = Wearable.getMessageClient(context).sendMessage(node.getId(), path, request);
                    try {
                        Integer result = Tasks.await(messageTask);
                    } catch (ExecutionException | InterruptedException e) {
                        // delivery failure to this node is ignored
                    }
                }
            } catch (ExecutionException | InterruptedException e) {
                // no connected nodes could be retrieved, nothing is sent
            }
        }
    }
}
