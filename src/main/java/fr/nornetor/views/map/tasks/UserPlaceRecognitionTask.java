/*
 * Matches a geo address to a stored user place on a background thread and reports any match to the
 * listener on the UI thread. Only a non-null place reaches the listener, so callers get no
 * callback when nothing is recognized or when no listener was given.
 */
package fr.nornetor.views.map.tasks;

import android.os.AsyncTask;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;

public class UserPlaceRecognitionTask extends AsyncTask<GeoAddress, Void, UserPlace>
{
    public interface Listner
    {
        public void onUserPlaceRecognized(UserPlace userPlace);
    }

    public final UserPlaceRepository userPlaceRepository;
    public final Listner listener;

    public UserPlaceRecognitionTask(UserPlaceRepository userPlaceRepository, Listner listener)
    {
        this.userPlaceRepository = userPlaceRepository;
        this.listener = listener;
    }

    @Override
    public UserPlace doInBackground(GeoAddress... geoAddresses)
    {
        if (isCancelled())
            return null;

        // Only the first address is used; an empty argument list returns null and so triggers no
        // callback.
        if (geoAddresses.length == 0)
            return null;

        GeoAddress geoAddress = geoAddresses[0];
        UserPlace userPlace = userPlaceRepository.recognize(geoAddress);

        return userPlace;
    }

    @Override
    public void onPostExecute(UserPlace result)
    {
        if (isCancelled())
            return;

        if (result != null)
        {
            if (listener != null)
            {
                listener.onUserPlaceRecognized(result);
            }
        }
    }
}
