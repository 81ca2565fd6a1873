/*
 * Shows favourite places as a fixed sequence of rows: home first, work second, then each user
 * place, and a final row to add a new place. Home and work rows appear even when unset, and then
 * invite the user to pick an address. Rows are recycled through a view holder, and every branch of
 * getView resets the title gravity, address visibility, icon, menu visibility and background
 * elevation so a recycled row loses its old look. The background tag holds either a place id or a
 * UserPlaceType, and three shared listeners read that tag back and call the matching callback
 * method.
 */
package fr.nornetor.views.favorites.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.UserPlaceType;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.views.map.utils.MapUtils;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;

public class FavoritePlacesAdapter extends BaseAdapter {

    public Context context;
    /**
     * Null while no home place is set; the first row then offers to add one.
     */
    public UserPlace home;
    public UserPlace work;
    /**
     * May be null; it is then treated as having no entries.
     */
    public List<UserPlace> userPlaces;
    public FavoritePlaceActionsCallback callback;

    public FavoritePlacesAdapter(Context context, FavoritePlaceActionsCallback callback, UserPlace home, UserPlace work, List<UserPlace> userPlaces) {
        this.context = context;
        this.userPlaces = userPlaces;
        this.callback = callback;
        this.home = home;
        this.work = work;
    }

    /**
     * Refills the adapter's list with clear and addAll; it does not call notifyDataSetChanged
     * itself.
     */
    public void updateDataset(UserPlace home, UserPlace work, List<UserPlace> userPlaces) {
        // Creates a list so the clear and addAll below have something to work on.
        if (this.userPlaces == null) {
            this.userPlaces = new ArrayList<UserPlace>();
        }
        // A null argument empties the user places instead of failing.
        if (userPlaces == null) {
            userPlaces = new ArrayList<UserPlace>();
        }
        this.userPlaces.clear();
        this.userPlaces.addAll(userPlaces);
        this.home = home;
        this.work = work;
    }

    @Override
    public int getCount() {
        // Three user places give 2 + 3 + 1 = 6 rows: positions 0 and 1 for home and work, 2 to 4
        // for the places, and 5 for the add row.
        int count = 2; // Home & Work
        count += userPlaces != null ? userPlaces.size() : 0;
        count += 1; // Add Action
        return count;
    }

    @Override
    public UserPlace getItem(int position) {
        if (position == 0) {
            return home;
        }
        if (position == 1) {
            return work;
        }
        // Shifts the position past home and work to index the user places.
        position -= 2;
        if (userPlaces != null && position < userPlaces.size()) {
            return userPlaces.get(position);
        }
        // The add row, or any position past it, has no place and returns null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (position == 0) {
            // An unset home reports id 0 and an unset work reports id 1, so the two fixed rows
            // keep different ids.
            return home != null ? home.id : 0;
        }
        if (position == 1) {
            return work != null ? work.id : 1;
        }
        position -= 2;
        if (userPlaces != null && position < userPlaces.size()) {
            return userPlaces.get(position).id;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception while binding goes to ExceptionsHandler, and the row view returned is then
        // null.
        try {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.view_favorite_place_item, null);
                holder = new ViewHolder();
                holder.imgBackground = (ImageView) convertView.findViewById(R.id.imgBackground);
                holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
                holder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
                holder.txtAddress = (TextView) convertView.findViewById(R.id.txtAddress);
                holder.imgMenu = (ImageView) convertView.findViewById(R.id.imgMenu);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The first branches test fixed positions before the add row, so home and work are
            // always positions 0 and 1 whatever the place count.
            if (position == 0) {
                holder.txtTitle.setText(R.string.poi_userPlace_home);
                holder.txtTitle.setGravity(Gravity.BOTTOM);
                // Cards for real or pending places are raised by 2 dp, converted through MapUtils;
                // the add row is flat.
                ViewCompat.setElevation(holder.imgBackground, MapUtils.unit2dp(context, 2.0f));
                holder.txtAddress.setVisibility(View.VISIBLE);
                if (home == null) {
                    holder.txtAddress.setText(R.string.search_action_selectAddress);
                    holder.imgMenu.setVisibility(View.GONE);
                    // With no home, the tag is the place type, not an id, and the add listener
                    // reads it to call onAddHome.
                    holder.imgBackground.setTag(UserPlaceType.HOME);
                    holder.imgBackground.setOnClickListener(onAddPlaceClickListener);
                } else {
                    // A null or empty address is shown as the localized unknown-address text.
                    holder.txtAddress.setText(Strings.isNullOrEmpty(home.address) ? context.getString(R.string.common_unknownAddress) : home.address);
                    holder.imgMenu.setTag(home.id);
                    holder.imgMenu.setVisibility(View.VISIBLE);
                    holder.imgMenu.setOnClickListener(onMenuClickListener);
                    // The tag is the place id, boxed to Long, which the background and menu
                    // listeners cast back.
                    holder.imgBackground.setTag(home.id);
                    holder.imgBackground.setOnClickListener(onBackgroundClickListener);
                }
                holder.imgIcon.setImageResource(R.drawable.ic_home);
            }
            else if (position == 1) {
                holder.txtTitle.setText(R.string.poi_userPlace_work);
                holder.txtTitle.setGravity(Gravity.BOTTOM);
                ViewCompat.setElevation(holder.imgBackground, MapUtils.unit2dp(context, 2.0f));
                holder.txtAddress.setVisibility(View.VISIBLE);
                if (work == null) {
                    holder.txtAddress.setText(R.string.search_action_selectAddress);
                    holder.imgMenu.setVisibility(View.GONE);
                    holder.imgBackground.setTag(UserPlaceType.WORK);
                    holder.imgBackground.setOnClickListener(onAddPlaceClickListener);
                }
                else {
                    holder.txtAddress.setText(Strings.isNullOrEmpty(work.address) ? context.getString(R.string.common_unknownAddress) : work.address);
                    holder.imgMenu.setTag(work.id);
                    holder.imgMenu.setVisibility(View.VISIBLE);
                    holder.imgMenu.setOnClickListener(onMenuClickListener);
                    holder.imgBackground.setTag(work.id);
                    holder.imgBackground.setOnClickListener(onBackgroundClickListener);
                }
                holder.imgIcon.setImageResource(R.drawable.ic_work);
            }
            else if (position == getCount() - 1) {
                //Add place
                holder.txtTitle.setText(R.string.poi_userPlace_favorite_action_add);
                // The add row has no address line, so its title is centred vertically instead of
                // sitting at the bottom.
                holder.txtTitle.setGravity(Gravity.CENTER_VERTICAL);
                holder.txtAddress.setVisibility(View.GONE);
                holder.imgIcon.setImageResource(R.drawable.ic_add);
                holder.imgMenu.setVisibility(View.GONE);
                holder.imgBackground.setTag(UserPlaceType.OTHER);
                holder.imgBackground.setOnClickListener(onAddPlaceClickListener);
                // Clears the elevation a recycled place row may have set.
                ViewCompat.setElevation(holder.imgBackground, 0);
            }
            else {
                // Place
                UserPlace place = userPlaces.get(position-2);
                // The place is taken at position minus 2 to skip home and work; with three places,
                // positions 2 to 4 map to indices 0 to 2.
                holder.imgBackground.setOnClickListener(onBackgroundClickListener);
                holder.imgBackground.setTag(place.id);
                holder.txtTitle.setText(place.title);
                holder.txtTitle.setGravity(Gravity.BOTTOM);
                holder.txtAddress.setVisibility(View.VISIBLE);
                holder.txtAddress.setText(Strings.isNullOrEmpty(place.address) ? context.getString(R.string.common_unknownAddress) : place.address);
                holder.imgIcon.setImageResource(R.drawable.ic_favorite);
                holder.imgMenu.setTag(place.id);
                holder.imgMenu.setVisibility(View.VISIBLE);
                holder.imgMenu.setOnClickListener(onMenuClickListener);
                ViewCompat.setElevation(holder.imgBackground, MapUtils.unit2dp(context, 2.0f));
            }
            return convertView;
        } catch (Exception e ) {
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    // =========================================================================
    // ON CLICK EVENTS
    // =========================================================================

    public View.OnClickListener onMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is always a place id here, since this listener is only attached to menus of
            // set places.
            long placeId = (Long) view.getTag();
            if (callback != null) {
                callback.onMenuClicked(view, placeId);
            }
        }
    };

    public View.OnClickListener onBackgroundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The background listener is only attached where the tag holds a place id, never a
            // UserPlaceType.
            long placeId = (Long) view.getTag();
            if (callback != null) {
                callback.onAddressSelected(placeId);
            }
        }
    };

    public View.OnClickListener onAddPlaceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With a null callback the click is ignored and the tag is not read.
            if (callback != null) {
                UserPlaceType type = (UserPlaceType) view.getTag();
                // The type comes from the tag set in getView: HOME or WORK for unset fixed rows,
                // OTHER for the add row.
                switch (type) {
                    case HOME:
                        callback.onAddHome();
                        break;
                    case WORK:
                        callback.onAddWork();
                        break;
                    // OTHER, and any type other than HOME and WORK, opens the generic add action.
                    default:
                        callback.onAddAddress();
                        break;
                }
            }
        }
    };

    // =========================================================================
    // VIEW HOLDER
    // =========================================================================

    public static class ViewHolder {

        /**
         * Filled in by getView; the address line is hidden only on the add row.
         */
        public TextView txtAddress;
        public TextView txtTitle;

        public ImageView imgMenu;
        public ImageView imgIcon;
        public ImageView imgBackground;

    }

    // =========================================================================
    // CALLBACK
    // =========================================================================

    public interface FavoritePlaceActionsCallback {
        /**
         * Receives the clicked menu view with the place id.
         */
        void onMenuClicked(View view, long placeId);
        void onAddressSelected(long placeId);
        void onAddHome();
        void onAddWork();
        void onAddAddress();
    }
}
