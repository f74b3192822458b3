/*
 * Forwards each ItemEvent, together with the held filter item panel, to
 * JBSetFilterItemPanel.onFileUnchecked.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBSetFilterItemPanelClosure8
        implements ItemListener
{
    private final JBSetFilterItemPanel panel;

    JBSetFilterItemPanelClosure8(JBSetFilterItemPanel panel)
    {
        this.panel = panel;
    }

    public final void itemStateChanged(ItemEvent _e)
    {
        JBSetFilterItemPanel.onFileUnchecked(this.panel, _e);
    }
}
