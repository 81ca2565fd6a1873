/*
 * Supplies the rows of the bike station widget list from a station list fixed at construction.
 * Each row shows the name, an availability line rendered from small HTML, an availability icon, an
 * optional distance and a favorite marker. The obsolete flag replaces the live counts with the
 * capacity in gray. onDataSetChanged does nothing, so only a factory constructed with a new list
 * shows new data. Every row carries an empty fill-in intent that the list's click template
 * completes.
 */
package fr.nornetor.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.core.content.ContextCompat;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.views.bikestations.utils.BikeStationAvailabilities;
import fr.macs.tourism.R;

import java.util.List;

public class BikeStationsWidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    //region [Attributes]
    public Context context = null;
    /**
     * When true, open stations show their capacity instead of live counts.
     */
    public boolean isDataObsolete;

    public UserBikeStationRepository userBikeStationRepository;
    public GeoPoint userLocation;
    public List<BikeStation> bikeStations;
    //endregion

    public BikeStationsWidgetViewsFactory(Context context, GeoPoint userLocation, UserBikeStationRepository userBikeStationRepository, boolean isDataObsolete, List<BikeStation> bikeStations) {
        this.context = context;
        this.isDataObsolete = isDataObsolete;
        this.bikeStations = bikeStations;
        this.userLocation = userLocation;
        this.userBikeStationRepository = userBikeStationRepository;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        // An empty list still reports one row so the host draws the empty-state layout: 3 stations
        // give 3, and 0 give 1.
        return (this.bikeStations.size() != 0 ? this.bikeStations.size() : 1); // If empty list, 1 to show the empty layout
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews remoteViews = null;

        // The empty check comes before indexing, so position 0 on an empty list never reaches
        // get().
        if (this.bikeStations.size() == 0) {// Empty Layout
            remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.widget_bike_stations_no_item);
        } else {
            remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.widget_bike_stations_item);

            BikeStation bikeStation = this.bikeStations.get(position);
            String.valueOf(bikeStation);

            remoteViews.setTextViewText(R.id.txtName, bikeStation.label);

            StringBuilder availabilityHTMLText = new StringBuilder();
            // A closed station shows only the red closed label, whatever the obsolete flag or
            // counts say.
            if (bikeStation.status == BikeStation.Status.CLOSED) {
                int redHexColor = ContextCompat.getColor(this.context, R.color.nornetor_red);
                // toHexString of an opaque ARGB color gives eight digits, and substring(2) drops
                // the alpha pair. For example, 0xFFE53935 becomes "ffe53935" and then "e53935" for
                // the font tag.
                availabilityHTMLText.append("<font color='#").append(Integer.toHexString(redHexColor).substring(2)).append("'>").append(this.context.getString(R.string.common_closed)).append("</font>");

                remoteViews.setImageViewResource(R.id.imgAvailability, R.drawable.ic_widget_bss);
            } else if (this.isDataObsolete) {
                //region [Capacity: When data loading]
                int darkGrayHexColor = ContextCompat.getColor(this.context, R.color.nornetor_gray_dark);
                // Obsolete data renders as the capacity label, " : " and the capacity, for example
                // "… : 20", in dark gray.
                availabilityHTMLText.append("<font color='#").append(Integer.toHexString(darkGrayHexColor).substring(2)).append("'>").append(this.context.getResources().getString(R.string.poi_capacity_title)).append(" : ").append(bikeStation.capacity).append("</font>");

                remoteViews.setImageViewResource(R.id.imgAvailability, R.drawable.ic_widget_bss);
                //endregion
            } else {
                //region [Availability: When data loaded]
                int color = ContextCompat.getColor(this.context, R.color.nornetor_primary);
                String bikesHtmlColor = "#" + Integer.toHexString(color).substring(2);
                String bikesValue = String.valueOf(bikeStation.availableBikes);

                // Fewer than 5 bikes, for example 4, turns the bike count red; 5 or more keeps the
                // primary color.
                if (bikeStation.availableBikes < 5) {
                    bikesHtmlColor = "#" + Integer.toHexString(ContextCompat.getColor(this.context, R.color.nornetor_red)).substring(2);
                }

                String parkingsValue = String.valueOf(bikeStation.availablePlaces);

                // A negative place count replaces both numbers with "?", while the plural words
                // are still chosen from the raw counts.
                if (bikeStation.availablePlaces < 0) {// Negative value: availability unknown.
                    bikesValue = "?";
                    parkingsValue = "?";
                }

                // The result is two lines: the colored bike count with its plural word, then the
                // bold place count with its plural word.
                availabilityHTMLText.append("<font color='").append(bikesHtmlColor).append("'>").append(bikesValue).append(' ')
                        .append(this.context.getResources().getQuantityString(R.plurals.plurals_common_remaining_android, bikeStation.availableBikes, bikeStation.availableBikes))
                        .append("</font>")
                        .append("<br>")
                        .append(" <b>")
                        .append(parkingsValue).append(' ')
                        .append(this.context.getResources().getQuantityString(R.plurals.poi_slot_android, bikeStation.availablePlaces, bikeStation.availablePlaces))
                        .append("</b>");

                remoteViews.setImageViewResource(R.id.imgAvailability, BikeStationAvailabilities.getImageResource(this.context, bikeStation));
                //endregion
            }
            remoteViews.setTextViewText(R.id.txtAvailability, Html.fromHtml(availabilityHTMLText.toString()));


            //region Distance
            boolean isUserLocationExists = this.userLocation != null;
            // Distance is shown only when a location exists and lies inside the zone bounds;
            // otherwise only txtDistance is hidden, and imgDistance keeps its layout state.
            boolean isInZone = isUserLocationExists && Zones.getBounds(this.context).contains(this.userLocation);

            if (isUserLocationExists && isInZone) {
                remoteViews.setViewVisibility(R.id.imgDistance, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.txtDistance, View.VISIBLE);
                double distance = bikeStation.getPoint().distanceTo(this.userLocation);
                remoteViews.setTextViewText(R.id.txtDistance, this.context.getString(R.string.settings_instruction_in) + " " + Distances.format(distance));
            } else {
                remoteViews.setViewVisibility(R.id.txtDistance, View.GONE);
            }
            //endregion

            if (this.userBikeStationRepository.isFavorite(bikeStation.id)) {
                remoteViews.setViewVisibility(R.id.imgFavorite, View.VISIBLE);
            } else {
                remoteViews.setViewVisibility(R.id.imgFavorite, View.GONE);
            }
        }

        Intent onItemClickExtras = new Intent();
        Bundle extras = new Bundle();
        onItemClickExtras.putExtras(extras);

        // The empty fill-in intent merges with the template set on the list, so every row,
        // including the empty one, opens the main activity.
        remoteViews.setOnClickFillInIntent(R.id.layBikeStationsWidget, onItemClickExtras);

        return remoteViews;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the host use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions and are declared stable.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onDataSetChanged() {
    }
}
