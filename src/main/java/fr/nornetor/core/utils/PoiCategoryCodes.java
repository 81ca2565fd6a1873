/*
 * Maps category code strings to Code constants, each tied to a Representation holding the drawable
 * and color resources used to draw a point of interest. Callers turn text into Code values with
 * fromString or fromStrings, then read icon, marker and color from the code's representation. Many
 * codes share one representation: every EVENT_* code draws as EVENT, and CAVE, BEACH, SPORT and
 * others draw as TO_DO_TO_SEE.
 */
package fr.nornetor.core.utils;

import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder of the poi category codes.
 */
public class PoiCategoryCodes {

    private PoiCategoryCodes() {
    }

    /**
     * Incoming strings are matched against constant names, ignoring case, so renaming a constant
     * changes which server or stored codes map to it.
     */
    public enum Code {
        // Default
        DEFAULT(Representation.DEFAULT),
        // Accomodation
        ACCOMODATION(Representation.HOTEL), HOTEL(Representation.HOTEL), RESIDENCE(Representation.HOTEL), CAMPING(Representation.ACCOMODATION_CAMPING), BnB(Representation.HOTEL), HOLIDAY_VILLAGE(Representation.HOTEL), COLLECTIVE(Representation.ACCOMODATION_COLLECTIVE),
        // Restaurant
        RESTAURANT(Representation.RESTAURANT),
        // Garden
        GARDEN(Representation.PARC),
        // To do to see
        TO_DO_TO_SEE(Representation.TO_DO_TO_SEE), VIEWPOINT(Representation.TO_DO_TO_SEE_VIEWPOINT), MUSEUM(Representation.TO_DO_TO_SEE_MONUMENT), SMALL_HERITAGE(Representation.TO_DO_TO_SEE), CAVE(Representation.TO_DO_TO_SEE), BEACH(Representation.TO_DO_TO_SEE), LEISURE_PARK(Representation.TO_DO_TO_SEE), SPORT(Representation.TO_DO_TO_SEE), CASTLE(Representation.TO_DO_TO_SEE_CASTLE),
        /**
         * Declaration order matters: fromStrings returns its matches in this order, not in the
         * order of its input.
         */
        RELIGIOUS(Representation.TO_DO_TO_SEE_RELIGIOUS), INDUSTRY(Representation.TO_DO_TO_SEE_INDUSTRY), RUINS(Representation.TO_DO_TO_SEE_RUINS), ANTICS(Representation.TO_DO_TO_SEE_ANTICS), REMARKABLE_CITY(Representation.TO_DO_TO_SEE_REMARKABLE_CITY),
        // Useful
        USEFUL(Representation.USEFUL), BICYCLE_RENTAL(Representation.USEFUL_BICYCLE_RENTAL), BICYCLE_REPAIR(Representation.USEFUL_BICYCLE_REPAIR), BICYCLE_PUMP(Representation.USEFUL_BICYCLE_PUMP), BICYCLE_HOME(Representation.USEFUL), DRINKING_WATER(Representation.DRINKING_WATER), TOURISM_OFFICE(Representation.USEFUL_TOURISM_OFFICE), PICNIC(Representation.PICNIC), TOILETS(Representation.TOILETS), CHARGING_STATION(Representation.CHARGING_STATION),
        // Roadwork
        ROADWORK(Representation.ROADWORK),
        // Event
        EVENT(Representation.EVENT), EVENT_CULTURAL(Representation.EVENT), EVENT_LOCAL(Representation.EVENT), EVENT_VISIT(Representation.EVENT), EVENT_SPORT(Representation.EVENT), EVENT_FLEA_MARKET(Representation.EVENT), EVENT_MARKET(Representation.EVENT);

        /**
         * Set only by the constructor; codes that share a representation hold the same
         * Representation constant.
         */
        public Representation representation;

        public static Code fromString(String categoryCode) {
            // A linear scan over every constant on each call; with this few constants that costs
            // little.
            for (Code c : values()) {
                // equalsIgnoreCase returns false for null, so a null code falls through to DEFAULT
                // instead of throwing.
                if (c.name().equalsIgnoreCase(categoryCode)) {
                    return c;
                }
            }
            // Unknown codes are not an error: "hotel" gives HOTEL, while "spa" or null gives
            // DEFAULT and draws with the default pin and gray.
            return Code.DEFAULT;
        }

        /**
         * Unlike fromString, unknown names are dropped rather than mapped to DEFAULT, and an empty
         * array gives an empty list. For {"event", "Hotel", "spa"} the result is [HOTEL, EVENT],
         * in declaration order.
         */
        public static List<Code> fromStrings(String[] categoryCode) {
            List<Code> categories = new ArrayList<>();
            for (Code c : values()) {
                // An input name that appears twice adds its constant twice, because each array
                // entry is checked on its own.
                for (String nameC : categoryCode) {
                    if (c.name().equalsIgnoreCase(nameC)) {
                        categories.add(c);
                    }
                }
            }
            return categories;
        }

        Code(Representation representation) {
            this.representation = representation;
        }

        public Representation getRepresentation() {
            return representation;
        }

        /**
         * The three values are Android resource ids, not pixel or ARGB values: color is a color
         * resource id and must be resolved through the resources before it can be used as a color.
         */
        public enum Representation {
            DEFAULT(R.drawable.ic_place, R.drawable.ic_marker_poi_default, R.color.nornetor_gray),
            // Accomodation
            HOTEL(R.drawable.ic_poi_hotel, R.drawable.ic_marker_poi_accomodation, R.color.poi_accomodation), ACCOMODATION_CAMPING(R.drawable.ic_poi_camping, R.drawable.ic_marker_poi_camping, R.color.poi_accomodation), ACCOMODATION_COLLECTIVE(R.drawable.ic_poi_collective, R.drawable.ic_marker_poi_collective, R.color.poi_accomodation),
            // Restaurant
            RESTAURANT(R.drawable.ic_poi_restaurant, R.drawable.ic_marker_poi_restaurant, R.color.poi_restaurant),
            // Park
            PARC(R.drawable.ic_poi_parc, R.drawable.ic_marker_poi_parc, R.color.poi_parc),
            // To do to see
            TO_DO_TO_SEE(R.drawable.ic_poi_to_do_to_see, R.drawable.ic_marker_poi_to_do_to_see, R.color.poi_to_do_to_see), TO_DO_TO_SEE_VIEWPOINT(R.drawable.ic_poi_viewpoint, R.drawable.ic_marker_poi_viewpoint, R.color.poi_to_do_to_see),
            /**
             * TO_DO_TO_SEE_MONUMENT is the representation of the MUSEUM code and uses the museum
             * drawables.
             */
            TO_DO_TO_SEE_MONUMENT(R.drawable.ic_poi_museum, R.drawable.ic_marker_poi_museum, R.color.poi_to_do_to_see), TO_DO_TO_SEE_RELIGIOUS(R.drawable.ic_poi_religious, R.drawable.ic_marker_poi_religious, R.color.poi_to_do_to_see), TO_DO_TO_SEE_INDUSTRY(R.drawable.ic_poi_industry, R.drawable.ic_marker_poi_industry, R.color.poi_to_do_to_see), TO_DO_TO_SEE_REMARKABLE_CITY(R.drawable.ic_poi_remarkable_city, R.drawable.ic_marker_poi_remarkable_city, R.color.poi_to_do_to_see),
            TO_DO_TO_SEE_CASTLE(R.drawable.ic_poi_castle, R.drawable.ic_marker_poi_castle, R.color.poi_to_do_to_see), TO_DO_TO_SEE_RUINS(R.drawable.ic_poi_ruins, R.drawable.ic_marker_poi_ruins, R.color.poi_to_do_to_see), TO_DO_TO_SEE_ANTICS(R.drawable.ic_poi_antics, R.drawable.ic_marker_poi_antics, R.color.poi_to_do_to_see),
            // Useful
            USEFUL(R.drawable.ic_poi_useful, R.drawable.ic_marker_poi_useful, R.color.poi_useful), USEFUL_BICYCLE_PUMP(R.drawable.ic_poi_bike_pump, R.drawable.ic_marker_poi_bike_pump, R.color.poi_useful), USEFUL_BICYCLE_RENTAL(R.drawable.ic_poi_store, R.drawable.ic_marker_poi_rental, R.color.poi_useful),
            /**
             * USEFUL_BICYCLE_STORE uses the same icon and marker as USEFUL_BICYCLE_RENTAL, and
             * USEFUL_BICYCLE_REPAIR pairs the generic useful icon with its own marker.
             */
            USEFUL_BICYCLE_STORE(R.drawable.ic_poi_store, R.drawable.ic_marker_poi_rental, R.color.poi_useful), USEFUL_BICYCLE_REPAIR(R.drawable.ic_poi_useful, R.drawable.ic_marker_poi_bike_repair, R.color.poi_useful), USEFUL_TOURISM_OFFICE(R.drawable.ic_poi_tourism_office, R.drawable.ic_marker_poi_tourism_office, R.color.poi_useful),
            DRINKING_WATER(R.drawable.ic_poi_drinking_water, R.drawable.ic_marker_poi_drinking_water, R.color.poi_useful), PICNIC(R.drawable.ic_poi_picnic, R.drawable.ic_marker_poi_picnic, R.color.poi_useful), CHARGING_STATION(R.drawable.ic_poi_charging_station, R.drawable.ic_marker_poi_charging_station, R.color.poi_useful),
            TOILETS(R.drawable.ic_poi_toilets, R.drawable.ic_marker_poi_toilets, R.color.poi_useful),
            // Events
            EVENT(R.drawable.ic_poi_event, R.drawable.ic_marker_poi_event, R.color.poi_event),
            // Roadworks
            ROADWORK(R.drawable.ic_poi_roadwork, R.drawable.ic_marker_poi_roadwork, R.color.poi_roadwork);

            public int icon;
            public int marker;
            public int color;

            /**
             * Each representation is built once, when the enum class is loaded, from the resource
             * ids given in its declaration.
             */
            Representation(int icon, int marker, int color) {
                this.icon = icon;
                this.marker = marker;
                this.color = color;
            }

            public int getIcon() {
                return icon;
            }

            public int getMarker() {
                return marker;
            }

            public int getColor() {
                return color;
            }
        }
    }
}
