/*
 * Subclasses NavigationGuideService to re-declare its six navigation handlers with Otto's
 * @Subscribe, each forwarding to the inherited method. It also offers intent(context) to build
 * intents that name this subclass. Otto picks the handler from the parameter type, so posting a
 * PauseNavigationEvent, for example, reaches pauseNavigation.
 */
package fr.nornetor.services;

import android.content.Context;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextItineraryEvent;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextSectionEvent;
import fr.nornetor.core.navigation.events.PauseNavigationEvent;
import fr.nornetor.core.navigation.events.RecalculateNavigationEvent;
import fr.nornetor.core.navigation.events.ResumeNavigationEvent;
import fr.nornetor.core.navigation.events.StopNavigationEvent;

import org.androidannotations.api.builder.ServiceIntentBuilder;

/**
 * Concrete service class used as the intent target. intent(context) builds intents aimed at it.
 */
public final class NavigationGuideService_
    extends NavigationGuideService
{

    // The bus finds only the methods that the registered class itself declares.
    @Subscribe
    @Override
    public void resumeNavigation(final ResumeNavigationEvent event) {
        // Forwarding to super keeps all handling logic in NavigationGuideService; this override
        // only carries the annotation.
        super.resumeNavigation(event);
    }

    @Subscribe
    @Override
    public void continueUsingNextSection(final ContinueNavigationUsingNextSectionEvent event) {
        super.continueUsingNextSection(event);
    }

    @Subscribe
    @Override
    public void continueUsingNextItinerary(final ContinueNavigationUsingNextItineraryEvent event) {
        super.continueUsingNextItinerary(event);
    }

    @Subscribe
    @Override
    public void pauseNavigation(final PauseNavigationEvent event) {
        super.pauseNavigation(event);
    }

    @Subscribe
    @Override
    public void recalculateNavigation(final RecalculateNavigationEvent event) {
        super.recalculateNavigation(event);
    }

    @Subscribe
    @Override
    public void stopNavigation(final StopNavigationEvent event) {
        super.stopNavigation(event);
    }

    /**
     * A new builder is returned on each call, so nothing is shared between builders.
     */
    public static NavigationGuideService_.IntentBuilder_ intent(Context context) {
        return new NavigationGuideService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<NavigationGuideService_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            // Passing NavigationGuideService_.class makes the built intents start this subclass,
            // the one carrying the subscriptions, rather than the base class.
            super(context, NavigationGuideService_.class);
        }

    }

}
