/*
 * Remove handler that deletes the settings entry matching the selected profile list row. This
 * assumes list positions line up with positions in entries.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PerformanceAnalysisSettingsRemoveListener implements ActionListener {
	private PerformanceAnalysisSettings settings;

	PerformanceAnalysisSettingsRemoveListener(PerformanceAnalysisSettings settings){
		this.settings = settings;
	}

	public final void actionPerformed(ActionEvent ae){
		int index = settings.profileList.getSelectedIndex();
		
		// -1 means nothing is selected, so nothing is removed.
		if( index != -1 )
			settings.entries.removeElementAt(index);
	}
}
