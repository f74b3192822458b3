/*
 * Item listener that passes every destination selection change straight to the delete panel's
 * onDestinationSelected handler, with no filtering of its own.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JDeleteBackupDataUtilityPanel$7 implements ItemListener
{
    final JDeleteBackupDataUtilityPanel panel;

    JDeleteBackupDataUtilityPanel$7(JDeleteBackupDataUtilityPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        panel.onDestinationSelected(e);
    }
}
