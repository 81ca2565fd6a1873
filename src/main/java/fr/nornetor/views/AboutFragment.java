/*
 * Shows a support page in a WebView when the device is online, or a notice in its place when it is
 * not, and opens an email draft for feedback. init expects both view fields to be bound already.
 * In AboutFragment_ they are bound in onViewChanged just before init is called.
 */
package fr.nornetor.views;

import android.os.Environment;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import fr.nornetor.App;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.Emails;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.macs.tourism.R;

import javax.inject.Inject;

/**
 * Support, prise en main du site
 *
 */
public class AboutFragment extends BaseFragment implements Titlable {

    //#region Injects

    public WebView wbvAbout;
    /**
     * Both view fields are assigned in AboutFragment_.onViewChanged and set back to null in its
     * onDestroyView.
     */
    public TextView txtInternetNotAvailable;
    @Inject public Analytics analytics;

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    //#endregion

    @Override
    public String getTitle() {

        return appContext.getString(R.string.support_about_title);
    }

    public void init() {

        if (Internet.isAvailable(appContext)) {

            // 256 * 1024 * 1024 = 268,435,456 bytes of cache. With LOAD_CACHE_ELSE_NETWORK below,
            // a cached copy is shown whenever one exists, even if it is stale.
            wbvAbout.getSettings().setAppCacheMaxSize(256 * 1024 * 1024);
            wbvAbout.getSettings().setAppCachePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + AppUtils.getPackage(appContext));
            wbvAbout.getSettings().setAppCacheEnabled(true);
            wbvAbout.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            wbvAbout.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link is loaded in this same WebView, and returning true marks it
                    // handled, so navigation stays inside the fragment.
                    view.loadUrl(url);
                    return true;
                }
            });
            wbvAbout.loadUrl(getResources().getString(R.string.url_about));

        } else {

            txtInternetNotAvailable.setVisibility(View.VISIBLE);
            wbvAbout.setVisibility(View.GONE);
        }
    }

    public void sendFeedback() {

        analytics.menuClick("MenuSliderFeedback");

        // Send an Email
        Emails.send(uiContext, "feedback@mail.example", "Nornetor Android", "");
    }
}
