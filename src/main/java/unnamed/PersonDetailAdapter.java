package unnamed;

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

/**
 * Rows for person entries: avatar, name and description, then either a picture or an honor block,
 * then moment.
 */
public final class PersonDetailAdapter extends BaseAdapter
{
	public PersonDetailAdapter(PersonDetailPageView persondetailpageview, BaseActivity baseactivity, ArrayList arraylist)
	{
		super();
		data = arraylist;
		activity = baseactivity;
		inflater = (LayoutInflater)baseactivity.getSystemService("layout_inflater");
	}

	public final int getCount()
	{
		return data.size();
	}

	public final Object getItem(int i)
	{
		return data.get(i);
	}

	public final long getItemId(int i)
	{
		return (long)i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		PersonInfo personainfo = (PersonInfo)data.get(i);
		// A null entry returns the recycled view unchanged. With no recycled view, that is null.
		if(personainfo == null)
			return view;
		PersonDetailHolder holder;
		// A recycled view is reused only if its tag is a PersonDetailHolder. Any other view is
		// inflated again.
		if(view == null || view.getTag() == null || !(view.getTag() instanceof PersonDetailHolder))
		{
			holder = new PersonDetailHolder(this , (byte)0);
			view = inflater.inflate(R.layout.person_detail_item, null);
			holder.avatar = (ImageView)view.findViewById(R.id.comment_avatar);
			holder.name = (TextView)view.findViewById(R.id.image_action_label);
			holder.desc = (TextView)view.findViewById(R.id.tv_person_detail_desc);
			holder.image = (ImageView)view.findViewById(R.id.person_detail_image);
			holder.questLayout = (RelativeLayout)view.findViewById(R.id.rl_person_detail_quest);
			holder.questTitle = (TextView)view.findViewById(R.id.tv_person_detail_quest_title);
			holder.questDesc = (TextView)view.findViewById(R.id.tv_person_detail_quest_desc);
			holder.questPic = (ImageView)view.findViewById(R.id.iv_person_detail_quest_pic);
			holder.moment = (TextView)view.findViewById(R.id.tv_person_detail_moment);
			holder.questType = (TextView)view.findViewById(R.id.tv_person_detail_quest_type);
			holder.questId = (TextView)view.findViewById(R.id.tv_person_detail_quest_id);
			view.setTag(holder);
		} else {
			holder = (PersonDetailHolder)view.getTag();
		}
		// Text fields are compared with "", so they must not be null. Every branch sets visibility
		// both ways because recycled rows carry the previous entry's state.
		if(!personainfo.avatarUrl.equals(""))
		{
			holder.avatar.setVisibility(View.VISIBLE);
			// The avatar is requested as a 32dp square in pixels, e.g. 64 px at density 2.0.
			int j = DensityUtil.dipToPx(activity, 32F);
			activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, personainfo.avatarUrl, j, j), holder.avatar, activity.defaultImage, j, j, null, 0);
		} else {
			holder.avatar.setVisibility(View.GONE);
		}
		if(!personainfo.name.equals(""))
		{
			holder.name.setVisibility(View.VISIBLE);
			holder.name.setText(personainfo.name);
		} else {
			holder.name.setVisibility(View.GONE);
		}
		if(!personainfo.description.equals(""))
		{
			holder.desc.setVisibility(View.VISIBLE);
			holder.desc.setText(personainfo.description);
		} else {
			holder.desc.setVisibility(View.GONE);
		}
		// A picture takes precedence: the honor block shows only when imageUrl is empty and honor
		// is not null.
		if(!personainfo.imageUrl.equals(""))
		{
			holder.image.setVisibility(View.VISIBLE);
			holder.questLayout.setVisibility(View.GONE);
			// 150dp square, e.g. 300 px at density 2.0.
			int j = DensityUtil.dipToPx(activity, 150F);
			activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, personainfo.imageUrl, j, j), holder.image, activity.defaultImage, j, j, null, 0);
			holder.image.setOnClickListener(new PersonImageClickListener(this, personainfo));
		} else
		if(personainfo.honor == null)
		{
			holder.questLayout.setVisibility(View.GONE);
			holder.image.setVisibility(View.GONE);
		} else
		{
			holder.questLayout.setVisibility(View.VISIBLE);
			holder.image.setVisibility(View.GONE);
			if(personainfo.honor != null)
			{
				HonorInfo honorinfo = personainfo.honor;
				if(!honorinfo.title.equals(""))
				{
					holder.questTitle.setVisibility(View.VISIBLE);
					holder.questTitle.setText(honorinfo.title);
				} else {
					holder.questTitle.setVisibility(View.GONE);
				}
				if(!honorinfo.description.equals(""))
				{
					holder.questDesc.setVisibility(View.VISIBLE);
					holder.questDesc.setText(honorinfo.description);
				} else {
					holder.questDesc.setVisibility(View.GONE);
				}
				if(!honorinfo.imageUrl.equals(""))
				{
					holder.questPic.setVisibility(View.VISIBLE);
					int j = DensityUtil.dipToPx(activity, 150F);
					activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, honorinfo.imageUrl, j, j), holder.questPic, activity.defaultImage, j, j, null, 0);
					holder.questPic.setOnClickListener(new HonorImageClickListener(this, honorinfo));
				} else {
					holder.questPic.setVisibility(View.GONE);
				}
				// The honor type and id follow localized labels.
				holder.questType.setText(activity.getString( R.string.person_detail_type)+ honorinfo.type);
				holder.questId.setText(activity.getString( R.string.person_detail_id) + honorinfo.id);
			}
		}
		if(!personainfo.moment.equals(""))
		{
			holder.moment.setVisibility(View.VISIBLE);
			holder.moment.setText(personainfo.moment);
		} else {
			holder.moment.setVisibility(View.GONE);
		}
		// Listeners are created on every bind, so a recycled row always acts on the entry it now
		// shows.
		view.setOnTouchListener(new PersonItemTouchListener(this));
		// The background and clickability are reset each bind, since a recycled view may have had
		// them changed.
		view.setBackgroundColor(view.getResources().getColor(R.color.layout_bg_gray));
		view.setClickable(true);
		view.setOnClickListener(new PersonItemClickListener(this, personainfo));
		return view;
	}

	BaseActivity activity;
	private LayoutInflater inflater;
	private ArrayList data;
}
