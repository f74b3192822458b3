/*
 * Forwards each focus-gained event to the static JBSetVMwarePanel.handleFocusLost with the panel
 * given at construction; other focus events use FocusAdapter's empty defaults.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class JBSetVMwarePanelClosure2 extends FocusAdapter
{
    private final JBSetVMwarePanel panel;

    JBSetVMwarePanelClosure2(JBSetVMwarePanel panel)
    {
    	this.panel = panel;
    }

    public final void focusGained(FocusEvent e)
    {
        JBSetVMwarePanel.handleFocusLost(panel, e);
    }
}
