package fr.nornetor.core.abtesting.webservices;

import fr.nornetor.core.abtesting.AbTestList;
import fr.nornetor.core.common.webservices.NornetorCallback;

/**
 * Gets the device's A-B tests before any account exists, and binds them to the account once the
 * user registers or signs in.
 */
public interface AbTestingClient {

    void getPreRegistrationAbTests(NornetorCallback<AbTestList> callback);

    void bindAbTestsToUserAfterRegistrations(NornetorCallback<AbTestList> callback);
}
