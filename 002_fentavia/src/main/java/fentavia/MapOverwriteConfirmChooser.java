package fentavia;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * This class provides the dialog which is used to save map profile. And this
 * class extends the javax.swing.JFileChooser Class.
 * 
 * @see javax.swing.JFileChooser
 */
final class MapOverwriteConfirmChooser extends JFileChooser {
	/**
	 * Constructs a MapOverwriteConfirmChooser with a MapContainer instance and the
	 * currentDirectory.
	 * 
	 * @param container
	 *            MapContainer
	 * @param currentDirectory
	 *            String
	 */
	MapOverwriteConfirmChooser(MapContainer container, String currentDirectory) {
		super(currentDirectory);
	}

	/**
	 * When this case is triggered, such as clicking the save button in the
	 * dialog, this method will first check if there is a file under the path
	 * which is selected by user. If yes, this method will show a dialog to make
	 * sure the overwrite is wanted. Unless user confirms, the chooser stays open.
	 * Otherwise the selection is approved.
	 */
	@Override
	public final void approveSelection() {
		// A name counts as existing with or without the ".map" suffix. For example, "site" warns
		// if "site" or "site.map" exists.
		if (new File(getSelectedFile().getAbsolutePath()).exists()
				|| new File(getSelectedFile().getAbsolutePath() + ".map").exists()) {
			String title = getSelectedFile().getAbsoluteFile().getName();
			String msg = "The map of \"" + title + "\" is existing." + "\nAre you sure you want to overwrite it?";
			int option = JOptionPane.showConfirmDialog(this, msg, "Map Profile Exist",
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
			// Only OK approves the selection; Cancel, or closing the confirm dialog, keeps the
			// chooser open.
			if (option != JOptionPane.OK_OPTION) {
				return;
			}
		}
		super.approveSelection();
	}
}
