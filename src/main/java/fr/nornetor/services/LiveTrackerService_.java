/*
 * Subclass of LiveTrackerService whose intent(context) returns a ServiceIntentBuilder aimed at
 * LiveTrackerService_.class, so intents built through it start this subclass.
 */
package fr.nornetor.services;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class LiveTrackerService_
    extends LiveTrackerService
{

    public static LiveTrackerService_.IntentBuilder_ intent(Context context) {
        return new LiveTrackerService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<LiveTrackerService_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, LiveTrackerService_.class);
        }

    }

}
