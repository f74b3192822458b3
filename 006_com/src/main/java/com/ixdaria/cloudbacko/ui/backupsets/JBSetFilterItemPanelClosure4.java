/*
 * Forwards each ItemEvent, together with the held filter item panel, to
 * JBSetFilterItemPanel.onSimpleComparisonSelected.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBSetFilterItemPanelClosure4
        implements ItemListener
{
    private final JBSetFilterItemPanel panel;

    JBSetFilterItemPanelClosure4(JBSetFilterItemPanel panel)
    {
        this.panel = panel;
    }

    public final void itemStateChanged(ItemEvent _e)
    {
        JBSetFilterItemPanel.onSimpleComparisonSelected(this.panel, _e);
    }
}
