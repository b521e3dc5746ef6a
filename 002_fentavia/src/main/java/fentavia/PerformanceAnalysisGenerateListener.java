/*
 * Generate handler: every action event triggers the performance analysis's generateAction.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PerformanceAnalysisGenerateListener implements ActionListener {
	private PerformanceAnalysis analysis;

	PerformanceAnalysisGenerateListener(PerformanceAnalysis analysis){
		this.analysis = analysis;
	}

	public final void actionPerformed(ActionEvent ae){
		analysis.generateAction();
	}
}
