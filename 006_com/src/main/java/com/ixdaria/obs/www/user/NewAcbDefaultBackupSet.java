/*
 * Fills the new backup set form with defaults after the same system or user session check used by
 * the other user actions. When the session holds no "defaultUser" attribute the user is reloaded
 * from DbsManager; otherwise the session User is used as it is. The OS field is left blank for a
 * client type exactly equal to "ACB" and set to the Windows OS name for any other type. The type
 * defaults to "FILE", the name to empty, and the category is copied from the request parameter.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.user.bean.EditAcbBackupSetForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class NewAcbDefaultBackupSet extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		User obj = null;

		String defaultUsername = (String) session.getAttribute("defaultUser");

		try
		{
			obj = (User) session.getAttribute("user");

			if (ServerContext.getSystemSessionId().equals(session.getId()))
			{
				if (obj == null || session.getAttribute("system") == null)
				{
					return getActionForward(mapping, "system-logon", request, response);
				}
			}
			else // user is not system admin
			{
				if (obj == null)
				{
					return getActionForward(mapping, "user-logon", request, response);
				}
			}

			/* Start form logic */

			EditAcbBackupSetForm f = (EditAcbBackupSetForm) form;

			DbsManager dbsMgr = ServerContext.getDbsManager();

			User userObj;
			// Only the presence of defaultUser matters here; its value is not otherwise read in
			// this method.
			if (null == defaultUsername)
			{
				userObj = dbsMgr.getUser(obj.getName(), true, obj.getOwner());
			}
			else
			{
				userObj = obj;
			}
			if ((userObj != null) && userObj.getClientType().equals("ACB"))
			{
				f.setNewBackupSetOS("");
			}
			else
			{
				f.setNewBackupSetOS(OS.WINDOWS.getName());
			}

			f.setBackupSetType("FILE");
			f.setBackupSetName("");

			f.setFormCategory(request.getParameter("category"));

			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception e)
		{
	        // Errors are logged against the short login name built from the session User.
	        String shortLoginName = ServerContext.getUserAccessManager().appendOwnerSuffix(obj.getName(), obj.getOwner());
			ServerContext.getSystemLog().logException(e, shortLoginName, "", SystemLog.Type.GUIConfigError);

			return getActionForward(mapping, "failure", request, response);
		}
	}
}
