/*
 * Hands the removal of a deselected backup source to the JSON API at
 * "/api/json/RemoveAcbDeselectSrc.do" instead of changing data here. After the login check for the
 * session kind, the session must have write access on the backup-source settings. A JSON input is
 * then built from the user, the BackupSetID and Src request parameters, an optional DefaultUser
 * flag and the session's privileges. A reply whose "Status" is "Error", or any exception, is
 * logged as a GUI configuration error and forwards to "failure"; otherwise the request forwards to
 * "success".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditAcbBackupSetForm;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class RemoveAcbDeselectSrc extends StrutsAction
{
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm f, HttpServletRequest request,
			HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		// Only the exact string "true" in this session attribute adds the DefaultUser flag to the
		// API input.
		String defaultUser = (String) session.getAttribute("defaultUser");
		User user = null;

		try
		{
			user = (User) session.getAttribute("user");
			// The system session needs both "user" and "system" attributes, and a normal session
			// needs only "user". Each kind goes to its own logon page when these are missing.
			if (!ServerContext.getSystemSessionId().equals(session.getId()))
			{
				// For normal sub-user login
				if (user == null)
				{
					return getActionForward(mapping, "user-logon", request, response);
				}
			}
			else
			{
				// For admin login when sub-user view server backup sets
				if (user == null || session.getAttribute("system") == null)
				{
					return getActionForward(mapping, "system-logon", request, response);
				}
			}

			// The write check runs before any input is built. A failure forwards to
			// "systemCannotAccess" for both session kinds.
			if (!Util.isUpdatable(session, PrivilegeConstant$Privilege.SourceSettingsBackupSource, PrivilegeConstant$Mode.WRITE))
			{
				return getActionForward(mapping, "systemCannotAccess", request, response);
			}

			((EditAcbBackupSetForm) f).setDiv("src");
			// Util.getJSONReqParam starts the API input from the session user and the request, and
			// the fields below are added on top.
			JSONObject jsInput = Util.getJSONReqParam(null, null, user, request);
			jsInput.put("BackupSetID", request.getParameter("BackupSetID"));
			jsInput.put("Src", request.getParameter("Src"));
			// "true".equals already rejects null, so any value other than "true" leaves the flag
			// out.
			if (defaultUser != null && "true".equals(defaultUser))
			{
				jsInput.put("DefaultUser", "true");
			}

			// The session's privileges are added to the input before the call, so the API request
			// carries them with the parameters.
			Util.setPrivileges(jsInput, session);
			ServletContext context = ContextListener.getServletContext();
			JSONObject json = Util.getJSONResponse(context, request, response, jsInput, "/api/json/RemoveAcbDeselectSrc.do");

			// getString throws when the reply has no "Status" key. That exception goes to the
			// catch below and also ends in "failure".
			if (json.getString("Status").equals("Error"))
			{
				ServerContext.getLogger();
				String userName = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
				// The API's "Message" is wrapped in an Exception so it goes through the same
				// logError call as a thrown error.
				ServerContext.getSystemLog().logError(new Exception(json.getString("Message")), userName, "", SystemLog.Type.GUIConfigError);
				return getActionForward(mapping, "failure", request, response);
			}
		}
		catch (Exception ex)
		{
			ServerContext.getLogger();
			String userName = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
			ServerContext.getSystemLog().logError(ex, userName, "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
		return getActionForward(mapping, "success", request, response);
	}

	private boolean canAccessAcbDeselectSrc(HttpServletRequest request, com.ixdaria.afc.cpf.User user)
	{
		return Util.canAccess(request, user, "OBS-BS-10001", "read") &&
				Util.canAccess(request, user, "OBS-BS-10013", "read") &&
				Util.canAccess(request, user, "OBS-BS-10013", "write");
	}
}
