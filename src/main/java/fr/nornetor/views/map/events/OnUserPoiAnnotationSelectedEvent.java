/*
 * Holds a UserPoiAnnotation or its id, plus a seeOnMap flag. Both constructors set the flag, but
 * each fills only one of the other two fields.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.usertrips.UserPoiAnnotation;

public class OnUserPoiAnnotationSelectedEvent {

    public UserPoiAnnotation userPoiAnnotation;

    /**
     * Boxed so that null marks an event built from the annotation object instead of an id.
     */
    public Long id;

    public boolean seeOnMap;

    public OnUserPoiAnnotationSelectedEvent(long id, boolean seeOnMap) {
        this.id = id;
        this.seeOnMap = seeOnMap;
    }

    public OnUserPoiAnnotationSelectedEvent(UserPoiAnnotation userPoiAnnotation, boolean seeOnMap) {
        this.userPoiAnnotation = userPoiAnnotation;
        this.seeOnMap = seeOnMap;
    }
}
