/*
 * Talks to the report endpoints of ReportContract through Retrofit and writes what comes back into
 * the local repositories. Types and sources are fetched asynchronously, and the caller's callback
 * is reached through a transaction listener once the save is handed the list. Reports in bounds or
 * near a line are fetched with blocking calls and saved as they arrive. New reports are posted
 * with the connected user's id. Every blocking call goes through execute, which turns a failed
 * request or an unsuccessful answer into null.
 */
package fr.nornetor.core.reports.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.webservices.BikeStationClientRetrofit;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportSource;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportSourceRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.bus.AppBus;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Types, sources and reports are stored as they come (the map finds a tapped report in its
 * repository). A failed blocking call gives null (or false) and is reported.
 */
public class ReportClientRetrofit implements ReportClient {

    public Context context;
    public AppBus bus;
    public ReportContract client;
    public AccountManager accountManager;
    public ReportRepository reportRepository;
    public ReportTypeRepository reportTypeRepository;
    public ReportSourceRepository reportSourceRepository;

    public ReportClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, AccountManager accountManager, ReportRepository reportRepository,
                                ReportTypeRepository reportTypeRepository, ReportSourceRepository reportSourceRepository) {
        this.context = context;
        this.bus = bus;
        this.client = restAdapter.create(ReportContract.class);
        this.accountManager = accountManager;
        this.reportRepository = reportRepository;
        this.reportTypeRepository = reportTypeRepository;
        this.reportSourceRepository = reportSourceRepository;
    }

    @Override
    public void getReportTypes(final NornetorCallback<List<ReportType>> callback) {
        // CommonRetrofitCallback wraps this inner callback. On failure nothing is saved and the
        // failure goes straight to the caller.
        client.getReportTypes().enqueue(new CommonRetrofitCallback<List<ReportType>>(context, new NornetorCallback<List<ReportType>>() {
            @Override
            public void onSuccess(List<ReportType> types) {
                // The caller's callback is not called here but through the listener from
                // BikeStationClientRetrofit.transactionListener, which is given the same list.
                reportTypeRepository.save(types, BikeStationClientRetrofit.transactionListener(callback, types));
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                callback.onFailure(clientFailure);
            }
        }));
    }

    @Override
    public void getReportSources(final NornetorCallback<List<ReportSource>> callback) {
        client.getReportSources().enqueue(new CommonRetrofitCallback<List<ReportSource>>(context, new NornetorCallback<List<ReportSource>>() {
            @Override
            public void onSuccess(List<ReportSource> sources) {
                reportSourceRepository.save(sources, BikeStationClientRetrofit.transactionListener(callback, sources));
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                callback.onFailure(clientFailure);
            }
        }));
    }

    @Override
    public List<Report> inBoundsV3(Bounds bounds) {
        // The bbox order is west,south,east,north: west 2.3, south 48.8, east 2.4 and north 48.9
        // give "2.3,48.8,2.4,48.9".
        return stored(execute(client.inBounds(bounds.getWest() + "," + bounds.getSouth() + "," + bounds.getEast() + "," + bounds.getNorth())));
    }

    @Override
    public List<Report> nearGeometry(List<GeoPoint> geometry) {
        return stored(execute(client.nearGeometry(geometry)));
    }

    /**
     * Stores the fetched reports (none for null) and hands them on.
     */
    public List<Report> stored(List<Report> reports) {
        if (reports != null) {
            // Saved with no listener, and the list is returned to the caller as it is.
            reportRepository.save(reports, null);
        }
        return reports;
    }

    @Override
    public boolean createReport(Report report) {
        // Success is judged only by a non-null body. The created report the server sends back is
        // dropped, so report gets no id from it.
        return execute(client.createReport(userId(), report)) != null;
    }

    @Override
    public boolean createReportWithPhoto(Report report, File photo) {
        // The file goes as form part "photo" with its own file name and an image/jpeg type,
        // whatever its content.
        MultipartBody.Part photoPart = MultipartBody.Part.createFormData("photo", photo.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), photo));
        return execute(client.createReportWithPhoto(userId(), report, photoPart)) != null;
    }

    /**
     * The connected user's id, which the server keeps as the report's creator; null for none.
     */
    public String userId() {
        // Retrofit leaves out a null @Query value, so a report sent with no user connected carries
        // no user parameter.
        return accountManager.isUserConnected() ? accountManager.getUser().getId() : null;
    }

    /**
     * The body of a successful answer, else null.
     */
    public <T> T execute(Call<T> call) {
        // Runs on the calling thread. A non-2xx answer becomes a ClientFailure exception, and a
        // network error stays an IOException. Both go to ExceptionsHandler and end in null, as
        // does a 2xx answer with no body.
        try {
            Response<T> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
            ExceptionsHandler.handle(ClientFailure.fromRetrofitResponse(call, response).toException());
        } catch (IOException e) {
            ExceptionsHandler.handle(e);
        }
        return null;
    }
}
