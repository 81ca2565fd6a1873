/*
 * RecyclerView adapter that shows a list of Photo objects, one PhotoCardView per item. Cards are
 * built from the stored context, and binding hands the photo at the bound position to its card.
 * The items list comes from the base class and is shared with the caller rather than copied.
 */
package fr.nornetor.views.common.adapters;

import android.content.Context;
import android.view.ViewGroup;

import fr.nornetor.core.common.Photo;
import fr.nornetor.views.common.PhotoCardView;
import fr.nornetor.views.common.PhotoCardView_;
import fr.nornetor.views.common.recyclerview.RecyclableViewWrapper;
import fr.nornetor.views.common.recyclerview.RecyclerViewAdapterBase;

import java.util.ArrayList;
import java.util.List;

public class PhotoCardViewRecycleAdapter
        extends RecyclerViewAdapterBase<Photo, PhotoCardView>
{

    public Context context;

    public PhotoCardViewRecycleAdapter(Context context)
    {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public PhotoCardViewRecycleAdapter(Context context, List<Photo> pois)
    {
        this.context = context;
        // The list is stored as given, so later changes the caller makes to it show up here; a
        // null list makes getItemCount throw.
        this.items = pois;
    }

    /**
     * Swaps the list without notifying the adapter, so the caller has to trigger the refresh.
     */
    public void setItems(List<Photo> pois)
    {
        this.items = pois;
    }

    @Override
    public PhotoCardView onCreateItemView(ViewGroup parent, int viewType)
    {
        return PhotoCardView_.build(context);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclableViewWrapper<PhotoCardView> viewHolder, int position)
    {
        viewHolder.getView().setPhoto(items.get(position));
    }

    /**
     * The id is simply the position, so ids stay stable only while the list is not reordered or
     * changed in the middle.
     */
    @Override
    public long getItemId(int pos)
    {
        return pos;
    }
}
