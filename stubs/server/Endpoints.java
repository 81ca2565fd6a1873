package server;

/**
 * A group of endpoints of the stand-in backend, usually one domain's (rides, reports...). Each
 * class of the package server.endpoints that implements it, with a public no-argument
 * constructor, is registered when a {@link StandInServer} starts.
 */
public interface Endpoints {

    void register(StandInServer server);
}
