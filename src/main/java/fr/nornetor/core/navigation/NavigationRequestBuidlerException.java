/*
 * Checked exception from NavigationRequest.Builder whose Type tells an empty request apart from a
 * null itinerary. The builder throws two shared static instances, so callers should check the type
 * field. The stack trace of each instance is recorded when it is created.
 */
package fr.nornetor.core.navigation;

public class NavigationRequestBuidlerException extends Exception
{
    public enum Type
    {
        NotEnougthItineraries, InvalidItinerary
    }

    public final Type type;

    public final static NavigationRequestBuidlerException NotEnougthItineraries = new
            NavigationRequestBuidlerException(Type.NotEnougthItineraries);

    public final static NavigationRequestBuidlerException InvalidItinerary = new
            NavigationRequestBuidlerException(Type.InvalidItinerary);

    public NavigationRequestBuidlerException(Type type)
    {
        this.type = type;
    }
}
