/*
 * Subclass that inflates the start-up menu layout into itself once and wires its click handler.
 * The constructor registers this object with its own notifier. onFinishInflate then inflates
 * frg_startup_menu and fires that notifier, which calls onViewChanged to find layMenuShowMap and
 * route its clicks to showMap. build creates an instance and runs the inflation step directly, for
 * views made in code.
 */
package fr.nornetor.views.menu;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import fr.macs.tourism.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StartUpMenuView_ extends StartUpMenuView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation, so a second onFinishInflate call does not inflate the layout or
     * notify again.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StartUpMenuView_(Context context) {
        super(context);
        init_();
    }

    public static StartUpMenuView build(Context context) {
        StartUpMenuView_ instance = new StartUpMenuView_(context);
        // A view made in code gets no inflate callback from the framework, so build triggers it
        // itself.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.frg_startup_menu, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // The static current notifier is swapped for this instance's notifier only while
        // registering, then restored. This places the listener in this view's notifier without
        // disturbing an outer notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_layMenuShowMap = hasViews.internalFindViewById(R.id.layMenuShowMap);
        // If the layout lacks this view, clicks stay unwired instead of throwing.
        if (view_layMenuShowMap!= null) {
            view_layMenuShowMap.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StartUpMenuView_.this.showMap();
                }

            });
        }
    }

}
