package fr.nornetor.views.map.events;

/**
 * Has no fields; the event type alone signals that the remote config changed which layers come
 * from the tile server.
 */
public class UpdateMapTileServerEvent {

    public UpdateMapTileServerEvent() {
    }
}
