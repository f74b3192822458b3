/*
 * Shows a Struts page where a logged-in system admin reviews users picked earlier and turns client
 * auto update on or off for them; the picked user ids arrive in the session under "user-id".
 * execute checks the admin session, then passes the request to the inherited dispatch with the
 * shared instance. When that yields no forward, execute builds the page: version info and logos
 * first, then one table row per user with its current auto-update state. The add and delete
 * triggers read the checked rows back from the same form bean, map each row id to a user and call
 * setEnableAUA. Both then return the ajaxOK header to the access page, and cancel returns
 * ajaxCancel.
 */
package com.ixdaria.cbs.obs.access.user.autoUpdate;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.ClientVersionInfo;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.ListUsersView$ClientType;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.HashSet;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action for enabling or disabling auto update of the selected users.
 */
public class EditAutoUpdate extends EditTabs<EditAutoUpdate> implements IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * Shared instance handed to the inherited getActionForward together with the form bean on
	 * every execute call.
	 */
	private static final EditAutoUpdate instance = new EditAutoUpdate();

	/**
	 * Enables auto update for every checked row whose user name is not yet in the auto-update
	 * store; the set of names is read once, before the loop. Because of the && order, setEnableAUA
	 * is called only for checked users that are absent from the store, and the debug line is
	 * logged only when it returns true. Row id 1234 becomes login "1234" for the user lookup, the
	 * same id listUsers put on the row. A null list or null rows returns null with no change; any
	 * exception is logged and turned into an error forward.
	 */
	public static final ITrigger<EditAutoUpdate> addUserTrigger = (actionInstance, actionMapping, actionForm, request, response) -> {
		EditAutoUpdateBean autoUpdateBean = (EditAutoUpdateBean)actionForm;
		if (autoUpdateBean.getListUsers() == null)
			return null;
		if (autoUpdateBean.getListUsers().getRows() == null)
			return null;
		try
		{
			// set Auto Update to Enable.
			HashSet<String> hsBDBUsers = DestinationManager.getAutoUpdateStore().getUserNames();
			for (ListTableRow mem : autoUpdateBean.getListUsers().getRows())
			{
				String loginName = Long.toString(mem.getId());
				User user = ServerContext.getUserManager().getUser(loginName);
				String userName = user.getName();
				boolean isEnable = true;
				if (mem.isChecked() && !hsBDBUsers.contains(userName) && user.setEnableAUA(isEnable))
				{
					if (DebugFlags.autoUpdateDebug)
					{
						String debug = "[Debug:AutoUpdate] [addUser] Added '" + userName + "' to the database";
						ServerContext.getSystemLog().logMessage(debug, "", "", SystemLog.Type.SystemInfo);
					}
				}
			}
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logException("[EditAutoUpdate] Unable to add user to bdb, error = " + e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.errorForward(e.getMessage());
		}
		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_SHOWACCESS.getUrl(), "ajaxOK");
	};

	/**
	 * Disables auto update for every checked row, with no prior lookup in the store.
	 * setEnableAUA(false) is called for each one, and its boolean result only picks which debug
	 * message is logged. Unchecked rows are skipped, and failures are handled as in
	 * addUserTrigger.
	 */
	public static final ITrigger<EditAutoUpdate> deleteUserTrigger = (actionInstance, actionMapping, actionForm, request, response) -> {

		EditAutoUpdateBean autoUpdateBean = (EditAutoUpdateBean)actionForm;
		if (autoUpdateBean.getListUsers() == null)
			return null;
		if (autoUpdateBean.getListUsers().getRows() == null)
			return null;
		try
		{
			// set Auto Update to disable.
			for (ListTableRow mem : autoUpdateBean.getListUsers().getRows())
			{
				String loginName = Long.toString(mem.getId());
				User user = ServerContext.getUserManager().getUser(loginName);
				String userName = user.getName();
				boolean isEnable = false;
				if (mem.isChecked())
				{
					if (user.setEnableAUA(isEnable))
					{
						if (DebugFlags.autoUpdateDebug)
						{
							String debug = "[Debug:AutoUpdate] [deleteUser] Deleted '" + userName + " from the database";
							ServerContext.getSystemLog().logMessage(debug, "", "", SystemLog.Type.SystemInfo);
						}
					}
					else
					{
						if (DebugFlags.autoUpdateDebug)
						{
							String debug = "[Debug:AutoUpdate] [deleteUser] No '" + userName + " in the database";
							ServerContext.getSystemLog().logMessage(debug, "", "", SystemLog.Type.SystemInfo);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logException(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.errorForward(e.getMessage());
		}
		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_SHOWACCESS.getUrl(), "ajaxOK");
	};

	/**
	 * Leaves without changes and sends the ajaxCancel header back toward the access page.
	 */
	public static final ITrigger<EditAutoUpdate> cancelTrigger = (actionInstance, actionMapping, actionForm, request, response) -> {
		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_SHOWACCESS.getUrl(), "ajaxCancel");
	};

	public static final ITrigger<EditAutoUpdate> noopTrigger = (actionInstance, actionMapping, actionForm, request, response) -> {
		return null;
	};

	@Override
	public ActionForward execute(ActionMapping actionMapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		EditAutoUpdateBean autoUpdateBean = (EditAutoUpdateBean)form;
		try
		{
			// The "system" session attribute marks a logged-in admin; without it the request goes
			// to the system-logon forward before anything else runs.
			Admin sysadmin = (Admin)session.getAttribute("system");
			if (sysadmin == null)
				return getActionForward(actionMapping, "system-logon", request, response);

			ActionForward action = getActionForward(instance, autoUpdateBean, actionMapping, request, response);
			// When dispatch has already produced a forward, the pending selection is cleared and
			// that forward is returned, so the page is not rebuilt.
			if (isForward(action))
			{
				session.removeAttribute("user-id");
				return action;
			}
			// Cleared first so that an earlier message does not survive on a reused bean.
			autoUpdateBean.setErrorMessage("");
			ClientVersionInfo versionInfo = ServerContext.getClientVersionInfo();
			// Without the client index XML the page still renders, but only with the missing-index
			// error and the disabled-auto-update buttons; no users are listed.
			if (!versionInfo.isIndexXmlAvailable())
			{
				autoUpdateBean.setErrorMessage(MessageLookup.getMessage(request, "jsp.obs.access.user.autoUpdate.MissingIndexXml"));
				setRightButtonsDisabledAuto(request, autoUpdateBean);
				return getActionForward(actionMapping, "success", request, response);
			}
			setVersion(request, autoUpdateBean);

			// A null or empty id list gives an empty table plus the select-user message.
			ArrayList<String> alUserIds = (ArrayList<String>)session.getAttribute("user-id");
			if (alUserIds == null || alUserIds.isEmpty())
			{
				autoUpdateBean.setListUsers(new ListUsersBean());
				setRightButtonsDisabledAuto(request, autoUpdateBean);
				autoUpdateBean.setErrorMessage(MessageLookup.getMessage(request, "jsp.obs.access.user.autoUpdate.SelectUser"));
				return getActionForward(actionMapping, "success", request, response);
			}
			setRightButtons(request, autoUpdateBean);
			listUsers(alUserIds, request, autoUpdateBean);
			// Removed only after the table is built, so a later request without a fresh selection
			// lands in the empty branch above.
			session.removeAttribute("user-id");
			return getActionForward(actionMapping, "success", request, response);
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			ServerContext.getSystemLog().logThrowable(t, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(actionMapping, "failure", request, response);
		}
	}

	// Sets the OBM and ACB logos and versions.
	private void setVersion(HttpServletRequest request, EditAutoUpdateBean autoUpdateBean)
	{
		if (autoUpdateBean == null)
			return;

		ClientVersionInfo versionInfo = ServerContext.getClientVersionInfo();
		Admin sysadmin = AccountManager.getCurrentAdmin(request);

		autoUpdateBean.setObmImage(DestinationManager.getBrandManager().getImage(sysadmin, request.getServerName(), FileType.CBS_OBM_LOGO));
		autoUpdateBean.setAcbImage(DestinationManager.getBrandManager().getImage(sysadmin, request.getServerName(), FileType.CBS_ACB_LOGO));
		autoUpdateBean.setObmVersion(versionInfo.getObmVersion());
		autoUpdateBean.setAcbVersion(versionInfo.getAcbVersion());
	}

	/**
	 * Builds one row per user id. Ids whose lookup throws are skipped without notice, so the table
	 * can have fewer rows than ids. The column values come in this order: id, client type, name,
	 * bracketed alias, owner, auto-update Yes/No, last-run client version.
	 */
	private void listUsers(ArrayList<String> alUserIds, HttpServletRequest request, EditAutoUpdateBean autoUpdateBean)
	{
		if (alUserIds == null || request == null || autoUpdateBean == null)
			return;

		ListUsersBean listUsers = new ListUsersBean();
		// Set users to the table.
		ArrayList<ListTableRow> lstTbRow = new ArrayList<ListTableRow>();
		for (String userId : alUserIds)
		{
			User user;
			try
			{
				user = ServerContext.getUserManager().getUser(userId);
			}
			catch (Exception e)
			{
				continue;
			}

			ArrayList<ListTableColumn> lstTbCol = new ArrayList<ListTableColumn>();
			lstTbCol.add(new ListTableColumn(new IConstant$Column(ListUsersColumns.ID, false, true), user.getID()));
			lstTbCol.add(new ListTableColumn(new IConstant$Column(ListUsersColumns.CLIENT_TYPE(request), true, ListUsersColumns.SEARCHABLE), getClientType(user.getClientType())));
			lstTbCol.add(new ListTableColumn(new IConstant$Column(ListUsersColumns.USERNAME, true, ListUsersColumns.SEARCHABLE), user.getName()));
			lstTbCol.add(new ListTableColumn(new IConstant$Column(ListUsersColumns.DISPLAY_NAME, true, ListUsersColumns.SEARCHABLE), getAlias(user.getAlias())));
			lstTbCol.add(new ListTableColumn(new IConstant$Column(ListUsersColumns.USE_OTP, true, false), getOwner(user.getOwner())));
			lstTbCol.add(new ListTableColumn(new IConstant$Column(ListUsersColumns.AUTO_UPDATE, true, false), isEnabled(user.getName(), request)));
			lstTbCol.add(new ListTableColumn(new IConstant$Column(ListUsersColumns.CLIENT_RUN_VERSION, true, false), getLastRunClientVersion(user.getClientRunVersion())));
			// The row id is the parsed user id, which the triggers turn back into a login string
			// with Long.toString.
			lstTbRow.add(new ListTableRow(lstTbCol, Long.parseLong(user.getID()), false, true, false));
		}
		listUsers.setRows(lstTbRow);
		autoUpdateBean.setListUsers(listUsers);
	}

	/**
	 * Chooses the button set with or without a help button, depending on HelpManager.isShowHelp
	 * for this request.
	 */
	private void setRightButtons(HttpServletRequest request, EditAutoUpdateBean autoUpdateBean)
	{
		if (HelpManager.isShowHelp(request))
			autoUpdateBean.setRightButtons(EditAutoUpdateBean.RIGHT_BUTTONS);
		else
			autoUpdateBean.setRightButtons(EditAutoUpdateBean.RIGHT_BUTTONS_NO_HELP);

	}

	/**
	 * Makes the same help/no-help choice, but from the disabled-auto-update button sets used on
	 * the missing-index and empty-selection paths.
	 */
	private void setRightButtonsDisabledAuto(HttpServletRequest request, EditAutoUpdateBean autoUpdateBean)
	{
		if (HelpManager.isShowHelp(request))
			autoUpdateBean.setRightButtons(EditAutoUpdateBean.DISABLED_AUTO_UPDATE_RIGHT_BUTTONS);
		else
			autoUpdateBean.setRightButtons(EditAutoUpdateBean.DISABLED_AUTO_UPDATE_RIGHT_BUTTONS_NO_HELP);
	}

	/**
	 * Maps the raw codes "OBM" and "ACB" to their ListUsersView$ClientType ids; any other value,
	 * null included, passes through unchanged.
	 */
	private String getClientType(String clientType)
	{
		if ("OBM".equals(clientType))
			return ListUsersView$ClientType.OBM.getId();
		else if ("ACB".equals(clientType))
			return ListUsersView$ClientType.ACB.getId();
		else
			return clientType;
	}

	/**
	 * Wraps the alias in parentheses, so "Sales" becomes "(Sales)".
	 */
	private String getAlias(String alias)
	{
		return "(" + alias + ")";
	}

	/**
	 * A null or empty owner shows as "--".
	 */
	private String getOwner(String owner)
	{
		return ((owner == null) || "".equals(owner)) ? "--" : owner;
	}

	/**
	 * Queries the auto-update store by user name, not by id, and returns the localised Yes or No
	 * text.
	 */
	private String isEnabled(String name, HttpServletRequest request)
	{
		return DestinationManager.getAutoUpdateStore().isEnabled(name) ? MessageLookup.getMessage(request, "GLOBAL.General.Yes") : MessageLookup.getMessage(request, "GLOBAL.General.No");
	}

	/**
	 * A null or empty version shows as "--", like getOwner.
	 */
	private String getLastRunClientVersion(String clientRunVersion)
	{
		return ((clientRunVersion == null) || "".equals(clientRunVersion)) ? "--" : clientRunVersion;
	}
}
