/*
 * Sets up global state before any component is used. onCreate stores the application context in a
 * static field, starts Firebase and opens the Room and DBFlow databases. It then creates the five
 * modules and builds the main Dagger component from them. Other classes reach that component
 * through getDirectInjector. getDirectInjectorApi24 assembles a separate component from the same
 * module instances.
 */
package fr.nornetor.injects.base;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.squareup.leakcanary.LeakCanary;

import fr.nornetor.core.common.repositories.dbflow.DbFlowDatabaseHolder;
import fr.nornetor.core.common.repositories.dbflow.DbFlowPrecachedDatabase;
import fr.nornetor.core.common.repositories.dbflow.DbFlowUserRelatedDatabase;
import fr.nornetor.core.common.repositories.room.NornetorRoomDatabase;
import fr.nornetor.injects.modules.AppComponent;
import fr.nornetor.injects.modules.AppComponentApi24;
import fr.nornetor.injects.modules.DaggerAppComponent;
import fr.nornetor.injects.modules.DaggerAppComponentApi24;
import fr.nornetor.injects.modules.ItineraryNavigationModule;
import fr.nornetor.injects.modules.MainModule;
import fr.nornetor.injects.modules.ManagerModule;
import fr.nornetor.injects.modules.RepositoryModule;
import fr.nornetor.injects.modules.WebServicesModule;

public class BaseApplication extends MultiDexApplication {

    /**
     * Static application context, set in onCreate and read through getAppContext; it stays null
     * until onCreate runs, and in the analyzer process.
     */
    public static Context context;

    public static Context getAppContext() {
        return BaseApplication.context;
    }

    public MainModule mainModule;
    public ManagerModule managerModule;
    public RepositoryModule repositoryModule;
    public ItineraryNavigationModule itineraryNavigationModule;
    public WebServicesModule webServicesModule;

    public AppComponent appComponent;

    @Override
    public void attachBaseContext(Context base) {
        // MultiDex is installed before delegating to the superclass, so classes in secondary dex
        // files can be loaded from the start of the process.
        MultiDex.install(this);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // In the LeakCanary analyzer process onCreate stops here, so the static context, the
        // databases, the modules and appComponent all stay unset there.
        if (LeakCanary.isInAnalyzerProcess(this))
            return;

        // Init globals
        BaseApplication.context = getApplicationContext();
        FirebaseApp.initializeApp(this);

        // Init databases
        NornetorRoomDatabase.getDatabase(this.getApplicationContext());

        // Both DBFlow databases get explicit file names and are opened during init rather than on
        // first access.
        FlowManager.init(FlowConfig.builder(this.getApplicationContext())
            .addDatabaseConfig(
                DatabaseConfig.builder(DbFlowPrecachedDatabase.class)
                    .databaseName("NornetorPrecachedDatabaseV105020")
                    .build())
            .addDatabaseConfig(
                DatabaseConfig.builder(DbFlowUserRelatedDatabase.class)
                    .databaseName("NornetorUserRelatedDatabaseV15")
                    .build())
            .addDatabaseHolder(DbFlowDatabaseHolder.class)
            .openDatabasesOnInit(true)
            .build());

        // Init custom modules
        mainModule = new MainModule(this);
        // Every module receives this application, and the same module instances feed both
        // component builders.
        managerModule = new ManagerModule(this);
        repositoryModule = new RepositoryModule(this);
        itineraryNavigationModule = new ItineraryNavigationModule(this);
        webServicesModule = new WebServicesModule(this);

        // Build Dagger component
        appComponent = DaggerAppComponent.builder()
            .mainModule(mainModule)
            .managerModule(managerModule)
            .repositoryModule(repositoryModule)
            .itineraryNavigationModule(itineraryNavigationModule)
            .webServicesModule(webServicesModule)
            .build();
    }

    /**
     * Gets the injector component.
     */
    public AppComponent getDirectInjector() {
        // The component built in onCreate; null before onCreate and in the analyzer process.
        return appComponent;
    }

    /**
     * Gets the injector component for API >= 24.
     */
    public AppComponentApi24 getDirectInjectorApi24() {
        // Builds a new component on each call instead of caching one, so component-scoped bindings
        // get fresh instances each time and are not shared with appComponent.
        return DaggerAppComponentApi24.builder()
            .mainModule(mainModule)
            .managerModule(managerModule)
            .repositoryModule(repositoryModule)
            .itineraryNavigationModule(itineraryNavigationModule)
            .webServicesModule(webServicesModule)
            .build();
    }
}
