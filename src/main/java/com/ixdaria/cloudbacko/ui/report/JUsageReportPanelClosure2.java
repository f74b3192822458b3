/*
 * Runnable that refreshes the owning usage report panel's chart on whatever thread executes it.
 */
package com.ixdaria.cloudbacko.ui.report;

class JUsageReportPanelClosure2 implements Runnable {
    final JUsageReportPanel outerPanel;
    
    JUsageReportPanelClosure2(JUsageReportPanel panel) { outerPanel = panel; }
    
    @Override
    public void run()
    {
       outerPanel.refreshChart();
    }
}
