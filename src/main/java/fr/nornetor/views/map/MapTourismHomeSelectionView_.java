/*
 * Subclass of MapTourismHomeSelectionView that inflates view_map_tourism_home_selection into
 * itself once, binds the five header views into the inherited fields, connects their clicks and
 * then calls init. Registration happens in the constructor through init_, and it is the
 * notification in onFinishInflate that calls onViewChanged, so the fields stay null until
 * inflation finishes. display and hideLoader are forced onto the main thread. Because
 * setSelectedTourismMode and init call display through this override, a mode set from another
 * thread is stored at once while the recolouring runs later on the main thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapTourismHomeSelectionView_
        extends MapTourismHomeSelectionView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice if onFinishInflate is called again.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapTourismHomeSelectionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // Inflation and binding happen before the superclass hook runs.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_map_tourism_home_selection, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // The listener is registered on this view's own notifier, and the notifier that was
        // current before is put back so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects; a mismatch surfaces as
        // ClassCastException at the caller.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btnRides = (AppCompatButton) hasViews.internalFindViewById(R.id.btnRides);
        btnRidesets = (AppCompatButton) hasViews.internalFindViewById(R.id.btnRidesets);
        txtToolbarSearch = (TextView) hasViews.internalFindViewById(R.id.txtToolbarSearch);
        btnToolbarBack = (ImageView) hasViews.internalFindViewById(R.id.btnToolbarBack);
        btnToolbarSearch = (ImageView) hasViews.internalFindViewById(R.id.btnToolbarSearch);
        // Each listener is attached only when its view exists, so a layout missing one of these
        // ids still wires the rest; back, showRideSlideUp, showRidesetsSlideUp and showSearch each
        // end in a bus post.
        if (btnToolbarBack != null) {
            btnToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapTourismHomeSelectionView_.this.back();
                }
            });
        }
        if (btnRides != null) {
            btnRides.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapTourismHomeSelectionView_.this.showRideSlideUp();
                }
            });
        }
        if (btnRidesets != null) {
            btnRidesets.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapTourismHomeSelectionView_.this.showRidesetsSlideUp();
                }
            });
        }
        if (btnToolbarSearch != null) {
            btnToolbarSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapTourismHomeSelectionView_.this.showSearch();
                }
            });
        }
        // init calls display once every field is bound; with tourismMode still null it draws
        // nothing.
        init();
    }

    @Override
    public void hideLoader() {
        // On the main thread the call runs directly; otherwise it is queued through
        // UiThreadExecutor with zero delay.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.hideLoader();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapTourismHomeSelectionView_.super.hideLoader();
            }
        }, 0L);
    }

    @Override
    public void display() {
        // Same main-thread dispatch as hideLoader.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.display();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapTourismHomeSelectionView_.super.display();
            }
        }, 0L);
    }
}
