package unnamed;

import cn.zhui.client2316424.view.CShakeView;

/**
 * Asks the server what a shake found, on a worker thread, and hands the answer to the view; a
 * failure shows the error dialog. A shake while one is asked is dropped.
 */
public class Shaker {
    private final CShakeView view;
    private Thread thread;

    public Shaker(CShakeView view) {
        this.view = view;
    }

    public void shake() {
        if (thread != null && thread.isAlive()) {
            return;
        }
        thread = new Thread(new Runnable() {
            public void run() {
                try {
                    final ShakeData data = ApiClient.loadShake(CShakeView.getActivity(view), CShakeView.getItem(view));
                    if (data.loadResult.success) {
                        CShakeView.getHandler(view).post(new Runnable() {
                            public void run() {
                                CShakeView.showResult(view, data);
                            }
                        });
                        return;
                    }
                } catch (Exception e) {
                    ApiClient.error("Shaker", "shake", e);
                }
                CShakeView.getHandler(view).post(new ShakeErrorDialogRunnable(view));
            }
        });
        thread.start();
    }
}
