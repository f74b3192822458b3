package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.BackupLogLoader;
import com.ixdaria.obc.DecryptLogLoader;
import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.ui.AppContext;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

/**
 * The dialog which lists the Log for a Decrypt.
 */
public class JDecryptLogDialog extends JBackupLogDialog
{
	// Member variable
	protected DecryptLogLoader logLoader = null;
	
	// Constructor
	protected JDecryptLogDialog(java.awt.Dialog dialog)
	{
		super(dialog);
		initDialog();
	}

	protected JDecryptLogDialog(java.awt.Frame owner)
	{
		super(owner);
		initDialog();
	}

	public JDecryptLogDialog(java.awt.Dialog dialog, int backupSetIndex)
	{
		// The combo index is selected only after the parent constructor and the title are set up.
		this(dialog);
		int selectedIndex = backupSetIndex;
		jBSetComboBox.setSelectedIndex(selectedIndex);
	}

	public JDecryptLogDialog(java.awt.Frame owner, int backupSetIndex)
	{
		this(owner);
		int selectedIndex = backupSetIndex;
		jBSetComboBox.setSelectedIndex(selectedIndex);
	}

	public JDecryptLogDialog(java.awt.Dialog dialog, String backupSetName)
	{
		this(dialog);
		// Maps the backup set name to its combo index before selecting it.
		int selectedIndex = getBackupSetIndex(backupSetName);
		jBSetComboBox.setSelectedIndex(selectedIndex);
	}

	public JDecryptLogDialog(java.awt.Frame owner, String backupSetName)
	{
		this(owner);
		int selectedIndex = getBackupSetIndex(backupSetName);
		jBSetComboBox.setSelectedIndex(selectedIndex);
	}

	public JDecryptLogDialog(java.awt.Dialog dialog, String backupSetName, String logDate, String logType)
	{
		this(dialog);
		selectLog(backupSetName, logDate, logType);
	}

	public JDecryptLogDialog(java.awt.Frame owner, String backupSetName, String logDate, String logType)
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
		setTitle(com.ixdaria.obc.ui.Messages.bundle.getMessage("DECRYPT_LOG"));
	}

	/**
	 * Returns null until openLogReader has opened a reader with a valid name, date and context.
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
		// Returns null for a blank name or when no agent context is available.
		if (backupSetName == null || "".equals(backupSetName) || context == null) {return null;}
		return DecryptLogLoader.getLogDates(backupSetName, context);
	}

	protected void openLogReader(String backupSetName, String logDate)
	{
		AgentContext context = AppContext.getAgentContext();
		// Any blank argument or a missing context clears the reader instead of keeping the
		// previous one.
		if (backupSetName == null || "".equals(backupSetName) ||
				logDate == null || "".equals(logDate) || context == null)
		{
			logLoader = null;
		}
		else
		{
			logLoader = new DecryptLogLoader(backupSetName, logDate, context);
		}
	}
}
