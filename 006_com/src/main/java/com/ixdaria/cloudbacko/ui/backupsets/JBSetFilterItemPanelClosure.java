/*
 * Runs the held filter item panel's clearPattern whenever this ActionHandler's action is handled.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

final class JBSetFilterItemPanelClosure
        extends ActionHandler
{
    private final JBSetFilterItemPanel panel;

    JBSetFilterItemPanelClosure(JBSetFilterItemPanel panel)
    {
        this.panel = panel;
    }

    public final void handleAction()
    {
        this.panel.clearPattern();
    }
}
