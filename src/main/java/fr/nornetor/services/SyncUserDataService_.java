/*
 * Subclass of SyncUserDataService whose static intent method returns a builder bound to this
 * class, so intents built through it start this subclass.
 */
package fr.nornetor.services;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class SyncUserDataService_
    extends SyncUserDataService
{

    public static SyncUserDataService_.IntentBuilder_ intent(Context context) {
        return new SyncUserDataService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<SyncUserDataService_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, SyncUserDataService_.class);
        }

    }

}
