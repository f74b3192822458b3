/*
 * Text link whose click calls onTextLinkClicked on the select-location panel it was built with;
 * the mouse event itself is not passed on.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;

import java.awt.event.MouseEvent;

class JRestoreOffice365SelectLocationPanelClosure2 extends JIxdariaTextLink
{
    final JRestoreOffice365SelectLocationPanel locationPanel;

    JRestoreOffice365SelectLocationPanelClosure2(JRestoreOffice365SelectLocationPanel locationPanel)
    {
        this.locationPanel = locationPanel;
    }

    @Override
    protected void onClick(MouseEvent event)
    {
        locationPanel.onTextLinkClicked();
    }
}
