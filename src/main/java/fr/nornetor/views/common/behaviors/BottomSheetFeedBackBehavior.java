/*
 * CoordinatorLayout behavior that wraps a BottomSheetBehavior built from the same context and
 * attributes, and lets extra behaviors watch the same layout, touch and nested-scroll events. Each
 * override first calls every behavior in the behaviors list in insertion order and ignores what
 * they return, then delegates to the inner sheet behavior and returns its result. Only the sheet
 * decides interception, consumption, measuring and layout. addNoneSlidingModeBehavior appends a
 * NoneSlidingModeViewBehavior bound to the given view, and from(view) gets the instance back from
 * a child's layout params.
 */
package fr.nornetor.views.common.behaviors;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import fr.nornetor.views.map.MapMainSlidingNoneView;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards every callback to the added behaviors, then to an inner {@link BottomSheetBehavior}
 * whose result is returned.
 */
public class BottomSheetFeedBackBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * Holds all sheet state; it is created here rather than read from layout params, and receives
     * the callbacks this class forwards to it.
     */
    public BottomSheetBehavior<V> bottomSheetBehavior;
    /**
     * Observers run before the sheet on each forwarded callback; their return values are
     * discarded.
     */
    public List<Behavior> behaviors = new ArrayList<>();
    /**
     * Context and attrs are kept so later behaviors can be built with the same settings the sheet
     * got.
     */
    public Context context;
    public AttributeSet attrs;

    public BottomSheetFeedBackBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        // Built during construction so getBottomSheetBehavior is non-null from the start, and the
        // sheet attributes from the layout apply to it.
        addBottomSheetBehovior();
    }

    /**
     * Replaces the inner behavior; a second call drops any state the previous sheet held.
     */
    public void addBottomSheetBehovior() {
        bottomSheetBehavior = new BottomSheetBehavior<>(context, attrs);
    }

    /**
     * Each call appends one more observer, so two calls bind two behaviors to the views they were
     * given.
     */
    public void addNoneSlidingModeBehavior(MapMainSlidingNoneView mapMainSlidingNoneView){
        NoneSlidingModeViewBehavior noneSlidingModeViewBehavior = new NoneSlidingModeViewBehavior<>(context, attrs);
        noneSlidingModeViewBehavior.setMapMainSlidingNoneView(mapMainSlidingNoneView);

        behaviors.add(noneSlidingModeViewBehavior);
    }

    /**
     * Only the sheet's state is saved and restored; the observers keep none across recreation.
     */
    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
        return getBottomSheetBehavior().onSaveInstanceState(parent, child);
    }

    @Override
    public void onRestoreInstanceState(CoordinatorLayout parent, V child, Parcelable state) {
        getBottomSheetBehavior().onRestoreInstanceState(parent, child, state);
    }

    /**
     * Observers see the child before the sheet positions it; the sheet's return tells
     * CoordinatorLayout whether it already laid the child out.
     */
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        for(Behavior behavior : behaviors)
            behavior.onLayoutChild(parent,child,layoutDirection);
        return getBottomSheetBehavior().onLayoutChild(parent, child, layoutDirection);
    }

    /**
     * An observer that returns true cannot claim the gesture, because only the sheet's answer
     * decides interception.
     */
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event){
        for(Behavior behavior : behaviors)
            behavior.onInterceptTouchEvent(parent,child,event);
        return getBottomSheetBehavior().onInterceptTouchEvent(parent,child,event);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event){
        for(Behavior behavior : behaviors)
            behavior.onTouchEvent(parent,child,event);
        return getBottomSheetBehavior().onTouchEvent(parent,child,event);
    }

    /**
     * The untyped and typed overloads each forward their own arguments unchanged, so every target
     * gets the call in the same form this class received it.
     */
    @Override
    public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int axes) {
        for(Behavior behavior : behaviors)
            behavior.onNestedScrollAccepted(coordinatorLayout,child,directTargetChild,target,axes);
        getBottomSheetBehavior().onNestedScrollAccepted(coordinatorLayout,child,directTargetChild,target,axes);
    }
    @Override
    public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        for(Behavior behavior : behaviors)
            behavior.onNestedScrollAccepted(coordinatorLayout,child,directTargetChild,target,axes,type);
        getBottomSheetBehavior().onNestedScrollAccepted(coordinatorLayout,child,directTargetChild,target,axes,type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int axes) {
        // If the sheet returns false, CoordinatorLayout stops sending this nested scroll's later
        // callbacks, so observers miss them too whatever they returned.
        for(Behavior behavior : behaviors)
            behavior.onStartNestedScroll(coordinatorLayout,child,directTargetChild, target, axes);
        return getBottomSheetBehavior().onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes);
    }
    /**
     * The same consumed array goes to the observers first and then to the sheet, so anything an
     * observer writes is visible to the sheet, which may overwrite it.
     */
    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        for(Behavior behavior : behaviors)
            behavior.onNestedPreScroll(coordinatorLayout,child,target,dx,dy,consumed);
        getBottomSheetBehavior().onNestedPreScroll(coordinatorLayout,child, target,dx,dy,consumed);
    }
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        for(Behavior behavior : behaviors)
            behavior.onStartNestedScroll(coordinatorLayout,child,directTargetChild, target, nestedScrollAxes, type);
        return getBottomSheetBehavior().onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
        for(Behavior behavior : behaviors)
            behavior.onNestedPreScroll(coordinatorLayout,child, target,dx,dy,consumed,type);
        getBottomSheetBehavior().onNestedPreScroll(coordinatorLayout,child, target,dx,dy,consumed,type);
    }

    /**
     * The consumed array here lets a target report how much of the leftover scroll it used; it is
     * shared in the same order.
     */
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        for(Behavior behavior : behaviors)
            behavior.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type,consumed);
        getBottomSheetBehavior().onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type,consumed);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        for(Behavior behavior : behaviors)
            behavior.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,type);
        getBottomSheetBehavior().onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,type);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        for(Behavior behavior : behaviors)
            behavior.onNestedScroll(coordinatorLayout,child,target,dxConsumed,dyConsumed,dxUnconsumed,dyUnconsumed);
        getBottomSheetBehavior().onNestedScroll(coordinatorLayout,child,target,dxConsumed,dyConsumed,dxUnconsumed,dyUnconsumed);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target) {
        for(Behavior behavior : behaviors)
            behavior.onStopNestedScroll(coordinatorLayout,child,target);
        getBottomSheetBehavior().onStopNestedScroll(coordinatorLayout,child,target);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, int type) {
        for(Behavior behavior : behaviors)
            behavior.onStopNestedScroll(coordinatorLayout,child,target,type);
        getBottomSheetBehavior().onStopNestedScroll(coordinatorLayout,child,target,type);
    }

    /**
     * Only the sheet decides whether the pre-fling is consumed before the scrolling child can
     * fling.
     */
    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, float velocityX, float velocityY) {
        for(Behavior behavior : behaviors)
            behavior.onNestedPreFling(coordinatorLayout,child,target,velocityX,velocityY);
        return getBottomSheetBehavior().onNestedPreFling(coordinatorLayout,child,target,velocityX,velocityY);
    }
    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull View dependency) {
        for(Behavior behavior : behaviors)
            behavior.onDependentViewChanged(parent,child,dependency);
        return getBottomSheetBehavior().onDependentViewChanged(parent,child,dependency);
    }
    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        for(Behavior behavior : behaviors)
            behavior.onNestedFling(coordinatorLayout,child,target,velocityX,velocityY,consumed);
        return getBottomSheetBehavior().onNestedFling(coordinatorLayout,child,target,velocityX,velocityY,consumed);
    }

    /**
     * If the sheet returns false, the parent measures the child itself.
     */
    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, V child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        for(Behavior behavior : behaviors)
            behavior.onMeasureChild(parent,child,parentWidthMeasureSpec,widthUsed,parentHeightMeasureSpec,heightUsed);
        return getBottomSheetBehavior().onMeasureChild(parent,child,parentWidthMeasureSpec,widthUsed,parentHeightMeasureSpec,heightUsed);
    }
    @Override
    public boolean onRequestChildRectangleOnScreen(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull Rect rectangle, boolean immediate) {
        for(Behavior behavior : behaviors)
            behavior.onRequestChildRectangleOnScreen(coordinatorLayout,child,rectangle,immediate);
        return getBottomSheetBehavior().onRequestChildRectangleOnScreen(coordinatorLayout,child,rectangle,immediate);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Only affects behaviors built afterwards; the sheet and observers that already exist keep the
     * context they were built with.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Throws IllegalArgumentException when the view's layout params are not CoordinatorLayout
     * params or its behavior is not this class; the cast to V is unchecked and trusts the caller's
     * type.
     */
    public static <V extends View> BottomSheetFeedBackBehavior<V> from(V view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
        if (!(behavior instanceof BottomSheetFeedBackBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        return (BottomSheetFeedBackBehavior<V>) behavior;
    }

    /**
     * Read on each forwarded call, so a sheet replaced through addBottomSheetBehovior takes effect
     * at the next event.
     */
    public BottomSheetBehavior<V> getBottomSheetBehavior() {
        return bottomSheetBehavior;
    }
}
