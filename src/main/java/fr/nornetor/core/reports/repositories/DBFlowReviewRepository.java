package fr.nornetor.core.reports.repositories;

import android.content.Context;

import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

/**
 * Review store in the precached DBFlow database (see ReviewRepository: nothing is kept yet).
 */
public class DBFlowReviewRepository implements ReviewRepository {

    public Context context;
    public SharedPreferencesRepository prefs;

    public DBFlowReviewRepository(Context context, SharedPreferencesRepository prefs) {
        this.context = context;
        this.prefs = prefs;
    }
}
