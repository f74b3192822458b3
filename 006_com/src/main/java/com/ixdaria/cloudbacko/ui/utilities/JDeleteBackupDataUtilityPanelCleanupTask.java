/*
 * Runs on the Swing event thread after the last delete session finishes, undoing the panel's
 * per-delete wiring and reloading its view.
 */
package com.ixdaria.cloudbacko.ui.utilities;

// Detaches the delete listener and refreshes the explorer once all deletions have completed.
final class JDeleteBackupDataUtilityPanelCleanupTask implements Runnable {
    private final JDeleteBackupDataUtilityPanelClosure outer;

    JDeleteBackupDataUtilityPanelCleanupTask(JDeleteBackupDataUtilityPanelClosure closure) {
        this.outer = closure;
    }

    public final void run() {
        // The tracker may be null, so the listener is removed only when one exists.
        if(JDeleteBackupDataUtilityPanelClosure.access$000(outer).progressTracker != null) {
            JDeleteBackupDataUtilityPanelClosure.access$000(outer).progressTracker.removeListener(JDeleteBackupDataUtilityPanelClosure.access$000(outer).cloudListener);
        }

        // A hidden explorer is left alone, while a visible one reloads from the empty path.
        if(JDeleteBackupDataUtilityPanel.getMainExplorerPanel(JDeleteBackupDataUtilityPanelClosure.access$000(outer)).isVisible()) {
            JDeleteBackupDataUtilityPanelClosure.access$000(outer).refreshExplorer("");
        }

    }
}
