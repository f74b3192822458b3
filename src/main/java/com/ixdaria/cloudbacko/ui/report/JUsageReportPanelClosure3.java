package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

/**
 * Button whose mouse events are all forwarded to the owning panel instead of being handled here.
 */
class JUsageReportPanelClosure3 extends JIxdariaButton {
    final JUsageReportPanel outerPanel;
    
    JUsageReportPanelClosure3(JUsageReportPanel panel) { outerPanel = panel; }
    
    @Override
    protected void onMouseClicked(MouseEvent mouseevent) // handleMouseEvent = built JIxdariaBasicComponent.onMouseClicked (the button's click hook; the panel's handler generates the report)
    {
       // The panel's handler receives the raw event, so any filtering by event type happens there.
       JUsageReportPanel.access$400(outerPanel, mouseevent);
    }
}
