/*
 * Switch that runs its normal click handling first and then calls the owning JBSetLiteOtherPanel's
 * updateContinuousBackupVisibility, so the panel sees the switch after the click.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaSwitch;

import java.awt.event.MouseEvent;

class JBSetLiteOtherPanelClosure extends JIxdariaSwitch
{
    final JBSetLiteOtherPanel panel;

    JBSetLiteOtherPanelClosure(JBSetLiteOtherPanel outerPanel)
    {
        super();
        panel = outerPanel;
    }

    @Override
    public void onMouseClicked(MouseEvent mouseevent)
    {
        super.onMouseClicked(mouseevent);
        panel.updateContinuousBackupVisibility();
    }
}
