package fentavia;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * The link preview of the map customization tool: one line drawn with the stroke the maps use.
 * Nothing is drawn while the tool has marked the entered style as not valid.
 */
public class LineStyle extends JPanel {
	Color linkColor = Color.black;
	float linkWidth = 1.0f;
	/** The dash pattern; null draws a plain line. */
	float[] linkStyle = null;
	boolean valid = true;

	final void setLineStyle(float width, float[] pattern, Color color) {
		linkWidth = width;
		linkStyle = pattern;
		linkColor = color;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (!valid) {
			return;
		}
		Graphics2D g2D = (Graphics2D) g.create();
		g2D.setColor(linkColor);
		// The same stroke as MapPane's links.
		g2D.setStroke(new BasicStroke(linkWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, linkStyle, 0.0f));
		g2D.drawLine(5, getHeight() / 2, getWidth() - 5, getHeight() / 2);
		g2D.dispose();
	}
}
