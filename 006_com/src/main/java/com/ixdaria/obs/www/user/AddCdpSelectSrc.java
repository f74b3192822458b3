/*
 * Adds a continuous-data-protection selected source to a backup set through DbsManager and records
 * an audit entry for any reported changes. After the session and matching-username checks, an
 * empty source returns "success" at once. Otherwise, a trailing path separator is trimmed unless
 * the path is a drive root or "/". A target user is loaded from the database unless a default user
 * is set. With the continuous-backup write privilege, the source is added and a non-empty change
 * list is logged as an admin or user action.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm;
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

public class AddCdpSelectSrc extends StrutsAction
{   
	//------------------------------------------------------------------------------------
	// Method declaration
	//------------------------------------------------------------------------------------ 
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{            
		HttpSession session = request.getSession();
		// When this is set, the session user itself is the target and the admin log is used
		// instead of the user log.
		String defaultUser = (String) session.getAttribute("defaultUser");
		
		User user = null;
		
		try
		{		
            user = (User)session.getAttribute("user");
		    
		    // Only the system session id needs the extra "system" attribute.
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
            
            EditBackupSetForm rForm = (EditBackupSetForm) form; 	
            // The div is set first so every forward below, including "multiuser" and the
            // empty-source return, shows the CDP section.
            rForm.setDiv("cdp");
            
            String username = rForm.getUserName();
            if(username != null && !username.equals(""))
            {
				// A value that cannot be decoded is compared in its raw form.
				try{
					username = UrlCodec.decode(username);
				}catch(Exception ex){}    
				
				// A different user name sends the request to "multiuser" instead of editing
				// another user's set.
				if(!user.getName().equals(username))
				{
					return getActionForward(mapping, "multiuser", request, response);
				}
            }		    		    
            
            String backupSetID = rForm.getBackupSetID();

            String cSrc = rForm.getNewCdpSelectedSrc().getSrc();
            
            // An empty source means nothing to add; a null would not match here and would fail at
            // the separator checks below.
            if("".equals(cSrc))
            	return getActionForward(mapping, "success", request, response);

		    DbsManager dManager = ServerContext.getDbsManager();

			// A Windows path keeps its separator only at a drive root, so "C:\Data\" is trimmed
			// but "C:\" is kept.
			if (cSrc.endsWith("\\") && !cSrc.endsWith(":\\")) 
				cSrc = StringUtil.rTrim(cSrc, "\\");

			// A Unix path loses a trailing slash unless it is the root "/" itself.
			if (cSrc.endsWith("/") && !cSrc.equals("/")) 
				cSrc = StringUtil.rTrim(cSrc, "/");

			String name = user.getName();			
			User targetUser = null;
	
			try
			{        
				// With no default user the target is a fresh copy from the database; it is not
				// stored back in the session.
				if(null == defaultUser)
					targetUser = dManager.getUser(name, true, user.getOwner());
				else
					targetUser = user;
				
				if (Util.isUpdatable(session, PrivilegeConstant$Privilege.ContinuousBackupSettings, PrivilegeConstant$Mode.WRITE))
				{				
                    // Receives the entries addCdpSelectedSource reports as added; if it stays
                    // empty, nothing is logged.
                    ArrayList al = new ArrayList();

                    dManager.addCdpSelectedSource(targetUser, backupSetID, cSrc, al);
                    
					if ( al.size() > 0 )
					{
						if(defaultUser != null)
						{
							String src = "";
							// The entries are joined with ", " and no separator after the last
							// one, so two entries a and b give "a, b".
							for(int i=0;i<al.size();i++)
							{
								src += al.get(i);
								if(i != al.size()-1)
									src += ", ";
							}
							
							String email = "";
							LoginContext lContext = (LoginContext) session.getAttribute ("system");
							if (lContext != null)
							{
								// The admin's login name is recorded only when the login is not
								// the configured system user with its encoded password; otherwise
								// the email stays empty.
								if (!lContext.getUserName ().equals (ServerContext.getSystemSettings ().getSystemUser ()) || !StringUtil.encode (lContext.getPassword ()).equals (ServerContext.getSystemSettings ().getSystemPwd ()))
								{
									email = lContext.getUserName ();
								}
								// Written only when a "system" login context exists.
								ServerContext.getSystemLog().logAdminAction(email, "[Add CDP Selected Source][" + rForm.getBackupSetName() + "]" + src);
							}
						}
						else
						{
							// The user log takes the set name from the target user's backup set
							// with this id, together with the remote address and the change list.
							ServerContext.getSystemLog ().logUserAction ("AddObmCdpSelectedSource", user.getName(), Util.getRemoteAddr(request), targetUser.getBackupSet(backupSetID).getName(), al, targetUser.getOwner(), SystemLog.Type.GUIConfigInfo);
						}
					}
				}
						
				return getActionForward(mapping, "success", request, response);
			}
			catch (Throwable T)
			{
				// Rethrown unchanged; exceptions are logged by the outer catch, while Errors
				// escape the method.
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
