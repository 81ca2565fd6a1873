/*
 * Panel view whose click handlers each log a slide-up analytics event and then post a matching
 * event on the shared bus. The three events are search, live tracking and contribution.
 * setToolBarLayoutAlpha fades the toolbar background and favorites view with one 0–255 alpha and,
 * outside dark mode, tints the toolbar card. The view fields are bound by
 * MapMainSlidingNoneView_.onViewChanged. prefs and analytics arrive through inject(), so both must
 * be set before any handler runs.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.nornetor.App;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.NornetorAnalytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.nornetor.views.common.AppThemeUtils;
import fr.nornetor.views.favorites.MenuSlideupHomeWorkFavoriteView;
import fr.nornetor.views.map.events.ContributeDialogEvent;
import fr.nornetor.views.map.events.ShowSearchEvent;
import fr.nornetor.views.map.events.StartLiveTrackingEvent;

import javax.inject.Inject;

/**
 * Base class for MapMainSlidingNoneView_, which inflates the layout and fills the view fields.
 */
public class MapMainSlidingNoneView extends BaseConstraintLayout {
    public ConstraintLayout toolbarLayout;
    public CardView cdvToolbarMain;
    public MenuSlideupHomeWorkFavoriteView viewHomeWorkFavorite;

    @Inject
    public SharedPreferencesRepository prefs;
    @Inject
    public Analytics analytics;
    /**
     * Kept for the dark-mode check in setToolBarLayoutAlpha.
     */
    public Context context;

    /**
     * Forwards to the favorites view; this needs viewHomeWorkFavorite to be bound already.
     */
    public void onResume() {
        this.viewHomeWorkFavorite.onResume();
    }

    public MapMainSlidingNoneView(Context context) {
        super(context);
        this.context = context;
    }

    public MapMainSlidingNoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MapMainSlidingNoneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void onToolbarSearchClicked() {
        analytics.slideUpEvent(NornetorAnalytics.slideUp.searchFromSlideUp);
        bus.post(new ShowSearchEvent());
    }

    public void onStartLiveTrackingClicked() {
        analytics.slideUpEvent(NornetorAnalytics.slideUp.recordFromSlideUp);
        bus.post(new StartLiveTrackingEvent());
    }

    public void onContributionClicked() {
        analytics.slideUpEvent(NornetorAnalytics.slideUp.contributeFromSlideUp);
        bus.post(new ContributeDialogEvent());
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * In the layout editor's preview mode it returns at once; outside it, it has no further work.
     */
    public void init() {
        if(isInEditMode()) {
            return;
        }
    }

    /**
     * The favorites view gets the same fade scaled to 0–1, for example alpha 128 gives 128/255 ≈
     * 0.502.
     */
    public void setToolBarLayoutAlpha(int alpha) {
        this.toolbarLayout.getBackground().setAlpha(alpha);
        this.viewHomeWorkFavorite.setAlpha((float) alpha / 255f);

        // In system dark mode only the background and favorites alpha change, and the card colour
        // is left as it was.
        if(!AppThemeUtils.isSystemDarkMode(context)) {
            // Grey level of the card darkens slightly as the toolbar becomes opaque
            int sub = (20 * alpha) / 255;
            int startColor = 255;
            int color = startColor - sub;

            // Card opacity decreases as the toolbar becomes opaque
            sub = (98 * alpha) / 255;
            startColor = 255;
            int strokeColor = startColor - sub;
            this.cdvToolbarMain.setCardBackgroundColor(Color.argb(strokeColor, color, color, color));
        }
    }
}
