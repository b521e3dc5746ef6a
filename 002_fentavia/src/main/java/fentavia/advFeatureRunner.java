package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.Frame;

/**
 * Opens the live statistics window (StatWatcher) on one access point, on its own thread. The
 * main window's live stat fields give the access point and its credentials; the AP login gives a
 * target it has already logged in with.
 */
final class advFeatureRunner implements Runnable {

	private SnmpTarget target;
	private SnmpPrompt prompt = null;

	/**
	 * version is the index of the main window's version box: "0" is v2c and "1" is v3. interval
	 * is not used: StatWatcher polls every 31 seconds.
	 */
	advFeatureRunner(String interval, String version, String community, String user,
			String authPass, String privPass, String ip) {
		target = new SnmpTarget();
		target.setTargetHost(ip);
		target.setCommunity(community);
		if (version.equals("1")) {
			target.setSnmpVersion(3);
			target.setPrincipal(user);
			target.setAuthPassword(authPass);
			target.setAuthProtocol(21);
			target.setPrivPassword(privPass);
			target.setSecurityModel(3);
			target.manage_v3_tables();
		} else {
			target.setSnmpVersion(1);
		}
	}

	advFeatureRunner(SnmpTarget target, SnmpPrompt prompt) {
		this.target = target;
		this.prompt = prompt;
	}

	/**
	 * Closes the login prompt, if any, and opens the window over its owner.
	 */
	public final void run() {
		Frame owner = null;
		if (prompt != null) {
			owner = (Frame) prompt.getOwner();
			prompt.dispose();
		}
		StatWatcher watcher = new StatWatcher(owner, target);
		watcher.setLocationRelativeTo(owner);
		watcher.setVisible(true);
	}
}
