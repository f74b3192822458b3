/*
 * Listens to delete-session events and turns them into panel updates: progress and error messages
 * go to the running status, and each completion removes that session's destination id from the
 * panel. When the last session is gone, it shows the final result, re-enables the delete button
 * and queues the cleanup task on the event thread.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.cloud.CloudEventAdapter;
import com.ixdaria.afc.event.BackupSetMessage;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.DeleteErrorResult;
import com.ixdaria.cloudbacko.DeleteResult;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.ui.Messages;

import javax.swing.SwingUtilities;

// Receives progress, error and completion events of the running delete sessions.
final class JDeleteBackupDataUtilityPanelClosure extends CloudEventAdapter {
    private final JDeleteBackupDataUtilityPanel panel;

    JDeleteBackupDataUtilityPanelClosure(JDeleteBackupDataUtilityPanel panel) {
        this.panel = panel;
    }

    public final void onProgress(BackupSetMessage event) {
        String status = StringUtil.shorten(event.getContent().toString(), 3, 2);
        status = Messages.messages.getMessage("DELETING") + " ... " + status;
        this.panel.updateRunningStatus(status);
    }

    public final void onError(BackupSetMessage event) {
        String status = event.getContent().toString();
        status = ObcRes.resources.getMessage("DELETE_FILE_ERROR", status);
        this.panel.updateRunningStatus(status);
        // Besides the status line, the error text is also stored on the panel through
        // setDeleteStatus.
        JDeleteBackupDataUtilityPanel.setDeleteStatus(this.panel, status);
    }

    public final void onCompleted(BackupSetMessage event) {
        String destinationId = null;
        String resultMessage;
        Object content = event.getContent();
        if(content instanceof DeleteResult) {
            DeleteResult result = (DeleteResult)content;
            destinationId = result.getDestinationId();
            resultMessage = result.getMessage();
        } else {
            // Content that is neither result type is thrown as an error, so no destination id is
            // removed for that event.
            if(!(content instanceof DeleteErrorResult)) {
                throw new RuntimeException("[JDeleteBackedUpDataUtilityPanel.doCompleted] invalid return value.");
            }

            DeleteErrorResult errorResult = (DeleteErrorResult)content;
            destinationId = errorResult.getDestinationId();
            resultMessage = errorResult.getMessage();
        }

        // Only a successful result refreshes the restore handler, by re-applying its current
        // selected path; a failure there replaces the message shown to the user.
        if(panel.restoreHandler != null && content instanceof DeleteResult) {
            try {
                String selectedPath = null;
                if((selectedPath = panel.restoreHandler.getSelectedPath()) != null) {
                    panel.restoreHandler.setPanelEnabled(true);
                    panel.restoreHandler.setSelectedPath(selectedPath);
                }
            } catch (Throwable t) {
                resultMessage = t.getMessage();
            }
        }

        JDeleteBackupDataUtilityPanel.removeDestinationId(this.panel, destinationId);
        // Sessions may finish in any order, so the summary runs only once the session map is
        // empty. An empty message shows result kind 3, and any other text shows kind 1 with that
        // text.
        if(JDeleteBackupDataUtilityPanel.getDestinationSessions(this.panel).size() <= 0) {
            if("".equals(resultMessage)) {
                this.panel.showDeleteResult(3, "");
            } else {
                this.panel.showDeleteResult(1, resultMessage);
            }

            JDeleteBackupDataUtilityPanel.getDeleteButton(this.panel).setEnabled(true);
            // Listener removal and explorer refresh are deferred to the Swing event thread through
            // invokeLater.
            SwingUtilities.invokeLater(new JDeleteBackupDataUtilityPanelCleanupTask(this));
        }

    }

    /**
     * Static accessor that gives the cleanup task the wrapped panel.
     */
    static JDeleteBackupDataUtilityPanel access$000(JDeleteBackupDataUtilityPanelClosure closure) {
        return closure.panel;
    }
}
