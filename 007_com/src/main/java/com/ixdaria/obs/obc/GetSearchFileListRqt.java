/*
 * Struts action that authenticates a client from its request parameters and starts or polls a
 * background search of its backup files, keeping the search in the session attribute
 * backupFileFinder between calls. execute parses and authenticates, then doGetSearchFileList
 * builds a BackupFileSearcher from the request's pattern, type, target, view and job. With no
 * stored search it starts one and replies with the session ID; with a running one it replies
 * SEARCHING; with a completed one it removes it and starts another. Any failure is logged and sent
 * as an error reply, and execute returns null so Struts follows no forward.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.adt.IRequestConstant;
import com.ixdaria.afc.bfs.openbfs.BackupFileEntry;
import com.ixdaria.afc.bfs.openbfs.BackupFileSearcher;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileSearchRequestHandler;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.BackupFileFinderThread;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.TimeZone;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetSearchFileListRqt extends StrutsAction implements IRequestConstant
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		response.setContentType("text/html");
		try
		{
			ObcRequest.Param requestBlock = new RequestBlock().get(request);
			String remoteUser = requestBlock.getLoginName();
			String remotePassword = requestBlock.getPassword();
			String subAdminHostname = ObcRequest.getSubAdminHostname(request, requestBlock);
			String remoteOwner = ServerConfig.getSubAdminManager().resolveOwner(subAdminHostname, remoteUser);
			User userObject = ServerConfig.getDbsManager().authenticate(remoteUser, remotePassword, remoteOwner);
			response.setContentType("text/html");
			doGetSearchFileList(request, response, requestBlock, userObject);
		}
		catch (Exception unable)
		{
			ServerConfig.getLogger().logError("[GetSearchFileListRqt]", unable, "", "", SystemLog.Type.V6ServiceError);
			ServerConfig.getLogger().logDebug("[GetSearchFileListRqt]", unable, "", "", SystemLog.Type.V6ServiceError);
			ObcRequest.writeError(response, unable.getMessage());
		}
		catch (Throwable t)
		{
			ServerConfig.getLogger().logError("[GetSearchFileListRqt]", t, "", "", SystemLog.Type.V6ServiceError);
			ServerConfig.getLogger().logDebug("[GetSearchFileListRqt]", t, "", "", SystemLog.Type.V6ServiceError);
			ObcRequest.writeError(response, t.getMessage());
		}
		return null;
	}

	private void doGetSearchFileList(HttpServletRequest request, HttpServletResponse response, ObcRequest.Param requestBlock, User userObject)
	{
		// invoke v6 searchFile method
		HttpSession session = request.getSession();
		// A null parent path is treated as empty, and an empty path leaves the search history list
		// empty rather than holding a blank entry.
		String parentFullPath = "";
		if (requestBlock.getParentFullPath() != null)
		{
			parentFullPath = requestBlock.getParentFullPath();
		}
		String sRootPath = userObject.getHomeDir();
		ArrayList searchHistoryEntry = new ArrayList(1);
		if (!"".equals(parentFullPath))
		{
			searchHistoryEntry.add(new BackupFileEntry(parentFullPath, ""));
		}
		String sBackupSetType = "";
		String backupSetName = "";
		// If the backup set cannot be read, for example an unknown ID giving null, the stack trace
		// is printed and the search runs with empty type and name.
		try
		{
			BackupSet backupSet = userObject.getBackupSet(requestBlock.getBackupSet());
			sBackupSetType = backupSet.getType();
			backupSetName = backupSet.getName();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// The view value must parse as an int, otherwise NumberFormatException reaches execute as
		// an error reply; the job name is passed twice and the server's default time zone is used.
		BackupFileSearcher bfs = new BackupFileSearcher(ServerConfig.getBfsManager(), sRootPath, requestBlock.getBackupSet(), backupSetName, "rw", ServerConfig.getBfsConfig(), requestBlock.getJobName(), TimeZone.getDefault().getID(), requestBlock.getPattern(),
				requestBlock.getType(),
				requestBlock.getTarget(),
				Integer.parseInt(requestBlock.getView()),
				requestBlock.getJobName(), searchHistoryEntry, null, null, sBackupSetType, "");
		if (session.getAttribute("backupFileFinder") != null)
		{
			// The attribute is cast to BackupFileFinderThread, so any other object stored under
			// this key throws ClassCastException.
			if (((BackupFileFinderThread) session.getAttribute("backupFileFinder")).isCompleted())
			{
				// A completed search is dropped and a new one started at once with this request's
				// criteria; the client is told FINISHED_SEARCHING through the error-reply writer.
				session.removeAttribute("backupFileFinder");
				// restart a new search
				BackupFileSearchRequestHandler.handleSearchRequest(bfs, session, request.getRequestURI(), getLocale(request));
				ObcRequest.writeError(response, "FINISHED_SEARCHING");
			}
			else
				// return "SEARCHING"
				ObcRequest.writeError(response, "SEARCHING");
		}
		else
		{
			BackupFileSearchRequestHandler.handleSearchRequest(bfs, session, request.getRequestURI(), getLocale(request));
			// Only when no search was stored does the reply carry the session ID instead of a
			// status word.
			ObcRequest.writeSessionID(response, session.getId());	
		}
	}
}
