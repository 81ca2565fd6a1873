/*
 * Lists a user's saved places, each row with a type icon and a bold title above the address. When
 * no list is passed in, the constructor loads the repository's places other than home and work.
 * getView inflates each row once and keeps its child views in a ViewHolder stored as the row tag,
 * so recycled rows skip the view lookups.
 */
package fr.nornetor.views.search.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.App;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.injects.bus.AppBus;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Simple list adapter used to display saved user places
 */
public class SavedUserPlacesSearchAdapter extends BaseAdapter {

    @Inject
    public AppBus bus;

    @Inject
    public UserPlaceClient userPlaceClient;

    @Inject
    public UserPlaceRepository userPlaceRepository;

    public Context context;

    public List<UserPlace> userPlaces = new ArrayList<>();


    /**
     * Passing null makes the other constructor read the places from the repository.
     */
    public SavedUserPlacesSearchAdapter(Context context) {
        this(context, null);
    }

    /**
     * Injection must come before the null check, because the fallback path calls the injected
     * repository.
     */
    public SavedUserPlacesSearchAdapter(Context context, List<UserPlace> userPlaces) {
        ((App) BaseApplication.getAppContext()).getDirectInjector().inject(this);

        this.context = context;

        if (userPlaces == null) {
            this.userPlaces = this.userPlaceRepository.allWithoutHomeAndWork();
        } else {
            this.userPlaces = userPlaces;
        }
    }

    public int getCount() {
        // A null list counts as empty instead of failing.
        return this.userPlaces != null
                ? this.userPlaces.size()
                : 0;
    }

    public UserPlace getItem(int i) {
        return this.userPlaces.get(i);
    }

    public long getItemId(int i) {
        return this.userPlaces.get(i).id;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        View searchView = view;
        ViewHolder holder;

        if (searchView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);

            // Inflated with a null parent, so layout parameters declared on the XML root are not
            // applied for the list.
            searchView = inflater.inflate(R.layout.view_search_user_place_item, null);

            holder = new ViewHolder();
            holder.txtTitle = (TextView) searchView.findViewById(R.id.txtTitle);
            holder.imgIcon = (ImageView) searchView.findViewById(R.id.imgIcon);

            searchView.setTag(holder);

        } else {
            // A recycled row always carries the holder that was set when it was first inflated.
            holder = (ViewHolder) searchView.getTag();
        }

        UserPlace userPlace = this.userPlaces.get(i);

        // Set the place type icon
        switch(userPlace.type) {
            case HOME:
                holder.imgIcon.setImageResource(R.drawable.ic_home);
                break;
            case WORK:
                holder.imgIcon.setImageResource(R.drawable.ic_work);
                break;
            // Any other type gets the favorite icon. The HOME and WORK icons only appear when such
            // places are passed in explicitly, since the repository fallback leaves them out.
            default:
                holder.imgIcon.setImageResource(R.drawable.ic_favorite);
                break;
        }

        // Text
        holder.txtTitle.setText(Html.fromHtml("<b>" + userPlace.title + "</b>" +
                "<br>" + userPlace.address));

        // The row text is built as HTML: a title "Gym" and address "1 Main St" render as a bold
        // Gym line over 1 Main St.
        return searchView;
    }

    /**
     * Caches a row's icon and text views so binding can skip the view lookups.
     */
    public static class ViewHolder {

        public ImageView imgIcon;

        public TextView txtTitle;
    }


}
