package com.ixdaria.cloudbacko.ui.report;

/**
 * <p>The runnable to facilitate chart building.
 */
final class JUsageReportPanel$2
implements Runnable {

    /**
     * Panel the chart is built for when this runnable runs.
     */
    private final JUsageReportPanel panel;

    JUsageReportPanel$2(JUsageReportPanel panel) {
        this.panel = panel;
    }

    /**
     * <p>This invokes the method to build the chart.
     */
    public final void run() {
        JUsageReportPanel.buildChart(panel); }

}
