/*
 * Sends review reads and writes to ReviewContract through Retrofit and passes each answer to the
 * caller's callback through CommonRetrofitCallback; no review is stored locally.
 */
package fr.nornetor.core.reports.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.reports.Review;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

import retrofit2.Retrofit;

/**
 * Reviews go up as the connected user; the answers are handed on as they come.
 */
public class ReviewClientRetrofit implements ReviewClient {

    public Context context;
    public AppBus bus;
    public ReviewContract client;
    public AccountManager accountManager;

    public ReviewClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, AccountManager accountManager) {
        this.context = context;
        this.bus = bus;
        this.client = restAdapter.create(ReviewContract.class);
        this.accountManager = accountManager;
    }

    @Override
    public void loadReportReviews(String reportId, NornetorCallback<List<Review>> callback) {
        client.getReviews(reportId).enqueue(new CommonRetrofitCallback<List<Review>>(context, callback));
    }

    @Override
    public void sendReview(Review review, NornetorCallback<Review> callback) {
        // Checked before any request: with no user the callback fails at once with UNAUTHORIZED on
        // the calling thread, and nothing is sent.
        if (!accountManager.isUserConnected()) {
            callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNAUTHORIZED, "no user"));
            return;
        }
        // The user id comes from the account at sending time, not from review.creator, and the
        // Long reportId is turned into text for the path.
        client.addReview(String.valueOf(review.reportId), accountManager.getUser().getId(), review)
                .enqueue(new CommonRetrofitCallback<Review>(context, callback));
    }
}
