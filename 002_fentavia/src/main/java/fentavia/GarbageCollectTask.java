/*
 * A timer task that asks the JVM for a garbage collection on each run.
 */
package fentavia;

import java.util.TimerTask;

final class GarbageCollectTask extends TimerTask {

	public final void run() {
		System.gc();
	}
}
