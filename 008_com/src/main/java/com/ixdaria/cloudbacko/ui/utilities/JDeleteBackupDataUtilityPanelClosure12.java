/*
 * Log viewer for the delete utility that reads delete logs through a remote report manager when
 * one is set. Both overrides fetch the project's report manager and check whether it is a
 * RemoteReportManager. If it is, the dates and log pages come from the delete manager's remote
 * records. Otherwise the base JUtilityLogPanel behaviour is used.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.DeleteManager;
import com.ixdaria.cloudbacko.LogEntry;
import com.ixdaria.cloudbacko.LogSource;
import com.ixdaria.cloudbacko.RemoteLogDateRepository;
import com.ixdaria.cloudbacko.RemoteReportManager;
import com.ixdaria.cloudbacko.ReportManager;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.core.ProjectInfo;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class JDeleteBackupDataUtilityPanelClosure12
  extends JUtilityLogPanel
{
  final JDeleteBackupDataUtilityPanel panel;

  JDeleteBackupDataUtilityPanelClosure12(JDeleteBackupDataUtilityPanel panel, MainController controller, Color color, LogSource logSource, String logType)
  {
    super(controller, color, logSource, logType);
    this.panel = panel;
  }
  
  @Override
  protected List listDates(String logType)
  {
    ProjectInfo projectInfo = AppContext.getProjectInfo();
    ReportManager reportManager = projectInfo.getReportManager();
    if ((reportManager instanceof RemoteReportManager)) {
      return ((RemoteReportManager)reportManager).listDeleteLogDates(projectInfo.getDeleteManager());
    }
    return super.listDates(logType);
  }
  
  @Override
  protected long queryLogs(ArrayList<LogEntry> logs, String logDate, int offset, int pageSize, String searchKey)
    throws IOException
  {
    ProjectInfo projectInfo = AppContext.getProjectInfo();
    ReportManager reportManager = projectInfo.getReportManager();
    if ((reportManager instanceof RemoteReportManager)) {
      DeleteManager deleteManager = projectInfo.getDeleteManager();
      RemoteLogDateRepository remoteLogDateRepository = ((RemoteReportManager)reportManager).getLogDateRepository(logDate);
      // When no repository exists for logDate, zero is returned and logs is left as passed in.
      // Otherwise deleteManager.read fills logs for the given offset, pageSize and searchKey and
      // its long result is returned.
      return remoteLogDateRepository != null ? deleteManager.read(logs, logDate, offset, pageSize, searchKey, remoteLogDateRepository) : 0L;
    }
    
    return super.queryLogs(logs, logDate, offset, pageSize, searchKey);
  }
}
