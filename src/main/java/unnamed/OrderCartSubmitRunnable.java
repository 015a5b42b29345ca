package unnamed;

/**
 * Posted when the cart is submitted: sends the order on a worker thread.
 */
final class OrderCartSubmitRunnable implements Runnable {
    final OrderCartSubmitClickListener clickListener;

    OrderCartSubmitRunnable(OrderCartSubmitClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void run() {
        new Thread(new OrderCartSubmitWorker(this)).start();
    }
}
