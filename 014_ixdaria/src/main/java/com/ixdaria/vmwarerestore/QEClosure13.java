/*
 * Item listener that passes each item state change, with its event, to the panel through
 * DeleteBackupDataPanel.access$800.
 */
package com.ixdaria.vmwarerestore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class QEClosure13 implements ItemListener
{
    final DeleteBackupDataPanel panel;

    QEClosure13(DeleteBackupDataPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent evt)
    {
        DeleteBackupDataPanel.access$800(this.panel, evt);
    }
}
