/*
 * Forwards each ItemEvent, together with the held filter item panel, to
 * JBSetFilterItemPanel.onRegExpSelected.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBSetFilterItemPanelClosure5
        implements ItemListener
{
    private final JBSetFilterItemPanel panel;

    JBSetFilterItemPanelClosure5(JBSetFilterItemPanel panel)
    {
        this.panel = panel;
    }

    public final void itemStateChanged(ItemEvent _e)
    {
        JBSetFilterItemPanel.onRegExpSelected(this.panel, _e);
    }
}
