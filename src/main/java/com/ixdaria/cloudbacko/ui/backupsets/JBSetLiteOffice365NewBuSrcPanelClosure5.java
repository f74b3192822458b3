/*
 * Thread that passes the Teams chat checkbox to access$800 when the OneDrive checkbox is cleared,
 * then calls showScrollablePanel for a selection event.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;

class JBSetLiteOffice365NewBuSrcPanelClosure5 extends Thread
{
    final ItemEvent event;
    final JBSetLiteOffice365NewBuSrcPanel panel;

    JBSetLiteOffice365NewBuSrcPanelClosure5(JBSetLiteOffice365NewBuSrcPanel outerPanel, ItemEvent e)
    {
        super();
        panel = outerPanel;
        event = e;
    }

    @Override
    public void run()
    {
        if (!panel.oneDriveCheckbox.isSelected())
            JBSetLiteOffice365NewBuSrcPanel.access$800(panel, panel.teamsChatCheckbox);
        // 1 is ItemEvent.SELECTED, so a deselection event stops after the checkbox step.
        if (event.getStateChange() == 1)
            panel.showScrollablePanel();
    }
}
