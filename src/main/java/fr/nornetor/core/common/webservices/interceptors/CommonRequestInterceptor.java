package fr.nornetor.core.common.webservices.interceptors;

import android.content.Context;

import fr.nornetor.core.NornetorSdk;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.LocaleUtils;
import fr.nornetor.core.utils.Strings;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Intercepts a {@link Request} from a client to add common headers (Api-Key, Version, etc.).
 */
public class CommonRequestInterceptor implements Interceptor {
    public Context context;
    public AccountManager accountManager;

    /**
     * @param context Application {@link Context}
     * @param accountManager Instance of {@link AccountManager}
     */
    public CommonRequestInterceptor(Context context, AccountManager accountManager) {
        this.context = context;
        this.accountManager = accountManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Headers are set on a new builder from the request; the request held by the chain is not
        // changed.
        Request.Builder requestBuilder = chain.request().newBuilder();

        // Authorization must be present in every requests when user is logged
        if (!Strings.isNullOrEmpty(accountManager.getAuthorizationToken())) {
            // addHeader appends, so an Authorization already on the request is kept next to this
            // one. No header is added when the token is null or empty.
            requestBuilder.addHeader("Authorization", accountManager.getAuthorizationToken());
        }

        // header() replaces any value already set under the same name, so these five always
        // override what the caller put on the request.
        requestBuilder.header("Source", "Android");
        requestBuilder.header("Api-Key", NornetorSdk.getApiKey());
        requestBuilder.header("Version", AppUtils.getVersion(context));
        requestBuilder.header("Accept-Language", LocaleUtils.localToISO639_1(LocaleUtils.getSystemLocale()));
        requestBuilder.header("Accept", "application/json"); // force response type

        // Build and proceed
        Request request = requestBuilder.build();
        // The response is passed back as is; only the outgoing request is changed.
        Response response = chain.proceed(request);

        return response;
    }

}
