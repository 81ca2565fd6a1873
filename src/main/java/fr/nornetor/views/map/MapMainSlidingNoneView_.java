/*
 * Concrete view that inflates the slide-up panel layout into itself exactly once and binds the
 * toolbar, card and favorites views to the parent's fields. It maps clicks on the card and the
 * record and contribute layouts to the parent's handlers. Construction registers this view on its
 * own OnViewChangedNotifier. onFinishInflate then inflates and fires that notifier, which calls
 * onViewChanged to bind and finally call init(). hideLoader always runs the parent's version on
 * the main thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.nornetor.views.favorites.MenuSlideupHomeWorkFavoriteView;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Instantiate this class rather than MapMainSlidingNoneView so that binding and click wiring take
 * place.
 */
public final class MapMainSlidingNoneView_ extends MapMainSlidingNoneView
        implements HasViews, OnViewChangedListener {
    /**
     * Ensures the layout is inflated and bound only on the first onFinishInflate.
     */
    public boolean alreadyInflated_;
    public final OnViewChangedNotifier onViewChangedNotifier_;

    public MapMainSlidingNoneView_(Context context) {
        super(context);
        this.alreadyInflated_ = false;
        this.onViewChangedNotifier_ = new OnViewChangedNotifier();
        init_();
    }

    public MapMainSlidingNoneView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.alreadyInflated_ = false;
        this.onViewChangedNotifier_ = new OnViewChangedNotifier();
        init_();
    }

    public MapMainSlidingNoneView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.alreadyInflated_ = false;
        this.onViewChangedNotifier_ = new OnViewChangedNotifier();
        // init_ follows the notifier assignment because it registers this view on that notifier.
        init_();
    }

    /**
     * Inflation and binding finish before the parent's onFinishInflate is called.
     */
    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_sliding_none, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Temporarily makes this instance's notifier the current one so the listener registration
     * lands on it, then restores the previous notifier.
     */
    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * A missing id leaves its field or local null, and that view then gets no click listener.
     */
    public void onViewChanged(HasViews hasViews) {
        this.toolbarLayout = (ConstraintLayout) hasViews.internalFindViewById(R.id.toolbarLayout);
        this.cdvToolbarMain = (CardView) hasViews.internalFindViewById(R.id.cdvToolbarMain);
        this.viewHomeWorkFavorite = (MenuSlideupHomeWorkFavoriteView) hasViews.internalFindViewById(R.id.viewHomeWorkFavorite);
        View _innerView_layRecord = hasViews.internalFindViewById(R.id.layRecord);
        View _innerView_layContribute = hasViews.internalFindViewById(R.id.layContribute);
        // Clicking anywhere on the toolbar card opens search through onToolbarSearchClicked.
        if (this.cdvToolbarMain != null) {
            this.cdvToolbarMain.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MapMainSlidingNoneView_.this.onToolbarSearchClicked();
                }
            });
        }
        if (_innerView_layRecord != null) {
            _innerView_layRecord.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MapMainSlidingNoneView_.this.onStartLiveTrackingClicked();
                }
            });
        }
        if (_innerView_layContribute != null) {
            _innerView_layContribute.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MapMainSlidingNoneView_.this.onContributionClicked();
                }
            });
        }
        // Runs after the fields and listeners are set, so init() sees a bound view.
        init();
    }

    /**
     * On the main thread the parent runs at once; from any other thread it is posted with zero
     * delay and runs later.
     */
    public void hideLoader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainSlidingNoneView_.super.hideLoader();
            }
        }, 0L);
    }
}
