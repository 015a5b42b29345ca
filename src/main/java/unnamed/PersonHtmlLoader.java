package unnamed;

import cn.zhui.client2316424.view.PersonDetailPageView;

public final class PersonHtmlLoader
implements Runnable
{
 final PersonDetailPageView view;

 public PersonHtmlLoader(PersonDetailPageView paramPersonDetailPageView)
 {
   view = paramPersonDetailPageView;
 }

 public final void run()
 {
   // Does nothing while PersonDetailPageView.c returns true; the flag is set before loading
   // starts.
   if (!PersonDetailPageView.c(view))
   {
     PersonDetailPageView.a(view, true);
     ApiClient.debug("ZhuiDebug", "StartLoadingHtml");
     try
     {
       PersonDetailPageView.a(view, ApiClient.loadContentShow(PersonDetailPageView.b(view), PersonDetailPageView.d(view).actionType, PersonDetailPageView.d(view).sourceId, "", PersonDetailPageView.d(view).actionParam, 1, 0, "", "", 200, PersonDetailPageView.d(view), true));
       ApiClient.debug("ZhuiDebug", "EndLoadingHtml");
       // A failed result is posted and the method returns before rendering or dismissing.
       if (!PersonDetailPageView.a(view).status.success)
       {
         LoadResult localLoadResult = PersonDetailPageView.a(view).status;
         PersonDetailPageView.e(view).post(new PersonResultPoster(this, localLoadResult));
         return;
       }
       // Renders the loaded html, then clears the flag, then dismisses f(view).
       PersonDetailPageView.a(view, PersonDetailPageView.b(view), PersonDetailPageView.a(view).html);
       PersonDetailPageView.a(view, false);
       PersonDetailPageView.f(view).dismiss();
       return;
     }
     catch (Exception localException)
     {
       // Any exception from loading or rendering clears the flag, dismisses f(view) and posts a
       // dialog offering retry.
       localException.printStackTrace();
       PersonDetailPageView.a(view, false);
       PersonDetailPageView.f(view).dismiss();
       PersonDetailPageView.e(view).post(new PersonErrorDialog(this, localException));
     }
   }
 }
}
