/*
 * Forwards each item state change it receives to the static JBSetVMwarePanel.handleItemChange,
 * together with the panel it was built with.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBSetVMwarePanelClosure implements ItemListener
{
    private final JBSetVMwarePanel panel;

    JBSetVMwarePanelClosure(JBSetVMwarePanel panel)
    {
    	this.panel = panel;
    }

    public final void itemStateChanged(ItemEvent e)
    {
        JBSetVMwarePanel.handleItemChange(panel, e);
    }
}
