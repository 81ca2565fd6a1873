/*
 * Base broadcast receiver that, on each broadcast, stores the given context and then calls
 * inject() so the subclass can fill the bus field.
 */
package fr.nornetor.injects.base;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

public abstract class BaseReceiver extends WakefulBroadcastReceiver {
    @Inject
    public AppBus bus;
    public Context context;

    public abstract void inject();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored before inject() so the injection code can already use this broadcast's context.
        this.context = context;
        inject();
    }
}
