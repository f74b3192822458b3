/*
 * Forwards each ActionEvent, together with the held filter item panel, to
 * JBSetFilterItemPanel.onExcludeSelected.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JBSetFilterItemPanelClosure3
        implements ActionListener
{
    private final JBSetFilterItemPanel panel;

    JBSetFilterItemPanelClosure3(JBSetFilterItemPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent _e)
    {
        JBSetFilterItemPanel.onExcludeSelected(this.panel, _e);
    }
}
