/*
 * Creates a new backup set through the internal JSON endpoint "/api/json/AddBackupSet.do". After
 * the session check, a user with the add-and-remove write privilege has the form stored in the
 * session and sent with the login context. The new set's id is copied back into the form, the form
 * is flagged to close, and the user is reloaded from the database into the session. A user without
 * that privilege gets "success" with nothing done. Failures are logged, and the exception message
 * is saved as a Struts error before forwarding to "failure".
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
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.json.JSONObject;

public class AddBackupSet extends StrutsAction
{    
//------------------------------------------------------------------------------------
// Method declaration
//------------------------------------------------------------------------------------ 
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		
		String defaultUser = (String) session.getAttribute("defaultUser");
		// The "system" login context is passed into the JSON request; it may be null for ordinary
		// user sessions.
		LoginContext lContext = (LoginContext) session.getAttribute("system");
		
		User user = null;
        // Stays 0 in this method, so the user reload below runs on every successful add.
        int retryTimes = 0;

		try
		{		
		    user = (User)session.getAttribute("user");
		    
		    // Only the system session id needs the extra "system" attribute; ordinary sessions
		    // need just the user.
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
		    
		    // Without the privilege the else branch still forwards to "success", so the caller
		    // sees no error even though nothing was created.
		    if (Util.isUpdatable(session, PrivilegeConstant$Privilege.AddAndRemove, PrivilegeConstant$Mode.WRITE))
		    {
		    	EditBackupSetForm rForm = (EditBackupSetForm)form;	
		    	// The form is stored under "menuform" before the API call, so it stays in the
		    	// session even if the call fails.
		    	session.setAttribute("menuform",rForm);
		        JSONObject jReq = Util.getJSONReqParam(rForm, lContext, user, request);
		        
		        // Only the exact value "true" adds the DefaultUser flag.
		        if(defaultUser != null && "true".equals(defaultUser)) 
        			jReq.put("DefaultUser", "true");
		        
		        Util.setPrivileges(jReq, session);
		        JSONObject jResp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jReq, "/api/json/AddBackupSet.do");
		        
                              
				// An "Error" status becomes an exception, so it is logged and reported through the
				// catch block; "BackupSetID" is read only after this check.
				if (jResp.getString("Status").equals("Error"))
				      throw new Exception(jResp.getString("Message"));
				               
		        // The id assigned by the API is kept on the form so the next view can refer to the
		        // new set.
		        rForm.setBackupSetID(jResp.getString("BackupSetID"));
		    
		        // Indicate the ui to close the edit backup set form
				rForm.setCloseForm(true);
		
		
                if(retryTimes == 0)
                {
                    // Reload the user into the session
                    user = ServerContext.getDbsManager().getUser(user.getName(), true, user.getOwner());
                    // The session's User object is replaced with the reloaded one, so later
                    // requests see the user as stored after the add.
                    session.setAttribute("user", user);
                }
				
		        return getActionForward(mapping, "success", request, response);
			}
			else
			{
			 	return getActionForward(mapping, "success", request, response);	
			}
			
		}
		catch(Exception e)
		{
			ServerContext.initialize();
		    String name = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
		    ServerContext.getSystemLog().logError(e, name, "", SystemLog.Type.GUIConfigError);	
		    // The exception message is used directly as the ActionMessage key under the global
		    // error property and saved for the failure view.
		    ActionMessages errors = new ActionMessages();
		    errors.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));        	    	
		    saveErrors(request, errors);
		    return getActionForward(mapping, "failure", request, response);	
		}
	}
}
