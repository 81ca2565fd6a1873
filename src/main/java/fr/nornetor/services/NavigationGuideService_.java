package fr.nornetor.services;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

/**
 * Concrete service class used as the intent target. intent(context) builds intents aimed at it.
 */
public final class NavigationGuideService_
    extends NavigationGuideService
{

    public static NavigationGuideService_.IntentBuilder_ intent(Context context) {
        return new NavigationGuideService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<NavigationGuideService_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, NavigationGuideService_.class);
        }

    }

}
