/*
 * Disposes the slider dialog as soon as its window loses focus, so clicking away dismisses it.
 * Gaining focus does nothing.
 */
package fentavia;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

final class SliderDialogFocusListener implements WindowFocusListener {
	private sliderDialog dialog;

	SliderDialogFocusListener(sliderDialog dialog) {
		this.dialog = dialog;
	}

	public final void windowGainedFocus(WindowEvent we) {
	}

	public final void windowLostFocus(WindowEvent we) {
		dialog.dispose();
	}
}
