/*
 * Adds an allowed-IP entry for the current user by sending the submitted backup-set form to
 * "/api/json/AddAllowedIP.do". The session is validated first. Then the form's div is set to
 * "ipRestriction" and the write privilege on allowed-IP settings is checked. An "Error" reply is
 * turned into a thrown exception, so API errors and local failures share one path: log a GUI
 * configuration error with the owner-suffixed user name, then forward to "failure".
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

public class AddAllowedIP extends StrutsAction
{    
//------------------------------------------------------------------------------------
// Method declaration
//------------------------------------------------------------------------------------ 
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        
        // Only the exact value "true" later adds DefaultUser to the request; a null attribute is
        // simply skipped.
        String defaultUser = (String) session.getAttribute("defaultUser");       
        // Kept outside the try so the catch block can name the user when logging.
        User user = null;
        
        try
        {            
            user = (User)session.getAttribute("user");
            
            // A session with the system session id also needs a "system" attribute; ordinary
            // sessions only need a user.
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
            // The div is set before the privilege check, so even the "systemCannotAccess" forward
            // gets a form marked for the IP restriction section.
            rForm.setDiv("ipRestriction");
            
            // Without write access no request is built, so nothing is changed.
            if (!Util.isUpdatable(session, PrivilegeConstant$Privilege.AllowedIPSettings, PrivilegeConstant$Mode.WRITE))
            	return getActionForward(mapping, "systemCannotAccess", request, response);
        	
            // A null login context is passed; the request is built from the form, the user and the
            // HTTP request.
            JSONObject jReq = Util.getJSONReqParam(rForm, null, user, request);            
            if(defaultUser != null && "true".equals(defaultUser)) 
    			jReq.put("DefaultUser", "true");
    			
            Util.setPrivileges(jReq, session);
            JSONObject jResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jReq, "/api/json/AddAllowedIP.do");
            
            // An "Error" status is rethrown so the catch block below does the logging; any other
            // status is treated as success.
            if (jResp.getString("Status").equals("Error"))
        		throw new Exception(jResp.getString("Message"));
        	    		
    	    return getActionForward(mapping, "success", request, response);
        }
        catch(Exception e)
        {       	
        	// The server context is initialized before the system log is used, so this path can
        	// log even if setup has not yet run.
        	ServerContext.initialize();
			String name = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
			ServerContext.getSystemLog().logError(e, name, "", SystemLog.Type.GUIConfigError);	
    	    return getActionForward(mapping, "failure", request, response);
        }
    }    
}
