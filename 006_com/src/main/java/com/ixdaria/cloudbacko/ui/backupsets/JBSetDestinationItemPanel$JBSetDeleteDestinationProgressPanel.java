/*
 * Runs the deletion of the item panel's current destination as a progress panel. When deletion
 * completes and the inherited filesConfirmed flag is false, it clears the item panel's current
 * destination and reloads its destination list.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;

public class JBSetDestinationItemPanel$JBSetDeleteDestinationProgressPanel
extends JBSetDeleteProgressPanel {
    /**
     * Starts false and is never reset, so only the first processNextDestination call on a given
     * panel issues a delete.
     */
    private boolean confirmed = false;
    private final JBSetDestinationItemPanel panel;

    public JBSetDestinationItemPanel$JBSetDeleteDestinationProgressPanel(JBSetDestinationItemPanel panel, UiContext uiContext, BackupSet backupSet) {
        super(uiContext, backupSet);
        this.panel = panel;
    }

    @Override
    public final void onDeleteComplete() {
        if (!this.filesConfirmed) {
            this.panel.clearCurrentDestination();
            this.panel.reloadDestinations();
        }
    }

    @Override
    protected final void processNextDestination() {
        // The first call deletes the current destination, the next one finishes
        if (this.confirmed) {
            this.finishDeletion();
        } else {
            this.confirmed = true;
            this.deleteDestination(this.panel.currentDestination);
        }
    }

    @Override
    public final void askDeleteFiles() {
        // Kind 3 and the detailed flag are passed to the inherited message routine.
        this.showMessageDetailed(3, Messages.messages.getMessage("CONFIRM_DELETE_DEST_BACKUP_FILES_QUESTION"), true);
    }
}
