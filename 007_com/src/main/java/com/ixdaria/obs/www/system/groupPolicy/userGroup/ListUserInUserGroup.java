/*
 * Shows the list of system users for a user group page. Group id, group type, name criteria and
 * search field are read from request parameters, and the values kept on the form are used when
 * those are absent. A reseller login name, given in the request or remembered on the form, is
 * access-checked against the session account and then replaces that account for building the list.
 * On an exception the form gets the error text and its earlier criteria back, the error is logged
 * and the action forwards to "failure"; otherwise it forwards to "success".
 */
package com.ixdaria.obs.www.system.groupPolicy.userGroup;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.SystemAccount;
import com.ixdaria.cbs.SystemContext;
import com.ixdaria.cbs.SystemDatabase;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.accessAccount.user.ListUser;

import java.util.Vector;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListUserInUserGroup extends ListUser
{
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest req, HttpServletResponse res)
	{
		HttpSession session = req.getSession();

		// Without a system account in the session the request goes to the logon forward before the
		// form is read.
		if (session.getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", req, res);
		}
		EditUserGroupForm userGroupForm = (EditUserGroupForm) form;
		SystemAccount sa = (SystemAccount) session.getAttribute("system");
		String operatorName = "";

		// operatorName stays empty only when the session account is the configured system user and
		// its encoded password matches the stored one; any other account is named in log entries.
		if (!sa.getName().equals(SystemContext.getSystemSettings().getSystemUser())
				|| !StringUtil.encode(sa.getPwd()).equals(SystemContext.getSystemSettings().getSystemPwd()))
		{
			operatorName = sa.getName();
		}

		String update = req.getParameter("update");
		String id = req.getParameter("id");
		String type = req.getParameter("type");

		// A non-empty request value wins; a missing or empty one falls back to the group id or
		// type stored on the form.
		id = (id != null && id.length() != 0) ? id : userGroupForm.getGroupID();
		type = (type != null && type.length() != 0) ? type : userGroupForm.getGroupType();

		String c = req.getParameter("criteria");
		String searchBy = req.getParameter("searchBy");
		String previousCriteria = userGroupForm.getCriteria();

		// previousCriteria is what gets restored on failure: the form's criteria from before this
		// request, or "A-B" when the requested key is not in the inherited nameMatchers map.
		if (!nameMatchers.containsKey(c))
			previousCriteria = "A-B";

		// Only a missing parameter falls back to the form, so an empty criteria or searchBy string
		// is kept as sent.
		c = (c != null) ? c : userGroupForm.getCriteria();
		searchBy = (searchBy != null) ? searchBy : userGroupForm.getSearchBy();

		ListUser.NameMatcher nameMatcher = (((ListUser.NameMatcher) nameMatchers.get(c)));

		// A criteria key with no matcher falls back to an 'A' to 'B' matcher, and the form records
		// "A-B" so the page shows that default range.
		if (nameMatcher == null)
		{
			nameMatcher = new NameMatcher('A', 'B');
			userGroupForm.setCriteria("A-B");
		}
		else
		{
			userGroupForm.setCriteria(c);
		}

		try
		{
			SystemContext.initialize();
			SystemDatabase sysdb = SystemContext.getDatabase();
			Vector v = new Vector(50);
			String query = req.getParameter("reseller");
			boolean isSharedRun = false;
			// canAccessSystemUser is checked, with the shared-run flag false, before the account
			// is switched; a refusal forwards to "systemCannotAccess" with the form unchanged.
			if(query != null && !"".equals(query)) 
			{
				if(!Util.canAccessSystemUser(sa, query, isSharedRun)) return getActionForward(mapping, "systemCannotAccess", req, res);
			}
			if(query != null && !"".equals(query))
			{
				// Remembering the reseller on the form lets later requests without the parameter
				// keep listing the same reseller, through the branch below.
				userGroupForm.setResellerLoginName(query);
				// From here sa is an account carrying only the reseller's name and an empty
				// password, and the user list below is built for it.
				sa = new SystemAccount(query, "");
			} 
			else
			if(userGroupForm.getResellerLoginName() != null &&  !"".equals(userGroupForm.getResellerLoginName()))
			{
				String storedResellerLoginName  = userGroupForm.getResellerLoginName();
				// The remembered name is checked again on each request because the session account
				// may differ from the one that stored it.
				if(!Util.canAccessSystemUser(sa, storedResellerLoginName, isSharedRun)) return getActionForward(mapping, "systemCannotAccess", req, res);
				sa = new SystemAccount(storedResellerLoginName, "");
			}
			
			// An "update" value of "fail" keeps the error left by a failed update so the page can
			// still show it; otherwise the error is cleared.
			if (!"fail".equals(update))
				userGroupForm.setError("");

			userGroupForm.setSystemUserList(Util.getSystemUserList(sa, sysdb, session, req));
		}
		catch (Exception ex2)
		{
			ex2.printStackTrace();

			// The form's criteria goes back to previousCriteria so the page does not show the
			// criteria from the failed request.
			userGroupForm.setError(ex2.getMessage());
			userGroupForm.setCriteria(previousCriteria);

			SystemContext.getSystemLog().logError("[ListUserInUserGroup] Error listing users to user group !! " + userGroupForm.getError() + " ", ex2,"",operatorName,SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", req, res);
		}

		return getActionForward(mapping, "success", req, res);
	}
}
