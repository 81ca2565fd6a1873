/*
 * Subclass of MapToolsView that inflates view_map_tools into itself once, binds the activity
 * detection start button, routes its clicks to activityDetectionStart and then calls init. Each
 * constructor calls init_, so notifier registration happens whichever one the framework uses.
 * hideLoader is pushed onto the main thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapToolsView_
		extends MapToolsView
		implements HasViews, OnViewChangedListener
{

	public boolean alreadyInflated_ = false;

	public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public MapToolsView_(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init_();
	}

	public MapToolsView_(Context context)
	{
		super(context);
		init_();
	}

	public MapToolsView_(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init_();
	}

	@Override
	public void onFinishInflate()
	{
		if (!alreadyInflated_)
		{
			alreadyInflated_ = true;
			// Static View.inflate with this view as root, so the layout's children are added here.
			FrameLayout.inflate(getContext(), R.layout.view_map_tools, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	public final void init_()
	{
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@SuppressWarnings({"unchecked",
					   "TypeParameterUnusedInFormals"})
	@Override
	public <T extends View> T internalFindViewById(int id)
	{
		return (T)findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews)
	{
		// The generic lookup infers the field's type, so no cast is written; a view of another
		// type fails with ClassCastException.
		fabToolsActivityDetectionStart = hasViews.internalFindViewById(R.id.fabToolsActivityDetectionStart);

		// A missing button leaves the field null and skips the listener rather than failing.
		if (fabToolsActivityDetectionStart != null)
		{
			fabToolsActivityDetectionStart.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View view)
				{
					MapToolsView_.this.activityDetectionStart();
				}

			});
		}
		// Runs after the field is bound, whether or not the button was found.
		init();
	}

	@Override
	public void hideLoader()
	{
		// Direct call on the main thread, otherwise queued to it with no delay.
		if (Looper.getMainLooper().getThread() == Thread.currentThread())
		{
			super.hideLoader();
			return;
		}
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				MapToolsView_.super.hideLoader();
			}
		}, 0L);
	}

}
