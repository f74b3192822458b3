/*
 * Turns the backup log dialog into a restore log viewer by putting a RestoreLogLoader where the
 * backup loader would be. Its overrides supply the list of restore log dates for a set, a reader
 * for one chosen date and set, and the rows read from that reader. The constructors that take an
 * index, a set name or a full log key first build the dialog and then select that set or log.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.BackupLogLoader;
import com.ixdaria.obc.RestoreLogLoader;
import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.Messages;

import java.awt.Dialog;
import java.awt.Frame;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

/**
 * <b>Summary: </b><br>
 *     Backup log dialog's derived class for restore log. <br>
 */

public class JRestoreLogDialog extends JBackupLogDialog
{
	protected RestoreLogLoader logLoader = null;
	
// start constructors

	protected JRestoreLogDialog(Dialog parent)
	{
		super(parent);
        // The title is set after the base constructor, so it replaces whatever title the base set.
        initialize4();
	}
	
	protected JRestoreLogDialog(Frame parent)
	{
		super(parent);
        initialize4();
	}

	public JRestoreLogDialog(Dialog parent, int index)
	{
	
		// The dialog is fully built by this(parent) before the combo box index is changed.
		this(parent);
		jBSetComboBox.setSelectedIndex(index);
	}

	public JRestoreLogDialog(Frame parent, int index)
	{
		this(parent);
		jBSetComboBox.setSelectedIndex(index);
	}

	public JRestoreLogDialog(Dialog parent, String backupSet)
	{
		this(parent);
		// The set name is turned into a combo box index by getBackupSetIndex.
		jBSetComboBox.setSelectedIndex(getBackupSetIndex(backupSet));
	}

	public JRestoreLogDialog(Frame parent, String backupSet)
	{
		this(parent);
		jBSetComboBox.setSelectedIndex(getBackupSetIndex(backupSet));
	}
	
	public JRestoreLogDialog(Dialog parent, 
                             String backupSetName, String logDate, String logType)
	{
		this(parent);
        selectLog(backupSetName, logDate, logType);
	}

	public JRestoreLogDialog(Frame parent, 
                             String backupSetName, String logDate, String logType)
	{
		this(parent);
        selectLog(backupSetName, logDate, logType);
	}

// end constructors
	
// start initialization
	
    private void initialize4()
    {
        try
		{
			setupLayout();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
    }


	private void setupLayout()
	{
		setTitle(Messages.resources.getMessage("RESTORE_LOG"));	
	}

	protected BackupLogLoader layoutComponents()
	{
		// Returns null until openLogReader has created a loader.
		return logLoader;
	}
// end initialization

// start methods

    protected int fetchLogs(Vector vector, int logType, int count, String msgCode)
	   															throws IOException
	{
		// Needs a loader from openLogReader and returns whatever count readLogs gives.
		return logLoader.readLogs(vector, logType, count, msgCode);	
	}            

	protected List listLogDates(String backupSet)
	{
		AgentContext context = AppContext.getAgentContext();
		// Returns null when the set name is null or empty or there is no agent context.
		return (backupSet == null || "".equals(backupSet) || context == null) ?	
				null : RestoreLogLoader.getLogDates(backupSet, context);
	}
	
	protected void openLogReader(String logDate, String backupSet)
	{
		AgentContext context = AppContext.getAgentContext();
		// Any null or empty argument, or a missing context, sets the loader to null and drops the
		// previous one.
		logLoader = (logDate == null || "".equals(logDate) 
						|| backupSet == null || "".equals(backupSet) 
						|| context == null) ?	
				null : new RestoreLogLoader(logDate, backupSet, context);
	}
// end methods
}
