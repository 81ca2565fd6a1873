/*
 * Checks that asking for a trace's GPX file queues one system download whose URL, file name and
 * headers are built from the signed-in user, the trace and the SDK key. The account manager is
 * given a user and token first, and Robolectric's DownloadManager shadow records the request so it
 * can be inspected.
 */
package fr.nornetor.core.common.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.util.Pair;

import fr.macs.tourism.R;
import fr.nornetor.core.NornetorSdk;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.SharedPrefsAccountManager;
import fr.nornetor.core.user.User;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.utils.prefs.NativeSharedPreferencesRepository;

import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeFileDownloadManagerTest {

    @Test
    public void aTraceGpxIsAskedForWithTheUsersToken() {
        Context context = RuntimeEnvironment.getApplication();
        // This static SDK key is expected back as the Api-Key header.
        NornetorSdk.apiKey = "key";
        AccountManager accountManager = new SharedPrefsAccountManager(context, new NativeSharedPreferencesRepository(context));
        User user = new User();
        user.id = "u1";
        accountManager.saveUser(user);
        accountManager.saveAuthorizationToken("token-u1");
        UserTrace trace = new UserTrace();
        trace.id = 7;
        // The start time gives the download's file name, as year, month and day digits, an
        // underscore, then hour, minute and second digits.
        trace.startDateTime = new DateTime(2024, 5, 1, 8, 30, 0);

        new NativeFileDownloadManager(context, accountManager).downloadUserTraceGpx(trace);

        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        // The URL joins the server URL resource with the user id and the trace id.
        assertEquals(context.getString(R.string.url_server) + "api/v2/users/u1/traces/7", request.getUri().toString());
        assertTrue(request.getDestination().toString().endsWith("/20240501_083000.gpx"));
        List<Pair<String, String>> headers = request.getRequestHeaders();
        // The Authorization header carries the token saved on the account manager as it is.
        assertTrue(headers.contains(Pair.create("Authorization", accountManager.getAuthorizationToken())));
        assertTrue(headers.contains(Pair.create("Api-Key", "key")));
    }
}
