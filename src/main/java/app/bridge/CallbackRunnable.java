/*
 * Runnable that, when run, asks the target task's service to remove that task by its taskId; mode
 * 0 and every other mode take the same removal path.
 */
package app.bridge;

public final class CallbackRunnable implements Runnable {
    public final int mode;
    public final DownloadTask target;

    public CallbackRunnable(DownloadTask target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                target.service.removeTask(target.taskId);
                return;
            default:
                target.service.removeTask(target.taskId);
                return;
        }
    }
}
