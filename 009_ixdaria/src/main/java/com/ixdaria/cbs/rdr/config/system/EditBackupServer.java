/*
 * Handles the dialog that adds or edits entries in the backupServers list held by the session's
 * RdrConfigIndexBean. execute checks for a system session and insert privileges, runs any trigger
 * named in the form's callTrigger, and then fills the form. With no id the form is blank;
 * otherwise it is filled from the list entry with that id. The save trigger reads the submitted
 * form and tests the connection when the entry is enabled. It then appends a new entry or updates
 * the matching one in place, while the cancel trigger only answers the Ajax request.
 */
package com.ixdaria.cbs.rdr.config.system;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$EditType;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.ConfigException;
import com.ixdaria.cbs.rdr.config.IndexBean;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Adds and edits the backup servers of the server configuration.
 **/
public class EditBackupServer extends EditTabs<EditBackupServer> // NO_UCD
{
	/**
	 * Saves the form into the session's backup server list. The connection test runs before the
	 * list is touched, so a failed test throws, is logged and becomes an error forward without the
	 * entry being added or changed.
	 */
	public static final ITrigger<EditBackupServer> backupServerSaveTrigger = (stuAction, mapping, form, request, response) ->
	{
		HttpSession session = request.getSession();
		EditBackupServerBean batchForm = (EditBackupServerBean) form;
		IndexBean indexBean = (IndexBean) session.getAttribute("RdrConfigIndexBean");
		try
		{
			String loginName = batchForm.getLoginName();
			String password = batchForm.getPassword();
			String hostname = batchForm.getHostname();
			boolean sslEnabled = batchForm.isSslEnabled();
			boolean httpEnabled = batchForm.isHttpEnabled();
			long sslPort = batchForm.getSslPort();
			long httpPort = batchForm.getHttpPort();
			boolean enabled = batchForm.isEnabled();
			long id = batchForm.getId();

			// Disabled servers are stored without a test; testObsServerConn throws on failure and
			// control jumps to the catch blocks below.
			if (enabled)
				TestObsServerConn.testObsServerConn(request, batchForm);

			// Id 0 marks a new entry. Its id is one more than the largest existing id, so ids 1
			// and 3 give 4, and an empty list gives 1.
			if (id == 0)
			{
				long maxId = 0;

				ArrayList backupServers = indexBean.getEditServerConfigBean().getBackupServers();
				for (EditServerConfigBean.BackupServerBean server : (ArrayList<EditServerConfigBean.BackupServerBean>) backupServers)
				{
					if (maxId < server.getId())
						maxId = server.getId();
				}
				backupServers.add(new EditServerConfigBean.BackupServerBean(maxId + 1, loginName, password, hostname, sslEnabled, sslPort, httpEnabled, httpPort, enabled));
			}
			else
			{
				// Every entry whose id matches is overwritten field by field; if none matches, the
				// list stays unchanged.
				for (EditServerConfigBean.BackupServerBean backupServerBean : indexBean.getEditServerConfigBean().getBackupServers())
				{
					if (backupServerBean.getId() == batchForm.getId())
					{
						backupServerBean.setLoginName(loginName);
						backupServerBean.setPassword(password);
						backupServerBean.setHostname(hostname);
						backupServerBean.setSslEnabled(sslEnabled);
						backupServerBean.setSslPort(sslPort);
						backupServerBean.setHttpEnabled(httpEnabled);
						backupServerBean.setHttpPort(httpPort);
						backupServerBean.setEnabled(enabled);
					}
				}
			}
		}
		catch (ConfigException c)
		{
			Config.getLogger().logWwwError(c, SystemLog.Type.GUIConfigError, "", "");
			return ErrorForwards.errorForward(c.getMessage());
		}
		catch (Exception e)
		{
			Config.getLogger().logWwwError(e, SystemLog.Type.GUIConfigError, "", "");
			return ErrorForwards.errorForward(e.getMessage());
		}

		return executeNAddHeader(request, response, IConstant$ParentAction.RDR_CONFIG_INDEX.getUrl(), "ajaxOK");
	};

	/**
	 * Cancel only answers with the index URL and "ajaxCancel"; the list is left as it was.
	 */
	public static final ITrigger<EditBackupServer> backupServerCancelTrigger = (stuAction, mapping, form, request, response) -> executeNAddHeader(request, response, IConstant$ParentAction.RDR_CONFIG_INDEX.getUrl(), "ajaxCancel");

	// No operation trigger
	public static final ITrigger<EditBackupServer> backupServerNoopTrigger = (stuAction, mapping, form, request, response) -> null;

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			HttpSession session = request.getSession();
			// Without a system session the user goes to the logon forward before any form
			// handling.
			if (session.getAttribute("system") == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			IndexBean indexBean = (IndexBean) session.getAttribute("RdrConfigIndexBean");
			checkPrivileges(request, IConstant$EditType.INSERT);

			EditBackupServerBean editBackupServerBean = (EditBackupServerBean) form;

			String callTrigger = editBackupServerBean.getCallTrigger();
			// The trigger name is cleared on the form before dispatch, so it is used once and does
			// not repeat on a later request that doesn't send it again.
			editBackupServerBean.setCallTrigger(null);

			setRightButtons(request, editBackupServerBean);

			if ((!"".equals(callTrigger)) && (callTrigger != null))
			{
				// Only a real forward ends the request here; otherwise processing falls through
				// and the form is filled for display.
				ActionForward forward = callTrigger(this, callTrigger, mapping, editBackupServerBean, request, response);
				if (isForward(forward))
				{
					return forward;
				}
			}

			preloadUI(editBackupServerBean);

			String strBackupSvrId = request.getParameter("id");
			long backupSvrId = 0;

			// A missing or empty id parameter means a new entry; a non-numeric value makes
			// parseLong throw, which is logged and ends in the failure forward.
			if (strBackupSvrId != null && !"".equals(strBackupSvrId))
			{
				backupSvrId = Long.parseLong(strBackupSvrId);
			}

			// For a new entry every field is reset, so nothing left in the form bean from an
			// earlier edit shows up.
			if (backupSvrId == 0)
			{
				editBackupServerBean.setId(backupSvrId);
				editBackupServerBean.setLoginName("");
				editBackupServerBean.setPassword("");
				editBackupServerBean.setHostname("");
				editBackupServerBean.setSslEnabled(false);
				editBackupServerBean.setSslPort(0);
				editBackupServerBean.setHttpEnabled(false);
				editBackupServerBean.setHttpPort(0);
				editBackupServerBean.setEnabled(false);
			}
			else
			{
				editBackupServer(editBackupServerBean, backupSvrId, request);
			}
			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception e)
		{
			Config.getLogger().logWwwError(e, SystemLog.Type.GUIConfigError, "", "");
		}
		return getActionForward(mapping, "failure", request, response);
	}

	/**
	 * Chooses the button set with or without the help button, depending on whether help is shown
	 * for this request.
	 */
	private void setRightButtons(HttpServletRequest request, EditBackupServerBean editBackupServerBean)
	{
		if (HelpManager.isShowHelp(request))
		{
			editBackupServerBean.setRightButtons(EditBackupServerBean.RIGHT_BUTTONS_EDIT);
		}
		else
		{
			editBackupServerBean.setRightButtons(EditBackupServerBean.RIGHT_BUTTONS_EDIT_NO_HELP);
		}
	}

	private void preloadUI(EditBackupServerBean editBackupServerBean)
	{
	}

	/**
	 * Copies the fields of the list entry with the given id into the form; if no entry matches,
	 * the form's fields are left as they were.
	 */
	private void editBackupServer(EditBackupServerBean editBackupServerBean, long backupSvrId, HttpServletRequest request)
	{
		HttpSession session = request.getSession();
		IndexBean indexBean = (IndexBean) session.getAttribute("RdrConfigIndexBean");
		ArrayList backupServers = indexBean.getEditServerConfigBean().getBackupServers();
		for (EditServerConfigBean.BackupServerBean backupServerBean : (ArrayList<EditServerConfigBean.BackupServerBean>) backupServers)
		{
			if (backupServerBean.getId() != backupSvrId)
			{
				continue;
			}

			editBackupServerBean.setEnabled(backupServerBean.isEnabled());
			editBackupServerBean.setLoginName(backupServerBean.getLoginName());
			editBackupServerBean.setPassword(backupServerBean.getPassword());
			editBackupServerBean.setHostname(backupServerBean.getHostname());
			editBackupServerBean.setSslEnabled(backupServerBean.isSslEnabled());
			editBackupServerBean.setSslPort(backupServerBean.getSslPort());
			editBackupServerBean.setHttpEnabled(backupServerBean.isHttpEnabled());
			editBackupServerBean.setHttpPort(backupServerBean.getHttpPort());
		}
	}
}
