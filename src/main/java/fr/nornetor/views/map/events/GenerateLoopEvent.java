/*
 * Wraps a single waypoint, passed to the constructor and kept in a public field.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.engine.Waypoint;

public class GenerateLoopEvent {

    public Waypoint waypoint;

    public GenerateLoopEvent(Waypoint waypoint) {
        this.waypoint = waypoint;
    }
}
