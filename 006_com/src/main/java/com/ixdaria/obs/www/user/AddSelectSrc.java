/*
 * Struts action that adds entries to a backup set's source selection by forwarding the
 * EditBackupSetForm as JSON to the internal /api/json/AddSelectSrc.do handler. After the shared
 * logon checks it requires write privilege on backup source settings, sending callers without it
 * to "systemCannotAccess". It then selects the form's "src" section. A user name on the form must
 * match the logged-in user after URL decoding, otherwise the request goes to "multiuser". An
 * "Error" reply from the handler is logged and routed to "failure" directly, with the same steps
 * as the catch block; any other reply ends in "success".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class AddSelectSrc
extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		
		String defaultUser = (String) session.getAttribute("defaultUser");

		User user = null;
		
		try
		{
			user = (User) session.getAttribute("user");
			
			if (!ServerContext.getSystemSessionId().equals(session.getId()))
			{
				if (user == null)
					return (getActionForward(mapping, "user-logon", request, response));
			}
			else
			{
				if (user == null || session.getAttribute("system") == null)
					return (getActionForward(mapping, "system-logon", request, response));
			}
			
			// The privilege is checked before the form is touched, so a refused request leaves the
			// form's section unchanged.
			if (!Util.isUpdatable(session, PrivilegeConstant$Privilege.SourceSettingsBackupSource, PrivilegeConstant$Mode.WRITE))
			{
				return (getActionForward(mapping, "systemCannotAccess", request, response));
			}
			EditBackupSetForm myform = (EditBackupSetForm) form;
			myform.setDiv("src");
			String userName = myform.getUserName();
			
			// A null or empty name skips the match, and a name that cannot be decoded is compared
			// undecoded.
			if (userName != null && !userName.equals(""))
			{
				try
				{
					userName = UrlCodec.decode(userName);
				}
				catch (Exception er)
				{
					//ignore this exception 
				}
				
				if (!user.getName().equals(userName))
					return (getActionForward(mapping, "multiuser", request, response));
			}
			
			// The request is built with null in place of the session's "system" login, so only the
			// user and the form feed it here.
			JSONObject jsonReq = Util.getJSONReqParam(myform, null, user, request);
			// "DefaultUser" is added only when the session flag is exactly "true".
			if(defaultUser != null && "true".equals(defaultUser))
			{
				jsonReq.put("DefaultUser", "true");
			}
			Util.setPrivileges(jsonReq, session);
			JSONObject jsonResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonReq, "/api/json/AddSelectSrc.do");
			// The error reply is handled inline: its "Message" is wrapped in a new exception for
			// the log, and the system state is refreshed before returning "failure".
			if(jsonResp.getString("Status").equals("Error"))
			{
				ServerContext.refreshSystemState();	
				String appendedUser = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
				ServerContext.getSystemLog().logException(new Exception(jsonResp.getString("Message")), appendedUser, "", Type.GUIConfigError);
				return (getActionForward(mapping, "failure", request, response));
			}
		}
		catch (Exception e)
		{
			ServerContext.refreshSystemState();	
			String appendedUser = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
			ServerContext.getSystemLog().logException(e, appendedUser, "", Type.GUIConfigError);
			return (getActionForward(mapping, "failure", request, response));
		}
		
		return (getActionForward(mapping, "success", request, response));
	}

}
