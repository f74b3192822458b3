package com.ixdaria.obs.www.user;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.RegisterForm;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <b>Register.java</b>
 * <br>
 * This class will register a user to system.
 */
public class Register extends StrutsAction
{
	private static final long startTime = ServerContext.getStartupTime();

	/**
	 * It will take care of the user registration.
	 * @param mapping struts object for navigation management.
	 * @param form struts object for holding data from jsp.
	 * @param request servlet request object for getting information of client.
	 * @param response servlet response object for sending response to client.
	 * @return "success" forward when the user is created, otherwise "failure".
	 */
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
	{
		RegisterForm rf = (RegisterForm)form;
		String name = rf.getLoginName();
		String password = rf.getPassword();
		String passwordHash = StringUtil.hashPassword(password);
		String timezone = rf.getTimezone();
		String email = rf.getEmail();
		String displayName = rf.getDisplayName();
		String language = rf.getLanguage();
           
		// validate the login name and emailaddress
		if (
			email == null ||
			"".equals(name) ||
			name == null ||
			displayName == null ||
			language == null)
		{
			return getActionForward(mapping, "failure", request, response);
		}
		else
		{
			String ownerResolvedAlias = ServerContext.refresh().getHostId(request.getServerName(), name);
			ServerContext.refresh();
			String fullUserName  = UserAccessManager.appendOwnerSuffix(name, ownerResolvedAlias);  
			try
			{
				ServerContext.getDbsManager().createUser(
					name,
					password,
					passwordHash,
					displayName,
					email,
					timezone,
					language,
					"OBM",
					"",
					ownerResolvedAlias,
					new ArrayList<>(),
					Util.getRequestHost(request));

				ReportLauncher.startNewUserReport(fullUserName);

				return getActionForward(mapping, "success", request, response);
			}
			catch (Exception e)
			{
				ServerContext.getSystemLog().logException(e,  fullUserName, "", SystemLog.Type.GUIConfigError);
				return getActionForward(mapping, "failure", request, response);
			}
		}
	}
}
