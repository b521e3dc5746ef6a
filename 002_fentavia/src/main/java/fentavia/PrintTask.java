package fentavia;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

/**
 * Prints one component, such as a map pane, on one page, shrunk to fit the page when it is
 * larger.
 */
final class PrintTask implements Printable {
	private Component component;

	private PrintTask(Component component) {
		this.component = component;
	}

	/**
	 * Asks for the printer in the print dialog, then prints. A failure is shown over the parent.
	 *
	 * @param component the component to print
	 * @param parent the window the messages belong to
	 */
	static void printComponent(Component component, Component parent) {
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(new PrintTask(component));
		if (!job.printDialog()) {
			return;
		}
		try {
			job.print();
		} catch (PrinterException e) {
			JOptionPane.showMessageDialog(parent, "Printing failed: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
		if (pageIndex > 0) {
			return NO_SUCH_PAGE;
		}
		Graphics2D g2D = (Graphics2D) g;
		g2D.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
		double scale = Math.min(1.0D, Math.min(pageFormat.getImageableWidth() / component.getWidth(),
				pageFormat.getImageableHeight() / component.getHeight()));
		g2D.scale(scale, scale);
		component.printAll(g2D);
		return PAGE_EXISTS;
	}
}
