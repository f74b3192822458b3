package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.BackupLogLoader;
import com.ixdaria.obc.DeleteLogLoader;
import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.ui.AppContext;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

/**
 * The dialog which lists the Log for a Delete.
 */
public class JDeleteLogDialog extends JBackupLogDialog
{
	// Member variable
	protected DeleteLogLoader logLoader = null;
	
	// Constructor
	protected JDeleteLogDialog(java.awt.Dialog dialog)
	{
		super(dialog);
		initDialog();
	}

	protected JDeleteLogDialog(java.awt.Frame owner)
	{
		super(owner);
		initDialog();
	}

	public JDeleteLogDialog(java.awt.Dialog dialog, String backupSetName, String logDate, String logType)
	{
		this(dialog);
		selectLog(backupSetName, logDate, logType);
	}

	public JDeleteLogDialog(java.awt.Frame owner, String backupSetName, String logDate, String logType)
	{
		this(owner);
		selectLog(backupSetName, logDate, logType);
	}

	/**
	 * Initialize the logDialog after this object is created.
	 */
	private void initDialog()
	{
		// Simple layout
		try
		{
			setupLayout();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	   * Perform layout of UI components
	   */
	private void setupLayout()
	{
		setTitle(com.ixdaria.obc.ui.Messages.bundle.getMessage("DELETE_LOG"));
	}
	
	/**
	 * Returns null until openLogReader has succeeded.
	 */
	protected BackupLogLoader layoutComponents()
	{
		return logLoader;
	}

	/**
	 * <pre>
	 *     Fetch logs
	 *     @param vector
	 *     @param start
	 *     @param numOfRec
	 *     @param filter
	 *     @throws IOException
	 *     @return int </pre>
	 */
	protected int fetchLogs(Vector vector, int start, int numOfRec, String filter) throws IOException
	{
		return logLoader.readLogs(vector, start, numOfRec, filter);
	}
	
	/**
	 * <pre>
	 *     Get the list of log dates for the backup set
	 *     @param backupSetName Backup Set name
	 *     @return List with the logDate strings</pre>
	 */
	protected List listLogDates(String backupSetName)
	{
		AgentContext context = AppContext.getAgentContext();
		// Returns null for a blank name or when the agent context is missing.
		if (backupSetName == null || "".equals(backupSetName) || context == null) {return null;}
		return DeleteLogLoader.getLogDates(backupSetName, context);
	}

	protected void openLogReader(String backupSetName, String logDate)
	{
		AgentContext context = AppContext.getAgentContext();
		// A blank name or date, or a missing context, clears the reader, so the previous reader is
		// dropped.
		if (backupSetName == null || "".equals(backupSetName) ||
				logDate == null || "".equals(logDate) || context == null)
		{
			logLoader = null;
		}
		else
		{
			logLoader = new DeleteLogLoader(backupSetName, logDate, context);
		}
	}
}
