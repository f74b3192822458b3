/*
 * Adds a contact to the user's profile by sending the submitted profile form, with the "system"
 * login context, to "/api/json/AddContact.do". The session check runs before the try block, so an
 * expired session forwards to a logon page before any form handling. No privilege check or
 * default-user flag applies here. An "Error" reply is thrown and logged like any other exception
 * as a GUI configuration error, and the action then forwards to "failure".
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
import com.ixdaria.obs.www.user.bean.EditUserProfileForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class AddContact extends StrutsAction
{
//------------------------------------------------------------------------------------
// Method declaration
//------------------------------------------------------------------------------------   
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
        HttpSession session = request.getSession();
        
        // May be null for ordinary user sessions; it is passed as is into the JSON request.
        LoginContext lContext = (LoginContext) session.getAttribute("system");
        
        // Read outside the try, so the logon checks below cannot reach the catch block.
        User user = (User)session.getAttribute("user");
    
        // Only the system session id needs the "system" attribute as well as the user.
        if(!ServerContext.getSystemSessionId().equals(session.getId()))
	    {
	    	// A normal user request
	    	if(user == null)
	    	{
	    		// Session expired.
	    		return getActionForward(mapping, "user-logon", request, response);
	    	}
	    }
	    else
	    {
	    	if(user == null || session.getAttribute("system") == null)
	    	{
	    		// System user was logged off either this session or any other session. Please login.
	    		return getActionForward(mapping, "system-logon", request, response);
	    	}
	    }

		try
		{		
            EditUserProfileForm rForm = (EditUserProfileForm)form;        
	        JSONObject jReq = Util.getJSONReqParam(rForm, lContext, user, request);
	        
            // The session's privileges go into the request just before it is sent.
            Util.setPrivileges(jReq, session);
	        JSONObject jResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jReq, "/api/json/AddContact.do");
	        
	        // Any status other than "Error" counts as success; a missing key makes getString
	        // throw, which also ends in "failure".
	        if (jResp.getString("Status").equals("Error"))
	            throw new Exception(jResp.getString("Message"));
    		
    	    return getActionForward(mapping, "success", request, response);
		}
		catch(Exception e)
		{			
			// The server context is initialized before its system log is used for the error entry.
			ServerContext.initialize();
			String name = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
			ServerContext.getSystemLog().logError(e, name, "", SystemLog.Type.GUIConfigError);
		    return getActionForward(mapping, "failure", request, response);
		}
	}    
}
