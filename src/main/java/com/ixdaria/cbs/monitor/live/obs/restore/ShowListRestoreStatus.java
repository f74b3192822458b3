/*
 * Builds the live restore status page of the management console, and the JSON feeds behind it,
 * from two sources: in-memory progress records of running restores and stored restore job
 * summaries. execute checks that the session holds an admin or a user, then calls
 * editRestoreStatusList. That method collects every visible restore as a JSON object through the
 * getJObjRestoreStatus overloads, sorts and filters them, and turns one page of them into table
 * rows. The live progress list is read under its shared read lock. Restores are identified by keys
 * built from user ID, backup set ID, destination ID and restore job ID. isRunningRestore and
 * getRunningRestoreSumLog answer, from the job summary database only, whether a given restore
 * still counts as running.
 */
package com.ixdaria.cbs.monitor.live.obs.restore;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ComparatorUtil;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.ResourceKey;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.monitor.live.obs.backup.ListBackupStatusView;
import com.ixdaria.cbs.monitor.live.obs.backup.ShowListBackupStatus;
import com.ixdaria.cbs.monitor.obs.ViewHelper;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.backupSet.BocResponseTableView;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.ProgressInfoList$ProgressInfo;
import com.ixdaria.obs.core.dbs.ProgressInfoList$ProgressInfo$Type;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock.ReadLock;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * view page for restore status in OBS management console.
 */
public class ShowListRestoreStatus extends EditTabs<ShowListRestoreStatus> implements IConstant
{
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// Either session attribute is enough: "system" holds a console admin and "user" holds a
		// logged-in end user.
		HttpSession session = request.getSession();
		Admin admin = (Admin) session.getAttribute("system");
		User user = (User) session.getAttribute("user");

		if (admin == null && user == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		ShowListRestoreStatusBean bean = (ShowListRestoreStatusBean) form;

		try
		{
			// The base class may already have chosen a forward for tab or button handling; in that
			// case it wins and the list is not built.
			ActionForward afSuper = getActionForward(this, bean, mapping, request, response);

			if (isForward(afSuper))
				return afSuper;

			try
			{
				// A failure while building the list is logged but still leads to "success", so the
				// page renders with whatever rows were set.
				editRestoreStatusList(bean, admin, user, request);
			}
			catch (Throwable e)
			{
				e.printStackTrace();
				ServerConfig.getSystemLogger().logError(e, SystemLog.Type.RestoreStatusError);
			}

			return getActionForward(mapping, "success", request, response);

		}
		catch (Exception e)
		{
			// Only failures outside list building, such as in the base class forward, reach here
			// and lead to "failure".
			return getActionForward(mapping, "failure", request, response);
		}
	}

	private void editRestoreStatusList(ShowListRestoreStatusBean bean, Admin admin, User user, HttpServletRequest request)
	{
		if (bean == null)
		{
			return;
		}

		// The table bean is reused across requests to keep its paging and view state, and is
		// rebuilt when absent or when it holds no request.
		ListRestoreStatusBean restoreStatusTable = bean.getRestoreStatusTable();
		if (restoreStatusTable == null || restoreStatusTable.getRequest() == null)
		{
			restoreStatusTable = new ListRestoreStatusBean(request, ShowListBackupStatus.getMode(user));
			bean.setRestoreStatusTable(restoreStatusTable);
		}

		List<ListTableRow> rows = new LinkedList<ListTableRow>();
		List<String> allRestoreStatusKeyList = new LinkedList<String>();
		List<String> restoreStatusKeyShownList = new LinkedList<String>();
		JSONObject jobjRestoreStatus;
		// A null user means the admin console: the admin's view and filter are refreshed, and the
		// list is limited by admin.canViewUser. An end user sees only restores under their own
		// user ID.
		if (user == null)
		{
			ViewHelper.attachSystemAdmin(restoreStatusTable.getCurrentView(), request);
			CbsWebUtil.refreshFilterView(restoreStatusTable);
			jobjRestoreStatus = getJObjRestoreStatus(true, allRestoreStatusKeyList, null, admin, request);
		}
		else
		{
			jobjRestoreStatus = getJObjRestoreStatus(allRestoreStatusKeyList, user, request);
		}
		JSONArray jArrAllRestoreStatus = jobjRestoreStatus.getJSONArray("RestoreStatus");
		List<JSONObject> listJObj = new LinkedList<JSONObject>();

		if (jArrAllRestoreStatus != null)
		{
			for (int i = 0; i < jArrAllRestoreStatus.length(); i++)
			{
				listJObj.add(jArrAllRestoreStatus.getJSONObject(i));
			}
		}

		// Sorting happens before filtering and paging, so page boundaries stay stable between
		// refreshes.
		listJObj.sort(ComparatorUtil.loginNameComparator);

		// For example, with 20 items per page and current page 3, showMin is 40 and showMax is 60,
		// so the 41st to 60th unfiltered entries become rows.
		int showMin = restoreStatusTable.getCurrentView().getItemsPerPage() * (restoreStatusTable.getCurrentPage() - 1);
		int showMax = showMin + restoreStatusTable.getCurrentView().getItemsPerPage();
		int index = 0;

		for (JSONObject resRestoreStatus : listJObj)
		{
			// Filtered entries are skipped before index advances, so paging and the page count
			// cover only entries that pass the filter.
			if (ShowListBackupStatus.isFilter(resRestoreStatus, restoreStatusTable))
			{
				continue;
			}

			if (index >= showMin && index < showMax)
			{
				addRestoreStatusRow(resRestoreStatus, rows, request, admin != null, restoreStatusKeyShownList);

			}
			index++;
		}

		// index ends as the number of unfiltered entries. For example, 45 entries at 20 per page
		// give 45 % 20 = 5, so 2 + 1 = 3 pages, while 40 entries give exactly 2. No entries give 0
		// pages.
		if (index % restoreStatusTable.getCurrentView().getItemsPerPage() == 0)
		{
			restoreStatusTable.setTotalPages(index / restoreStatusTable.getCurrentView().getItemsPerPage());
		}
		else
		{
			restoreStatusTable.setTotalPages((index / restoreStatusTable.getCurrentView().getItemsPerPage()) + 1);
		}

		restoreStatusTable.setRows(rows);
		restoreStatusTable.setViews(ListBackupStatusView.createViews((Connection) null));

		// The total key list comes from the fetch step and so includes filtered-out entries; the
		// shown list holds only the keys of the rows on this page.
		bean.setTotalRestoreStatusKeyList(allRestoreStatusKeyList);
		bean.setRestoreStatusKeyShownList(restoreStatusKeyShownList);
	}

	/**
	 * End-user variant: always detailed, and restricted to the given user's progress records.
	 */
	private static JSONObject getJObjRestoreStatus(List<String> resStatusKeyList, User user, HttpServletRequest request)
	{
		JSONObject resp = new JSONObject();
		JSONArray restoreStatusArray = new JSONArray();
		getJObjRestoreStatus(restoreStatusArray, true, resStatusKeyList, user, request, null);
		resp.put("RestoreStatus", restoreStatusArray);
		return resp;
	}

	/**
	 * With a null resStatusKey, every visible live restore is listed. With a key, at most one
	 * entry is returned, taken from live progress or else from the job summary records. Either way
	 * the array is wrapped under "RestoreStatus".
	 */
	public static JSONObject getJObjRestoreStatus(boolean isDetail, List<String> resStatusKeyList, String resStatusKey, Admin admin, HttpServletRequest request)
	{
		JSONObject resp = new JSONObject();
		JSONArray restoreStatusArray = new JSONArray();
		if (resStatusKey == null)
			getJObjRestoreStatus(restoreStatusArray, isDetail, resStatusKeyList, null, request, admin);
		else
			getSingleJObjRestoreStatus(restoreStatusArray, isDetail, resStatusKeyList, resStatusKey, request);
		resp.put("RestoreStatus", restoreStatusArray);
		return resp;
	}

	private static void getSingleJObjRestoreStatus(JSONArray array, boolean isDetail, List<String> resStatusKeyList, String resStatusKey, HttpServletRequest request)
	{
		if (resStatusKey == null)
		{
			return;
		}

		// The key is split on underscores. Parts 0 to 3 are used as user ID, backup set ID,
		// destination ID and restore job ID, and fewer than four parts yield nothing.
		String arrStrResStatusKey[] = StringUtil.split(resStatusKey, "_");

		if (arrStrResStatusKey == null || arrStrResStatusKey.length < 4)
		{
			return;
		}

		User user = ServerConfig.getUserStore().getUserById(arrStrResStatusKey[0]);
		if (user == null)
		{
			return;
		}
		String loginName = user.getName();
		
		ProgressInfoList$ProgressInfo pi = ServerConfig.getProgressInfoList().getProgressInfo(ProgressInfoList$ProgressInfo$Type.RESTORE, loginName, arrStrResStatusKey[1], arrStrResStatusKey[2], arrStrResStatusKey[3]);
		// A live progress record with a positive last update time is preferred over stored
		// summaries.
		if (pi != null && pi.getLastUpdateTime() > 0)
		{
			// Pre-V7 records show a localized label instead of a destination name and leave the
			// destination type empty.
			String destinationName = pi.isPreV7() ? WebResources.getRequestMessage(request, "jsp.cbs.obs.report.backupReport.PreV7") : pi.getDestinationName();
			String destinationType = pi.isPreV7() ? "" : pi.getDestinationType();			
			getJObjRestoreStatus(array, isDetail, (Long.toString(0)), pi.getLoginName(), pi.getOwner(), pi.getUserId(), pi.getAlias(),
						pi.getUserType(), pi.getClientType(), pi.getBackupSetType(), pi.getBackupSetName(), pi.getBackupSetId(), pi.getDestinationId(), destinationName, destinationType, pi.getOverallPercent(),
						pi.getStatus(), pi.getLastMessage(), pi.getLastUpdateTime(), pi.getEstimatedTimeLeft(), pi.getSizeLeft(), pi.getTransferredSize(), pi.getNumOfDirs(), pi.getNumOfFiles(), pi.getNumOfLinks(),
						pi.getElapsedTime(), pi.getTransferRate(), pi.getCurrentFile(), pi.getCurrentFilePercent(), pi.getCurrentFileType(), pi.getCurrentFileOperation(), pi.getDeltaFile(), pi.getDeltaFilePercent(),
						pi.getDeltaType(), request, pi.getRestoreJobId());
			
			if (resStatusKeyList != null)
				resStatusKeyList.add(ResourceKey.join(pi.getUserId(), pi.getBackupSetId(), pi.getDestinationId(), pi.getRestoreJobId()));
			return;
		}
		else
		{
			BackupSet backupSet = user.getBackupSet(arrStrResStatusKey[1]);
			boolean isFromLegacy = false;
			// Fallback order: first the summary matched by login name, job and backup set, then a
			// legacy lookup by login name and job only. The destination check applies only to the
			// first kind.
			RestoreJobSummaryRecord jsr = getRestoreJobSummaryRecord(loginName, arrStrResStatusKey[1], arrStrResStatusKey[2], arrStrResStatusKey[3]);
			if (jsr == null)
			{
				jsr = ServerConfig.getJobSummaryDb().getRestoreJobSummary(loginName, arrStrResStatusKey[3]);
				if (jsr == null)
				{
					return;
				}
				isFromLegacy = true;
			}
			else
			{
				if (arrStrResStatusKey[2] != null && !StringUtil.isEqual(jsr.getDestination(), arrStrResStatusKey[2]))
				{
					return;
				}
			}
			
			// Legacy records carry their destination name text in lastMessage and leave
			// destinationName blank; otherwise the record status is reused as the message.
			String destinationName = isFromLegacy ? "" : jsr.getDestinationName();
			String lastMessage = isFromLegacy ? jsr.getDestinationName() : jsr.getStatus(); 
			// A finished summary is shown as 100 percent with zero remaining time and size.
			// Elapsed time is (end − start) / 1000, so a start of 1000 and an end of 61000 give
			// 60.
			getJObjRestoreStatus(array, isDetail, (Long.toString(0)), loginName, user.getOwner(), user.getID(), user.getAlias(), user
					.getType(), user.getClientType(), backupSet.getType(), jsr.getBackupSetName(), backupSet.getID(), jsr.getDestination(),
					destinationName, "", 100, jsr.getStatus(), lastMessage, jsr.getEndTime(), 0, 0, jsr.getRestoreSize(), 0,
					jsr.getRestoreFileCount(), 0, (jsr.getEndTime() -  jsr.getStartTime()) / 1000, 0, "",
					0, "", "", "", 0, "", request, jsr.getRestoreJob());
			
			if (resStatusKeyList != null)
				resStatusKeyList.add(ResourceKey.join(user.getID(), jsr.getBackupSet(), jsr.getDestination(), jsr.getRestoreJob()));
		}
	}
	
	/**
	 * The destination argument is not passed to the lookup; callers compare the destination
	 * themselves.
	 */
	private static RestoreJobSummaryRecord getRestoreJobSummaryRecord(String loginName, String backupSet, String destination, String jobname)
	{
		return ServerConfig.getJobSummaryDb().getRestoreJobSummaryForBackupSet(loginName, jobname, backupSet);
	}

	/**
	 * Walks the shared progress list under its read lock, which the finally block always releases.
	 * It appends one JSON object, and optionally one key, per restore entry that survives the
	 * filters. The ID field is a running counter from "0" in iteration order.
	 */
	private static void getJObjRestoreStatus(JSONArray array, boolean isDetail, List<String> resStatusKeyList, User user, HttpServletRequest request, Admin admin)
	{
		long count = 0;

		ReentrantReadWriteLock lock = ServerConfig.getProgressInfoList().getLock();
		ReadLock r = lock.readLock();
		r.lock();

		try
		{
			for (ProgressInfoList$ProgressInfo pi : ServerConfig.getProgressInfoList().getProgressInfos())
			{
				// The progress list also holds backup entries, which this page never shows.
				if (ProgressInfoList$ProgressInfo$Type.BACKUP == pi.type)
				{					
					continue;
				}

				// With both user and admin null, no ownership filter applies.
				if (user != null && !user.getID().equals(pi.getUserId()))
				{
					continue;
				}								
				else if (user == null && admin != null && !admin.canViewUser(pi.getOwner()))
				{
					continue;
				}
				
				// Entries with an empty destination name are left out of the list.
				if ("".equals(pi.getDestinationName()))
				{
					continue;
				}
				
				String destinationName = pi.isPreV7() ? WebResources.getRequestMessage(request, "jsp.cbs.obs.report.backupReport.PreV7") : pi.getDestinationName();
				String destinationType = pi.isPreV7() ? "" : pi.getDestinationType();
						
				getJObjRestoreStatus(array, isDetail, (Long.toString(count++)), pi.getLoginName(), pi.getOwner(), pi.getUserId(), pi.getAlias(),
						pi.getUserType(), pi.getClientType(), pi.getBackupSetType(), pi.getBackupSetName(), pi.getBackupSetId(), pi.getDestinationId(), destinationName, destinationType, pi.getOverallPercent(),
						pi.getStatus(), pi.getLastMessage(), pi.getLastUpdateTime(), pi.getEstimatedTimeLeft(), pi.getSizeLeft(), pi.getTransferredSize(), pi.getNumOfDirs(), pi.getNumOfFiles(), pi.getNumOfLinks(),
						pi.getElapsedTime(), pi.getTransferRate(), pi.getCurrentFile(), pi.getCurrentFilePercent(), pi.getCurrentFileType(), pi.getCurrentFileOperation(), pi.getDeltaFile(), pi.getDeltaFilePercent(),
						pi.getDeltaType(), request, pi.getRestoreJobId());
				
				if (resStatusKeyList != null)
					resStatusKeyList.add(ResourceKey.join(pi.getUserId(), pi.getBackupSetId(), pi.getDestinationId(), pi.getRestoreJobId()));
			}
		}
		finally
		{
			r.unlock();
		}
	}

	/**
	 * Rebuilds from a row's JSON the same four-part key that the fetch step added to the key
	 * lists, so shown keys and total keys can be matched.
	 */
	private static String getResStatusKey(JSONObject jobjResStatus)
	{
		return ResourceKey.join(jobjResStatus.optString("UserId"), jobjResStatus.optString("BackupSetID"),
				jobjResStatus.optString("DestinationID"), jobjResStatus.optString("RestoreJobID"));
	}

	/**
	 * Checks any restore job on the destination; this is the same as passing a null job ID.
	 */
	public static boolean isRunningRestore(String loginName, String cpBackupSetID, String destinationID)
	{
		return isRunningRestore(loginName, cpBackupSetID, destinationID, null);
	}
	
	public static boolean isRunningRestore(String loginName, String cpBackupSetID, String destinationID, String restoreJobId)
	{
		return getRunningRestoreSumLog(loginName, cpBackupSetID, destinationID, restoreJobId) != null ? true : false;
	}
	

	/**
	 * Returns the summary only while it counts as running: no positive end time and a last access
	 * within the limit. Otherwise it returns null, and any exception also gives null, so an
	 * unreachable database reads as "not running".
	 */
	public static RestoreJobSummaryRecord getRunningRestoreSumLog(String loginName, String cpBackupSetID, String cpDestinationID, String restoreJobName)
	{
		// check for destination ID as well as the job ID
		try
		{
			if (cpDestinationID != null)
			{
				RestoreJobSummaryRecord sumLog = ServerConfig.getJobSummaryDb().getRunningRestoreJobSummary(loginName, cpBackupSetID, cpDestinationID);
				if (sumLog == null)
				{
					return null;
				}
				// A record without end time counts as running only if it was updated within the last three days.
				else if (sumLog.getEndTime() > 0 || System.currentTimeMillis() - sumLog.getLastAccessTimeMillis() > 259200000L)
				{
					return null;
				}
				return sumLog;
			}
			else
			{
				// A non-empty job name takes the same running-summary lookup by destination; only
				// an empty or null name falls through to the per-job lookup below.
				if (restoreJobName != null && !"".equals(restoreJobName))
				{
					RestoreJobSummaryRecord sumLog = ServerConfig.getJobSummaryDb().getRunningRestoreJobSummary(loginName, cpBackupSetID, cpDestinationID);
					if (sumLog == null)
					{
						return null;
					}
					else if (sumLog.getEndTime() > 0 || System.currentTimeMillis() - sumLog.getLastAccessTimeMillis() > 259200000L)
					{
						return null;
					}
					
					return sumLog;
				}

				RestoreJobSummaryRecord sumLog = ServerConfig.getJobSummaryDb().getRestoreJobSummaryForBackupSet(loginName, restoreJobName, cpBackupSetID);
				if (sumLog == null)
				{
					return null;
				}
				else if (sumLog.getEndTime() > 0 || System.currentTimeMillis() - sumLog.getLastAccessTimeMillis() > 259200000L)
				{
					return null;
				}
				return sumLog;
			}
		}
		catch (Exception e) // a failed summary-db lookup (its SQLException is rethrown unchecked)
		{
			return null;
		}
	}

	/**
	 * Converts raw progress values into display strings for one JSON entry and appends it to
	 * array. The fields that end-user and admin row rendering need are always set; the per-item
	 * counts, elapsed time and delta fields only when isDetail is true.
	 */
	private static void getJObjRestoreStatus(JSONArray array, boolean isDetail, String id, String loginName, String owner, String userID, String alias,
			String userType, String clientType, String backupSetType, String backupSet,
			String backupSetID, String destinationID,
			String destinationName, String destinationType, int backupProgressPercent, String backupStatus, String backupMessage,
			long lastUpdatedTime, long estimatedTimeLeft, long sizeLeft, long sizeUploaded, long numOfDirUploaded,
			long numOfFileUploaded, long numOfLinkUploaded, long elapsedTime, long transferRate,
			String currentFile, int currentFileProgress, String currentFileType, String currentFileOperation,
			String currentFileVersionDeltaFile, int currentFileProgressSubItemVersionDelta, String currentFileTypeVersionDelta,
			HttpServletRequest request, String restoreJobId)
	{

		JSONObject jobjProgress = new JSONObject();
		
		jobjProgress.put("ID", id);{ jobjProgress.put("LoginName", loginName); }{ jobjProgress.put("Owner", owner); }
		jobjProgress.put("UserId", userID); { jobjProgress.put("Alias", alias);  }{ jobjProgress.put("UserType", userType);  }{ jobjProgress.put("ClientType", clientType);  }
		jobjProgress.put("Type", backupSetType);{ jobjProgress.put("BackupSet", backupSet); }{ jobjProgress.put("BackupSetID", backupSetID);}
		jobjProgress.put("DestinationID", destinationID);jobjProgress.put("DestinationName", destinationName);
		// A negative percent becomes the string "Running"; addRestoreStatusRow checks for that
		// string to leave out the " %" suffix.
		jobjProgress.put("DestinationType", destinationType);{ jobjProgress.put("OverallPercent", (backupProgressPercent < 0) ? "Running" : ShowListBackupStatus.convertInt4PreV7Obc(backupProgressPercent)); }
		jobjProgress.put("BackupStatus", backupStatus); jobjProgress.put("LastMessage", backupMessage);
		
		Locale locale = WebResources.getRequestLocale(request);
		jobjProgress.put("LastUpdateTime", DateUtil.formatDate(new Date(lastUpdatedTime), DateUtil.getDateTimePattern(WebResources.getLanguageCode(locale), true, true), locale));
		jobjProgress.put("EstimatedTimeLeft", ShowListBackupStatus.convertSecToDayHourMin(estimatedTimeLeft));		
		jobjProgress.put("SizeLeft", ShowListBackupStatus.convertStr4PreV7Obc(SizeUtil.formatSize(sizeLeft)));
		jobjProgress.put("UploadedSize", ShowListBackupStatus.convertStr4PreV7Obc(SizeUtil.formatSize(sizeUploaded)));
		// A negative transfer rate is shown as an empty string rather than formatted.
		jobjProgress.put("TransferRate", (transferRate < 0) ? "" : CbsWebUtil.formatBitRate(transferRate));
		jobjProgress.put("CurrentFile", ShowListBackupStatus.getBase64DecodedPath(currentFile));
		jobjProgress.put("RestoreJobID", restoreJobId);
		
		if (isDetail)
		{		
			jobjProgress.put("UploadedNumOfDirs", ShowListBackupStatus.convertLong4PreV7Obc(numOfDirUploaded));
			jobjProgress.put("UploadedNumOfFiles", ShowListBackupStatus.convertLong4PreV7Obc(numOfFileUploaded));
			jobjProgress.put("UploadedNumOfLinks", ShowListBackupStatus.convertLong4PreV7Obc(numOfLinkUploaded));
			jobjProgress.put("ElapsedTime", ShowListBackupStatus.convertSecToDayHourMin(elapsedTime));
			jobjProgress.put("CurrentFilePercent", ShowListBackupStatus.convertInt4PreV7Obc(currentFileProgress));
			jobjProgress.put("CurrentFileType", currentFileType);
			jobjProgress.put("CurrentFileOperation", currentFileOperation);
			jobjProgress.put("DeltaFile", currentFileVersionDeltaFile);
			jobjProgress.put("DeltaFilePercent", ShowListBackupStatus.convertInt4PreV7Obc(currentFileProgressSubItemVersionDelta));
			jobjProgress.put("DeltaType", currentFileTypeVersionDelta);
		}

		// ExecuteJob carries the command of a server-run job found by login name and backup set
		// ID, or an empty string when there is none.
		AbstractServerRunJob job = ServerConfig.getServerRun().findJob(loginName, backupSetID);
		if (job != null)
			jobjProgress.put("ExecuteJob", job.getCommand());
		else
			jobjProgress.put("ExecuteJob", "");
		
		array.put(jobjProgress);

	}

	private void addRestoreStatusRow(JSONObject jobjResStatus, List<ListTableRow> rows, HttpServletRequest request, boolean isRoot, List<String> resStatusKeyShownList)
	{
		// The key's hashCode serves as both the checkbox value and the row ID. The HTML-escaped
		// key suffixes the element IDs of the progress cells.
		String resStatusKey = getResStatusKey(jobjResStatus);
		resStatusKeyShownList.add(resStatusKey);
		List<ListTableColumn> cols = new ArrayList<ListTableColumn>(10);
		// ---- beginning of check box field
		cols.add(new ListTableColumn(new IConstant$Column(ListBackupStatusView.COLUMN_KEY, false, true), resStatusKey.hashCode()));
		// ---- end of check box field

		cols.add(new ListTableColumn(new IConstant$Column(ListUsersView.createClientTypeColumn(request), true, ListUsersView.COLUMN_GROUP_USER), ShowListBackupStatus.getClientType(jobjResStatus)));
		cols.add(new ListTableColumn(new IConstant$Column(ListUsersView.COLUMN_LOGIN_NAME, true, ListUsersView.COLUMN_GROUP_USER), ShowListBackupStatus.getLoginName(jobjResStatus)));
		cols.add(new ListTableColumn(new IConstant$Column(ListUsersView.COLUMN_ALIAS, true, ListUsersView.COLUMN_GROUP_USER), ShowListBackupStatus.getAlias(jobjResStatus)));
		cols.add(new ListTableColumn(new IConstant$Column(ListUsersView.COLUMN_OWNER, true, false), ShowListBackupStatus.getOwner(jobjResStatus)));
		cols.add(new ListTableColumn(new IConstant$Column(BocResponseTableView.COLUMN_BACKUP_SET_TYPE, true, ListBackupStatusView.COLUMN_GROUP_BACKUP_SET), IConstant$BackupSetType.getImageId(ShowListBackupStatus.getBackupSetType(jobjResStatus))));
		cols.add(new ListTableColumn(new IConstant$Column(ListBackupStatusView.COLUMN_BACKUP_SET, true, ListBackupStatusView.COLUMN_GROUP_BACKUP_SET), ShowListBackupStatus.getBackupSet(jobjResStatus)));

		cols.add(new ListTableColumn(new IConstant$Column(ListBackupStatusView.getDestinationTypeColumnName(request), true, ListBackupStatusView.COLUMN_GROUP_DESTINATION), ShowListBackupStatus.getDestinationImageID(isRoot, jobjResStatus)));
		cols.add(new ListTableColumn(new IConstant$Column(ListBackupStatusView.COLUMN_DESTINATION_NAME, true, ListBackupStatusView.COLUMN_GROUP_DESTINATION), ShowListBackupStatus.getDestinationName(jobjResStatus)));	
		String htmlResStatusKey = escapeHtml(resStatusKey);
		// isError is the string "true" only when the backup status equals "Error"; value carries
		// the overall percent or "Running".
		cols.add(new ListTableColumn(new IConstant$Column(ListBackupStatusView.COLUMN_PROGRESS_BAR, true, ListBackupStatusView.COLUMN_GROUP_PROGRESS),
				"<div id=\"barRestoreProg" + htmlResStatusKey + "\" style=\"width:100px; height:12px;\" isError=\""
						+ "Error".equals(ShowListBackupStatus.getBackupStatus(jobjResStatus)) + "\" value=\"" + ShowListBackupStatus.getOverallPercent(jobjResStatus) + "\"></div>"));
		cols.add(new ListTableColumn(new IConstant$Column(ListBackupStatusView.COLUMN_OVERALL_PERCENT, true, ListBackupStatusView.COLUMN_GROUP_PROGRESS), "<span><span id=\"restoreOverallPercent" + htmlResStatusKey + "\">" + ShowListBackupStatus.getOverallPercent(jobjResStatus) + ("Running".equals(ShowListBackupStatus.getOverallPercent(jobjResStatus)) ? "" : " %") + "</span></span>"));		
		cols.add(new ListTableColumn(new IConstant$Column(ListBackupStatusView.COLUMN_ESTIMATED_TIME_LEFT, true, false), "<span id=\"restoreEstimatedTimeLeft" + htmlResStatusKey + "\">" + ShowListBackupStatus.getEstimatedTimeLeft(jobjResStatus) + "</span>"));
		// The current file path is escaped separately because it is embedded as text inside the
		// span.
		cols.add(new ListTableColumn(new IConstant$Column(ListBackupStatusView.COLUMN_CURRENT_FILE, true, false), "<span id=\"restoreCurrentFile" + htmlResStatusKey + "\">" + escapeHtml(ShowListBackupStatus.getCurrentFile(jobjResStatus)) + "</span>"));
		cols.add(new ListTableColumn(new IConstant$Column(ListBackupStatusView.COLUMN_TRANSFER_RATE, true, false), "<span id=\"restoreTransferRate" + htmlResStatusKey + "\">" + ShowListBackupStatus.getTransferRate(jobjResStatus) + "</span>"));

		rows.add(new ListTableRow(cols, resStatusKey.hashCode(), false, false, true));
	}

	/**
	 * Replaces the five HTML-special characters &, <, >, " and ' with entities and returns null
	 * for null input. For example, a"b becomes a&quot;b.
	 */
	private static String escapeHtml(String s)
	{
		if (s == null)
			return null;
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
