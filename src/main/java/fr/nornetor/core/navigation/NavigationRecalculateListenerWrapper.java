/*
 * Relays the three recalculation events to a single listener on the Android main thread: start,
 * success carrying the new itinerary, and failure. Each event is wrapped in a runnable and posted
 * to a Handler on the context's main looper, so callbacks arrive in the order they were posted.
 * The listener is checked only when each runnable executes, so one set or cleared after posting
 * still governs delivery, and a null listener silently drops the event.
 */
package fr.nornetor.core.navigation;

import android.content.Context;
import android.os.Handler;

import fr.nornetor.core.itinerary.Itinerary;

public class NavigationRecalculateListenerWrapper implements NavigationManager.NavigationRecalculateListener
{
    public NavigationManager.NavigationRecalculateListener listener;

    public Handler mainHandler;

    public NavigationRecalculateListenerWrapper(Context context)
    {
        // Uses the context's main looper, so the wrapper can be built and called from any thread.
        mainHandler = new Handler(context.getMainLooper());
    }

    public void setListener(NavigationManager.NavigationRecalculateListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onNavigationStartRecalculating()
    {
        mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null)
                {
                    listener.onNavigationStartRecalculating();
                }
            }
        });
    }

    @Override
    public void onNavigationRecalculationSuccess(final Itinerary itinerary)
    {
        mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null)
                {
                    listener.onNavigationRecalculationSuccess(itinerary);
                }
            }
        });
    }

    @Override
    public void onNavigationRecalculationFail()
    {
        mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null)
                {
                    listener.onNavigationRecalculationFail();
                }
            }
        });
    }
}
