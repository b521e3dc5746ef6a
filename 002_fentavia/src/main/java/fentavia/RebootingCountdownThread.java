package fentavia;

/**
 * Thread to countdown Rebooting Timer
 */
final class RebootingCountdownThread extends Thread {

	/**
	 * Must be assigned before start(); run() uses it with no null check.
	 */
	RebootingBar bar;
    private int seconds = 0;
    volatile boolean cancelled = false;
    private int timeoutOffset = 0;

    public RebootingCountdownThread(int offset) {
        this.timeoutOffset = offset;
    }

    /**
	 * This method will display the Rebooting Countdown
	 */
    public final void run() {
        // Runs 60 + offset one-second ticks; offset 30 gives 90 updates, values 0 through 89.
        while(seconds < 60+timeoutOffset && !cancelled) {
            try { sleep(1000); } catch(Exception e) {}
            bar.progressBar.setValue(seconds);
            seconds++;
        }
        bar.dismiss();
    }

}
