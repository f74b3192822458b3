/*
 * Shows the log of one restore job for the logged-in user. execute parses the job time from the
 * "id" request parameter and looks up the matching restore job summary. setLog then finds that
 * job's log file under the user's computer directories and keeps only info, warn and error
 * entries. It turns those entries into table rows on a ListLogBean stored in the ShowLogBean. The
 * Cancel and Help triggers are reached through ShowLogBean's button arrays, and the request's help
 * setting decides which array is shown.
 */
package com.ixdaria.cbs.obs.access.user.runDirect;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.LotusFolderInfo;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.report.EditLog;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.summarydb.RestoreJobSummaryIterator;
import com.ixdaria.obs.core.dbs.admin.summarydb.RestoreJobSummary;
import com.ixdaria.obs.core.dbs.admin.summarydb.RestoreJobSummary$Row;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.rpt.LogEntry2;
import com.ixdaria.obx.rpt.LogFileReader;
import com.ixdaria.obx.rpt.LogParser;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Execute viewing of restore job logs
 *
 *
 */
public class ShowLog extends EditTabs<ShowLog> implements IConstant
{
	/**
	 * Cancel calls executeNAddHeader with the Run Direct index URL and "ajaxCancel".
	 */
	public static final ITrigger<Index> cancelTrigger = (action, mapping, form, request, response) -> executeNAddHeader(request, response, IConstant$ParentAction.RUN_DIRECT_INDEX.getUrl(), "ajaxCancel");

	/**
	 * Help returns a null forward and does nothing else.
	 */
	public static final ITrigger<Index> helpTrigger = (action, mapping, form, request, response) -> null;

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// Check if user already login.
		HttpSession session = request.getSession();
		User user = (User)session.getAttribute("user");
		if (user == null)
			return getActionForward(mapping, "system-logon", request, response);

		String sSource = "";
		String sAction = "";
		ActionForward actionForward;

		ShowLogBean slBean = (ShowLogBean)form;

		try
		{
			// The inherited dispatch runs first; when it yields a forward, that forward is
			// returned and no log is loaded.
			actionForward = getActionForward(this, slBean, mapping, request, response);
			if (isForward(actionForward))
				return actionForward;

			// A missing or non-numeric id makes parseLong throw NumberFormatException, which ends
			// in the failure forward.
			long lJobTimeStamp = Long.parseLong(request.getParameter("id"));

			// Note: Limit to the intended record only
			RestoreJobSummaryIterator listRestoreJobSummary = com.ixdaria.obs.core.ServerConfig.getJobSummaryDb().listRestoreJobSummary(lJobTimeStamp - 1, lJobTimeStamp + 1, "", user.getName(), null, "", -1, 0);
			// The query above spans one unit either side of the job time, so an id of 5000 asks
			// for 4999 to 5001 for this user's name. Only the first non-null row is kept, and
			// restoreJob stays null when none comes back.
			RestoreJobSummaryRecord restoreJob = null;
			while (listRestoreJobSummary.hasNext())
			{
				RestoreJobSummary$Row rjsu = listRestoreJobSummary.nextRow();
				if (rjsu != null)
				{
					restoreJob = new RestoreJobSummaryRecord(rjsu);
					break;
				}
			}

			// Called even when no job matched; setLog then returns without changing the bean.
			setLog(request, user, slBean, restoreJob);
			setRightButtons(request, slBean);

			sAction = "success";
		}
		catch (Exception exp)
		{
			// Any exception, including a bad id, is logged as a GUI configuration error and leads
			// to the failure forward.
			com.ixdaria.obs.core.ServerConfig.getSystemLogger().log(exp, "", sSource, SystemLog.Type.GUIConfigError);
			sAction = "failure";
		}

		return getActionForward(mapping, sAction, request, response);
	}

	private void setRightButtons(HttpServletRequest request, ShowLogBean slBean)
	{
		if (HelpManager.isShowHelp(request))
		{
			slBean.setRightButtons(ShowLogBean.RIGHT_BUTTONS);
		}
		else
		{
			slBean.setRightButtons(ShowLogBean.RIGHT_BUTTONS_NO_HELP);
		}
	}

	private void setLog(HttpServletRequest request, User user, ShowLogBean slBean, RestoreJobSummaryRecord restoreJob)
	{
		// With no user or no matched job, the bean keeps whatever ListLogBean it already had.
		if (user == null || restoreJob == null)
			return;

		java.util.List<ListTableRow> rows = new java.util.ArrayList<ListTableRow>();
		int i = 0;

		ListLogBean oldListLogBean = slBean.getListLogBean();
		// An existing ListLogBean is reused; only its rows and views are replaced below.
		ListLogBean listLogBean = (oldListLogBean == null) ? new ListLogBean() : oldListLogBean;

		File logFile = null;

		java.util.List<File> userComputerDirList = user.getComputerNameDirList();
		if (userComputerDirList != null)
		{
			for (File userComputerDir : userComputerDirList)
			{
				java.io.File logRootDir = new File(userComputerDir, "log");
				File backupSetDir = new java.io.File(logRootDir, restoreJob.getBackupSet());

				File restoreDir = new java.io.File(backupSetDir, "Restore");

				// Each of the user's computer directories is tried in order under log/<job's
				// backup set>/Restore. The search stops at the first existing file last modified
				// at least 10 seconds ago; a file touched 4 seconds ago gives 4000 < 10000, so the
				// search moves on. After the loop, logFile holds the last directory's result, so a
				// recently modified file or null from there is still used.
				logFile = EditLog.getLogFile(restoreDir, restoreJob.getRestoreJob());

				// if log file exist and not modified within 10 seconds
				if (logFile != null && (System.currentTimeMillis() - logFile.lastModified()) >= 10 * 1000)
					break;
			}
		}

		// With no file found, rows stays empty but is still set below, giving an empty table.
		if (logFile != null)
		{
			LogFileReader lfr = LogParser.openReader(logFile, "", "cbs", "", new ArrayList<String>());

			Locale locale = Resource.getLocale(request);
			BackupSet backupSet = user.getBackupSet(restoreJob.getBackupSet());

			// Entry times are read in the backup set's time zone, or in the user's when the backup
			// set is not found.
			java.util.TimeZone timezone = DateUtil.getTimeZone(backupSet != null ? backupSet.getTimezone() : user.getTimezone());

			while (lfr.hasNext())
			{
				LogEntry2 logEntry = lfr.nextEntry();
				if (!"cbs".equals(logEntry.level))
					continue;

				// The message of each "cbs" entry is split by LotusFolderInfo; its name part is
				// used as the level and its path part as the text.
				LotusFolderInfo oFolderInfo = LotusFolderInfo.parse(logEntry.message);

				String sLevel = oFolderInfo.getName();
				String sMessage = oFolderInfo.getPath();

				java.util.Date time = DateUtil.parseDate(logEntry.time, "yyyy/MM/dd HH:mm:ss", locale, timezone);

				// Only info, warn and erro levels become rows, and i grows only for kept rows, so
				// indexes run 0, 1, 2 without gaps.
				if (!"info".equals(sLevel) && !"warn".equals(sLevel) && !"erro".equals(sLevel))
					continue;

				addRow(rows, i++, time, sLevel, sMessage);
			}
		}

		listLogBean.setRows(rows);
		listLogBean.setViews(ReplicationLogView.viewList);

		slBean.setListLogBean(listLogBean);
	}

	/**
	 * Builds one four-column row of index, time, level and message, using column specs from
	 * ReplicationLogView; the row index matches the id column.
	 */
	private void addRow(java.util.List<ListTableRow> rows, int index, Date time, String sLevel, String sMessage)
	{
		java.util.List<ListTableColumn> columns = new java.util.ArrayList<ListTableColumn>();

		columns.add(new ListTableColumn(new IConstant$Column(ReplicationLogView.idColumnSpec2, false, true), Integer.valueOf(index)));
		columns.add(new ListTableColumn(new IConstant$Column(ReplicationLogView.TIMESTAMP_COL_SPEC, true, false), time));
		columns.add(new ListTableColumn(new IConstant$Column(ReplicationLogView.progressColumnSpec, true, false), sLevel));
		columns.add(new ListTableColumn(new IConstant$Column(ReplicationLogView.messageColumnSpec, true, false), sMessage));

		rows.add(new ListTableRow(columns, index, false, false, false));
	}
}
