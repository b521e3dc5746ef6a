package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the Performance Analysis window when Advanced &gt; Performance Analysis is chosen.
 * 
 * @see	fentavia.PerformanceAnalysis
 */
final class PerformanceAnalysisListener implements ActionListener {
	private MeshMainFrame frame;

	PerformanceAnalysisListener(MeshMainFrame frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent ae) {
		MeshMainFrame.centerAndShow(new PerformanceAnalysis(frame));
	}
}
