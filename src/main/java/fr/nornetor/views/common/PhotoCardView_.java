/*
 * Subclass of PhotoCardView that inflates its layout, binds the child views and the click handler,
 * and runs init on the main thread. Each constructor registers the view with its own notifier.
 * onFinishInflate inflates view_photo_card once and fires the notifier, whose onViewChanged looks
 * up the progress bar, error and photo views, attaches the card click, and then calls init. build
 * creates an instance from code and calls onFinishInflate itself, so such instances get the same
 * setup.
 */
package fr.nornetor.views.common;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoCardView_
        extends PhotoCardView
        implements HasViews, OnViewChangedListener {

    /**
     * onFinishInflate can be called more than once, and this flag limits inflation and view
     * binding to the first call.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PhotoCardView_(Context context) {
        super(context);
        init_();
    }

    public PhotoCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PhotoCardView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static PhotoCardView build(Context context) {
        PhotoCardView_ instance = new PhotoCardView_(context);
        // A view created in code is never finished by an XML inflater, so this call triggers the
        // inflation and binding.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            RelativeLayout.inflate(getContext(), R.layout.view_photo_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // The swap makes the registration attach to this view's notifier; restoring the previous
        // notifier leaves any outer inflation undisturbed.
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
        pgbWaiter = hasViews.internalFindViewById(R.id.pgbWaiter);
        imgError = hasViews.internalFindViewById(R.id.imgError);
        imgPhoto = hasViews.internalFindViewById(R.id.imgPhoto);
        View viewById = hasViews.internalFindViewById(R.id.viewPhotoCard);
        // The click listener is attached only when the layout contains the card root view.
        if (viewById != null) {
            viewById.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoCardView_.this.onCardClick();
                }
            });
        }
        init();
    }

    @Override
    public void init() {
        // On the main thread init runs at once; otherwise it is posted with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.init();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PhotoCardView_.super.init();
                }
            }, 0L);
        }
    }
}
