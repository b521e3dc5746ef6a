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
		ViewLogDialog source = dialog;
		// Combo index 0 starts the chooser in the status log folder. Any other index uses the
		// alarm log folder.
		String curDir = ( source.logTypeCombo.getSelectedIndex() == 0 ) ? "./Status_Log/" : "./Alarm_Log/";
		JFileChooser getFile = new JFileChooser(curDir);
		int returnVal;
		String pathName;

		// With the accept-all filter removed, FileExtFilter(2) is the only filter offered.
		getFile.setAcceptAllFileFilterUsed(false);
		getFile.addChoosableFileFilter( new FileExtFilter(2) );

		// A cancelled or failed choice leaves the path field and the shown log unchanged.
		if( (returnVal = getFile.showOpenDialog(source)) == JFileChooser.APPROVE_OPTION ){ 
			pathName = getFile.getSelectedFile().getAbsolutePath(); 
			try{
				source.pathField.setText( pathName );
				source.loadLog();
			}
			catch(NullPointerException er){
				er.printStackTrace();
			}
		}
	}
}
