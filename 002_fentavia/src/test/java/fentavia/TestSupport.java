package fentavia;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import standin.AccessPoint;

/**
 * What the tests of the windows share: stand-in access points on loopback addresses of their
 * own, the window's widgets as the user reaches them, and an answer to the option panes.
 */
final class TestSupport {
	private static final Random RANDOM = new Random();

	/** The objects the tests read and set; uptimes start at one hour. */
	private static final String DATA = String.join("\n",
			"push.interval = 0", "trap.interval = 0", "uptime.offset = 3600",
			".1.3.6.1.2.1.1.3.0 ro t uptime",
			".1.3.6.1.2.1.2.2.1.2.1 ro s eth0", ".1.3.6.1.2.1.2.2.1.2.2 ro s ath0",
			".1.3.6.1.2.1.2.2.1.2.3 ro s ath1",
			".1.3.6.1.4.1.14125.1.3.1.1.0 rw i 0",
			".1.3.6.1.4.1.14125.2.2.9.7.0 rw i 1",
			".1.3.6.1.4.1.14125.2.2.9.21.1.2.0 rw i 1", ".1.3.6.1.4.1.14125.2.2.9.21.1.2.1 rw i 2",
			".1.3.6.1.4.1.14125.2.2.9.21.1.3.0 rw s meshlab-1", ".1.3.6.1.4.1.14125.2.2.9.21.1.3.1 rw s meshlab-guest",
			".1.3.6.1.4.1.14125.2.2.9.21.1.6.0 rw i 1", ".1.3.6.1.4.1.14125.2.2.9.21.1.6.1 rw i 2",
			".1.3.6.1.4.1.14125.2.2.9.21.1.7.0 rw i 8", ".1.3.6.1.4.1.14125.2.2.9.21.1.7.1 rw i 1",
			".1.3.6.1.4.1.14125.2.2.9.21.1.8.0 rw i 3", ".1.3.6.1.4.1.14125.2.2.9.21.1.8.1 rw i 0",
			".1.3.6.1.4.1.14125.2.2.12.1.2.0 rw s 00:00:5e:00:53:a1", ".1.3.6.1.4.1.14125.2.2.12.1.2.1 rw s 00:00:5e:00:53:a2",
			".1.3.6.1.4.1.14125.2.2.12.1.3.0 rw i 1", ".1.3.6.1.4.1.14125.2.2.12.1.3.1 rw i 1");

	private TestSupport() {
	}

	/** A loopback address that no other test picks, as a rule: 127.(20..250).x.y. */
	static String loopbackAddress() {
		return "127." + (20 + RANDOM.nextInt(231)) + "." + RANDOM.nextInt(256) + "." + (1 + RANDOM.nextInt(254));
	}

	/** A started access point on an address of its own; stop it after the test. */
	static AccessPoint startAgent() throws Exception {
		for (int tries = 0; ; tries++) {
			AccessPoint ap = new AccessPoint(new ByteArrayInputStream(DATA.getBytes(StandardCharsets.UTF_8)),
					loopbackAddress());
			try {
				ap.start();
				return ap;
			} catch (java.io.IOException busy) {
				if (tries == 5)
					throw busy;
			}
		}
	}

	/** A private widget of a window, as the user sees it. */
	static <T> T widget(Object window, String name) throws Exception {
		Field field = window.getClass().getDeclaredField(name);
		field.setAccessible(true);
		@SuppressWarnings("unchecked")
		T value = (T) field.get(window);
		return value;
	}

	/** The first button with this text inside the container. */
	static AbstractButton button(Container container, String text) {
		for (Component c : container.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
				return (AbstractButton) c;
			if (c instanceof Container) {
				AbstractButton found = button((Container) c, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Answers the next option pane that shows within the seconds given, and returns its message
	 * (empty until then, and if none shows).
	 */
	static Vector<String> answerOptionPane(Object answer, int seconds) {
		Vector<String> message = new Vector<String>();
		Thread answering = new Thread(() -> {
			long end = System.currentTimeMillis() + seconds * 1000L;
			while (message.isEmpty() && System.currentTimeMillis() < end) {
				for (Window w : Window.getWindows()) {
					// A dialog still being built has no root pane yet: only a showing one is read.
					Container pane = w instanceof JDialog && w.isShowing() ? ((JDialog) w).getContentPane() : null;
					if (pane != null && pane.getComponentCount() > 0
							&& pane.getComponent(0) instanceof JOptionPane && message.isEmpty()) {
						JOptionPane optionPane = (JOptionPane) pane.getComponent(0);
						message.add(String.valueOf(optionPane.getMessage()));
						SwingUtilities.invokeLater(() -> optionPane.setValue(answer));
					}
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		answering.setDaemon(true);
		answering.start();
		return message;
	}

	/** Waits until the events queued so far have run. */
	static void flush() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
		});
	}
}
