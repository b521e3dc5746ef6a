/*
 * Runs a DApUnit against a local agent loaded from ../stubs/lab/ap1.data and lets the unit's
 * polling record its client table in Statistic/<address>.stat. The test then records the polled
 * rows once more, plus a row with no client, and charts the file with PerformanceAnalysis. The
 * chart must hold one series per client, each with two points.
 */
package fentavia;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.Vector;

import org.jfree.data.time.TimeSeriesCollection;
import org.junit.Test;

import standin.AccessPoint;

public class PerformanceAnalysisTest {
	@Test
	public void polledClientRowsAreChartedPerClientOverTime() throws Exception {
		Random random = new Random();
		// A random 127.x.y.z address makes a clash with another .stat file unlikely; the second
		// byte runs from 20 to 250 and the last from 1 to 254.
		String address = "127." + (20 + random.nextInt(231)) + "." + random.nextInt(256) + "." + (1 + random.nextInt(254));
		AccessPoint ap = new AccessPoint(new File("../stubs/lab/ap1.data"), address);
		ap.setNmsAddress(null);
		ap.start();
		boolean madeDir = new File("Statistic").mkdir();
		File stat = new File("Statistic", address + ".stat");
		try {
			// The unit polls its client table at once; each load is recorded.
			DApUnit unit = new DApUnit(0, 0, address, 1, null);
			// Waits up to 10 s, in 100 ms steps, for the file to hold at least two lines from the
			// unit's first recorded poll.
			for (int i = 0; i < 100 && (!stat.exists() || Files.readAllLines(stat.toPath()).size() < 2); i++)
				Thread.sleep(100);
			// The short pause keeps the second record's time apart from the first, so each series
			// gets two points.
			Thread.sleep(5);
			// Records the rows of the unit's last poll again, which gives each client its second
			// point.
			unit.writingStatistic(0, unit.clientRows);
			// a node's "no client" row, which the chart leaves out
			unit.writingStatistic(0, new Vector<Object>(Arrays.asList(new Vector<Object>(Arrays.asList(
					"00:00:5e:00:53:31", "00:00:00:00:00:00", "1", "0", "0", "0")))));

			PerformanceAnalysis analysis = new PerformanceAnalysis(null);
			analysis.settings.entries.addElement(stat.getPath());
			analysis.generateAction();
			// The node's two clients, each with its signal at the two recorded times.
			TimeSeriesCollection dataset = (TimeSeriesCollection) analysis.chart.getXYPlot().getDataset();
			assertEquals(2, dataset.getSeriesCount());
			assertEquals(address + " 00:00:5e:00:53:a1", dataset.getSeriesKey(0));
			assertEquals(address + " 00:00:5e:00:53:a2", dataset.getSeriesKey(1));
			for (int s = 0; s < 2; s++) {
				assertEquals(2, dataset.getSeries(s).getItemCount());
				for (int i = 0; i < 2; i++)
					assertEquals(s == 0 ? 44 : 31, dataset.getSeries(s).getValue(i).intValue());
			}
		} finally {
			ap.stop();
			stat.delete();
			if (madeDir)
				new File("Statistic").delete();
		}
	}
}
