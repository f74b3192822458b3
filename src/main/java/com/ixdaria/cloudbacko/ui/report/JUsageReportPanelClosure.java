/*
 * Component adapter that re-lays out the owning usage report panel's selection area on each
 * resize; moved, shown and hidden events do nothing.
 */
package com.ixdaria.cloudbacko.ui.report;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class JUsageReportPanelClosure extends ComponentAdapter {
    final JUsageReportPanel outerPanel;
    
    JUsageReportPanelClosure(JUsageReportPanel panel) { outerPanel = panel; }
    
    @Override
    public void componentResized(ComponentEvent e)
    {
       outerPanel.layoutSelectionArea();
    }
}
