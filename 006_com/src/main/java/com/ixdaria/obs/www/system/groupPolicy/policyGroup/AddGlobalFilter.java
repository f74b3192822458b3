/*
 * Prepares the form for creating a global filter, writes an activity entry naming the filter, and
 * stores the form in the session as menuform. Without a system login in the session it forwards to
 * the logon page. It forwards to success after logging. Any exception is logged under the local
 * user's name, or under an empty name when that user is null, and then forwards to failure.
 */
package com.ixdaria.obs.www.system.groupPolicy.policyGroup;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupUser;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditFilterForm;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddGlobalFilter extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		User user = null;
		try {

			// ClientType chooses between the OBM and ACB branches further down; any other value
			// takes neither branch.
			String productId = request.getParameter("ClientType");
			if (session.getAttribute("system") == null)
				return getActionForward(mapping, "system-logon", request, response);

			EditFilterForm aForm = (EditFilterForm)form;
			ServerContext.ensureInitialized();
			try
			{
				String logUser = "";
				LoginContext system = (LoginContext)session.getAttribute("system");
				BackupUser user2 = ServerContext.getUserManager().authenticate(system.getUserName(),
						system.getPassword());


				if (user2 != null &&
						!ServerContext.getServerConfig().getSystemUser().equals(user2.getUserName()) &&
						!"admin".equals(user2.getRole()))
				{
					logUser = system.getUserName();
				}

				ArrayList tmp = new ArrayList();
				String filterMode = request.getParameter("filterMode");
				// Only a non-empty filterMode parameter replaces the form's mode; otherwise the
				// submitted form value stays.
				if (filterMode != null && !"".equals(filterMode)) {
					aForm.setFilterMode(filterMode);
				}

				// The id is cleared so the form carries no existing filter id. The logged-on name
				// is stored as owner and closeForm is set to true.
				aForm.setId("");

				aForm.setOwner(system.getUserName());
				aForm.setCloseForm(true);
				if ("OBM".equals(productId)) {
					if (tmp.size() > 0)
						ServerContext.getSystemLog().logFilterChange("AddObmFilter", user.getName(),
							Util.getRemoteAddr(request), user.getBackupSet(aForm.getBackupSetId()).getName(), tmp, "", Type.GUIConfigInfo);
				} else if ("ACB".equals(productId)) {
					if (tmp.size() > 0)
						ServerContext.getSystemLog().logFilterChange("AddAcbFilter", user.getName(),
							Util.getRemoteAddr(request), user.getBackupSet(aForm.getBackupSetId()).getName(), tmp, "", Type.GUIConfigInfo);
				}

			} finally {
			}

			String logUser = "";
			LoginContext system = (LoginContext)session.getAttribute("system");
			// The activity entry is written only while the session still holds a login. logUser is
			// empty only when both the name and the encoded password match the server's system
			// account.
			if (system != null)
			{
				if (!system.getUserName().equals(ServerContext.getServerConfig().getSystemUser()) ||
						!StringUtil.encode(system.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd()))
				{
					logUser = system.getUserName();
				}

				ServerContext.getSystemLog().logActivity(logUser, "[Create Global Filter] Created global filter \"" + aForm.getName() + "\"");
			}

			// The form is kept in the session under menuform for the page that follows success.
			session.setAttribute("menuform", aForm);
			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logException(e, user == null ? "" : user.getName(), "", Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}

	}
}
