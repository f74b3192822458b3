/*
 * Adds one newly selected source to a backup set by passing the submitted form to the internal
 * JSON endpoint "/api/json/AddAcbSelectSrc.do" and mapping the reply to a Struts forward. The
 * session is checked first. A session whose id equals the system session id needs both a user and
 * a "system" attribute, and any other session needs only a user. Next comes the write privilege on
 * backup-source settings. An empty source skips the call and counts as success. An "Error" status
 * or any exception is written to the system log as a GUI configuration error and forwards to
 * "failure".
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

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class AddAcbSelectSrc extends StrutsAction
{   
//------------------------------------------------------------------------------------
// Method declaration
//------------------------------------------------------------------------------------ 
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        // getSession() creates a session when none exists, so a fresh session has no "user"
        // attribute and is sent to a logon page by the checks below.
        HttpSession session = request.getSession();
        
        // Read before the try; only the exact string "true" later adds the DefaultUser flag, so
        // null or any other value leaves it out.
        String defaultUser = (String) session.getAttribute("defaultUser");
        
        // Declared outside the try so the catch block can still use it to name the user in the
        // error log.
        User user = null;
        
        try
        {            
            user = (User)session.getAttribute("user");
            
            // Only the session whose id matches the server's system session id takes the stricter
            // branch, which also needs the "system" attribute.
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
    
            // The privilege is checked before the form is touched, so a denied request reaches
            // "systemCannotAccess" with no API call and no change to the form.
            if(!Util.isUpdatable(session, PrivilegeConstant$Privilege.SourceSettingsBackupSource, PrivilegeConstant$Mode.WRITE)) 
				return getActionForward(mapping, "systemCannotAccess", request, response);
           
            EditAcbBackupSetForm aForm = (EditAcbBackupSetForm)form;
            // The div is set before the empty-source return, so every later forward, success or
            // failure, carries "src".
            aForm.setDiv("src");
            
            // An empty string for the new source is treated as "nothing to add" and succeeds
            // without a request; a null value does not match here and goes on to the API call.
            if("".equals(aForm.getNewSelectedSrc().getSrc()))
            	return getActionForward(mapping, "success", request, response);
            
            // No login context is passed, so the request is built from the form, the session user
            // and the HTTP request alone.
            JSONObject jReq = Util.getJSONReqParam(aForm, null, user, request);
            if(defaultUser != null && "true".equals(defaultUser)) 
    			jReq.put("DefaultUser", "true");
            
            // Privileges are added after the DefaultUser flag and just before the call, so the
            // request is complete when it is sent.
            Util.setPrivileges(jReq, session);
            JSONObject jResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jReq, "/api/json/AddAcbSelectSrc.do");
            
            // Only the status "Error" counts as failure; any other status falls through to
            // "success". If "Status" or "Message" is missing, org.json's getString throws, and the
            // catch block handles it as a failure.
            if (jResp.getString("Status").equals("Error"))
            {
            	// The server context is initialized before the system log is fetched, here and in
            	// the catch block, so logging works even on a path that has not set it up.
            	ServerContext.initialize();
            	String name = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
            	// The API's message is wrapped in a new Exception so it goes through the same
            	// logError call used for thrown errors, tagged with the owner-suffixed user name.
            	ServerContext.getSystemLog().logError(new Exception(jResp.getString("Message")), name, "", SystemLog.Type.GUIConfigError);
            	return getActionForward(mapping, "failure", request, response);
            }
        	
    	    return getActionForward(mapping, "success", request, response);
        }
        catch(Exception e)
        {		
			ServerContext.initialize();
			String name = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
			ServerContext.getSystemLog().logError(e, name, "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
        }
    }    
}
