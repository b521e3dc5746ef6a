package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Performs a clear operation on the text pane
 * of the associated container
 * 
 * @see	fentavia.StatusLogPane
 * @see	fentavia.TextPaneContainer
 *
 */
final class TextPaneClearListener implements ActionListener{
	
	private TextPaneContainer container;
	
	TextPaneClearListener(TextPaneContainer reference){
		this.container = reference;
	}//************************************************************************
	
	/**
	 * Clears the displayed text from the text pane
	 * associated with this button
	 */
	public final void actionPerformed(ActionEvent ae){
		// This clears only the visible pane. Entries already written to the log file stay, and the
		// logging settings are untouched.
		container.logPane.setText("");
	}//************************************************************************
}
