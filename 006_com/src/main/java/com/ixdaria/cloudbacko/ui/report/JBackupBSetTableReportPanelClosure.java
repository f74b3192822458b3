/*
 * Relays each filter change, meaning the list of filter texts together with the chosen filter
 * option, to applyFilters on the table report panel it was created for.
 */
package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.cloudbacko.uicomponent.TableListener;

import java.util.ArrayList;

final class JBackupBSetTableReportPanelClosure extends TableListener {

  private final JBackupBSetTableReportPanel panel;

  JBackupBSetTableReportPanelClosure(final JBackupBSetTableReportPanel panel) {
    this.panel = panel;
  }

  public final void filterChanged(final ArrayList<String> filterText,
      final int selectedFilterOption) {
    JBackupBSetTableReportPanel.applyFilters(panel, filterText, selectedFilterOption);
  }

}
