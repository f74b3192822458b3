/*
 * Creates a policy group from the submitted name and user type, saves the server state, and logs
 * an activity entry. The entry's title depends on the stored group's user type. The session login
 * supplies two names: logUser for the log and the creator recorded with the group. The new group
 * id is written back into the form, which is stored in the session as menuform on success. Any
 * exception is logged and forwards to failure.
 */
package com.ixdaria.obs.www.system.groupPolicy.policyGroup;

import com.ixdaria.afc.cpf.PolicyGroup;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupUser;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddPolicyGroup extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();

		if (session.getAttribute("system") == null)
			return getActionForward(mapping, "system-logon", request, response);

		NewPolicyGroupForm nForm = (NewPolicyGroupForm)form;
		LoginContext system = (LoginContext)session.getAttribute("system");
		String logUser = "";
		// logUser stays empty only when both the session name and the encoded password match the
		// configured system account.
		if (!system.getUserName().equals(ServerContext.getServerConfig().getSystemUser()) ||
				!StringUtil.encode(system.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd()))
		{
			logUser = system.getUserName();
		}

		try
		{
			String creator = "";
			// The creator also stays empty when authentication returns null, so such groups are
			// created without an owner.
			BackupUser user2 = ServerContext.getUserManager().authenticate(system.getUserName(),
					system.getPassword());

			// non-admin users own the policy groups they create
			if (user2 != null &&
					!ServerContext.getServerConfig().getSystemUser().equals(user2.getUserName()) &&
					!"admin".equals(user2.getRole()))
			{
				creator = user2.getUserName();
			}

			GroupPolicyManager pManager = ServerContext.getGroupPolicyManager();
			// User.getType maps the form's type string to the user type passed to the manager; the
			// returned id identifies the new group.
			String groupId = pManager.createPolicyGroup(nForm.getName(), User.getType(nForm.getType()), creator);

			nForm.setGroupID(groupId);
			ServerContext.saveChanges();

			nForm.setCloseForm(true);

			String title = "";
			// The group is read back from the manager, so the log uses the stored name and type.
			// BACKUP_USER gives the backup user title, and any other type gives the system user
			// title.
			PolicyGroup pg = ServerContext.getGroupPolicyManager().getPolicyGroup(groupId);
			if (User.Type.BACKUP_USER.equals(pg.getUserType()))
				title = "[Create Backup User Policy Group] ";
			else
				title = "[Create System User Policy Group] ";

			String msg = title + "Created policy group \"" + pg.getGroupName() + "\"";
			ServerContext.getSystemLog().logActivity(logUser, msg);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ServerContext.getSystemLog().logError("[AddPolicyGroup] Error adding policy group !! ", e, "", logUser, Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}

		session.setAttribute("menuform", nForm);
		return getActionForward(mapping, "success", request, response);
	}
}
