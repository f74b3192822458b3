/*
 * Serves the replication sender status page. execute checks for a logged-on admin or user, then
 * has editRestoreStatusList fill the form bean's table. getJObjRepStatus turns each replay-enabled
 * replicator whose user and backup set resolve, plus an optional system-files entry, into a JSON
 * object under "RepStatus", using getMode, getRepProgress, getRepEstimatedTimeLeft and getRepFile.
 * The page loop drops entries rejected by isRpsFilter and builds rows only for those in the
 * current page window. The bean also receives every entry's report key and the keys shown on this
 * page.
 */
package com.ixdaria.cbs.monitor.live.rps.sender;

import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.cloud.local.ReplicateConfig; // isResyncMode/isReplaying/isSleeping -> isResync/isReplay/isSleep (the built replication mode tests); getStatus().getMessage() -> getRpsStats().getStatus() (the status text the built Replicator sets there: "Waiting for resyncing/replaying files")
import com.ixdaria.afc.cloud.local.Replicator; // ReplicateConfigHolder (in no file): the per-set Replicator holding its ReplicateConfig (007 SnmpAgent iterates ServerContext.getReplicators() so)
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.ReportKey;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.monitor.live.obs.backup.ShowListBackupStatus;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.backupSet.BocResponseTableView; // ListBackupSetsView (in no file): COLUMN_TYPE is the backup-set type column ReplicationStatusView.defaultView shows (BocResponseTableView.typeColumn)
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.ResponseUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowListReplicationStatus extends EditTabs<ShowListReplicationStatus> implements IConstant
{
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		Admin admin = (Admin) (session.getAttribute("system"));
		User user = (User) (session.getAttribute("user"));

		// A session with neither the "system" admin attribute nor the "user" attribute is sent to
		// the logon forward.
		if (admin == null && user == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		ShowListReplicationStatusBean theForm = (ShowListReplicationStatusBean) form;

		try
		{
			// A forward returned here takes priority and ends the request before any list is
			// built.
			ActionForward error = getActionForward(this, theForm, mapping, request, response);
			if (isForward(error))
			{
				return error;
			}

			// Any Throwable from building the list is printed and logged, and the page still
			// forwards to "success" with whatever the table holds.
			try
			{
				// load the replication status jsp content
				editRestoreStatusList(theForm, admin, request);
			}
			catch (Throwable th)
			{
				th.printStackTrace();
				// write to system log
				DestinationManager.getInstance().logException(th, SystemLog.Type.ReplicationSenderStatusError);
			}

			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception ex)
		{
			return getActionForward(mapping, "failure", request, response);
		}
	}

	private void editRestoreStatusList(ShowListReplicationStatusBean bean, Admin admin, HttpServletRequest request)
	{
		if (bean == null)
		{
			return;
		}

		ListReplicationStatusBean replicationStatusTable = bean.getReplicationStatusTable();

		if (replicationStatusTable == null)
		{
			replicationStatusTable = new ListReplicationStatusBean();
			bean.setReplicationStatusTable(replicationStatusTable);
		}

		// The table is initialised on every request, whether it is new or reused from the bean.
		ListMerger.initTable(replicationStatusTable);

		ArrayList<ListTableRow> viewedList = new ArrayList<>();
		ArrayList<String> totalRepStatusList = new ArrayList<>();
		List<String> repStatusShownList = new ArrayList<>();
		
		JSONObject jObjRepStatus = getJObjRepStatus(totalRepStatusList, request);

		JSONArray jArrRepStatus = jObjRepStatus.getJSONArray("RepStatus");
		List<JSONObject> jObjRepStatusList = new ArrayList<>();

		for(int i=0; i<jArrRepStatus.length(); i++)
		{
			jObjRepStatusList.add(jArrRepStatus.getJSONObject(i));
		}

		// currentPage is 1-based; for page 2 with 10 items per page, the window is indices 10 to
		// 19.
		int actualPage = replicationStatusTable.getCurrentPage() - 1;

		int startIndex = actualPage * replicationStatusTable.getCurrentView().getItemsPerPage();
		int endIndex = startIndex + replicationStatusTable.getCurrentView().getItemsPerPage();

		int currentIndex = 0;

		for (JSONObject jObjRepStatusEntry : jObjRepStatusList)
		{
			// skip entries excluded by the current filter
			if (isRpsFilter(jObjRepStatusEntry, replicationStatusTable)) continue;

			// currentIndex counts only entries that passed the filter, so the page window is a
			// position in the filtered list, not the raw list.
			if (currentIndex >= startIndex && currentIndex < endIndex)
			{
				// only add to table view list if less than max items for current viewing page
				addRepStatusRow(jObjRepStatusEntry, viewedList, request, repStatusShownList);
			}

			currentIndex++;
		}

		// This gives the ceiling of entries divided by page size: 25 entries at 10 per page gives
		// 3 pages, 20 gives 2, and 0 gives 0.
		if(currentIndex % replicationStatusTable.getCurrentView().getItemsPerPage() == 0)
		{
			replicationStatusTable.setTotalPages(currentIndex / replicationStatusTable.getCurrentView().getItemsPerPage());
		}
		else
		{
			replicationStatusTable.setTotalPages(currentIndex / replicationStatusTable.getCurrentView().getItemsPerPage() + 1);
		}

		replicationStatusTable.setRows(viewedList);
		replicationStatusTable.setViews(ReplicationStatusView.defaultViewList); // createViews(null): with no database, the default views

		bean.setFromObsHost("obs.com");
		bean.setToRpsHost("rps.com");

		// totalRepStatusList carries keys for every built entry, unfiltered. repStatusShownList
		// carries only the rows placed on this page.
		bean.setTotalRepStatusList(totalRepStatusList);
		bean.setRepStatusShownList(repStatusShownList);
	}
	
	/**
	 * Returns true when the entry must be hidden. Criterion position 0 must equal the entry's
	 * Mode. Position 1 is a progress threshold the entry must exceed. A "(1=1)" value leaves that
	 * position unchecked. With values RESYNC and 50, an entry in RESYNC at 40% is hidden and one
	 * at 60% is kept. With no filter choices, nothing is hidden.
	 */
	public static boolean isRpsFilter(JSONObject jObjRepStatusEntry, ListTableBean replicationStatusTable)
	{
		if(replicationStatusTable.getFilterChoices() == null) return false;

		String strMode = jObjRepStatusEntry.optString("Mode");
		long lProgress = jObjRepStatusEntry.optLong("Progress");
		
		IConstant$GroupCriteria oGroupCriteria = (IConstant$GroupCriteria) replicationStatusTable.getCurrentView().getCriteria();
		int nCount = -1;

		for (IConstant$Criteria criteria : oGroupCriteria.getCriteria())
		{
			// nCount is raised before the "(1=1)" skip, so the positions stay aligned with the
			// criteria order even when a criterion is unset.
			String criteriaValue = (String) criteria.getParam1().getValue();
			nCount++;

			// An entry flagged inactive is hidden as soon as the loop runs, but only if the group
			// has at least one criterion.
			if (jObjRepStatusEntry.optBoolean("inactive"))
			{
				return true;
			}
			
			if ("(1=1)".equals(criteriaValue)) continue;

			switch (nCount)
			{
				case 0:
					if (!criteriaValue.equals(strMode))
					{
						return true;
					}
					break;
				case 1:
					// A second criterion value that is not a number makes Long.parseLong throw
					// NumberFormatException.
					if (lProgress <= Long.parseLong(criteriaValue))
					{
						return true;
					}
					break;
				default:
					break; 
			}
		}

		return false;
	}

	/**
	 * Builds the JSON consumed by the page loop. If a JSONException escapes the building, it is
	 * printed and the returned object has no "RepStatus" array.
	 */
	public static JSONObject getJObjRepStatus(ArrayList<String> totalRepStatusList, HttpServletRequest request)
	{
		JSONObject jObjRepStatusList = new JSONObject();

		try
		{
			JSONArray jArrRepStatusList = new JSONArray();

			ComparatorUtil<Map.Entry<String, Replicator>> sortedReplication = new ComparatorUtil<>(new ReplicationStatusComparator());

			// Only replicators whose config reports replay as enabled are collected; the rest
			// never appear on the page.
			for (Map.Entry<String, Replicator> entry : ServerContext.getReplicators())
			{
				// only include entries whose config is enabled
				if (entry.getValue().getConfig().isReplayEnabled())
				{
					sortedReplication.add(entry);
				}
			}

			for (Map.Entry<String, Replicator> entry : sortedReplication)
			{
				String key = entry.getKey();
				ReplicateConfig config = entry.getValue().getConfig();

				// Keys have the form userId++setId, split at the last "++": "u1++s9" gives userId
				// "u1" and setId "s9".
				String userId = key.substring(0, key.lastIndexOf("++"));
				String setId = key.substring(key.lastIndexOf("++") + "++".length());

				// first check if user still exists
				User user = null;
				try
				{
					user = ServerContext.getUserManager().getUser(userId);
				}
				catch (Exception e)
				{
					// A user lookup that throws is logged and only that entry is skipped; the loop
					// continues.
					DestinationManager.getInstance().logError("[Index.getJObjRepStatus] Failed to find backup user '" + userId + "'", e, SystemLog.Type.ReplicationSenderStatusError);
					continue;
				}

				BackupSet set = user.getBackupSet(setId);

				if (set != null)
				{
					// An empty client version is treated as supported. A backup set that no longer
					// exists is skipped silently.
					if ("".equals(set.getClientVersion()) || !ListMerger.isUnsupportedVersion(set.getClientVersion()))
					{
						String mode = getMode(config);
						long startTime = config.getStartTime();
						long progress = getRepProgress(config);
						long estTimeLeft = getRepEstimatedTimeLeft(config);

						String replicatedFile = getRepFile(config);

						// setId fills both the ID and BackupSetID fields.
						getJObjRepStatus(jArrRepStatusList, setId, user.getName(), user.getOwner(), userId, user.getAlias(), user.getType(), user.getClientType(), setId, set.getName(),
								set.getType(), replicatedFile, startTime, estTimeLeft, progress, mode, false, request);

						if (totalRepStatusList != null)
						{
							// The key uses the userId hash text and setId, the same inputs
							// getRepStatusKey reads back from the entry's UserId and BackupSetID
							// fields.
							totalRepStatusList.add(ReportKey.create("" + userId.hashCode(), setId, "", ""));
						}
					}
				}
			}

			// Add system files
			if(ServerContext.getSystemSettings().isEnableReplication())
			{
				ReplicateConfig sysFileRT = ServerContext.getSystemReplicateConfig();
				String sysFileStr = MessageLookup.getMessage(request, "jsp.cbs.monitor.live.Replication.SystemFile");
				// With no system replicate config, the entry shows PENDING; getRepFile returns an
				// empty file for a null config.
				String statusStr = sysFileRT != null ? getMode(sysFileRT) : "PENDING";
				// The -1 start time, time left and progress are rendered as "--", "--" and 0 by
				// the converters and the clamp in the JSON builder.
				getJObjRepStatus(jArrRepStatusList, "", "", "", "", "", "", "", "", sysFileStr, "", getRepFile(sysFileRT), -1, -1, -1, statusStr, true, request);

				if (totalRepStatusList != null)
				{
					totalRepStatusList.add(ReportKey.create("", "", "", ""));
				}
			}

			jObjRepStatusList.put("RepStatus", jArrRepStatusList);
		}
		catch (JSONException jex)
		{
			jex.printStackTrace();
		}

		return jObjRepStatusList;
	}

	
	/**
	 * Resync outranks replay, and replay outranks sleep. A resync with nothing resynced, or a
	 * sleep waiting for resyncing files, both report PENDING. A null config, or one in none of
	 * these modes, yields "".
	 */
	public static String getMode(ReplicateConfig config)
	{
		String mode = "";
		
		if(config == null)
		{
			return mode;
		}
		
		if(config.isResync())
		{
			if(config.getResyncedCount() <= 0)
			{
				mode = "PENDING";
			}
			else
			{
				mode = "RESYNC";
			}
		}
		else if(config.isReplay())
		{
			mode = "REPLAY";
		}
		else if(config.isSleep())
		{
			if("Waiting for resyncing files".equals(config.getRpsStats().getStatus()))
			{
				mode = "PENDING";
			}
			else
			{
				mode = "SLEEP";
			}
		}
		
		return mode;
	}
		
	/**
	 * Returns a whole percentage. Sleeping counts as 100 unless it is waiting for resyncing files.
	 * Replay or active resync uses done*100/total: 37 of 200 gives 18. Missing or zero counts give
	 * 0.
	 */
	public static long getRepProgress(ReplicateConfig config)
	{
		long rtnProg = 0;
		
		if(config.isSleep())
		{
			if(!"Waiting for resyncing files".equals(config.getRpsStats().getStatus()))
			{
				rtnProg = 100;	
			}
		}
		else if(config.isReplay() && config.getReplayedCount() > 0 && config.getReplayTotalCount() > 0)
		{
			rtnProg = (config.getReplayedCount() * 100) / config.getReplayTotalCount();
		}
		else if(config.isResyncActive() && config.getResyncedCount() > 0 && config.getResyncTotalCount() > 0)
		{
			rtnProg = (config.getResyncedCount() * 100) / config.getResyncTotalCount();
		}
		
		// A result over 100, for example when the done count exceeds the total, is shown as 99
		// rather than a full bar.
		rtnProg = rtnProg > 100 ? 99 : rtnProg;
		
		return rtnProg;
	}
	
	/**
	 * Estimates seconds left by linear extrapolation from the start time. 50 of 200 files done in
	 * 100000 ms gives 150*100000/50 = 300000 ms, returned as 300. It returns 0 unless replay or
	 * active resync has a positive done count and total.
	 */
	public static long getRepEstimatedTimeLeft(ReplicateConfig config)
	{
		long rtnTimeLeft = 0;
		
		if(config.isReplay() && config.getReplayedCount() > 0 && config.getReplayTotalCount() > 0)
		{
			long currTime = System.currentTimeMillis();
			long startTime = config.getStartTime();
			long passedTime = currTime - startTime;
			long doneFile = config.getReplayedCount();
			long totalFile = config.getReplayTotalCount();
			long remainFile = totalFile - doneFile;
			// Multiplying before dividing keeps precision in integer arithmetic; doneFile is
			// positive here, so the division cannot be by zero.
			rtnTimeLeft = (remainFile * passedTime / doneFile) / 1000;
		}
		else
		{
			long currTime = System.currentTimeMillis();
			long startTime = config.getStartTime();
			
			long passedTime = currTime - startTime;
			long doneFile = config.getResyncedCount();
			long totalFile = config.getResyncTotalCount();
			long remainFile = totalFile - doneFile;

			if(config.isResyncActive() && doneFile > 0 && config.getResyncTotalCount() > 0)
			{
				rtnTimeLeft = (remainFile * passedTime / doneFile) / 1000;
			}
		}
		
		return rtnTimeLeft;
	}

	/**
	 * Prefers the current path joined to the current file name when both are non-empty. A sleeping
	 * replicator waiting for resyncing or replaying files shows that status text instead.
	 * Otherwise it returns "".
	 */
	private static String getRepFile(ReplicateConfig config)
	{
		String rtnFile = "";
		
		if(config == null)
		{
			return rtnFile;
		}
		
		if(config.getCurrentPath() != null && config.getCurrentFileName() != null && config.getCurrentPath().length() > 0 && config.getCurrentFileName().length() > 0)
		{
			rtnFile = config.getCurrentPath() + File.separator + config.getCurrentFileName();
		}
		else if(config.isSleep() && ("Waiting for resyncing files".equals(config.getRpsStats().getStatus()) || "Waiting for replaying files".equals(config.getRpsStats().getStatus())))
		{
			rtnFile = config.getRpsStats().getStatus();
		}
		
		return rtnFile;
	}

	private static void getJObjRepStatus(JSONArray jArrRepStatusList, String id, String loginName, String owner, String userId, String alias, String type, String clientType, String setId, String setName, String setType, String replicatedFile, long startTime, long estTimeLeft, long progress, String mode, boolean isOurSysFile, HttpServletRequest request)
	{
		JSONObject jNewRepStatus = new JSONObject();
		jNewRepStatus.put("ID", id);
		jNewRepStatus.put("LoginName", loginName);
		jNewRepStatus.put("Owner", owner);
		// UserId is stored as the hash of the login id, not the id itself, and the row keys are
		// built from this value.
		jNewRepStatus.put("UserId", "" + userId.hashCode());
		jNewRepStatus.put("Alias", alias);
		jNewRepStatus.put("UserType", type);
		jNewRepStatus.put("ClientType", clientType);
		jNewRepStatus.put("BackupSetID", setId);
		jNewRepStatus.put("BackupSetName", setName);
		jNewRepStatus.put("Type", setType);
		jNewRepStatus.put("ReplicatedFile", replicatedFile);
		jNewRepStatus.put("StartTime", convertStartTime(startTime, request));
		jNewRepStatus.put("EstimatedTimeLeft", convertEstimatedTimeLeft(estTimeLeft));
		// Negative progress, such as the system entry's -1, is stored as 0.
		jNewRepStatus.put("Progress", (progress > 0 ? progress : 0));
		jNewRepStatus.put("Mode", mode);
		jNewRepStatus.put("isSysFiles", isOurSysFile);

		jArrRepStatusList.put(jNewRepStatus);
	}
	
	/**
	 * Builds one table row and records its key as shown. The mode, replicated file, start time and
	 * time left cells are wrapped in spans whose ids join a fixed prefix with the entry's report
	 * key.
	 */
	private void addRepStatusRow(JSONObject jObjRepStatusEntry, ArrayList<ListTableRow> viewedList, HttpServletRequest request, List<String> repStatusShownList)
	{
		String repStatusKey = getRepStatusKey(jObjRepStatusEntry);

		repStatusShownList.add(repStatusKey);

		List<ListTableColumn> lColumns = new ArrayList<>();

		lColumns.add(new ListTableColumn(new IConstant$Column(ReplicationStatusView.COLUMN_ID, false, true), Long.valueOf(ShowListBackupStatus.getID(jObjRepStatusEntry))));
		lColumns.add(new ListTableColumn(new IConstant$Column(ListUsersView.getClientTypeColumn(request), true, ListUsersView.SORTABLE), ShowListBackupStatus.getClientType(jObjRepStatusEntry)));
		lColumns.add(new ListTableColumn(new IConstant$Column(ListUsersView.COLUMN_LOGIN_NAME, true, ListUsersView.SORTABLE), ShowListBackupStatus.getLoginName(jObjRepStatusEntry)));
		lColumns.add(new ListTableColumn(new IConstant$Column(ListUsersView.COLUMN_ALIAS, true, ListUsersView.SORTABLE), ShowListBackupStatus.getAlias(jObjRepStatusEntry)));
		lColumns.add(new ListTableColumn(new IConstant$Column(ListUsersView.COLUMN_OWNER, true, false), ShowListBackupStatus.getOwner(jObjRepStatusEntry)));
		lColumns.add(new ListTableColumn(new IConstant$Column(BocResponseTableView.typeColumn, true, ReplicationStatusView.SORTABLE), IConstant$BackupSetType.getImageId(ShowListBackupStatus.getBackupSetType(jObjRepStatusEntry))));
		// The backup set name and replicated file are HTML-escaped through Struts
		// ResponseUtils.filter before being placed in the cell markup.
		lColumns.add(new ListTableColumn(new IConstant$Column(ReplicationStatusView.COLUMN_BACKUP_SET_NAME, true, ReplicationStatusView.SORTABLE), ResponseUtils.filter(getBackupSetName(jObjRepStatusEntry))));
		lColumns.add(new ListTableColumn(new IConstant$Column(ReplicationStatusView.COLUMN_MODE, true, false), "<span id=\"mode" + repStatusKey + "\">" + getMode(jObjRepStatusEntry) + "</span>"));
		
		String repStatus = getRepStatusData(jObjRepStatusEntry);
		String overallRepPercentage = getRepOverallPercentage(jObjRepStatusEntry);

		lColumns.add(new ListTableColumn(new IConstant$Column(ReplicationStatusView.COLUMN_PROGRESS, true, ReplicationStatusView.PROGRESS_SORTABLE), repStatus));
		lColumns.add(new ListTableColumn(new IConstant$Column(ReplicationStatusView.COLUMN_PERCENTAGE, true, ReplicationStatusView.PROGRESS_SORTABLE), overallRepPercentage));
		lColumns.add(new ListTableColumn(new IConstant$Column(ReplicationStatusView.COLUMN_REPLICATED_FILE, true, false), "<span id=\"replicatedFile" + repStatusKey + "\">" + ResponseUtils.filter(getReplicatedFile(jObjRepStatusEntry)) + "</span>"));
		lColumns.add(new ListTableColumn(new IConstant$Column(ReplicationStatusView.COLUMN_START_TIME, true, false), "<span id=\"startTime" + repStatusKey + "\">" + getStartTime(jObjRepStatusEntry) + "</span>"));
		lColumns.add(new ListTableColumn(new IConstant$Column(ReplicationStatusView.COLUMN_ESTIMATED_TIME_LEFT, true, false), "<span id=\"estimatedTimeLeft" + repStatusKey + "\">" + ShowListBackupStatus.getEstimatedTimeLeft(jObjRepStatusEntry) + "</span>"));

		ListTableRow numEntry = new ListTableRow(lColumns, ShowListBackupStatus.getID(jObjRepStatusEntry), false, false, false);
		viewedList.add(numEntry);
	}
	
	public static String getStartTime(JSONObject jObjRepStatusEntry)
	{
		return jObjRepStatusEntry.optString("StartTime");
	}

	/**
	 * A non-positive start time shows "--". A start on the current day shows only the time, taken
	 * from index 11 of the "yyyy-MM-dd HH:mm:ss" text. Other days use the request locale's
	 * date-time pattern.
	 */
	public static String convertStartTime(long startTime, HttpServletRequest request)
	{
		if (startTime <= 0)
		{
			return "--";
		}

		String datetime = DateUtil.format(new Date(startTime), "yyyy-MM-dd HH:mm:ss");
		String df;
		
		if (datetime.startsWith(DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd")))
		{
			df = datetime.substring(11);
		}
		else
		{
			// resolve the request locale
			Locale locale = MessageLookup.getLocale(request);

			df = DateUtil.format(new Date(startTime), DateUtil.getDateTimePattern(locale, true, true), locale);
		}
		
		return df;
	}
	
	/**
	 * Formats seconds starting from the largest non-zero unit, still printing the smaller units
	 * when they are zero. 90061 gives "1 day 1 hr 1 min 1 sec", and 3600 gives "1 hr 0 min 0 sec".
	 * Zero or negative gives "--".
	 */
	public static String convertEstimatedTimeLeft(long timeLeft)
	{
		if(timeLeft > 0)
		{
			long days = timeLeft / (24*60*60);
			long hours = (timeLeft % (24*60*60)) / 3600;
			long minutes = (timeLeft % 3600) / 60 ;
			long seconds = (timeLeft % 3600) % 60;
			
			String formmated = "";
			
			if(days != 0)
			{
				formmated = String.format("%d day %d hr %d min %d sec", days, hours, minutes, seconds);
			}
			else if(hours != 0)
			{
				formmated = String.format("%d hr %d min %d sec", hours, minutes, seconds);
			}
			else if(minutes != 0)
			{
				formmated = String.format("%d min %d sec", minutes, seconds);
			}
			else
			{
				formmated = String.format("%d sec", seconds);
			}
			
			return formmated;
		}
		
		return "--";
	}

	public static String getReplicatedFile(JSONObject jObjRepStatusEntry)
	{
		return jObjRepStatusEntry.optString("ReplicatedFile");
	}

	private String getBackupSetName(JSONObject jObjRepStatusEntry)
	{
		return jObjRepStatusEntry.optString("BackupSetName");
	}

	public static long getProgress(JSONObject jObjRepStatusEntry)	
	{
		return jObjRepStatusEntry.optLong("Progress");
	}

	public static String getMode(JSONObject jObjRepStatusEntry)	
	{
		return jObjRepStatusEntry.optString("Mode");
	}
	
	/**
	 * For user entries this reproduces the key added to totalRepStatusList, since both use the
	 * hashed user id and the set id.
	 */
	public static String getRepStatusKey(JSONObject jObjRepStatusEntry)
	{
		return ReportKey.create(jObjRepStatusEntry.optString("UserId"), jObjRepStatusEntry.optString("BackupSetID"), "", "");
	}

	private String getRepStatusData(JSONObject jObjRepStatusEntry)
	{
		// getBoolean requires the isSysFiles field, which the JSON builder always sets. The
		// system-files entry gets "--" instead of a progress bar.
		if(jObjRepStatusEntry.getBoolean("isSysFiles"))
		{
			return "--";
		}
					
		String strData = "";
		
		// The bar carries the progress as its value attribute; isError is true only when the
		// entry's Mode is exactly "Error".
		strData += "<div id=\"barRepProg" + getRepStatusKey(jObjRepStatusEntry) + "\" style=\"width:100px; height:12px;\" isError=\"" + "Error".equals(getMode(jObjRepStatusEntry)) + "\" value=\"" + getProgress(jObjRepStatusEntry) + "\">";
		strData += "</div>";
		
		return strData;
	}
	
	private String getRepOverallPercentage(JSONObject jObjRepStatusEntry)
	{
		// The system-files entry shows no percentage; other entries show the stored progress
		// followed by a percent sign.
		if(jObjRepStatusEntry.getBoolean("isSysFiles"))
		{
			return "";
		}
					
		String strData = "";
		
		strData += "<span>";

		strData += "<span id=\"overallPercent" + getRepStatusKey(jObjRepStatusEntry) + "\">" + getProgress(jObjRepStatusEntry) + "</span>%";

		strData += "</span>";

		return strData;
	}
}
