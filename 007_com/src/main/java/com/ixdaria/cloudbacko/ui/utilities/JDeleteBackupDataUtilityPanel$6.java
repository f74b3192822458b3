/*
 * Item listener that passes every backup-set selection change straight to the delete panel's
 * onBackupSetSelected handler, with no filtering of its own.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JDeleteBackupDataUtilityPanel$6 implements ItemListener
{
    final JDeleteBackupDataUtilityPanel panel;

    JDeleteBackupDataUtilityPanel$6(JDeleteBackupDataUtilityPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        panel.onBackupSetSelected(e);
    }
}
