/*
 * A JBSetMSExchangeMailPanel whose disableEditing and enableEditing hooks disable or enable the
 * whole owning general panel. These overrides replace the superclass behavior for both hooks.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.Color;

class JBSetGeneralPanelClosure5 extends JBSetMSExchangeMailPanel {
    final JBSetGeneralPanel generalPanel;


    JBSetGeneralPanelClosure5 (JBSetGeneralPanel panel, MainController controller, Color parentPanelColor){
        super(controller,parentPanelColor);
        generalPanel=panel;
    }

    @Override
    protected void disableEditing() {
        generalPanel.disablePanel();
    }

    @Override
    protected void enableEditing() {
        generalPanel.enablePanel();
    }
}
