package fr.nornetor.injects.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

/**
 * RelativeLayout base that injects its fields and is registered on the bus only while attached to a
 * window.
 */
public abstract class BaseRelativeLayout extends RelativeLayout {

    public Context appContext;
    public Context uiContext;
    @Inject public AppBus bus;
    @Inject public ToastManager toastManager;

    public BaseRelativeLayout(Context context) {
        super(context);
        init(context);
    }
    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * In the layout editor nothing is injected.
     */
    public final void init(Context context) {
        this.appContext = context.getApplicationContext();
        this.uiContext = context;

        if (!isInEditMode()) {
            inject();
        }
    }

    /**
     * Must set bus and toastManager, because onAttachedToWindow dereferences it.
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
}
