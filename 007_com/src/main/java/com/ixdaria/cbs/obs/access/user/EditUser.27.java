package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.SortComparators;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.ResourceKey;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.report.EditReportsBean;
import com.ixdaria.cbs.obs.access.user.report.ListGranularRestoreReportsBean;
import com.ixdaria.cbs.obs.access.user.report.ListUtilitiesReportsBean;
import com.ixdaria.cbs.obs.access.user.report.ListUtilitiesReportView;
import com.ixdaria.cbs.obs.access.user.report.ReportView;
import com.ixdaria.cbs.obs.access.user.report.RestoreDrillReport;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.AbstractDestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.GranularRestoreJobSummaryRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.summarydb.UtilitiesJobSummary$Row;
import com.ixdaria.obs.core.dbs.admin.summarydb.UtilitiesJobSummaryIterator;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import jakarta.servlet.http.HttpServletRequest;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.text.StringEscapeUtils;

public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
	private ArrayList<ListTableColumn> getRestoreDrillReportColumns(IConstant$ColumnSpec destinationColumnSpecs, long id, String backupSetImage, String backupSetLabel, String destinationImage, String destination, String duration, String jobVerifiedTill, String size, String statusText, String drillMediaLocationURL)
	{
		ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();

		// Prepare the long id column which will not be shown in table
		columns.add(new ListTableColumn(new IConstant$Column(RestoreDrillReport.idColumn, false, true), id));

		columns.add(new ListTableColumn(new IConstant$Column(RestoreDrillReport.backupSetImageColumn, true, RestoreDrillReport.backupSetColumn), backupSetImage));
		columns.add(new ListTableColumn(new IConstant$Column(RestoreDrillReport.backupSetLabelColumn, true, RestoreDrillReport.backupSetColumn), backupSetLabel));
		columns.add(new ListTableColumn(new IConstant$Column(destinationColumnSpecs, true, RestoreDrillReport.destinationColumn), destinationImage));
		columns.add(new ListTableColumn(new IConstant$Column(RestoreDrillReport.destinationLabelColumn, true, RestoreDrillReport.destinationColumn), destination));
		columns.add(new ListTableColumn(new IConstant$Column(RestoreDrillReport.durationColumn, true, false), duration));
		columns.add(new ListTableColumn(new IConstant$Column(RestoreDrillReport.jobVerifiedTillColumn, true, false), jobVerifiedTill));
		columns.add(new ListTableColumn(new IConstant$Column(RestoreDrillReport.sizeColumn, true,  false), size));

		if(drillMediaLocationURL != null)
		{
			// escapeHtml4 leaves the apostrophe as is, so it is replaced by &#39; to keep the URL
			// from ending the single-quoted href. stopPropagation keeps a click on the link from
			// also firing the row's click handler.
			columns.add(new ListTableColumn(new IConstant$Column(RestoreDrillReport.statusColumn, true, false), "<div onclick=\"event.stopPropagation();\"> <a href='" + StringEscapeUtils.escapeHtml4(drillMediaLocationURL).replace("'", "&#39;") + "'\">" + StringEscapeUtils.escapeHtml4(statusText) + "</div>"));
		}
		else
		{
			columns.add(new ListTableColumn(new IConstant$Column(RestoreDrillReport.statusColumn, true, false), statusText));
		}

		return columns;
	}

	private void listUtilitiesReports(User user, HttpServletRequest request, LoginUser systemUser, boolean isSystemUser, EditReportsBean reportsBean) throws SQLException
	{	
		// This is logged only when the debug flag is on. It is written under the GUIConfigError
		// log type.
		if (DebugFlags.showUserReportListDebug)
		{
			String msg = "[Debug:ShowUserReportList] "
					+ "[EditUser.listUtilitiesReports] "
					+ "User name = " + (user == null ? "null" : user.getLongLoginName()) + ", "
					+ "Request is null = " + (request == null) + ", "
					+ "System user name = " + (systemUser instanceof Admin ? ((Admin)systemUser).getDisplayName() : "null") + ", "
					+ "Is System user = " + isSystemUser + ", "
					+ "ReportsBean is null = " + (reportsBean == null);
			ServerConfig.getSystemLogger().log(msg, "", "", SystemLog.Type.GUIConfigError);
		}
		
		// Returning here leaves any existing bean and its rows untouched.
		if (request == null || systemUser == null || reportsBean == null)
			return;
			
		ListUtilitiesReportsBean bean = reportsBean.getListUtilitiesReports();
		if(bean == null)
		{
			bean = new ListUtilitiesReportsBean();
			reportsBean.setListUtilitiesReports(bean);
		}
		else
		{					
			// Rows are cleared before the user check. A null user therefore shows an empty table
			// rather than the previous user's rows.
			bean.clearRows();			
		}
		
		if (user == null)
			return;
		
		long viewId = bean.getSelectViewId();
		// A view id of 0 means nothing has been chosen yet, so the Today view is used.
		if(viewId == 0)
			viewId = ListUtilitiesReportView.TODAY.getId();			
		bean.setSelectViewId(viewId);

		// The new view must be compared before setCurrentView runs further down. Otherwise a
		// change of view would keep the old page number, which may be out of range.
		if (bean.getCurrentView().getId() != viewId)
			bean.setCurrentPage(1);
		
		ListUtilitiesReportView currentView = getUtilitiesReportCurrentView(viewId);
		// Today is the only utilities view. Any other id returns with the rows already cleared.
		if (currentView == null)
			return;

		// The index is the zero-based offset of the first row on the page. At 20 per page, page 3
		// starts at 40.
		int index = currentView.getItemsPerPage() * (bean.getCurrentPage() - 1);
		
		// Uses the same -1, -1 and user-name arguments as the listing call in loadUtilitiesData,
		// so the page count covers the same records being listed.
		long totalCount = ServerConfig.sumUtilitiesJobValue(-1, -1, user.getName());
		ArrayList<ListTableRow> rowCol = new ArrayList<ListTableRow>();		
		loadUtilitiesData(user, request, rowCol, index, currentView.getItemsPerPage());
		bean.setRows(rowCol);	
		bean.setCurrentView(currentView);
		
		bean.setViews(ListUtilitiesReportView.listViews(null));
		
		// This is a ceiling division. 45 records at 20 per page give 3 pages, 40 give 2, and 0
		// give 0.
		if (totalCount % currentView.getItemsPerPage() == 0)
			bean.setTotalPages((int)(totalCount / currentView.getItemsPerPage()));	
		else
			bean.setTotalPages((int)(totalCount / currentView.getItemsPerPage()) + 1);	
		
		reportsBean.setUtilitiesRptPrevViewId(bean.getSelectViewId());
		reportsBean.setUtilitiesRptPrevPage(bean.getCurrentPage());
	}
	
	private ListUtilitiesReportView getUtilitiesReportCurrentView(long viewId)
	{
		if (viewId == ListUtilitiesReportView.TODAY.getId())
		{
			return ListUtilitiesReportView.TODAY;
		}
		return null;
	}
	
	/**
	 * When an admin is found, they must be allowed to view the user's owner. When no admin is
	 * found, no permission check is made.
	 */
	private void loadUtilitiesData(User user, HttpServletRequest request, ArrayList<ListTableRow> rowCol, int index, int itemPerPage)
	{
		if (user == null)
			return;		
	
		try
		{
			Admin admin = AccountManager.getCurrentAdmin(request);

			if (user == null || admin != null && !admin.canViewUser(user.getOwner()))
			{	
				return;
			}
			
			UtilitiesJobSummaryIterator iter = ServerConfig.listUtilitiesJobRecords(-1, -1, user.getName(), index, itemPerPage);

			while (iter.hasNext())
			{
				UtilitiesJobSummary$Row row = (UtilitiesJobSummary$Row) iter.nextRow();
				String typeText = "";
				try
				{
					// Records with an empty or unrecognised type are skipped. A page can therefore
					// hold fewer rows than itemPerPage.
					if("".equals(row.getType()))
						continue;
					
					String type = row.getType();
					
					if("integrity-check".equals(type))
					{
						typeText = WebResources.getRequestMessage(request, "com.ixdaria.atl.jsp.LabelInfo.IntegrityCheck");
					}
					else if("space-free-up".equals(type))
					{
						typeText = WebResources.getRequestMessage(request, "com.ixdaria.atl.jsp.LabelInfo.SpaceFreeUp");
					}
					else if("delete".equals(type))
					{
						typeText = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.delete.DeleteExplorer.DeleteBackupData");
					}
					else
					{
						continue;
					}
					
					long startTime = row.getStartTime();
					// Both times are formatted in the server's default time zone.
					String duration = CbsWebUtil.formatDateTime(request, row.getStartTime(), TimeZone.getDefault()).concat(" - ").concat(CbsWebUtil.formatDateTime(request, row.getEndTime(), TimeZone.getDefault()));
					String logFileLocationURL = getUtilitiesLogFilePath(row, user, type, row.getJobID(), row.getClientMachineID(), row.getLogFileName());

					// The job's start time also serves as the row id.
					rowCol.add(new ListTableRow(getUtilitiesReportColumns(request, startTime, duration, typeText, logFileLocationURL), startTime, false, false, false));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}					
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	
	}
	
	// Looks up the known log file first; otherwise scans every client folder for a log
	// whose name starts with the job ID and stores where it was found.
	private String getUtilitiesLogFilePath(UtilitiesJobSummary$Row row, User user, String type, String jobID, String machineID, String fileName) throws SQLException
	{
		String rptType = "";
		if("integrity-check".equals(type))
		{
			rptType = "IntegrityCheck";
		}
		else if("space-free-up".equals(type))
		{
			rptType = "SpaceFreeUp";
		}
		else if("delete".equals(type))
		{
			rptType = "Delete";
		}
		else
		{
			return null;
		}
		
		// The log layout is <userHome>/db/ClientLogs/<machineID>/system/<rptType>/<fileName>.
		File utilitySourceFolder = new File(user.getUserHome(), "db");
		utilitySourceFolder = new File(utilitySourceFolder, "ClientLogs");
		
		if(machineID != null && fileName != null)
		{
			File searchInFile = new File(utilitySourceFolder, machineID);
			
			searchInFile = new File(searchInFile, "system");
			searchInFile = new File(searchInFile, rptType);
			
			File tmp = new File(searchInFile, fileName);
			
			if(FileUtil.exists(tmp))
				return tmp.getAbsolutePath();
		}
		
		File[] clientLogFolders = utilitySourceFolder.listFiles(File::isDirectory);
		// listFiles returns null when ClientLogs does not exist or cannot be read, so no log is
		// shown.
		if(clientLogFolders == null)
			return null;
	
		for(File folder : clientLogFolders)
		{
			File searchInFolder = new File(folder, "system");
			searchInFolder = new File(searchInFolder, rptType);
			
			File[] childFile = searchInFolder.listFiles();
			
			if(childFile != null && childFile.length > 0)
			{
				for(File file : childFile)
				{
					// Any file whose name begins with the job ID counts as a match, and the first
					// one found wins. The order of listFiles is unspecified.
					if(file.isFile() && file.getName().startsWith(jobID))
					{
						// This records the folder and file found by the scan in the job summary.
						// The next lookup can then take the direct path above instead of scanning
						// every client folder.
						ServerConfig.saveUtilitiesJobSummary(row.setClientMachineID(folder.getName()).setLogFileName(file.getName()));
						
						return file.getAbsolutePath();
					}
						
				}
			}
		}
		
		return null;
	}
	
	private ArrayList<ListTableColumn> getUtilitiesReportColumns(HttpServletRequest request, long id, String duration, String type, String logFileLocationURL)
	{
		ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();

		columns.add(new ListTableColumn(new IConstant$Column(ListUtilitiesReportView.ID_COLUMN, false, true), id));

		columns.add(new ListTableColumn(new IConstant$Column(ListUtilitiesReportView.TYPE_COLUMN, true, false), type));
		columns.add(new ListTableColumn(new IConstant$Column(ListUtilitiesReportView.DURATION_COLUMN, true, false), duration));
		
		if(logFileLocationURL != null)
		{			
			// The path is escaped for a JavaScript string literal because it is passed to
			// downloadFile as an absolute server path.
			columns.add(new ListTableColumn(new IConstant$Column(ListUtilitiesReportView.DOWNLOAD_COLUMN, true, false), "<div onclick=\"event.stopPropagation();downloadFile('" + StringEscapeUtils.escapeEcmaScript(logFileLocationURL) + "')\"><a href=\"#\">" + WebResources.getRequestMessage(request, "jsp.system.config.sysUser.DownloadLog") + "</a></div>"));
		}
		else
		{
			// "-" marks a job whose log file could not be found.
			columns.add(new ListTableColumn(new IConstant$Column(ListUtilitiesReportView.DOWNLOAD_COLUMN, true, false), "-"));
		}

		return columns;
	}
	
	// Restore Report ***********************************************
	private void listGranularRestoreReports(User user, HttpServletRequest request, LoginUser systemUser, boolean isSystemUser, EditReportsBean reportsBean)
	{
		if(DebugFlags.showUserReportListDebug)
		{
			String msg = "[Debug:ShowUserReportList] "
				+ "[EditUser.listRestoreReports] "
				+ "User name = " + (user == null ? "null" : user.getLongLoginName()) + ", "
				+ "Request is null = " + (request == null) + ", "
				+ "System user name = " + (systemUser instanceof Admin ? ((Admin)systemUser).getDisplayName() : "null") + ", "
				+ "Is System user = " + isSystemUser + ", "
				+ "ReportsBean is null = " + (reportsBean == null);
			ServerConfig.getSystemLogger().log(msg, "", "", SystemLog.Type.GUIConfigError);
		}

		if(request == null || systemUser == null || reportsBean == null)
		{
			return;
		}
		
		ListGranularRestoreReportsBean bean = reportsBean.getListGranularRestoreReports();
		if(bean == null)
		{
			bean = new ListGranularRestoreReportsBean();
			reportsBean.setListGranularRestoreReports(bean);
		}
		else
		{
			bean.clearRows();
		}
		
		if(user == null)
		{
			return;
		}
		
		long viewId = bean.getSelectViewId();
		if(viewId == 0)
		{
			viewId = ReportView.todayView.getId();
		}
		bean.setSelectViewId(viewId);
		
		if(bean.getCurrentView().getId() != viewId)
		{
			// Restart count as view change
			bean.setCurrentPage(1);
		}
		
		ReportView currentView = getGranularRestoreReportCurrentView(viewId);
		int start = currentView.getItemsPerPage() * (bean.getCurrentPage() - 1);
		int end = start + currentView.getItemsPerPage();
			
		int count = 0;	
		ArrayList<String> keyList = new ArrayList<String>();
		
		ArrayList<ListTableRow> rowCol = new ArrayList<ListTableRow>();	
		// The list holds records of every user in the range. The loop below keeps only those whose
		// login name resolves to the loaded user's name.
		List<GranularRestoreJobSummaryRecord> sslRecordList = getGranularRestoreJobSummaryLogRecordList(viewId, systemUser);
		
		if(DebugFlags.showUserReportListDebug)
		{
			String msg = "[Debug:ShowUserReportList] "
				+ "[EditUser.listGranularRestoreReports] "
				+ "SslRecordList size = " + (sslRecordList == null ? "null" : sslRecordList.size());
			ServerConfig.getSystemLogger().log(msg, "", "", SystemLog.Type.GUIConfigError);
		}
		
		for(GranularRestoreJobSummaryRecord sslr : sslRecordList)
		{
			String logLoginName = ServerConfig.getUserManager().getUserName(sslr.getLoginName());
			String loadedLoginName = user.getName();	
			
			// Records of other users are skipped before counting, so they do not use up page
			// slots.
			if(!logLoginName.equals(loadedLoginName))
			{
				continue;
			}
			
			if(count >= start && count < end)
			{
				addGranularRestoreReportRow(user, sslr, request, rowCol, keyList, isSystemUser);
				count++;
			}
			else
			{
				count++;
			}
		}

		bean.setRows(rowCol);
		bean.setCurrentView(currentView);		
		bean.setViews(ReportView.listViews((Connection) null));
		
		if(count % currentView.getItemsPerPage() == 0)
		{
			bean.setTotalPages(count / currentView.getItemsPerPage());
		}
		else
		{
			bean.setTotalPages((count / currentView.getItemsPerPage()) + 1);
		}
		
		reportsBean.setGRRptPrevViewId(bean.getSelectViewId());
		reportsBean.setGRRptPrevPage(bean.getCurrentPage());
		
		// Stores the full row keys, indexed like the rows, so a clicked row can be traced back to
		// its job.
		reportsBean.setGRRptKeyList(keyList);
	}

	private ReportView getGranularRestoreReportCurrentView(long viewId)
	{
		if(viewId == ReportView.todayView.getId())
		{
			return ReportView.todayView;
		}
		else if(viewId == ReportView.yesterdayView.getId())
		{			
			return ReportView.yesterdayView;
		}
		else if(viewId == ReportView.thisWeekView.getId())
		{
			return ReportView.thisWeekView;
		}
		else if(viewId == ReportView.lastWeekView.getId())
		{
			return ReportView.lastWeekView;
		}
		else if(viewId == ReportView.thisMonthView.getId())
		{
			return ReportView.thisMonthView;
		}
		else if(viewId == ReportView.lastMonthView.getId())
		{
			return ReportView.lastMonthView;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Returns the records in the view's time range, ordered by the granular restore comparator.
	 * The "this" views run up to the current time. A null systemUser gives an empty list.
	 */
	private List<GranularRestoreJobSummaryRecord> getGranularRestoreJobSummaryLogRecordList(long viewId, LoginUser systemUser)
	{
		EntryList<GranularRestoreJobSummaryRecord> sortedSummaryLogs = new EntryList<GranularRestoreJobSummaryRecord>(SortComparators.granularRestoreReportComparator);
		if(systemUser == null)
		{
			return sortedSummaryLogs;
		}

		long start = 0;
		long end = 0;
		
		if(viewId == ReportView.todayView.getId())
		{
			start = ((Timestamp)TODAY_VIEW_CRITERIA.getParam1().getValue()).getTime();
			end = System.currentTimeMillis();
		}
		else if(viewId == ReportView.yesterdayView.getId())
		{			
			start = ((Timestamp)YESTERDAY_VIEW_CRITERIA.getParam1().getValue()).getTime();
			// Closed periods end one millisecond before param2. A record stamped exactly at param2
			// therefore falls outside the range.
			end = ((Timestamp)YESTERDAY_VIEW_CRITERIA.getParam2().getValue()).getTime() - 1;
		}
		else if(viewId == ReportView.thisWeekView.getId())
		{
			start = ((Timestamp)THIS_WEEK_VIEW_CRITERIA.getParam1().getValue()).getTime();
			end = System.currentTimeMillis();
		}
		else if(viewId == ReportView.lastWeekView.getId())
		{
			start= ((Timestamp)LAST_WEEK_VIEW_CRITERIA.getParam1().getValue()).getTime();
			end = ((Timestamp)LAST_WEEK_VIEW_CRITERIA.getParam2().getValue()).getTime() - 1;
		}
		else if(viewId == ReportView.thisMonthView.getId())
		{
			start = ((Timestamp)THIS_MONTH_VIEW_CRITERIA.getParam1().getValue()).getTime();
			end = System.currentTimeMillis();
		}
		else if(viewId == ReportView.lastMonthView.getId())
		{
			start = ((Timestamp)LAST_MONTH_VIEW_CRITERIA.getParam1().getValue()).getTime();
			end = ((Timestamp)LAST_MONTH_VIEW_CRITERIA.getParam2().getValue()).getTime() - 1;
		}

		// An unknown view id leaves start and end at 0, so nothing is queried and the sorted list
		// comes back empty.
		if(start != 0 && end != 0)
		{
			List<GranularRestoreJobSummaryRecord> dataList = ServerConfig.removeUnsafeUserXmlValues().listRecords(new Date(start), new Date(end), "", "");
			if(dataList != null)
			{
				sortedSummaryLogs.addAll(dataList);
			}
		}
		
		return sortedSummaryLogs;
	}
	
	/**
	 * When the backup set still exists, its name and type image replace the recorded ones. The
	 * destination label then comes from one of three sources: the pre-V7 text when the run version
	 * matches, the global destination settings for ids of the form minus-digits, or otherwise the
	 * recorded name. An empty recorded name shows as a removed destination.
	 */
	private void addGranularRestoreReportRow(User user, GranularRestoreJobSummaryRecord sslr, HttpServletRequest request, ArrayList<ListTableRow> rowCol, ArrayList<String> keyList, boolean isSystemUser)
	{
		if(DebugFlags.showUserReportListDebug)
		{
			String msg = "[Debug:ShowUserReportList] "
				+ "[EditUser.addGranularRestoreReportRow] "
				+ "User = " + (user == null ? "null" : user.getLongLoginName()) + ", "
				+ "Backup set ID = " + (sslr == null ? "null" : sslr.getBackupSetId()) + ", "
				+ "Destination ID = " + (sslr == null ? "null" : sslr.getDestinationId()) + ", "
				+ "Report row size = " + (rowCol == null ? "null" : rowCol.size()) + ", "
				+ "KeyList size = " + (keyList == null ? "null" : keyList.size());
			ServerConfig.getSystemLogger().log(msg, "", "", SystemLog.Type.GUIConfigError);
		}
	
		if(user == null || sslr == null || request == null || rowCol == null || keyList == null)
		{
			return;
		}

		String backupSetImage = "";
		String destinationImage = "";
		
		String backupSetID = sslr.getBackupSetId();
		String destinationID = sslr.getDestinationId();
		String destination = destinationID;
		String destinationName = sslr.getDestinationName();
		String backupSetName = sslr.getBackupSetName();
		
		BackupSet backupSet = user.getBackupSet(backupSetID);
		
		if(backupSet != null)
		{
			backupSetName = backupSet.getName();
			backupSetImage = IConstant$BackupSetType.getImageId(backupSet.getType());

			AbstractDestination destinationObject = backupSet.getDestinationSettings().getDestination(destination);
		
			if(destinationObject != null)
			{
				destinationImage = com.ixdaria.cbs.IConstant.DestinationType.getImageId(destinationObject);
			}
			
			if(sslr.isRunVersionMatch(backupSet.isMobileType()))
			{
				destinationName = WebResources.getRequestMessage(request, "jsp.cbs.obs.report.backupReport.PreV7");
				destinationImage = "";
			}
			else if(destination != null && (destination.matches("-\\d+")))
			{
				// A preempted destination id is mapped back to its original id before the settings
				// are searched.
				String originalDestID = User.isPreemptedDestination(destination) ? User.getPreemptedDestinationOriginalID(destination) : destination;
				
				for(EditDestinationBean destinationBean : CbsConfig.getSettings().getDestinationsCol())
				{
					if(destinationBean.getID().equals(originalDestID))
					{
						destinationName = destinationBean.getName();
						
						String destinationType = destinationBean.getDestination();
						destinationImage = getDestinationImageID(isSystemUser, destination, destinationType);
						break;
					}
				}
			}
			else
			{
				// An empty destination id shows nothing. A known id with no recorded name shows
				// the removed-destination text.
				destinationName = "".equals(sslr.getDestinationId()) ? "" : ("".equals(sslr.getDestinationName()) ? WebResources.getRequestMessage(request, "jsp.system.log.backupJob.jsp.RemovedDestination"): sslr.getDestinationName()); 
			}				
		}
		else if(sslr.isRunVersionValid())
		{
			String preV7Text = WebResources.getRequestMessage(request, "jsp.cbs.obs.report.backupReport.PreV7");
			backupSetName = preV7Text;
			destinationName = preV7Text;
		}

		// The id is appended with no space, for example "Daily(123)".
		backupSetName +=  "(" + backupSetID + ")";

		// backupSet may be null here when the set was deleted.
		String job = getJob(user, sslr.getJobId(), request, AbstractDestinationUtil.getTimeZone(user, backupSet));

		String status = GranularRestoreJobSummaryRecord.getStatusText(sslr.getStatus(), request);

		ArrayList<ListTableColumn> columns = null;
		
		// Key of user, backup set id, destination id, and job id
		String keyText = ResourceKey.join(user.getID(), backupSetID, destinationID, sslr.getJobId());
		long id = keyText.hashCode();

		columns = getGranularRestoreReportColumns(id, backupSetImage, backupSetName, destinationImage, destinationName, job, status, request);
		boolean isClickable = isGranularRestoreJobClickable(sslr);

		rowCol.add(new ListTableRow(columns, id, false, false, isClickable));
		keyList.add(keyText);
	}
}
