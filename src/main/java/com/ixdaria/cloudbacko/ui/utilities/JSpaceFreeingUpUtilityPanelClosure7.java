/*
 * Log viewer for space free-up runs. When the project's report manager is an
 * ExtendedReportManager, both the list of log dates and the log rows come from the project's
 * SpaceFreeUpManager; otherwise the base JUtilityLogPanel behavior applies.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.ExtendedReportManager;
import com.ixdaria.backup.cmd.LogEntry; // cloudbacko.LogEntry -> the log row JUtilityLogPanel (picked) pages
import com.ixdaria.cloudbacko.ReportManager;
import com.ixdaria.cbs.EventChannel; // cloudbacko.ReportType -> the space free-up job log (ExtendedReportManager.getReportType)
import com.ixdaria.cbs.SpaceFreeUpManager; // the built one ProjectInfo.getSpaceFreeUpManager gives
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.core.ProjectInfo;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class JSpaceFreeingUpUtilityPanelClosure7 extends JUtilityLogPanel {
	final JSpaceFreeingUpUtilityPanel owner;

	JSpaceFreeingUpUtilityPanelClosure7(final JSpaceFreeingUpUtilityPanel owner,
			final MainController mainController, final Color sectionColor,
			final LogManager2 systemLogger, final String destDirHeaderText) {
		super(mainController, sectionColor, systemLogger, destDirHeaderText);
		this.owner = owner;
	}	
	
	@Override
	protected List listDates(final String orderBy) {
		final ProjectInfo p = AppContext.getProjectInfo();
		final ReportManager reportManager = p.getReportManager();
		
		if (reportManager instanceof ExtendedReportManager) {
			final SpaceFreeUpManager man = p.getSpaceFreeUpManager();
			
			// This branch lists dates from the free-up manager and does not use orderBy.
			return ((ExtendedReportManager) reportManager).listDates(man);
		}
		
		return super.listDates(orderBy);
	}
	
	@Override
	protected long queryLogs(final ArrayList<LogEntry> list, final String beforeYMD,
			final int maxResult, final int startPos, final String afterYMD) throws IOException {
		final ProjectInfo p = AppContext.getProjectInfo();
		final ReportManager reportManager = p.getReportManager();
		
		if (reportManager instanceof ExtendedReportManager) {
			final SpaceFreeUpManager man = p.getSpaceFreeUpManager();
			// The report type is looked up from beforeYMD; when none exists the query returns 0
			// and list is left as passed in.
			final EventChannel reportType = ((ExtendedReportManager) reportManager).getReportType(beforeYMD);
					
			if (reportType != null) {
				// Paging arguments pass through unchanged, and the manager's return value is the
				// result.
				return man.read(list, beforeYMD, maxResult, startPos, afterYMD, reportType);
			}
			
			return 0;
		}
		
		return super.queryLogs(list, beforeYMD, maxResult, startPos, afterYMD);
	}	
}
