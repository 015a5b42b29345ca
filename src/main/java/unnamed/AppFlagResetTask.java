package unnamed;

import cn.zhui.client2316424.MyApplication;

public final class AppFlagResetTask implements Runnable {

    private MyApplication application;

    public AppFlagResetTask(MyApplication application) {
        this.application = application;
    }

    /**
     * Sets the application's exit flag back to false every time it runs.
     */
    public final void run() {
        MyApplication.setExitFlag(this.application, false);
    }
}
