/*
 * Switch that runs its normal click handling first and then calls the owning JBSetLiteOtherPanel's
 * updateRetentionVisibility, so the panel sees the switch after the click.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaSwitch;

import java.awt.event.MouseEvent;

class JBSetLiteOtherPanelClosure2 extends JIxdariaSwitch
{
    final JBSetLiteOtherPanel panel;

    JBSetLiteOtherPanelClosure2(JBSetLiteOtherPanel outerPanel)
    {
        super();
        panel = outerPanel;
    }

    @Override
    protected void onMouseClicked(MouseEvent mouseevent)
    {
        super.onMouseClicked(mouseevent);
        panel.updateRetentionVisibility();
    }
}
