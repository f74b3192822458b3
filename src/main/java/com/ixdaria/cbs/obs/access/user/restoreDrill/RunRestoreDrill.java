/*
 * Lists every backup-set destination of the users whose IDs are left in the session under
 * "user-id", and runs or stops restore drills on the rows the user checks. execute builds the
 * table into the RunRestoreDrillBean as a ListDestinationsBean. The Run and Stop triggers read the
 * backup set ID and destination ID back from fixed column positions, so listDestinations and both
 * triggers depend on one column order. Run queues pending jobs with RestoreDrillManager. Stop asks
 * running jobs to stop or closes the last unfinished job as interrupted. Both return to the access
 * page with an ajaxOK header, or log the error, uncheck every row and return an error forward.
 */
package com.ixdaria.cbs.obs.access.user.restoreDrill;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.ListUsersView$ClientType;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.serverRun.RestoreDrillManager;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.util.restoredrill.EndStatus;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob$Row;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillMode;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillRowIterator;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class extends EditTabs to represent an Edit action.
 *
 */
public class RunRestoreDrill extends EditTabs<RunRestoreDrill> implements IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * Shared instance passed, with the bean, to getActionForward in execute when a button press is
	 * resolved.
	 */
	private static final RunRestoreDrill INSTANCE = new RunRestoreDrill();

	/**
	 * Queues one pending drill per checked row and does nothing, returning null, when the bean
	 * holds no list or no rows. Column index 7 is the backup set ID and index 10 the destination
	 * ID, as built by listDestinations: user ID, client type, name, alias, owner, set type, set
	 * label, set ID, destination type, destination name, destination ID.
	 */
	public static final ITrigger<RunRestoreDrill> RUN_TRIGGER = (action, mapping, form, request, response) ->
	{
		RunRestoreDrillBean bean = (RunRestoreDrillBean) form;
		if (bean.getListUsers() == null) return null;
		if (bean.getListUsers().getRows() == null) return null;

		try
		{
			RestoreDrillManager restoreDrillTaskManager = RestoreDrillManager.getInstance();
			List<ListTableRow> rows = bean.getListUsers().getRows();

			// Jobs queued for earlier rows stay queued if a later row throws, because the catch
			// only logs, unchecks and reports.
			for (ListTableRow row : rows)
			{
				if (!row.isChecked())
				{
					continue;
				}

				// The row ID is the numeric user ID set in listDestinations, and several rows of
				// one user share it, so the backup set and destination must come from the columns.
				String userId = Long.toString(row.getId());
				User user = ServerConfig.getUserManager().getUser(userId);

				String backupSetId = String.valueOf(row.getCols().get(7).getData());
				BackupSet backupSet = user.getBackupSet(backupSetId);
				if (backupSet == null)
				{
					// A missing backup set ends the whole loop through the catch below, so the
					// remaining checked rows are not queued.
					throw new Exception("[RunRestoreDrill] Backup Set does not exist.");
				}

				String destId = String.valueOf(row.getCols().get(10).getData());
				// The new job is tied to the last backup job ID recorded in this destination's
				// statistics.
				restoreDrillTaskManager.addPendingJob(userId, backupSetId, destId, backupSet.getDestination(destId).getStatistics().getLastBackupJobID());
			}
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logError("[RunRestoreDrill] Unable to run restore drill, error = " + e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError); //$NON-NLS-1$ //$NON-NLS-2$

			// Every row is unchecked, not only the failing one, so a retry needs a fresh
			// selection.
			for (ListTableRow row : bean.getListUsers().getRows())
			{
				row.setChecked(false);
			}

			return ErrorForwards.fromMessage(e.getMessage());
		}

		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_SHOWACCESS.getUrl(), "ajaxOK");
	};

	/**
	 * Stops the drill for each checked row, reading the backup set and destination from the same
	 * columns 7 and 10 that RUN_TRIGGER uses.
	 */
	public static final ITrigger<RunRestoreDrill> STOP_TRIGGER = (action, mapping, form, request, response) ->
	{
		RunRestoreDrillBean bean = (RunRestoreDrillBean) form;
		if (bean.getListUsers() == null) return null;
		if (bean.getListUsers().getRows() == null) return null;

		try
		{
			RestoreDrillManager restoreDrillTaskManager = RestoreDrillManager.getInstance();
			List<ListTableRow> rows = bean.getListUsers().getRows();

			for (ListTableRow row : rows)
			{
				if (!row.isChecked())
				{
					continue;
				}

				String userId = Long.toString(row.getId());
				String backupSetId = String.valueOf(row.getCols().get(7).getData());
				String destId = String.valueOf(row.getCols().get(10).getData());
				// A running job only gets a stop request here; its final status is not written by
				// this trigger.
				if (restoreDrillTaskManager.isRunning(userId, backupSetId, destId))
				{
					restoreDrillTaskManager.requestStop(userId, backupSetId, destId);
				}
				else
				{
					// mark the last job as interrupted unless it has completed
					RestoreDrillJob$Row completedRow = restoreDrillTaskManager.getLastJobRow(userId, backupSetId, destId);
					// With no job row nothing changes. A COMPLETED job keeps its status, and a job
					// with any other status is closed as INTERRUPTED under its original start
					// time.
					if (completedRow != null && completedRow.getStatus() != RestoreDrillMode.COMPLETED)
					{
						restoreDrillTaskManager.completeJob(userId, backupSetId, destId, completedRow.getStartTime(), EndStatus.INTERRUPTED);
					}
				}
			}
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logError("[RunRestoreDrill] Unable to stop restore drill, error = " + e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError); //$NON-NLS-1$ //$NON-NLS-2$

			for (ListTableRow row : bean.getListUsers().getRows())
			{
				row.setChecked(false);
			}

			return ErrorForwards.fromMessage(e.getMessage());
		}

		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_SHOWACCESS.getUrl(), "ajaxOK");
	};

	/**
	 * Close changes nothing on the server and returns to the access page with the ajaxCancel
	 * header, while Help returns null.
	 */
	public static final ITrigger<RunRestoreDrill> CLOSE_TRIGGER = (action, mapping, form, request, response) -> executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_SHOWACCESS.getUrl(), "ajaxCancel");

	public static final ITrigger<RunRestoreDrill> HELP_TRIGGER = (action, mapping, form, request, response) -> null;

	/**
	 * Executes this edit action.
	 *
	 * @param mapping The ActionMapping used to select this instance.
	 * @param form The optional ActionForm bean for this request.
	 * @param request The HTTP request we are processing.
	 * @param response The HTTP response we are processing.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();

		RunRestoreDrillBean bean = (RunRestoreDrillBean) form;

		try
		{
			// Only a session holding an Admin under "system" may go on; any other request is sent
			// to the system-logon forward.
			Admin systemAdmin = (Admin) session.getAttribute("system");
			if (systemAdmin == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}
			else
			{
				// A button press is resolved first. When it yields a forward, the user selection
				// is removed from the session so that it is not listed again.
				ActionForward actionForward = getActionForward(INSTANCE, bean, mapping, request, response);
				if (isForward(actionForward))
				{
					session.removeAttribute("user-id");
					return actionForward;
				}
			}
			// Clears any message left on the bean by an earlier request before the page is built.
			bean.setErrorMessage("");

			ArrayList<String> users = (ArrayList<String>) session.getAttribute("user-id");
			// With no selected users the page still renders, showing a blank table and the
			// SelectUser message.
			if (users == null || users.isEmpty())
			{
				bean.setListUsers(new ListDestinationsBean()); // set new blank ListTableBean
				setRightButtons(request, bean);
				bean.setErrorMessage(WebResources.getRequestMessage(request, "jsp.obs.access.user.autoUpdate.SelectUser"));
				return getActionForward(mapping, "success", request, response);
			}
			setRightButtons(request, bean);

			// The selection is removed only after the table is built. If listDestinations throws,
			// the catch below leaves the selection in the session.
			listDestinations(users, request, bean);
			session.removeAttribute("user-id");
			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable t)
		{
			// Any failure, including a non-numeric user ID parsed in listDestinations, is printed
			// and logged and ends at the failure forward.
			t.printStackTrace();
			ServerConfig.getSystemLogger().logException(t, "", "", SystemLog.Type.GUIConfigError); //$NON-NLS-1$
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * List all destinations of the given users
	 */
	@SuppressWarnings("deprecation")
	private void listDestinations(ArrayList<String> userIDList, HttpServletRequest request, RunRestoreDrillBean bean) throws java.sql.SQLException
	{
		// Any null argument leaves the bean's current list unchanged.
		if (userIDList == null || request == null || bean == null)
		{
			return;
		}

		// 5.mins
		final long MINS = 1 * 60 * 1000L;
		// Cutoff of now plus five minutes (60,000 ms × 5 = 300,000 ms). Completed drills whose
		// start time lies beyond it show "--" instead of a time.
		final long delta = System.currentTimeMillis() + 5 * MINS;

		ListDestinationsBean listUsers = new ListDestinationsBean();
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

		RestoreDrillManager restoreDrillTaskManager = RestoreDrillManager.getInstance();
		
		Locale locale = WebResources.getRequestLocale(request);
		for (String userID : userIDList)
		{
			User user;
			try
			{
				user = ServerConfig.getUserManager().getUser(userID);
			}
			catch (Exception e)
			{
				// A user that cannot be loaded is skipped, and the remaining users are still
				// listed.
				continue;
			}

			String userName = user.getName();
			String alias = getAlias(user.getAlias());
			String owner = getOwner(user.getOwner());
			String clientType = getClientType(user.getClientType());

			// for each backup set of the user
			for (BackupSet bs : user.getBackupSetList())
			{
				// for each destination of the backup set
				for (AbstractDestination dest : bs.getDestinationSettings().getDestinationList())
				{
					IConstant$Cloud cloud = null;
					String destID = null;
					String destName = null;

					destID = dest.getID();

					// A system destination is looked up in the destination manager for its cloud
					// type and name, and is skipped if the manager has no entry for its ID. Other
					// destinations supply both themselves.
					if (dest instanceof SystemDestination)
					{
						EditDestinationBean editDestBean = CbsConfig.getDestinationManager().getDestinationById(destID);

						if (editDestBean == null)
						{
							continue;
						}

						cloud = IConstant$Cloud.parse(editDestBean.getDestination());
						destName = editDestBean.getName();
					}
					else
					{
						cloud = IConstant$Cloud.parse(dest.getType());
						destName = dest.getName();
					}

					if (com.ixdaria.obx.util.restoredrill.RestoreDrillManager.isRunOnClient(bs, cloud))
					{
						continue; // skip backup set destination run on client
					}

					// Columns are added in a fixed order. Indexes 7 and 10 are read back by
					// RUN_TRIGGER and STOP_TRIGGER, so adding or moving a column before them
					// breaks both triggers.
					ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
					cols.add(new ListTableColumn(new IConstant$Column(ListDestinationsView.COLUMN_USER_ID, false, true), userID));
					cols.add(new ListTableColumn(new IConstant$Column(ListDestinationsView.getClientTypeColumn(request), true, ListDestinationsView.GROUP_USER), clientType));
					cols.add(new ListTableColumn(new IConstant$Column(ListDestinationsView.COLUMN_USER_NAME, true, ListDestinationsView.GROUP_USER), userName));
					cols.add(new ListTableColumn(new IConstant$Column(ListDestinationsView.COLUMN_ALIAS, true, ListDestinationsView.GROUP_USER), alias));
					cols.add(new ListTableColumn(new IConstant$Column(ListDestinationsView.COLUMN_OWNER, true, false), owner));

					// backup set type image ID
					String backupSetType = bs.getType();
					String backupSetImgID = IConstant$BackupSetType.getImageId(backupSetType);

					String backupSetID = bs.getID();

					cols.add(new ListTableColumn(new IConstant$Column(ListDestinationsView.COLUMN_BACKUP_SET_TYPE, true, ListDestinationsView.GROUP_BACKUP_SET), backupSetImgID));
					// Shown label combines name and ID: a set named Daily with ID 123 becomes
					// "Daily (123)".
					cols.add(new ListTableColumn(new IConstant$Column(ListDestinationsView.COLUMN_BACKUP_SET, true, ListDestinationsView.GROUP_BACKUP_SET), bs.getName() + " (" + backupSetID + ")"));
					cols.add(new ListTableColumn(new IConstant$Column(ListDestinationsView.COLUMN_BACKUP_SET_ID, true, false), backupSetID));

					// destination logo imgID
					String destTypeImgID = destID.startsWith("-") ? com.ixdaria.cbs.IConstant.DestinationType.PREDEFINED_DEST.getId()
							: com.ixdaria.cbs.IConstant.DestinationType.getImageId(cloud.name());

					// The image ID computed above uses the predefined-destination image for IDs
					// that begin with "-", and for other IDs the image for the parsed cloud's
					// name.
					cols.add(new ListTableColumn(new IConstant$Column(ListDestinationsView.COLUMN_DESTINATION_TYPE, true, ListDestinationsView.GROUP_DESTINATION), destTypeImgID));
					cols.add(new ListTableColumn(new IConstant$Column(ListDestinationsView.COLUMN_DESTINATION, true, ListDestinationsView.GROUP_DESTINATION), destName));
					cols.add(new ListTableColumn(new IConstant$Column(ListDestinationsView.COLUMN_DEST_ID, true, false), destID));
					
					RestoreDrillJob$Row lastLog = null;
					// Asks for this user's completed drills on this set and destination with fixed
					// filter arguments, and keeps only the first row returned, if there is one.
					RestoreDrillRowIterator iter = CbsConfig.getCbsDb().listUserCompletedJobsFiltered(userID, backupSetID, destID, "", -1L, -1L, 0, 1, true);
					if (iter != null && iter.hasNext())
					{
						lastLog = iter.nextRow();
					}
					
					// With a completed job the cell reads "<formatted start> (<localized end
					// status>)", or "-- (<status>)" when the start is past the cutoff. With no
					// completed job it reads just "--".
					cols.add(new ListTableColumn(new IConstant$Column(ListDestinationsView.COLUMN_LAST_RESTORE_DRILL, true, false),
							lastLog != null ? 
									( lastLog.getStartTime() <= delta ? DateUtil.formatTime(lastLog.getStartTime()) : "--" )
									+ " (" + ObxMessages.BUNDLE.getMessage(Util.getRestoreDrillStatusKey(lastLog.getEndStatus().name()), locale) + ")"
									: "--"));	
					
					// current restore drill status column
					RestoreDrillJob$Row lastRow = restoreDrillTaskManager.getLastJobRow(userID, backupSetID, destID);
					RestoreDrillMode restoreDrillStatus = lastRow != null ? lastRow.getStatus() : null;

					// Live status from RestoreDrillManager, localized, or "--" when the manager
					// has no job row. This column reuses the last-restore-drill column spec.
					cols.add(new ListTableColumn(new IConstant$Column(ListDestinationsView.COLUMN_LAST_RESTORE_DRILL, true, false),
							restoreDrillStatus != null ? ObxMessages.BUNDLE.getMessage(restoreDrillStatus.getMsgName(), locale) : "--"));


					// The row is keyed by the user ID parsed as a long, so a user with several
					// destinations gets several rows with the same ID.
					ListTableRow row = new ListTableRow(cols, Long.parseLong(userID), false, true, false);
					rows.add(row);
				}
			}
		}
		// The bean's list is replaced only after every user is processed, so a failure partway
		// through keeps the previous list.
		listUsers.setRows(rows);
		bean.setListUsers(listUsers);
	}

	private String getClientType(String clientType)
	{
		// Maps "OBM" and "ACB" to the matching ListUsersView$ClientType IDs. Any other value, null
		// included, is returned unchanged.
		if ("OBM".equals(clientType))
		{
			return ListUsersView$ClientType.OBM.getId();
		}
		else if ("ACB".equals(clientType))
		{
			return ListUsersView$ClientType.ACB.getId();
		}
		return clientType;
	}

	/**
	 * Returns the user alias with a left and a right parenthesis, with no space in between.
	 *
	 * @param alias the user alias.
	 *
	 * @return the user alias with a left and a right parenthesis.
	 */
	private String getAlias(String alias)
	{
		// A null alias yields "(null)" through string concatenation.
		return "(" + alias + ")";
	}

	/**
	 * Returns the owner or a hyphen if it is <code>null</code> or empty.
	 *
	 * @param owner The owner.
	 *
	 * @return the owner or a hyphen if it is <code>null</code> or empty.
	 */
	private String getOwner(String owner)
	{
		return owner == null || "".equals(owner) ? "--" : owner;
	}

	/**
	 * Sets the right buttons.
	 *
	 * @param request The HTTP request we are processing.
	 * @param bean The bean holding the attributes to be passed to the corresponding JSP page before it is opened.
	 */
	private void setRightButtons(HttpServletRequest request, RunRestoreDrillBean bean)
	{
		// The request's help setting chooses between the button set with the Help button and the
		// set without it.
		if (HelpManager.isShowHelp(request))
		{
			bean.setRightButtons(RunRestoreDrillBean.RIGHT_BUTTONS);
		}
		else
		{
			bean.setRightButtons(RunRestoreDrillBean.RIGHT_BUTTONS_NO_HELP);
		}
	}
}
