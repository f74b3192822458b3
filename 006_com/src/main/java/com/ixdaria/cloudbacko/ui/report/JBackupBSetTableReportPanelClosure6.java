/*
 * Button bound to one table report panel; each mouse click is forwarded, together with its event,
 * to that panel's onGoClicked.
 */
package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

class JBackupBSetTableReportPanelClosure6 extends JIxdariaButton {

  private final JBackupBSetTableReportPanel panel;

    JBackupBSetTableReportPanelClosure6(final JBackupBSetTableReportPanel panel) {
        this.panel = panel;
    }
    
    protected final void onMouseClicked(final java.awt.event.MouseEvent mouseevent) {
        JBackupBSetTableReportPanel.onGoClicked(panel, mouseevent);
    }
}
