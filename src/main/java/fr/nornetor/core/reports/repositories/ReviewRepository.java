package fr.nornetor.core.reports.repositories;

/**
 * Store of report reviews. Reviews are read from the server each time and not kept, so nothing
 * asks it anything yet.
 */
public interface ReviewRepository {
}
