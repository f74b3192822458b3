package com.ixdaria.cloudbacko.ui.report;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * <p>The component listener to facilitate the dynamic panel size and placement.
 */
final class JUsageReportPanel$1
extends ComponentAdapter {

    /**
     * Panel whose layout is recomputed on every resize; it is fixed at construction and never
     * reassigned.
     */
    private final JUsageReportPanel panel;

    JUsageReportPanel$1(JUsageReportPanel panel) {
        this.panel = panel;
    }

    /**
     * <p>Update the panel layout based on new size.
     *
     * @param e the component event.
     */
    public final void componentResized(ComponentEvent e) { JUsageReportPanel.updateLayout(panel); }

}
