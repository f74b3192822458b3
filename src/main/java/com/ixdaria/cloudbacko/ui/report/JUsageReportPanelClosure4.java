/*
 * Item listener that passes each item state change, selection and deselection alike, to the owning
 * usage report panel through access$500.
 */
package com.ixdaria.cloudbacko.ui.report;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JUsageReportPanelClosure4 implements ItemListener {
    final JUsageReportPanel outerPanel;
    
    JUsageReportPanelClosure4(JUsageReportPanel panel) { outerPanel = panel; }
    
    @Override
    public void itemStateChanged(ItemEvent itemevent)
    {
       JUsageReportPanel.access$500(outerPanel, itemevent);
    }
}
