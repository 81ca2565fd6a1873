package fr.nornetor.core.userplaces.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.userplaces.UserPlace;

import java.util.List;

/**
 * The connected user's saved places, kept on the server and in the local repository alike: the
 * repository holds what the server answered before each callback is called.
 */
public interface UserPlaceClient {

    void getUserPlaces(NornetorCallback<List<UserPlace>> callback);

    void addUserPlace(UserPlace userPlace, NornetorCallback<UserPlace> callback);

    void updateUserPlace(UserPlace userPlace, NornetorCallback<UserPlace> callback);

    void removeUserPlace(UserPlace userPlace, NornetorCallback<UserPlace> callback);
}
