package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.Color;

/**
 * Cloud file panel that forwards its enable and disable requests to the owning general panel.
 */
class JBSetGeneralPanelClosure2 extends JBSetCloudFilePanel {
    final JBSetGeneralPanel generalPanel;


    JBSetGeneralPanelClosure2(JBSetGeneralPanel panel, MainController controller, Color parentPanelColor){
        super(controller,parentPanelColor);
        generalPanel = panel;
    }

    @Override
    protected void disablePanel() {
        generalPanel.disablePanel();
    }

    @Override
    protected void enablePanel() {
        generalPanel.enablePanel();
    }
}
