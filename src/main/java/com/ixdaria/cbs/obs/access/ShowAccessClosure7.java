/*
 * Queues a rebuild of storage statistics for the users checked in the list form. It collects each
 * loadable user's long login name. It refuses the whole request if any of their backup sets is
 * still migrating. Otherwise it hands the names to the job registry's rebuildUserStorage. The
 * method always returns null, and errors are reported through the ShowAccessBean's message list
 * with reset turned off.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.MigrationChecker;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure7 implements ITrigger<ShowAccess>
{
	@Override
	public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		ListUsersBean listUsersBean = (ListUsersBean) form;
		ShowAccessBean sab = (ShowAccessBean) session.getAttribute("ShowAccessBean");

		ArrayList to = new ArrayList();
		
		try
		{
			// Becomes false as soon as one migrating set is found, but the loop keeps running so
			// the message lists every migrating set.
			boolean isSuccess = true;
			String errMsg = "";
			java.util.List rowList = listUsersBean.getRows();
			for (Iterator i = rowList.iterator(); i.hasNext();)
			{
				ListTableRow row = (ListTableRow) i.next();
				if (!row.isChecked())
				{
					continue;
				}
				// The row holds the user ID; the rebuild looks users up by login name, so the
				// user's long login name is passed. Users that fail to load or are null are skipped.
				User user = null;
				try
				{
					user = ServerContext.getUserCache().findUser(Long.toString(row.getId()));
				}
				catch (Exception e)
				{
					continue;
				}
				
				if (user == null)
					continue;

				// The name is added before the migration check, yet nothing is queued if any set
				// blocks, so the list is only used when every user passed.
				to.add(user.getLongLoginName());
				
				// Statistics are not rebuilt while any selected backup set is still migrating
				for (BackupSet bs : user.getBackupSetList())
				{
					if (bs != null && MigrationChecker.isMigrating(user, bs))
					{
						isSuccess = false;
						errMsg += "Backup Set " + bs.getName() + " (" + bs.getID() + ") of User " + user.getLongLoginName() + " \n";
					}
				}
				
			}
			
			// A single migrating set blocks the rebuild for all selected users, not just its
			// owner.
			if (!isSuccess)
			{
				errMsg += "has not yet finished data migration.\nPlease rebuild storage statistics after the migration";
				sab.setResetErrorMessage(false);
				ArrayList errorMessageList = sab.getErrorMessageList();
				errorMessageList.clear();
				errorMessageList.add(errMsg);
				return null;
			}
			
			// Reached only when nothing is migrating. With no checked rows, an empty list is
			// passed.
			ServerContext.getJobRegistry().rebuildUserStorage(to);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().log(e, "", "", SystemLog.Type.GUIConfigError);

			// Clearing first means only the latest exception message is shown.
			sab.setResetErrorMessage(false);
			ArrayList errMsgList = sab.getErrorMessageList();
			errMsgList.clear();
			errMsgList.add(e.getMessage());
		}

		return null;
	}
}
