/*
 * Sends reports and reviews to the backend server through Retrofit clients built with the same
 * repositories that the modules build. A report saved locally stays unsynced while its upload
 * fails, and goes up with its photo once a reachable server answers. It can then be found on the
 * map within bounds and near a line. Reviews sent by two signed-in users come back and are sorted
 * by ReviewComparator, with the report's creator flagged.
 */
package fr.nornetor.core.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import fr.nornetor.core.StationsBackend;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.reports.comparators.ReviewComparator;
import fr.nornetor.core.reports.repositories.DBFlowReportRepository;
import fr.nornetor.core.reports.repositories.DBFlowReportSourceRepository;
import fr.nornetor.core.reports.repositories.DBFlowReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.reports.webservices.ReportClientRetrofit;
import fr.nornetor.core.reports.webservices.ReviewClient;
import fr.nornetor.core.reports.webservices.ReviewClientRetrofit;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Reports and their reviews against the stand-in server, with the repositories and clients built
 * as the modules build them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportsTest {

    /**
     * Recreated for each test; tearDown closes it.
     */
    private StationsBackend backend;
    private DBFlowReportTypeRepository types;
    private DBFlowReportRepository reports;

    @Before
    public void setUp() throws Exception {
        backend = new StationsBackend();
        types = new DBFlowReportTypeRepository(backend.context, backend.prefs);
        // The report repository reads report types through the types repository built just above.
        reports = new DBFlowReportRepository(backend.context, backend.prefs, types);
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /**
     * Copies the shared Retrofit setup and changes only its base URL, so a test can point the
     * client at any server.
     */
    private ReportClient reportClient(AccountManager accountManager, String url) {
        return new ReportClientRetrofit(backend.context, backend.bus, backend.retrofit.newBuilder().baseUrl(url).build(), accountManager,
                reports, types, new DBFlowReportSourceRepository(backend.context, backend.prefs));
    }

    /**
     * Built as ReportCreationFragment builds it.
     */
    private static Report newReport(String description) {
        // Each call gets a new random local id; the fixed point lies inside the bounds that both
        // tests query.
        Report report = new Report();
        report.localId = UUID.randomUUID().toString();
        report.latitude = 48.8700;
        report.longitude = 2.3600;
        report.description = description;
        report.reportTypeId = 1L;
        return report;
    }

    @Test
    public void aReportMadeOfflineGoesUpWithItsPhotoOnceTheServerAnswers() throws Exception {
        AccountManager accountManager = backend.signedIn("u1");
        Report report = newReport("Deep hole");
        // A small temporary file stands in for the photo attached to the report.
        File photo = File.createTempFile("report", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        report.photo = photo.getAbsolutePath();
        // The report is saved locally before any upload, which is what makes it count as not
        // synced.
        reports.save(report);

        String closed;
        // Port 0 lets the system pick a free port; the socket closes when the try block ends, so
        // nothing listens at this URL.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        // The upload to the closed port fails, so the call returns false and the report stays
        // unsynced.
        assertFalse(reportClient(accountManager, closed).createReportWithPhoto(report, photo));
        assertEquals(1, reports.allNotSynced().size());

        ReportClient client = reportClient(accountManager, backend.server.getUrl());
        // The same report goes up once the client points at the backend server.
        assertTrue(client.createReportWithPhoto(report, photo));
        Report sent = null;
        // These bounds contain the report's point at 48.87, 2.36; the report is picked out of the
        // results by its description.
        for (Report onMap : client.inBoundsV3(new Bounds(2.35, 2.37, 48.88, 48.86))) {
            if ("Deep hole".equals(onMap.description)) {
                sent = onMap;
            }
        }
        assertEquals(ReportStatus.OPEN, sent.status);
        assertTrue(sent.hasPhoto());

        // Found along a line that passes by, not along one across town.
        List<Report> near = client.nearGeometry(Arrays.asList(new GeoPoint(48.8690, 2.3590), new GeoPoint(48.8710, 2.3610)));
        assertEquals(1, near.size());
        // A line several kilometres away finds nothing.
        assertTrue(client.nearGeometry(Arrays.asList(new GeoPoint(48.80, 2.30), new GeoPoint(48.81, 2.31))).isEmpty());

        // Loading the report types fills the types repository, where id 3 holds ROADWORK.
        StationsBackend.await(client::getReportTypes);
        assertEquals("ROADWORK", types.get(3).code);
    }

    @Test
    public void reviewsShowNewestFirstWithTheCreatorsFlagged() throws Exception {
        ReportClient reportClient = reportClient(backend.signedIn("u1"), backend.server.getUrl());
        // The report is created by u1, the user the creator flag will point to.
        assertTrue(reportClient.createReport(newReport("Broken light")));
        // The only report in these bounds in this test is the one just created.
        Report report = reportClient.inBoundsV3(new Bounds(2.35, 2.37, 48.88, 48.86)).get(0);

        ReviewClient u1 = new ReviewClientRetrofit(backend.context, backend.bus, backend.retrofit, backend.signedIn("u1"));
        Review vote = Review.fromReport(report);
        vote.rating = Review.MAX_RATING_VALUE;
        // u1 sends the highest rating and waits for the server's answer.
        StationsBackend.<Review>await(callback -> u1.sendReview(vote, callback));
        // A short pause so that the second review gets a later creation time.
        Thread.sleep(5);
        ReviewClient u2 = new ReviewClientRetrofit(backend.context, backend.bus, backend.retrofit, backend.signedIn("u2"));
        Review comment = Review.fromReport(report);
        comment.comment = "Fixed this morning";
        StationsBackend.<Review>await(callback -> u2.sendReview(comment, callback));

        // Copied into a modifiable list so an undated review can be added before sorting.
        List<Review> reviews = new ArrayList<>(StationsBackend.<List<Review>>await(callback -> u2.loadReportReviews(String.valueOf(report.id), callback)));
        reviews.add(new Review());
        // ReviewComparator puts the newest review first and a review with no date last.
        Collections.sort(reviews, new ReviewComparator());
        assertEquals("Fixed this morning", reviews.get(0).comment);
        // u2 did not create the report, so its review is not flagged as the creator's.
        assertFalse(reviews.get(0).isCreator);
        assertEquals(Review.MAX_RATING_VALUE, reviews.get(1).rating);
        // u1's rating is flagged, because u1 created the report.
        assertTrue(reviews.get(1).isCreator);
        // Undated last.
        assertNull(reviews.get(2).created);
    }
}
