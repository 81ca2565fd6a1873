/*
 * Shows a list of saved itinerary weather alerts in a RecyclerView, one card per alert. setItems
 * replaces the whole list and redraws every row, and onBindViewHolder hands each alert to its
 * card.
 */
package fr.nornetor.views.itinerary.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fr.nornetor.core.itinerary.SavedItineraryWeatherAlert;
import fr.nornetor.views.common.recyclerview.RecyclableViewWrapper;
import fr.nornetor.views.common.recyclerview.RecyclerViewAdapterBase;
import fr.nornetor.views.itinerary.SavedItineraryWeatherAlertCardView;
import fr.nornetor.views.itinerary.SavedItineraryWeatherAlertCardView_;

import java.util.ArrayList;
import java.util.List;

public class ItineraryWeatherAlertAdapter extends RecyclerViewAdapterBase<SavedItineraryWeatherAlert, SavedItineraryWeatherAlertCardView> {

    public Context context;

    public ItineraryWeatherAlertAdapter(Context context) {
        this.context = context;
        // Starting with an empty list lets getItemCount return 0 before setItems is first called.
        items = new ArrayList<>();
    }

    public void setItems(List<SavedItineraryWeatherAlert> items) {
        // Keeps the caller's list itself, so a null list makes the next getItemCount throw.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public SavedItineraryWeatherAlertCardView onCreateItemView(ViewGroup parent, int viewType) {
        // Cards are built with the context given to the constructor, not with the parent's
        // context.
        SavedItineraryWeatherAlertCardView view =  SavedItineraryWeatherAlertCardView_.build(context);
        // Each card fills the list's width, and its height follows its content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclableViewWrapper<SavedItineraryWeatherAlertCardView> holder, final int position) {
        String piece = "position : " + position;
        holder.getView().setWeatherAlert(items.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so an alert's id changes whenever the rows before it change.
        return position;
    }
}
