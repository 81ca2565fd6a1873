package fr.nornetor.core.common.repositories;

/**
 * Told how a repository's write transaction ended: all of its rows were written, or none.
 */
public interface RepositoryTransactionListener {

    void onSuccess();

    void onError(Throwable error);
}
