package unnamed;

/**
 * Registers the device again after the server refused it.
 */
final class RegisterRetryRunnable implements Runnable {
    private RegisterTask owner;

    RegisterRetryRunnable(RegisterTask owner) {
        this.owner = owner;
    }

    public final void run() {
        new RegisterTask(owner.context).execute();
    }
}
