/*
 * Builds the backup set monitor table for a logged-in admin, with one row per backup set of each
 * account the admin may see. Each row shows a chosen job, its status and times, the last
 * successful job and the set's migration status. execute first rebuilds the current view with
 * setView and reads any user or user-group filter from that view's first criterion. It then walks
 * the user store and skips accounts the filter or the admin's view rights exclude. For each
 * remaining set it picks a job record, turns it into a BackupLogEntry through getBackupJobBean (or
 * a blank entry), and addRow turns that entry into a ListTableRow.
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.ListTable;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.MigrationUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.BackupJobSummaryLog;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obs.core.dbs.admin.LogFilter;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.MigrationFlags;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowBackupSet extends ListTable<BackupSetView>
{
	/**
	 * Returns the static BackupSetView.viewList reference, so a change made to the returned list
	 * is a change to the shared list for every request.
	 */
	@Override
	public ArrayList<BackupSetView> getViews(Connection con, HttpServletRequest request)
	{
		ArrayList<BackupSetView> views = BackupSetView.viewList;
		
		return views;
	}
	
	/**
	 * A missing "system" session attribute forwards to failure and leaves the form untouched. Any
	 * later exception clears the rows, sets paging to page 1 of 1, puts the exception message on
	 * the form and forwards to failure.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		if (session.getAttribute("system") == null)
		{
			return getActionForward(mapping, "failure", request, response);
		}
		
		String failedUser = "";
		ShowBackupSetBean thisForm = null;
		try
		{
			
			Admin sys = (Admin) session.getAttribute("system");
			// failedUser only labels the log entry on failure. It holds the admin's name when that
			// admin is not the configured system user or when its hashed password differs from the
			// stored one.
			if (!sys.getName().equals(ServerConfig.getSystemSettings().getSystemUser()) || !StringUtil.hashPwd(sys.getPwd()).equals(ServerConfig.getSystemSettings().getSystemPwd()))
			{
				failedUser = sys.getName();
			}
			
			thisForm = (ShowBackupSetBean) form;
			thisForm.setErrorMessage("");
			
			// A view setup error is logged and the listing still goes on with whatever current
			// view the form holds.
			try
			{
				setView(thisForm, request);
			}
			catch (AtlException e)
			{
				ServerConfig.getSystemLogger().logException(e, "", "", SystemLog.Type.GUIConfigError);
			}
			
			String accountName = "";
			String groupName = "";
			// Only the first criterion is read. A value of "(1=1)" means no filter, a value
			// starting with "*" names an account, and any other string is a user group ID. For
			// example "*user01" gives accountName "user01" and leaves groupName empty.
			if (thisForm.getFilterChoices() != null)
			{
				View view = thisForm.getCurrentView();
				IConstant$GroupCriteria groupCriteria = (IConstant$GroupCriteria) view.getCriteria();
				int criteriaIdx = 0;
				for (IConstant$Criteria criteria2 : groupCriteria.getCriteria())
				{
					if (criteria2.getParam1().getValue() instanceof String)
					{
						String criteriaVal = (String) criteria2.getParam1().getValue();
						if (!"(1=1)".equals(criteriaVal))
						{
							switch (criteriaIdx)
							{
							case 0:
								if (criteriaVal.startsWith("*"))
								{
									accountName = criteriaVal.substring("*".length());
								}
								else
								{
									groupName = criteriaVal;
								}
								break;
							}
						}
					}
					criteriaIdx++;
				}
				
			}
			
			// Only the account name and group ID are filled. The filter is used below just for the
			// per-account tests.
			LogFilter filter = new LogFilter("", "", "", accountName, groupName, true);
			
			
			String curUser = "";
			int i = 0;
			ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
			String language = WebResources.getLanguage(request);
			
			// Resolved once before the loop and used as the destination of any job record that
			// marks a CBS destination.
			String destinationName = WebResources.getMessage("en", CbsConfig.getInstance().getAdminLanguage(AccountManager.getCurrentAdmin(request), ""), "jsp.obs.access.user.backupSets.destination.CBS");
			
			Iterator<User> accountIt = ServerConfig.getUserStore().getUsers().iterator();
			while (accountIt.hasNext())
			{
				User account = accountIt.next();
				
				curUser = account.getName();
				
				if (filter.getUserName().length() > 0)
				{
					// Check match user name if user filter is specified
					if (!curUser.equals(filter.getUserName()))
					{
						continue;
					}
				}
				
				boolean bContinueLoop = false;
				// With a group filter, the account is skipped unless its group policy lists that
				// exact group ID; a null ID list also skips it.
				if (filter.getUserGroupId().length() > 0)
				{
					// Check match user group if user group filter is specified
					bContinueLoop = true;
					List<String> userGroupIDList = account.getGroupPolicySettings().getUserGroupIDList();
					if (userGroupIDList != null)
					{
						for (String userGroupID : userGroupIDList)
						{
							if (userGroupID.equals(filter.getUserGroupId()))
							{
								bContinueLoop = false;
								break;
								
							}
						}
					}
				}
				
				if (bContinueLoop)
				{
					continue;
				}
				
				// The admin's view rights are tested after the filter tests, and an account the
				// admin may not view is dropped.
				if (!sys.canViewUser(account))
					continue;
				
				String accountOwner = (String) account.getOwner();
				// Both dates come from the account as long values; addRow treats zero as unset and
				// then skips the matching date check.
				Date importDate = new Date(account.getImportDate());
				Date registrationDate = new Date(account.getRegistrationDate());
				
				for (BackupSet set : account.getBackupSetList())
				{
					String backupSetName = (String) set.getName();
					
					// The last job ID selects which job records are fetched. It is also the
					// session of the blank entry when no record comes back.
					String jobSession = set.getLastBackupJobID();
					
					List<BackupJobLogRecord> jobList = ServerConfig.getLogManager().getBackupJobRecords(curUser, set, jobSession);
					BackupJobLogRecord job = null;
					String originalStatusCode = null;
					
					// Keep the first job, replaced whenever a later one changes the status
					for (BackupJobLogRecord jobName : jobList)
					{
						// The kept record is replaced each time isStatusChange reports a change
						// from the kept record's status, so the last such record wins. An empty
						// list leaves job null.
						if (job == null || BackupJobSummaryLog.isStatusChange(originalStatusCode, jobName.getStatusCode()))
						{
							job = jobName;
							originalStatusCode = job.getStatusCode();
						}
					}
					
					BackupLogEntry b;
					if (job != null)
					{
						b = getBackupJobBean(request, language, account, set, job, accountOwner, destinationName);
					}
					else
					{
						// Blank entry for a set with no job record: zero times and counts, an
						// empty status, and the last job ID as session, so the set is still
						// listed. Its user column shows the login name, whereas a job entry shows
						// the directory's real name.
						b = new BackupLogEntry(0, 0, curUser, backupSetName, jobSession, 0, "", false, "", "", 0, 0, 0, 0, false, accountOwner, false, false, false, "", "", "", request);
					}
					
					// i is advanced for every set even when addRow drops the row, so row IDs can
					// skip numbers.
					addRow(importDate, registrationDate, i, rows, b, set.getLastSuccessBackupJobID(), getMigrationStatus(account, set, request), account.getID(), set.getID(), request);
					i++;
				}
			}
			thisForm.setRows(rows);
			// setView left only the current view on the form; here the full static list replaces
			// it.
			thisForm.setViews(getViews(null,request));
			
			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception e)
		{
			if (thisForm != null)
			{
				thisForm.setErrorMessage(e.getMessage());
				thisForm.clearRows();
				thisForm.setTotalPages(1);
				thisForm.setCurrentPage(1);
			}
			
			ServerConfig.getSystemLogger().logException(e, "", failedUser, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}
	
	private String getMigrationStatus(User account, BackupSet set, HttpServletRequest request)
	{
		if (account == null || set == null)
		{
			return "--";
		}
		
		String clientVersionWithBackupJob = set.getClientVersion();
		if (clientVersionWithBackupJob != null && !"".equals(clientVersionWithBackupJob))
		{
			MigrationFlags migrationFlags = MigrationUtil.getMigrationFlags(account, set, clientVersionWithBackupJob, false);
			if (migrationFlags == null)
			{
				return "--";
			}
			
			if (SystemInfo.compareVersionNumber(clientVersionWithBackupJob, "7.0.0.0") >= 0)
			{
				if (migrationFlags.getMigrationStatus() == AbstractDestination.DataMigrationStatus.VERIFIED)
				{
					return WebResources.getRequestMessage(request, "jsp.system.backupSet.migrationStatus.Completed");
				}
				else
				{
					return WebResources.getRequestMessage(request, "GLOBAL.UserProfile.OnProgress");
				}
			}
			else
			{
				return WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.Pending");
			}
		}
		else
		{
			return "--";
		}
	}
	
	/**
	 * Copies the record's times, size, status, file counts and run version into a BackupLogEntry,
	 * and replaces the login name with the directory's real name. For a cluster set whose job file
	 * exists, the final DAG status is added; an error there is logged and leaves that status
	 * empty. The destination is the given CBS name when the record marks a CBS destination, and
	 * otherwise the record's own destination name.
	 */
	private BackupLogEntry getBackupJobBean(HttpServletRequest request, String language, User account, BackupSet set, BackupJobLogRecord bj, String accountOwner, String destination)
	{
		long date = bj.getStartTime();
		long endDate = bj.getEndTime();
		String loginName = bj.getLoginName();
		String backupSetName = bj.getBackupSetName();
		String session = bj.getJobSession();
		long totalSize = bj.getTotalSize();
		String status = bj.getStatusCode();
		String runVersion = bj.getRunVersion();
		
		String realName = ServerConfig.getUserDirectory().getRealName(loginName);
		
		String dagStatus = "";
		boolean isCDP = false;
		try
		{
			if (set != null && set.isCluster())
			{
				if (FileUtil.exists(new File(ServerConfig.getLogManager().getJobFileManager().getJobPath(account.getHomeDir(), set.getID(), session))))
				{
					dagStatus = Util.getDagFinalStatus(account, set, session, false, null, bj, true);
				}
			}
		}
		catch (java.lang.Exception e)
		{
			ServerConfig.getSystemLogger().logTaggedException("[ShowBackupSet]", e, "", accountOwner, SystemLog.Type.GUIConfigError);
		}
		return new BackupLogEntry(date, endDate, realName, backupSetName, session, totalSize, status, bj.isInclDeleted(), runVersion, language, bj.getNewFileCount(), bj.getUpdatedFileCount(), bj.getDeletedFileCount(), bj.getMovedFileCount(), bj.isCompleted(), accountOwner, false, false, isCDP, dagStatus, bj.isCbsDestination() ? destination : bj.getDestinationName(),"",request);
	}
	
	private void addRow(Date importDate, Date registrationDate, long i, ArrayList<ListTableRow> rows, BackupLogEntry b, String lastSuccessSession, String migrationStatus, String userID, String backupSetID, HttpServletRequest request)
	{
		// The job session is parsed as yyyy-MM-dd-HH-mm-ss. When parsing gives null, neither date
		// check below applies and the row is always added.
		Date job = DateUtil.parseDate(b.getJobSession(), "yyyy-MM-dd-HH-mm-ss");
		
		// Not to show backup job before account registration date.
		if (job != null && registrationDate.getTime() > 0)
		{
			// A job started before the account's registration date adds no row.
			if (job.before(registrationDate))
			{
				return;
			}
		}
		
		boolean imported = false;
		// A job from before the import date marks the row as imported. Its status and its start
		// and end times show "--", and the last successful job becomes "--" followed by a
		// bracketed imported label.
		if (job != null && importDate.getTime() > 0 && job.before(importDate))
		{
			imported = true;
			lastSuccessSession = "--";
			if (imported)
			{
				lastSuccessSession += " " + WebResources.getRequestMessage(request, "GLOBAL.Label.OpenRoundBracket") + WebResources.getRequestMessage(request, "jsp.obs.monitor.backupSetLog.Imported") + WebResources.getRequestMessage(request, "GLOBAL.Label.CloseRoundBracket");
			}
		}
		
		ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
		
		String statusDetailID = b.getStatusBean().getStatusKey();
		boolean bMissedBackup = "jsp.system.log.backupJob.jsp.Status.MissedBackup".equals(statusDetailID);
		String sessionDate = "";
		String sessionEndDate = "";
		// The start time is "--" for imported rows and missed backups. The end time is also "--"
		// while the job's status is not finished.
		sessionDate = !imported && !bMissedBackup ? b.getStartTime() : "--";
		sessionEndDate = !imported && !bMissedBackup && "jsp.system.log.backupJob.jsp.Status.BackupNotFinished".equals(statusDetailID) == false ? b.getEndTime() : "--";
		
		cols.add(new ListTableColumn(new IConstant$Column(BackupSetView.ID_COL_SPEC, false, true), new Long(i)));
		// The user and backup set names become links that carry the account ID and the set ID.
		cols.add(new ListTableColumn(new IConstant$Column(BackupSetView.USER_COL_SPEC, true, false), ViewHelper.createHtmlLink("user-link", b.getUserName(), userID)));
		cols.add(new ListTableColumn(new IConstant$Column(BackupSetView.OWNER_COL_SPEC, true, false), b.getOwner()));
		cols.add(new ListTableColumn(new IConstant$Column(BackupSetView.BACKUP_SET_COL_SPEC, true, false), ViewHelper.createHtmlLink("bset-link", b.getBackupSetName(), backupSetID)));
		cols.add(new ListTableColumn(new IConstant$Column(ShowBackupJobView.runVersion, true, false), b.getRunVersion()));
		cols.add(new ListTableColumn(new IConstant$Column(BackupSetView.MIGRATION_STATUS_COL_SPEC, true, false), migrationStatus));
		cols.add(new ListTableColumn(new IConstant$Column(BackupSetView.START_TIME_COL_SPEC, true, false), sessionDate + (b.isSuccessful() ? ("" + WebResources.getRequestMessage(request, "GLOBAL.Label.OpenRoundBracket") + WebResources.getRequestMessage(request, "jsp.system.manageLog.backupJob.CDP") + WebResources.getRequestMessage(request, "GLOBAL.Label.CloseRoundBracket")) : "")));
		cols.add(new ListTableColumn(new IConstant$Column(BackupSetView.END_TIME_COL_SPEC, true, false), sessionEndDate));
		cols.add(new ListTableColumn(new IConstant$Column(BackupSetView.STATUS_COL_SPEC, true, false), imported ? "--" : b.getStatusBean().getStatus()));
		// An empty last successful job ID is shown as "--".
		cols.add(new ListTableColumn(new IConstant$Column(BackupSetView.LAST_SUCCESS_JOB_COL_SPEC, true, false), "".equals(lastSuccessSession) ? "--" : lastSuccessSession));
		
		ListTableRow row = new ListTableRow(cols, i, false, false, false);
		rows.add(row);
	}
	
	/**
	 * Rebuilds the form's current view. The view list becomes only the current view, and the
	 * selected view ID is forced to today's view, so a saved filter is kept only when the current
	 * view has that ID. An id parameter of 0 always starts from a fresh copy of today's view. A
	 * missing or non-numeric id leaves vid at -1 and takes the normal path.
	 */
	private void setView(ListTableBean thisForm, HttpServletRequest request)
	{
		// load user filter choices
		thisForm.loadUserFilterChoices();
		
		ArrayList<BackupSetView> views = new ArrayList<BackupSetView>();
		BackupSetView currentView = (BackupSetView) thisForm.getCurrentView();
		
		views.add(currentView);
		thisForm.setViews(views);
		thisForm.setSelectViewId(BackupSetView.todayView.getId());
		
		BackupSetView v = null;
		String id = request.getParameter("id");
		long vid = -1;
		
		try
		{
			vid = Long.parseLong(id);
		}
		catch (NumberFormatException nfe)
		{
		}
		
		if (vid == 0)
		{
			v = (BackupSetView) BackupSetView.todayView.clone();
		}
		else if (thisForm.getCurrentView() != null)
		{
			long selectedId = thisForm.getSelectViewId();
			// Moving to a different view starts again at page 1.
			if (thisForm.getCurrentView().getId() != selectedId)
			{
				thisForm.setCurrentPage(1);
			}
			
			for (int i = 0; i < views.size(); i++)
			{
				BackupSetView temp = (BackupSetView) views.get(i);
				if ((temp).getId() == selectedId)
				{
					// The matching view is cloned with the current view's criteria, so filter
					// values already entered are kept.
					v = (BackupSetView) ViewHelper.cloneWithCriteria(temp, ((IConstant$GroupCriteria) thisForm.getCurrentView().getCriteria()).getCriteria());
					views.set(i, v);
					break;
				}
			}
		}
		
		if (v == null)
		{
			// Used when id was 0's alternative path found no match, including when the form had no
			// current view.
			v = (BackupSetView) BackupSetView.todayView.clone();
		}
		
		ViewHelper.attachSystemAdmin(v, request);
		
		// Only a filter view needs its criteria's choice lists filled before the page shows them.
		if (v.isFilterView())
		{
			IConstant$GroupCriteria groupCriteria = (IConstant$GroupCriteria) v.getCriteria();
			ArrayList<IConstant$Criteria> groupCriteriaList = groupCriteria.getCriteria();
			for (IConstant$Criteria criteria : groupCriteriaList)
			{
				if (!criteria.isFilter())
				{
					continue;
				}
				// -------------------------------------------------------
				// Call loadFilterChoices to load the necessary choices for
				// the
				// filter
				// -------------------------------------------------------
				criteria.loadFilterChoices(null);
			}
		}
		thisForm.setCurrentView(v);
	}
}
