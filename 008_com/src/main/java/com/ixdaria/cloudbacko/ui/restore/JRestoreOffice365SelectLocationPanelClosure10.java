/*
 * Action listener that passes each action event, together with its select-location panel, to the
 * static access$1000 method of JRestoreOffice365SelectLocationPanel.
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JRestoreOffice365SelectLocationPanelClosure10 implements ActionListener
{
    final JRestoreOffice365SelectLocationPanel locationPanel;

    JRestoreOffice365SelectLocationPanelClosure10(JRestoreOffice365SelectLocationPanel locationPanel)
    {
        this.locationPanel = locationPanel;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        JRestoreOffice365SelectLocationPanel.access$1000(locationPanel, event);
    }
}
