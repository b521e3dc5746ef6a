/*
 * On mouse release, restores the default cursor and moves the dialog by the release point. That
 * point is relative to the dialog, so a release at (10,5) on a dialog at (200,100) moves it to
 * (210,105).
 */
package fentavia;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SliderDialogDragListener extends MouseAdapter {

	private sliderDialog adaptee;

  SliderDialogDragListener (sliderDialog adaptee) {
		this.adaptee = adaptee;
	}

  public final void mouseReleased(MouseEvent e) {

	  adaptee.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	  Point loc = adaptee.getLocation();
	  Point p	= e.getPoint();
	  p.translate(loc.x,loc.y);
	  adaptee.setLocation(p);

  }

}
