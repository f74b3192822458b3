/*
 * Background thread that loads the item panel's destination into loadedDestination while the panel
 * is disabled, and shows the full stack trace in a message panel if loading fails.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.DebugFlags;
import com.ixdaria.cloudbacko.ui.JMainPanel;

final class JBSetDestinationItemPanelClosure2
extends Thread {
    private final JBSetDestinationItemPanel panel;

    JBSetDestinationItemPanelClosure2(JBSetDestinationItemPanel panel) {
        this.panel = panel;
    }

    public final void run() {
        this.panel.setEnabled(false);
        try {
            this.panel.loadedDestination = JBSetDestinationItemPanel.loadDestination(this.panel);
            return;
        }
        catch (Throwable throwable) {
            JMainPanel.showMessagePanel(this.panel.uiContext, this.panel.sectionColor, 0, DebugFlags.getStackTrace(throwable), true);
            return;
        }
        finally {
            // The panel is re-enabled on success and failure alike; after a failure,
            // loadedDestination keeps its previous value.
            this.panel.setEnabled(true);
        }
    }
}
