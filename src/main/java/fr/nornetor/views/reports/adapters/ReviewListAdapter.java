/*
 * Binds a list of reviews to an Android list, one item view per review. The constructor injects
 * the bus and stores the list that is also handed to ArrayAdapter. Item lookup, count and view
 * building all read this stored list. getView reuses the recycled row when one is given, or else
 * builds a new ReviewListItem, and binds it to the review at that position.
 */
package fr.nornetor.views.reports.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import fr.nornetor.App;
import fr.nornetor.core.reports.Review;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.reports.ReviewListItem;
import fr.nornetor.views.reports.ReviewListItem_;
import fr.macs.tourism.R;

import java.util.List;

import javax.inject.Inject;

/**
 * The list adapter for reviews list.
 */
public class ReviewListAdapter extends ArrayAdapter<Review> {

    @Inject public AppBus bus;

    public Context context;
    public List<Review> Reviews;

    public ReviewListAdapter(Context context, List<Review> objects) {
        super(context, R.layout.view_review_list_item, objects);
        ((App)BaseApplication.getAppContext()).getDirectInjector().inject(this);
        this.context = context;
        this.Reviews = objects;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside zero to size minus one.
     */
    @Override public Review getItem(int position) {
        return Reviews.get(position); }

    @Override public int getCount() {
        return Reviews.size();
    }

    /**
     * Recycled rows are cast to ReviewListItem, so only this adapter's own rows may come back as
     * convertView.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        final Review review = Reviews.get(position);
        if (convertView == null) {
            convertView = ReviewListItem_.build(context);
        }
        ((ReviewListItem)convertView).setReview(review);
        return convertView;
    }
}
