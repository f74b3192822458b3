package com.ixdaria.obs.www.user;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;

import java.io.BufferedWriter;
import java.io.Writer;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <b>RegisterFromCD.java</b>
 * <br>
 * This class will register a user to system by using HttpServletResponse's Writer
 * instead of using the Struts's ActionForward.
 */
public class RegisterFromCD extends StrutsAction
{
	private static final long startTime = ServerContext.getStartupTime();

	/**
	 * It will take care of the user registration.
	 * @param mapping struts object for navigation management.
	 * @param form struts object for holding data from jsp.
	 * @param request servlet request object for getting information of client.
	 * @param response servlet response object for sending response to client.
	 * @return always null, the result is written to the response.
	 */
	@SneakyThrows
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
	{
		String name = request.getParameter("LOGIN_NAME");
		String password = request.getParameter("PASSWORD");
		String timezone = request.getParameter("TIME_ZONE");
		String email = request.getParameter("EMAIL");
		String language = request.getParameter("LANGUAGE");
		String displayName = request.getParameter("DISPLAY_NAME");

		// validate the login name and emailaddress
		if (
			email == null ||
			name == null ||
			password == null ||
			displayName == null ||
			language == null)
		{
			Writer writer = new BufferedWriter(response.getWriter());
			try
			{
				writer.write("INPUT_ERROR");
				return null;
			}
			finally
			{
				writer.close();
			}
		}
		else
		{
			String ownerResolvedAlias = ServerContext.refresh().getHostId(request.getServerName(), name);
			ServerContext.refresh();
			String fullUserName  = UserAccessManager.appendOwnerSuffix(name, ownerResolvedAlias);

			try
			{
				DbsManager dbsManager = ServerContext.getDbsManager();
				ArrayList extraUserAliasList = new ArrayList<>();
				dbsManager.createUser(name, password, StringUtil.hashPassword(password), 
							displayName, email, timezone, language, "OBM", "", 
							ownerResolvedAlias, extraUserAliasList, Util.getRequestHost(request));

				try
				{
					ReportLauncher.startNewUserReport(fullUserName);
				}
				catch (Exception e)
				{
					ServerContext.getSystemLog().logException(e,  fullUserName, "", SystemLog.Type.GUIConfigError);
				}

				Writer writer = new BufferedWriter(response.getWriter());
				try
				{
					writer.write("OK");
					return null;
				}
				finally
				{
					writer.close();
				}
			}
			catch (Exception e)
			{
				ServerContext.getSystemLog().logException(e,  fullUserName, "", SystemLog.Type.GUIConfigError);
				Writer writer = new BufferedWriter(response.getWriter());
				try
				{
					writer.write("DUPLICATE_LOGIN_NAME");
					return null;
				}
				finally
				{
					writer.close();
				}
			}
		}
	}
}
