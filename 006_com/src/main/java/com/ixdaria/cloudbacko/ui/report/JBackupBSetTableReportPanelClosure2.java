/*
 * Keeps the scrollable panel's right padding at 50 pixels in total, then refreshes the panel's UI.
 * When the vertical scroll bar is visible, the padding shrinks by the bar's width, so a 15-pixel
 * bar leaves 35.
 */
package com.ixdaria.cloudbacko.ui.report;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class JBackupBSetTableReportPanelClosure2 implements ChangeListener {

  private final JBackupBSetTableReportPanel panel;

  JBackupBSetTableReportPanelClosure2(final JBackupBSetTableReportPanel panel) {
    this.panel = panel;
  }

  public final void stateChanged(final ChangeEvent e) {
    if (JBackupBSetTableReportPanel.getScrollPane(panel).getVerticalScrollBar().isVisible()) {
      int width = JBackupBSetTableReportPanel.getScrollPane(panel).getVerticalScrollBar().getWidth();
      JBackupBSetTableReportPanel.getScrollablePanel(panel).setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 50 - width));
    } else {
      JBackupBSetTableReportPanel.getScrollablePanel(panel).setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 50));
    }

    panel.updateUI();
  }

}
