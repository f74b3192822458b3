/*
 * Struts action that adds a source filter by passing the submitted EditFilterForm, as JSON, to the
 * internal /api/json/AddFilter.do handler. Logon is checked first: an ordinary session needs a
 * "user" attribute, while the registered system session also needs a "system" login. The request
 * is built and sent only when the session holds write privilege on filter source settings. It
 * carries the session's default-user flags and privileges. An "Error" status is rethrown as an
 * exception, logged, and routed to "failure"; on success the form is marked to close.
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
import com.ixdaria.obs.www.user.bean.EditFilterForm;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class AddFilter
extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		
		String defaultUser = (String) session.getAttribute("defaultUser");
		String defaultFilterUser = (String) session.getAttribute("defaultFilterUser");
		
		LoginContext system = (LoginContext) session.getAttribute("system");
		User user = null;
		try
		{
			user = (User) session.getAttribute("user");
			
			// The system session, whose id ServerContext.getSystemSessionId returns, gets a
			// stricter check: besides a user it needs a "system" login, otherwise the caller goes
			// to the system logon page.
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
			if (Util.isUpdatable(session, PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.WRITE))
			{
				EditFilterForm myform = (EditFilterForm) form;
				// The form is stored as "menuform" before the JSON call, so it stays in the
				// session even when the call fails.
				session.setAttribute("menuform", myform);
				JSONObject jsonReq = Util.getJSONReqParam(myform, system, user, request);
				// Each flag is copied only when its session value is exactly "true"; any other
				// value, or none, leaves the key out of the request.
				if(defaultUser != null && "true".equals(defaultUser))
				{
					jsonReq.put("DefaultUser", "true");
				}
				if(defaultFilterUser != null && "true".equals(defaultFilterUser))
				{
					jsonReq.put("DefaultFilterUser", "true");
				}
				Util.setPrivileges(jsonReq, session);
				JSONObject jsonResp =
					Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonReq, "/api/json/AddFilter.do");
				// The handler reports failure through its "Status" field rather than an exception,
				// so it is turned into one here to reach the shared logging path below.
				if(jsonResp.getString("Status").equals("Error"))
				{
					throw new Exception(jsonResp.getString("Message"));
				}
				myform.setCloseForm(true);
			}
			else
			{
				// Without write privilege nothing is sent, yet the caller still gets "success";
				// the form is then not marked to close.
				return (getActionForward(mapping, "success", request, response));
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
