/*
 * Button whose click calls the owning panel's onSelectAllButtonClicked. It passes the panel's
 * selectAllButton field rather than itself, and the mouse event is not forwarded.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JBSetOffice365ItemsSelectionPanelClosure5 extends JIxdariaButton
{
    final JBSetOffice365ItemsSelectionPanel panel;

    JBSetOffice365ItemsSelectionPanelClosure5(JBSetOffice365ItemsSelectionPanel panel)
    {
        this.panel = panel;
    }

    @Override
    protected void onButtonClicked(MouseEvent event)
    {
        this.panel.onSelectAllButtonClicked(this.panel.selectAllButton);
    }
}
