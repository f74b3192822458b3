/*
 * Handles mouse clicks by calling the panel's handleLinkClick for every click; the event itself is
 * not used.
 */
package com.ixdaria.vmwarerestore;

import java.awt.event.MouseEvent;

class QEClosure11 extends ClickHandler
{
    final DeleteBackupDataPanel panel;

    QEClosure11(DeleteBackupDataPanel panel)
    {
        this.panel = panel;
    }

    @Override
    protected void onClick(MouseEvent arg0)
    {
        this.panel.handleLinkClick();
    }
}
