package fr.nornetor.views.common.spinnerwheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import fr.nornetor.views.common.spinnerwheel.adapters.NumericWheelAdapter;

/**
 * A wheel of items the user turns by dragging to pick one: the current item and its neighbours
 * are shown, the one in the middle being picked. Once let go, the wheel settles on the nearest
 * item with the interpolator. A cyclic wheel goes round from the last item to the first.
 */
public abstract class AbstractWheel extends View {

    public NumericWheelAdapter viewAdapter;
    public int currentItem;
    public boolean cyclic;
    public Interpolator interpolator;
    /** How far the wheel is turned past currentItem, in pixels along its axis. */
    public float offset;
    public float lastTouch;
    public ValueAnimator settling;

    public AbstractWheel(Context context) {
        super(context);
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(NumericWheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        setCurrentItem(currentItem);
    }

    public int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out of range values wrap round on a cyclic wheel and are clamped on another.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            currentItem = 0;
        } else if (cyclic) {
            currentItem = ((index % count) + count) % count;
        } else {
            currentItem = Math.max(0, Math.min(index, count - 1));
        }
        offset = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** Size of one item along the wheel's axis, in pixels. */
    public abstract float getItemSize();

    /** Position of a touch along the wheel's axis. */
    public abstract float getTouchPosition(MotionEvent event);

    /**
     * Text of the item at the given distance from the current one, or null where there is none.
     */
    public CharSequence getItemTextAt(int distance) {
        int count = getItemsCount();
        if (count == 0) {
            return null;
        }
        int index = currentItem + distance;
        if (cyclic) {
            index = ((index % count) + count) % count;
        }
        return viewAdapter.getItemText(index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settling != null) {
                    settling.cancel();
                }
                lastTouch = getTouchPosition(event);
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float position = getTouchPosition(event);
                scrollBy(lastTouch - position);
                lastTouch = position;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Turns the wheel by the given distance: every whole item passed changes the current item.
     */
    public void scrollBy(float distance) {
        float itemSize = getItemSize();
        if (itemSize <= 0) {
            return;
        }
        offset += distance;
        int items = (int) (offset / itemSize);
        if (items != 0) {
            int target = currentItem + items;
            if (!cyclic && (target < 0 || target >= getItemsCount())) {
                // Stop at the ends
                target = Math.max(0, Math.min(target, getItemsCount() - 1));
                offset = 0;
            } else {
                offset -= items * itemSize;
            }
            float kept = offset;
            setCurrentItem(target);
            offset = kept;
        }
        invalidate();
    }

    /**
     * Brings the wheel onto the nearest item: the next one once turned past half an item.
     */
    public void settle() {
        float itemSize = getItemSize();
        int step = itemSize > 0 && Math.abs(offset) > itemSize / 2 ? (int) Math.signum(offset) : 0;
        if (!cyclic && (currentItem + step < 0 || currentItem + step >= getItemsCount())) {
            step = 0;
        }
        final int target = currentItem + step;
        settling = ValueAnimator.ofFloat(offset, step * itemSize);
        if (interpolator != null) {
            settling.setInterpolator(interpolator);
        }
        settling.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        settling.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setCurrentItem(target);
            }
        });
        settling.start();
    }
}
