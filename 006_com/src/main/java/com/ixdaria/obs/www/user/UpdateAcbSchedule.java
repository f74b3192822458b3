/*
 * Handles the form post that updates a backup schedule setting by passing it to an internal JSON
 * endpoint. execute first checks the login, which forwards to a logon page when it fails. Only a
 * session with write access to BackupScheduleSettings builds the request from the form, login
 * context and user, adds the default-user flag and privileges, and calls
 * "/api/json/UpdateAcbSchedule.do". An "Error" reply becomes an exception, so the catch block
 * clears the cache, logs it and forwards to "failure".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditAcbScheduleForm;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class UpdateAcbSchedule extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		String defaultUser = (String)session.getAttribute("defaultUser");
		LoginContext lc = (LoginContext)session.getAttribute("system");
		User currentUser = null;
		try
		{
			currentUser = (User)session.getAttribute("user");
	       	    		
        	// The system session, found by matching the server's system session id, must also hold
        	// a "system" login context. Any other session needs only a "user" object, and each
        	// kind of failure forwards to its own logon page.
        	if (!ServerContext.getSystemSessionId().equals(session.getId()))
        	{
        		if (currentUser == null)
        		{
                    return getActionForward(mapping, "user-logon", request, response);
        		}
        	}
        	else
        	{
        		if (currentUser == null || session.getAttribute("system") == null)
        		{
                    return getActionForward(mapping, "system-logon", request, response);
        		}
        	}
        
        	// Without write access nothing is sent, yet the action still forwards to "success".
        	if (Util.isUpdatable(session, PrivilegeConstant$Privilege.BackupScheduleSettings, PrivilegeConstant$Mode.WRITE))
        	{
	    		EditAcbScheduleForm editAcbScheduleForm = (EditAcbScheduleForm)form;
				// The form is put in the session under "menuform" before the call, so it stays
				// there even when the update fails.
				session.setAttribute("menuform", editAcbScheduleForm);

				JSONObject jsonReqParam = Util.getJSONReqParam(editAcbScheduleForm, lc, currentUser, request);
				if ((defaultUser != null) && ("true".equals(defaultUser)))
				{
					jsonReqParam.put("DefaultUser", "true");
				}
				Util.setPrivileges(jsonReqParam, session);

                JSONObject jsonHash = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonReqParam, "/api/json/UpdateAcbSchedule.do");
                // Only a Status of exactly "Error" counts as a failure; throwing its Message sends
                // it through the catch block, so it is logged like any other exception.
                if (jsonHash.getString("Status").equals("Error"))
                {
                	throw new Exception(jsonHash.getString("Message"));
                }
                
    			// The form is marked to close only after a reply that is not an error.
    			editAcbScheduleForm.setCloseForm(true);
        	}
    		return getActionForward(mapping, "success", request, response);
        }
        catch (Exception e)
        {
            ServerContext.clearCache();
            
    		// Change the login name to include the owner for system log purpose
    		String loginname = UserAccessManager.appendOwnerSuffix(currentUser.getName(), currentUser.getOwner());
            
            ServerContext.getSystemLog().logException(e, loginname, "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}
}
