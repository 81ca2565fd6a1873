/*
 * Card that shows a single photo loaded with Picasso from the backend photo address followed by
 * the photo's url. The card stays invisible until both a photo and the image view are present.
 * displayInformations then makes the card visible and starts the load, showing the error image if
 * loading fails. A click opens the photo full screen, but only when a photo is set and the network
 * is available.
 */
package fr.nornetor.views.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import fr.nornetor.App;
import fr.nornetor.core.common.Photo;
import fr.nornetor.core.utils.BackendUtils;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseRelativeLayout;

import javax.inject.Inject;

public class PhotoCardView extends BaseRelativeLayout {

    public ProgressBar pgbWaiter;
    
    public ImageView imgError;

    public ImageView imgPhoto;

    public void onCardClick() {
        String message = "photo: " + photo;
        // A full-screen view opens only when a photo is set and a connection is available;
        // otherwise the click does nothing.
        if(photo != null && Internet.isAvailable(appContext)) {
            Dialogs.showFullScreenPhoto(uiContext, imageLoader, prefs, photo);
        }
    }

    @Inject
    public Picasso imageLoader;

    @Inject
    public SharedPreferencesRepository prefs;

    public Photo photo;

    public PhotoCardView(Context context) {
        super(context);
    }

    public PhotoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inject() {
        ((App)appContext).getDirectInjector().inject(this);
    }

    public void init() {
        if(!isInEditMode()){

            // The card is hidden first, and displayInformations makes it visible again only if a
            // photo and the image view are both present.
            setVisibility(INVISIBLE);
            displayInformations();
        }
    }

    public void displayInformations() {
        if(imgPhoto != null && photo != null) {
            setVisibility(VISIBLE);
            // The address is the backend base from BackendUtils followed by photo.url, so
            // photo.url must be relative to that base.
            imageLoader.load(BackendUtils.getPhotoBackend(prefs, appContext) + photo.url).into(imgPhoto, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    // On failure the progress bar is hidden and the error icon is shown; on
                    // success these views are left unchanged.
                    if (imgError != null) {
                        pgbWaiter.setVisibility(INVISIBLE);
                        imgError.setVisibility(VISIBLE);
                    }
                }
            });

        }
    }

    public void setPhoto(Photo photo) {
        // A null photo is ignored, and the previously set photo stays displayed.
        if(photo != null) {
            this.photo = photo;
            displayInformations();
        }
    }
}
