package fr.nornetor.core.navigation;

import fr.nornetor.core.NornetorSdk;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.GeoSegmentQuadTree;
import fr.nornetor.core.engine.GeoSegmentable;
import fr.nornetor.core.engine.comparators.GeoSegmentableDistanceToGeoPointComparator;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.utils.ItineraryBikeProfileUtils;
import fr.nornetor.core.navigation.exceptions.NavigationNotReadyException;
import fr.nornetor.core.navigation.exceptions.NavigationOffTrackException;
import fr.nornetor.core.navigation.utils.NavigationProgressUtils;
import fr.nornetor.core.utils.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class NavigationEngine {

    /**
     * List of itineraries to navigate through sequentially
     */
    public List<Itinerary> itineraries;

    public Itinerary currentItinerary;
    public ItinerarySection currentSection;
    public double currentSectionCompletion;
    /**
     * Quad tree used to store section segments for easy access from GeoPoint
     */
    public GeoSegmentQuadTree quadTree;
    /**
     * Segments of each section of the current itinerary.
     */
    public List<List<ItinerarySegment>> segmentsBySection;

    public long distanceSinceNavigationStarted;
    public Date startDate;

    public double averageSpeedSinceNavigationStarted_totalSpeed;
    public long averageSpeedSinceNavigationStarted_nbSpeed;

    /**
     * History of navigation progress objects.
     */
    public LinkedList<NavigationProgress> navigationProgressHistory;

    public NavigationEngine() {
        currentSectionCompletion = 0;
        distanceSinceNavigationStarted = 0;
        averageSpeedSinceNavigationStarted_totalSpeed = 0;
        averageSpeedSinceNavigationStarted_nbSpeed = 0;
        navigationProgressHistory = new LinkedList<>();
    }

    // PUBLIC METHODS ==================================================================================================

    /**
     * Prepare the engine to navigate on the given itinerary.
     *
     * @param itinerary
     */
    public void prepareNavigation(Itinerary itinerary) {
        // Comparison is by reference. Passing the same itinerary again keeps the current section
        // and completion. A different object resets them and rebuilds the segments and the quad
        // tree.
        if (currentItinerary != itinerary) {
            currentItinerary = itinerary;
            currentSection = itinerary.getFirstSection();
            currentSectionCompletion = 0;
            // Build segments for each section and add them to a quad tree
            segmentsBySection = new ArrayList<>();
            for (ItinerarySection section : currentItinerary.sections) {
                List<ItinerarySegment> segments = new ArrayList<>();
                segments.addAll(ItinerarySegment.fromSection(section));
                segmentsBySection.add(segments);
            }
            quadTree = new GeoSegmentQuadTree(currentItinerary.bounds);
            for (List<ItinerarySegment> segments : segmentsBySection) {
                for (ItinerarySegment segment : segments) {
                    quadTree.add(segment);
                }
            }
        }
    }

    /**
     * Construct the navigation progress object for the given location.
     *
     * @return The corresponding navigation progress
     * @throws NavigationOffTrackException
     * @throws NavigationNotReadyException
     */
    public NavigationProgress getNavigationProgressFromGeoPoint(GeoPoint location)
            throws NavigationOffTrackException, NavigationNotReadyException, IllegalArgumentException {
        // quadTree is only assigned in prepareNavigation, so this is the readiness check.
        if (null == quadTree) {
            throw new NavigationNotReadyException("Navigation must be started");
        }
        if (null == location) {
            throw new IllegalArgumentException("Invalid geoPoint");
        }
        // Get all segments in a rect centred on the location
        List<GeoSegmentable> segments = nearbySegments(location, quadTree);
        // No indexed segment within the search box around the location means the user is off the
        // route.
        if (null == segments || segments.isEmpty()) {
            throw new NavigationOffTrackException();
        }
        ItinerarySegment nearestSegment = (ItinerarySegment) selectNearestSegment(location, segments, currentSection, currentSectionCompletion);
        if (null == nearestSegment) {
            throw new NavigationOffTrackException();
        }
        // segmentsBySection is filled in sections order, so a section index is used as a list
        // position.
        List<ItinerarySegment> sectionSegments = segmentsBySection.get(nearestSegment.sectionIndex);
        NavigationProgress navigationProgress = generateNavigationProgress(location, currentItinerary, sectionSegments, nearestSegment);
        return navigationProgress;
    }

    /**
     * Construct the navigation progress object for the given instruction.
     * Useful to display a preview of the instruction
     *
     * @param instruction Instruction to generate NavigationProgress for
     * @return The corresponding navigation progress
     * @throws NavigationOffTrackException
     * @throws NavigationNotReadyException
     */
    public NavigationProgress getNavigationProgressPreview(ItineraryInstruction instruction)
            throws NavigationOffTrackException, NavigationNotReadyException, IllegalArgumentException {
        if (null == quadTree) {
            throw new NavigationNotReadyException("Navigation must be started");
        }
        if (null == instruction) {
            throw new IllegalArgumentException("Invalid instruction");
        }
        GeoPoint location = instruction.section.geometry.get(instruction.indexInGeometry);
        List<ItinerarySegment> sectionSegments = segmentsBySection.get(instruction.section.index);
        // The segment just before the instruction point is used. At index 0 there is none before
        // it, so segment 0 is used.
        int startIndex = instruction.indexInGeometry != 0 ? instruction.indexInGeometry - 1 : 0;
        ItinerarySegment segment = sectionSegments.get(startIndex);
        return generateNavigationProgress(location, currentItinerary, sectionSegments, segment);
    }

    /**
     * Helper for navigation preview at the start.
     * @see NavigationEngine#getNavigationProgressPreview(ItineraryInstruction)
     * @return The corresponding navigation progress object
     * @throws NavigationNotReadyException
     * @throws IllegalArgumentException
     */
    public NavigationProgress getNavigationProgressPreviewAtStart()
            throws NavigationNotReadyException, IllegalArgumentException {
        if (null == quadTree) {
            throw new NavigationNotReadyException("Navigation must be started");
        }
        // Preview at the start: the first segment of the first section, placed at its start point.
        List<ItinerarySegment> sectionSegments = segmentsBySection.get(0);
        ItinerarySegment segment = sectionSegments.get(0);
        return generateNavigationProgress(segment.start, currentItinerary, sectionSegments, segment);
    }

    /**
     * Helper for navigation preview at the end.
     * @see NavigationEngine#getNavigationProgressPreview(ItineraryInstruction)
     * @return The corresponding navigation progress object
     * @throws NavigationNotReadyException
     * @throws IllegalArgumentException
     */
    public NavigationProgress getNavigationProgressPreviewAtEnd()
            throws NavigationNotReadyException, IllegalArgumentException {
        if (null == quadTree) {
            throw new NavigationNotReadyException("Navigation must be started");
        }
        // Preview at the end: the last segment of the last section, placed at its end point.
        List<ItinerarySegment> sectionSegments = segmentsBySection.get(segmentsBySection.size() - 1);
        ItinerarySegment segment = sectionSegments.get(sectionSegments.size() - 1);
        return generateNavigationProgress(segment.end, currentItinerary, sectionSegments, segment);
    }

    /**
     * @param location
     * @param quadTree
     * @return List of segments around the given location
     */
    public static List<GeoSegmentable> nearbySegments(GeoPoint location, GeoSegmentQuadTree quadTree) {
        // This box size matches the 30 projection cutoff in selectNearestSegment.
        return quadTree.search(Bounds.fromGeoPoint(location, 30));
    }

    /**
     * @param location
     * @param segments
     * @param currentSection
     * @param currentSectionConpletion
     * @return GeoSegmentable nearest from the given location
     */
    public static GeoSegmentable selectNearestSegment(GeoPoint location, List<GeoSegmentable> segments, ItinerarySection currentSection, double currentSectionConpletion) {
        // Sorts the caller's list in place, nearest first. Each bucket below therefore keeps that
        // order, and get(0) is its nearest entry.
        Collections.sort(segments, new GeoSegmentableDistanceToGeoPointComparator(location));
        Iterator<GeoSegmentable> segmentIterator = segments.iterator();
        // Despite the name, this is a threshold on the difference in section completion, not on
        // distance.
        double minDistance = 10;
        List<GeoSegmentable> segmentsCloserThanMinDistance = new ArrayList<>();
        List<GeoSegmentable> segmentsAwayFromMinDistance = new ArrayList<>();
        while (segmentIterator.hasNext()) {
            GeoSegmentable segment = segmentIterator.next();
            GeoPoint projection = segment.getSegment().project(location);
            // Segments whose projection is 30 or more away from the location are ignored.
            if (projection.distanceTo(location) < 30.0) {
                ItinerarySegment s = (ItinerarySegment) segment;
                // Only segments of the current section qualify. Near a section boundary this
                // returns null until continueNavigationUsingNextSection moves currentSection on.
                if (currentSection.index == s.sectionIndex) {
                    double newCompletion = s.projectedSectionCompletion(location, currentSection);
                    // Segments that would put the completion behind its current value are
                    // discarded, so progress never goes backwards.
                    if (currentSectionConpletion <= newCompletion) {
                        double diff = Math.abs(currentSectionConpletion - newCompletion);
                        if (diff < minDistance) {
                            segmentsCloserThanMinDistance.add(segment);
                        } else {
                            segmentsAwayFromMinDistance.add(segment);
                        }
                    }
                }
            }

        }
        // A segment close to the current completion is preferred over a nearer one further ahead.
        // Null means no candidate, which the caller treats as off track.
        if (segmentsCloserThanMinDistance.size() > 0) {
            return (ItinerarySegment) segmentsCloserThanMinDistance.get(0);
        } else if (segmentsAwayFromMinDistance.size() > 0) {
            return (ItinerarySegment) segmentsAwayFromMinDistance.get(0);
        } else {
            return null;
        }
    }

    /**
     * Build a navigationProgress snapshot object from location and segment.
     *
     * @param location
     * @param itinerary
     * @param sectionSegments
     * @param nearestSegment
     * @return
     */
    public NavigationProgress generateNavigationProgress(GeoPoint location, Itinerary itinerary, List<ItinerarySegment> sectionSegments, ItinerarySegment nearestSegment) {
        NavigationProgress navigationProgress = new NavigationProgress();
        // Any failure is passed to the exception listener, and a partly filled progress is still
        // returned. Fields set after the failing step keep their defaults.
        try {
            navigationProgress.created = new Date();
            navigationProgress.currentItinerary = itinerary;

            navigationProgress.currentSegment = nearestSegment;
            navigationProgress.currentSection = itinerary.sections.get(navigationProgress.currentSegment.sectionIndex);
            navigationProgress.snappedLocation = navigationProgress.currentSegment.getSegment().project(location);
            navigationProgress.realLocation = location;

            // Next itinerary section
            if (navigationProgress.currentSection.index + 1 < navigationProgress.currentItinerary.sections.size()) {
                navigationProgress.nextSection = navigationProgress.currentItinerary.sections.get(navigationProgress.currentSection.index + 1);

            } else {
                navigationProgress.nextSection = null;
            }
            // Next itinerary
            navigationProgress.nextItinerary = getNextItinerary();
            // Instructions
            List<ItineraryInstruction> instructions = navigationProgress.currentSection.getInstructions();
            navigationProgress.currentInstruction = instructions.get(navigationProgress.currentSegment.instructionIndex);
            if (navigationProgress.currentSegment.instructionIndex < instructions.size() - 1) {
                navigationProgress.nextInstruction = instructions.get(navigationProgress.currentSegment.instructionIndex + 1);
            } else if (navigationProgress.nextSection != null) {
                navigationProgress.nextInstruction = navigationProgress.nextSection.getInstructions().get(0);
            }
            if (navigationProgress.currentSegment.instructionIndex > 0) {
                navigationProgress.previousInstruction = instructions.get(navigationProgress.currentSegment.instructionIndex - 1);
            }
            //  - To next instruction
            ItinerarySegment s = navigationProgress.currentSegment;
            // s.distanceToNextInstruction minus s.distance is what lies beyond the segment's end.
            // Adding the snapped point's distance to that end gives what remains. Example: 150 -
            // 40 + 10 = 120.
            navigationProgress.distanceToNextInstruction = s.distanceToNextInstruction - s.distance + navigationProgress.snappedLocation.distanceTo(s.end);
            // Add the distance between real location and snapped location
            if (navigationProgress.snappedLocation.distanceTo(location) > 30.0) {
                navigationProgress.distanceToNextInstruction += navigationProgress.snappedLocation.distanceTo(location);
            }
            ItineraryInstruction currentInstruction = navigationProgress.currentInstruction;
            if (currentInstruction.distanceToNextInstruction > 0) {
                // Duration is prorated by the remaining share of the instruction's distance, in
                // float and then truncated. Example: 120 / 150 * 60 = 48.
                navigationProgress.timeToArrival = (long) ((float) navigationProgress.distanceToNextInstruction / (float) currentInstruction.distanceToNextInstruction * (float) currentInstruction.durationToNextInstruction);
            } else {
                navigationProgress.timeToArrival = currentInstruction.durationToNextInstruction;
            }
            //  - To next section
            // XXX Might not be optimal: a binary search could be used to avoid looping over the already covered section
            navigationProgress.distanceToNextSection = navigationProgress.distanceToNextInstruction;
            // Adds the duration of every instruction from the current one up to the one before
            // last. A geometry index past the end of the segment list adds no distance.
            for (int j = navigationProgress.currentSegment.instructionIndex; j < instructions.size() - 1; j++) {
                ItineraryInstruction instruction = instructions.get(j);
                navigationProgress.timeToArrival += instruction.durationToNextInstruction; // sum des durationToNextInstruction de chaque instruction jusqu'a ArrivalPoint
                if (instruction.indexInGeometry < sectionSegments.size()) {
                    ItinerarySegment nextInstructionSegment = sectionSegments.get(instruction.indexInGeometry);
                    navigationProgress.distanceToNextSection += nextInstructionSegment.distanceToNextInstruction;
                }
            }
            // A zero instruction duration means no usable timing, so the time is replaced by an
            // estimate over the rest of the section.
            if (navigationProgress.currentInstruction.durationToNextInstruction == 0) {
                navigationProgress.timeToArrival = getDuration(navigationProgress.distanceToNextSection, navigationProgress.currentSection);
            }
            //  - To final destination
            navigationProgress.distanceToArrival = navigationProgress.distanceToNextSection;
            for (ItinerarySection section : navigationProgress.currentItinerary.sections) {
                // distanceToNextItinerary is only set when a next itinerary exists. It starts with
                // the rest of this section and grows with each later section.
                if (section.index == navigationProgress.currentSection.index && navigationProgress.nextItinerary != null) {
                    navigationProgress.distanceToNextItinerary = navigationProgress.distanceToNextSection;
                } else if (section.index > navigationProgress.currentSection.index) {
                    long sectionDistance = section.getDistances().total;
                    navigationProgress.distanceToArrival += sectionDistance;
                    // Later sections add their own duration, or an estimate from their distance
                    // when the duration is not positive.
                    navigationProgress.timeToArrival = navigationProgress.timeToArrival + (section.duration > 0 ? section.duration : getDuration(sectionDistance, section));
                    if (navigationProgress.nextItinerary != null) {
                        navigationProgress.distanceToNextItinerary += sectionDistance;
                    }
                }
            }
            // timeToArrival is in seconds; Date needs milliseconds.
            navigationProgress.estimatedDateOfArrival = new Date(navigationProgress.created.getTime() + (navigationProgress.timeToArrival * 1000));
            // Set isLastInstruction if the next instruction is the last one
            if (navigationProgress.currentInstruction.index == instructions.size() - 1) {
                navigationProgress.isLastSectionInstruction = true;
            }
            if (navigationProgress.isLastSectionInstruction &&
                    navigationProgress.currentSection.index == navigationProgress.currentItinerary.sections.size() - 1) {
                navigationProgress.isLastItineraryInstruction = true;
            }
            // Speed is computed from the history before this progress is added to it;
            // updateLocation appends it afterwards.
            navigationProgress.speed = NavigationProgressUtils.calculateSpeed(navigationProgressHistory);
        } catch (Exception e) {
            NornetorSdk.exceptionListener.handle(e);
        }
        return navigationProgress;
    }

    // PUBLIC ============================================================================================

    /**
     * Start the navigation engine for the given itineraries
     *
     * @param itineraries List of itineraries to navigate through
     */
    public void startNavigation(List<Itinerary> itineraries, Itinerary startItinerary) {
        // Items initialisation
        this.itineraries = (itineraries != null ? itineraries : new ArrayList<Itinerary>());
        // Prepare navigation on itinerary
        this.prepareNavigation(startItinerary);
        // Set date
        this.startDate = new Date();
        // Reset stats
        this.distanceSinceNavigationStarted = 0;
        // Only counters are reset here. The progress history is kept, and so are the section and
        // completion when the same itinerary object is passed again.
        this.averageSpeedSinceNavigationStarted_nbSpeed = 0;
        this.averageSpeedSinceNavigationStarted_totalSpeed = 0;
    }

    /**
     * Continue navigation using next section.
     */
    public void continueNavigationUsingNextSection() {
        // Advancing a section is always manual; segment matching only considers currentSection.
        ItinerarySection nextSection = getNextSection();
        if (nextSection != null) {
            currentSection = nextSection;
            currentSectionCompletion = 0;
        }
    }

    /**
     * Continue navigation using next itinerary.
     */
    public void continueNavigationUsingNextItinerary() {
        Itinerary nextItinerary = getNextItinerary();
        if (nextItinerary != null) {
            // prepareNavigation moves to the first section of the next itinerary with zero
            // completion.
            this.prepareNavigation(nextItinerary);
        }
    }

    /**
     * Continue navigation using a recalculated itinerary.
     */
    public void continueNavigationUsingRecalculatedItinerary(Itinerary itinerary, RecalculationBehavior behavior) {
        List<Itinerary> recalculatedItineraries = new ArrayList<>();
        if (currentItinerary != null) {
            for (Itinerary iti : getItineraries()) {
                // Itineraries are matched by id. Replace gives the new itinerary the old
                // successor. Insert chains the new one before the current one. Any other behavior
                // drops the current itinerary from the list.
                if (iti.id.equals(this.currentItinerary.id)) {
                    switch (behavior) {
                        case replaceCurrentItinerary:
                            itinerary.nextItineraryId = this.currentItinerary.nextItineraryId;
                            recalculatedItineraries.add(itinerary);
                            break;
                        case insertBeforeCurrentItinerary:
                            itinerary.nextItineraryId = this.currentItinerary.id;
                            recalculatedItineraries.add(itinerary);
                            recalculatedItineraries.add(this.currentItinerary);
                            break;
                        default:
                            break;
                    }
                } else {
                    recalculatedItineraries.add(iti);
                }
            }
        } else {
            // With nothing in progress, the list holds only the recalculated itinerary.
            recalculatedItineraries.add(itinerary);
        }
        this.itineraries = recalculatedItineraries;
        // The recalculated itinerary is a different object, so its segments and quad tree are
        // rebuilt and navigation restarts at its first section.
        this.prepareNavigation(itinerary);
    }

    /**
     * Stop navigation.
     */
    public void stopNavigation() {
        // segmentsBySection is left in place; quadTree is cleared so the engine reports not ready.
        // Distance and speed counters are reset in startNavigation, not here.
        quadTree = null;
        itineraries = new ArrayList<>();
        currentItinerary = null;
        currentSection = null;
        // Clear progress history
        navigationProgressHistory = new LinkedList<>();
        // Reset fields needed for detection of next instruction
        currentSectionCompletion = 0;
    }

    /**
     * Returns current itinerary
     *
     * @return current itinerary
     */
    public Itinerary getCurrentItinerary() {
        return currentItinerary;
    }

    /**
     * Returns current section
     *
     * @return current section
     */
    public ItinerarySection getCurrentSection() {
        return currentSection;
    }

    /**
     * Tell if the current itinerary has a successor itinerary.
     *
     * @return true if current itinerary has a next itinerary, false otherwise
     */
    public boolean hasNextItinerary() {
        return getNextItinerary() != null;
    }

    /**
     * Tell if the current section has a successor section.
     *
     * @return true if current section has a next section, false otherwise
     */
    public boolean hasNextSection() {
        return getNextSection() != null;
    }

    /**
     * Get the successor itinerary of the current one.
     *
     * @return next itinerary
     */
    public Itinerary getNextItinerary() {
        // Requires currentItinerary to be set. When several itineraries share the id, the first
        // one in the list wins.
        if (!Strings.isNullOrEmpty(currentItinerary.nextItineraryId)) {
            for (Itinerary itinerary : itineraries) {
                if (itinerary.id.equals(currentItinerary.nextItineraryId)) {
                    return itinerary;
                }
            }
        }
        return null;
    }

    /**
     * Get the successor section of the current one.
     *
     * @return next section
     */
    public ItinerarySection getNextSection() {
        // Requires currentSection and currentItinerary to be set.
        if (currentSection.index + 1 < currentItinerary.sections.size()) {
            return currentItinerary.sections.get(currentSection.index + 1);
        }
        return null;
    }

    /**
     * Helper method to get the latest navigation progress.
     *
     * @return NavigationProcess object for the current state of navigation.
     */
    public NavigationProgress getCurrentProgress() {
        try {
            // Returns null when no progress has been recorded yet.
            if (this.navigationProgressHistory != null && !this.navigationProgressHistory.isEmpty()) {
                return this.navigationProgressHistory.getLast();
            }
        } catch (Throwable exception) {
            NornetorSdk.exceptionListener.handle(exception);
        }
        return null;
    }

    /**
     * Get all itineraries for the current navigation session.
     *
     * @return the list of itineraries
     */
    public List<Itinerary> getItineraries() {
        return itineraries;
    }

    /**
     * Give a new location to the NavigationEngine so it can update navigation progress values.
     */
    public NavigationProgress updateLocation(GeoPoint location) throws NavigationOffTrackException, NavigationNotReadyException {
        NavigationProgress navigationProgress = this.getNavigationProgressFromGeoPoint(location);
        NavigationProgress previousNavigationProgress = null;
        // Progress history: keep a history of 5 progress objects
        if (!navigationProgressHistory.isEmpty()) {
            // The previous progress is read before the new one is appended, so it is the last one
            // before this update.
            previousNavigationProgress = navigationProgressHistory.getLast();
        }
        navigationProgressHistory.addLast(navigationProgress);
        // Keeps at most 5 entries by dropping the oldest one.
        if (navigationProgressHistory.size() > 5) {
            navigationProgressHistory.removeFirst();
        }
        // Distance since navigation started
        if (navigationProgress != null && previousNavigationProgress != null && previousNavigationProgress.realLocation != null) {
            // Straight-line distance between raw locations, truncated to long on each update, so
            // fractions of each step are lost.
            this.distanceSinceNavigationStarted = (long) (this.distanceSinceNavigationStarted + previousNavigationProgress.realLocation.distanceTo(navigationProgress.realLocation));
        }
        // Average speed since navigation started
        if (navigationProgress != null && navigationProgress.speed > 0) {
            averageSpeedSinceNavigationStarted_totalSpeed += navigationProgress.speed;
            averageSpeedSinceNavigationStarted_nbSpeed++;
        }
        // Section completion (used for detection of next instruction)
        if (navigationProgress != null && navigationProgress.currentSegment != null) {
            // The stored completion is the floor used by selectNearestSegment on the next update.
            this.currentSectionCompletion = navigationProgress.currentSegment.projectedSectionCompletion(location, currentSection);
        }
        return navigationProgress;
    }

    /**
     * Calculate the duration from the distance and the section mode
     * Bike mode : the section average speed, or the bike profile average speed
     * Pedestrian mode : the section average speed, or 5km/h
     * Other modes : 20km/h
     *
     * @param distance  The distance in meters
     * @param section   The section
     * @return The duration in seconds
     */
    public static long getDuration(double distance, ItinerarySection section) {
        double speedInKmh = 0.0;
        // transportMode must not be null. BIKE and PEDESTRIAN use the section's own average speed
        // when it is positive.
        if (section.transportMode.equals("BIKE")) {
            speedInKmh = (section.bikeDetails.averageSpeed > 0) ? (double) section.bikeDetails.averageSpeed : ItineraryBikeProfileUtils.getAverageSpeed(section.bikeDetails.bikeProfile);
        } else if (section.transportMode.equals("PEDESTRIAN")) {
            speedInKmh = (section.pedestrianDetails.averageSpeed > 0) ? (double) section.pedestrianDetails.averageSpeed : 5.0;
        } else {
            speedInKmh = 20.0;
        }
        // km/h is converted to m/s and rounded up to whole seconds. Example: 5 km/h is about 1.389
        // m/s, so 1000 m gives 720 s.
        return (long) Math.ceil(distance / (speedInKmh * 1000.0 / 3600.0));
    }

}
