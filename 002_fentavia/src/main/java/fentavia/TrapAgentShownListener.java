package fentavia;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class TrapAgentShownListener extends ComponentAdapter {
	private TrapAgentDialog dialog;

	TrapAgentShownListener(TrapAgentDialog d) {
		dialog = d;
	}

	public final void componentShown(ComponentEvent ce) {
		TrapAgentDialog tad = dialog;
		// 0 is DO_NOTHING_ON_CLOSE.
		tad.setDefaultCloseOperation(0);
		// Loading starts only if the status page is showing, and Done and Back are disabled first.
		if (tad.statusPanel.isShowing()) {
			tad.doneButton.setEnabled(false);
			tad.backButton.setEnabled(false);
			try {
				Thread.sleep(500);
			} catch (Exception e) {

			}

			(new Thread(new TrapAgentLoader(tad))).start();
		}
	}
}
