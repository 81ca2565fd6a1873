package fr.nornetor.core.itinerary.exceptions;

/**
 * Thrown by ItineraryRequest.Builder.build() when the request cannot be sent. The thrown instances
 * are shared static singletons, as in NavigationRequestBuidlerException.
 */
public class RequestBuidlerException extends Exception {

    public enum Type {
        NotEnougthWaypoints, InvalidTransportMode
    }

    public final Type type;

    public final static RequestBuidlerException NotEnougthWaypoints = new RequestBuidlerException(Type.NotEnougthWaypoints);

    public final static RequestBuidlerException InvalidTransportMode = new RequestBuidlerException(Type.InvalidTransportMode);

    public RequestBuidlerException(Type type) {
        super(type.name());
        this.type = type;
    }
}
