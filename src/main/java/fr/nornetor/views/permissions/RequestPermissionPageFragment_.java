/*
 * Concrete page view wired through AndroidAnnotations. Construction registers the view with its
 * own OnViewChangedNotifier. build then inflates frg_permissions_missing into it, and the notifier
 * calls onViewChanged, which binds the image and text fields and attaches the Authorize and Not
 * now click handlers. hideLoader and permissionsAlreadyAllowed are moved onto the main thread
 * through UiThreadExecutor. Callers use build, then set the listener and the permission.
 */
package fr.nornetor.views.permissions;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RequestPermissionPageFragment_ extends RequestPermissionPageFragment implements HasViews, OnViewChangedListener {

    /**
     * Makes sure the layout is inflated and the views bound only once, whether onFinishInflate
     * comes from build or from the framework after XML inflation.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RequestPermissionPageFragment_(Context context) {
        super(context);
        init_();
    }

    public RequestPermissionPageFragment_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RequestPermissionPageFragment_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static RequestPermissionPageFragment build(Context context) {
        RequestPermissionPageFragment_ instance = new RequestPermissionPageFragment_(context);
        // A view created in code rather than inflated from XML never receives onFinishInflate from
        // the framework, so build calls it directly.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates with this view as the parent, then notifies so the fields are bound before
            // super.onFinishInflate runs.
            ViewGroup.inflate(getContext(), R.layout.frg_permissions_missing, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // registerOnViewChangedListener acts on the current static notifier, so this instance's
        // notifier is swapped in for the call and the previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgBackground = (ImageView) hasViews.internalFindViewById(R.id.imgBackground);
        txtTitle = (TextView) hasViews.internalFindViewById(R.id.txtTitle);
        txtDescription = (TextView) hasViews.internalFindViewById(R.id.txtDescription);
        // The buttons are wired only if their ids exist in the inflated layout; a missing id
        // leaves that button without a handler.
        View view_txtAuthorize = hasViews.internalFindViewById(R.id.txtAuthorize);
        View view_txtNotNow = hasViews.internalFindViewById(R.id.txtNotNow);
        if (view_txtAuthorize != null) {
            view_txtAuthorize.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RequestPermissionPageFragment_.this.authorize();
                }
            });
        }
        if (view_txtNotNow != null) {
            view_txtNotNow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RequestPermissionPageFragment_.this.notNow();
                }
            });
        }
        // At build time the permission is still null, so this call shows nothing until
        // setMissingPermission runs.
        init();
    }

    @Override
    public void hideLoader() {
        // On the main thread the loader is hidden at once; from any other thread the call is
        // posted to the main thread with no delay.
        if (Thread.currentThread()==Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    RequestPermissionPageFragment_.super.hideLoader();
                }
            }, 0L);
        }
    }

    @Override
    public void permissionsAlreadyAllowed() {
        // Always posted rather than run inline, even on the main thread, so the listener is called
        // after authorize has returned.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                RequestPermissionPageFragment_.super.permissionsAlreadyAllowed();
            }
        }, 0L);
    }
}
