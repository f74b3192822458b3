/*
 * Adds a deselected (excluded) source to a backup set by sending the submitted form to
 * "/api/json/AddDeselectSrc.do". The session is checked first, and the form's div is set to "src".
 * An empty deselected source returns "success" before the privilege check. Otherwise the write
 * privilege on backup-source settings is checked and the request is built and sent. An "Error"
 * reply is logged directly with the API's message, while thrown exceptions are logged in the catch
 * block; both forward to "failure".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class AddDeselectSrc extends StrutsAction
{    
//------------------------------------------------------------------------------------
// Method declaration
//------------------------------------------------------------------------------------ 
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{     
        HttpSession session = request.getSession();
        
        // Only the exact value "true" later adds DefaultUser to the request.
        String defaultUser = (String) session.getAttribute("defaultUser");     
        // Declared before the try so the catch block can use it for the log name.
        User user = null;
        
		try
		{		         
            user = (User)session.getAttribute("user");
            
            // Only the system session id needs a "system" attribute alongside the user.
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
		    
            EditBackupSetForm rForm = (EditBackupSetForm)form;        
            // Set before any return below, so every forward from here carries the "src" div.
            rForm.setDiv("src");
            
            // Checked before the privilege test, so an empty submission succeeds even for a user
            // who lacks write access; a null value is not caught here.
            if("".equals(rForm.getNewDeselectedSrc().getSrc()))
            	return getActionForward(mapping, "success", request, response);
            
			// Without write access the request goes to "systemCannotAccess" and no API call is
			// made.
			if (!Util.isUpdatable(session, PrivilegeConstant$Privilege.SourceSettingsBackupSource, PrivilegeConstant$Mode.WRITE))
				return (getActionForward(mapping, "systemCannotAccess", request, response));
	        
	        // No login context is passed; the request comes from the form, user and HTTP request.
	        JSONObject jReq = Util.getJSONReqParam(rForm, null, user, request);
	
	        if(defaultUser != null && "true".equals(defaultUser)) 
    			jReq.put("DefaultUser", "true");
	        
	        Util.setPrivileges(jReq, session);
	        JSONObject jResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jReq, "/api/json/AddDeselectSrc.do");
                     
			// The API error is logged here without being thrown, wrapped in a new Exception that
			// carries the reply's message.
			if (jResp.getString("Status").equals("Error"))
			{
				ServerContext.initialize();
				String name = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
				ServerContext.getSystemLog().logError(new Exception(jResp.getString("Message")), name, "", SystemLog.Type.GUIConfigError);		      
				return getActionForward(mapping, "failure", request, response);
			}
			
			return getActionForward(mapping, "success", request, response);
		}
		catch(Exception e)
		{	
			// Initializing the server context first lets the system log be reached for the error
			// entry.
			ServerContext.initialize();
			String name = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
			ServerContext.getSystemLog().logError(e, name, "", SystemLog.Type.GUIConfigError);     		
			return getActionForward(mapping, "failure", request, response);
		}
	}    
}
