/*
 * Action listener that passes each event it receives, unchanged, to
 * JBSetOffice365ItemsSelectionPanel.access$300 along with the panel it was built for.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JBSetOffice365ItemsSelectionPanelClosure9 implements ActionListener
{
    final JBSetOffice365ItemsSelectionPanel panel;

    JBSetOffice365ItemsSelectionPanelClosure9(JBSetOffice365ItemsSelectionPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        JBSetOffice365ItemsSelectionPanel.access$300(this.panel, event);
    }
}
