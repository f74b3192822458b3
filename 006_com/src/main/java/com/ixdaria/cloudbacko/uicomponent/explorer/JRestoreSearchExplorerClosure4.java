/*
 * Button that passes each click and its mouse event to the explorer's static toggleSearch, so the
 * explorer handles this button's action.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JRestoreSearchExplorerClosure4 extends JIxdariaButton {

    private final JRestoreSearchExplorer explorer;

    JRestoreSearchExplorerClosure4(JRestoreSearchExplorer explorer) {
        this.explorer = explorer;
    }

    protected final void onMouseClicked(MouseEvent event) {
        JRestoreSearchExplorer.toggleSearch(explorer, event);
    }
}
