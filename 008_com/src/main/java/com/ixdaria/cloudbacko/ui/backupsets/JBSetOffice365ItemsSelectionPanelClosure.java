/*
 * Select-all checkbox label. A click first goes through the base label handling and then drives
 * the owning panel in a fixed order: record the new select-all state, apply it to the items, then
 * run the check-all toggle handling.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.uicomponent.J4StatesCheckboxIconLabel;

import java.awt.event.MouseEvent;

class JBSetOffice365ItemsSelectionPanelClosure extends J4StatesCheckboxIconLabel
{
    final JBSetOffice365ItemsSelectionPanel panel;

    JBSetOffice365ItemsSelectionPanelClosure(JBSetOffice365ItemsSelectionPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void handleMouseClick(MouseEvent event)
    {
        super.handleMouseClick(event);
        this.panel.onSelectAllStateChanged(this);
        this.panel.applySelectAllState(this);
        this.panel.onCheckAllToggled();
    }
}
