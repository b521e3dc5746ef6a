/*
 * Tests MapCustomizationTool by driving its Swing controls on the event dispatch thread and then
 * checking what newly built map nodes show and what the saved style objects hold. Each test starts
 * from node and link style files serialized into ./Data, which are deleted afterwards along with
 * ./Data when the test made that folder. The helpers open the tool, type an image path and press
 * Update, press Save & Apply and dispose of the tool, and answer a colour chooser. Every step that
 * touches components goes through onEdt, which blocks until the step has run there and passes back
 * its result or exception.
 */
package fentavia;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The map customization tool as Settings > Customize Map opens it, over the style files the main
 * window writes at start.
 */
public class MapCustomizationToolTest {
	@Rule
	public TemporaryFolder images = new TemporaryFolder();

	/**
	 * Relative to the working directory; this is the folder whose files the tool's save writes and
	 * the later reads check.
	 */
	private static final File DATA = new File("Data");
	private static final File NODE_FILE = new File(DATA, "nodeDetails.DAT");
	private static final File LINK_FILE = new File(DATA, "linkDetails.DAT");
	/**
	 * Whether setUp created ./Data; only then does tearDown remove the folder.
	 */
	private boolean made;

	@Before
	public void setUp() throws Exception {
		made = writeTheStartStyles();
	}

	@After
	public void tearDown() {
		removeTheStyles(made);
	}

	/** Writes the style files as the main window does at start; true when it made ./Data. */
	static boolean writeTheStartStyles() throws Exception {
		// mkdir returns false when ./Data already exists, so a folder that was there before is
		// never removed.
		boolean made = DATA.mkdir();
		write(NODE_FILE, new ApUnitClass());
		// The link style's first colour is blue and its second is red, the values the
		// cancelled-colour test expects back.
		write(LINK_FILE, new LinkClass(new float[]{20, 0, 0, 0}, 1.6f, Color.blue, new float[]{20, 5, 10, 5}, 1.6f, Color.red));
		return made;
	}

	static void removeTheStyles(boolean made) {
		// A link file that the failed-save test turned into an empty folder is removed here too,
		// since File.delete also takes empty folders.
		NODE_FILE.delete();
		LINK_FILE.delete();
		if (made) {
			DATA.delete();
		}
	}

	@Test(timeout = 60000)
	public void savedIconsAndLabelColourAreWhatTheMapNodesShow() throws Exception {
		String relayUp = image("relayUp");
		String gatewayDown = image("gatewayDown");
		Color labelColour = new Color(0, 128, 64);
		MapCustomizationTool tool = open();
		onEdt(() -> {
			// The type is selected before its image is set, so Update changes that type's icon;
			// clicking nokIconLabel first makes the gateway's image the one a gateway that is not
			// up shows.
			tool.nodeTypeCombo.setSelectedItem("Relay");
			setImage(tool, relayUp);
			tool.nodeTypeCombo.setSelectedItem("Gateway");
			tool.nokIconLabel.dispatchEvent(new MouseEvent(tool.nokIconLabel, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
			setImage(tool, gatewayDown);
			return null;
		});
		chooseColour(tool.ipColorButton, "Choose IP Foreground", labelColour);
		// Saving writes the style files that units read when they are built, so the units below
		// are made only after the save.
		save(tool);

		// Only the relay (1) is set up; the gateway (3) stays not up and so shows the image set
		// after the nokIconLabel click.
		ApUnit relay = new ApUnit(100, 50, "127.0.0.2", 1, null);
		relay.setState("up", true);
		ApUnit gateway = new ApUnit(200, 50, "127.0.0.3", 3, null);
		// The icon's toString gives its description, which is the image path.
		assertEquals(relayUp, ((JLabel) relay.getComponent(0)).getIcon().toString());
		assertEquals(gatewayDown, ((JLabel) gateway.getComponent(0)).getIcon().toString());
		assertEquals(labelColour, gateway.nameLabel.getForeground());
	}

	@Test(timeout = 60000)
	public void theApRouterEntryEditsTheIconTheUnitsShowForRouters() throws Exception {
		String router = image("router");
		MapCustomizationTool tool = open();
		onEdt(() -> {
			tool.nodeTypeCombo.setSelectedItem("AP Router");
			setImage(tool, router);
			return null;
		});
		save(tool);

		// DApUnit shows getRouterIcon() for router nodes and getBridgeIcon() for bridge nodes.
		ApUnitClass saved = (ApUnitClass) read(NODE_FILE);
		// The router icon is the new image, while the bridge icon keeps the value ApUnitClass
		// starts with.
		assertEquals(router, saved.getRouterIcon().toString());
		assertEquals("img/apbridge.gif", saved.getBridgeIcon().toString());
	}

	@Test(timeout = 60000)
	public void theClientRouterIconIsTheOneTheDMapNodesShow() throws Exception {
		String clientRouter = image("clientRouter");
		MapCustomizationTool tool = open();
		onEdt(() -> {
			tool.nodeTypeCombo.setSelectedItem("Client Router");
			setImage(tool, clientRouter);
			return null;
		});
		save(tool);

		DApUnit node = new DApUnit(100, 50, TestSupport.loopbackAddress(), 17, null);	// 17: client router
		assertEquals(clientRouter, ((JLabel) node.getComponent(0)).getIcon().toString());
	}

	@Test(timeout = 60000)
	public void aSaveThatCannotWriteItsFileSaysSo() throws Exception {
		// The tool is opened first, so it has read the start styles before the link file is
		// replaced by a folder.
		MapCustomizationTool tool = open();
		// A folder in the place of the link style file: it cannot be written.
		LINK_FILE.delete();
		LINK_FILE.mkdir();
		// Collects the message of the option pane that the failed save shows, answered with OK.
		Vector<String> message = TestSupport.answerOptionPane(JOptionPane.OK_OPTION, 10);
		save(tool);
		assertEquals(Arrays.asList("The link data file could not be saved!"), message);
	}

	@Test(timeout = 60000)
	public void aCancelledColourChoiceKeepsTheLinkColour() throws Exception {
		MapCustomizationTool tool = open();
		// The "..." button beside each swatch opens the link colour chooser; a null colour presses
		// Cancel.
		chooseColour(button(tool.solidColorSwatch.getParent(), "..."), "Choose Link Color", null);
		chooseColour(button(tool.weakColorSwatch.getParent(), "..."), "Choose Link Color", null);
		save(tool);

		LinkClass saved = (LinkClass) read(LINK_FILE);
		// Both colours are still the start values, blue and red.
		assertEquals(Color.blue, saved.getLinkColor1());
		assertEquals(Color.red, saved.getLinkColor2());
	}

	/** A 20x20 picture in the temporary folder; its path is the description of its icon. */
	private String image(String name) throws Exception {
		// Created in the rule's temporary folder, so it is removed along with that folder after
		// the test.
		File file = images.newFile(name + ".png");
		ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", file);
		return file.getPath();
	}

	static MapCustomizationTool open() throws Exception {
		// Built on the event dispatch thread, like every Swing step in these tests.
		return onEdt(() -> new MapCustomizationTool(null, "Map Customization Tool", true));
	}

	/** Types the path beside the icons and presses its Update button. */
	private static void setImage(MapCustomizationTool tool, String path) {
		// The Update button is the first one with that text inside the path field's parent.
		tool.imagePathField.setText(path);
		button(tool.imagePathField.getParent(), "Update").doClick();
	}

	static void save(MapCustomizationTool tool) throws Exception {
		onEdt(() -> {
			// Disposed of in the same EDT task, so the tool window does not stay open into the
			// next test.
			button(tool.getContentPane(), "Save & Apply Changes").doClick();
			tool.dispose();
			return null;
		});
	}

	/**
	 * Presses the button, then picks the colour in the chooser it opens, or presses Cancel when
	 * the colour is null; returns when the button's listener has finished.
	 */
	static void chooseColour(AbstractButton pressed, String title, Color colour) throws Exception {
		// invokeLater rather than onEdt: the click may not return until the chooser closes, and
		// the test thread must stay free to find and answer it.
		SwingUtilities.invokeLater(pressed::doClick);
		AtomicReference<JDialog> chooser = new AtomicReference<JDialog>();
		// Polls every 50 ms, scanning the windows on the EDT, for a showing JDialog with a
		// matching title; the test timeout ends a search that never succeeds.
		while (chooser.get() == null) {
			Thread.sleep(50);
			onEdt(() -> {
				for (Window w : Window.getWindows()) {
					if (w.isShowing() && w instanceof JDialog && title.equals(((JDialog) w).getTitle())) {
						chooser.set((JDialog) w);
					}
				}
				return null;
			});
		}
		onEdt(() -> {
			Container pane = chooser.get().getContentPane();
			if (colour != null) {
				find(pane, JColorChooser.class, null).setColor(colour);
			}
			// The button is matched by the OK or Cancel text that UIManager holds for the colour
			// chooser, so it follows the current look and feel.
			button(pane, UIManager.getString(colour != null ? "ColorChooser.okText" : "ColorChooser.cancelText")).doClick();
			return null;
		});
		// An empty EDT task runs only after the events queued before it, so the listener that
		// opened the chooser has moved past it by the time this returns.
		onEdt(() -> null);
	}

	static JButton button(Container in, String text) {
		return find(in, JButton.class, text);
	}

	/** The first component of the type inside the container, or the first button with the text. */
	static <T extends Component> T find(Container in, Class<T> type, String text) {
		// Searches depth first in component order, so the first match wins; when text is given,
		// each match of the type is cast to AbstractButton, so text works only for button types.
		for (Component c : in.getComponents()) {
			if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Must not be called on the EDT itself, since invokeAndWait then throws an Error; an exception
	 * from the task is rethrown on the calling thread.
	 */
	static <T> T onEdt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> failure = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	private static void write(File file, Object style) throws Exception {
		// Uses Java serialization, and read() below turns these files back into objects.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(style);
		}
	}

	static Object read(File file) throws Exception {
		// Returns whatever object the file holds; callers cast it to ApUnitClass or LinkClass.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			return in.readObject();
		}
	}
}
