/*
 * ViewPager adapter that pages through photos, one ImageView per page. The constructor injects the
 * Picasso loader and the preferences through the app's direct injector, so the application context
 * must be an App before construction. instantiateItem inflates view_photo_page, loads the backend
 * base URL joined to photo.url, and adds the view to the pager. The returned view is the page key:
 * isViewFromObject matches it by identity and destroyItem removes it.
 */
package fr.nornetor.views.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import fr.nornetor.App;
import fr.nornetor.core.common.Photo;
import fr.nornetor.core.utils.BackendUtils;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseApplication;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PhotosAdapter extends PagerAdapter
{

    public Context context;

    @Inject
    public Picasso imageLoader;

    @Inject
    public SharedPreferencesRepository prefs;

    public final List<Photo> photos;

    public PhotosAdapter(Context context, List<Photo> photos)
    {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 and no page is built.
        this.photos = photos != null ? photos : new ArrayList<>();
        App app = (App) BaseApplication.getAppContext();
        app.getDirectInjector().inject(this);
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position)
    {
        ImageView img;
        try
        {
            Photo photo = photos.get(position);
            // Inflated with no root, so the layout's root must itself be an ImageView; otherwise
            // the cast fails and the catch below returns null.
            img = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_photo_page, null);
            // The base URL and photo.url are joined with no separator added, so the slash between
            // them has to come from one of the two parts.
            imageLoader.load(BackendUtils.getPhotoBackend(prefs, context) + photo.url).into(img);
        } catch (Exception e)
        {
            e.printStackTrace();
            // On any failure no view is added and null becomes the page key for this position.
            return null;
        }
        try
        {
            // If adding fails, the view is still returned, so the key exists even though it was
            // never attached.
            collection.addView(img);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return img;
    }

    @Override
    public int getCount()
    {
        return photos.size();
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view)
    {
        collection.removeView((View) view);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // The title is just the index as text, for example "0" for the first page.
        return String.valueOf(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
