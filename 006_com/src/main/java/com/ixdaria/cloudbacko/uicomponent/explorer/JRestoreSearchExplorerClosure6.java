/*
 * Item listener that passes every state change, selection and deselection alike, to the explorer's
 * static onPageSizeChanged without filtering.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JRestoreSearchExplorerClosure6
    implements ItemListener {

    private final JRestoreSearchExplorer explorer;

    JRestoreSearchExplorerClosure6(JRestoreSearchExplorer explorer) {
        this.explorer = explorer;
    }

    public final void itemStateChanged(ItemEvent event) {
        JRestoreSearchExplorer.onPageSizeChanged(explorer, event);
    }
}
