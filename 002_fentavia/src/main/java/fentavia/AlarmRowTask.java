package fentavia;

/**
 * Hands an alarm that arrived on the receiver's thread to the alarm view on the event thread.
 * 
 * @see fentavia.AlarmPanel
 */
final class AlarmRowTask implements Runnable {
	private AlarmPanel panel;

	private Object[] alarm;

	AlarmRowTask(AlarmPanel panel, Object[] alarm) {
		this.panel = panel;
		this.alarm = alarm;
	}

	public final void run() {
		panel.showAlarm(alarm);
	}
}
