/*
 * Checks that link styles saved through the map customization tool reach the map's drawing. One
 * test picks a colour and a thickness of 6, saves them, paints a map and counts the pixel rows of
 * that colour. The other overwrites the link style file with text that is no style and expects the
 * default blue. The setUp and tearDown pair carries the flag from writeTheStartStyles to
 * removeTheStyles around each test.
 */
package fentavia;

import static fentavia.MapCustomizationToolTest.button;
import static fentavia.MapCustomizationToolTest.onEdt;
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.FileWriter;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The link style saved by the map customization tool, as a map draws it.
 */
public class MapPaneLinkStyleTest {
	private boolean made;

	@Before
	public void setUp() throws Exception {
		made = MapCustomizationToolTest.writeTheStartStyles();
	}

	@After
	public void tearDown() {
		MapCustomizationToolTest.removeTheStyles(made);
	}

	@Test(timeout = 60000)
	public void theMapDrawsSolidLinksInTheSavedColourAndThickness() throws Exception {
		Color colour = new Color(200, 0, 200);
		MapCustomizationTool tool = MapCustomizationToolTest.open();
		// The swatch sits two containers deep in the Solid Link settings box. Its grandparent is
		// that box, whose "..." and Update buttons and first text field are used below.
		Container solidSettings = tool.solidColorSwatch.getParent().getParent();
		MapCustomizationToolTest.chooseColour(button(solidSettings, "..."), "Choose Link Color", colour);
		onEdt(() -> {
			// The first field of the Solid Link box is its thickness.
			MapCustomizationToolTest.find(solidSettings, JTextField.class, null).setText("6");
			button(solidSettings, "Update").doClick();
			return null;
		});
		MapCustomizationToolTest.save(tool);

		BufferedImage shot = solidLink();
		int rows = 0;
		// The link runs along y 300, so the column at x 400 from 280 to 319 crosses it. A
		// thickness of 6 should give exactly six rows of the saved colour inside that window.
		for (int y = 280; y < 320; y++) {
			if (shot.getRGB(400, y) == colour.getRGB()) {
				rows++;
			}
		}
		assertEquals(6, rows);
	}

	@Test(timeout = 60000)
	public void anUnreadableStyleFileGivesTheDefaultLinks() throws Exception {
		try (FileWriter out = new FileWriter("Data/linkDetails.DAT")) {
			out.write("no style");
		}
		// With a style file that holds no saved style, the solid link's midpoint at (400, 300) is
		// expected in plain blue.
		assertEquals(Color.blue.getRGB(), solidLink().getRGB(400, 300));
	}

	/** A map 800x600 with one solid link across it at y 300, drawn. */
	private static BufferedImage solidLink() throws Exception {
		return onEdt(() -> {
			MapPane map = new MapPane();
			map.setSize(800, 600);
			// The arrays are parallel, one entry per link: its start, its end, its label "1" and
			// its style "solid".
			map.setitem(new Point[] {new Point(100, 300)}, new Point[] {new Point(700, 300)}, new String[] {"1"},
					new String[] {"solid"});
			BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			map.paint(g);
			g.dispose();
			return image;
		});
	}
}
