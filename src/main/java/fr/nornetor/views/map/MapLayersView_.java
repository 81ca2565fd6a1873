/*
 * Inflates view_map_layers into MapLayersView once, binds the layers button and makes its click
 * open the layers dialog through showLayers. Every constructor calls init_, which registers this
 * view with its own notifier. The first onFinishInflate then inflates and notifies, and that runs
 * onViewChanged, which binds imgLayers and then calls init(). hideLoader runs on the main thread,
 * directly or by posting.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapLayersView_
    extends MapLayersView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapLayersView_(Context context) {
        super(context);
        init_();
    }

    public MapLayersView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapLayersView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a repeated onFinishInflate from inflating the layout a second time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_map_layers, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgLayers = ((FloatingActionButton) hasViews.internalFindViewById(R.id.imgLayers));
        // If the layout has no imgLayers view, no click handler is set and the dialog cannot be
        // opened from this view.
        if (imgLayers!= null) {
            imgLayers.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MapLayersView_.this.showLayers();
                    }

                }
            );
        }
        // init() runs only after imgLayers is bound.
        init();
    }

    @Override
    public void hideLoader() {
        // Called off the main thread, the parent hideLoader is queued with zero delay instead of
        // running immediately.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        MapLayersView_.super.hideLoader();
                    }

                }, 0);
        }
    }

}
