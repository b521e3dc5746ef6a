/*
 * Lets the user pick an image file for the customization tool. The chooser opens in img/ and
 * offers only the FileExtFilter(0) filter, because the accept-all filter is turned off. An
 * approved choice is copied into the tool's path field, and applyImagePath then reads it from
 * there.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

final class MapCustomizationImportListener implements ActionListener {
	private MapCustomizationTool tool;

	MapCustomizationImportListener(MapCustomizationTool tool) {
		this.tool = tool;
	}

	public final void actionPerformed(ActionEvent ae) {
		JFileChooser jfc = new JFileChooser("img/");
		jfc.setAcceptAllFileFilterUsed(false);
		jfc.addChoosableFileFilter(new FileExtFilter(0));
		jfc.setDialogTitle("Import Image");
		int return_val = jfc.showOpenDialog(tool);
		// Cancelling leaves the current image path untouched.
		if (return_val == JFileChooser.APPROVE_OPTION) {
			String path = jfc.getSelectedFile().getPath();
			tool.imagePathField.setText(path);
			tool.applyImagePath();
		}
	}
}
