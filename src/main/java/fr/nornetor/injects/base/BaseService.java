package fr.nornetor.injects.base;

import android.app.Service;
import android.content.Context;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

/**
 * Service base that injects its fields and stays on the bus from onCreate to onDestroy.
 */
public abstract class BaseService extends Service {

    @Inject public AppBus bus;
    public Context context;

    public abstract void inject();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplication();
        // inject() must set bus before the register call below.
        inject();
        bus.register(this);
    }

    @Override
    public void onDestroy() {
        bus.unregister(this);
        super.onDestroy();
    }
}
