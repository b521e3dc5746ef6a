package fentavia;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is the listener of the <code>foregroundButton</code>
 * 
 * @see MapCustomizationTool
 */
final class ForegroundColorAction implements ActionListener {
	private MapCustomizationTool dialog;

	/**
	 * Constructs the ForegroundColorAction with the specified
	 * MapCustomizationTool.
	 * 
	 * @param dialog
	 *            MapCustomizationTool
	 */
	ForegroundColorAction(MapCustomizationTool dialog) {
		this.dialog = dialog;
	}

	/**
	 * When the foregroundButton is clicked, the ColorChooser popups and the new
	 * foreground color will be used by the ipAddressLabel
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		// A new instance is stored on every click. The chosen color comes from the static
		// showDialog call below.
		dialog.colorChooser = new ColorChooserDialog();
		Color newForegroundColor = ColorChooserDialog.showDialog(dialog, "Choose IP Foreground", Color.BLACK);

		// Cancel returns null and keeps the colour the label has.
		if (newForegroundColor != null)
			dialog.ipAddressLabel.setForeground(newForegroundColor);
		dialog.ipAddressLabel.revalidate();
	}
}
