package com.ixdaria.obs.api.user;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.VerificationSettings;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.SingleUserRebuildThread;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetSingleUserRebuildStatus extends ApiStructsAction
{
	/**
	 * The method serves a request for the single user rebuild status. All responses
	 * are written using the output stream.
	 * 
	 * @param am
	 *        the action mapping.
	 * @param form
	 *        the form bean.
	 * @param request
	 *        the servlet request.
	 * @param response
	 *        the servlet response.
	 * @return ActionForward null
	 */
	@SneakyThrows
	public ActionForward execute(ActionMapping am, ActionForm form,
		HttpServletRequest request, HttpServletResponse response)
	{
		response.setContentType("text/plain");
		// The writer is created outside the try, so a failure to open the output stream skips the
		// error reply and propagates. Closing it in finally flushes the reply.
		Writer writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
		String loginName = null;
		String owner = null;
		
		loginName = request.getParameter("LoginName");
		owner = request.getParameter("Owner");
		
		String username = UserKeyBuilder.appendAdminSuffix(loginName, owner);
	
		try
		{
			getFileValidationStatus(request, writer, loginName, owner);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ServerConfig.getSystemLogger().logError("[API:GetSingleUserRebuildStatus]",
				e, username, "", SystemLog.Type.APIServiceError);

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

	/***
	 * Get the single user file validation or rebuild status
	 * 
	 * @param loginName
	 * @param owner
	 */
	private void getFileValidationStatus(HttpServletRequest request, Writer writer,
		String loginName, String owner) throws Exception
	{
		User user = null;

		// The lookup only confirms that the user exists and supplies the reported name. An unknown
		// user becomes a DbsException, which execute turns into an <err> reply.
		user = ServerConfig.removeUnsafeUserXmlValues().findUser(loginName, owner); // findUser(name, true, owner) -> the (name, owner) look-up, null for none
		if (user == null)
		{
			throw new DbsException("[Error] no such user.");
		}

		HttpSession session = request.getSession();
		
		// The rebuild thread is read from the caller's own HTTP session, so only the session that
		// started a rebuild sees its progress.
		if (session.getAttribute("singleUserRebuilder") == null)
		{
			// Start and end times of -1 mark that no rebuild has run in this session.
			replySingleUserRebuildStatus(writer, user.getName(), "", "Not yet started", -1L, -1L); 
		}
		else
		{
			SingleUserRebuildThread singleUserRebuilder = (SingleUserRebuildThread)session.getAttribute("singleUserRebuilder");
			VerificationSettings settings = singleUserRebuilder.getSettings();

			// The backup set, status and times come from the session's rebuilder, whichever user
			// it was started for. The requested user supplies only the name.
			replySingleUserRebuildStatus(writer, user.getName(), settings.getBackupSetId(), singleUserRebuilder.getStatus(),
					singleUserRebuilder.getStartTime(), singleUserRebuilder.getEndTime());
		}
	}
}
