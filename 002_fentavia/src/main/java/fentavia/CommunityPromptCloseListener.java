/*
 * Close handler: every action event disposes of the community prompt dialog given at construction.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CommunityPromptCloseListener implements ActionListener {
	private CommunityPrompt dialog;

	CommunityPromptCloseListener(CommunityPrompt dialog){
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent ae){
		dialog.dispose();
	}
}
