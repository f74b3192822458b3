/*
 * Action listener that passes each event it receives, unchanged, to
 * JBSetOffice365ItemsSelectionPanel.access$700 along with the panel it was built for.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JBSetOffice365ItemsSelectionPanelClosure2 implements ActionListener
{
    final JBSetOffice365ItemsSelectionPanel panel;

    JBSetOffice365ItemsSelectionPanelClosure2(JBSetOffice365ItemsSelectionPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        JBSetOffice365ItemsSelectionPanel.access$700(this.panel, event);
    }
}
