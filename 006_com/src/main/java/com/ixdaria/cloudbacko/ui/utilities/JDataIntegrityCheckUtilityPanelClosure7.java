/*
 * Button that forwards every mouse click to the owning integrity check panel's handleButtonAction,
 * so what a click does is decided by the panel.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JDataIntegrityCheckUtilityPanelClosure7 extends JIxdariaButton
{
    private final JDataIntegrityCheckUtilityPanel panel;

    JDataIntegrityCheckUtilityPanelClosure7(
                                       JDataIntegrityCheckUtilityPanel panel )
    {
        this.panel = panel;
    }

    protected final void onMouseClicked( MouseEvent e )
    {
        panel.handleButtonAction();
    }
}
