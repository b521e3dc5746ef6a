/*
 * Runnable wrapper whose run calls generateAction on the analysis passed to its constructor.
 */
package fentavia;

final class GenerateActionTask implements Runnable {

    private PerformanceAnalysis analysis;

    GenerateActionTask(PerformanceAnalysis analysis) {
        this.analysis = analysis;
    }

    public final void run() {
        analysis.generateAction();
    }
}
