package fr.nornetor.injects.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

/**
 * Activity base that injects its fields and stays on the bus from onCreate to onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Inject public AppBus bus;
    @Inject public Analytics analytics;

    public Context appContext; // Application context
    public Activity uiContext; // This activity, for UI operations

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        uiContext = this;

        // inject() must set bus before the register call below.
        inject();
        bus.register(this);
    }

    public abstract void inject();

    @Override
    public void onDestroy() {
        bus.unregister(this);
        super.onDestroy();
    }
}
