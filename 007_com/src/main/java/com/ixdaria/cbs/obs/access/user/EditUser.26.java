package com.ixdaria.cbs.obs.access.user;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.SortComparators;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.ResourceKey;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.RestoreReport;
import com.ixdaria.cbs.RestoreLogEntry;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.report.EditReportsBean;
import com.ixdaria.cbs.obs.access.user.report.EditRestoreDrillReport;
import com.ixdaria.cbs.obs.access.user.report.ListRestoreDrillReportsBean;
import com.ixdaria.cbs.obs.access.user.report.ListRestoreReportsBean;
import com.ixdaria.cbs.obs.access.user.report.BocResponseReport;
import com.ixdaria.cbs.obs.access.user.report.RestoreDrillReport;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.obs.core.cxp.AbstractDestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.RestoreDrillException;
import com.ixdaria.obs.core.serverRun.RestoreDrillManager;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillRowIterator;
import jakarta.servlet.http.HttpServletRequest;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TimeZone;

/**
 * Builds the report tabs for one user. Both list methods rebuild their page on every call and
 * store the shown keys and the row-ID-to-record map in the reports bean, along with the selected
 * view and page.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant{
	
	/**
	 * List all restore job logs and display them in the "Restore Reports" tab
	 * 
	 * @param user
	 *            selected user
	 * @param request
	 *            passed from the JSP
	 * @param adminOrSubAdmin
	 *            Admin or SubAdmin
	 * @param isSystem
	 *            Is a system user
	 * @param reports
	 *            Editing Reports Bean
	 */
	private void listRestoreReports(User user, HttpServletRequest request, LoginUser adminOrSubAdmin, boolean isSystem, EditReportsBean reports)
	{
		// This is debug logging only. It runs before the null checks, so every part of the message
		// is null-guarded.
		if(DebugFlags.showUserReportListDebug)
		{
			String param0 = "[Debug:ShowUserReportList] [EditUser.listRestoreReports] User name = "+ (user==null ? "null":user.getLongLoginName()) +", Request is null = "+ (request==null) +", System user name = "+ (adminOrSubAdmin instanceof Admin? ((Admin)adminOrSubAdmin).getDisplayName():"null") +", Is System user = "+ isSystem +", ReportsBean is null = "+ (reports==null);
			
			com.ixdaria.obs.core.ServerConfig.getSystemLogger().log(param0, "", "", SystemLog.Type.GUIConfigError);
		}
		
		// Without a request, a login or a bean there is nowhere to store results, so nothing is
		// changed.
		if(request == null || adminOrSubAdmin == null || reports == null)
		{
			return;
		}
		
		ListRestoreReportsBean list = reports.getListRestoreReports();
		if(list == null)
		{
			list = new ListRestoreReportsBean();
			reports.setListRestoreReports(list);
		}
		else
		{
			// Rows are cleared before the user check, so a null user leaves an empty list rather
			// than the previous rows.
			list.clearRows();
		}
		
		if(user == null)
		{
			return;
		}
		
		long viewID = list.getSelectViewId();

		// A view ID of 0 means no view was chosen yet, and the today view is used as the default.
		if(viewID == 0)
		{
			viewID = BocResponseReport.todayReport.getId();
		}
		// The bean's current view still holds the view from the previous call until setCurrentView
		// below. Comparing its ID with the selection is what detects a view change. Moving
		// setCurrentView above this check would stop the page reset.
		list.setSelectViewId(viewID);

		//Reset the current page to 1 if user change the view.
		if(list.getCurrentView().getId() != viewID)
		{
			list.setCurrentPage(1);
		}
		
		// Returns null for an ID that is not one of the six date views.
		BocResponseReport currentView = getRestoreReportCurrentView(viewID);
		
		// This is the page window over the full record list. With 10 items per page and page 3,
		// startFrom is 20 and endTo is 30, so records 20 to 29 become rows.
		int startFrom = currentView.getItemsPerPage() * (list.getCurrentPage() - 1);
		int quantity = currentView.getItemsPerPage();
		int index = 0;
		int endTo = startFrom + quantity;
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		
		ArrayList<String> keyList = new ArrayList<String>();
		
		List<RestoreJobSummaryRecord> SslRecordList = getRestoreJobSummaryLogRecordList(viewID, user.getName(), adminOrSubAdmin);

		if(DebugFlags.showUserReportListDebug)
		{
			String param0 = "[Debug:ShowUserReportList] [EditUser.listRestoreReports] SslRecordList size = "+ (SslRecordList==null?"null":SslRecordList.size());
			
			com.ixdaria.obs.core.ServerConfig.getSystemLogger().log(param0, "", "", SystemLog.Type.GUIConfigError);
		}
		
		HashMap<String, RestoreJobSummaryRecord> resRptRecMap = new HashMap<String, RestoreJobSummaryRecord>();
		
		// Every record is counted in index, even outside the window, because index ends as the
		// total record count used for the page total below.
		for(RestoreJobSummaryRecord SslRecord : SslRecordList)
		{
			if(index >= startFrom && index < endTo)
			{
				addRestoreReportRow(user, SslRecord, request, rows, keyList, isSystem, resRptRecMap);
				index ++;
			}
			else
			{
				index ++;
				continue;
			}
		}

		list.setRows(rows);
		list.setCurrentView(currentView);
	    list.setViews(BocResponseReport.listReports((Connection)null));
		
		// Ceiling division: 25 records at 10 per page give 3 pages, 20 records give 2, and no
		// records give 0.
		if((index % currentView.getItemsPerPage()) == 0)
		{
			list.setTotalPages(index / currentView.getItemsPerPage());
		}
		else
		{
			list.setTotalPages(index / currentView.getItemsPerPage()+1);
		}
		
		//Store previous selected view from the page 
		reports.setResRptPrevViewId(list.getSelectViewId());
		reports.setResRptPrevPage(list.getCurrentPage());
		
		//Restore the current key list which is displaying in GUI
		reports.setResRptKeyList(keyList);
		
		//Restore the hash map that contains SSL records
		reports.setResRptRecMap(resRptRecMap);
		
		return;
	}

	/**
	 * Get the current view for Restore Report List if the view ID is found.
	 * 
	 * @param viewID
	 *            User selected report view.
	 * @return [BocResponseReport] current view.
	 */
	private BocResponseReport getRestoreReportCurrentView(long viewID)
	{
		if(viewID == BocResponseReport.todayReport.getId())
		{
			return BocResponseReport.todayReport;
		}
		else if(viewID == BocResponseReport.yesterdayReport.getId())
		{
			return BocResponseReport.yesterdayReport;
		}
		else if(viewID == BocResponseReport.thisWeekReport.getId())
		{
			return BocResponseReport.thisWeekReport;
		}
		else if(viewID == BocResponseReport.lastWeekReport.getId())
		{
			return BocResponseReport.lastWeekReport;
		}
		else if(viewID == BocResponseReport.thisMonthReport.getId())
		{
			return BocResponseReport.thisMonthReport;
		}
		else if(viewID == BocResponseReport.lastMonthReport.getId())
		{
			return BocResponseReport.lastMonthReport;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * List all restore job logs
	 * 
	 * @param viewID
	 *            Report view ID
	 * @param employeeID
	 *            Base user's ID
	 * @param adminOrSubAdmin
	 *            Admin or SubAdmin
	 * @return A list of restore job summary records
	 */
	private List<RestoreJobSummaryRecord> getRestoreJobSummaryLogRecordList(long viewID, String employeeID, LoginUser adminOrSubAdmin)
	{
		EntryList<RestoreJobSummaryRecord> list = new EntryList<RestoreJobSummaryRecord>(SortComparators.restoreReportComparator);
		
		if(adminOrSubAdmin == null)
		{
			return list;
		}
		
		// Both bounds stay 0 for an unknown view ID, and the check below then returns an empty
		// list.
		long fromDate = 0L;
		long toDate = 0L;
		
		if(viewID == BocResponseReport.todayReport.getId())
		{
			// The current-period views (today, this week, this month) run from the criterion's
			// start to now. The previous-period views (yesterday, last week, last month) use the
			// criterion's own end bound.
			fromDate = ((java.sql.Timestamp) (TODAY_VIEW_CRITERIA.getParam1().getValue())).getTime();
			toDate = System.currentTimeMillis();
		}
		else if(viewID == BocResponseReport.yesterdayReport.getId())
		{
			fromDate = ((java.sql.Timestamp) (YESTERDAY_VIEW_CRITERIA.getParam1().getValue())).getTime();
			toDate = ((java.sql.Timestamp) (YESTERDAY_VIEW_CRITERIA.getParam2().getValue())).getTime();
		}
		else if(viewID == BocResponseReport.thisWeekReport.getId())
		{
			fromDate = ((java.sql.Timestamp) (THIS_WEEK_VIEW_CRITERIA.getParam1().getValue())).getTime();
			toDate = System.currentTimeMillis();
		}
		else if(viewID == BocResponseReport.lastWeekReport.getId())
		{
			fromDate = ((java.sql.Timestamp) (LAST_WEEK_VIEW_CRITERIA.getParam1().getValue())).getTime();
			toDate = ((java.sql.Timestamp) (LAST_WEEK_VIEW_CRITERIA.getParam2().getValue())).getTime();
		}
		else if(viewID == BocResponseReport.thisMonthReport.getId())
		{
			fromDate = ((java.sql.Timestamp) (THIS_MONTH_VIEW_CRITERIA.getParam1().getValue())).getTime();
			toDate = System.currentTimeMillis();
		}
		else if(viewID == BocResponseReport.lastMonthReport.getId())
		{
			fromDate = ((java.sql.Timestamp) (LAST_MONTH_VIEW_CRITERIA.getParam1().getValue())).getTime();
			toDate = ((java.sql.Timestamp) (LAST_MONTH_VIEW_CRITERIA.getParam2().getValue())).getTime();
		}
		
		if(fromDate == 0L || toDate == 0L)
		{
			return list;
		}		
		
		List<RestoreJobSummaryRecord> tempList = com.ixdaria.obs.core.ServerConfig.getInstance().listJobSummaryRecordsByDate(new Date(fromDate), new Date(toDate), employeeID, "", "");
		if(tempList != null)
		{
			list.addAll(tempList);
		}
		
		return list;
	}
	
	/**
	 * Add SSL report row
	 * 
	 * @param user
	 *            Selected user
	 * @param resRptRec
	 *            Restore report record
	 * @param request
	 *            passed from the JSP
	 * @param rows
	 *            all report rows
	 * @param keyList
	 *            A list of row keys
	 * @param adminOrSubAdmin
	 *            Admin log in flag
	 */
	private void addRestoreReportRow(User user, RestoreJobSummaryRecord resRptRec, HttpServletRequest request, ArrayList<ListTableRow> rows, ArrayList<String> keyList, boolean adminOrSubAdmin, HashMap<String, RestoreJobSummaryRecord> resRptRecMap)
	{
		if(DebugFlags.showUserReportListDebug)
		{
			String param0 = "[Debug:ShowUserReportList] [EditUser.addRestoreReportRow] User = "+ (user==null ? "null":user.getLongLoginName()) +", Backup set ID = "+ (resRptRec==null ? "null":resRptRec.getBackupSet()) +", Destination ID = "+ (resRptRec==null ? "null":resRptRec.getDestination()) +", Report row size = "+ (rows==null ? "null":rows.size()) +", KeyList size = "+ (keyList==null ? "null":keyList.size());

			com.ixdaria.obs.core.ServerConfig.getSystemLogger().log(param0, "", "", SystemLog.Type.GUIConfigError);
		}
		
		if(user == null || resRptRec == null || request == null || rows == null || keyList == null)
		{
			return;
		}
		
		String bSetImage = "";
		String destImage = "";
		String bsID = resRptRec.getBackupSet();
		String destID = resRptRec.getDestination();
		String destName = resRptRec.getDestinationName();
		String bSetName = resRptRec.getBackupSetName();

		// An empty backup set ID in the summary record is filled from the first entry of the job's
		// restore log. If loading fails or the log has no entries, the ID stays empty.
		if("".equals(bsID))
		{
			RestoreReport restRpt = new RestoreReport();
			try
			{
				// get restore report details
				com.ixdaria.obs.core.ServerConfig.getInstance().getRestoreReporter().loadRestoreLogs(user, resRptRec.getRestoreJob(), restRpt);
				for(RestoreLogEntry e: restRpt.entries)
				{
					bsID = e.getBackupSetId();
					break;
				}
			}
			catch(Exception e1)
			{
				e1.printStackTrace();
			}
		}
		// When the backup set still exists, its current name and type replace what the record
		// holds.
		BackupSet backupset = user.getBackupSet(bsID);
		if (backupset != null)
		{
			bSetName = backupset.getName();
			bSetImage = IConstant$BackupSetType.getImageId(user.getBackupSet(bsID).getType());
			if (backupset.getDestinationSettings().getDestination(destID) != null)
			{
				 destImage = DestinationType.getImageId(user.getBackupSet(bsID).getDestinationSettings().getDestination(destID));
			}
			// Mobile backup set rows show the pre-v7 label and no destination image.
			if (resRptRec.isMobileBackupSet(backupset.isMobileType()))
			{
				destName = WebResources.getRequestMessage(request, "jsp.cbs.obs.report.backupReport.PreV7");
				destImage = "";
			}
			else
			{
				/*
				 * For destination IDs of the form "-n", take the name and image from the configured destinations.
				 * For other destination IDs, keep the recorded name.
				 */
				if (destID != null && destID.matches("-\\d+"))
				{
					// A preempted destination ID is mapped back to its original ID only for
					// matching configured destinations. The image lookup still receives the
					// preempted ID. If nothing matches, the recorded name and any image set above
					// are kept.
					String origDestID = User.isPreemptedDestination(destID) ? User.getPreemptedDestinationOriginalID(destID) : destID;
					
					for (EditDestinationBean edb: CbsConfig.getConfig().getDestinationsCol())
					{
						if (edb.getID().equals(origDestID))
						{
							destName = edb.getName();
							destImage = getDestinationImageID(adminOrSubAdmin, destID, edb.getDestination());
							break;
						}
					}
				}
				else
				{
					// An empty destination ID gives an empty name. A destination ID with no
					// recorded name is shown as a removed destination.
					destName = ("".equals(resRptRec.getDestination()) ? "" : 
								"".equals(resRptRec.getDestinationName()) ? WebResources.getRequestMessage(request, "jsp.system.log.backupJob.jsp.RemovedDestination") : 
								resRptRec.getDestinationName()); 
				}
			}
		}
		else
		{
			// When the backup set is gone from the user, only records with a valid run version get
			// the pre-v7 labels. Other records keep their recorded names.
			if (resRptRec.hasValidRunVersion())
			{
				bSetName = WebResources.getRequestMessage(request, "jsp.cbs.obs.report.backupReport.PreV7");
				destName = WebResources.getRequestMessage(request, "jsp.cbs.obs.report.backupReport.PreV7");
			}
		}
		String bcakupSetName = bSetName + "(" + bsID + ")";
		String jobDateTime = getJob(user, resRptRec.getRestoreJob(), request, AbstractDestinationUtil.getTimeZone(user, backupset));
		
		String status = ("".equals(resRptRec.getStatusMessage())?"--":WebResources.getRequestMessage(request, resRptRec.getStatusMessage()));
		
		// The row ID is the hash of the joined user, backup set, destination and job, so the same
		// job gets the same row ID on every listing. The map key is the decimal string of that ID.
		String key = ResourceKey.join(user.getID(), bsID, destID, resRptRec.getRestoreJob());
		
		long jobRowId = key.hashCode();
		
		ArrayList<ListTableColumn> colList = getRestoreReportColumns(jobRowId, bSetImage, bcakupSetName, destImage, destName, jobDateTime, status, request);
		
		rows.add(new ListTableRow(colList, jobRowId, false, false, isRestoreJobClickable(resRptRec)));
		
		resRptRecMap.put(Long.toString(jobRowId), resRptRec);
		keyList.add(key);		
	}
	
	/**
	 * Same as below with no time zone, so parsing and formatting use the defaults and the output
	 * carries no zone name.
	 */
	public static String getJob(User user, String j, HttpServletRequest request)
	{
		return getJob(user, j, request, null);
	}
	
	public static String getJob(User user, String j, HttpServletRequest request, TimeZone tz)
	{
		// The job ID is parsed with the pattern yyyy-MM-dd-HH-mm-ss. With a time zone, the output
		// also ends with the zone name.
		Date job = (tz != null ? DateUtil.parseDate(j, "yyyy-MM-dd-HH-mm-ss", Locale.getDefault(), tz) : DateUtil.parseDate(j, "yyyy-MM-dd-HH-mm-ss"));
		
		String jobString = "";
		
		// Jobs older than the user's import date get the "Imported" label appended after the
		// formatted date.
		if(job.before(new Date(user.getImportDate())))
		{
			jobString =  WebResources.getRequestMessage(request, "jsp.obs.access.user.report.Imported");
		}
		
		jobString = (tz != null ? DateUtil.formatDate(job, "dd-MMM-yyyy HH:mm:ss z", Locale.getDefault(), tz) : DateUtil.formatDate(job, "dd-MMM-yyyy HH:mm:ss")) + jobString;

		return jobString;
	}
	
	private boolean isRestoreJobClickable(RestoreJobSummaryRecord resRptRec)
	{
		// A row is clickable only when its backup set and destination both still exist and the job
		// did not complete normally. In addition, the destination must be empty or "100", or a
		// status message must be present.
		if(resRptRec != null && !resRptRec.isBackupSetRemoved() && !resRptRec.isDestinationRemoved() && !resRptRec.isCompletedNormally() && ("".equals(resRptRec.getDestination()) || resRptRec.getDestination().equals("100") || (resRptRec.getStatusMessage() != null && !"".equals(resRptRec.getStatusMessage()))))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	/**
	 * Get column list for Restore Report.
	 * 
	 * @param id
	 *            Unique ID of this report
	 * @param bSetImage
	 *            Backup set image
	 * @param backupSetName
	 *            Backup set name
	 * @param destImage
	 *            Destination image ID
	 * @param destName
	 *            Destination name
	 * @param jobDateTime
	 *            Restore job time
	 * @param status
	 *            Restore status
	 * @param request
	 *            passed from the JSP
	 * @return Restore report row ListTableColumn
	 */
	private ArrayList<ListTableColumn> getRestoreReportColumns(long id, String bSetImage, String backupSetName, String destImage, String destName, String jobDateTime, String status, HttpServletRequest request)
	{
		ArrayList<ListTableColumn> list = new ArrayList<ListTableColumn>();
		
		// The first column carries the row ID. The image and label columns for the backup set
		// share one column group, and so do those for the destination.
		list.add(new ListTableColumn(new IConstant$Column(BocResponseReport.idColumn, false, true), id));
		list.add(new ListTableColumn(new IConstant$Column(BocResponseReport.backupSetImageColumn, true, BocResponseReport.backupSetColumn), bSetImage));
		list.add(new ListTableColumn(new IConstant$Column(BocResponseReport.backupSetLabelColumn, true, BocResponseReport.backupSetColumn), backupSetName));
		list.add(new ListTableColumn(new IConstant$Column(BocResponseReport.createDestinationImageColumn(request), true, BocResponseReport.destinationColumn), destImage));
		list.add(new ListTableColumn(new IConstant$Column(BocResponseReport.destinationLabelColumn, true, BocResponseReport.destinationColumn), destName));
		list.add(new ListTableColumn(new IConstant$Column(BocResponseReport.completionColumn, true, false), jobDateTime));
		list.add(new ListTableColumn(new IConstant$Column(BocResponseReport.statusColumn, true, false), status));
		
		return list;
	}
	
	/**
	 * List all restore drill jobs and display them in the "Restore Drill Reports" tab
	 * 
	 * @param user
	 *            selected user
	 * @param request
	 *            passed from the JSP
	 * @param adminOrSubAdmin
	 *            Admin or SubAdmin
	 * @param isSystem
	 *            Is a system user
	 * @param reports
	 *            Editing Reports Bean
	 */
	private void listRestoreDrillReports(User user, HttpServletRequest request, LoginUser adminOrSubAdmin, boolean isSystem, EditReportsBean reports) throws SQLException
	{
		if(DebugFlags.showUserReportListDebug)
		{
			String param0 = "[Debug:ShowUserReportList] [EditUser.listRestoreDrillReports] User name = "+ (user==null ? "null":user.getLongLoginName()) +", Request is null = "+ (request==null) +", System user name = "+ (adminOrSubAdmin instanceof Admin? ((Admin)adminOrSubAdmin).getDisplayName():"null") +", Is System user = "+ isSystem +", ReportsBean is null = "+ (reports==null);
			
			com.ixdaria.obs.core.ServerConfig.getSystemLogger().log(param0, "", "", SystemLog.Type.GUIConfigError);
		}
		
		if(request == null || adminOrSubAdmin == null || reports == null)
		{
			return;
		}
		
		ListRestoreDrillReportsBean list = reports.getListRestoreDrillReports();
		if(list == null)
		{
			list = new ListRestoreDrillReportsBean();
			reports.setListRestoreDrillReports(list);
		}
		else
		{
			list.clearRows();
		}
		
		if(user == null)
		{
			return;
		}
		
		long viewID = list.getSelectViewId();
		
		if(viewID == 0)
		{
			viewID = RestoreDrillReport.todayReport.getId();
		}
		list.setSelectViewId(viewID);
		
		// Reset the current page to 1 if user change the view.
		if(list.getCurrentView().getId() != viewID)
		{
			list.setCurrentPage(1);
		}
		
		RestoreDrillReport currentView = getRestoreDrillReportCurrentView(viewID);
		// Only the today view exists for drill reports. Any other ID returns here with the rows
		// already cleared.
		if (currentView == null)
			return;
		
		// This is the same window as for restore reports, but the offset is passed to the database
		// query instead of being applied in memory.
		int startFrom = currentView.getItemsPerPage() * (list.getCurrentPage() - 1);
		
		// The count covers all of the user's drill jobs, while rows come from a paged query that
		// skips some jobs. A page can therefore show fewer rows than items per page, and the page
		// total still counts skipped jobs.
		long totalRows = CbsConfig.getCbsDb().countRestoreDrillJobs(user.getID(), null, -1L, -1L);
		
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		
		ArrayList<String> keyList = new ArrayList<String>();
		HashMap<String, RestoreDrillJob.Row> rdRptRecMap = new HashMap<String, RestoreDrillJob.Row>();
		
		loadRestoreDrillData(user, request, rows, rdRptRecMap, keyList, startFrom, currentView.getItemsPerPage());
		
		list.setRows(rows);
		list.setCurrentView(currentView);
		list.setViews(RestoreDrillReport.listReports((Connection) null));
		
		// 21 jobs at 10 per page give 3 pages. The cast to int happens after the long division.
		if((totalRows % currentView.getItemsPerPage()) == 0)
		{
			list.setTotalPages((int) (totalRows / currentView.getItemsPerPage()));
		}
		else
		{
			list.setTotalPages((int) (totalRows / currentView.getItemsPerPage()) + 1);
		}
		
		// Store previous selected view from the page
		reports.setResDrlRptPrevViewId(list.getSelectViewId());
		reports.setResDrlRptPrevPage(list.getCurrentPage());
		
		// Restore the current key list which is displaying in GUI
		reports.setResDrlRptKeyList(keyList);
		
		// Restore the hash map that contains the restore drill rows
		reports.setResDrlRptRecMap(rdRptRecMap);
		
		return;
	}
	
	/**
	 * Get the current view for Restore Drill Report List if the view ID is found.
	 * 
	 * @param viewID
	 *            User selected report view.
	 * @return [RestoreDrillReport] current view.
	 */
	private RestoreDrillReport getRestoreDrillReportCurrentView(long viewID)
	{
		if (viewID == RestoreDrillReport.todayReport.getId())
		{
			return RestoreDrillReport.todayReport;
		}
		else
		{
			return null;
		}
	}
	
	private void loadRestoreDrillData(User user, HttpServletRequest request, ArrayList<ListTableRow> rows, Map<String, RestoreDrillJob.Row> rdRptRecMap, ArrayList<String> keyList, int startFrom, int itemsPerPage)
	{
		if(user == null)
		{
			return;
		}
		
		try 
		{
			String sUserID  = user.getID();
			
			Admin admin = AccountManager.getCurrentAdmin(request);
			// A null admin from the request is not restricted. Otherwise the admin must be allowed
			// to view the user's owner.
			if (user != null && (admin == null || admin.canViewUser(user.getOwner())))
			{
				RestoreDrillRowIterator iter;
				RestoreDrillJob.Row tRDR;
				BackupSet tBackupSet;
				AbstractDestination tDestination;
				EditDestinationBean tEDestBean;
				
				String sBackupSetID;
				String sBackupSetName;
				String backupSetImage;
				String sDestID;
				String sDestName;
				String sDestImage;
				String sJobDateTime;
				String sKey;
				long sJobRowId;
				String sDataSize;
				String sDuration;
				String sStatus;
				String sLastBackup;
				String sHtmlFile;
				
				// Built once and reused for every row.
				IConstant$ColumnSpec destImageColumn = RestoreDrillReport.createDestinationImageColumn(request);

				
				iter = CbsConfig.getCbsDb().listRestoreDrillJobs(sUserID, null, null, null, -1L, -1L, startFrom, itemsPerPage, true);
				
				while (iter.hasNext())
				{
					tRDR = (RestoreDrillJob.Row) iter.nextRow();
					
					try 
					{
						// skip rows that have empty destination ID
						if ("".equals(tRDR.getDestID()))
						{
							// Rows with an empty destination ID are skipped without being deleted.
							continue;
						}
						
						tBackupSet = user.getBackupSet(tRDR.getBSetID());
						if (tBackupSet == null)
						{
							// NoSuchElementException marks a missing backup set or destination and
							// sends the row to the cleanup in the catch block.
							throw new NoSuchElementException();
						}
						
						sBackupSetID = tBackupSet.getID();
						sBackupSetName = tBackupSet.getName();
						backupSetImage = IConstant$BackupSetType.getImageId(tBackupSet.getType());
					
						tDestination = tBackupSet.getDestinationSettings().getDestination(tRDR.getDestID());
						if (tDestination == null)
						{
							throw new NoSuchElementException();
						}
						
						// Other destinations take their ID, name and image from the backup set.
						// System destinations are resolved by ID against the configured
						// destinations and always show the predefined destination image.
						if (!(tDestination instanceof SystemDestination))
						{
							sDestID = tDestination.getID();
							sDestName = tDestination.getName();
							sDestImage = DestinationType.getImageId(tDestination);
						}
						else
						{
							tEDestBean = CbsConfig.getConfig().getDestinationById(tDestination.getID());
							if (tEDestBean == null)
							{
								throw new NoSuchElementException();
							}
							
							sDestID = tEDestBean.getID();
							sDestName = tEDestBean.getName();
							sDestImage = DestinationType.PREDEFINED_DEST.getId();
						}
						
						// The formatted start time is used both as the job part of the row key and
						// in the PDF path.
						sJobDateTime = RestoreDrillManager.formatJobId(tRDR.getStartTime());
						
						sKey = ResourceKey.join(user.getID(), sBackupSetID, sDestID, sJobDateTime);
						sJobRowId = sKey.hashCode();
						
						sDataSize = SizeFormatter.formatSize(tRDR.getTotalChunkSize()) + "(" + tRDR.getTotalChunkCount() + ")";
						sDuration = CbsWebUtil.formatDateTime(request, tRDR.getStartTime(), TimeZone.getDefault()).concat(" - ").concat(CbsWebUtil.formatDateTime(request, tRDR.getEndTime(), TimeZone.getDefault()));
						sStatus = EditRestoreDrillReport.getRestoreDrillStatus(tRDR, request);
						sLastBackup = tRDR.getLastBackupJob();
						
						keyList.add(sKey);
						rdRptRecMap.put(Long.toString(sJobRowId), tRDR);
						
						
						if (tRDR.isReportSent())
						{
							// A PDF path is set only once the report has been sent; otherwise the
							// column receives null.
							sHtmlFile = EditRestoreDrillReport.getRestoreDrillPDFFilePath(user, sBackupSetID, sDestID, sJobDateTime);
						}
						else
						{
							sHtmlFile = null;
						}
						ArrayList<ListTableColumn> colList = getRestoreDrillReportColumns(destImageColumn, sJobRowId, backupSetImage, sBackupSetName, sDestImage, sDestName, sDuration, 
																						  sLastBackup, sDataSize, sStatus, sHtmlFile);
						
						rows.add(new ListTableRow (colList, sJobRowId, false, false, true));
					} 
					catch (Exception e) 
					{
						// remove the drill jobs of a backup set or destination that no longer exists
						if (e instanceof RestoreDrillException || e instanceof NoSuchElementException)
						{
							// This deletes every drill job for this user, backup set and
							// destination, not just this row. Any other exception drops the row
							// and keeps the jobs.
							RestoreDrillManager.getInstance().deleteDestJobs(tRDR.getUserID(), tRDR.getBSetID(), tRDR.getDestID());
						}
					}
				}
			}
		}
		catch(Exception e) 
		{
			// Failures outside a single row, such as the query itself, are only printed, and the
			// rows added so far stay in the list.
			e.printStackTrace();
		}
	}

}
