/*
 * Loads every user place from the repository on a background thread and shows them through the map
 * view's user place manager on the UI thread. The renderer is held weakly, and the display step
 * runs only while it is reachable, has a map view and shouldDisplay is true.
 */
package fr.nornetor.views.map.tasks;

import android.os.AsyncTask;

import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.views.map.presenters.models.UserPlaceMapViewModelRenderer;

import java.lang.ref.WeakReference;
import java.util.List;

public class RefreshUserPlaceOnMapAsyncTask extends AsyncTask<Boolean, Void, List<UserPlace>>
{
    public final WeakReference<UserPlaceMapViewModelRenderer> mapViewReference;
    public final UserPlaceRepository userPlaceRepository;

    public RefreshUserPlaceOnMapAsyncTask(UserPlaceMapViewModelRenderer userPlaceMapRenderer, UserPlaceRepository userPlaceRepository)
    {
        this.userPlaceRepository = userPlaceRepository;
        this.mapViewReference = new WeakReference<UserPlaceMapViewModelRenderer>(userPlaceMapRenderer);
    }

    @Override
    public List<UserPlace> doInBackground(Boolean... params)
    {
        if (isCancelled())
            return null;

        return userPlaceRepository.all();
    }

    @Override
    public void onPostExecute(List<UserPlace> result)
    {
        if (isCancelled())
            return;

        UserPlaceMapViewModelRenderer userPlaceMapRenderer = mapViewReference.get();
        // A null result leaves the user places already displayed untouched, since no clear call is
        // made.
        if (userPlaceMapRenderer != null && userPlaceMapRenderer.getMapView() != null && userPlaceMapRenderer.shouldDisplay() && result != null)
        {
            userPlaceMapRenderer.getMapView().getUserPlaceManager().display(result);
        }
    }
}
