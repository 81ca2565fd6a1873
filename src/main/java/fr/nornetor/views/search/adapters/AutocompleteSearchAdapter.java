/*
 * Adapter for a place autocomplete list filled from the server's geocoder. Its Filter runs
 * performFiltering on a background thread, which calls getAutoCompleteResults. That method builds
 * a URL from the typed text and the map's current center, makes a blocking OkHttp call and passes
 * the JSON to parseResult. publishResults then swaps in the new list, refreshes the view and
 * reports either the count or an empty result to the AutocompleteListener. Each row shows the main
 * and secondary text and a flyover icon that carries its position as a tag and sends clicks to the
 * callback given at construction.
 */
package fr.nornetor.views.search.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import fr.nornetor.core.common.webservices.adapters.GsonWebservices;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Doubles;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.prefs.StaticNativeSharedPreferences;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.search.AutocompleteListener;
import fr.macs.tourism.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AutocompleteSearchAdapter
    extends ArrayAdapter<NornetorAutoCompleteResult>
    implements
    Filterable
{

    public Context context;
    public View.OnClickListener displayItemFlyoverCallback;

    /**
     * Used synchronously from the filter's background thread, never from the UI thread.
     */
    public OkHttpClient client;

    // List containing the find places
    public ArrayList<NornetorAutoCompleteResult> autoCompleteResults;


    // Listener
    public AutocompleteListener listener;

    /**
     * Read from the filter's background thread to get the center used to bias the search.
     */
    public NornetorMapView mapView;

    public AutocompleteSearchAdapter(Context context, OkHttpClient client, NornetorMapView mapView, AutocompleteListener listener, View.OnClickListener onClickListener)
    {
        super(context, R.layout.view_search_google_place_item);
        this.context = context;
        this.client = client;
        this.listener=listener;

        this.mapView = mapView;
        this.displayItemFlyoverCallback = onClickListener;
    }

    @Override
    public int getCount()
    {
        // Count and items come only from autoCompleteResults, not from ArrayAdapter's own list, so
        // the count is 0 until results are first published.
        return autoCompleteResults == null ? 0 : autoCompleteResults.size();
    }

    @Override
    public NornetorAutoCompleteResult getItem(int index)
    {
        NornetorAutoCompleteResult result = null;

        try
        {
            // An out-of-range index gives null. While autoCompleteResults is still null, size()
            // throws; that exception is handled below and null is also returned.
            if ((index > -1) && (index < autoCompleteResults.size()))
            {
                result = autoCompleteResults.get(index);
            }
        }
        catch (Exception exception)
        {
            ExceptionsHandler.handle(exception);
        }

        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;

        SearchGeoAddressAdapter.ViewHolder holder;

        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.view_search_address_item, null);

            // The holder type is borrowed from SearchGeoAddressAdapter and cached in the row's
            // tag, so recycled rows skip the findViewById lookups.
            holder = new SearchGeoAddressAdapter.ViewHolder();
            holder.imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
            holder.imgFlyover = (ImageView) view.findViewById(R.id.imgFlyover);

            holder.txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            holder.txtAddress = (TextView) view.findViewById(R.id.txtAddress);

            view.setTag(holder);
        }
        else
        {
            holder = (SearchGeoAddressAdapter.ViewHolder) view.getTag();
        }

        NornetorAutoCompleteResult result = getItem(position);

        if (result != null)
        {
            // Reset explicitly because a recycled row may have been hidden by the null branch
            // earlier.
            view.setVisibility(View.VISIBLE);

            holder.imgIcon.setImageResource(R.drawable.ic_arrow_right);
            holder.imgFlyover.setOnClickListener(this.displayItemFlyoverCallback);
            // The single shared click callback reads this tag to know which row's flyover icon was
            // tapped.
            holder.imgFlyover.setTag(position);

            holder.txtTitle.setText(result.mainText);
            holder.txtAddress.setText(result.secondaryText);
        }
        else
        {
            view.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public Filter getFilter()
    {
        // A new Filter is created on each call, so each caller filters on its own instance.
        Filter filter = new Filter()
        {
            @Override
            public FilterResults performFiltering(CharSequence constraint)
            {
                FilterResults results = new FilterResults();

                // With a null constraint the results stay empty (values null, count 0);
                // publishResults then sets the list to null, the count drops to 0 and the listener
                // gets the no-result callback.
                if (constraint != null)
                {
                    List<NornetorAutoCompleteResult> result = getAutoCompleteResults(constraint.toString());

                    // A null result means the request or parsing failed; it is turned into an
                    // empty list so that publishing still happens.
                    if (result != null)
                    {
                        results.values = result;
                        results.count = result.size();
                    }
                    else
                    {
                        results.values = new ArrayList<NornetorAutoCompleteResult>();
                        results.count = 0;
                    }
                }

                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results)
            {
                // Runs on the UI thread, so the list is swapped where getView and getCount read
                // it.
                autoCompleteResults = (ArrayList<NornetorAutoCompleteResult>) results.values;

                notifyDataSetChanged();

                if (results.count > 0)
                {
                    if (listener != null)
                        listener.onAutocompleteResults(results.count);
                }
                else
                {
                    if (listener != null)
                        listener.onAutocompleteNoResult();

                    // With no results the data is marked invalid as well as changed.
                    notifyDataSetInvalidated();
                }
            }
        };

        return filter;
    }

    /**
     * Blocks on the network, so it must only run off the main thread, as performFiltering does.
     * For keywords "gare nord" the query part becomes
     * "input=gare+nord&result_size=5&latitude=...&longitude=...", appended directly to the server
     * base, which therefore has to end with a slash. Any exception, including a failed center
     * lookup, is logged and gives null.
     */
    public final ArrayList<NornetorAutoCompleteResult> getAutoCompleteResults(String keywords)
    {
        ArrayList<NornetorAutoCompleteResult> results = null;

        String json;

        try
        {
            StringBuilder urlBuilder = new StringBuilder();
            // The "nornetor_server_data" preference overrides the server, as for the other clients.
            String server = StaticNativeSharedPreferences.getString(context, "nornetor_server_data");
            // A null or empty preference falls back to the url_server string resource.
            urlBuilder.append(Strings.isNullOrEmpty(server) ? context.getString(R.string.url_server) : server);
            urlBuilder.append("api/v2/geocoder/autocomplete?");
            urlBuilder.append("input={INPUT}");
            urlBuilder.append("&");
            urlBuilder.append("result_size=5");

            // Add the area to searching address
            urlBuilder.append("&");
            urlBuilder.append("latitude={ZONE_LATITUDE}");
            urlBuilder.append("&");
            urlBuilder.append("longitude={ZONE_LONGITUDE}");

            // Get current center of the map
            GeoPoint point = mapView.getCurrentCenter();

            // Add the address
            String urlAutoComplete = urlBuilder.toString()
                    .replace("{INPUT}", URLEncoder.encode(keywords, "UTF-8"))
                    .replace("{ZONE_LATITUDE}", Doubles.toStringWithoutExponent(Doubles.precise(point.getLatitude(), 6)))
                    .replace("{ZONE_LONGITUDE}", Doubles.toStringWithoutExponent(Doubles.precise(point.getLongitude(), 6)));

            Request request = new Request.Builder()
                    .url(urlAutoComplete)
                    .build();

            // execute() blocks until the response arrives, and the whole body is read into one
            // string before parsing.
            Response response = client.newCall(request).execute();
            json = response.body().string();
        }
        catch (Exception exception)
        {
            ExceptionsHandler.handle(exception);
            Logs.error(this, "Error connecting to Places API");

            json = null;
        }

        if (json != null)
        {
            results = parseResult(json);
        }

        return results;
    }

    /**
     * Remove every sequence of 5 digits and join the remaining parts
     * @param original the original string
     * @return original string without postal codes
     */
    public static String removePostalCode(String original) {
        // split drops trailing empty pieces, so "75001 Paris" gives ["", " Paris"] and joins to "
        // Paris". A bare "75001" splits into zero pieces, and in that case the original "75001" is
        // returned unchanged.
        String[] sections = original.split("\\d{5}");
        if (sections.length <= 0) {
            return original;
        }
        return String.join("", sections);
    }

    public static ArrayList<NornetorAutoCompleteResult> parseResult(String json)
    {
        try
        {
            ArrayList<NornetorAutoCompleteResult> results =
                    GsonWebservices.getInstance().fromJson(json, new TypeToken<ArrayList<NornetorAutoCompleteResult>>() {}.getType() );

            // Do not keep incomplete results
            Iterator<NornetorAutoCompleteResult> i = results.iterator();
            while (i.hasNext())
            {
                NornetorAutoCompleteResult result = i.next();

                if (Strings.isNullOrEmpty(result.mainText) ||
                        Strings.isNullOrEmpty(result.secondaryText) ||
                        result.location == null)
                {
                    i.remove();
                }
            }

            for (NornetorAutoCompleteResult result : results) {
                try {
                    if (!Strings.isNullOrEmpty(result.secondaryText)) {
                        // A secondary text on two lines keeps only its first line, without postal
                        // codes: "75001 Paris\nFrance" gives "Paris". On three lines, the first
                        // two lines lose their commas and are joined with ", ": "12 rue X,\n75001
                        // Paris,\nFrance" gives "12 rue X, Paris". Any other line count is left
                        // unchanged.
                        String[] splittedAddress = result.secondaryText.split("\n");
                        if (splittedAddress.length == 2) {
                            splittedAddress[0] = removePostalCode(splittedAddress[0]).trim();
                            result.secondaryText = splittedAddress[0];
                        } else if (splittedAddress.length == 3) {
                            splittedAddress[0] = splittedAddress[0].replace(",", "").trim();
                            splittedAddress[1] = splittedAddress[1].replace(",", "").trim();  // remove eventual commas
                            splittedAddress[1] = removePostalCode(splittedAddress[1]).trim();
                            result.secondaryText = String.join(", ", splittedAddress[0], splittedAddress[1]);
                        }
                    }
                } catch (Exception e) {
                    // A failure on one result is reported together with the full JSON, and that
                    // result stays in the list with its text as it was.
                    ExceptionsHandler.handle(e, "json:" + json);
                }
            }

            return results;
        }
        catch (Exception exception)
        {
            ExceptionsHandler.handle(exception);
            // Any failure, including JSON that parses to null, returns an empty list rather than
            // null.
            return new ArrayList<>();
        }
    }
}
