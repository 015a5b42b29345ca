/*
 * Submits an evaluation off the UI thread and reports back only by posting runnables to the
 * evaluation view's UI handler. For a post action it sends the text and picture ids with
 * ApiClient.sendMessage. Otherwise it builds a WsOrderFinish URL from the order parameters,
 * message and ids, and reads the StatusInfo object of the response. Success posts a runnable that
 * finishes the activity, and a failure posts one that shows the server's message. Any exception
 * posts one that shows the exception's message.
 */
package unnamed;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopEvaluationView;

import java.net.URLEncoder;

/**
 *  提交线程
 */
final class SubmitRunnable implements Runnable
{

    /**
     * 构造函数
     */
    SubmitRunnable(final SubmitClickListener listener, final String content)
    {
        this.listener = listener;
        this.content = content;
    }

    @Override
    public final void run()
    {
        try
        {
            String text = WeShopEvaluationView.getInputEdit(this.listener.view).getText().toString();
            // Empty text is replaced by the no_evaluate string only when picture ids are present.
            // With neither text nor pictures the text stays empty.
            if (text.equals("") && !this.content.equals(""))
            {
                text = WeShopEvaluationView.getActivity(this.listener.view).getString(R.string.no_evaluate);
            }
            if (this.listener.actionItem.isPost)
            {
                // content here is the comma-terminated picture id list from SubmitClickListener,
                // for example "12,34,".
                final SendResult sendResult = ApiClient.sendMessage(WeShopEvaluationView.getActivity(this.listener.view), 0L, text, 0L, 0L, 0L, this.content, WeShopEvaluationView.getOrderParams(this.listener.view));
                if (!sendResult.status.success)
                {
                    WeShopEvaluationView.getUiHandler(this.listener.view).post(new ShowSubmitResultRunnable(this, sendResult));
                }
                else
                {
                    WeShopEvaluationView.getUiHandler(this.listener.view).post(new FinishWithResultRunnable(this));
                }
            }
            else
            {
                final BaseActivity activity = WeShopEvaluationView.getActivity(this.listener.view);
                // The order parameters go straight after '?', so they must already be in query
                // form. Only the message and the id list are URL-encoded.
                final String orderId = WeShopEvaluationView.getOrderParams(this.listener.view);
                final StringBuffer url = new StringBuffer();
                url.append(AppConfig.getServerUrl(activity, "")).append("/weshop/order/WsOrderFinish.").append(AppConfig.pageExtension).append("?").append(orderId).append("&msg=").append(URLEncoder.encode(text)).append("&PicIds=").append(URLEncoder.encode(this.content)).append(AppConfig.getCommonParams(activity));
                // Only the StatusInfo object of the response becomes a LoadResult, and its success
                // flag picks the runnable posted below.
                final LoadResult loadResult = new LoadResult(HttpClient.request(activity, url.toString(), 0, true, false).getObject("StatusInfo"));
                if (!loadResult.success)
                {
                    WeShopEvaluationView.getUiHandler(this.listener.view).post(new ShowErrorRunnable(this, loadResult));
                }
                else
                {
                    WeShopEvaluationView.getUiHandler(this.listener.view).post(new FinishSubmitRunnable(this));
                }
            }
        }
        catch (final Exception ex)
        {
            // An exception on either path, including from the network call, is reported through
            // ShowExceptionRunnable.
            WeShopEvaluationView.getUiHandler(this.listener.view).post(new ShowExceptionRunnable(this, ex));
        }
    }

    /**
     * Package-visible so the posted runnables can reach the view through listener.view.
     */
    SubmitClickListener listener;
    private String content;
}
