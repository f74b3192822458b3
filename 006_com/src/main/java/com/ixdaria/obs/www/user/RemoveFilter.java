/*
 * Handles a web request that deletes one backup-source filter from a backup set; with the
 * defaultFilterUser session attribute set, it also records the removal as a global filter change.
 * execute checks the session, rejects a username parameter for anyone else, requires BackupSetID
 * and filID, chooses the account and applies the group-policy checks from canAccessFilter. Only
 * with write on SourceSettingsFilter does it call DbsManager.removeFilter and audit envInfo. The
 * filterRemoved flag carries that outcome to the global-filter log step after the inner try. Any
 * Exception ends in releaseResources, an error log entry and "failure".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.GroupPolicyManager;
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

public class RemoveFilter extends StrutsAction
{
	public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
	{

		HttpSession session     = request.getSession();
		String defaultUser = (String)session.getAttribute("defaultUser");
		String defaultFilterUser = (String)session.getAttribute("defaultFilterUser");
		User user = null;
		try
		{
			// check session
			user = (User)session.getAttribute( "user" );
			// The system session, recognised by ServerContext.getSystemSessionId(), needs both
			// "user" and "system" attributes; other sessions need only "user".
			if ( !ServerContext.getSystemSessionId().equals(session.getId()) )
			{
				if (user == null)
				{
					return getActionForward( mapping, "user-logon", request, response );
				}
			}
			else
			{
				if(user == null || session.getAttribute("system") == null){
					return getActionForward(mapping, "system-logon", request, response);
				}
			}

			((EditBackupSetForm)form).setDiv("filter");

			// for multiple users feature
			String username = request.getParameter("username");
			// A non-empty username is URL-decoded, keeping the raw value if decoding throws. It
			// must match the session user's name, otherwise the request forwards to "multiuser".
			if(username != null && !"".equals(username)) {
				try
				{
					username = UrlCodec.decode(username);
				} catch(Exception ue) {
					//do nothing
				}
				if(!user.getName().equals(username)) {
					return getActionForward( mapping, "multiuser", request, response );
				}
			}

			String backupsetId = request.getParameter("BackupSetID");
			String filterId = request.getParameter("filID");

			// Missing ids throw here and end in the outer catch with "failure".
			if (backupsetId == null || filterId == null)
				throw new Exception("Either Backup Set ID or Filter ID is null");

			DbsManager dbs = ServerContext.getDbsManager();

			String username1 = user.getName();
			// Both values are read after the inner try. They keep "" and false when the write
			// privilege is missing, so no global-filter entry is logged in that case.
			String defaultFilterName = "";
			boolean filterRemoved = false;
			try {
				com.ixdaria.obs.core.cxp.User loginUser;
				// With neither default attribute set, the account is reloaded by the session
				// user's name and owner; otherwise the session's User object is changed directly.
				if (null == defaultUser && null == defaultFilterUser) {
					loginUser = dbs.getUser(username1, true, user.getOwner());
				} else {
					loginUser = user;
				}

				GroupPolicyManager groupPolicyManager = ServerContext.getGroupPolicyManager();
				// A user session is checked by the account's long login name. The system session
				// is checked by the LoginContext user name, and it is refused for "non_admin" (any
				// case) or when read on "OBS-MM-10003" is denied.
				if ( !ServerContext.getSystemSessionId().equals(session.getId()) )
				{
					com.ixdaria.afc.cpf.User userForGroupPolicy = groupPolicyManager.getUserForGroupPolicy(loginUser.getLongLoginName());
					if (!canAccessFilter(request, userForGroupPolicy))
					{
						return getActionForward(mapping, "userCannotAccess", request, response);
					}
				}
				else if(session.getAttribute("system") != null)
				{
					LoginContext lc = (LoginContext) session.getAttribute("system");
					com.ixdaria.afc.cpf.User userForGroupPolicy = groupPolicyManager.getUserForGroupPolicy(lc.getUserName());
					if( "non_admin".equalsIgnoreCase(lc.resolveLoginName()) ||
							(!Util.canAccess(request, userForGroupPolicy, "OBS-MM-10003", "read")) ||
							(!canAccessFilter(request, userForGroupPolicy)) )
					{
						return getActionForward(mapping, "systemCannotAccess", request, response);
					}
				}

				if (Util.isUpdatable(session, PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.WRITE ))
				{
					ArrayList envInfo = new ArrayList();
					// removeFilter returns the name used in the global-filter log line and appends
					// change details to envInfo.
					defaultFilterName = dbs.removeFilter(loginUser, backupsetId, filterId, envInfo);
					filterRemoved = true;

					String backupSetName = BackupSetResolver.getBackupSetNameForUser(backupsetId, loginUser);
					// The structured entry is written only when envInfo has items, and it is
					// attributed to the session user.
					if (envInfo.size()>0){
						ServerContext.getSystemLog().log("RemoveObmFilter", user.getName(), Util.getRemoteAddr(request), backupSetName, envInfo, user.getOwner(), SystemLog.Type.GUIConfigInfo);
					} 
				}
			} catch (Throwable t) {
				// Rethrows unchanged: Exceptions reach the outer catch, and Errors leave execute.
				throw t;
			}
			if (defaultFilterUser != null)
			{
				String loginname = "";
				LoginContext loginContext = (LoginContext)session.getAttribute("system");
				// The name stays "" when the LoginContext is the configured system user with a
				// matching encoded password. For a filter named "Temp", the logged text is [Remove
				// Global Filter] Removed global filter "Temp".
				if(loginContext != null && filterRemoved)
				{
					if(!loginContext.getUserName().equals(ServerContext.getServerConfig().getSystemUser()) ||
						!StringUtil.encodePassword(loginContext.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd()))
						loginname = loginContext.getUserName();

					ServerContext.getSystemLog().log(loginname,"[Remove Global Filter] Removed global filter \"" + defaultFilterName + "\"");
				}

				// Every defaultFilterUser session ends here rather than at "success", including
				// when nothing was removed.
				return getActionForward( mapping, "defaultGlobalFilter", request, response );
			}

			// return success status
			return getActionForward( mapping, "success", request, response );
		} catch ( Exception e ) {
			ServerContext.releaseResources();
			String loginName = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
			ServerContext.getSystemLog().logError( e, loginName, "", SystemLog.Type.GUIConfigError );
			return getActionForward( mapping, "failure", request, response );
		}
	}

	/**
	 * True only when all three checks pass; evaluation stops at the first denied one.
	 */
	private boolean canAccessFilter(HttpServletRequest request, com.ixdaria.afc.cpf.User user) {
		return Util.canAccess(request, user, "OBS-BS-10001", "read") &&
				Util.canAccess(request, user, "OBS-BS-10023", "read") &&
				Util.canAccess(request, user, "OBS-BS-10023", "write");
	}
}
