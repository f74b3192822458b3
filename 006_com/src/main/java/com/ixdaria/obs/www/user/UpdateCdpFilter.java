/*
 * Applies a CDP filter edit directly through the DbsManager, without a JSON endpoint, then records
 * an audit entry for it. After the login check, and only with write access to
 * ContinuousBackupSettings, a mismatched form user name forwards to "multiuser". Otherwise the
 * action picks the user object, passes it with an empty list to updateCdpFilter, and resolves the
 * backup set name. If the list ends up with entries, default-user sessions log them through
 * logMessage and other sessions through logUpdate. Failures clear the cache, are logged and
 * forward to "failure".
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
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateCdpFilter extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		String defaultUser = (String)session.getAttribute("defaultUser");
		String defaultFilterUser = (String)session.getAttribute("defaultFilterUser");
		User currentUser = null;
		try
		{
			currentUser = (User)session.getAttribute("user");
	    		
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
        
        	// Without write access nothing is changed, yet the action still forwards to "success".
        	if (Util.isUpdatable(session, PrivilegeConstant$Privilege.ContinuousBackupSettings, PrivilegeConstant$Mode.WRITE))
        	{
        		EditFilterForm editFilterForm = (EditFilterForm) form;
        		DbsManager dbsm = ServerContext.getDbsManager();
            
				String username = editFilterForm.getUsername();
				if (username != null && !"".equals(username))
				{
					try
					{
						username = UrlCodec.decode(username);		
					}
					catch (Exception e)
					{
					}
					if (!currentUser.getName().equals(username))
					{
						return getActionForward(mapping, "multiuser", request, response);
					}
				}
				
				try
				{
		            User loadedUsr;
		    		// Both session flags are only tested for null, so any value, even "false",
		    		// makes the session's own user object the one edited. A non-empty form name
		    		// has already had to match, so the load always uses the logged-in user's name.
		    		if (null == defaultUser && null == defaultFilterUser)
		    		{
		    			loadedUsr = dbsm.loadUser((username == null || "".equals(username)) ? currentUser.getName() : username, true, currentUser.getOwner());
		    		}
		    		else
		    		{
		    			loadedUsr = currentUser;
		    		}
		    		
		    		ArrayList<String> list = new ArrayList<String>();
		            // Any strings left in the list after updateCdpFilter become the audit details.
		            // The refresh flag and the backup set name are set whatever it adds.
		            dbsm.updateCdpFilter(editFilterForm, loadedUsr, list);
		            editFilterForm.setRefreshParent(true);
		            String backupSetName = BackupSetResolver.getBackupSetNameForUser(editFilterForm.getBackupSetId(), loadedUsr);
		            
		            if(list.size() > 0)
					{
		            	if(defaultUser != null)
		            	{
		            		String details = "";
		            		// Entries are joined with ", " and no trailing separator; for example,
		            		// ["a", "b", "c"] gives "a, b, c".
		            		for(int i = 0; i < list.size(); i++)
		            		{
		            			details += list.get(i);
		            			if(i != list.size() - 1) details += ", ";
		            		}
		            		
		            		String user = "";
		            		LoginContext lc = (LoginContext)session.getAttribute("system");
		            		if(lc != null)
		            		{
		            			// The user stays empty when the login context is the configured
		            			// system user with a matching encoded password, so that account's
		            			// edits are logged without a name. Without a login context,
		            			// nothing is logged.
		            			if(!lc.getUserName().equals(ServerContext.getAdminSettings().getSystemUser()) || !StringUtil.encode(lc.getPassword()).equals(ServerContext.getAdminSettings().getSystemPwd()))
		            			{
		            				user = lc.getUserName();
		            			}
		            			
		            			// The message is "[Update CDP Filter][<set name>]" followed
		            			// directly by the details, with no space between them.
		            			ServerContext.getSystemLog().logMessage(user, "[Update CDP Filter][" + backupSetName + "]"  + details);
		            		}
		            		
		            	}
		            	else
		            	{
		            		// Ordinary user sessions log through logUpdate, with the remote
		            		// address and owner, as type GUIConfigInfo.
		            		ServerContext.getSystemLog().logUpdate("UpdateObmCdpFilter", currentUser.getName(), Util.getRemoteAddr(request), backupSetName, list, currentUser.getOwner(), SystemLog.Type.GUIConfigInfo);
		            	}
					}
		            
				}
				catch (Throwable e)
				{
					throw e;
				}
				
        	}
            return getActionForward(mapping, "success", request, response);
        }
        catch (Exception e)
        {
            // Exceptions from the checks, the database update or the logging land here. The cache
            // is cleared, the error is logged under the owner-qualified login name, and the
            // request forwards to "failure".
            ServerContext.clearCache();
            
    		// Change the login name to include the owner for system log purpose
    		String loginname = UserAccessManager.appendOwnerSuffix(currentUser.getName(), currentUser.getOwner());
            
            ServerContext.getSystemLog().logException(e, loginname, "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}
}
