package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ViewLogTypeListener implements ItemListener {
	private ViewLogDialog dialog;

	ViewLogTypeListener(ViewLogDialog vld) {
		dialog = vld;
	}

	public final void itemStateChanged(ItemEvent ie) {
		ViewLogDialog vld = dialog;
		// Index 0 selects the status log folder; any other index selects the alarm log folder.
		vld.pathField.setText(vld.logTypeCombo.getSelectedIndex() == 0 ? "./Status_Log/" : "./Alarm_Log/");
	}
}
