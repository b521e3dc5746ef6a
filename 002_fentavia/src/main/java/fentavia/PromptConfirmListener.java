package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PromptConfirmListener implements ActionListener {
	private CommunityPrompt dialog;

	PromptConfirmListener(CommunityPrompt dialog) {
		this.dialog = dialog;
	}

	/**
	 * The confirm button applies the entered value by the prompt's mode.
	 */
	public final void actionPerformed(ActionEvent ae) {
		dialog.confirm();
	}
}
