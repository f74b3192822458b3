/*
 * Handles an SMTP connection test request for a logged-on system session. It checks the caller's
 * access rights, picks the user name to log under, and runs testSmtpConn with the request's host
 * and loginName parameters. It forwards to success when no exception occurs; otherwise it logs the
 * error and forwards to failure.
 */
package com.ixdaria.obs.www.system.config;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.LicenseException;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.system.config.EditConfigBean$SMTP;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <b>TestSmtpConn</b> is the Action for testing the current SMTP Connection settings.
 */
public class TestSmtpConn
extends StrutsAction
{
    public static final String OK_RES_KEY = "jsp.system.config.configuration.jsp.EmailSetting.OK";
	/**
	 * Execute the test of SMTP Connections.
	 * Forward (failure) when other exceptions occur.
	 */
	public ActionForward execute(
			ActionMapping actionMapping,
			ActionForm	actionForm,
			HttpServletRequest req,
			HttpServletResponse res)
	{
		ActionForward forward;
		HttpSession s = req.getSession();
		// The "system" session attribute holds the LoginContext cast below, so a missing one means
		// nobody is logged on and nothing else is read.
		if (s.getAttribute("system") == null)
		{
			return getActionForward(actionMapping, "system-logon", req, res);		// no privilege
		}
		String userName = "";
		try
		{
			LoginContext lc = (LoginContext)s.getAttribute("system");
			User admin = ServerContext.getUserManager().getUser(lc.getUserName());
			// Despite its name, canAccess is true when the caller is refused: the login name
			// resolves to "reseller" in any case, or the admin lacks read on either OBS-MM-10001
			// or OBS-SL-10001.
			boolean canAccess = "reseller".equalsIgnoreCase(lc.resolveLoginName()) || !Util.canAccess(req, admin, "OBS-MM-10001", "read") || !Util.canAccess(req, admin, "OBS-SL-10001", "read");
			if (canAccess)
			{
				return getActionForward(actionMapping, "systemCannotAccess", req, res);	// no privilege
			}

            // userName stays empty for the configured system user whose encoded password matches;
            // any other login is named in both error-log calls below.
            if (!lc.getUserName().equals(ServerContext.getServerConfigForm().getSystemUser()) || !StringUtil.encodePassword(lc.getPassword()).equals(ServerContext.getServerConfigForm().getSystemPwd()))
            {
                userName = lc.getUserName();
            }

			// The boolean result is ignored, so success depends only on no exception being thrown.
			testSmtpConn(req, userName);

			forward =  getActionForward(actionMapping, "success", req, res);
		}
		catch (LicenseException e)
		{
            ServerContext.getSystemLog().logError(e, "", userName, SystemLog.Type.GUIConfigError);
			forward =  getActionForward(actionMapping, "failure", req, res);
		}
		catch (Exception e)
		{
            ServerContext.getSystemLog().logError(e, "", userName, SystemLog.Type.GUIConfigError);
			forward =  getActionForward(actionMapping, "failure", req, res);
		}

		return forward;
	}

	/**
	 * Look up the SMTP server setting matching the requested host and login name.
	 *
	 * @param req - HttpServletRequest
	 * @param userName - name of the logged on user
	 */
	private boolean testSmtpConn(HttpServletRequest req, String userName)
	{
	    EditServerConfigForm$EmailBean sender = ServerContext.getServerConfigForm().getReportSender();
	    ArrayList<EditServerConfigForm$EmailBean> felist = new ArrayList<EditServerConfigForm$EmailBean>(1);
	    felist.add(sender);

        String hostName = req.getParameter("host");
        String user = req.getParameter("loginName");

        // A missing request parameter arrives as null, and since equals(null) is false it matches
        // no configured server.
        for (EditConfigBean$SMTP smtp : CbsConfig.getInstance().getSmtpServersCol())
        {
            if (smtp.getHostName().equals(hostName) && smtp.getAuthUser().equals(user))
            {

            }
        }

	    // Every path through this method returns false.
	    return false;
	}
}
