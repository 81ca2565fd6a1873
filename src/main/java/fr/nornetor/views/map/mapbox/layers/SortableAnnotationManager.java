/*
 * Gives each map layer a numeric priority equal to its declaration position, and optionally tags
 * it with an annotation layer kind such as SYMBOL, LINE, FILL or CIRCLE. getPriority turns a
 * constant into its number, and getConstant turns a number back into a constant.
 */
package fr.nornetor.views.map.mapbox.layers;

/**
 * Holds the layer priorities of the annotation managers.
 */
public class SortableAnnotationManager {

    /**
     * Priority is the ordinal, so inserting, removing or moving a constant shifts the priority of
     * every constant after it. Any stored or compared priority numbers would then point at
     * different layers.
     */
    public enum LayerPriority {
        SCALE_BAR(),
        USER_LOCATION_MARKER(),
        DEV_LOCATION_RADIUS("FILL"),
        ITINERARY_INSTRUCTION_MARKERS("SYMBOL"),
        ITINERARY_MARKERS("SYMBOL"),
        ITINERARY_EDIT_MARKERS("SYMBOL"),
        POI_ANNOTATIONS_MARKERS("SYMBOL"),
        POI_MARKERS("SYMBOL"),
        BIKE_STATION_MARKERS("SYMBOL"),
        REPORT_MARKERS("SYMBOL"),
        REPORT_LIVE_MARKERS("SYMBOL"),
        REPORT_POINTS("CIRCLE"),
        RIDE_SET_MARKERS("SYMBOL"),
        RIDE_MARKERS("SYMBOL"),
        RIDE_ITINERARY_MARKERS("SYMBOL"),
        RIDE_STEP_MARKERS("SYMBOL"),
        PARKING_MARKERS("SYMBOL"),
        PARKING_STATION_MARKERS("SYMBOL"),
        GEO_AGGLO_MARKERS("SYMBOL"),
        USER_PLACE_MARKERS("SYMBOL"),
        USER_TRIP_MARKERS("SYMBOL"),
        MARKERS("SYMBOL"),
        DEV_MARKERS("SYMBOL"),
        RADIUS_ZONE("CIRCLE"),
        DEV_RADIUS("FILL"),

        ROAD_NAMES(),
        ITINERARY_INSTRUCTION_LINESTRING("LINE"),
        ITINERARY_EDIT_LINESTRING("LINE"),
        ITINERARY_MAIN_LINESTRING("LINE"),
        ITINERARY_SECONDARY_LINESTRING("LINE"),
        ITINERARY_MAIN_PEDESTRIAN("LINE"),
        ITINERARY_SECONDRY_PEDESTRIAN("LINE"),
        ITINERARY_MAIN_PUBLIC_TRANSPORT("LINE"),
        ITINERARY_SECONDARY_PUBLIC_TRANSPORT("LINE"),
        ITINERARY_FLYOVER("LINE"),
        USER_TRACE_MARKER("SYMBOL"),
        USER_TRACE_LINE("LINE"),
        USER_TRACE_DEBUG_LINE("LINE"),
        CYCLABILITY_LINESTRING("LINE"),
        RIDE_LINESTRING("LINE"),
        RIDE_SET_DETAILS_LINESTRING("LINE"),
        RIDE_SET_LINESTRING(),
        FACILITIES(),
        MAP_BASE_TILES(),
        MAP_EVENTS();

        public final String layerType;

        /**
         * Constants declared without an argument, such as SCALE_BAR, ROAD_NAMES or MAP_EVENTS, get
         * a null layer type, so callers of getLayerType must handle null.
         */
        LayerPriority() {
            this.layerType = null;
        }

        LayerPriority(final String layerType) {
            this.layerType = layerType;
        }

        public String getLayerType() {
            return layerType;
        }

        public int getPriority() {
            return this.ordinal();
        }

        /**
         * Scans values() for the matching ordinal. With 45 constants, getConstant(0) returns
         * SCALE_BAR and getConstant(44) returns MAP_EVENTS, while -1 or 45 falls through to null.
         */
        public static LayerPriority getConstant(int priority) {
            for (LayerPriority layerPriority : LayerPriority.values()) {
                if (layerPriority.getPriority() == priority) {
                    return layerPriority;
                }
            }
            return null;
        }
    }
}
