/*
 * FrameLayout base for custom views, with the same wiring as the ConstraintLayout variant. All
 * three constructors call init, which keeps both contexts and asks the subclass to inject unless
 * the view is in the layout editor. While attached to a window the view is registered on the event
 * bus. It offers one loading dialog and a toast shortcut.
 */
package fr.nornetor.injects.base;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

public abstract class BaseFrameLayout extends FrameLayout {

    public Context appContext;
    public Context uiContext;
    @Inject public AppBus bus;
    public Dialog loader;
    @Inject public ToastManager toastManager;

    public BaseFrameLayout(Context context) {
        super(context);
        init(context);
    }
    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        this.appContext = context.getApplicationContext();
        this.uiContext = context;

        // Skipped in the layout editor, where bus and toastManager stay null, so the attach and
        // detach hooks skip the bus as well.
        if (!isInEditMode()) {
            inject();
        }
    }

    /**
     * Subclasses must set bus and toastManager here, before the view is attached.
     */
    public abstract void inject();

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            bus.register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!isInEditMode()) {
            bus.unregister(this);
        }
        super.onDetachedFromWindow();
    }


    /**
     * hideLoader dismisses the dialog but keeps the reference; a new dialog is only created while
     * the view is attached.
     */
    public void showLoader() {
        hideLoader();
        if (isAttachedToWindow()) {
            this.loader = Dialogs.loader(uiContext);
        }
    }

    public void hideLoader() {
        Dialogs.dismiss(loader);
    }

    public void displayToast(String message) {
        toastManager.show(message);
    }
}
