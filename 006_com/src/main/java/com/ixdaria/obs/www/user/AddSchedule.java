/*
 * Struts action that adds a schedule by sending the submitted EditScheduleForm as JSON to the
 * internal /api/json/AddSchedule.do handler. After the shared logon checks it stores the form in
 * the session as "menuform". It builds the request from the form, the session's "system" login and
 * the user, adds "DefaultUser" when that session flag is exactly "true", and attaches the session
 * privileges. An "Error" status becomes an exception carrying the response's "Message", so it is
 * logged and routed to "failure"; otherwise the form is marked to close.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditScheduleForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class AddSchedule
extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		
		String defaultUser = (String) session.getAttribute("defaultUser");
		LoginContext system = (LoginContext) session.getAttribute("system");
		User user = null;
		
		try
		{
			user = (User) session.getAttribute("user");
			
			// An ordinary session needs only a user; the system session also needs a "system"
			// login, or the caller is sent to the system logon page.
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
			
			EditScheduleForm myform = (EditScheduleForm) form;
			session.setAttribute("menuform", myform);
			JSONObject jsonReq = Util.getJSONReqParam(myform, system, user, request);
			if(defaultUser != null && "true".equals(defaultUser))
			{
				jsonReq.put("DefaultUser", "true");
			}
			Util.setPrivileges(jsonReq, session);
			JSONObject jsonResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonReq, "/api/json/AddSchedule.do");
			// The error is thrown rather than handled inline so that it goes through the catch
			// block's state refresh and logging.
			if(jsonResp.getString("Status").equals("Error"))
			{
				throw new Exception(jsonResp.getString("Message"));
			}
			myform.setCloseForm(true);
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
