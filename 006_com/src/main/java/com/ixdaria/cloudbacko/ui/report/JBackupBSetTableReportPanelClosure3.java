/*
 * Refreshes the panel's page when an item becomes selected, but only while the panel's populating
 * flag is true; deselection events are ignored.
 */
package com.ixdaria.cloudbacko.ui.report;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBackupBSetTableReportPanelClosure3 implements ItemListener {

  private final JBackupBSetTableReportPanel panel;

  JBackupBSetTableReportPanelClosure3(final JBackupBSetTableReportPanel panel) {
    this.panel = panel;
  }

  public final void itemStateChanged(final ItemEvent itemEvent) {
    if ((itemEvent.getStateChange() != ItemEvent.SELECTED) || !panel.populating) {
      return;
    }
    JBackupBSetTableReportPanel.refreshPage(panel);
  }

}
