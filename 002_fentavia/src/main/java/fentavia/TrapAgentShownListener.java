/*
 * When the trap agent dialog is shown, it stops the window from closing. If the status panel is on
 * screen, it also disables Done and Back, waits 500 ms and then starts a TrapAgentLoader on a new
 * thread.
 */
package fentavia;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.WindowConstants;

final class TrapAgentShownListener extends ComponentAdapter {
	private TrapAgentDialog dialog;

	TrapAgentShownListener(TrapAgentDialog d) {
		dialog = d;
	}

	public final void componentShown(ComponentEvent ce) {
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		if (dialog.statusPanel.isShowing()) {
			dialog.doneButton.setEnabled(false);
			dialog.backButton.setEnabled(false);
			try {
				Thread.sleep(500);
			} catch (Exception e) {

			}

			(new Thread(new TrapAgentLoader(dialog))).start();
		}
	}
}
