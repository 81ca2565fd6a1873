/*
 * Renders each community group as a card whose look depends on how the user relates to that group,
 * found by checking it against the user's own group list. Rows are recycled through a ViewHolder
 * kept in the view tag. For each non-null group, the title color, join labels, distance, photo,
 * background and click listener are all set again, so a recycled row shows nothing from the group
 * it held before. Groups the user joined manually open details when clicked; all others use the
 * join listener.
 */
package fr.nornetor.views.community.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import fr.nornetor.core.community.CommunityGroup;
import fr.nornetor.core.community.UserCommunityGroup;
import fr.nornetor.core.community.utils.UserCommunityGroupUtils;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Numbers;
import fr.nornetor.views.common.transformations.CircleTransform;
import fr.macs.tourism.R;

import java.util.List;

/**
 * CommunityGroups ArrayAdapter
 *
 */

public class CommunityGroupViewAdapter extends ArrayAdapter<CommunityGroup> {

	public Context context;
	public List<UserCommunityGroup> userGroups;
	public List<CommunityGroup> communityGroups;
	public Picasso imageLoader;
	public View.OnClickListener displayGroupDetailsClickListener;
	public View.OnClickListener userCanJoinClickListener;

	public CommunityGroupViewAdapter(Context context, List<CommunityGroup> communityGroups, List<UserCommunityGroup> userGroups, Picasso imageLoader, View.OnClickListener displayGroupDetailsClickListener, View.OnClickListener userCanJoinClickListener) {

		// Only the layout id goes to the superclass; the items live in communityGroups, which
		// getCount and getView read directly.
		super(context, R.layout.view_community_group_card);

		this.context = context;
		this.userGroups = userGroups;
		this.communityGroups = communityGroups;
		this.imageLoader = imageLoader;
		this.displayGroupDetailsClickListener = displayGroupDetailsClickListener;
		this.userCanJoinClickListener = userCanJoinClickListener;
	}

	@Override
	public int getCount() {
		return this.communityGroups.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		ViewHolder viewHolder;

		if (view == null)
		{
			// Inflated without a parent. The holder created here is stored in the tag at the end
			// of getView, and the else branch reads it back when the row is reused.
			view = LayoutInflater.from(this.context).inflate(R.layout.view_community_group_card, null);

			viewHolder = new ViewHolder();
			viewHolder.viewCommunityGroupCard = view.findViewById(R.id.viewCommunityGroupCard);
			viewHolder.txtCommunityGroupTitle = view.findViewById(R.id.txtCommunityGroupTitle);
			viewHolder.txtCommunityGroupDistance = view.findViewById(R.id.txtCommunityGroupDistance);
			viewHolder.txtCommunityGroupMembers = view.findViewById(R.id.txtCommunityGroupMembers);
			viewHolder.txtCommunityGroupUserCanJoin = view.findViewById(R.id.txtCommunityGroupUserCanJoin);
			viewHolder.txtCommunityGroupJoin = view.findViewById(R.id.txtCommunityGroupJoin);
			viewHolder.imgCommunityGroup = view.findViewById(R.id.imgCommunityGroup);
		}
		else
			viewHolder = (ViewHolder) view.getTag();

		CommunityGroup communityGroup = this.communityGroups.get(position);

		if (communityGroup != null)
		{
			boolean isCommunityGroupInUserGroups = UserCommunityGroupUtils.isGroupInUserGroups(communityGroup, this.userGroups);
			boolean hasUserJoinCommunityGroupManually = UserCommunityGroupUtils.hasUserJoinCommunityGroupManually(communityGroup, this.userGroups);

			viewHolder.txtCommunityGroupTitle.setTextColor(ContextCompat.getColor(this.context,
					hasUserJoinCommunityGroupManually ? R.color.nornetor_primary : R.color.community_text_primary));
			viewHolder.txtCommunityGroupTitle.setText(communityGroup.title);
			viewHolder.txtCommunityGroupUserCanJoin.setVisibility(isCommunityGroupInUserGroups &&
					!hasUserJoinCommunityGroupManually ? View.VISIBLE : View.GONE);
			// The condition reduces to "in the user's groups and joined manually", so the join
			// label is hidden only for manually joined groups. A group not in the user's list
			// shows it, and a group in the list but not joined manually shows it together with the
			// can-join label.
			viewHolder.txtCommunityGroupJoin.setVisibility(isCommunityGroupInUserGroups &&
					(!isCommunityGroupInUserGroups || hasUserJoinCommunityGroupManually) ?
					View.GONE : View.VISIBLE);
			viewHolder.txtCommunityGroupDistance.setVisibility(isCommunityGroupInUserGroups &&
					hasUserJoinCommunityGroupManually ? View.VISIBLE : View.GONE);
			viewHolder.txtCommunityGroupDistance.setText(Distances.format(communityGroup.totalDistance));

			// The member count is cast to int to pick the plural form and is also passed as the
			// format argument; the number in front of the label uses Numbers.format.
			viewHolder.txtCommunityGroupMembers.setText(Numbers.format(communityGroup.totalMembers)
					+ " "
					+ this.context.getResources()
					.getQuantityString(R.plurals.plurals_common_cyclists_android,
							(int) communityGroup.totalMembers, communityGroup.totalMembers));

			// Manually joined groups get the photo, the highlighted background and the details
			// listener. Every other group hides the photo and gets the join listener, with the
			// join label colored primary when the group is in the user's list and secondary
			// otherwise.
			if (hasUserJoinCommunityGroupManually)
			{
				if (communityGroup.hasPhoto())
				{
					// The photo path is appended to the server photos URL string and loaded
					// through Picasso into the image view with a CircleTransform.
					this.imageLoader
							.load(this.context.getString(R.string.url_server_photos) + communityGroup.photo)
							.transform(new CircleTransform())
							.into(viewHolder.imgCommunityGroup);

					viewHolder.imgCommunityGroup.setVisibility(View.VISIBLE);
				}
				else
					viewHolder.imgCommunityGroup.setVisibility(View.GONE);

				viewHolder.viewCommunityGroupCard.setBackgroundColor(ContextCompat.getColor(this.context, R.color.slideup_card_bg));
				view.setOnClickListener(this.displayGroupDetailsClickListener);
			}
			else
			{
				viewHolder.imgCommunityGroup.setVisibility(View.GONE);
				view.setOnClickListener(this.userCanJoinClickListener);

				viewHolder.viewCommunityGroupCard.setBackgroundColor(ContextCompat.getColor(this.context,
						R.color.community_card_background));

				if (isCommunityGroupInUserGroups)
					viewHolder.txtCommunityGroupJoin.setTextColor(ContextCompat.getColor(this.context, R.color.nornetor_primary));
				else
					viewHolder.txtCommunityGroupJoin.setTextColor(ContextCompat.getColor(this.context, R.color.community_text_secondary));
			}
		}

		// The holder also records the bound group, which may be null, so code holding the row view
		// can reach the group through its tag.
		viewHolder.communityGroup = communityGroup;
		view.setTag(viewHolder);
		return view;
	}

	@Override
	public long getItemId(int id) {
		// The row id is simply the position.
		return id;
	}

	public static class ViewHolder {
		public CardView viewCommunityGroupCard;
		public TextView txtCommunityGroupTitle;
		public TextView txtCommunityGroupMembers;
		public TextView txtCommunityGroupUserCanJoin;
		public TextView txtCommunityGroupJoin;
		public TextView txtCommunityGroupDistance;
		public ImageView imgCommunityGroup;
		public CommunityGroup communityGroup;
	}
}
