/*
 * Struts action that adds a post-backup command, taken from the form's new-command bean, to a
 * backup set and records it in the system log. After the shared logon checks, it makes
 * "prePostCmd" the form's active section. When the form names a user, that URL-decoded name must
 * equal the logged-in user, or the caller goes to "multiuser". The user record to change is
 * reloaded from DbsManager in a normal session or taken from the session in default-user mode.
 * With write privilege on command-line tool settings the command is added, and each entry
 * DbsManager puts into the result list is logged.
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
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.CommandBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddPostCmd
extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		
		String defaultUser = (String) session.getAttribute("defaultUser");

		User user = null;
		try
		{
			user = (User) session.getAttribute("user");
			
			if (!ServerContext.getSystemSessionId().equals(session.getId()))
			{
				if (user == null)
					return (getActionForward(mapping, "user-logon", request, response));
			}
			else
			{
				if (user == null || session.getAttribute("system") == null)
					return (getActionForward(mapping, "system-logon", request, response));
			}	
			EditBackupSetForm myform = (EditBackupSetForm) form;
			myform.setDiv("prePostCmd");
			
			String userName = myform.getUserName();
			
			// An empty or missing name skips the check, and a name that fails to decode is
			// compared in its raw form.
			if (userName != null && !"".equals(userName))
			{
				try
				{
					userName = UrlCodec.decode(userName);
				}
				catch (Exception er)
				{
					//ignore this exception.
				}
				if (!user.getName().equals(userName))
					return (getActionForward(mapping, "multiuser", request, response));
			}		
			
			String backupSetID = myform.getBackupSetID();
			CommandBean newPostCmd = myform.getNewPostCmd();
			
			String name = newPostCmd.getName();
			String path = newPostCmd.getPath();
			String workingDir = newPostCmd.getWorkingDir();
			
			DbsManager cm = ServerContext.getDbsManager();
			
			String loginName = user.getName();
			
			User booter = null;
			// Only the presence of "defaultUser" matters here, not its value; in default-user mode
			// the session's own User object is changed instead of a fresh copy from DbsManager.
			if (defaultUser == null)
				booter = cm.getUser(loginName, true, user.getOwner());
			else
				booter = user;
			
			
			// Without write privilege the command is not added, and the caller still receives
			// "success".
			if (Util.isUpdatable(session, PrivilegeConstant$Privilege.CommandLineToolSettings, PrivilegeConstant$Mode.WRITE))
			{
				// addPostCommand fills this list; if it stays empty, no log entry is written at
				// all.
				ArrayList<String> list = new ArrayList<String>();
				cm.addPostCommand(booter, backupSetID, name, path, workingDir, list);
				String bsName = BackupSetResolver.getBackupSetNameForUser(backupSetID, booter);
				if (list.size() > 0)
				{
					if(defaultUser != null)
					{
						//format the list into string
						String cmds = "";
						// Joins the entries with ", " and no trailing separator, so ["a", "b"]
						// gives "a, b".
						for(int i = 0; i < list.size(); i++)
						{
							cmds += list.get(i);
							if(i != list.size() - 1)
							{
								cmds += ", ";
							}
						}
						// The admin name stays empty when the system login has the configured
						// system user name and its encoded password equals the stored one; any
						// other login is named in the entry.
						String appendedAdminUser = "";
						LoginContext system = (LoginContext) session.getAttribute("system");
						// In default-user mode an absent "system" login means nothing is logged.
						if(system != null)
						{
							if (!system.getUserName().equals(ServerContext.getSystemConfig().getSystemUser())
									|| !StringUtil.encode(system.getPassword()).equals(ServerContext.getSystemConfig().getSystemPwd()))
							{
								appendedAdminUser = system.getUserName();
							}
							ServerContext.getSystemLog().logAdminAction(appendedAdminUser, "[Add Post-backup Command][" + bsName + "]" + cmds);
						}
					}
					else
					{
						// Outside default-user mode the raw list is logged as a user action, with
						// the caller's remote address, the backup set name and the user's owner.
						ServerContext.getSystemLog().logUserAction("AddPostCommand", user.getName(), Util.getRemoteAddr(request), bsName, list, user.getOwner(), Type.GUIConfigInfo);
					}
				}
			}
		}
		catch (Exception e)
		{
			ServerContext.refreshSystemState();	
			String appendedUser = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
			ServerContext.getSystemLog().logException(e, appendedUser, "", Type.GUIConfigError);
			return (getActionForward(mapping, "failure", request, response));
		}
		
		return (getActionForward(mapping, "success", request, response));
	}

}
