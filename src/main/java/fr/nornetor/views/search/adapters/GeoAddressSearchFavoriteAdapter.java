/*
 * Adapter showing a list of geo addresses given at construction, one TextView per row. Each row is
 * built as HTML: a bold title followed by a line break when the address has a title, then the
 * address itself. The constructor also injects the application bus through the direct injector.
 */
package fr.nornetor.views.search.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fr.nornetor.App;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.injects.bus.AppBus;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GeoAddressSearchFavoriteAdapter
    extends BaseAdapter
{

    public Context context;

    // List containing the geo addresses
    public List<GeoAddress> geoAddresses = new ArrayList<>();

    @Inject
    public AppBus bus;

    public GeoAddressSearchFavoriteAdapter(Context context, List<GeoAddress> geoAddresses)
    {
        ((App)BaseApplication.getAppContext()).getDirectInjector().inject(this);

        this.context = context;
        // The passed list replaces the default empty list and is kept as is; if it is null, the
        // count is 0.
        this.geoAddresses = geoAddresses;
    }

    @Override
    public int getCount()
    {
        return geoAddresses != null ? geoAddresses.size() : 0;
    }

    @Override
    public GeoAddress getItem(int arg0)
    {
        return geoAddresses.get(arg0);
    }

    @Override
    public long getItemId(int arg0)
    {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;

        ViewHolder holder;

        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.view_search_geo_address_favorite_item, null);

            holder = new ViewHolder();

            holder.txtTitle = (TextView) view.findViewById(R.id.txtTitle);

            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }

        GeoAddress geoAddress = geoAddresses.get(position);

        StringBuilder builder = new StringBuilder();

        // For title "Home" and address "1 rue X" the text is "<b>Home</b><br>1 rue X", shown as a
        // bold line above the address. Neither value is escaped, so markup characters in them are
        // read as HTML.
        if (!Strings.isNullOrEmpty(geoAddress.title)) {
            builder.append("<b>" + geoAddress.title + "</b><br>");
        }
        builder.append(geoAddress.getAddress());

        holder.txtTitle.setText(Html.fromHtml(builder.toString()));

        return view;
    }

    /**
     * Cached in each row's tag so recycled rows skip findViewById.
     */
    public static class ViewHolder
    {
        public TextView txtTitle;
    }
}
