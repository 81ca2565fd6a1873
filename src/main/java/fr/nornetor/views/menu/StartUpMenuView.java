/*
 * Start-up menu layout whose only action, showMap, posts a ShowRootFragmentEvent on the inherited
 * bus. Its fields are filled through the application's direct injector.
 */
package fr.nornetor.views.menu;

import android.content.Context;

import fr.nornetor.App;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseLinearLayout;
import fr.nornetor.views.events.ShowRootFragmentEvent;

import javax.inject.Inject;

public class StartUpMenuView extends BaseLinearLayout{

    @Inject
    public Analytics analytics;

    public StartUpMenuView(Context context) {
        super(context);
    }

    /**
     * Casts appContext to App, so the view must be built with that application's context.
     */
    @Override
    public void inject(){
        ((App)appContext).getDirectInjector().inject(this);
    }

    public void showMap(){
        bus.post(new ShowRootFragmentEvent());
    }


}
