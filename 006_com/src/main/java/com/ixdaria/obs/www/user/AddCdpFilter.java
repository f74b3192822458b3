/*
 * Adds a continuous-data-protection filter to a backup set by calling DbsManager directly, then
 * records an audit entry when the call reports changes. The session is checked first. A username
 * sent in the form, URL-decoded, must match the session user, otherwise the request is sent to
 * "multiuser". The target user comes fresh from the database unless a default-user or
 * default-filter-user attribute is set, in which case the session user is used. With the
 * continuous-backup write privilege, the filter is added and, if the change list is non-empty,
 * logged as an admin action or a user action. The form is then flagged to close and the action
 * forwards to "success".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditFilterForm;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddCdpFilter extends StrutsAction
{
	//------------------------------------------------------------------------------------
	// Method declaration
	//------------------------------------------------------------------------------------ 
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{            
		HttpSession session = request.getSession();
		
		String defaultUser = (String) session.getAttribute("defaultUser");
		// Either this or defaultUser being set makes the session user the target instead of a
		// fresh copy from the database.
		String defaultFilterUser = (String) session.getAttribute("defaultFilterUser");  
		
		User user = null;
		
		try
		{		          
            user = (User)session.getAttribute("user");
            
            // The system session id needs a "system" attribute as well as a user; other sessions
            // only need a user.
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
		    
			EditFilterForm fForm = (EditFilterForm)form;
	
			DbsManager dManager = ServerContext.getDbsManager();
	
			String username = fForm.getUsername();
			
			if(username != null && !"".equals(username))
			{
				// If decoding fails, the raw form value is kept and compared as is.
				try{
					username = UrlCodec.decode(username);
				}catch(Exception ex){}    	
				
				// A username that differs from the logged-in user goes to "multiuser", so this
				// action only edits the session user's own sets.
				if(!user.getName().equals(username))
				{
					return getActionForward(mapping, "multiuser", request, response);
				}
			}
			
			User targetUser = null;
	
			try
			{        
				// Both attributes must be null to load from the database; the loaded copy is not
				// put back into the session.
				if(null == defaultUser && null == defaultFilterUser)
					targetUser = dManager.getUser(user.getName(), true, user.getOwner());
				else
					targetUser = user;
				
				if (Util.isUpdatable(session, PrivilegeConstant$Privilege.ContinuousBackupSettings, PrivilegeConstant$Mode.WRITE))
				{		
                    // Filled by addCdpFilter with the changes it made; an empty list means nothing
                    // is logged.
                    ArrayList<String> al = new ArrayList<String>();
                    
                    dManager.addCdpFilter(fForm, targetUser, al);
                    
                    // The backup set name is looked up on the target user for use in both log
                    // messages.
                    String backupSetName = BackupSetResolver.getBackupSetNameForUser(fForm.getBackupSetId(), targetUser);
                    
                    if ( al.size() > 0 )
                    {
                        if (defaultUser != null)
                        {
                            String email = "";
                            LoginContext lContext = (LoginContext) session.getAttribute ("system");
                            if (lContext != null)
                            {
                                // The admin's login name is recorded only when it is not the
                                // configured system user with the matching encoded password; for
                                // that account the email field stays empty.
                                if (!lContext.getUserName ().equals (ServerContext.getSystemSettings ().getSystemUser ()) || !StringUtil.encode (lContext.getPassword ()).equals (ServerContext.getSystemSettings ().getSystemPwd ()))
                                {
                                    email = lContext.getUserName ();
                                }
                                
                                // Logged only when a "system" login context exists; a default-user
                                // session without one adds the filter but writes no admin log.
                                ServerContext.getSystemLog().logAdminAction(email, "[Create CDP Filter][" + backupSetName + "] Created CDP filter \"" + fForm.getName() + "\"");
                            }
                        }
                        else
                        {
                            // Ordinary users get a user-action record with their remote address
                            // and the list of changes.
                            ServerContext.getSystemLog ().logUserAction ("AddObmCdpFilter", user.getName (), Util.getRemoteAddr (request), backupSetName, al, user.getOwner (), SystemLog.Type.V6ServiceInfo);	
                        }
                    }            
                }
						  
				// Indicate the ui to close the edit form
				fForm.setCloseForm(true);

				return getActionForward (mapping, "success", request, response);
			}
			catch (Throwable T)
			{
				// Rethrown unchanged; exceptions reach the outer catch and are logged, while
				// Errors leave the method.
				throw T;
			}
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
