/*
 * Stores the context, preferences, review client and review repository passed to its constructor
 * in public fields and adds no behaviour, since ReviewManager declares no methods.
 */
package fr.nornetor.core.reports.managers;

import android.content.Context;

import fr.nornetor.core.reports.repositories.ReviewRepository;
import fr.nornetor.core.reports.webservices.ReviewClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

/**
 * Keeps what the module gives it: the views send and load reviews through the client.
 */
public class SimpleReviewManager implements ReviewManager {

    public Context context;
    public SharedPreferencesRepository prefs;
    public ReviewClient reviewClient;
    public ReviewRepository reviewRepository;

    public SimpleReviewManager(Context context, SharedPreferencesRepository prefs, ReviewClient reviewClient, ReviewRepository reviewRepository) {
        this.context = context;
        this.prefs = prefs;
        this.reviewClient = reviewClient;
        this.reviewRepository = reviewRepository;
    }
}
