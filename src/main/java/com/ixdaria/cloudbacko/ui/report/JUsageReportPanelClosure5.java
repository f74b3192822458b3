/*
 * Item listener forwarding every item state change, without filtering selected from deselected
 * events, to the owning usage report panel's access$700.
 */
package com.ixdaria.cloudbacko.ui.report;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JUsageReportPanelClosure5 implements ItemListener {
    final JUsageReportPanel outerPanel;
    
    JUsageReportPanelClosure5(JUsageReportPanel panel) { outerPanel = panel; }
    
    @Override
    public void itemStateChanged(ItemEvent itemevent)
    {
       JUsageReportPanel.access$700(outerPanel, itemevent);
    }
}
