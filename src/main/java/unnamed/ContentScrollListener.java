/*
 * Drags the touched view vertically within the screen and moves the goback view with it. A touch
 * that ends without a drag hides goback and menu and shows the toolbar, unless toolbarMode is 1.
 * The drag state lives in fields of the ContentShowView.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2316424.view.ContentShowView;

public final class ContentScrollListener
	implements android.view.View.OnTouchListener
{

	public ContentScrollListener(ContentShowView view, ActionItem item)
	{
		super();
		this.view = view;
		model = item;
	}

	public final boolean onTouch(View touched, MotionEvent event)
	{
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			view.webviewtool_y = (int)event.getRawY();
			view.canscroll = true;
			view.change = false;
			break;
		case MotionEvent.ACTION_UP:
			if(!view.change && model.toolbarMode != 1)
			{
				view.goback.setVisibility(View.GONE);
				view.menu.setVisibility(View.GONE);
				view.toolbar.setVisibility(View.VISIBLE);
			}
			view.canscroll = false;
			break;
		case MotionEvent.ACTION_MOVE:
		{
			// dy is measured from the last applied position, so small moves add up until they pass
			// 5 pixels.
			int dy = (int)event.getRawY() - view.webviewtool_y;
			int gobackLeft = view.goback.getLeft();
			int gobackRight = view.goback.getRight();
			int left = touched.getLeft();
			int top = touched.getTop() + dy;
			int right = touched.getRight();
			int bottom = dy + touched.getBottom();
			if(view.canscroll && (Math.abs(top - touched.getTop()) > 5 || Math.abs(bottom - touched.getBottom()) > 5))
			{
				// keep the dragged bar inside the screen
				if(top < 0)
				{
					// Example: a view 50 pixels high dragged to top -20 is set back to top 0,
					// bottom 50.
					bottom = 0 + touched.getHeight();
					top = 0;
				}
				if(bottom > view.screenHeight)
				{
					bottom = view.screenHeight;
					top = bottom - touched.getHeight();
				}
				touched.layout(left, top, right, bottom);
				view.goback.layout(gobackLeft, top, gobackRight, bottom);
				view.webviewtool_y = (int)event.getRawY();
				view.change = true;
			}
			break;
		}
		default:
			break;
		}
		// Returning false leaves the event to the view's other handlers.
		return false;
	}

	private ContentShowView view;
	private ActionItem model;
}
