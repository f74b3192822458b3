package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.LogLoader;
import com.ixdaria.cloudbacko.LogSource;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.core.ProjectInfo;

import java.awt.Color;
import java.io.IOException;
import java.util.List;

/**
 * The restore log panel.
 */
public class JRestoreLogPanel extends JBackupLogPanel
{
	public JRestoreLogPanel(MainController controller, Color themeColor)
	{
		super(controller, themeColor);
		
		// hide 'Destination' panel.
		setDestPanelVisible(false);
	}

	/**
	 * The restore log panel.
	 * 
	 * @param controller
	 * @param themeColor
	 * @param backupSet The selected backup set.
	 * @param dest The selected destination.
	 * @param log The selected log.
	 */
	public JRestoreLogPanel(MainController controller, Color themeColor, String backupSet, String dest, String log)
	{
		this(controller, themeColor);
		
		//Select the specified backup set, destination and log
		setSelection(backupSet, dest, "", log);
	}

	@Override
	protected List<String> listLogNames(String backupSet)
	{
		ProjectInfo pi = AppContext.getProjectInfo();
		// A null return means no logs for a missing backup set or when no project info is
		// available.
		if (backupSet == null || "".equals(backupSet) || pi == null)
		{
			return null;
		}

		return LogSource.listLogNames(pi.getLogHome(), backupSet);
	}

	protected LogSource createLog(ProjectInfo pi, String backupSet, String logName) throws IOException, InterruptedException
	{
		return new LogSource(pi, backupSet, logName);
	}
	
	@Override
	protected void loadDestinations(String backupSet)
	{
		// Controls are disabled only if they were ready, and restored in finally so a failing page
		// update still re-enables them.
		boolean oldReady = ready;
		if (oldReady)
		{
			ready = false;
			setControlsEnabled(false);
		}

		try
		{
			updatePageCombo();
		}
		finally
		{
			if (oldReady)
			{
				setControlsEnabled(true);
				ready = true;
			}
		}
	}

	@Override
	protected LogLoader createLogHandler(ProjectInfo pi, String backupSet, String logName) throws IOException, InterruptedException
	{
		return createLog(pi, backupSet, logName);
	}
}
