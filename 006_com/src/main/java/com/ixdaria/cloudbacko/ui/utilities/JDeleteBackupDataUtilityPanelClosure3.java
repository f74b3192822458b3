/*
 * Explorer listener that bridges explorer events to the panel: a reset hides the panel's controls,
 * and each path change passes the new path to startDeleteThread.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.uicomponent.explorer.ExplorerListener;

final class JDeleteBackupDataUtilityPanelClosure3 extends ExplorerListener {
    private final JDeleteBackupDataUtilityPanel panel;

    JDeleteBackupDataUtilityPanelClosure3(JDeleteBackupDataUtilityPanel panel) {
        this.panel = panel;
    }

    public final void onReset() {
        this.panel.hideControls();
    }

    public final void onPathChanged(String path) {
        this.panel.startDeleteThread(path);
    }
}
