/*
 * Binds PersonInfo entries to person_detail_item rows. Avatar, name, description and moment each
 * show only when their string is non-empty, and the middle of the row shows the person's image, an
 * honor block, or neither. Views are recycled through a PersonDetailHolder tag, and the visibility
 * of each part is set on every bind so a reused row keeps none of its previous person's layout.
 * Picture clicks open ImageViewDialogActivity through PersonImageClickListener and
 * HonorImageClickListener, and the whole row gets a PersonItemTouchListener and a
 * PersonItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.PersonDetailPageView;

import java.util.ArrayList;

public final class PersonDetailAdapter extends BaseAdapter
{
	public PersonDetailAdapter(PersonDetailPageView view, BaseActivity activity, ArrayList persons)
	{
		super();
		data = persons;
		this.activity = activity;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount()
	{
		return data.size();
	}

	public final Object getItem(int position)
	{
		return data.get(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		PersonInfo person = (PersonInfo)data.get(position);
		if(person == null)
			return convertView;
		PersonDetailHolder holder;
		// A tag of another type means the view was not made here, so it is inflated anew.
		if(convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof PersonDetailHolder))
		{
			holder = new PersonDetailHolder(this , (byte)0);
			convertView = inflater.inflate(R.layout.person_detail_item, null);
			holder.avatar = (ImageView)convertView.findViewById(R.id.comment_avatar);
			holder.name = (TextView)convertView.findViewById(R.id.image_action_label);
			holder.desc = (TextView)convertView.findViewById(R.id.tv_person_detail_desc);
			holder.image = (ImageView)convertView.findViewById(R.id.person_detail_image);
			holder.questLayout = (RelativeLayout)convertView.findViewById(R.id.rl_person_detail_quest);
			holder.questTitle = (TextView)convertView.findViewById(R.id.tv_person_detail_quest_title);
			holder.questDesc = (TextView)convertView.findViewById(R.id.tv_person_detail_quest_desc);
			holder.questPic = (ImageView)convertView.findViewById(R.id.iv_person_detail_quest_pic);
			holder.moment = (TextView)convertView.findViewById(R.id.tv_person_detail_moment);
			holder.questType = (TextView)convertView.findViewById(R.id.tv_person_detail_quest_type);
			holder.questId = (TextView)convertView.findViewById(R.id.tv_person_detail_quest_id);
			convertView.setTag(holder);
		} else {
			holder = (PersonDetailHolder)convertView.getTag();
		}
		// Every string field is compared with equals, so each one must be non-null; an empty
		// string hides its view.
		if(!person.avatarUrl.equals(""))
		{
			holder.avatar.setVisibility(View.VISIBLE);
			// The same pixel size goes to getImageUrl and to loadImage as both width and height.
			int size = DensityUtil.dipToPx(activity, 32F);
			activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, person.avatarUrl, size, size), holder.avatar, activity.defaultImage, size, size, null, 0);
		} else {
			holder.avatar.setVisibility(View.GONE);
		}
		if(!person.name.equals(""))
		{
			holder.name.setVisibility(View.VISIBLE);
			holder.name.setText(person.name);
		} else {
			holder.name.setVisibility(View.GONE);
		}
		if(!person.description.equals(""))
		{
			holder.desc.setVisibility(View.VISIBLE);
			holder.desc.setText(person.description);
		} else {
			holder.desc.setVisibility(View.GONE);
		}
		// The image takes precedence over the honor: a non-empty imageUrl shows the image and
		// hides the honor block even when honor is set.
		if(!person.imageUrl.equals(""))
		{
			holder.image.setVisibility(View.VISIBLE);
			holder.questLayout.setVisibility(View.GONE);
			int size = DensityUtil.dipToPx(activity, 150F);
			activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, person.imageUrl, size, size), holder.image, activity.defaultImage, size, size, null, 0);
			holder.image.setOnClickListener(new PersonImageClickListener(this, person));
		} else
		if(person.honor == null)
		{
			holder.questLayout.setVisibility(View.GONE);
			holder.image.setVisibility(View.GONE);
		} else
		{
			holder.questLayout.setVisibility(View.VISIBLE);
			holder.image.setVisibility(View.GONE);
			if(person.honor != null)
			{
				HonorInfo honor = person.honor;
				if(!honor.title.equals(""))
				{
					holder.questTitle.setVisibility(View.VISIBLE);
					holder.questTitle.setText(honor.title);
				} else {
					holder.questTitle.setVisibility(View.GONE);
				}
				if(!honor.description.equals(""))
				{
					holder.questDesc.setVisibility(View.VISIBLE);
					holder.questDesc.setText(honor.description);
				} else {
					holder.questDesc.setVisibility(View.GONE);
				}
				if(!honor.imageUrl.equals(""))
				{
					holder.questPic.setVisibility(View.VISIBLE);
					int size = DensityUtil.dipToPx(activity, 150F);
					activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, honor.imageUrl, size, size), holder.questPic, activity.defaultImage, size, size, null, 0);
					holder.questPic.setOnClickListener(new HonorImageClickListener(this, honor));
				} else {
					holder.questPic.setVisibility(View.GONE);
				}
				// Both lines join a string resource with the value, so honor id 7 appears as the
				// person_detail_id text followed by 7.
				holder.questType.setText(activity.getString( R.string.person_detail_type)+ honor.type);
				holder.questId.setText(activity.getString( R.string.person_detail_id) + honor.id);
			}
		}
		if(!person.moment.equals(""))
		{
			holder.moment.setVisibility(View.VISIBLE);
			holder.moment.setText(person.moment);
		} else {
			holder.moment.setVisibility(View.GONE);
		}
		// New listeners are made on each bind so a recycled row acts on its current person.
		convertView.setOnTouchListener(new PersonItemTouchListener(this));
		convertView.setBackgroundColor(convertView.getResources().getColor(R.color.layout_bg_gray));
		convertView.setClickable(true);
		convertView.setOnClickListener(new PersonItemClickListener(this, person));
		return convertView;
	}

	/**
	 * Package-private so the picture click listeners can start activities from it.
	 */
	BaseActivity activity;
	private LayoutInflater inflater;
	private ArrayList data;
}
