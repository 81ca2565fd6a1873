/*
 * Relays navigation progress and off-track events to one listener on the Android main thread, so
 * the navigation code can report from any thread. Each event is posted as a runnable to a Handler
 * on the context's main looper. The listener field is read when the runnable runs, not when it is
 * posted. A listener changed in between therefore decides who gets the event, and a null listener
 * drops it.
 */
package fr.nornetor.core.navigation;

import android.content.Context;
import android.os.Handler;

public class NavigationProgressListenerWrapper implements NavigationManager.NavigationProgressListener
{
    public NavigationManager.NavigationProgressListener listener;

    public Handler mainHandler;

    public NavigationProgressListenerWrapper(Context context)
    {
        // Bound to the main looper, so every callback below runs on the UI thread in posting
        // order.
        mainHandler = new Handler(context.getMainLooper());
    }

    public void setListener(NavigationManager.NavigationProgressListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onNavigationProgressChanged(final NavigationProgress navigationProgress)
    {
        mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null)
                {
                    listener.onNavigationProgressChanged(navigationProgress);
                }
            }
        });
    }

    @Override
    public void onNavigationOffTrack()
    {
        mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null)
                {
                    listener.onNavigationOffTrack();
                }
            }
        });
    }
}
