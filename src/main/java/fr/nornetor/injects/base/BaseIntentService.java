package fr.nornetor.injects.base;

import android.app.IntentService;
import android.content.Context;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

/**
 * IntentService base that injects its fields when created, before any intent is handled.
 */
public abstract class BaseIntentService extends IntentService {

    @Inject public AppBus bus;
    public Context context;

    public BaseIntentService(String name) {
        super(name);
    }

    public abstract void inject();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplication();
        inject();
    }
}
