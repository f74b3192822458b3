/*
 * Forwards every item state change to JUsageReportPanel.onDestinationChanged, passing the panel
 * given at construction together with the original event.
 */
package com.ixdaria.cloudbacko.ui.report;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JUsageReportPanel$4
implements ItemListener {

    private final JUsageReportPanel panel;

    JUsageReportPanel$4(JUsageReportPanel panel) {
        this.panel = panel;
    }

    public final void itemStateChanged(ItemEvent e) {
        JUsageReportPanel.onDestinationChanged(panel, e); }

}
