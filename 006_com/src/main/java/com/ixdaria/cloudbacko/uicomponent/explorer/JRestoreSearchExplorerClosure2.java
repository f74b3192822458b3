/*
 * Item listener that calls the explorer's refreshResults when the state change is 1
 * (ItemEvent.SELECTED) and listUpdating is set. Deselection events, and events while the flag is
 * clear, do nothing.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JRestoreSearchExplorerClosure2
    implements ItemListener {

    private final JRestoreSearchExplorer explorer;

    JRestoreSearchExplorerClosure2(JRestoreSearchExplorer explorer) {
        this.explorer = explorer;
    }

    public final void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == 1 && explorer.listUpdating)
            explorer.refreshResults();
    }
}
