package fentavia;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyTextListener implements ActionListener {

	private TextPaneContainer adaptee;

	CopyTextListener(TextPaneContainer adaptee) {
		this.adaptee = adaptee;
	}

  	public final void actionPerformed(ActionEvent e) {
      Clipboard clipboard;
      StringSelection stringSelection;
      // Focus and select-all replace any user selection, so getSelectedText yields the entire log;
      // the pane stays fully selected afterwards.
      adaptee.logPane.requestFocus();
      adaptee.logPane.selectAll();
      // Get the text that must be copied to clipboard
      stringSelection = new StringSelection(adaptee.logPane.getSelectedText());
      // Get the clipboard
      clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
      // Set the clipboard contents to the text
      clipboard.setContents(stringSelection, stringSelection);
    }
}
