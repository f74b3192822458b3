/*
 * Reports, as plain text, the state of a single-user rebuild held in the caller's HTTP session.
 * execute opens a UTF-8 writer on the response and hands it to getFileValidationStatus. That
 * method first confirms the user exists, then reads the SingleUserRebuildThread stored under the
 * session attribute "singleUserRebuilder". With no such attribute the reply is "Not yet started"
 * with an empty backup set id and -1 for both times; otherwise the thread's status, times and
 * backup set id are sent. Any failure is logged and written as an <err> element.
 */
package com.ixdaria.obs.api.user;

import com.ixdaria.cbs.FileCheckSetting;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.SingleUserRebuildThread;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetSingleUserRebuildStatus
	extends ApiStructsAction
{	
	//		request parameter
	//		LoginName
	//		Owner
	@SneakyThrows
  public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
		
			HttpServletRequest request,
			HttpServletResponse response)
	{
		response.setContentType("text/plain");
		Writer writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
		String loginName = request.getParameter("LoginName");
		String owner = request.getParameter("Owner");

		ServerContext.getInstance();
		String user = UserAccessManager.appendOwnerSuffix(loginName, owner);

		try
		{
			getFileValidationStatus(request, writer, loginName, owner);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ServerContext.getSystemManager().logException("[Api][GetSingleUserRebuildStatus]", e, user, "", SystemLog.Type.APIServiceError);
			// The exception message is wrapped as text, so a missing user gives <err>[Error] no
			// such user.</err>.
			writer.write(MessageFormat.format("<err>{0}</err>", new Object[] {e.getMessage()}));
		}
		finally
		{
			if (writer != null)
			{
				writer.close();
			}
		}
		return null;
	}

	@SneakyThrows
	private void getFileValidationStatus(HttpServletRequest request, Writer writer, String uname, String uowner)
	{
		User user = ServerContext.getUserManager().getUser(uname, true, uowner);
		if(user == null)
		{
			throw new BackupSetException("[Error] no such user.");
		}

		HttpSession session = request.getSession();
		SingleUserRebuildThread rebuilder = null;

		// Session scope means a rebuild started from another session is not seen here and is
		// reported as not started.
		if (session.getAttribute("singleUserRebuilder") == null)
		{
			replySingleUserRebuildStatus(writer, user.getName(), "", "Not yet started", -1, -1);
		}
		else
		{
			rebuilder = (SingleUserRebuildThread) session.getAttribute("singleUserRebuilder");

			FileCheckSetting settings = rebuilder.getRebuildSettings();
			replySingleUserRebuildStatus(writer, user.getName(), settings.getBackupSetId(), rebuilder.getStatus(), rebuilder.getStartTime(), rebuilder.getEndTime());
		}
	}
}
