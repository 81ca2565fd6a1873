/*
 * Shows a compass arrow that rotates with the map bearing and hides the compass once the bearing
 * is back to exactly zero. A nonzero bearing rotates imgBearing and makes the view visible. A zero
 * bearing goes through waitBeforeHide to a fade-out with animOut that ends in hide(). Tapping the
 * arrow resets the shared map view's bearing.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import fr.nornetor.App;
import fr.nornetor.core.geolocation.events.LocationManagerProviderUpdateEvent;
import fr.nornetor.injects.base.BaseFrameLayout;

import javax.inject.Inject;

public class MapBearingCompassView
    extends BaseFrameLayout {

    @Inject
    public NornetorNavigationMapView mapView;

    public ViewGroup layCompass;

    public ImageView imgBearing;

    public Animation animOut;

    public boolean isAnimating = false;

    /**
     * Compared with exact float equality against 0, so a bearing such as 0.01 counts as rotated
     * and keeps the compass visible.
     */
    public float lastBearing = 0;

    public MapBearingCompassView(Context context) {
        super(context);
    }

    public MapBearingCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapBearingCompassView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void inject() {
        ((App)appContext).getDirectInjector().inject(this);
    }

    public void init() {
        // layCompass is this view itself and stays null until init runs, so onBearingChanged and
        // hide need init to have run first.
        layCompass = this;
        if (!isInEditMode()) {
            waitBeforeHide();
        }
    }

    public void adjustArrow(float from, float to) {
        // Angles are negated so the arrow turns opposite to the map: a bearing of 90 rotates the
        // image by -90 degrees about its centre.
        Animation an = new RotateAnimation(-from, -to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        an.setDuration(100);
        an.setRepeatCount(0);
        an.setFillAfter(true);

        imgBearing.startAnimation(an);
    }

    public void onBearingChanged(float bearing) {
        // Passing the same value as start and end makes the arrow jump straight to the angle, and
        // fillAfter keeps it there once the 100 ms run ends.
        adjustArrow(bearing, bearing);
        lastBearing = bearing;

        if (bearing == 0) {
            if (layCompass.getVisibility() != View.GONE) {
                waitBeforeHide();
            }
        } else {
            layCompass.setVisibility(View.VISIBLE);
            layCompass.clearAnimation();
        }
    }


    public void waitBeforeHide() {
        hideWithAnimation();
    }

    public void hideWithAnimation() {
        if (!isAnimating && getVisibility() == View.VISIBLE && lastBearing == 0) {
            animOut.reset();
            animOut.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationStart(Animation animation) {
                    isAnimating = true;
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    isAnimating = false;
                    // Checked again at the end because the bearing may have turned nonzero during
                    // the fade, in which case the compass stays visible.
                    if (lastBearing == 0) {
                        hide();
                    }
                }
            });
            layCompass.startAnimation(animOut);
        }
    }

    public void hide() {
        layCompass.setVisibility(View.GONE);
    }

    public void onBearingClicked() {
        mapView.disableFollowUserOrientation();
        mapView.setBearing(0);
        // MapCenterToLocationView subscribes to this event and refreshes its button icon, which
        // then shows that orientation following is off.
        bus.post(new LocationManagerProviderUpdateEvent());
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
