/*
 * Struts action that tests a connection to a redirector using the settings currently held in the
 * redirect page's form. execute takes the logged-in SystemSession and the IndexBean form and
 * passes the nested EditServerConfigForm to testRdrConn. It then writes either an error or a
 * success entry to the system log. testRdrConn turns the form fields into the arguments of the
 * redirector manager's testConnection call, drawing the stored password and system user from the
 * server config.
 */
package com.ixdaria.cbs.obs.redirect;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.ConfigException;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.SysAdmin;
import com.ixdaria.obs.api.json.system.config.UpdateServerConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TestRdrConn extends StrutsAction
{
	/**
	 * Returns null on success, so no page is forwarded. Any failure returns an error forward built
	 * from the exception message, including a missing "system" session attribute or a form that is
	 * not an IndexBean.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		String userName = ""; // log only
		try
		{
			SystemSession systemSession = (SystemSession)session.getAttribute("system");

			// The system user whose hashed session password matches the stored hash is logged with
			// an empty name; any other session is logged under its own name.
			if (!systemSession.getName().equals(ServerContext.getServerConfig().getSystemUser()) ||
					!StringUtil.hashPwd(systemSession.getPwd()).equals(ServerContext.getServerConfig().getSystemPwd())) // log only
			{
				userName = systemSession.getName(); // log only
			}
			IndexBean indexBean = (IndexBean)form;
			EditServerConfigForm configForm = indexBean.getConfigForm();

			testRdrConn(configForm, request, systemSession);
		}
		catch (ConfigException ce)
		{
			ServerContext.getSystemLog().logException(ce, "", userName, SystemLog.Type.GUIConfigError);
			return ErrorForwards.getErrorForward(ce.getMessage());
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logException(e, "", userName, SystemLog.Type.GUIConfigError);
			return ErrorForwards.getErrorForward(e.getMessage());
		}
		ServerContext.getSystemLog().logMessage("[TestRdrConn] The redirector connection test is successful. ", "", userName, SystemLog.Type.GUIConfigInfo);

		return null;
	}

	private void testRdrConn(EditServerConfigForm configForm, HttpServletRequest request, SystemSession systemSession)
	{
		EditServerConfigForm sysConfig = ServerContext.getServerConfig();
		SysAdmin sysAdmin = UpdateServerConfig.getSysAdmin(systemSession.getName(), systemSession.getPwd());

		// The port defaults to 80. A null or empty field keeps that value, and text that
		// Long.parseLong rejects, such as "8o8o", is swallowed and also leaves 80.
		long rdrPort = 80;
		try
		{
			if (configForm.getRdrPort() != null && !"".equals(configForm.getRdrPort()))
			{
				rdrPort = Long.parseLong(configForm.getRdrPort());
			}
		}
		catch (NumberFormatException nfe)
		{
		}

		// Util.unMaskPwd gets both the form's password and the saved config password. The request
		// host is rebuilt from the request protocol, the destination manager's host name and the
		// server port.
		ServerContext.getRedirectorManager().testConnection(sysAdmin, configForm.getUseRdr(), configForm.getRdrLoginName(), Util.unMaskPwd(configForm.getRdrPassword(), sysConfig.getRdrPassword()), configForm.getRdrProtocol(), configForm.getRdrHost(), rdrPort, "", Util.getRequestHost(request.getProtocol(), DestinationManager.getInstance().getHostname(), request.getServerPort()), sysConfig.getSystemUser());
	}
}
