/*
 * ListView adapter that shows ride steps, each as a row with a title, an order number and, when
 * online and the step has a photo, an image. The constructor injects Picasso, preferences and the
 * event bus through the app's injector. getView inflates or reuses a row, caches its child views
 * in a ViewHolder stored as the row's tag, and fills them. One shared click listener reads that
 * tag back to find the row's step and opens the step dialog through RideSteps.dialog.
 */
package fr.nornetor.views.rides.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import fr.nornetor.App;
import fr.nornetor.core.rides.RideStep;
import fr.nornetor.core.utils.BackendUtils;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.rides.utils.RideSteps;
import fr.macs.tourism.R;

import java.util.List;

import javax.inject.Inject;

public class RideStepAdapter
    extends BaseAdapter
{

    /**
     * Caches a row's child views so findViewById runs once per inflated row; it also carries the
     * step bound to that row for the click listener.
     */
    public static class ViewHolder {

        public TextView txtTitle;
        public TextView txtDescription;
        public TextView txtRideStepOrder;
        public ImageView imgRideStep;
        public ViewGroup layRideStepImage;
        /**
         * Overwritten on each bind, so a recycled row reports the step it currently shows.
         */
        public RideStep rideStep;

        public ViewHolder(View rideStepView) {
            txtTitle = (TextView) rideStepView.findViewById(R.id.txtTitle);
            txtDescription = (TextView) rideStepView.findViewById(R.id.txtDescription);
            txtRideStepOrder = (TextView) rideStepView.findViewById(R.id.txtRideStepOrder);
            imgRideStep = (ImageView) rideStepView.findViewById(R.id.imgRideStep);
            layRideStepImage = (ViewGroup) rideStepView.findViewById(R.id.layRideStepImage);
        }
    }

    public final Context context;
    public List<RideStep> rideSteps;

    @Inject
    public Picasso imageLoader;
    @Inject
    public SharedPreferencesRepository prefs;
    @Inject
    public AppBus bus;

    /**
     * Injection goes through the application context rather than the given one, so imageLoader,
     * prefs and bus are set before this constructor returns.
     */
    public RideStepAdapter(final Context context, List<RideStep> rideSteps) {
        ((App) BaseApplication.getAppContext()).getDirectInjector().inject(this);

        this.context = context;
        this.rideSteps = rideSteps;
    }

    @Override
    public int getCount() {
        return rideSteps.size();
    }

    @Override
    public RideStep getItem(int position) {
        return rideSteps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.view_ride_details_step_item, parent, false);

            viewHolder = new ViewHolder(convertView);
        } else {
            // A recycled row already carries its ViewHolder as tag, set at the end of its first
            // bind.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RideStep rideStep = getItem(position);

        viewHolder.rideStep = rideStep;
        viewHolder.txtTitle.setText(rideStep.title);
        viewHolder.txtRideStepOrder.setText(String.valueOf(rideStep.order));

        // The photo is shown only when the network is up and the step has one; the description
        // stays hidden in both branches.
        if (Internet.isAvailable(context) && rideStep.hasPhoto()) {
            viewHolder.layRideStepImage.setVisibility(View.VISIBLE);
            viewHolder.txtDescription.setVisibility(View.GONE);
            // The image loads through Picasso.with(context); the URL is the backend base from
            // preferences followed by the step's relative photo path.
            Picasso.with(context).load(BackendUtils.getPhotoBackend(prefs, context) + rideStep.getPhotoUrl()).into(viewHolder.imgRideStep);
        } else {
            // Hiding the image container matters for recycled rows that showed a photo before.
            viewHolder.txtDescription.setVisibility(View.GONE);
            viewHolder.layRideStepImage.setVisibility(View.GONE);
        }

        // Listener and tag are set on every bind, and the click listener below finds the step only
        // through this tag.
        convertView.setOnClickListener(rideStepOnClickListener);
        convertView.setTag(viewHolder);
        return convertView;
    }

    /**
     * One listener serves all rows; the clicked view must be a row whose tag is a ViewHolder, as
     * set in getView.
     */
    public View.OnClickListener rideStepOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            RideStepAdapter.ViewHolder start = (ViewHolder) v.getTag();
            RideSteps.dialog(context, bus, imageLoader, start.rideStep);
        }
    };

}
