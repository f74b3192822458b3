/*
 * A log panel that finds logs with RestoreLog.findLogs for the current project and uses RestoreLog
 * objects both as the log source and as the loader. getLogs returns null when the path is null or
 * empty, or when no project info is available. createLog and createLogLoader both delegate to
 * createRestoreLog, so a subclass that overrides that one factory changes what both of them
 * return.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.LogLoader;
import com.ixdaria.cloudbacko.LogSource;
import com.ixdaria.cloudbacko.RestoreLog;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.core.ProjectInfo;

import java.awt.Color;
import java.util.List;

public class JDecryptLogPanel extends JRestoreLogPanel {

	public JDecryptLogPanel(MainController mainController, Color bgColor, String dateFormat, String dateTimeFormat, String timeFormat) {
		super(mainController, bgColor, dateFormat, dateTimeFormat, timeFormat);
	}

	@Override
	protected List getLogs(String nodePath) {
		ProjectInfo pi = AppContext.getProjectInfo();
		if (nodePath != null && !"".equals(nodePath) && pi != null) {
			return RestoreLog.findLogs(pi, nodePath);
		}

		return null;
	}

	protected RestoreLog createRestoreLog(ProjectInfo pi, String logPath, String name) {
		return new RestoreLog(pi, logPath, name);
	}

	@Override
	protected LogSource createLog(ProjectInfo pi, String logPath, String name) {
		return createRestoreLog(pi, logPath, name);
	}

  @Override
  protected LogLoader createLogLoader(ProjectInfo pi, String logPath, String name)
  {
    return createRestoreLog(pi, logPath, name);
  }

}
