/*
 * Aggregates values over an itinerary's sections; each method walks itinerary.sections in order,
 * and no state is kept between calls. Geometry is either joined into one point list or kept as one
 * line per section. The joined list feeds the distance check, and the flattened instruction list
 * feeds the main-roads summary. Elevation and calories are summed per section. Callers must pass a
 * non-null sections list, since it is iterated without a check.
 */
package fr.nornetor.core.itinerary.utils;

import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.GeoSegment;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.ItinerarySectionBikeDetails;
import fr.nornetor.core.utils.Strings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Values read across the sections of an itinerary. Bike values come from the first bike section;
 * an itinerary without one gives null or 0.
 */
public class ItineraryUtils {

    /**
     * The transport modes of the sections, each once, in section order.
     */
    public static List<String> getTransportModes(Itinerary itinerary) {
        // contains keeps the first occurrence and its position. For example, modes WALK, BIKE,
        // WALK give [WALK, BIKE], and a null mode is kept once like any other value.
        List<String> transportModes = new ArrayList<>();
        for (ItinerarySection section : itinerary.sections) {
            if (!transportModes.contains(section.transportMode)) {
                transportModes.add(section.transportMode);
            }
        }
        return transportModes;
    }

    public static ItinerarySectionBikeDetails getBikeDetails(Itinerary itinerary) {
        for (ItinerarySection section : itinerary.sections) {
            // A bike section without details is skipped, so the first bike section that has
            // details wins.
            if (section.isBike() && section.bikeDetails != null) {
                return section.bikeDetails;
            }
        }
        return null;
    }

    public static int getBikeAverageSpeed(Itinerary itinerary) {
        ItinerarySectionBikeDetails bikeDetails = getBikeDetails(itinerary);
        // 0 stands for "no bike details", so callers cannot tell it apart from a real speed of
        // zero.
        return bikeDetails != null ? bikeDetails.averageSpeed : 0;
    }

    public static String getBikeType(Itinerary itinerary) {
        ItinerarySectionBikeDetails bikeDetails = getBikeDetails(itinerary);
        return bikeDetails != null ? bikeDetails.bikeType : null;
    }

    public static String getBikeProfile(Itinerary itinerary) {
        ItinerarySectionBikeDetails bikeDetails = getBikeDetails(itinerary);
        return bikeDetails != null ? bikeDetails.bikeProfile : null;
    }

    /**
     * True when every bike section is fit for an electric bike (and there is one).
     */
    public static boolean isElectricAdapted(Itinerary itinerary) {
        // Tracks whether any bike section with details was seen, so an itinerary with none returns
        // false rather than true. The first unfit section returns false at once.
        boolean hasBikeSection = false;
        for (ItinerarySection section : itinerary.sections) {
            if (section.isBike() && section.bikeDetails != null) {
                hasBikeSection = true;
                if (!section.bikeDetails.isElectricAdapted) {
                    return false;
                }
            }
        }
        return hasBikeSection;
    }

    /**
     * A touristic itinerary follows the RIDE bike profile.
     */
    public static boolean isTouristic(Itinerary itinerary) {
        return "RIDE".equals(getBikeProfile(itinerary));
    }

    /**
     * The first itinerary of that type, or null.
     */
    public static Itinerary getItineraryFromType(List<Itinerary> itineraries, String type) {
        for (Itinerary itinerary : itineraries) {
            if (type.equals(itinerary.type)) {
                return itinerary;
            }
        }
        return null;
    }

    public static int getVerticalGain(Itinerary itinerary) {
        int verticalGain = 0;
        for (ItinerarySection section : itinerary.sections) {
            // Bike details take precedence. A section with both kinds of details counts only its
            // bike gain, and a section with neither adds nothing. For example, a bike section of
            // 40 plus a pedestrian-only section of 10 gives 50.
            if (section.bikeDetails != null) {
                verticalGain += section.bikeDetails.verticalGain;
            } else if (section.pedestrianDetails != null) {
                verticalGain += section.pedestrianDetails.verticalGain;
            }
        }
        return verticalGain;
    }

    public static int getVerticalLoss(Itinerary itinerary) {
        int verticalLoss = 0;
        for (ItinerarySection section : itinerary.sections) {
            // Uses the same precedence as getVerticalGain, so each section's gain and loss come
            // from the same details.
            if (section.bikeDetails != null) {
                verticalLoss += section.bikeDetails.verticalLoss;
            } else if (section.pedestrianDetails != null) {
                verticalLoss += section.pedestrianDetails.verticalLoss;
            }
        }
        return verticalLoss;
    }

    public static double getCalories(Itinerary itinerary) {
        double calories = 0;
        for (ItinerarySection section : itinerary.sections) {
            calories += section.calories;
        }
        return calories;
    }

    /**
     * The points of every section one after the other.
     */
    public static List<GeoPoint> getGeometry(Itinerary itinerary) {
        List<GeoPoint> geometry = new ArrayList<>();
        for (ItinerarySection section : itinerary.sections) {
            if (section.geometry != null) {
                geometry.addAll(section.geometry);
            }
        }
        return geometry;
    }

    /**
     * One line per section.
     */
    public static GeoMultiLineString getGeometryAsGeoMultiLineString(Itinerary itinerary) {
        // An empty line is still added for a section without geometry, so each line's index
        // matches its section's index.
        GeoMultiLineString lines = new GeoMultiLineString();
        for (ItinerarySection section : itinerary.sections) {
            GeoLineString line = new GeoLineString();
            if (section.geometry != null) {
                line.addAll(section.geometry);
            }
            lines.add(line);
        }
        return lines;
    }

    public static List<ItineraryInstruction> getAllSectionsInstructions(Itinerary itinerary) {
        List<ItineraryInstruction> instructions = new ArrayList<>();
        for (ItinerarySection section : itinerary.sections) {
            List<ItineraryInstruction> sectionInstructions = section.getInstructions();
            if (sectionInstructions != null) {
                instructions.addAll(sectionInstructions);
            }
        }
        return instructions;
    }

    /**
     * The shortest distance from the point to the itinerary's line, in metres.
     */
    public static double distanceToGeoPoint(Itinerary itinerary, GeoPoint geoPoint) {
        // Double.MAX_VALUE is returned unchanged when the geometry is empty. For n points the loop
        // checks the n-1 consecutive segments, including the joins between sections.
        double distance = Double.MAX_VALUE;
        List<GeoPoint> geometry = getGeometry(itinerary);
        for (int i = 1; i < geometry.size(); i++) {
            distance = Math.min(distance, new GeoSegment(geometry.get(i - 1), geometry.get(i)).distanceTo(geoPoint));
        }
        // A single point gives no segment, so the distance to that point is used instead.
        if (geometry.size() == 1) {
            distance = geometry.get(0).distanceTo(geoPoint);
        }
        return distance;
    }

    /**
     * The names of the two roads ridden the longest, longest first, e.g. "Quai Nord, Rue Haute";
     * null when no instruction names a road.
     */
    public static String getMainDirections(Itinerary itinerary) {
        // Distances of instructions on the same road name add up across sections. For example, Rue
        // Haute 300, Quai Nord 500, Rue Haute 400 gives "Rue Haute, Quai Nord". LinkedHashMap plus
        // a stable sort means equal totals keep the order in which the roads first appear.
        Map<String, Integer> distanceByRoad = new LinkedHashMap<>();
        for (ItineraryInstruction instruction : getAllSectionsInstructions(itinerary)) {
            if (!Strings.isNullOrEmpty(instruction.roadName)) {
                Integer distance = distanceByRoad.get(instruction.roadName);
                distanceByRoad.put(instruction.roadName, (distance != null ? distance : 0) + instruction.distanceToNextInstruction);
            }
        }
        List<Map.Entry<String, Integer>> roads = new ArrayList<>(distanceByRoad.entrySet());
        roads.sort((road1, road2) -> Integer.compare(road2.getValue(), road1.getValue()));
        StringBuilder directions = new StringBuilder();
        for (int i = 0; i < roads.size() && i < 2; i++) {
            if (i > 0) {
                directions.append(", ");
            }
            directions.append(roads.get(i).getKey());
        }
        // An empty builder means no named road, hence null instead of an empty string.
        return directions.length() > 0 ? directions.toString() : null;
    }
}
