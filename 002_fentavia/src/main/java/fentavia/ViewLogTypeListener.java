/*
 * Fills the log path field from the log type choice: index 0 gives ./Status_Log/ and any other
 * index gives ./Alarm_Log/.
 */
package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ViewLogTypeListener implements ItemListener {
	private ViewLogDialog dialog;

	ViewLogTypeListener(ViewLogDialog dialog) {
		this.dialog = dialog;
	}

	public final void itemStateChanged(ItemEvent ie) {
		dialog.pathField.setText(dialog.logTypeCombo.getSelectedIndex() == 0 ? "./Status_Log/" : "./Alarm_Log/");
	}
}
