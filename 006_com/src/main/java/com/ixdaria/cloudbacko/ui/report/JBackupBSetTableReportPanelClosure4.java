/*
 * When an item becomes selected while the panel's populating flag is true, reloads all records
 * through loadAllRecords with -1 and false; other events are ignored.
 */
package com.ixdaria.cloudbacko.ui.report;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBackupBSetTableReportPanelClosure4 implements ItemListener {

  private final JBackupBSetTableReportPanel panel;

  JBackupBSetTableReportPanelClosure4(final JBackupBSetTableReportPanel panel) {
    this.panel = panel;
  }

  public final void itemStateChanged(final ItemEvent itemEvent) {
    if ((itemEvent.getStateChange() != ItemEvent.SELECTED) || !panel.populating) {
      return;
    }
    JBackupBSetTableReportPanel.loadAllRecords(panel, -1, new Boolean(false));
  }

}
