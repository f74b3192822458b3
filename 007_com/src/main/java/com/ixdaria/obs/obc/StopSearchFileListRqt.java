/*
 * Stops a backup file search belonging to the caller's HTTP session, after the caller logs in.
 * execute parses the request, finds the admin key for the sub-admin host and login, authenticates,
 * and then hands the session finder's searcher to BackupFileSearchRequestHandler before writing an
 * OK reply. Any failure is logged twice, once as an error and once as a failure, and is answered
 * with an error reply that carries the exception message.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileSearchRequestHandler;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.BackupFileFinderThread;
import com.ixdaria.obs.www.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StopSearchFileListRqt extends StrutsAction
{
	/**
	 * Authentication comes before the stop, so a failed login throws before doStopSearching runs
	 * and the client gets the exception message instead of OK.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			RequestBlock reqBlock = new RequestBlock();
			ObcRequest.Param param = reqBlock.get(request);
			String sAdminHostname = ObcRequest.getSubAdminHostname(request, param);
			
			// Get IxdariaOBS admin key
			String sAdminKey = ServerConfig.loadUsersXml().getUserKey(sAdminHostname, param.getLoginName());

			// Perform user authentication before stopping the search
			ServerConfig.removeUnsafeUserXmlValues().authenticate(param.getLoginName(), param.getPassword(), sAdminKey);

			// Specify the output format is html
			response.setContentType("text/html");

			// Stop BackupFileFinder thread. 
			doStopSearching(request);
			ObcRequest.writeOK(response);
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logError("[StopSearchFileListRqt]", e, "", "", SystemLog.Type.V6ServiceError);
			ServerConfig.getSystemLogger().logFailure("[StopSearchFileListRqt]", e, "", "", SystemLog.Type.V6ServiceError);
			ObcRequest.writeError(response, e.getMessage());
		}
		catch (Throwable e)
		{
			// Errors that are not Exceptions get the same two log entries and error reply, so they
			// do not escape the action unanswered.
			ServerConfig.getSystemLogger().logError("[StopSearchFileListRqt]", e, "", "", SystemLog.Type.V6ServiceError);
			ServerConfig.getSystemLogger().logFailure("[StopSearchFileListRqt]", e, "", "", SystemLog.Type.V6ServiceError);			
			ObcRequest.writeError(response, e.getMessage());			
		}
		// Returning null tells Struts that no forward is needed, because the reply has already
		// been written to the response.
		return null;
	}

	/**
	 * Needs the session attribute "backupFileFinder" to have been set earlier in the same session;
	 * if it is absent, getSearcher throws a NullPointerException, which execute reports as an
	 * error.
	 */
	private void doStopSearching(HttpServletRequest request)
	{
		HttpSession session = request.getSession();
		BackupFileFinderThread bfinderT = (BackupFileFinderThread) session.getAttribute("backupFileFinder");

		// Sends a request to stop the search
		BackupFileSearchRequestHandler.handleSearchRequest(bfinderT.getSearcher(), 
														   session,
														   request.getRequestURI(),
														   getLocale(request));
	}

}
