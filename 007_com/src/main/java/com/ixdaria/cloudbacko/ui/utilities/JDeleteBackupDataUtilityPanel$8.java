/*
 * Item listener that passes every delete-mode selection change straight to the delete panel's
 * onDeleteModeSelected handler, with no filtering of its own.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JDeleteBackupDataUtilityPanel$8 implements ItemListener
{
    final JDeleteBackupDataUtilityPanel panel;

    JDeleteBackupDataUtilityPanel$8(JDeleteBackupDataUtilityPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        panel.onDeleteModeSelected(e);
    }
}
