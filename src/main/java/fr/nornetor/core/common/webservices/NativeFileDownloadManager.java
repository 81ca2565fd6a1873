/*
 * Starts GPX downloads through Android's DownloadManager. Each GPX method builds a server URL from
 * the url_server string resource plus an API path and the item's id, picks a file name and a
 * notification title, then hands them to downloadFile, which adds the API headers and the
 * account's token and enqueues the request. In those three methods any exception raised while
 * building or enqueuing is passed to ExceptionsHandler and not rethrown, so callers get no signal
 * of failure.
 */
package fr.nornetor.core.common.webservices;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import fr.nornetor.core.NornetorSdk;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.LocaleUtils;
import fr.nornetor.core.utils.Strings;
import fr.macs.tourism.R;

import org.joda.time.DateTime;

public class NativeFileDownloadManager implements FileDownloadManager {

    public Context context;

    public AccountManager accountManager;

    public NativeFileDownloadManager(Context context, AccountManager accountManager) {
        this.context = context;
        this.accountManager = accountManager;
    }

    @Override
    public void downloadUserTraceGpx(UserTrace trace) {

        try {
            // The path includes the signed-in user's id from the AccountManager as well as the
            // trace id.
            final Uri gpx = Uri.parse(context.getString(R.string.url_server) + "api/v2/users/" + accountManager.getUser().id + "/traces/" + trace.id);
            // Named after the trace start time: four-digit year, month and day, an underscore,
            // then 24-hour hours, minutes and seconds, followed by ".gpx".
            final String gpxFileName = trace.startDateTime.toString("YYYYMMdd_HHmmss") + ".gpx";
            downloadFile(gpx, gpxFileName, context.getString(R.string.common_yourTrip) + " : " + gpxFileName, "application/gpx+xml");
        } catch (Exception exception){
            ExceptionsHandler.handle(exception);
        }
    }

    @Override
    public void downloadSavedItineraryGpx(SavedItinerary savedItinerary) {
        try {
            final Uri gpx = Uri.parse(context.getString(R.string.url_server) + "api/v2/routes/" + savedItinerary.id);
            // Each slash or backslash in the description becomes an underscore, so a description
            // "a/b\c" gives the file name "a_b_c.gpx".
            final String gpxFileName = savedItinerary.description.replaceAll("[/\\\\]", "_") + ".gpx";
            // Singular form of the plural resource, with the quantity 1 also passed as its format
            // argument.
            final String title = context.getResources().getQuantityString(R.plurals.common_favorite_android, 1, 1);
            downloadFile(gpx, gpxFileName, title + " : " + gpxFileName, "application/gpx+xml");
        } catch (Exception exception){
            ExceptionsHandler.handle(exception);
        }
    }

    @Override
    public void downloadItineraryGpx(Itinerary itinerary) {
        try {
            final Uri gpx = Uri.parse(context.getString(R.string.url_server) + "api/v2/computedroutes/" + itinerary.id);
            // The name uses the current time rather than any field of the itinerary, so it
            // reflects when the download was requested.
            final String gpxFileName = new DateTime().toString("YYYYMMdd_HHmmss") + ".gpx";
            downloadFile(gpx, gpxFileName, context.getString(R.string.common_itinerary_one) + " : " + gpxFileName, "application/gpx+xml");
        } catch (Exception exception){
            ExceptionsHandler.handle(exception);
        }
    }

    public void downloadFile(Uri downloadableFileUri, String fileName, String title, String contentType){

        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        final DownloadManager.Request request = new DownloadManager.Request(downloadableFileUri);

        request.setTitle(title);
        request.addRequestHeader("Source", "Android");
        request.addRequestHeader("Api-Key", NornetorSdk.getApiKey());
        request.addRequestHeader("Version", AppUtils.getVersion(context));
        request.addRequestHeader("Accept-Language", LocaleUtils.localToISO639_1(LocaleUtils.getSystemLocale()));

        // Content-Type and Authorization are sent only when their values are non-empty; the other
        // four headers are always added.
        if(!Strings.isNullOrEmpty(contentType)) {
            request.addRequestHeader("Content-Type", contentType);
        }

        if(!Strings.isNullOrEmpty(accountManager.getAuthorizationToken())){
            request.addRequestHeader("Authorization", accountManager.getAuthorizationToken());
        }

        // The system notification stays visible while downloading and after the download
        // completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saved in the Downloads folder under the app's external files directory, with the chosen
        // file name.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);

        // The download id returned by enqueue is not kept, so this class cannot later query or
        // cancel the download.
        downloadManager.enqueue(request);
    }
}
