package unnamed;

import cn.zhui.client2316424.view.PersonDetailPageView;

public final class PersonHtmlLoader
implements Runnable
{
 final PersonDetailPageView view;

 public PersonHtmlLoader(PersonDetailPageView view)
 {
   this.view = view;
 }

 public final void run()
 {
   // Does nothing while PersonDetailPageView.isBusy returns true; the flag is set before loading
   // starts.
   if (!PersonDetailPageView.isBusy(view))
   {
     PersonDetailPageView.setBusy(view, true);
     ApiClient.debug("ZhuiDebug", "StartLoadingHtml");
     try
     {
       PersonDetailPageView.setDetail(view, ApiClient.loadContentShow(PersonDetailPageView.getActivity(view), PersonDetailPageView.getActionItem(view).actionType, PersonDetailPageView.getActionItem(view).sourceId, "", PersonDetailPageView.getActionItem(view).actionParam, 1, 0, "", "", 200, PersonDetailPageView.getActionItem(view), true));
       ApiClient.debug("ZhuiDebug", "EndLoadingHtml");
       // A failed result is posted and the method returns before rendering or dismissing.
       if (!PersonDetailPageView.getDetail(view).status.success)
       {
         LoadResult result = PersonDetailPageView.getDetail(view).status;
         PersonDetailPageView.getHandler(view).post(new PersonResultPoster(this, result));
         return;
       }
       // Renders the loaded html, then clears the flag, then dismisses the loading dialog.
       PersonDetailPageView.showContent(view, PersonDetailPageView.getActivity(view), PersonDetailPageView.getDetail(view).html);
       PersonDetailPageView.setBusy(view, false);
       PersonDetailPageView.getLoadingDialog(view).dismiss();
       return;
     }
     catch (Exception e)
     {
       // Any exception from loading or rendering clears the flag, dismisses the loading dialog and posts a
       // dialog offering retry.
       e.printStackTrace();
       PersonDetailPageView.setBusy(view, false);
       PersonDetailPageView.getLoadingDialog(view).dismiss();
       PersonDetailPageView.getHandler(view).post(new PersonErrorDialog(this, e));
     }
   }
 }
}
