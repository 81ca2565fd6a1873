/*
 * Base for slide-up presenters. It keeps the contexts, map view and view model given at
 * construction, then calls the subclass's inject() to fill bus and analytics. onStart and onStop
 * register and unregister with the bus, so they must be paired. onDestroy drops both contexts, so
 * showWaiter has none to use after it.
 */
package fr.nornetor.views.map.presenters.slideup;

import android.app.Dialog;
import android.content.Context;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.SlidingModeStack;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;

import javax.inject.Inject;

public abstract class BaseSlideUpStackItemPresenter implements SlideUpStackItemPresenter {

    @Inject
    public AppBus bus;

    @Inject
    public Analytics analytics;

    public Context appContext;
    public Context uiContext;
    public NornetorMapView mapView;
    public MapMainFragmentViewModel viewModel;
    public Dialog loader;

    public BaseSlideUpStackItemPresenter(Context appContext, Context uiContext,
                                         NornetorMapView mapView, MapMainFragmentViewModel viewModel) {
        this.appContext = appContext;
        this.uiContext = uiContext;
        this.mapView = mapView;
        this.viewModel = viewModel;

        // Called before any subclass constructor body runs, so overrides can rely only on the
        // fields set just above.
        inject();
    }

    public abstract void inject();

    @Override
    public void onStart() {
        bus.register(this);
    }

    @Override
    public void onStop() {
        bus.unregister(this);
    }

    @Override
    public void onDestroy() {
        appContext = null;
        uiContext = null;
    }

    @Override
    public void onResume(SlidingModeStack mSlidingModeStack) {
    }

    public void showWaiter() {

        // Dismissing first means a repeated call replaces the earlier dialog rather than leaving
        // it open.
        hideWaiter();

        try {
            loader = Dialogs.loader(uiContext, null, null);
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    public void hideWaiter() {
        // Errors go to ExceptionsHandler instead of propagating; if dismiss throws, loader still
        // holds the old dialog.
        try {
            Dialogs.dismiss(loader);
            loader = null;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
