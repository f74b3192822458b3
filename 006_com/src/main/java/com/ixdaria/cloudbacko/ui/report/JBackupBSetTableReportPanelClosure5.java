/*
 * Recomputes the layout of the panel's select area through relayoutSelectArea each time the
 * watched component is resized.
 */
package com.ixdaria.cloudbacko.ui.report;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class JBackupBSetTableReportPanelClosure5 extends ComponentAdapter {

  private final JBackupBSetTableReportPanel panel;

  JBackupBSetTableReportPanelClosure5(final JBackupBSetTableReportPanel panel) {
    this.panel = panel;
  }

  public final void componentResized(final ComponentEvent componentEvent) {
    JBackupBSetTableReportPanel.relayoutSelectArea(panel);
  }

}
