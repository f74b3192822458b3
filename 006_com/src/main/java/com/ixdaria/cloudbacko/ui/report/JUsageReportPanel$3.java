package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

/**
 * Button whose clicks are forwarded to the panel's handler together with the original mouse event.
 */
class JUsageReportPanel$3
extends JIxdariaButton {

    /**
     * Panel receiving the click callback; fixed at construction.
     */
    private final JUsageReportPanel panel;

    JUsageReportPanel$3(JUsageReportPanel panel) {
        this.panel = panel;
    }

    /**
     * <p>Triggered when this button is mouse clicked.
     *
     * @param e the mouse event.
     */
    @Override
    protected final void onMouseClicked(MouseEvent e) {
        JUsageReportPanel.onGoClicked(
            panel,
            e);
    }

}
