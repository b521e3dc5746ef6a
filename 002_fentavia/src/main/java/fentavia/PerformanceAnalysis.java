package fentavia;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Advanced ▸ Performance Analysis: charts over time what the D-map nodes recorded under
 * Statistic/ (DApUnit.writingStatistic), one profile (a node's .stat file) at a time.
 */
public class PerformanceAnalysis extends JDialog
{
	PerformanceAnalysisSettings settings = new PerformanceAnalysisSettings(this);
	JFreeChart chart;
	private ChartPanel chartPanel = new ChartPanel(null);
	private JButton profilesButton = new JButton("Profiles...");
	private JButton generateButton = new JButton("Generate");

	public PerformanceAnalysis(Frame owner)
	{
		super(owner, "Performance Analysis", false);
		profilesButton.addActionListener(new PerformanceAnalysisProfilesListener(this));
		generateButton.addActionListener(new PerformanceAnalysisGenerateListener(this));
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(profilesButton);
		buttonPanel.add(generateButton);
		chartPanel.setPreferredSize(new Dimension(600, 400));
		getContentPane().add(buttonPanel, BorderLayout.NORTH);
		getContentPane().add(chartPanel, BorderLayout.CENTER);
	}

	final void showSettings()
	{
		settings.setSize(400, 250);
		settings.setLocationRelativeTo(this);
		settings.setVisible(true);
	}

	/**
	 * Called on the event thread, it hands itself to a GenerateActionTask thread, so the files
	 * are read off it. Each client of each profile's node (row value 1, its MAC) becomes a series
	 * of the value the client bars show (row value 4, its signal) over the recorded times.
	 */
	final void generateAction()
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			new Thread(new GenerateActionTask(this)).start();
			return;
		}
		TimeSeriesCollection dataset = new TimeSeriesCollection();
		for (int i = 0; i < settings.entries.size(); i++)
		{
			File file = new File(settings.entries.get(i).toString());
			String node = file.getName().substring(0, file.getName().lastIndexOf('.'));
			// A line that cannot be read ends its file; what was read before it stays.
			try (BufferedReader in = new BufferedReader(new FileReader(file)))
			{
				String line;
				while ((line = in.readLine()) != null)
				{
					String[] values = line.split("\t"); // the time, then the row
					// As in the client signal bars, the all-zero MAC is a node's "no client" row.
					if (values[2].equals("00:00:00:00:00:00"))
						continue;
					TimeSeries series = dataset.getSeries(node + " " + values[2]);
					if (series == null)
						dataset.addSeries(series = new TimeSeries(node + " " + values[2]));
					series.addOrUpdate(new Millisecond(new Date(Long.parseLong(values[0]))), Double.parseDouble(values[5]));
				}
			}
			catch (Exception e)
			{
			}
		}
		JFreeChart shown = ChartFactory.createTimeSeriesChart("Client Signal", "Time", "Signal", dataset, true, true, false);
		chart = shown;
		SwingUtilities.invokeLater(() -> chartPanel.setChart(shown));
	}
}
