/*
 * Listens to delete tasks and mirrors their output on a DeleteBackupDataPanel. Progress and error
 * lines become status text. Each completion removes its task from the panel's deleteTasks map.
 * When the last task has completed, the listener shows the final result and re-enables the delete
 * button. Later, on the Swing event thread, it detaches the panel's progress listener and clears
 * the progress text. Error text is also stored in the panel's lastErrorMessage.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.cloud.TaskListener;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.ui.UiRes;
import com.ixdaria.obx.core.action.BackupSetDeleteResult;
import com.ixdaria.obx.core.action.DestinationDeleteResult;

import javax.swing.SwingUtilities;

class QEClosure extends TaskListener
{
    final DeleteBackupDataPanel panel;

    QEClosure(DeleteBackupDataPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void onProgress(OutputLine aOutputLine_)
    {
        // Shows "Deleting ... {path}" with an abbreviated path.
        Object value = aOutputLine_.getValue();
        
        // The value's string form is shortened with the arguments 3 and 2 before it is put into
        // the status line.
        String pathToDisplay = StringUtil.shortenPath((value.toString()), 3, 2);
        
        String msg = UiRes.INSTANCE.getMessage("DELETING") + " ... " + pathToDisplay; 
        
        this.panel.showStatus(msg);
    }
    
    @Override
    public void onError(OutputLine aOutputLine_)
    {
        Object value = aOutputLine_.getValue();
        
        String msg = ObcRes.INSTANCE.getMessage("DELETE_FILE_ERROR", value.toString()); 
        this.panel.showStatus(msg);
        
        // keep the error message for later use
        this.panel.lastErrorMessage = msg;
    }
    
    @Override
    public void onCompleted(OutputLine aOutputLine_)
    {
        String jFABSetID = "";
        String jMainMsg = "";
        boolean enable = true;
        int jAllFileSizeToDelete = 0;
        Object value = aOutputLine_.getValue();
        boolean start_try = false;
        
        // Only two result types are accepted, and any other value throws. Only
        // BackupSetDeleteResult carries an enabled flag, so for a DestinationDeleteResult enable
        // stays true. start_try records whether the result's temp directory still exists and is
        // passed on to showResult.
        if (value instanceof BackupSetDeleteResult)
        {
            BackupSetDeleteResult deletionReturnValue = (BackupSetDeleteResult) value;
            jFABSetID = deletionReturnValue.getBackupSetId();
            jMainMsg = deletionReturnValue.getMessage();
            enable = deletionReturnValue.isEnabled();
            start_try = FileUtil.exists(deletionReturnValue.getTempDir().getPath());
        }
        else if (value instanceof DestinationDeleteResult)
        {
            DestinationDeleteResult deletionReturnValue = (DestinationDeleteResult) value;
            jFABSetID = deletionReturnValue.getBackupSetId();
            jMainMsg = deletionReturnValue.getMessage();
            start_try = FileUtil.exists(deletionReturnValue.getTempDir().getPath());
        }
        else
        {
            throw new RuntimeException("[JDeleteBackedUpDataUtilityPanel.doCompleted] invalid return value."); 
        }
        
        // After a backup set is deleted, the list's enabled flag is set and the current selection
        // is selected again. Any error here replaces the result message with the error's text.
        if (this.panel.backupSetList != null && value instanceof BackupSetDeleteResult)
        {
            try
            {
                String bSetID = this.panel.backupSetList.getSelectedId();
                if (bSetID != null)
                {
                    this.panel.backupSetList.setEnableFlag(enable);
                    this.panel.backupSetList.selectBackupSet(bSetID);
                }
            }
            catch (Throwable t)
            {
                jMainMsg = t.getMessage();
            }
        }
        
        // The task is removed before the map size is checked, so the result block runs once the
        // map holds no tasks.
        this.panel.removeTask(jFABSetID);
        
        if (this.panel.deleteTasks.size() <= 0)
        {
            // An empty message leads to showResult with code 3 and no text; any other message
            // leads to code 1 with that message.
            if ("".equals(jMainMsg)) 
            {
                this.panel.showResult(3, "", start_try);
            }
            else
            {
                this.panel.showResult(1, jMainMsg, start_try);
            }
            
            this.panel.deleteButton.setEnabled(true);
            
            // Removing the listener and clearing the text are queued with invokeLater, so they run
            // on the Swing event thread after this callback returns.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    if (QEClosure.this.panel.progressSource != null)
                    {
                        QEClosure.this.panel.progressSource.removeListener(QEClosure.this.panel.progressListener);
                    }

                    if (QEClosure.this.panel.resultPanel.isVisible())
                    {
                       QEClosure.this.panel.setProgressText("");
                    }
                }
            });
        }
    }
}
