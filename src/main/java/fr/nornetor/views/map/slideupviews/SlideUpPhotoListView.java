/*
 * Shows a horizontal, scrolling row of photo cards and hides itself when there is nothing to show.
 * Callers hand over a list through bind, which stores it and calls display. display rebuilds the
 * RecyclerView's adapter from the stored list, while the layout manager and item decoration are
 * set up once and then kept. reset clears the rendered rows and the adapter but keeps the stored
 * list, so a later display shows it again.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.nornetor.App;
import fr.nornetor.core.common.Photo;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.common.adapters.PhotoCardViewRecycleAdapter;
import fr.nornetor.views.common.recyclerview.NoDividerRecyclerViewItemDecoration;

import java.util.List;

public class SlideUpPhotoListView extends BaseFrameLayout {

    public TextView lstPhotosTitle;
    public RecyclerView lstPhotos;
    public LinearLayoutManager horizontalLayoutManager;
    /**
     * Last list passed to bind; it is null until then, and display hides the view while it is null
     * or empty.
     */
    public List<Photo> photos;

    public SlideUpPhotoListView(Context context) {
        super(context);
    }

    public SlideUpPhotoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideUpPhotoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * Skipped in the layout editor preview, where isInEditMode is true.
     */
    public void init() {
        if (!isInEditMode()) {
            display();
        }
    }

    public void display() {
        if (lstPhotos != null) {
            if (photos != null && !photos.isEmpty()) {
                setVisibility(VISIBLE);
                lstPhotos.removeAllViews();
                // A null layout manager marks the first render; without this check each display
                // would add one more item decoration.
                if (horizontalLayoutManager == null) {
                    lstPhotos.addItemDecoration(
                            new NoDividerRecyclerViewItemDecoration(uiContext, LinearLayoutManager.HORIZONTAL));
                    horizontalLayoutManager = new LinearLayoutManager(uiContext, LinearLayoutManager.HORIZONTAL, false);
                    lstPhotos.setLayoutManager(horizontalLayoutManager);
                }
                // A new adapter is built on every display, so changes to the list show only after
                // display runs again.
                PhotoCardViewRecycleAdapter adapterPhotos = new PhotoCardViewRecycleAdapter(uiContext, photos);
                lstPhotos.setAdapter(adapterPhotos);
            } else {
                setVisibility(GONE);
            }
        }

    }

    /**
     * A null list is ignored and the earlier list stays; an empty one hides the view.
     */
    public void bind(List<Photo> photos) {
        if (photos != null) {
            this.photos = photos;
            display();
        }
    }

    public void reset() {
        if (lstPhotos != null) {
            lstPhotos.removeAllViews();
            lstPhotos.setAdapter(null);
        }
    }

}
