/*
 * Builds the restore drill status table for either an admin session or a single user session, as a
 * Struts action. execute checks the session and hands the form bean to editRestoreDrillStatusList.
 * That method loads jobs as JSON objects through getJObjRestoreDrillStatus, drops those that fail
 * the view's criteria via isFilter or isFilterUser, and turns only the current page into table
 * rows with addRestoreDrillStatusRow. Each JSON object already carries its status text and
 * action-button HTML when it is loaded, so row rendering only reads fields back out. Two key lists
 * are stored on the form bean: one for every loaded job and one for the rows on the shown page.
 */
package com.ixdaria.cbs.monitor.live.obs.restoredrill;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.ResourceKey;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.monitor.live.obs.backup.ListBackupStatusView;
import com.ixdaria.cbs.monitor.live.obs.backup.ShowListBackupStatus;
import com.ixdaria.cbs.monitor.live.rps.sender.ShowListReplicationStatus;
import com.ixdaria.cbs.monitor.obs.ViewHelper;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.backupSet.BocResponseTableView;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.RestoreDrillException;
import com.ixdaria.obs.core.serverRun.RestoreDrillManager;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillAction;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob$Row;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillMode;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillRowIterator;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Action handler with no fields of its own, so each request works only through the form bean and
 * the request passed in.
 */
public class ShowListRestoreDrillStatus extends EditTabs<ShowListRestoreDrillStatus> implements IConstant
{
	@Override
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
	{
		// The session holds a "system" admin or a "user"; which one is present decides between the
		// admin and user paths below.
		HttpSession session = request.getSession();
		Admin system = (Admin)session.getAttribute("system");
		User user = (User)session.getAttribute("user");

		// access control
		if (system == null && user == null)
		{
			return getActionForward(actionMapping, "system-logon", request, response);
		}

		// The cast assumes this action is mapped to a ShowListRestoreDrillStatusBean form.
		ShowListRestoreDrillStatusBean resDrillStatusFormBean = (ShowListRestoreDrillStatusBean)actionForm;

		try
		{
			// The tab framework may answer the request itself; when it returns a forward, that
			// forward is used and the table is not built.
			ActionForward actionForward = getActionForward(this, resDrillStatusFormBean, actionMapping, request, response);
			if (isForward(actionForward))
			{
				return actionForward;
			}

			try
			{
				// Failures while building the table are logged and the page still forwards to
				// "success", so a failed load still renders the page.
				editRestoreDrillStatusList(resDrillStatusFormBean, system, user, request);
			}
			catch (Throwable t)
			{
				t.printStackTrace();
				// The login name is logged only for a user session; admin failures log an empty
				// name.
				ServerConfig.getSystemLogger().log("", t, user != null ? user.getLongLoginName() : "", "", SystemLog.Type.GUIConfigError);
			}

			return getActionForward(actionMapping, "success", request, response);
		}
		catch (Exception e)
		{
		}

		// Reached only when an exception escapes the outer try, such as from the tab-framework
		// call or the success forward.
		return getActionForward(actionMapping, "failure", request, response);
	}

	/**
	 * Fills the table bean in place with the current page's rows, the total page count, the view
	 * list and the two key lists. Admin sessions (user null) and user sessions differ in data
	 * scope, in the filter method used and in whether the action column is shown.
	 */
	private void editRestoreDrillStatusList(ShowListRestoreDrillStatusBean resDrillStatusFormBean, Admin admin, User user, HttpServletRequest request)
	{
		if (resDrillStatusFormBean == null)
		{
			return;
		}

		ListRestoreDrillStatusBean resDrillStatusTableBean = resDrillStatusFormBean.getRestoreDrillStatusTable();
		// A missing table bean, or one whose request is null, is replaced by a fresh one for this
		// request, so paging and filter state restart from that bean's defaults.
		if (resDrillStatusTableBean == null || resDrillStatusTableBean.getRequest() == null)
		{
			resDrillStatusTableBean = new ListRestoreDrillStatusBean(request, ShowListBackupStatus.getMode(user));
			resDrillStatusFormBean.setRestoreDrillStatusTable(resDrillStatusTableBean);
		}

		// rows receives only the current page's rows, while totalKeyList is filled for every
		// loaded job.
		ArrayList<ListTableRow> rows = new ArrayList<>();
		ArrayList<String> totalKeyList = new ArrayList<>();
		ArrayList<String> shownKeyList = new ArrayList<>();

		JSONObject jobj_r = null;

		if (user == null)
		{
			// Admin path: the system admin is attached to the current view before the filter view
			// is refreshed, and jobs are fetched with owner visibility checks.
			ViewHelper.attachSystemAdmin(resDrillStatusTableBean.getCurrentView(), request);
			CbsWebUtil.refreshFilterView(resDrillStatusTableBean);
			jobj_r = getJObjRestoreDrillStatus(totalKeyList, admin, request);
		}
		else
		{
			CbsWebUtil.refreshFilterView(resDrillStatusTableBean);
			jobj_r = getJObjRestoreDrillStatus(totalKeyList, user, request);
		}

		// getJObjRestoreDrillStatus always puts this array, so it is present even when no jobs
		// load.
		JSONArray jarr_resDrillStatus = jobj_r.getJSONArray("RestoreDrillStatus");
		ArrayList<JSONObject> resDrillStatusList = new ArrayList<JSONObject>();
		if (jarr_resDrillStatus != null)
		{
			for (int i = 0; i < jarr_resDrillStatus.length(); i++)
			{
				resDrillStatusList.add(jarr_resDrillStatus.getJSONObject(i));
			}
		}

		// Page window in filtered-row positions: with 10 items per page on page 3, startIndex is
		// 20 and endIndex 30, so filtered rows 20 to 29 become table rows.
		int startIndex = (resDrillStatusTableBean.getCurrentView().getItemsPerPage() * (resDrillStatusTableBean.getCurrentPage() - 1));
		int endIndex = startIndex + resDrillStatusTableBean.getCurrentView().getItemsPerPage();
		int totalCount = 0;

		// Every job is walked so that the page total counts all filtered rows, even though only
		// the window's rows are rendered.
		for (JSONObject resDrillStatus : resDrillStatusList)
		{
			// A true result from either filter method means the job is hidden.
			if (user != null ? isFilterUser(resDrillStatus, resDrillStatusTableBean) : isFilter(resDrillStatus, resDrillStatusTableBean))
			{
				continue;
			}

			if (totalCount >= startIndex && totalCount < endIndex)
			{
				addRestoreDrillStatusRow(resDrillStatus, rows, request, user != null, shownKeyList);
			}
			// Counts only jobs that pass the filter, which places each one in the page window.
			totalCount++;
		}

		// Ceiling division for the page count: 20 matches at 10 per page gives 2 pages, 25 gives
		// 3, and 0 gives 0.
		if (totalCount % resDrillStatusTableBean.getCurrentView().getItemsPerPage() == 0)
		{
			resDrillStatusTableBean.setTotalPages(totalCount / resDrillStatusTableBean.getCurrentView().getItemsPerPage());
		}
		else
		{
			resDrillStatusTableBean.setTotalPages(totalCount / resDrillStatusTableBean.getCurrentView().getItemsPerPage() + 1);
		}

		resDrillStatusTableBean.setRows(rows);
		// The view list is reset to the defaults on every request.
		resDrillStatusTableBean.setViews(new ArrayList<ListRestoreDrillStatusView>(Arrays.asList(ListRestoreDrillStatusView.defaultViews)));
		// totalKeyList holds the key of every loaded job before filtering; shownKeyList holds only
		// the keys rendered on this page, in row order.
		resDrillStatusFormBean.setTotalRestoreDrillStatusKeyList(totalKeyList);
		resDrillStatusFormBean.setRestoreDrillStatusKeyShownList(shownKeyList);
	}

	/**
	 * Admin filter that returns true when a job should be hidden. Each criterion's position in the
	 * current view's group criteria decides what it tests: 0 client type, 1 login-name letter
	 * range or account category, 2 user group, 3 mode, 4 progress. With no filter choices, nothing
	 * is hidden.
	 */
	public static boolean isFilter(JSONObject resDrillStatus, ListTableBean bean)
	{
		if (bean.getFilterChoices() == null)
		{
			return false;
		}

		String clientType = resDrillStatus.optString("ClientType");
		String loginName = resDrillStatus.optString("LoginName");
		String owner = resDrillStatus.optString("Owner");
		String userType = resDrillStatus.optString("UserType");
		String mode = resDrillStatus.optString("Mode");
		long progress = resDrillStatus.optLong("Progress");

		int index = -1;
		for (IConstant$Criteria criteria : ((IConstant$GroupCriteria)bean.getCurrentView().getCriteria()).getCriteria())
		{
			String s = (String)criteria.getParam1().getValue();
			// index grows for every criterion, including skipped ones, so positions stay aligned
			// with the switch cases.
			index++;

			// A "(1=1)" value matches everything, so that criterion is skipped.
			if ("(1=1)".equals(s))
			{
				continue;
			}

			switch (index)
			{
				case 0:
					if (!s.equals(clientType))
					{
						return true;
					}
					break;

				case 1:
					// Any value other than the thirteen two-letter ranges selects an account
					// category instead.
					if (!"A-B".equals(s) && !"C-D".equals(s) && !"E-F".equals(s) && !"G-H".equals(s) && !"I-J".equals(s) && !"K-L".equals(s) && !"M-N".equals(s) && !"O-P".equals(s) && !"Q-R".equals(s) && !"S-T".equals(s) && !"U-V".equals(s) && !"W-X".equals(s) && !"Y-Z".equals(s))
					{
						// "others" keeps only logins whose uppercased first letter is outside A to
						// Z, such as those starting with a digit.
						if ("others".equals(s))
						{
							int gap = 'a' - 'A';
							char c = loginName.toUpperCase().charAt(0);
							if (c >= 'A' && c <= 'Z')
							{
								return true;
							}
						}

						else if ("paid".equals(s))
						{
							if (!"PAID".equals(userType))
							{
								return true;
							}
						}
						else if ("trial".equals(s))
						{
							if (!"TRIAL".equals(userType))
							{
								return true;
							}
						}
						else if ("suspended".equals(s) || "locked".equals(s) || "inactive".equals(s))
						{
							User _user = null;
							try
							{
								// If the account can't be loaded, the break leaves the switch and
								// this criterion hides nothing.
								_user = ServerConfig.removeUnsafeUserXmlValues().getUser(loginName, owner);
							}
							catch (Exception e)
							{
								break;
							}
							if ("suspended".equals(s))
							{
								String user_status = _user.getStatus();
								if (!"SUSPENDED".equals(user_status))
								{
									return true;
								}
							}
							else if ("locked".equals(s))
							{
								String user_status = _user.getStatus();
								if (!"LOCKED".equals(user_status))
								{
									return true;
								}
							}
							else if ("inactive".equals(s))
							{
								// Last activity is the later of last login and last backup start,
								// falling back to registration date when both are zero or less;
								// jobs of accounts active within the window are hidden, so only
								// inactive accounts remain.
								long user_lastUpdate = Math.max(_user.getLastLoginTime(), _user.getLastBackupStartTime());
								if (user_lastUpdate <= 0)
								{
									user_lastUpdate = _user.getRegistrationDate();
								}
								// 30 days in milliseconds
								if (user_lastUpdate + 2592000000L >= System.currentTimeMillis())
								{
									return true;
								}
							}
						}
					}
					else
					{
						// For a range such as "C-D", the first and third characters bound the
						// uppercased first letter, so "dave" passes "C-D" and "alice" is hidden
						// because 'A' is below 'C'.
						int gap = 'a' - 'A';
						char c = loginName.toUpperCase().charAt(0);
						if (s.charAt(0) > c || c > s.charAt(2))
						{
							return true;
						}
					}
					break;
				case 2:
					User _user;
					try
					{
						// A failed account load keeps the job for this criterion; otherwise the
						// job is hidden unless s is one of the account's user group IDs.
						_user = ServerConfig.removeUnsafeUserXmlValues().getUser(loginName, owner);
					}
					catch (Exception e)
					{
						break;
					}
					boolean found = false;
					for (String groupID : _user.getGroupPolicySettings().getUserGroupIDList())
					{
						if (s.equals(groupID))
						{
							found = true;
							break;
						}
					}
					if (!found)
					{
						return true;
					}
					break;
				case 3:
					// Mode is stored as an int, so optString yields its digits and s must equal
					// the ordinal text, e.g. "2".
					if (!s.equals(mode))
					{
						return true;
					}
					break;
				case 4:
					// The threshold is exclusive: with s "50", progress 50 is hidden and 51 is
					// shown. A non-numeric s makes parseLong throw.
					if (progress <= Long.parseLong(s))
					{
						return true;
					}
					break;
			}
		}

		return false;
	}

	/**
	 * User filter that uses the same position rules and "(1=1)" skipping as isFilter, but with
	 * only two positions: 0 for mode and 1 for progress.
	 */
	public static boolean isFilterUser(JSONObject resDrillStatus, ListTableBean bean)
	{
		if (bean.getFilterChoices() == null)
		{
			return false;
		}

		String mode = resDrillStatus.optString("Mode");
		long progress = resDrillStatus.optLong("Progress");

		int index = -1;
		for (IConstant$Criteria criteria : ((IConstant$GroupCriteria)bean.getCurrentView().getCriteria()).getCriteria())
		{
			String s = (String)criteria.getParam1().getValue();
			index++;

			if ("(1=1)".equals(s))
			{
				continue;
			}

			switch (index)
			{
				case 0:
					if (!s.equals(mode))
					{
						return true;
					}
					break;
				case 1:
					if (progress <= Long.parseLong(s))
					{
						return true;
					}
					break;
			}
		}

		return false;
	}

	/**
	 * User-session wrapper that loads only that user's jobs and wraps them under
	 * "RestoreDrillStatus".
	 */
	private static JSONObject getJObjRestoreDrillStatus(ArrayList<String> keyList, User user, HttpServletRequest request)
	{
		JSONObject jobj = new JSONObject();
		JSONArray jarr = new JSONArray();
		getJObjRestoreDrillStatus(jarr, keyList, user, request, null);
		jobj.put("RestoreDrillStatus", jarr);
		return jobj;
	}

	/**
	 * Admin wrapper that passes a null user, so all users' jobs load and admin.canViewUser then
	 * limits them by owner.
	 */
	public static JSONObject getJObjRestoreDrillStatus(ArrayList<String> keyList, Admin admin, HttpServletRequest request)
	{
		JSONObject jobj = new JSONObject();
		JSONArray jarr = new JSONArray();
		getJObjRestoreDrillStatus(jarr, keyList, null, request, admin);
		jobj.put("RestoreDrillStatus", jarr);
		return jobj;
	}

	/**
	 * Converts each job row, in the order listJobsInOrder returns them, into a JSON object
	 * appended to jarr, and adds its key to keyList. A row is skipped when it completed more than
	 * a minute ago, is hidden from the admin, or has an empty destination id.
	 */
	private static void getJObjRestoreDrillStatus(JSONArray jarr, ArrayList<String> keyList, User user, HttpServletRequest request, Admin admin)
	{
		try
		{
			// i counts only emitted rows, so IDs run 0, 1, 2 with no gaps for skipped rows.
			int i = 0;
			String userId = (user != null ? user.getID() : null);
			RestoreDrillRowIterator rows = CbsConfig.getCbsDb().listJobsInOrder(userId); // null lists every user's jobs
			// Cutoff one minute before now; a completed job whose end time is before this is not
			// shown.
			long t1min = System.currentTimeMillis() - 60000;
			while (rows.hasNext())
			{
				RestoreDrillJob$Row row = rows.nextRow();
				try
				{
					// skip old job that's completed for ~1min
					if ((row.getStatus() == RestoreDrillMode.COMPLETED) && (row.getEndTime() > 0 && row.getEndTime() < t1min))
					{
						continue;
					}

					User _user = ServerConfig.removeUnsafeUserXmlValues().loadUser(row.getUserID());
					// This check applies only to admin sessions; for a user session, user is
					// non-null and the owner test is bypassed.
					if (user == null && admin != null && !admin.canViewUser(_user.getOwner()))
					{
						continue;
					}

					// skip rows with an empty destination id
					if ("".equals(row.getDestID()))
					{
						continue;
					}

					// A missing backup set, destination or system destination entry raises
					// NoSuchElementException, which the catch below records as a restore drill
					// error.
					BackupSet bset = _user.getBackupSet(row.getBSetID());
					if (bset == null)
					{
						throw new NoSuchElementException();
					}

					AbstractDestination dest = bset.getDestinationSettings().getDestination(row.getDestID());
					if (dest == null)
					{
						throw new NoSuchElementException();
					}

					String destinationId;
					String destinationName;
					String destinationType;
					// For a system destination, the shown id, name and type come from the
					// system-wide destination entry with the same id.
					if (!(dest instanceof SystemDestination))
					{
						destinationId = dest.getID();
						destinationName = dest.getName();
						destinationType = dest.getType();
					}
					else
					{
						EditDestinationBean edit_destBean = CbsConfig.getDestinationConfig().getDestinationById(dest.getID());
						if (edit_destBean == null)
						{
							throw new NoSuchElementException();
						}
						destinationId = edit_destBean.getID();
						destinationName = edit_destBean.getName();
						destinationType = edit_destBean.getType();
					}

					// The job id is derived from the start time and also becomes part of the row
					// key.
					String jobId = RestoreDrillManager.formatJobId(row.getStartTime());
					// A null status is sent as mode 0.
					getJObjRestoreDrillStatus(jarr, Long.toString(i++), _user.getName(), _user.getOwner(), _user.getID(), _user.getAlias(), _user.getType(), _user.getClientType(), bset.getType(), bset.getName(), bset.getID(), destinationId, destinationName, destinationType, row.getStatus() != null ? row.getStatus().ordinal() : 0, row.getProgressPercent(), row.getStartTime(), jobId, row.getCurrentFile(), row.getScheduledTime(), row.isError(), row.isRunOnClient(), request);

					if (keyList != null)
					{
						// Uses the same four fields, in the same order, as getResDrillStatusKey,
						// so these keys match the shown-row keys.
						keyList.add(ResourceKey.join(row.getUserID(), row.getBSetID(), row.getDestID(), jobId));
					}
				}
				catch (RestoreDrillException | NoSuchElementException e)
				{
					// Recorded through the object returned by RestoreDrillManager.hasFreeSlot(),
					// keyed by user, set and destination; the row produces no JSON and no key.
					RestoreDrillManager.hasFreeSlot().recordRestoreDrillError(row.getUserID(), row.getBSetID(), row.getDestID());
				}
				catch (Exception e)
				{
					// Other per-row failures are printed and the loop moves on; a failure while
					// listing rows ends the whole load at the outer catch, keeping any objects
					// already appended.
					e.printStackTrace();
					continue;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the row key from the JSON fields; a missing field becomes an empty string through
	 * optString.
	 */
	private static String getResDrillStatusKey(JSONObject resDrillStatus)
	{
		String userId = resDrillStatus.optString("UserId");
		String bsetId = resDrillStatus.optString("BackupSetID");
		String destId = resDrillStatus.optString("DestinationID");
		String jobId = resDrillStatus.optString("JobID");
		String s = ResourceKey.join(userId, bsetId, destId, jobId);
		return s;
	}

	/**
	 * Builds one job's JSON object. "ActionCol" must be put after UserId, BackupSetID,
	 * DestinationID and JobID, because its element id is built from the key of the object as
	 * filled so far.
	 */
	private static void getJObjRestoreDrillStatus(JSONArray jarr, String row_id, String loginName, String owner, String userId, String alias, String userType, String clientType, String bSetType, String bSetName, String bSetId, String destId, String destinationName, String destinationType, int mode, long progress, long startTime, String jobId, String currentFile, long scheduledTime, boolean error, boolean isRunOnClient, HttpServletRequest request)
	{
		JSONObject resDrillStatus = new JSONObject();
		resDrillStatus.put("ID", row_id);
		resDrillStatus.put("LoginName", loginName);
		resDrillStatus.put("Owner", owner);
		resDrillStatus.put("UserId", userId);
		resDrillStatus.put("Alias", alias);
		resDrillStatus.put("UserType", userType);
		resDrillStatus.put("ClientType", clientType);
		resDrillStatus.put("Type", bSetType);
		resDrillStatus.put("BackupSetName", bSetName);
		resDrillStatus.put("BackupSetID", bSetId);
		resDrillStatus.put("DestinationID", destId);
		resDrillStatus.put("DestinationName", destinationName);
		resDrillStatus.put("DestinationType", destinationType);
		resDrillStatus.put("Mode", mode);
		resDrillStatus.put("StatusMsg", getModeText(mode, request));
		// Negative progress is stored as 0.
		resDrillStatus.put("Progress", progress > 0 ? progress : 0);
		resDrillStatus.put("CurrentFile", currentFile);
		resDrillStatus.put("StartTime", convertStartTime(startTime, request));
		resDrillStatus.put("JobID", jobId);
		// The button container's element id is "resDrillAction" followed by the row key.
		resDrillStatus.put("ActionCol", getHtmlButtons(mode, userId, bSetId, destId, startTime, "resDrillAction" + getResDrillStatusKey(resDrillStatus), isRunOnClient, request));
		resDrillStatus.put("ScheduledTime", scheduledTime);
		resDrillStatus.put("Error", error);
		jarr.put(resDrillStatus);
	}

	/**
	 * Renders one JSON job as a table row and records its key in keyList. The key is HTML-escaped
	 * for element ids such as "resDrillMode" plus key. Its hashCode is both the hidden id column
	 * value and the row id, so two keys with equal hashes share an id.
	 */
	private void addRestoreDrillStatusRow(JSONObject resDrillStatus, ArrayList<ListTableRow> rows, HttpServletRequest request, boolean isUser, List<String> keyList)
	{
		String resDrillStatusKey = getResDrillStatusKey(resDrillStatus);
		keyList.add(resDrillStatusKey);
		String htmlKey = escapeHtml(resDrillStatusKey);
		ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
		cols.add(new ListTableColumn(new IConstant$Column(ListRestoreDrillStatusView.idColumn, false, true), Integer.valueOf(resDrillStatusKey.hashCode())));
		cols.add(new ListTableColumn(new IConstant$Column(ListUsersView.createClientTypeColumn(request), true, ListUsersView.userColumn), ShowListBackupStatus.getClientType(resDrillStatus)));
		cols.add(new ListTableColumn(new IConstant$Column(ListUsersView.loginNameColumn, true, ListUsersView.userColumn), ShowListBackupStatus.getLoginName(resDrillStatus)));
		cols.add(new ListTableColumn(new IConstant$Column(ListUsersView.COLUMN_ALIAS, true, ListUsersView.userColumn), ShowListBackupStatus.getAlias(resDrillStatus)));
		cols.add(new ListTableColumn(new IConstant$Column(ListUsersView.ownerColumn, true, false), ShowListBackupStatus.getOwner(resDrillStatus)));
		cols.add(new ListTableColumn(new IConstant$Column(BocResponseTableView.typeColumn, true, ListRestoreDrillStatusView.backupSetColumn), IConstant$BackupSetType.getImageId(ShowListBackupStatus.getBackupSetType(resDrillStatus))));
		cols.add(new ListTableColumn(new IConstant$Column(ListRestoreDrillStatusView.backupSetTextColumn, true, ListRestoreDrillStatusView.backupSetColumn), getBackupSetName(resDrillStatus)));
		cols.add(new ListTableColumn(new IConstant$Column(ListBackupStatusView.getDestinationTypeColumnName(request), true, ListRestoreDrillStatusView.destinationColumn), ShowListBackupStatus.getDestinationImageID(false, resDrillStatus)));
		cols.add(new ListTableColumn(new IConstant$Column(ListRestoreDrillStatusView.destinationTextColumn, true, ListRestoreDrillStatusView.destinationColumn), ShowListBackupStatus.getDestinationName(resDrillStatus)));
		cols.add(new ListTableColumn(new IConstant$Column(ListRestoreDrillStatusView.modeColumn, true, false), "<span id=\"resDrillMode" + htmlKey + "\">" + resDrillStatus.optString("StatusMsg") + "</span>"));
		cols.add(new ListTableColumn(new IConstant$Column(ListRestoreDrillStatusView.statusBarColumn, true, ListRestoreDrillStatusView.statusColumn), "<div id=\"barResDrillProg" + htmlKey + "\" style=\"width:100px; height:12px;\" isError=\"" + hasError(resDrillStatus) + "\" value=\"" + getProgress(resDrillStatus) + "\"></div>"));
		cols.add(new ListTableColumn(new IConstant$Column(ListRestoreDrillStatusView.statusHtmlColumn, true, ListRestoreDrillStatusView.statusColumn), "<span><span id=\"resDrillOverallPercent" + htmlKey + "\">" + getProgress(resDrillStatus) + "</span>%</span>"));
		// The current file path is HTML-escaped before insertion.
		cols.add(new ListTableColumn(new IConstant$Column(ListRestoreDrillStatusView.currentFileColumn, true, false), "<span id=\"resDrillCurrentFile" + htmlKey + "\">" + escapeHtml(getCurrentFile(resDrillStatus)) + "</span>"));
		cols.add(new ListTableColumn(new IConstant$Column(ListRestoreDrillStatusView.startTimeColumn, true, false), "<span id=\"resDrillStartTime" + htmlKey + "\">" + ShowListReplicationStatus.getStartTime(resDrillStatus) + "</span>"));
		// The action column exists only for admin sessions, so users see no buttons.
		if (!isUser)
		{
			cols.add(new ListTableColumn(new IConstant$Column(ListRestoreDrillStatusView.actionColumn, true, false), resDrillStatus.optString("ActionCol")));
		}
		ListTableRow row = new ListTableRow(cols, resDrillStatusKey.hashCode(), false, false, false);
		rows.add(row);
	}

	/**
	 * Picks buttons by mode ordinal: pending jobs get move first and move last, running jobs pause
	 * and stop, paused jobs resume and restart, completed jobs a start button. Jobs run on the
	 * client show "--" and any other mode "---", all inside a div with the escaped id.
	 */
	private static String getHtmlButtons(int mode, String userId, String bSetId, String destId, long startTime, String id, boolean isRunOnClient, HttpServletRequest request)
	{
		id = escapeHtml(id);
		if (isRunOnClient)
		{
			return "<div id=\"" + id + "\" style=\"display:inline-block\">" + "--" + "</div>";
		}

		if (mode == RestoreDrillMode.PENDING.ordinal())
		{
			return getPendingButtons(userId, bSetId, destId, startTime, id, request);
		}
		else if (mode == RestoreDrillMode.RUNNING.ordinal())
		{
			return getRunningButtons(userId, bSetId, destId, startTime, id, request);
		}
		else if (mode == RestoreDrillMode.PAUSED.ordinal())
		{
			return getPausedButtons(userId, bSetId, destId, startTime, id, request);
		}
		else if (mode == RestoreDrillMode.COMPLETED.ordinal())
		{
			return getCompletedButtons(userId, bSetId, destId, startTime, id, request);
		}

		return "<div id=\"" + id + "\" style=\"display:inline-block\">" + "---" + "</div>";
	}

	/**
	 * One button that calls runRDAction with the action ordinal, the three ids and the start time.
	 * The ids pass through escapeJsString so they can sit inside single-quoted script arguments
	 * within the double-quoted onclick.
	 */
	private static String getBtn(int action, String label, String userId, String bSetId, String destId, long startTime)
	{

		return "<input class=\"cbs-grey_button\" value=\"" + label + "\" onclick=\"runRDAction(this.form, '" + action + "', '" + escapeJsString(userId) + "', '" + escapeJsString(bSetId) + "', '" + escapeJsString(destId) + "', '" + startTime + "')\" type=\"button\" style=\"display:inline-block\">";
	}

	/**
	 * Replaces the five HTML-special characters with entities, so "<a&b>" becomes
	 * "&lt;a&amp;b&gt;". A null input becomes "null" through String.valueOf.
	 */
	private static String escapeHtml(String s)
	{
		String str = String.valueOf(s);
		StringBuilder sb = new StringBuilder(str.length());
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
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

	private static String escapeJsString(String s)
	{
		String str = String.valueOf(s);
		StringBuilder sb = new StringBuilder(str.length());
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '-' || c == '_' || c == '.')
			{
				sb.append(c);
			}
			else
			{
				sb.append(String.format("\\u%04x", (int)c));
			}
		}
		return sb.toString();
	}

	private static String getRunningButtons(String userId, String bSetId, String destId, long startTime, String id, HttpServletRequest request)
	{
		String pauseLabel = WebResources.getRequestMessage(request, "jsp.system.restoredrill.Action.Pause");
		String stopLabel = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.ExecuteJob.Stop");
		String pauseBtn = getBtn(RestoreDrillAction.PAUSE.ordinal(), pauseLabel, userId, bSetId, destId, startTime);
		String stopBtn = getBtn(RestoreDrillAction.STOP.ordinal(), stopLabel, userId, bSetId, destId, startTime);
		// Running-job buttons are separated by a space, while the pending and paused variants use
		// &nbsp;.
		return "<div id=\"" + id + "\" style=\"display:inline-block\">" + pauseBtn + " " + stopBtn + "</div>";
	}

	private static String getPendingButtons(String userId, String bSetId, String destId, long startTime, String id, HttpServletRequest request)
	{
		String moveFirstLabel = WebResources.getRequestMessage(request, "jsp.system.restoredrill.Action.MoveFirst");
		String moveLastLabel = WebResources.getRequestMessage(request, "jsp.system.restoredrill.Action.MoveLast");
		String moveFisrtBtn = getBtn(RestoreDrillAction.MOVE_TO_FIRST.ordinal(), moveFirstLabel, userId, bSetId, destId, startTime);
		String moveLastBtn = getBtn(RestoreDrillAction.MOVE_TO_LAST.ordinal(), moveLastLabel, userId, bSetId, destId, startTime);
		return "<div id=\"" + id + "\" style=\"display:inline-block\">" + moveFisrtBtn + "&nbsp;" + moveLastBtn + "</div>";
	}

	private static String getPausedButtons(String userId, String bSetId, String destId, long startTime, String id, HttpServletRequest request)
	{
		String resumeLabel = WebResources.getRequestMessage(request, "jsp.system.restoredrill.Action.Resume");
		String restartLabel = WebResources.getRequestMessage(request, "jsp.system.restoredrill.Action.Restart");
		String resumeBtn = getBtn(RestoreDrillAction.RESUME.ordinal(), resumeLabel, userId, bSetId, destId, startTime);
		String restartBtn = getBtn(RestoreDrillAction.RESTART.ordinal(), restartLabel, userId, bSetId, destId, startTime);
		return "<div id=\"" + id + "\" style=\"display:inline-block\">" + resumeBtn + "&nbsp;" + restartBtn + "</div>";
	}

	private static String getCompletedButtons(String userId, String bSetId, String destId, long startTime, String id, HttpServletRequest request)
	{
		String startLabel = WebResources.getRequestMessage(request, "com.ixdaria.atl.jsp.LabelInfo.Start");
		// A completed job's only action is ADD_TO_PENDING, labeled with the generic Start message.
		String startBtn = getBtn(RestoreDrillAction.ADD_TO_PENDING.ordinal(), startLabel, userId, bSetId, destId, startTime);
		return "<div id=\"" + id + "\" style=\"display:inline-block\">" + startBtn + "</div>";
	}

	private static String convertStartTime(long startTime, HttpServletRequest request)
	{
		// This one start-time value is shown as "--" instead of being converted to a date.
		if (startTime == 9223372036854775000L)
		{
			return "--";
		}
		return ShowListReplicationStatus.convertStartTime(startTime, request);
	}

	private String getBackupSetName(JSONObject resDrillStatus)
	{
		return resDrillStatus.optString("BackupSetName");
	}

	/**
	 * These accessors read fields written by the JSON builder; optLong, optInt, optString and
	 * optBoolean return 0, 0, "" and false when a field is missing.
	 */
	public static long getProgress(JSONObject resDrillStatus)
	{
		return resDrillStatus.optLong("Progress");
	}

	public static int getMode(JSONObject resDrillStatus)
	{
		return resDrillStatus.optInt("Mode");
	}

	public static String getModeText(int mode, HttpServletRequest request)
	{
		// mode must be a valid RestoreDrillMode ordinal, or the array index throws; the message is
		// looked up in the request's locale.
		return ObxMessages.MESSAGES.getMessage(RestoreDrillMode.values()[mode].getMsgName(), request.getLocale());
	}

	public static String getCurrentFile(JSONObject resDrillStatus)
	{
		return resDrillStatus.optString("CurrentFile");
	}

	public static boolean hasError(JSONObject resDrillStatus)
	{
		return resDrillStatus.optBoolean("Error");
	}
}
