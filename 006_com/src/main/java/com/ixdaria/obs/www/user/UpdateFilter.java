/*
 * Submits an edited source filter to "/api/json/UpdateFilter.do" and reports the outcome through
 * Struts forwards. After the login check, a session with write access to SourceSettingsFilter
 * builds the JSON request from the form, login context and user. It adds flags for the default
 * user and default filter user and then the privileges. A reply with an "Error" status is thrown
 * as an exception, which clears the cache, is logged and forwards to "failure"; otherwise the form
 * is marked to refresh its parent.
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

public class UpdateFilter extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		String defaultUser = (String)session.getAttribute("defaultUser");
		String defaultFilterUser = (String)session.getAttribute("defaultFilterUser");
		LoginContext lc = (LoginContext)session.getAttribute("system");
		User currentUser = null;
		try
		{
			currentUser = (User)session.getAttribute("user");
	    		
        	// The system session must also hold a "system" login context; other sessions need only
        	// a "user" object.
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
        
        	// Write access to SourceSettingsFilter gates the whole update; without it, the action
        	// still forwards to "success".
        	if (Util.isUpdatable(session, PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.WRITE))
        	{
	    		EditFilterForm editFilterForm = (EditFilterForm) form;
				// The form is stored as "menuform" before the call, so the session keeps it even
				// when the update fails.
				session.setAttribute("menuform", editFilterForm);
	        	
				JSONObject jsonReqParam = Util.getJSONReqParam(editFilterForm, lc, currentUser, request);
				if ((defaultUser != null) && ("true".equals(defaultUser)))
				{
					jsonReqParam.put("DefaultUser", "true");
    			}
				// Each flag is forwarded only when its session value is exactly "true"; a missing
				// or different value adds nothing.
				if ((defaultFilterUser != null) && ("true".equals(defaultFilterUser)))
				{
					jsonReqParam.put("DefaultFilterUser", "true");
    			}
				Util.setPrivileges(jsonReqParam, session);

                JSONObject jsonHash = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonReqParam, "/api/json/UpdateFilter.do");
                // A Status of "Error" is thrown with its Message, so the catch block clears the
                // cache and logs it. A missing Status key also throws and ends in the same place.
                if (jsonHash.getString("Status").equals("Error"))
                {
                	throw new Exception(jsonHash.getString("Message"));
                }
                    
    			// The refresh flag is set only after a reply that is not an error.
    			editFilterForm.setRefreshParent(true);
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
