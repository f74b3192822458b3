/*
 * Links a JBSetCloudFilePanel to the general panel it was built with. When the cloud panel's hooks
 * disable or enable its components, the whole general panel is disabled or enabled instead; the
 * superclass versions are not called.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.Color;

class JBSetGeneralPanelClosure2 extends JBSetCloudFilePanel {
    final JBSetGeneralPanel generalPanel;


    JBSetGeneralPanelClosure2(JBSetGeneralPanel panel, MainController controller, Color parentPanelColor){
        super(controller,parentPanelColor);
        generalPanel = panel;
    }

    @Override
    protected void disableComponents() { // disablePanel = JBSetCloudFilePanel's hook its item panel calls while it works
        generalPanel.disablePanel();
    }

    @Override
    protected void enableComponents() { // enablePanel = JBSetCloudFilePanel's enableComponents
        generalPanel.enablePanel();
    }
}
