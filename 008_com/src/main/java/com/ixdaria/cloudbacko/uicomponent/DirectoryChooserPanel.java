/*
 * Adapts the log chooser to open-direct job logs. Items come from OpenDirectJobLogger.readLog for
 * the chosen path, and both the restore and the backup logger the base class asks for are built as
 * OpenDirectJobLogger, so that type must be assignable to both.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.BackupJobLogger;
import com.ixdaria.backup.cmd.OpenDirectJobLogger;
import com.ixdaria.backup.cmd.RestoreJobLogger;

import java.awt.Color;
import java.util.List;

public class DirectoryChooserPanel extends LogChooserPanel
{
	public DirectoryChooserPanel(MainController mainController, final Color bgColor, final String machineName, final String bsName, final String reportPath)
	{
		super(mainController, bgColor, machineName, bsName, reportPath);
	}

	@Override
	protected List<String> listItems(String targetPath)
	{
		ProjectInfo projectInfo = AppSettings.getProjectInfo();
		// Returns null, not an empty list, when the path is null or empty or no ProjectInfo is
		// loaded, so callers must handle null.
		if (targetPath != null && !"".equals(targetPath) && projectInfo != null)
			return OpenDirectJobLogger.readLog(projectInfo, targetPath);
		else
			return null;
	}

	/**
	 * Both overrides below use this one factory, so overriding it changes the restore and backup
	 * loggers together.
	 */
	protected OpenDirectJobLogger createOpenDirectJobLogger(ProjectInfo projectInfo, String name, String reportPath)
	{
		return new OpenDirectJobLogger(projectInfo, name, reportPath);
	}

	@Override
	protected RestoreJobLogger createRestoreJobLogger(ProjectInfo projectInfo, String name, String reportPath)
	{
		return createOpenDirectJobLogger(projectInfo, name, reportPath);
	}

	@Override
	protected BackupJobLogger createBackupJobLogger(ProjectInfo projectInfo, String name, String reportPath)
	{
		return createOpenDirectJobLogger(projectInfo, name, reportPath);
	}

}
