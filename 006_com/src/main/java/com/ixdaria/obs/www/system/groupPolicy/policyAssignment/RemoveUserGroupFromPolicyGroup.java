/*
 * Detaches a user group from a policy group, then saves the server state and refreshes the user
 * manager. A request without a system login in the session is sent to the logon page. Otherwise
 * the policy group id comes from the request, or from the form when the request has none. The
 * action forwards to success, or to failure when any step throws.
 */
package com.ixdaria.obs.www.system.groupPolicy.policyAssignment;

import com.ixdaria.afc.util.StringUtil;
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

public class RemoveUserGroupFromPolicyGroup extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();

		if (session.getAttribute("system") == null)
			return getActionForward(mapping, "system-logon", request, response);

		ListPolicyUserForm lForm = (ListPolicyUserForm)form;
		LoginContext system = (LoginContext)session.getAttribute("system");
		String logUser = "";
		// logUser stays empty only when the session name equals the configured system user and the
		// encoded session password equals the configured system password. Any other logon is
		// logged under its own name.
		if (!system.getUserName().equals(ServerContext.getServerConfig().getSystemUser()) ||
				!StringUtil.encode(system.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd()))
		{
			logUser = system.getUserName();
		}

		try {
			String id = request.getParameter("id");

			String userGroup = request.getParameter("userGroup");
			// A missing or empty id parameter falls back to the policy group id held by the form.
			if (id == null || id.length() == 0)
				id = lForm.getPolicyGroupID();
			GroupPolicyManager manager = ServerContext.getGroupPolicyManager();

			// With no userGroup parameter nothing is removed, but changes are still saved and
			// users are still refreshed.
			if (userGroup != null && userGroup.length() > 0)
				manager.removePolicyGroupFromUserGroup(id, userGroup);

			ServerContext.saveChanges();
			ServerContext.getUserManager().refresh();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ServerContext.getSystemLog().logError("[RemoveUserGroupFromPolicyGroup] " +
					"Error removing user group from policy group!! ", e, "", logUser, Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
		return getActionForward(mapping, "success", request, response);
	}
}
