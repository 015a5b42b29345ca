/*
 * Menu handler that shows a single-choice dialog of three text sizes with the stored size
 * preselected. TextSizeChoiceListener receives the pick, and the dialog is kept in the view's
 * dialog field.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MenuItem;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.ContentShowView;

public final class ContentTextSizeMenuListener implements MenuItem.OnMenuItemClickListener {
	 final ContentShowView view;
	
	 public ContentTextSizeMenuListener(ContentShowView view) {
		 this.view = view;
	 }
	
	 @Override
	 public final boolean onMenuItemClick(MenuItem item) {
		 int checkedItem = view.context.getSharedPreferences(
				 "htmlshow", Context.MODE_PRIVATE).getInt
				 		("txtSize", android.R.style.TextAppearance_Small);
			
		 // Stored values are text appearance style IDs, mapped to dialog indexes: Small gives 0,
		 // Medium gives 1 and any other value gives 2. A missing value defaults to Small, so the
		 // first entry is checked.
		 if (checkedItem == android.R.style.TextAppearance_Small)
			 checkedItem = 0;
		 else if (checkedItem == android.R.style.TextAppearance_Medium)
			 checkedItem = 1;
		 else
			 checkedItem = 2;
		
		 view.dialog=new AlertDialog.Builder(view.context)
		 	.setIcon(R.drawable.icon_clickback)
		 	.setTitle(R.string.TextSizeChoice)
		 	.setSingleChoiceItems
		 		(new CharSequence[] { view.context.getString(R.string.small),
		 				view.context.getString(R.string.normal), view.context.getString(R.string.big) }, checkedItem,
		 													new TextSizeChoiceListener(this))
				.show();
		
		 return false;
	 }
}
