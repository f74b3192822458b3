/*
 * Runs the delete-backup-data flow on its own thread. First it builds the list of backup sets to
 * act on, either every set or the single selected one. It asks the panel to confirm the sets and
 * their destinations. It shows a warning dialog for each non-system immutable destination whose
 * cloud type supports immutability and is not OBS. It then queues one DeleteTask per backup set
 * that has destinations and starts the tasks. Last, it removes the local directory. Any refusal,
 * cancel or error re-enables the delete button and ends the run.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class QEClosure3 extends Thread
{
    /**
     * Passed unchanged to every confirmDestinations call.
     */
    final boolean confirmDelete;
    final DeleteBackupDataPanel panel;

    QEClosure3(DeleteBackupDataPanel panel, boolean confirmDelete)
    {
        this.panel = panel;
        this.confirmDelete = confirmDelete;
    }

    @Override
    public void run()
    {
        // Reset before any dialog appears, because the warning dialogs report a cancel by setting
        // this flag, which this thread then reads.
        this.panel.cancelled = false;

        try
        {
            List<BackupSet> bSetList = null;

            if (this.panel.isAllBackupSetsSelected())
            {
                bSetList = this.panel.backupSets;

                // Each early return re-enables the delete button so the user can start again.
                if (!this.panel.confirmBackupSets(bSetList))
                {
                    this.panel.deleteButton.setEnabled(true);
                    return;
                }

                for (BackupSet bSet : bSetList)
                {
                    List<AbstractDestination> destList = bSet.getDestinationSettings().getDestinationList();
                    if (!this.panel.confirmDestinations(destList, bSet, this.confirmDelete))
                    {
                        this.panel.deleteButton.setEnabled(true);
                        return;
                    }

                    // A set with no destinations has nothing to warn about; it is also skipped
                    // when tasks are queued below.
                    if (destList.isEmpty())
                    {
                        continue;
                    }

                    for (AbstractDestination dest : destList)
                    {
                    	// Example: a non-system immutable destination whose type parses to a cloud
                    	// that supports immutability gets the warning. System destinations, OBS
                    	// and types that parse to null get no warning.
                    	if (!dest.isSystemDestination() && dest.isImmutable())
                    	{
                    		IConstant$Cloud cloudType = IConstant$Cloud.parse(dest.getType());
                    		if (cloudType != null && (cloudType != IConstant$Cloud.OBS) && cloudType.isImmutabilitySupported())
                    		{
                    			// The dialog's onCancel calls access$600 with true before the base
                    			// cancel handling. The cancelled flag is read once
                    			// showDialog(true) returns.
                    			new ImmutableDestinationWarningDialog(this.panel.mainFrame, this.panel.sectionColor, this.panel.busyIndicator, bSet, dest)
                    			{
                    				@Override
                    				protected void onCancel()
                    				{
                    					DeleteBackupDataPanel.access$600(QEClosure3.this.panel, true);
                    					super.onCancel();
                    				}
                    			}.showDialog(true);
                        		if (this.panel.cancelled)
                        		{
                        			this.panel.deleteButton.setEnabled(true);
                        			return;
                        		}
                    		}
                    	}
                    }
                }
            }
            else
            {
            	BackupSet aBSet = this.panel.getSelectedBackupSet(); 
                // Single-set mode: the list holds only the selected set. Its destinations are
                // either all of them or only the selected one.
                bSetList = new ArrayList<BackupSet>(1);
                bSetList.add(aBSet);
                List<AbstractDestination> destList = null;

                if (this.panel.isAllDestinationsSelected())
                {
                    destList = aBSet.getDestinationSettings().getDestinationList();
                }
                else
                {
                    destList = new ArrayList<AbstractDestination>(1);
                    destList.add(this.panel.getSelectedDestination());
                }

                if (!this.panel.confirmDestinations(destList, aBSet, this.confirmDelete))
                {
                    this.panel.deleteButton.setEnabled(true);
                    return;
                }

                // The immutability warning runs when all destinations are selected, or when the
                // delete mode is not ALL_FILES. Deleting all files from one chosen destination
                // skips the check.
                if (this.panel.isAllDestinationsSelected() ||
                   (this.panel.deleteModeComboBox.getSelectedIndex() != com.ixdaria.afc.OptionUtil.indexOf(this.panel.deleteOptionKeys, "ALL_FILES")))
                {
                    for (AbstractDestination dest : destList)
                    {
                    	if (!dest.isSystemDestination() && dest.isImmutable())
                    	{
                    		IConstant$Cloud cloudType = IConstant$Cloud.parse(dest.getType());
                    		if (cloudType != null && (cloudType != IConstant$Cloud.OBS) && cloudType.isImmutabilitySupported())
                    		{
                    			new ImmutableDestinationWarningDialog(this.panel.mainFrame, this.panel.sectionColor, this.panel.busyIndicator, aBSet, dest)
                    			{
                    				@Override
                    				protected void onCancel()
                    				{
                    					DeleteBackupDataPanel.access$600(QEClosure3.this.panel, true);
                    					super.onCancel();
                    				}
                    			}.showDialog(true);
                        		if (this.panel.cancelled)
                        		{
                        			this.panel.deleteButton.setEnabled(true);
                        			return;
                        		}
                    		}
                    	}
             		}
                }
             }

             // Tasks are keyed by backup set ID, so a set gets one task however many destinations
             // it has. Sets with a null or empty destination list get no task.
             for (BackupSet b : bSetList)
             {
                 List<AbstractDestination> destList = b.getDestinationSettings().getDestinationList();
                 if (destList == null)
                 {
                     continue;
                 }
                 if (destList.isEmpty())
                 {
                     continue;
                 }
                 // The error resource key is built from the set's type and name with the
                 // DELETE_FILE prefix and is handed to the task.
                 String errResKey = DeleteTask.getErrorResourceKey(b.getType(), b.getName(), "DELETE_FILE");
                 ProjectInfo aInfo = b.getProjectInfo();
                 this.panel.deleteTasks.put(b.getID(), new DeleteTask(aInfo.getBackupSetInfo(b.getID()), errResKey, aInfo.getUserSettings(), null));
             }
        }
        catch (Throwable t)
        {
            // Any failure while checking or queueing is shown with its message, and the run stops
            // with the button enabled.
            MessageDialog.show(this.panel.mainFrame, 0, t.getMessage(), true);
            this.panel.deleteButton.setEnabled(true);
            return;
        }

        // An empty map means nothing was queued, for example when every set had no destinations.
        if (this.panel.deleteTasks.isEmpty())
        {
            this.panel.deleteButton.setEnabled(true);
            return;
        }

        boolean isAllTaskStarted = true;  // assume all tasks started initially

        // Tasks start in map iteration order. The first task already marked failed stops the loop
        // and shows its error, and later tasks are not started.
        Iterator<String> iterator = this.panel.deleteTasks.keySet().iterator();
        while (iterator.hasNext())
        {
            String key = (String) iterator.next();
            DeleteTask deleteTask = (DeleteTask) this.panel.deleteTasks.get(key);

            if (!deleteTask.isFailed())
            {
                deleteTask.start();
            }
            else
            {
                String jFABSetName = deleteTask.getBackupSetName();
                String msg = ObcRes.INSTANCE.getMessage("DELETE_FILE_ERROR", jFABSetName); 
                MessageDialog.show(this.panel.mainFrame, 0, msg, true);
                isAllTaskStarted = false;  // a delete task could not be started
                break;
            }
        }

        // When a start fails, cleanUpTasks is called and the button is re-enabled; the local
        // directory is not removed.
        if (!isAllTaskStarted)
        {
            // clean up in case a delete task could not be started
            this.panel.cleanUpTasks();
            this.panel.deleteButton.setEnabled(true);
            return;
        }

        try
        {
            // Reached only when every task has started. A failure shows its message unless that
            // message is empty, then cleans up the tasks.
            this.panel.removeLocalDirectory();
        }
        catch (Throwable t)
        {
            String jFAMsg = t.getMessage();
            if (!"".equals(jFAMsg))
            {
                MessageDialog.show(this.panel.mainFrame, 0, jFAMsg, true);
            }

            this.panel.cleanUpTasks();
            this.panel.deleteButton.setEnabled(true);
        }
    }
}
