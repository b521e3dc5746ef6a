/*
 * Browse handler that opens a file chooser in the log folder matching the selected log type,
 * limited to one extension filter. Choosing a file puts its absolute path into the dialog and
 * loads it.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

final class ViewLogDialogBrowseListener implements ActionListener {
	private ViewLogDialog dialog;

	ViewLogDialogBrowseListener(ViewLogDialog dialog){
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent ae){
		// Combo index 0 opens Status_Log; any other index opens Alarm_Log, both relative to the
		// working directory.
		String curDir = ( dialog.logTypeCombo.getSelectedIndex() == 0 ) ? "./Status_Log/" : "./Alarm_Log/";
		JFileChooser chooser = new JFileChooser(curDir);
		String pathName;

		// Turning off the all-files option leaves FileExtFilter(2) as the only filter.
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.addChoosableFileFilter( new FileExtFilter(2) );

		if( chooser.showOpenDialog(dialog) == JFileChooser.APPROVE_OPTION ){ 
			pathName = chooser.getSelectedFile().getAbsolutePath(); 
			// The path is set before loadLog, which reads it from the dialog; a
			// NullPointerException is only printed.
			try{
				dialog.pathField.setText( pathName );
				dialog.loadLog();
			}
			catch(NullPointerException er){
				er.printStackTrace();
			}
		}
	}
}
