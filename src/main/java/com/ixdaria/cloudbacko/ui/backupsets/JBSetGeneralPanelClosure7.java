/*
 * An item listener that passes each item event, selected and deselected alike, to
 * JBSetGeneralPanel.access$500 together with the owning panel.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JBSetGeneralPanelClosure7 implements ItemListener {
    final JBSetGeneralPanel generalPanel;


    JBSetGeneralPanelClosure7(JBSetGeneralPanel panel){
        generalPanel=panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        JBSetGeneralPanel.access$500(generalPanel, e);
    }
}
