/*
 * Item listener that passes each item state change, with its event, to the panel through
 * DeleteBackupDataPanel.access$900.
 */
package com.ixdaria.vmwarerestore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class QEClosure14 implements ItemListener
{
    final DeleteBackupDataPanel panel;

    QEClosure14(DeleteBackupDataPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent evt)
    {
        DeleteBackupDataPanel.access$900(this.panel, evt);
    }
}
