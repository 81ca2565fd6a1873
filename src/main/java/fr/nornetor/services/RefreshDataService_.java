/*
 * Subclass of RefreshDataService whose static intent method returns a builder bound to this class,
 * so intents built through it start this subclass.
 */
package fr.nornetor.services;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class RefreshDataService_
    extends RefreshDataService
{

    public static RefreshDataService_.IntentBuilder_ intent(Context context) {
        return new RefreshDataService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<RefreshDataService_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, RefreshDataService_.class);
        }

    }

}
