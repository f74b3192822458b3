/*
 * Struts action that adds a sharing entry, with a directory and password from the form's
 * new-sharing bean, to a backup set. The session user is checked before the try block, using the
 * same rule as the other actions. The user record is then reloaded from DbsManager by name and
 * owner and passed to addSharing. Any exception refreshes the system state, is logged under the
 * user's name with its owner suffix, and leads to "failure".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.SharingBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddShare
extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		// The user is read outside the try block, so a missing user is answered by the logon
		// forwards before any DbsManager work starts.
		User user = (User) session.getAttribute("user");
		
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

		try
		{
			EditBackupSetForm myform = (EditBackupSetForm) form;

			String backupSetID = myform.getBackupSetID();
			SharingBean newSharing = myform.getNewSharing();
			
			String password = newSharing.getPassword();
			String directory = newSharing.getDirectory();
			
			DbsManager cm = ServerContext.getDbsManager();
			String name = user.getName();
			User booter = null;
			
			// The record is always reloaded from DbsManager here; the session's "defaultUser" flag
			// is not consulted.
			booter = cm.getUser(name, true, user.getOwner());
			// No privilege check or audit entry comes before or after this call; only a thrown
			// exception is logged.
			cm.addSharing(booter, backupSetID, password, directory);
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
