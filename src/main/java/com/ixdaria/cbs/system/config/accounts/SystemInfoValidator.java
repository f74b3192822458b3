/*
 * Struts action that checks whether the admin named in the request has a registered hostname and
 * returns the outcome's enum name through a result forward.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SystemInfoValidator extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest req, HttpServletResponse res)
	{
		try
		{
			HttpSession session = req.getSession();
			Admin systemAdmin = (Admin)session.getAttribute("system");
			// A missing logged-on system admin, a missing name parameter or an unknown name all
			// lead to the logon forward.
			if (systemAdmin == null) {
				return getActionForward(mapping, "system-logon", req, res);
			}
			String sBuildAdminName = req.getParameter("sBuildAdminName");
			if (sBuildAdminName == null) {
				return getActionForward(mapping, "system-logon", req, res);
			}
			Admin admin = AccountManager.getAdminByName(sBuildAdminName);
			if (admin == null) {
				return getActionForward(mapping, "system-logon", req, res);
			}
			SystemInfoValidator$Result rtn = validateSysInfo(admin);
			return ErrorForwards.createResultForward(rtn.name());
		}
		catch (Exception e)
		{
			// Failures are logged as system errors and returned as an error forward carrying the
			// exception message.
			ServerContext.getInstance().logErrorMessage(e.getMessage(), e, "", "", SystemLog.Type.SystemError);
			return ErrorForwards.createErrorForward(e.getMessage());
		}
	}
	
	private SystemInfoValidator$Result validateSysInfo(Admin admin)
	{
		// Reseller system users use their own hostname and all others use the system-wide setting.
		// Only an empty string gives the warning; a null hostname passes, because "".equals(null)
		// is false.
		String strRegisteredHostname = admin.isResellerSysUser() ? admin.getHostname() : DestinationManager.getSystemSettings().getHostname();
		if ("".equals(strRegisteredHostname)) {
			return SystemInfoValidator$Result.WARNING_HOST_NAME_EMPTY;
		}
		return SystemInfoValidator$Result.PASSED;
	}
}
