package fentavia;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * A customized listener to move the <code>sliderDialog</code>.
 * 
 * @see sliderDialog
 */
final class DialogDragHandler extends MouseMotionAdapter {
	private sliderDialog dialog;

	/**
	 * Constructs a DialogDragHandler with given dialog.
	 * 
	 * @param dialog
	 *            sliderDialog
	 */
	DialogDragHandler(sliderDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * When the sliderDialog is dragged, the location of it will change
	 * 
	 * @param e
	 *            MouseEvent
	 */
	@Override
	public final void mouseDragged(MouseEvent e) {
		// isMetaDown is true for a right-button drag, so only other buttons move the dialog.
		if (!e.isMetaDown()) {
			dialog.setCursor(new Cursor(Cursor.MOVE_CURSOR));
			// move the dialog by the drag offset relative to its location
			Point point = e.getPoint();
			// The event point is relative to the dialog. Adding the dialog's location gives the
			// new position for the dialog's corner.
			Point location = dialog.getLocation();
			point.translate(location.x, location.y);
			dialog.setLocation(point);
		}
	}
}
