/*
 * A JBSetOffice365Panel whose disable, enable and destination-verified hooks call the matching
 * methods on the owning general panel. The superclass versions are not run, so the general panel
 * handles these three events.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.Color;

class JBSetGeneralPanelClosure3 extends JBSetOffice365Panel {
    final JBSetGeneralPanel generalPanel;


    JBSetGeneralPanelClosure3(JBSetGeneralPanel panel, MainController controller, Color parentPanelColor){
        super(controller,parentPanelColor);
        generalPanel=panel;
    }

    @Override
    protected void disablePanel() {
        generalPanel.disablePanel();
    }

    @Override
    protected void enablePanel() {
        generalPanel.enablePanel();
    }

    @Override
    protected void onDestinationVerified() {
        generalPanel.onDestinationVerified();
    }
}
