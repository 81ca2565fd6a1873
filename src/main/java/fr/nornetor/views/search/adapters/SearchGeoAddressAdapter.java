/*
 * Shows geographic addresses from history, favorites or autocomplete results. The list type is
 * chosen once in the constructor and decides each row's icon. Each row is tagged with its
 * GeoAddress and given the address click listener, so that listener finds the clicked address
 * through the view tag. The optional flyover icon is tagged and wired the same way to the flyover
 * listener. When an address has no title, getView derives the title and subtitle from the
 * comma-separated address string.
 */
package fr.nornetor.views.search.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.App;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseApplication;
import fr.macs.tourism.R;

import java.util.List;

public class SearchGeoAddressAdapter extends BaseAdapter {

    public Context context;

    /**
     * Supplied by the caller rather than injected; getView asks it for the current location.
     */
    public GeoLocationManager geoLocationManager;


    /**
     * Chosen once per adapter, so every row of one list follows the same icon rule.
     */
    public GeoAddressType geoAddressType;

    public List<GeoAddress> geoAddresses;

    public View.OnClickListener displayFlyoverCallback;

    public View.OnClickListener displayAddressCallback;


    /**
     * When false, the flyover icon is hidden on every row and displayFlyoverCallback is never
     * attached.
     */
    public boolean allowFlyoverSelection;


    public SearchGeoAddressAdapter(
            Context context,
            GeoLocationManager geoLocationManager,
            GeoAddressType geoAddressType,
            List<GeoAddress> geoAddresses,
            View.OnClickListener displayAddressCallback,
            View.OnClickListener displayFlyoverCallback,
            boolean allowFlyoverSelection) {

        ((App) BaseApplication.getAppContext()).getDirectInjector().inject(this);

        this.context = context;
        this.geoAddressType = geoAddressType;
        this.geoLocationManager = geoLocationManager;
        this.allowFlyoverSelection = allowFlyoverSelection;
        this.displayAddressCallback = displayAddressCallback;
        this.displayFlyoverCallback = displayFlyoverCallback;
        this.geoAddresses = geoAddresses;

    }

    public int getCount() {
        // A null list counts as empty.
        return this.geoAddresses != null
                ? this.geoAddresses.size()
                : 0;
    }

    public GeoAddress getItem(int i) {
        return this.geoAddresses.get(i);
    }

    public long getItemId(int i) {
        // Rows have no ids of their own; every position reports 0.
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        View searchView = view;
        ViewHolder holder;

        if (searchView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);

            // Inflated with a null parent, so layout parameters declared on the XML root are not
            // applied for the list.
            searchView = inflater.inflate(R.layout.view_search_address_item, null);

            holder = new ViewHolder();
            holder.imgIcon = (ImageView) searchView.findViewById(R.id.imgIcon);
            holder.imgFlyover = (ImageView) searchView.findViewById(R.id.imgFlyover);
            holder.txtTitle = (TextView) searchView.findViewById(R.id.txtTitle);
            holder.txtAddress = (TextView) searchView.findViewById(R.id.txtAddress);

            // The plain tag holds the bound address, so the holder is kept under a keyed tag
            searchView.setTag(R.id.imgIcon, holder);

        } else {
            holder = (ViewHolder) searchView.getTag(R.id.imgIcon);
        }

        GeoAddress geoAddress = this.geoAddresses.get(i);

        switch (this.geoAddressType) {
            // Favorites are split further by the address itself: home is checked first, then work,
            // and anything else gets the generic favorite icon.
            case FAVORITE:
                // Display the home or work icon when applicable
                if (geoAddress.isHome()) {
                    holder.imgIcon.setImageResource(R.drawable.ic_home);

                } else if (geoAddress.isWork()) {
                    holder.imgIcon.setImageResource(R.drawable.ic_work);

                } else {
                    holder.imgIcon.setImageResource(R.drawable.ic_favorite);
                }
                break;
            case HISTORY:
                holder.imgIcon.setImageResource(R.drawable.ic_recent);
                break;
            case AUTOCOMPLETE_RESULT:
                holder.imgIcon.setImageResource(R.drawable.ic_marker_location);
                break;
            // Rows of any other type keep whatever icon the recycled row already showed, because
            // this branch sets nothing.
            default:
                break;
        }

        // Text
        if (!Strings.isNullOrEmpty(geoAddress.title)) {
            holder.txtTitle.setText(geoAddress.title);
            holder.txtAddress.setText(geoAddress.getAddress());

        } else {
            String address = geoAddress.getAddress();
            // The subtitle is cleared first so a recycled row never keeps an earlier address when
            // the split gives fewer than three parts.
            holder.txtAddress.setText("");

            // "Cafe, 1 Main St, Springfield" gives title "Cafe" and subtitle "1 Main St". "1 Main
            // St, Springfield" gives title "1 Main St" and an empty subtitle. "Springfield" has no
            // comma and becomes the title as it is.
            String[] splits = address.split(",");
            if (splits.length > 1) {
                holder.txtTitle.setText(splits[0].trim());

                if (splits.length > 2) {
                    holder.txtAddress.setText(splits[1].trim());
                }

            } else {
                holder.txtTitle.setText(address);
            }
        }


        if (this.allowFlyoverSelection) {
            holder.imgFlyover.setVisibility(View.VISIBLE);
            // The flyover listener finds its address through this tag.
            holder.imgFlyover.setTag(geoAddress);
            holder.imgFlyover.setOnClickListener(this.displayFlyoverCallback);

        } else {
            holder.imgFlyover.setVisibility(View.GONE);
        }

        // Set on every bind because rows are recycled; the address listener reads the clicked
        // row's address from this tag.
        searchView.setTag(geoAddress);
        searchView.setOnClickListener(this.displayAddressCallback);

        // The distance is only computed when the user's location is available
        if (this.geoLocationManager.hasGeoLocation()) {
            GeoPoint currPos = this.geoLocationManager.getCurrentLocationAsGeoPoint();
            GeoPoint endingPos = geoAddress.toGeoPoint();

            if (currPos != null && endingPos != null) {
                currPos.distanceTo(endingPos);
            }

        }

        return searchView;
    }

    public static class ViewHolder {

        public ImageView imgIcon;

        public ImageView imgFlyover;

        public TextView txtTitle;

        public TextView txtAddress;
    }


    /**
     * Selects the icon rule for rows: recent for HISTORY, home, work or favorite for FAVORITE, and
     * a location marker for AUTOCOMPLETE_RESULT.
     */
    public enum GeoAddressType {
        HISTORY,
        FAVORITE,
        AUTOCOMPLETE_RESULT
    }
}
