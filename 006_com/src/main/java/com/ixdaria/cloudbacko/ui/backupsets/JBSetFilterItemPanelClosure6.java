/*
 * Forwards each ItemEvent, together with the held filter item panel, to
 * JBSetFilterItemPanel.onAllDrivesSelected.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBSetFilterItemPanelClosure6
        implements ItemListener
{
    private final JBSetFilterItemPanel panel;

    JBSetFilterItemPanelClosure6(JBSetFilterItemPanel panel)
    {
        this.panel = panel;
    }

    public final void itemStateChanged(ItemEvent _e)
    {
        JBSetFilterItemPanel.onAllDrivesSelected(this.panel, _e);
    }
}
