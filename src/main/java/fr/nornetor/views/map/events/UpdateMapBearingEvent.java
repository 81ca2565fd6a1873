package fr.nornetor.views.map.events;

/**
 * Asks the map to turn to a bearing, in whole degrees.
 */
public class UpdateMapBearingEvent {

    public int bearing;
}
