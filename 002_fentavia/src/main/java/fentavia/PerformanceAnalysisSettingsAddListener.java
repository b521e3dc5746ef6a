package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Add button of the Performance Analysis profiles: lets the user pick a .stat file.
 */
final class PerformanceAnalysisSettingsAddListener implements ActionListener
{
	private PerformanceAnalysisSettings settings;

	PerformanceAnalysisSettingsAddListener(PerformanceAnalysisSettings settings)
	{
		this.settings = settings;
	}

	public final void actionPerformed(ActionEvent e)
	{
		settings.addProfile();
	}
}
