/*
 * A restore-log panel that gets its log list, log source and log loader from OpenDirectLog.
 * getLogList asks OpenDirectLog for the logs under the given home. createLog and createLogHandler
 * both go through createOpenDirectLog, so overriding that one method changes both.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.LogLoader;
import com.ixdaria.cloudbacko.LogSource;
import com.ixdaria.cloudbacko.OpenDirectLog;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.core.ProjectInfo;

import java.awt.Color;
import java.util.List;

public class JOpenDirectLogPanel extends JRestoreLogPanel
{
	public JOpenDirectLogPanel(MainController controller, Color additionalSelectedColor, String userHome, String logHomeId, String browsePanelId)
	{
		super(controller, additionalSelectedColor, userHome, logHomeId, browsePanelId);
	}

	@Override
	protected List getLogList(String logHome)
	{
		ProjectInfo pi = AppContext.getProjectInfo();
		// Returns null rather than an empty list when the home is null or empty, or when
		// AppContext has no project info.
		if (logHome != null && !"".equals(logHome) && pi != null)
		{
			return OpenDirectLog.listLogs(pi, logHome);
		}
		else
		{
			return null;
		}
	}

	protected OpenDirectLog createOpenDirectLog(ProjectInfo pi, String user, String logHomeId)
	{
		return new OpenDirectLog(pi, user, logHomeId);
	}

	@Override
	protected LogSource createLog(ProjectInfo pi, String user, String logHomeId)
	{
		// Each call builds a new instance, so the log source and the log handler are separate
		// objects.
		return createOpenDirectLog(pi, user, logHomeId);
	}

	@Override
	protected LogLoader createLogHandler(ProjectInfo pi, String user, String logHomeId)
	{
		return createOpenDirectLog(pi, user, logHomeId);
	}
}
