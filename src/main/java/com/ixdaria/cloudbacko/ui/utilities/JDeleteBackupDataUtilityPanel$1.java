/*
 * Cloud task listener that turns delete-task events into progress text and, once the last delete
 * session ends, into the final result in the panel. Deleting events show a shortened path, while
 * errors are both shown and stored in resultMessage. Each completion removes its destination from
 * the panel's sessions. Only when sessionMap has no entries left does it report success or
 * failure, re-enable the delete button, and queue listener removal and an explorer refresh on the
 * event thread.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.cloud.CloudTaskListener;
import com.ixdaria.afc.event.TaskEvent;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.DeleteBackupDataResult;
import com.ixdaria.cloudbacko.DeleteFileResult;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.ui.Messages;

import javax.swing.SwingUtilities;

class JDeleteBackupDataUtilityPanel$1 extends CloudTaskListener
{
    final JDeleteBackupDataUtilityPanel panel;

    JDeleteBackupDataUtilityPanel$1(JDeleteBackupDataUtilityPanel panel)
    {
        super();
        this.panel = panel;
    }

    @Override
    public void onDeleting(TaskEvent event)
    {
        // The path is shortened by StringUtil.shortenPath with arguments 3 and 2 before it goes
        // into the progress line.
        String folderName = StringUtil.shortenPath(event.getValue().toString(), 3, 2);
        String message = Messages.INSTANCE.getMessage("DELETING") + " ... " + folderName;
        panel.updateProgress(message);
    }

    @Override
    public void onError(TaskEvent event)
    {
        Object obj = event.getValue();
        String error = ObcRes.INSTANCE.getMessage("DELETE_FILE_ERROR", obj.toString());
        panel.updateProgress(error);
        panel.resultMessage = error;
    }

    @Override
    public void onCompleted(TaskEvent event)
    {
        String destId = "";
        String error = "";
        Object obj = event.getValue();
        if (obj instanceof DeleteBackupDataResult)
        {
            DeleteBackupDataResult dpv = (DeleteBackupDataResult) obj;
            destId = dpv.getDestinationId();
            error = dpv.getErrorMessage();
        }
        else
        {
            // Any value that is neither result type is rejected with a runtime exception.
            if (!(obj instanceof DeleteFileResult))
            {
                throw new RuntimeException("[JDeleteBackedUpDataUtilityPanel.doCompleted] invalid return value.");
            }
            DeleteFileResult lkv = (DeleteFileResult) obj;
            destId = lkv.getDestinationId();
            error = lkv.getErrorMessage();
        }

        // Only a backup-data result closes the restore handler's session, and an error while
        // closing replaces the result's error text.
        if (panel.restoreHandler != null && obj instanceof DeleteBackupDataResult)
        {
            try
            {
                String sessionId = panel.restoreHandler.getSessionId();
                if (sessionId != null)
                {
                    panel.restoreHandler.setClosing(true);
                    panel.restoreHandler.closeSession(sessionId);
                }
            }
            catch (Throwable t)
            {
                error = t.getMessage();
            }
        }

        // The error tested below comes from this completion only.
        panel.removeDestinationId(destId);
        // All delete sessions have finished
        if (panel.sessionMap.size() <= 0)
        {
            // Empty error text means success and shows result type 3; any other text shows type 1
            // with that text.
            if ("".equals(error))
            {
                panel.showDeleteResult(3, "");
            }
            else
            {
                panel.showDeleteResult(1, error);
            }

            panel.deleteButton.setEnabled(true);

            // Listener removal and the refresh are queued on the event dispatch thread instead of
            // running inside this callback.
            SwingUtilities.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (panel.cloudTask != null)
                            panel.cloudTask.removeListener(panel.cloudListener);

                        if (panel.jMainExplorerPanel.isVisible())
                            panel.refreshRestorer("");
                    }
                });
        }
    }
}
