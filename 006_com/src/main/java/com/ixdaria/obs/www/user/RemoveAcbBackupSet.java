/*
 * Removes a backup set from the logged-in user. After the logon check, the URL-decoded user name
 * from the form must match the session user, or the request goes to "multiuser".
 * DbsManager.removeBackupSet runs only when Util.isUpdatable allows AddAndRemove in READ mode. The
 * names list passed to it is logged when it comes back non-empty. Any exception is logged and also
 * saved as a Struts error before "failure" is returned.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditAcbBackupSetForm;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * <b>RemoveAcbBackupSet.java</b>
 * <br>
 * This class will remove a backup set from a user.
 */
public class RemoveAcbBackupSet extends StrutsAction
{
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
	{
		HttpSession session = httpServletRequest.getSession();
		String defaultUser = (String) session.getAttribute("defaultUser");

		User loginContext = null;
		try
		{
			loginContext = (User) session.getAttribute("user");

			if (!ServerContext.getSystemSessionId().equals(session.getId()))
			{
				if (loginContext == null) return getActionForward(actionMapping, "user-logon", httpServletRequest, httpServletResponse);
			}
			else
			{
				if (loginContext == null || session.getAttribute("system") == null)
				{
					return getActionForward(actionMapping, "system-logon", httpServletRequest, httpServletResponse);
				}
			}

			EditAcbBackupSetForm acbBackupSetForm = (EditAcbBackupSetForm) actionForm;
			DbsManager manager = ServerContext.getDbsManager();

			String username = acbBackupSetForm.getUserName();
			if (username != null && !"".equals(username))
			{
				try
				{
					// If decoding fails, the raw form value is kept and the comparison below still
					// runs.
					username = UrlCodec.decode(username);
				}
				catch (Exception e)
				{

				}

				// The check runs only when the form carries a non-empty name. A name that differs
				// from the session user's, after decoding, leads to "multiuser".
				if (!loginContext.getName().equals(username))
				{
					return getActionForward(actionMapping, "multiuser", httpServletRequest, httpServletResponse);
				}
			}


			try
			{
				if (Util.isUpdatable(session, PrivilegeConstant$Privilege.AddAndRemove, PrivilegeConstant$Mode.READ))
				{
					User user = null;
					if (null == defaultUser)
					{
						// The User is reloaded using the name taken from the form, not the session
						// user's name.
						user = manager.getUser(username, true, loginContext.getOwner());
					}
					else
					{
						user = loginContext;
					}
					String backupSetID = acbBackupSetForm.getBackupSetID();
					ArrayList<Object> backupSetNameList = new ArrayList<Object>();
					// The form's default-set flag is passed through. The names list is read back
					// afterwards, and an event is logged only if it holds entries.
					manager.removeBackupSet(user, backupSetID, backupSetNameList, acbBackupSetForm.getIsDefaultBSet());
					if (backupSetNameList.size() > 0)
					{
						ServerContext.getSystemLog().logEvent("RemoveObmBackupSet", user.getName(), Util.getRemoteAddr(httpServletRequest), backupSetNameList, user.getOwner(), SystemLog.Type.APIServiceInfo);
					}
				}

				// The id is cleared even when the privilege check skipped the removal; an
				// exception thrown earlier skips this step.
				acbBackupSetForm.setBackupSetID("");
			}
			finally
			{
			}

			return getActionForward(actionMapping, "success", httpServletRequest, httpServletResponse);
		}
		catch (Exception e)
		{
			ServerContext.refresh();
			String fullUserName = UserAccessManager.appendOwnerSuffix(loginContext.getName(), loginContext.getOwner());
			ServerContext.getSystemLog().logException(e, fullUserName, "", SystemLog.Type.APIServiceError);

			ActionMessages actionmessages = new ActionMessages();
			// Under Struts, the exception message becomes the key of the ActionMessage shown on
			// the failure page.
			actionmessages.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
			saveErrors(httpServletRequest, actionmessages);
			return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
		}
	}
}
