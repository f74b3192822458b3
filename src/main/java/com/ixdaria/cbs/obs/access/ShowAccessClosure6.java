/*
 * Checks that the users selected in the list form can be exported, then forwards to "exportUser".
 * The selected IDs are first stored under the session attribute "user-id" and read back from there
 * for the check. If any of their backup sets is still migrating, one combined message is put in
 * the ShowAccessBean and no forward is returned. An unavailable user home produces a localized
 * message, and any other exception produces its raw message. Both of these errors forward to
 * "failure".
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.cloud.obs.UserHomeUnavailableException;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.LocaleStrings;
import com.ixdaria.cbs.MigrationChecker;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.List;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure6 implements ITrigger<ShowAccess>
{
	@Override
	public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		ListUsersBean listUsersBean = (ListUsersBean) form;
		ShowAccessBean sab = (ShowAccessBean) session.getAttribute("ShowAccessBean");

		try
		{
			// Stored before the migration check, so "user-id" stays set even when the export is
			// then refused.
			session.setAttribute("user-id", ShowAccess.getSelectedUserIDList(listUsersBean));

			// Gets one line per migrating set: two such sets give two "Backup Set name (id) of
			// User login" lines, followed by the single closing sentence added below.
			String errMsg = "";
			boolean isSuccess = true;
			// Export is refused while any backup set of a selected user is still migrating
			List<String> userIdList = (List<String>) session.getAttribute("user-id");
			for (String userID : userIdList)
			{
				User user = null;
				try
				{
					user = ServerContext.getUserCache().findUser(userID);
				}
				catch (Exception e)
				{
					// A user that cannot be loaded is skipped rather than failing the export
					// check.
					continue;
				}
				
				if (user == null)
					continue;
				
				for (BackupSet bs : user.getBackupSetList())
				{
					// Null entries in the backup set list are ignored, not treated as migrating.
					if (bs != null && MigrationChecker.isMigrating(user, bs))
					{
						isSuccess = false;
						errMsg += "Backup Set " + bs.getName() + " (" + bs.getID() + ") of User " + user.getLongLoginName() + " \n";
					}
				}
			}
			
			if (!isSuccess)
			{
				errMsg += "has not yet finished data migration.\nPlease wait until the migration finished";
				sab.setResetErrorMessage(false);
				ArrayList errorMessageList = sab.getErrorMessageList();
				errorMessageList.clear();
				errorMessageList.add(errMsg);
				// A refused export returns no forward at all, unlike the error branches, which go
				// to "failure".
				return null;
			}
			else
			{
				// On success, reset is turned on so earlier error messages are not carried onto
				// the export page.
				sab.setResetErrorMessage(true);
			}
		}
		catch (UserHomeUnavailableException h)
		{
			// Caught before the general Exception, so a missing home directory gets its own
			// localized message instead of the raw exception text.
			ServerContext.getSystemLog().logError(
					h.getMessage(),
					h,
					"",
					"",
					SystemLog.Type.SystemError);

			String msg = LocaleStrings.getMessage( // getString(locale, key, args...) -> getMessage: the form with message arguments
					LocaleStrings.getLocale(request),
					"jsp.cbs.obs.access.user.UserHomeUnavailable",
					h.getUserName(), // getLoginName/getHomePath -> getUserName/getHomeDirectory (the exception's user and home)
					h.getHomeDirectory());
			sab.setResetErrorMessage(false);
			ArrayList errMsgList = sab.getErrorMessageList();
			errMsgList.clear();
			errMsgList.add(msg);

			// The message list was cleared first, so the failure page shows only this localized
			// text.
			return ShowAccess.getActionForward(mapping, "failure", request, response);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().log(e, "", "", SystemLog.Type.GUIConfigError);

			sab.setResetErrorMessage(false);
			ArrayList errMsgList = sab.getErrorMessageList();
			errMsgList.clear();
			errMsgList.add(e.getMessage());

			return ShowAccess.getActionForward(mapping, "failure", request, response);
		}

		return ShowAccess.getActionForward(mapping, "exportUser", request, response);
	}
}
