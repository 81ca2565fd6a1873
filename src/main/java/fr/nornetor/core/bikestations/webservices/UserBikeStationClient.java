package fr.nornetor.core.bikestations.webservices;

import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.common.webservices.NornetorCallback;

import java.util.List;

/**
 * The connected user's favourite bike stations on the server, mirrored in the repository.
 */
public interface UserBikeStationClient {

    void loadUserBikeStations(NornetorCallback<List<UserBikeStation>> callback);

    void addUserBikeStation(UserBikeStation userBikeStation, NornetorCallback<UserBikeStation> callback);

    void removeUserBikeStation(UserBikeStation userBikeStation, NornetorCallback<UserBikeStation> callback);
}
