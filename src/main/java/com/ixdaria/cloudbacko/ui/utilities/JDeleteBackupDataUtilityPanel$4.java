/*
 * Subclasses a button so that its clicks reach the panel that was passed in at construction.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

/**
 * Delete button. A click only hands off to deleteAllFilesAsync.
 */
class JDeleteBackupDataUtilityPanel$4 extends JIxdariaButton
{
    final JDeleteBackupDataUtilityPanel panel;

    JDeleteBackupDataUtilityPanel$4(JDeleteBackupDataUtilityPanel panel)
    {
        super();
        this.panel = panel;
    }

    @Override
    protected void onMouseClicked(MouseEvent e)
    {
        // No confirmation or state check happens here, so each click calls the method again,
        // including repeated clicks.
        panel.deleteAllFilesAsync();
    }
}
