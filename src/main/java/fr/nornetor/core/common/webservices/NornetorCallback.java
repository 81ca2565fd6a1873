package fr.nornetor.core.common.webservices;

/**
 * Result of a web service call: exactly one of the two methods is called.
 */
public interface NornetorCallback<T> {

    void onSuccess(T result);

    void onFailure(ClientFailure clientFailure);
}
