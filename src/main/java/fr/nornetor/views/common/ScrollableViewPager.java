/*
 * Gates both touch entry points of the ViewPager on canScroll: while it is false the pager neither
 * intercepts touches from its pages nor handles a swipe itself.
 */
package fr.nornetor.views.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping between pages can be turned off; pages can still be chosen in code.
 */
public class ScrollableViewPager extends ViewPager {

    public boolean canScroll = true;

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With canScroll false the && short-circuits, the parent is never consulted, and returning
        // false lets the touch reach the page's own views.
        return canScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return canScroll && super.onTouchEvent(event);
    }
}
