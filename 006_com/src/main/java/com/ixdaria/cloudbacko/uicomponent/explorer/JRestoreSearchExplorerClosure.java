/*
 * Mouse listener that passes a released click to the explorer's handleTableClick, but only while
 * the explorer's listUpdating flag is set; at other times the event is ignored.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class JRestoreSearchExplorerClosure extends MouseAdapter {

    private final JRestoreSearchExplorer explorer;

    JRestoreSearchExplorerClosure(JRestoreSearchExplorer explorer) {
        this.explorer = explorer;
    }

    public final void mouseReleased(MouseEvent event) {
        if (explorer.listUpdating)
            explorer.handleTableClick(event);
    }
}
