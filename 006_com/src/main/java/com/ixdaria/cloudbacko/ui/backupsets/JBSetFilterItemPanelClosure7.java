/*
 * Forwards each ItemEvent, together with the held filter item panel, to
 * JBSetFilterItemPanel.onThisFolderSelected.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBSetFilterItemPanelClosure7
        implements ItemListener
{
    private final JBSetFilterItemPanel panel;

    JBSetFilterItemPanelClosure7(JBSetFilterItemPanel panel)
    {
        this.panel = panel;
    }

    public final void itemStateChanged(ItemEvent _e)
    {
        JBSetFilterItemPanel.onThisFolderSelected(this.panel, _e);
    }
}
