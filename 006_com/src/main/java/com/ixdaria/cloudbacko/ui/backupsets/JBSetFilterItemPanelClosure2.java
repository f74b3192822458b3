/*
 * Forwards each ActionEvent, together with the held filter item panel, to
 * JBSetFilterItemPanel.onIncludeSelected.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JBSetFilterItemPanelClosure2
        implements ActionListener
{
    private final JBSetFilterItemPanel panel;

    JBSetFilterItemPanelClosure2(JBSetFilterItemPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent _e)
    {
        JBSetFilterItemPanel.onIncludeSelected(this.panel, _e);
    }
}
