package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Profiles button of Performance Analysis: shows its profiles.
 */
final class PerformanceAnalysisProfilesListener implements ActionListener
{
	private PerformanceAnalysis analysis;

	PerformanceAnalysisProfilesListener(PerformanceAnalysis analysis)
	{
		this.analysis = analysis;
	}

	public final void actionPerformed(ActionEvent e)
	{
		analysis.showSettings();
	}
}
