/*
 * Reuses the backup log panel to show restore logs. It turns filtering off, lists logs through
 * RestoreLog by schedule name, and builds RestoreLog objects instead of backup ones. It reloads
 * the list whenever a log is picked. The longer constructor also sets the log source, passing an
 * empty string as its third argument.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.BackupLog;
import com.ixdaria.cloudbacko.RestoreLog;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.core.ProjectInfo;

import java.awt.Color;
import java.util.List;

public class JRestoreLogPanel extends JBackupLogPanel
{
	public JRestoreLogPanel(MainController uiContext, Color backgroundColor)
	{
		super(uiContext, backgroundColor);
		setFilterEnabled(false);
	}

	public JRestoreLogPanel(MainController uiContext, Color backgroundColor, String loadUsername, String destination, String loadUserHomePath)
	{
		this(uiContext, backgroundColor);
		setLogSource(loadUsername, destination, "", loadUserHomePath);
	}

	@Override
	protected List listLogs(String backupScheduleName)
	{
		ProjectInfo projInfo = AppContext.getProjectInfo();
		// A null or empty schedule name, or no project info in the app context, gives null rather
		// than an empty list.
		if (backupScheduleName != null && !"".equals(backupScheduleName) && projInfo != null)
		{
			return RestoreLog.findLogs(projInfo, backupScheduleName);
		}
		return null;
	}

	@Override
	protected BackupLog createLog(ProjectInfo projInfo, String loadUsername, String uiLogType)
	{
		return new RestoreLog(projInfo, loadUsername, uiLogType);
	}

	@Override
	protected void onLogSelected(String fileNameSelected)
	{
		// suspend selection events while the logs are reloaded
		boolean isPaired = this.selectionEventsEnabled;
		if (isPaired)
		{
			this.selectionEventsEnabled = false;
			setSelectionEventsEnabled(false);
		}
		// The finally block turns selection events back on even if reloadLogs throws; if they were
		// already off on entry, both the field and the setter state are left off.
		try
		{
			reloadLogs();
		}
		finally
		{
			if (isPaired)
			{
				setSelectionEventsEnabled(true);
				this.selectionEventsEnabled = true;
			}
		}
	}
}
