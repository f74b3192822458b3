/*
 * Handles a request to remove one or more backup users picked on the user list form. It needs an
 * admin login context in the session. It splits the submitted login names and owners on "*" into
 * two lists that pair up by position. For each name it asks DbsManager for that user's backup sets
 * and, if any exist, writes a user-list event and an admin event. An exception for any name is
 * logged with the owner suffix and forwards to failure, so later names are not processed;
 * otherwise a UsrModuleCheck runs before forwarding to success.
 */
package com.ixdaria.obs.www.system.user;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.job.UsrModuleCheck;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.accessAccount.user.ListUserForm;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RemoveUser extends StrutsAction
{

	public RemoveUser()
	{
	}

	@SuppressWarnings("rawtypes")
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
	{
		LoginContext ctx = (LoginContext) request.getSession().getAttribute("system");
		if (ctx == null) {
			return getActionForward(actionMapping, "system-logon", request, response);
		}
		ListUserForm filterForm = (ListUserForm) actionForm;
		String loginName = filterForm.getRemoveLoginName();

		// An empty or missing login name goes straight to failure, before the owner field is read.
		if (loginName == null || "".equals(loginName)) {
			return getActionForward(actionMapping, "failure", request, response);
		}
		else {
			String owner = filterForm.getRemoveOwner();

			DbsManager manager = ServerContext.getDbsManager();

			ArrayList loginNames = new ArrayList();
			// Names are split without a limit, so trailing empty entries are dropped: "a*b*" gives
			// [a, b].
			if (loginName.indexOf("*")>=0) {
				String[] names = loginName.split("\\*");
				for (int i=0; i<names.length; i++) {
					loginNames.add(names[i]);
				}
			}
			else {
				loginNames.add(loginName);
			}

			ArrayList owners = new ArrayList();
			if (owner.indexOf("*")>=0) {
				// Owners are split with limit -1, so empty entries are kept and stay in step with
				// the names: "x*" gives ["x", ""]. Only split owners are trimmed.
				String[] owns = owner.split("\\*", -1);
				for (int i=0; i<owns.length; i++) {
					owners.add(owns[i].trim());
				}
			}
			else {
				owners.add(owner);
			}
             
			// i indexes the owner list in step with the name iterator, so there must be at least
			// as many owners as names.
			int i = 0;
			Iterator itLoginName = loginNames.iterator();
			while (itLoginName.hasNext())
			{
				loginName = (String) itLoginName.next();
				owner = (String) owners.get(i);

				try {
					ArrayList bsList = new ArrayList();
					manager.listBackupSets(loginName, bsList, owner);
					
					// Events are logged only when the user has at least one backup set; a user
					// with none is skipped without any log entry.
					if(bsList.size() > 0)
					{
						ServerLogger serverLogger = ServerContext.getServerLogger();
						ServerContext.getDbsManager();
						serverLogger.logUserListEvent("RemoveUser", loginName, Util.getRemoteAddr(request), bsList, owner, Type.GUIConfigInfo);

						String loginAccount = "";
						// The admin account is named in the log unless the session is the
						// configured system user with a matching encoded password, in which case
						// an empty account string is logged.
						if (!ctx.getUserName().equals(ServerContext.getServerConfig().getSystemUser()) || !StringUtil.encodePassword(ctx.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd()))
							loginAccount = ctx.getUserName();
						
						ServerContext.getServerLogger().logAdminEvent(loginAccount, "[Remove User] Removed Backup User " + loginName);
					}
				}
				catch (Exception e)
				{
					ServerContext.getUserAccessManager();
					// tag the login name with its owner for the log
					loginName = UserAccessManager.appendOwnerSuffix(loginName, owner);
					ServerContext.getServerLogger().logException(e, loginName, "", Type.GUIConfigError);
					return getActionForward(actionMapping, "failure", request, response);
				}
				
				i++;
			}
			
			// Runs once, after the whole list, and only when no name failed.
			UsrModuleCheck umc = new UsrModuleCheck(false);
			umc.execute();
			
			return getActionForward(actionMapping, "success", request, response);
		}
	}
}
