package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2316424.view.ModulePageView;

/**
 * Handles a tap in a choice dialog built from a LoadResult. Indices below the action count run the
 * matching action, and the index just past them restarts loading on a new thread.
 */
public final class ModuleChoiceListener
  implements DialogInterface.OnClickListener
{
  private LoadResult loadResult;
  private Context context;
  private CharSequence[] sequences;
  private ModulePageView view;

  public ModuleChoiceListener(ModulePageView view, LoadResult loadResult, Context context, CharSequence[] charSequences)
  {
    this.view = view;
    this.loadResult = loadResult;
    this.context = context;
    this.sequences=charSequences;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    // Example: with 3 actions, which 0 to 2 runs the matching ActionItem, which 3 retries unless
    // hideRetry is set, and any higher index does nothing.
    if (which < loadResult.actions.size())
    {
      ActionHandler.handle(context, (ActionItem)loadResult.actions.get(which), null);
    }
    else if ((which == loadResult.actions.size()) && (!loadResult.hideRetry))
    {
      // Each retry starts its own thread on the page's loader runnable.
      new Thread(ModulePageView.getLoader(view)).start();
    }
  }
}
