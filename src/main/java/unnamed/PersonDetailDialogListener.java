package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2316424.view.PersonDetailPageView;

/**
 * Menu dialog clicks: an index below actions.size() runs that action, and the index equal to size
 * loads again.
 */
public final class PersonDetailDialogListener
	implements android.content.DialogInterface.OnClickListener
{

	public PersonDetailDialogListener(PersonDetailPageView view, LoadResult result, Context context, CharSequence items[])
	{
		super();
		this.view = view;
		menuData = result;
		this.context = context;
		this.items = items;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		if(which < menuData.actions.size()){
			ActionHandler.handle(context, (ActionItem)menuData.actions.get(which), null);
		}else{
			// Loading again runs on a new thread and only while the result offers retry. Any higher
			// index does nothing.
			if(which == menuData.actions.size() && !menuData.hideRetry){
				(new Thread(PersonDetailPageView.getLoader(view))).start();
			}
		}
	}

	private PersonDetailPageView view;
	private Context context;
private CharSequence items[];
	private LoadResult menuData;
}
