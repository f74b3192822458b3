/*
 * Starts a storage rebuild for one backup user on a background thread. With a system login and a
 * non-empty login name, it gets or creates the user through DbsManager and puts it in the session.
 * It then builds a FileCheckSetting from the form's CRC, option, skip-validated and backup set
 * values, and starts a SingleUserRebuildThread. The success forward returns as soon as the thread
 * starts, so errors during the rebuild itself are not reported through this action.
 */
package com.ixdaria.obs.www.system.user;

import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.FileCheckSetting;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.job.SingleUserRebuildThread;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.user.bean.UserSummaryForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SingleUsrStorageRebuild extends StrutsAction
{

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		if (session.getAttribute("system") == null) {
			return getActionForward(mapping, "system-logon", request, response);
		}

		UserSummaryForm filterForm = (UserSummaryForm) form;
		String loginName = filterForm.getLoginName();
		if (loginName != null && !"".equals(loginName)) {
			// Only the exact value "Y" turns on CRC checking; anything else, null included, turns
			// it off.
			boolean checkCrc = "Y".equals(filterForm.getCheckCRC());
			String option = filterForm.getOption();
			String exclude = filterForm.getSkipValidated();
			boolean skipValidated = "Y".equals(exclude);
			String backupSetId = filterForm.getBackupSetId();
			String owner = filterForm.getOwner();
			User user;

			try {
				DbsManager manager = ServerContext.getDbsManager();

				// Passing true gets or creates the user, so a login name with no stored user
				// yields a new one instead of failing.
				user = manager.getOrCreateUser(loginName, true, owner);
				session.setAttribute("user", user);
				
				session.setAttribute("clientType", user.getClientType());
				
				ServerContext.registerSession(session.getId());
	
				// checkStructure is the field, which is true as set here. checkCrc, option,
				// skipValidated and backupSetId are the locals read from the form, which hide the
				// fields of the same names.
				FileCheckSetting fcs = new FileCheckSetting(true, checkStructure, checkCrc, option, skipValidated, 0L, false, backupSetId);
	
				String username = IConstant.REBUILD_USER;
				// The thread is named after the user's long login name, for example "Rebuild-"
				// followed by that name; it runs under the fixed REBUILD_USER account.
				String threadName = "Rebuild-" + user.getLongLoginName();
				(new SingleUserRebuildThread(username, threadName, user, fcs)).start();
				return getActionForward(mapping, "success", request, response);
			}
			catch (Exception e) {
				ServerContext.getUserAccessManager();
 				loginName = UserAccessManager.appendOwnerSuffix(loginName, owner);
				ServerContext.getServerLogger().logException(e, loginName, "", Type.GUIConfigError);
				return getActionForward(mapping, "failure", request, response);
			}
		}
		else {
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Read by execute as the structure-check flag for every rebuild this action starts.
	 */
	private boolean checkStructure = true;
	private boolean checkCrc = true;
	private String option = "MOVE";
	private boolean skipValidated = true;
	private String backupSetId = "ALL";
}
