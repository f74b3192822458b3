/*
 * Reuses the backup-set delete progress dialog to delete the files of a BackupSet2 that match a
 * RestoreFilter. showFileProgress builds the dialog, runs startFileDelete and then shows it.
 * Progress events go to a DeleteFileProgressListener, and View Log opens the delete log for the
 * BackupSet2's id and this run's startTime.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.BackupSet2;
import com.ixdaria.obc.FileSearcher;
import com.ixdaria.obc.RestoreFilter;
import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.ui.AppContext;

import java.awt.Dialog;
import java.awt.Frame;

public class JRestoreDeleteFileProgressDialog extends JRestoreDeleteBSetProgressDialog 
{
	protected BackupSet2 file = null;

// start constructors
	protected JRestoreDeleteFileProgressDialog()
	{
	}
	
	protected JRestoreDeleteFileProgressDialog(Frame parent)
	{
		super(parent);
	}

	protected JRestoreDeleteFileProgressDialog(Dialog parent)
	{
		super(parent);
	}
// end constructors
	
// start methods	
    protected void showLogDialog(String type)
	{
		// With no file recorded there is no log to show.
		if (file == null) return;
		JDeleteLogDialog dialog = new JDeleteLogDialog(this,
						   				file.getId(),
									   	startTime,
									   	type);
		dialog.setBackupSetSelectable(false);			   
		dialog.setDateSelectable(false);									   
		dialog.setVisible(true);
	}

    private void startFileDelete(BackupSet2 file, RestoreFilter filter)
	{
		// A null file or a missing agent context returns before any listener is attached or any
		// button enabled, so the dialog opens with Cancel and View Log both disabled.
		if (file == null) return;
		AgentContext context = AppContext.getAgentContext();
		if (context == null) return;
 		this.file = file;
 		// Removes any earlier listener so only this run's listener gets events.
 		progressEvent.removeAllListeners();                          
		DeleteFileProgressListener fileObliterateListener = new DeleteFileProgressListener(this);
		progressEvent.addListener(fileObliterateListener);

		try
		{
            jCancelButton.setEnabled(true);
			jDeleteProgressBar.setIndeterminate(true);
			startTime = com.ixdaria.afc.util.TimeUtil.formatTime(System.currentTimeMillis());                          
			FileSearcher.deleteFiles(context, file, filter, startTime, progressEvent);
		}                          
		catch (Exception e)
		{
			// On failure the dialog switches to its CLOSE state, which enables Close and View Log,
			// and then shows the error text.
			applyTheme();
            new JMessageDialog(this, e.getMessage(), 0).setVisible(true);
		}
	}                          
// end methods
	   	
// start static methods

    public static void showFileProgress(Dialog parent, BackupSet2 file, RestoreFilter filter)
	{
		JRestoreDeleteFileProgressDialog dialog = 
		    new JRestoreDeleteFileProgressDialog(parent);
		dialog.startFileDelete(file, filter);
		dialog.setVisible(true);
	}
	
	public static void showFileProgress(Frame parent, BackupSet2 file, RestoreFilter filter)
	{
		JRestoreDeleteFileProgressDialog dialog = 
		    new JRestoreDeleteFileProgressDialog(parent);
		dialog.startFileDelete(file, filter);
		dialog.setVisible(true);
	}
// end static methods

}
