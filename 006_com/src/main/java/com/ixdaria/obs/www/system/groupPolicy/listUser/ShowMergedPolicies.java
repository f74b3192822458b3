/*
 * A Struts action that fills a ShowMergedPoliciesForm with the group-policy settings that apply to
 * one system user or backup user, so a page can display them. execute first requires a "system"
 * login in the session. It then copies the div, section and user-group parameters into the form
 * and, for the two user types, checks whether the caller may view that user. showMergedPolicies
 * works out the target user ID, loads the User via GroupPolicyManager.getUserForGroupPolicy and
 * runs a fixed chain of setters, each of which writes one bean or list into the form. When no User
 * is found, the setters fall back to empty beans or to the default function areas and privileges.
 * Any exception is logged and forwarded to "failure".
 */
package com.ixdaria.obs.www.system.groupPolicy.listUser;

import com.ixdaria.afc.cpf.DefaultBackupSet;
import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cpf.ExcludeNetworkSharePolicy;
import com.ixdaria.afc.cpf.FileSizeFilterPolicy;
import com.ixdaria.afc.cpf.FunctionArea;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cpf.PolicyGroup;
import com.ixdaria.afc.cpf.SharedBackupUserPolicy;
import com.ixdaria.afc.cpf.SharedQuotaPolicy;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.FunctionAreaHelper;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.groupPolicy.listUser.ShowMergedPoliciesForm.*;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Group;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Has no fields, so all request state lives in the form and in local variables.
 */
public class ShowMergedPolicies extends StrutsAction
{
	
	/**
	 * Returns one of four forwards: "system-logon" when there is no login, "systemCannotAccess"
	 * when an access check fails, "failure" on any exception inside the try block, and "success"
	 * otherwise.
	 */
	public ActionForward execute(ActionMapping actionmapping,
            					 ActionForm actionform,
            					 HttpServletRequest httpservletrequest,
            					 HttpServletResponse httpservletresponse)
    {	
		// getSession() creates a session when none exists, so a fresh session lacks the "system"
		// attribute and takes the logon branch below.
		HttpSession session = httpservletrequest.getSession();

		// send the user back to the logon page once the system session has expired
		if (session.getAttribute("system") == null)
		{
			return getActionForward(actionmapping, "system-logon", httpservletrequest, httpservletresponse);
		}

		// The action mapping supplies a ShowMergedPoliciesForm, so this cast relies on that
		// configuration.
		ShowMergedPoliciesForm form = (ShowMergedPoliciesForm) actionform;
				
		// A missing or empty div parameter is stored as "" rather than null, so the page can test
		// the value without a null check.
		String div = httpservletrequest.getParameter("div");
		if (div != null && div.length() > 0)
		{
			form.setDiv(div); 
		}
		else
		{
			form.setDiv("");
		}
		
		// The "ID" request parameter becomes the form's section, with the same empty-string
		// fallback as div.
		String section = httpservletrequest.getParameter("ID");
		if (section != null && section.length() > 0)
		{
			form.setSection(section); 
		}
		else
		{
			form.setSection("");
		}
		
		// Cannot be null here, because the null case returned to the logon page above.
		LoginContext loginContext = (LoginContext) session.getAttribute("system");
		String owner = "";
		// owner stays "" only when both the user name equals the configured system user and the
		// encoded password equals the stored system password. Otherwise it is the login name. It
		// is used only to tag the log entry in the catch block.
		if (!loginContext.getUserName().equals(ServerContext.getSystemConfig().getSystemUser()) 
			|| !StringUtil.encodePassword(loginContext.getPassword()).equals(ServerContext.getSystemConfig().getSystemPwd()))
		{
			owner = loginContext.getUserName();
		}

		try
		{
			// A missing Name parameter falls back to the value the form already holds. An empty
			// parameter is not null, so "" is kept as it is.
			String name = httpservletrequest.getParameter("Name");
			name = (name == null) ? form.getName() : httpservletrequest.getParameter("Name");
			// Owner falls back the same way, and the placeholder "--" is turned into "" so that it
			// does not count as a real owner name.
			String user = httpservletrequest.getParameter("Owner");
			user = (user == null) ? form.getOwner() : httpservletrequest.getParameter("Owner");
			user = ("--".equals(user)) ? "" : user;
			String type = httpservletrequest.getParameter("Type");
			// The resolved type selects which access check applies below. Types other than the two
			// constants pass without any check.
			type = (type == null) ? form.getUserType() : httpservletrequest.getParameter("Type");
			
			// The user-group ID is reset on every request, so a value from an earlier request does
			// not carry over. showMergedPolicies reads it later to decide whether to build the
			// user's group list.
			String userGroupID = httpservletrequest.getParameter("UserGroupID");
			if (userGroupID != null && userGroupID.length() > 0)
			{
				form.setUserGroupID(userGroupID);
			}
			else
			{
				form.setUserGroupID("");
			}

			// For a system user, the permission check applies only when a user-group ID was given.
			// Viewing without a group needs only the session login.
			if (ShowMergedPoliciesForm.SYSTEM_USER.equals(type))
			{
				if (form.getUserGroupID().length() > 0
					&& !canAccessShowMergedPolicies(httpservletrequest, loginContext))
				{
					return getActionForward(actionmapping, "systemCannotAccess", httpservletrequest, httpservletresponse);
				}				
			}
			else if (ShowMergedPoliciesForm.BACKUP_USER.equals(type))
			{
				if (userGroupID == null || userGroupID.length() == 0)
				{
					if (!Util.canAccessBackupUser(loginContext, ServerContext.getBackupUserManager().getAuthorizedUser(name, user))
						|| !canAccessShowMergedPolicies(httpservletrequest, loginContext))
					{
						return getActionForward(actionmapping, "systemCannotAccess", httpservletrequest, httpservletresponse);
					}
				}
				else if (!Util.canAccessBackupUser(loginContext, ServerContext.getBackupUserManager().getAuthorizedUser(name, user))
					|| !canAccessShowMergedPolicies(httpservletrequest, loginContext))
				{
					return getActionForward(actionmapping, "systemCannotAccess", httpservletrequest, httpservletresponse);
				}
			}
						
			// Fills all policy sections for the target user. The function areas set next belong to
			// the logged-in user, not to the user being viewed.
			showMergedPolicies(form, httpservletrequest, loginContext);
			form.setFunctionAreas(Util.getFunctionAreas(loginContext.getUserName()));
		}
		catch(Exception e)
		{
			// Logs the trace and a GUI config error tagged with the owner computed above, then
			// shows the failure page instead of a half-filled form.
			e.printStackTrace();
			ServerContext.getSystemLog().log("[ShowMergedPolicies] Error showing merged policies !! ", e, "", owner, SystemLog.Type.GUIConfigError);
			return getActionForward(actionmapping, "failure", httpservletrequest, httpservletresponse);
		}

		return getActionForward(actionmapping, "success", httpservletrequest, httpservletresponse);
    }
	
	/**
	 * Order matters here. Type, name, owner and the other display fields go into the form first,
	 * then the target user ID is derived and the User is loaded. Each section setter then reads
	 * that User, which may be null, and writes its own bean. The function-area and privilege
	 * setters also depend on group selections they set themselves.
	 */
	private void showMergedPolicies(ShowMergedPoliciesForm form,
										   HttpServletRequest request,
										   LoginContext loginContext)
	{
		GroupPolicyManager groupPolicyManager = ServerContext.getGroupPolicyManager();
		BackupSetResolver backupSetResolver = ServerContext.getBackupSetResolver();
		FunctionAreaHelper functionAreaHelper = ServerContext.getFunctionAreaHelper();
		ServerContext.getReportSettings();

		// Reads the raw Type parameter again. Unlike execute, there is no fallback to the form, so
		// when Type is absent the form keeps its earlier user type.
		String type = request.getParameter("Type");
		if (type != null && !("").equals(type))
		{
			form.setUserType(type);
		}

		// Without a usable Name parameter, the form shows the logged-in user's own name.
		String name = request.getParameter("Name");
		if (name != null && !("").equals(name))
		{
			form.setName(name);
		}
		else
		{
			form.setName(loginContext.getUserName());
		}
		
		// alias, clientType and role overwrite the form only when the parameter is non-empty.
		// Otherwise the earlier values stay.
		String alias = request.getParameter("alias");
		if (alias != null && !("").equals(alias))
		{
			form.setAlias(alias);
		}
		
		String clientType = request.getParameter("clientType");
		if (clientType != null && !("").equals(clientType))
		{
			form.setClientType(clientType);
		}

		String role = request.getParameter("role");
		if (role != null && !("").equals(role))
		{
			form.setRole(role);
		}
		
		// Owner is stored even when it is empty, because only null is skipped. An empty Owner
		// therefore clears an earlier owner.
		String owner = request.getParameter("Owner");
		if (owner != null)
		{
			form.setOwner(owner);
		}
		
		request.getParameter("UserGroupID");
		
		// By default the user ID is the displayed name. Backup users instead get a user ID built
		// by UserAccessManager.appendOwnerSuffix from name and owner.
		String userId = form.getName();
		// The comparison uses the raw parameter, so a request without Type never takes the
		// backup-user path, even when the form's type is a backup user.
		if (User.Type.BACKUP_USER.getName().equals(type))
		{
			// When neither Name nor Owner was sent, the values stored in the form are used.
			// Otherwise the raw parameters are passed on as they are, and either of them may be
			// null.
			if (name == null && owner == null)
			{
				userId = ServerContext.getUserAccessManager().appendOwnerSuffix(form.getName(), form.getOwner());
			}
			else
			{
				userId = ServerContext.getUserAccessManager().appendOwnerSuffix(name, owner);
			}
		}

		// The list of the user's groups is built only when the page is not scoped to one user
		// group, which is the case when execute stored an empty ID.
		if (form.getUserGroupID().length() == 0)
		{
			form.setUserGroups(getUserGroups(userId, groupPolicyManager, loginContext));			
		}
		
		// May be null when no policy user exists for this ID. Every setter below has its own null
		// branch.
		User user = groupPolicyManager.getUserForGroupPolicy(userId);
		
		setSharedQuotaPolicy(form, groupPolicyManager, user);

		setDefaultBackupSetPolicy(form, groupPolicyManager, backupSetResolver, user);
		
		setFunctionAreas(request, form, groupPolicyManager, functionAreaHelper, user, loginContext);
		
		setSharedBackupUserPolicy(form, groupPolicyManager, user);

		// The show flags come only from request parameters and do not depend on the User.
		setShowOptions(request, form);
		
		setFileSizeFilterPolicy(form, groupPolicyManager, user);
		
		setExcludeNetworkSharePolicy(form, groupPolicyManager, user);
		
		setPrivileges(request, form, groupPolicyManager, user, loginContext);
		// These five setters write a default bean only when the user is null. For a resolved user
		// they leave the form's existing beans in place.
		setInFileDeltaPolicy(form, user, request);
		setLogonPolicy(form, user);
		setCompressedSizePolicy(form, user);
		setBackupSetLimitPolicy(form, user);
		setPasswordPolicy(form, user);
	}
	
	// Private methods
	private Collection getUserGroups(String name, GroupPolicyManager groupPolicyManager, LoginContext loginContext)
	{
		Collection userGroups = new ArrayList();
		Collection userGroupIDs = groupPolicyManager.getUserGroupsOfUser(name);
		UserAccessManager accessManager = ServerContext.getUserAccessManager();
		if (userGroupIDs == null)
		{
			return userGroups;
		}
		
		Iterator iterator = userGroupIDs.iterator();
		while (iterator.hasNext())
		{
			UserGroup userGroup = (UserGroup) iterator.next();
			// Login name "admin" and orphan logins see every group. Any other login sees a group
			// only if UserAccessManager.isVisibleTo allows it for the group's owner.
			if ("admin".equals(loginContext.resolveLoginName()) || accessManager.isOrphan(loginContext.getUserName()))
			{
				userGroups.add(new UserGroupBean(userGroup.getGroupID(), userGroup.getGroupName(), true));
			}
			else
			{
				userGroups.add(new UserGroupBean(userGroup.getGroupID(), userGroup.getGroupName(), accessManager.isVisibleTo(loginContext, userGroup.getOwner())));
			}
		}
		
		return userGroups;
	}

	/**
	 * An empty SharedQuotaBean stands in both when there is no user and when the user has no
	 * shared-quota policy. Otherwise the bean carries enable, quota and maximum percentage.
	 */
	private void setSharedQuotaPolicy(ShowMergedPoliciesForm form, GroupPolicyManager groupPolicyManager, User user)
	{
		if (user == null)
		{
			form.setSharedQuota(new SharedQuotaBean());
		}
		else
		{
			SharedQuotaPolicy sharedQuotaPolicy = user.getSharedQuotaPolicy();
			if (sharedQuotaPolicy == null)
			{
				form.setSharedQuota(new SharedQuotaBean());
			}
			else
			{
				form.setSharedQuota(new SharedQuotaBean(sharedQuotaPolicy.isEnable(),
														sharedQuotaPolicy.getSharedQuota(),
														sharedQuotaPolicy.getMaxPercentage()));
			}
		}
	}
	
	/**
	 * Same null rule as the other policies: a missing user or policy gives an empty
	 * DefaultBackupSetBean.
	 */
	private void setDefaultBackupSetPolicy(ShowMergedPoliciesForm form, GroupPolicyManager groupPolicyManager, BackupSetResolver backupSetResolver, User user)
	{		
		if (user == null)
		{
			form.setDefaultBackupSet(new DefaultBackupSetBean());
		}
		else
		{
			DefaultBackupSetPolicy defaultBackupSetPolicy = user.getDefaultBackupSetPolicy();
			
			if (defaultBackupSetPolicy == null)
			{
				form.setDefaultBackupSet(new DefaultBackupSetBean());
			}			
			else
			{
				// Each argument is the display name of the default backup set ID for one
				// combination of client type, backup set type, mode and OS. The constructor is
				// positional, so the order must match its parameters: the ACB entries come first,
				// then the OBM auto-load entries, then the OBM enforcement entries. Adding or
				// moving an entry shifts every later field.
				form.setDefaultBackupSet(
					new DefaultBackupSetBean(BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.ACB, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS), User.ClientType.ACB.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.ACB, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.MAC), User.ClientType.ACB.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.ACB, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS), User.ClientType.ACB.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.ACB, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS), User.ClientType.ACB.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.MAC), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.LINUX), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.MAC), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.MSSQL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.MSEXCHANGE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS), User.ClientType.OBM.name()),			
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.MAC), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.LINUX), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.MYSQL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.MAC), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.MAC), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.LOTUS_DOMINO_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.LOTUS_DOMINO_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.LINUX), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.LOTUS_NOTES_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.SYSTEM_STATE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS), User.ClientType.OBM.name()),
					
					BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
					User.ClientType.OBM, User.BackupSetType.MSEXCHANGE_MAIL_MAPI_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS), User.ClientType.OBM.name()),
					BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
					User.ClientType.OBM, User.BackupSetType.SHADOWPROTECT_BARE_METAL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS), User.ClientType.OBM.name()),
					BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
					User.ClientType.OBM, User.BackupSetType.MSWINSERVER2008_BARE_METAL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS), User.ClientType.OBM.name()),
					
					BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
					User.ClientType.OBM, User.BackupSetType.MS_VM_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS), User.ClientType.OBM.name()),					  
					BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
					User.ClientType.OBM, User.BackupSetType.VMWARE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS), User.ClientType.OBM.name()),					
					BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
					User.ClientType.OBM, User.BackupSetType.VMWARE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.MAC), User.ClientType.OBM.name()),					
					BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
					User.ClientType.OBM, User.BackupSetType.VMWARE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.LINUX), User.ClientType.OBM.name()),
					
					//enforcement mode
					BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.MAC), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.LINUX), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.MAC), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.MSSQL_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.MSEXCHANGE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS), User.ClientType.OBM.name()),			
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.MAC), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.LINUX), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.MYSQL_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.MYSQL_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.MAC), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.MYSQL_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.LINUX), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.LOTUS_DOMINO_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.LOTUS_DOMINO_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.LINUX), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.LOTUS_NOTES_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS), User.ClientType.OBM.name()),
					 BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
						User.ClientType.OBM, User.BackupSetType.SYSTEM_STATE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS), User.ClientType.OBM.name()),
					
					BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
					User.ClientType.OBM ,User.BackupSetType.MSEXCHANGE_MAIL_MAPI_TYPE,DefaultBackupSet.Mode.ENFORCEMENT,Policy.OS.WINDOWS),User.ClientType.OBM.name()),
					BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
					User.ClientType.OBM ,User.BackupSetType.SHADOWPROTECT_BARE_METAL_TYPE,DefaultBackupSet.Mode.ENFORCEMENT,Policy.OS.WINDOWS),User.ClientType.OBM.name()),
					BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
					User.ClientType.OBM ,User.BackupSetType.MSWINSERVER2008_BARE_METAL_TYPE,DefaultBackupSet.Mode.ENFORCEMENT,Policy.OS.WINDOWS),User.ClientType.OBM.name()),
					
					BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
					User.ClientType.OBM, User.BackupSetType.MS_VM_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS), User.ClientType.OBM.name()),					  
					BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
					User.ClientType.OBM, User.BackupSetType.VMWARE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS), User.ClientType.OBM.name()),					
					BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
					User.ClientType.OBM, User.BackupSetType.VMWARE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.MAC), User.ClientType.OBM.name()),					
					BackupSetResolver.getDisplayName(defaultBackupSetPolicy.getDefaultBackupSetID(
					User.ClientType.OBM, User.BackupSetType.VMWARE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.LINUX), User.ClientType.OBM.name())));
			}
		}
	}
	
	private String getBackupSetName(String backupSetID, String clientType, BackupSetResolver backupSetResolver)
	{
		BackupSet backupSet = null;
	    
	    return (backupSet == null) ? "" : backupSet.getName();
	}
	
	/**
	 * Handles OBS, OBM and ACB in turn. Each group list is built before its areas because the area
	 * setter filters by the selected group, which the group-list setter defaults when it is empty.
	 */
	private void setFunctionAreas(HttpServletRequest request, ShowMergedPoliciesForm form, GroupPolicyManager groupPolicyManager, FunctionAreaHelper functionAreaHelper, User user, LoginContext loginContext)
	{
		setObsFunctionAreaGroupList(form, request);		
		setObsFunctionAreas(request, form, groupPolicyManager, functionAreaHelper, user, loginContext);
		
		setObmFunctionAreaGroupList(form, request);
		setObmFunctionAreas(request, form, groupPolicyManager, functionAreaHelper, user, loginContext);

		setAcbFunctionAreaGroupList(form, request);
		setAcbFunctionAreas(request, form, groupPolicyManager, functionAreaHelper, user, loginContext);
	}
	
	/**
	 * The OBS groups depend on the viewed user type: system users and backup users each have their
	 * own group array, and any other type gets an empty list.
	 */
	private void setObsFunctionAreaGroupList(ShowMergedPoliciesForm form, HttpServletRequest request)
	{
		// Function Area Group List
		Collection<ShowMergedPoliciesForm.GroupBean> obsFunctionAreaGroupList = new ArrayList<ShowMergedPoliciesForm.GroupBean>();
		if (form.getIsSystemUser())
		{
			for (int i = 0; i < FunctionArea.OBS_SYSTEM_USER_GROUPS.length; i++)
			{				
				obsFunctionAreaGroupList.add(new GroupBean(FunctionArea.OBS_SYSTEM_USER_GROUPS[i], request));				
			}
		}
		else if (form.getIsBackupUser())
		{
			for (int i = 0; i < FunctionArea.OBS_BACKUP_USER_GROUPS.length; i++)
			{
				obsFunctionAreaGroupList.add(new GroupBean(FunctionArea.OBS_BACKUP_USER_GROUPS[i], request));				
			}
		}
		form.setObsFunctionAreaGroupList(obsFunctionAreaGroupList);
		
		String obsFunctionAreaGroup = form.getObsFunctionAreaGroup();
		// When no group is selected yet, the first group's raw name is used. Indexing element 0
		// needs at least one group in the list.
		if (obsFunctionAreaGroup == null || "".equals(obsFunctionAreaGroup))
		{
			form.setObsFunctionAreaGroup(((GroupBean) form.getObsFunctionAreaGroupList()[0]).getRawName());
		}		
	}
	
	/**
	 * With no user, or a user with no function areas, the defaults are shown. Otherwise only the
	 * user's areas with product "OBS" in the selected group are kept, and each one carries the
	 * user groups that contribute it.
	 */
	private void setObsFunctionAreas(HttpServletRequest request, ShowMergedPoliciesForm form, GroupPolicyManager groupPolicyManager, FunctionAreaHelper functionAreaHelper, User user, LoginContext loginContext)
	{
		Collection<ShowMergedPoliciesForm.FunctionAreaBean> obsFunctionAreas = new ArrayList<ShowMergedPoliciesForm.FunctionAreaBean>();
		if (user == null)
		{
			setDefaultObsBackupSetFunctionAreas(request, functionAreaHelper, form, obsFunctionAreas);
		}
		else
		{
			if (user.getFunctionAreaList().size() > 0)
			{
				Iterator iterator = user.getFunctionAreaList().iterator();
				while (iterator.hasNext())
				{			
					FunctionArea backupSetFunctionArea = (FunctionArea)(iterator.next());
					if ("OBS".equals(backupSetFunctionArea.getProduct()) &&
						form.getObsFunctionAreaGroup().equals(backupSetFunctionArea.getGroup()))
					{
						obsFunctionAreas.add(new FunctionAreaBean(request, backupSetFunctionArea.getID(), backupSetFunctionArea.getPolicyName(), 
																  backupSetFunctionArea.getResourceKey(), 
																  backupSetFunctionArea.isEnableRead(), backupSetFunctionArea.isEnableWrite(), 
																  backupSetFunctionArea.isEnableExecute(), backupSetFunctionArea.isEnableDelete(),
																  backupSetFunctionArea.isShowRead(), backupSetFunctionArea.isShowWrite(),
																  backupSetFunctionArea.isShowExecute(), backupSetFunctionArea.isShowDelete(),
																  getUserGroups(user, groupPolicyManager, backupSetFunctionArea, loginContext)));
					}
				}
			}
			else
			{
				setDefaultObsBackupSetFunctionAreas(request, functionAreaHelper, form, obsFunctionAreas);
			}
		}
		form.setObsFunctionAreas(obsFunctionAreas);		
	}
	
	/**
	 * Shows OBS areas from FunctionAreaHelper in the selected group, filtered on group only, with
	 * an empty user-group list, since no user group can be named as the source.
	 */
	private void setDefaultObsBackupSetFunctionAreas(HttpServletRequest request, FunctionAreaHelper functionAreaHelper, 
													 ShowMergedPoliciesForm form, Collection obsFunctionAreas)
	{
		Iterator iterator = functionAreaHelper.getObsFunctionAreas().iterator();
		while (iterator.hasNext())
		{
			FunctionArea backupSetFunctionArea = (FunctionArea)(iterator.next());
			if (form.getObsFunctionAreaGroup().equals(backupSetFunctionArea.getGroup()))
			{
				obsFunctionAreas.add(new FunctionAreaBean(request, backupSetFunctionArea.getID(), backupSetFunctionArea.getPolicyName(), 
						  								  backupSetFunctionArea.getResourceKey(), 
						  								  backupSetFunctionArea.isEnableRead(), backupSetFunctionArea.isEnableWrite(),
						  								  backupSetFunctionArea.isEnableExecute(), backupSetFunctionArea.isEnableDelete(),
						  								  backupSetFunctionArea.isShowRead(), backupSetFunctionArea.isShowWrite(),
						  								  backupSetFunctionArea.isShowExecute(), backupSetFunctionArea.isShowDelete(),
						  								  new ArrayList()));				
			}
		}
	}
		
	/**
	 * OBM uses one fixed group array for every user type, so its list does not depend on the
	 * form's user type.
	 */
	private void setObmFunctionAreaGroupList(ShowMergedPoliciesForm form, HttpServletRequest request)
	{
		// Function Area Group List
		Collection<ShowMergedPoliciesForm.GroupBean> obmFunctionAreaGroupList = new ArrayList<ShowMergedPoliciesForm.GroupBean>();
		for (int i = 0; i < FunctionArea.OBM_GROUPS.length; i++)
		{
			obmFunctionAreaGroupList.add(new GroupBean(FunctionArea.OBM_GROUPS[i], request));
		}
		
		form.setObmFunctionAreaGroupList(obmFunctionAreaGroupList);
		
		String obmFunctionAreaGroup = form.getObmFunctionAreaGroup();
		// Same default as for OBS: the first OBM group becomes the selection when none is set.
		if (obmFunctionAreaGroup == null || "".equals(obmFunctionAreaGroup))
		{
			form.setObmFunctionAreaGroup(((GroupBean) form.getObmFunctionAreaGroupList()[0]).getRawName());
		}
	}
	
	/**
	 * Mirrors the OBS logic, matching product "OBM" and the OBM group selection instead.
	 */
	private void setObmFunctionAreas(HttpServletRequest request, ShowMergedPoliciesForm form, GroupPolicyManager groupPolicyManager, FunctionAreaHelper functionAreaHelper, User user, LoginContext loginContext)
	{
		// Initialize the function area list for OBM
		Collection<ShowMergedPoliciesForm.FunctionAreaBean> obmFunctionAreas = new ArrayList<ShowMergedPoliciesForm.FunctionAreaBean>();
		if (user == null)
		{
			setDefaultObmFunctionAreas(request, functionAreaHelper, form, obmFunctionAreas);
		}
		else
		{
			if (user.getFunctionAreaList().size() > 0)
			{
				Iterator iterator = user.getFunctionAreaList().iterator();
				while (iterator.hasNext())
				{			
					FunctionArea backupSetFunctionArea = (FunctionArea)(iterator.next());
					if ("OBM".equals(backupSetFunctionArea.getProduct()) &&
						form.getObmFunctionAreaGroup().equals(backupSetFunctionArea.getGroup()))
					{
						obmFunctionAreas.add(new FunctionAreaBean(request, backupSetFunctionArea.getID(), backupSetFunctionArea.getPolicyName(), 
								  															backupSetFunctionArea.getResourceKey(),
								  															backupSetFunctionArea.isEnableRead(), backupSetFunctionArea.isEnableWrite(),
								  															backupSetFunctionArea.isEnableExecute(), backupSetFunctionArea.isEnableDelete(),
								  															backupSetFunctionArea.isShowRead(), backupSetFunctionArea.isShowWrite(),
								  															backupSetFunctionArea.isShowExecute(), backupSetFunctionArea.isShowDelete(),
								  															getUserGroups(user, groupPolicyManager, backupSetFunctionArea, loginContext)));
					}
				}
			}
			else
			{
				setDefaultObmFunctionAreas(request, functionAreaHelper, form, obmFunctionAreas);
			}
		}
		
		form.setObmFunctionAreas(obmFunctionAreas);
	}
	
	/**
	 * OBM defaults come from FunctionAreaHelper.getObmFunctionAreas, filtered by the selected OBM
	 * group, with no user groups attached.
	 */
	private void setDefaultObmFunctionAreas(HttpServletRequest request, FunctionAreaHelper functionAreaHelper, 
											ShowMergedPoliciesForm form, Collection obmFunctionAreas)
	{
		Iterator iterator = functionAreaHelper.getObmFunctionAreas().iterator();
		while (iterator.hasNext())
		{
			FunctionArea backupSetFunctionArea = (FunctionArea)(iterator.next());
			if (form.getObmFunctionAreaGroup().equals(backupSetFunctionArea.getGroup()))
			{
				obmFunctionAreas.add(new FunctionAreaBean(request, backupSetFunctionArea.getID(), backupSetFunctionArea.getPolicyName(),
								  						  backupSetFunctionArea.getResourceKey(),
								  						  backupSetFunctionArea.isEnableRead(), backupSetFunctionArea.isEnableWrite(),
								  						  backupSetFunctionArea.isEnableExecute(), backupSetFunctionArea.isEnableDelete(),
								  						  backupSetFunctionArea.isShowRead(), backupSetFunctionArea.isShowWrite(),
								  						  backupSetFunctionArea.isShowExecute(), backupSetFunctionArea.isShowDelete(),
								  						  new ArrayList()));
			}
		}
	}

	/**
	 * Fills the ACB group list from FunctionArea.ACB_GROUPS and defaults the selection to its
	 * first raw name when empty.
	 */
	private void setAcbFunctionAreaGroupList(ShowMergedPoliciesForm form, HttpServletRequest request)
	{
		// Function Area Group List
		Collection<ShowMergedPoliciesForm.GroupBean> acbFunctionAreaGroupList = new ArrayList<ShowMergedPoliciesForm.GroupBean>();
		for (int i = 0; i < FunctionArea.ACB_GROUPS.length; i++)
		{
			acbFunctionAreaGroupList.add(new GroupBean(FunctionArea.ACB_GROUPS[i], request));
		}
		
		form.setAcbFunctionAreaGroupList(acbFunctionAreaGroupList);
		
		String acbFunctionAreaGroup = form.getAcbFunctionAreaGroup();
		if (acbFunctionAreaGroup == null || "".equals(acbFunctionAreaGroup))
		{
			form.setAcbFunctionAreaGroup(((GroupBean) form.getAcbFunctionAreaGroupList()[0]).getRawName());
		}
	}

	/**
	 * Mirrors the OBS logic for product "ACB" and the ACB group selection.
	 */
	private void setAcbFunctionAreas(HttpServletRequest request, ShowMergedPoliciesForm form, GroupPolicyManager groupPolicyManager, FunctionAreaHelper functionAreaHelper, User user, LoginContext loginContext)
	{
		// Initialize the function area list for ACB
		Collection<ShowMergedPoliciesForm.FunctionAreaBean> acbFunctionAreas = new ArrayList<ShowMergedPoliciesForm.FunctionAreaBean>();
		if (user == null)
		{
			setDefaultAcbFunctionAreas(request, functionAreaHelper, form, acbFunctionAreas);
		}
		else
		{
			if (user.getFunctionAreaList().size() > 0)
			{
				Iterator iterator = user.getFunctionAreaList().iterator();
				while (iterator.hasNext())
				{			
					FunctionArea backupSetFunctionArea = (FunctionArea)(iterator.next());
					if ("ACB".equals(backupSetFunctionArea.getProduct()) &&
						form.getAcbFunctionAreaGroup().equals(backupSetFunctionArea.getGroup()))
					{
						acbFunctionAreas.add(new FunctionAreaBean(request, backupSetFunctionArea.getID(), backupSetFunctionArea.getPolicyName(), 
																  				backupSetFunctionArea.getResourceKey(),
																  				backupSetFunctionArea.isEnableRead(), backupSetFunctionArea.isEnableWrite(),
																  				backupSetFunctionArea.isEnableExecute(), backupSetFunctionArea.isEnableDelete(),
																  				backupSetFunctionArea.isShowRead(), backupSetFunctionArea.isShowWrite(),
																  				backupSetFunctionArea.isShowExecute(), backupSetFunctionArea.isShowDelete(),
																  				getUserGroups(user, groupPolicyManager, backupSetFunctionArea, loginContext)));
					}
				}
			}
			else
			{
				setDefaultAcbFunctionAreas(request, functionAreaHelper, form, acbFunctionAreas);
			}
		}
		
		form.setAcbFunctionAreas(acbFunctionAreas);
	}

	/**
	 * ACB defaults are taken from FunctionAreaHelper.getAcbFunctionAreas and filtered by the
	 * selected ACB group only.
	 */
	private void setDefaultAcbFunctionAreas(HttpServletRequest request, FunctionAreaHelper functionAreaHelper, ShowMergedPoliciesForm form, Collection acbFunctionAreas)
	{
		Iterator iterator = functionAreaHelper.getAcbFunctionAreas().iterator();
		while (iterator.hasNext())
		{
			FunctionArea backupSetFunctionArea = (FunctionArea)(iterator.next());
			if (form.getAcbFunctionAreaGroup().equals(backupSetFunctionArea.getGroup()))
			{
				acbFunctionAreas.add(new FunctionAreaBean(request, backupSetFunctionArea.getID(), backupSetFunctionArea.getPolicyName(), 
								  				  				  backupSetFunctionArea.getResourceKey(),
								  				  				  backupSetFunctionArea.isEnableRead(), backupSetFunctionArea.isEnableWrite(),
								  				  				  backupSetFunctionArea.isEnableExecute(), backupSetFunctionArea.isEnableDelete(),
								  				  				  backupSetFunctionArea.isShowRead(), backupSetFunctionArea.isShowWrite(),
								  				  				  backupSetFunctionArea.isShowExecute(), backupSetFunctionArea.isShowDelete(),
								  				  				  new ArrayList()));
			}
		}
	}

	/**
	 * Lists which of the user's groups supply the given function area. A group qualifies if at
	 * least one of its existing policy groups contains the area's ID. For example, a group with
	 * policy IDs p1 (not found), p2 (lacks the area) and p3 (has the area) qualifies through p3.
	 * Group IDs that no longer resolve are skipped.
	 */
	private Collection getUserGroups(User user, GroupPolicyManager groupPolicyManager, FunctionArea backupSetFunctionArea, LoginContext loginContext)
	{
		Collection userGroups = new ArrayList();
		Iterator userGroupIDList = user.getUserGroupIDList().iterator();
		UserAccessManager accessManager = ServerContext.getUserAccessManager();
		while(userGroupIDList.hasNext())
		{
			String userGroupID = (String)(userGroupIDList.next());
			UserGroup userGroup = groupPolicyManager.findUserGroup(userGroupID);
			
			if(userGroup == null)
			{
				continue;
			}
			
			// Stays false unless a policy group passes the checks below, so a group with no policy
			// IDs never qualifies.
			boolean isBelongToGroup = false;			
			Iterator policyIDList = userGroup.getPolicyIDList().iterator();
			
			// iterate the policy groups of the user group
			while (policyIDList.hasNext())
			{
				String policyID = (String) policyIDList.next();
				PolicyGroup policyGroup = ServerContext.getPolicyGroupManager().getPolicyGroup(policyID);
				if (policyGroup == null)
				{
					continue;
				}

				// For a Privilege, any existing policy group is enough and its contents are not
				// checked. For other function areas, the policy group must hold an area with the
				// same ID.
				if (backupSetFunctionArea instanceof Privilege)
				{
					// a privilege is not looked up in the policy group
				}
				else
				{
					if (policyGroup.getFunctionAreaById(backupSetFunctionArea.getID()) == null)
					{
						continue; // skip to the next policy group because there is no necessity to continue
					}
				}
				
				isBelongToGroup = true;
			}
			
			if(! isBelongToGroup)
			{
				continue;
			}
			
			// Uses the same visibility rule as the other getUserGroups: admin and orphan logins
			// see all groups, and others are checked against the group owner.
			if ("admin".equals(loginContext.resolveLoginName()) || accessManager.isOrphan(loginContext.getUserName()))
			{
				userGroups.add(new UserGroupBean(userGroupID, 
						   						 groupPolicyManager.getUserGroupName(userGroupID), true));
			}
			else
			{
				userGroups.add(new UserGroupBean(userGroupID, 
						  						 groupPolicyManager.getUserGroupName(userGroupID), accessManager.isVisibleTo(loginContext, userGroup.getOwner())));
			}
		}
		
		return userGroups;
	}

	/**
	 * A missing user or policy gives an empty SharedBackupUserBean. Otherwise only the enable flag
	 * is carried over.
	 */
	private void setSharedBackupUserPolicy(ShowMergedPoliciesForm form, GroupPolicyManager groupPolicyManager, User user)
	{
		if (user == null)
		{
			form.setSharedBackupUser(new SharedBackupUserBean());
		}
		else
		{
			SharedBackupUserPolicy sharedBackupUserPolicy = user.getSharedBackupUserPolicy();
			if (sharedBackupUserPolicy == null)
			{
				form.setSharedBackupUser(new SharedBackupUserBean());
			}
			else
			{
				form.setSharedBackupUser(new SharedBackupUserBean(sharedBackupUserPolicy.isEnable()));
			}
		}		
	}
	
	/**
	 * Each flag changes only when its parameter is present and non-empty. Then "true" in any case
	 * gives true and any other text gives false, for example "TRUE" is true and "yes" is false. An
	 * absent parameter keeps the form's earlier value.
	 */
	private void setShowOptions(HttpServletRequest request, ShowMergedPoliciesForm form)
	{
		String showSharedQuotaSetting = request.getParameter("showSharedQuotaSetting");
		if (showSharedQuotaSetting != null && !("").equals(showSharedQuotaSetting))
		{
			form.setShowSharedQuotaSetting("true".equalsIgnoreCase(showSharedQuotaSetting));
		}
		
		String showDefaultBackupSetting = request.getParameter("showDefaultBackupSetting");
		if (showDefaultBackupSetting != null && !("").equals(showDefaultBackupSetting))
		{
			form.setShowDefaultBackupSetting("true".equalsIgnoreCase(showDefaultBackupSetting));
		}
		
		// The parameter name is showPolicyControlSetting, and it drives the policy-control flag on
		// the form.
		String showFolderPolicySetting = request.getParameter("showPolicyControlSetting");
		if (showFolderPolicySetting != null && !("").equals(showFolderPolicySetting))
		{
			form.setShowPolicyControlSetting("true".equalsIgnoreCase(showFolderPolicySetting));
		}
		
		String showSharedBackupUserSetting = request.getParameter("showSharedBackupUserSetting");
		if (showSharedBackupUserSetting != null && !("").equals(showSharedBackupUserSetting))
		{
			form.setShowSharedBackupUserSetting("true".equalsIgnoreCase(showSharedBackupUserSetting));
		}

		String showEncryptingKeySetting = request.getParameter("showEncryptingKeySetting"); 
		if (showEncryptingKeySetting != null && !("").equals(showEncryptingKeySetting))
		{
			form.setShowEncryptingKeySetting("true".equalsIgnoreCase(showEncryptingKeySetting));
		}
		
		String showGlobalFilterSetting = request.getParameter("showGlobalFilterSetting");
		if (showGlobalFilterSetting != null && !("").equals(showGlobalFilterSetting))
		{
			form.setShowGlobalFilterSetting("true".equalsIgnoreCase(showGlobalFilterSetting));
		}
	}
	
	/**
	 * Checks the logged-in user, not the viewed one. It loads that login's policy User and needs
	 * read access on both function-area IDs. Failing either check denies the page.
	 */
	private boolean canAccessShowMergedPolicies(HttpServletRequest request, LoginContext loginContext)
	{
		GroupPolicyManager groupPolicyManager = ServerContext.getGroupPolicyManager();
		User user = groupPolicyManager.getUserForGroupPolicy(loginContext.getUserName());
		
		return (Util.canAccess(request, user, "OBS-MM-10004", "read") && Util.canAccess(request, user, "OBS-LGU-10001", "read")) ? true : false;
	}
	
	/**
	 * A missing user or policy gives an empty FileSizeFilterBean. Otherwise it holds the enable
	 * flag and the size limit.
	 */
	private void setFileSizeFilterPolicy(ShowMergedPoliciesForm form, GroupPolicyManager groupPolicyManager, User user)
	{
		if (user == null)
		{
			form.setFileSizeFilter(new FileSizeFilterBean());
		}
		else
		{
			FileSizeFilterPolicy fileSizeFilterPolicy = user.getFileSizeFilterPolicy();
			if (fileSizeFilterPolicy == null)
			{
				form.setFileSizeFilter(new FileSizeFilterBean());
			}
			else
			{
				form.setFileSizeFilter(new FileSizeFilterBean(fileSizeFilterPolicy.isEnable(),
															  fileSizeFilterPolicy.getFileSizeLimit()));
			}
		}	
	}

	/**
	 * A missing user or policy gives an empty ExcludeNetworkShareBean. Otherwise only the enable
	 * flag is copied.
	 */
	private void setExcludeNetworkSharePolicy(ShowMergedPoliciesForm form, GroupPolicyManager groupPolicyManager, User user)
	{
		if (user == null)
		{
			form.setExcludeNetworkShare(new ExcludeNetworkShareBean());
		}
		else
		{
			ExcludeNetworkSharePolicy excludeNetworkSharePolicy = user.getExcludeNetworkSharePolicy();
			if (excludeNetworkSharePolicy == null)
			{
				form.setExcludeNetworkShare(new ExcludeNetworkShareBean());
			}
			else
			{
				form.setExcludeNetworkShare(new ExcludeNetworkShareBean(excludeNetworkSharePolicy.isEnable()));
			}
		}
	}
	
	/**
	 * The group list must come first because setDefaultPrivileges filters by the privilege group
	 * selected there.
	 */
	private void setPrivileges(HttpServletRequest request, ShowMergedPoliciesForm form, GroupPolicyManager groupPolicyManager, User user, LoginContext loginContext)
	{
		// Privilege Group List
		setPrivilegeGroupList(form, request);
					
		// Backup User Privileges
		setBackupUserPrivileges(request, form, groupPolicyManager, user, loginContext);
	}
	
	/**
	 * Only backup users get privilege groups, one per PrivilegeConstant$Group value in enum order.
	 * Other user types get an empty list.
	 */
	private void setPrivilegeGroupList(ShowMergedPoliciesForm form, HttpServletRequest request)
	{
		// Privilege Group List
		Collection<ShowMergedPoliciesForm.PrivilegeGroupBean> privilegeGroupList = new ArrayList<ShowMergedPoliciesForm.PrivilegeGroupBean>();
		if (form.getIsBackupUser())
		{
			for (PrivilegeConstant$Group group : PrivilegeConstant$Group.values())
			{				
				privilegeGroupList.add(new PrivilegeGroupBean(group.name(), group.getResourceKey(), request));
			}
		}
		form.setPrivilegeGroupList(privilegeGroupList);
		
		String privilegeGroup = form.getPrivilegeGroup();
		// When no privilege group is chosen, the first group becomes the selection. This needs the
		// list to be non-empty.
		if (privilegeGroup == null || "".equals(privilegeGroup))
		{
			form.setPrivilegeGroup(((PrivilegeGroupBean) form.getPrivilegeGroupList()[0]).getRawName());
		}		
	}
	
	/**
	 * Privileges are filled only when no policy User was found. For a resolved user, the form
	 * receives an empty list.
	 */
	private void setBackupUserPrivileges(HttpServletRequest request, 
										 ShowMergedPoliciesForm form, 
										 GroupPolicyManager groupPolicyManager, 
										 User user,
										 LoginContext loginContext)
	{
		ArrayList<ShowMergedPoliciesForm.PrivilegeBean> privileges = new ArrayList<PrivilegeBean>();
		if (user == null)
		{
			setDefaultPrivileges(request, form, privileges);
		}
		
		form.setPrivileges(privileges);		
	}
	
	/**
	 * Takes the backup-user privilege map from PrivilegeConstant and keeps the privileges whose
	 * group name equals the selected privilege group. Each one gets an empty user-group list.
	 */
	private void setDefaultPrivileges(HttpServletRequest request, ShowMergedPoliciesForm form, ArrayList<ShowMergedPoliciesForm.PrivilegeBean> privileges)
	{
		Collection<Privilege> defaultPrivileges = PrivilegeConstant.getPrivilegeMap(User.Type.BACKUP_USER).values();
		Iterator iterator = defaultPrivileges.iterator();
		while (iterator.hasNext())
		{
			Privilege privilege = (Privilege)(iterator.next());
			if (form.getPrivilegeGroup().equals(privilege.getPrivilegeGroup().name()))
			{
				// PrivilegeBean is positional, so the three flags are passed in the order
				// read-enable, write-show, write-enable.
				privileges.add(new PrivilegeBean(request, privilege.getID(), privilege.getPolicyName(), 
								  				 privilege.getResourceKey(),
								  				 privilege.isEnableRead(), privilege.isShowWrite(), privilege.isEnableWrite(),
								  				 new ArrayList()));
			}
		}		
	}
	
	/**
	 * Writes an empty InFileDeltaBean only when there is no user. Otherwise the form's current
	 * bean is left alone.
	 */
	private void setInFileDeltaPolicy(ShowMergedPoliciesForm form, User user, HttpServletRequest request)
	{
		if (user == null)
		{
			form.setInFileDelta(new InFileDeltaBean());
		}
	}
	
	/**
	 * Writes an empty LogonBean only when the user is null.
	 */
	private void setLogonPolicy(ShowMergedPoliciesForm form, User user)
	{		
		if (user == null)
		{
			form.setLogon(new LogonBean());
		}
	}
	
	/**
	 * Writes an empty CompressedSizeBean only when the user is null.
	 */
	private void setCompressedSizePolicy(ShowMergedPoliciesForm form, User user)
	{
		if (user == null)
		{
			form.setCompressedSize(new CompressedSizeBean());
		}
	}
	
	/**
	 * Writes an empty BackupSetLimitBean only when the user is null.
	 */
	private void setBackupSetLimitPolicy(ShowMergedPoliciesForm form, User user)
	{
		if (user == null)
		{
			form.setBackupSetLimit(new BackupSetLimitBean());
		}
	}
	
	/**
	 * Writes an empty PasswordBean only when the user is null. A resolved user leaves the form's
	 * password bean as it was.
	 */
	private void setPasswordPolicy(ShowMergedPoliciesForm form, User user)
	{
		if (user == null)
		{
			form.setPassword(new PasswordBean());
		}
	}
}
