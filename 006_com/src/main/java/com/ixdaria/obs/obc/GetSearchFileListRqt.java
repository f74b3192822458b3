/*
 * Runs a polling search over a user's backup files as a Struts action. execute parses the request,
 * logs the user in against the resolved owner, and hands off to doGetSearchFileList, which builds
 * a BackupFileSearcher from the request fields. A BackupFileFinder kept in the HTTP session under
 * backupFileFinder carries state between calls. The first call starts a search and returns the
 * session ID. Later calls answer SEARCHING until the finder is done, then remove it, run
 * processRequest again and answer FINISHED_SEARCHING. Replies, including errors, go directly to
 * the response, so execute returns null rather than a forward.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.basic.BackupFileSearcher;
import com.ixdaria.afc.bfs.basic.SearchPathEntry;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.bfs.BackupFileFinderUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.BackupFileFinder;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Response for the request GetSearchFileList
 *
 */
public class GetSearchFileListRqt extends StrutsAction
{

	/**
	 * Implementation of <code>Action.execute()</code>. Processes the specified
	 * HTTP request, and creates the corresponding HTTP response (or forward to
	 * another web component that will create it). Return an
	 * <code>ActionForward</code> instance describing where and how control
	 * should be forwarded, or <code>null</code> if the response has already been
	 * completed.
	 */
	public ActionForward execute(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) {
		response.setContentType("text/html");

		try
		{
			// get request body
			RequestBlock rb = new RequestBlock();
			ObcRequest.Param param = rb.get(request);
			String br = ObcRequest.getSubAdminHostname(request, param);

			String realm = ServerContext.getOwnerResolver().resolveOwner(br, param.getLoginName());
			// validate the user
			User user = ServerContext.getDbsManager().login(param.getLoginName(),
				param.getPassword(), realm);

			// set the reponse content type
			response.setContentType("text/html");

			// reply the request
			doGetSearchFileList(request, response, param, user);


			// Null tells Struts the response is already complete, so no forward is followed.
			return null;
		} catch (Exception e)
		{
			// log error for this request
			ServerContext.getSystemLog().logException(
					"[GetSearchFileListRqt]", e, "", "",
					SystemLog.Type.V6ServiceError);
			ServerContext.getSystemLog().logError(
					"[GetSearchFileListRqt]", e, "", "",
					SystemLog.Type.V6ServiceError);
			// write the specific error to the response writer
			ObcRequest.writeError(response, e.getMessage());
			return (null);
		} catch (Throwable e)
		{
			// log error for this request
			ServerContext.getSystemLog().logException(
					"[GetSearchFileListRqt]", e, "", "",
					SystemLog.Type.V6ServiceError);
			ServerContext.getSystemLog().logError(
					"[GetSearchFileListRqt]", e, "", "",
					SystemLog.Type.V6ServiceError);
			// Throwables that are not Exceptions, such as Errors, get the same logging and error
			// reply as the Exception branch.
			ObcRequest.writeError(response, e.getMessage());
			return (null);
		}
	}


	private void doGetSearchFileList(HttpServletRequest request,
			HttpServletResponse response, ObcRequest.Param param, User user)
	{
		HttpSession session = request.getSession();

		String pathPattern = "";

		// A missing parent path leaves the pattern empty, so pathPatterns stays empty and no path
		// restriction is given to the searcher.
		if (param.getParentFullPath() != null)
		{
			pathPattern = param.getParentFullPath();
		}
		
		String studentDirectory = user.getHomeDir();

		// Capacity one because at most one entry is ever added.
		ArrayList<SearchPathEntry> pathPatterns = new ArrayList<SearchPathEntry>(1);
		if (!"".equals(pathPattern))
		{
			pathPatterns.add(new SearchPathEntry(pathPattern, ""));
		}
		String bkSetType = "";
		String bkSetName = "";
		
		try
		{
			// Any failure here, including the NullPointerException from calling getType on a
			// missing set, is rethrown unchecked so execute logs it and writes the error reply.
			BackupSet bkSet = user.getBackupSet(param.getBackupSet());
			bkSetType = bkSet.getType();
			bkSetName = bkSet.getName();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		BackupFileSearcher searcher;

		// Integer.parseInt throws NumberFormatException for a null or non-numeric view, which also
		// ends in execute's error reply. The job name fills two argument positions, and the time
		// zone is the server's default.
		searcher = new BackupFileSearcher(ServerContext.getIndexManager()
			, studentDirectory
			, param.getBackupSet()
			, bkSetName
			, "rw"
			, ServerContext.getBackupFileSetOwner()
			, param.getJobName()
			, TimeZone.getDefault().getID()
			, param.getPattern()
			, param.getType()
			, param.getTarget()
			, Integer.parseInt(param.getView())
			, param.getJobName()
			, pathPatterns
			, null
			, null
			, bkSetType
			, "");

		// The session attribute decides which of three replies this poll gets: none yet starts a
		// search, unfinished answers SEARCHING, finished answers FINISHED_SEARCHING.
		if (session.getAttribute("backupFileFinder") != null) 
		{
			BackupFileFinder searchTask = (BackupFileFinder) session.getAttribute("backupFileFinder");
			if (searchTask.isSearchDone()) 
			{
				session.removeAttribute("backupFileFinder");
				// The finished finder is removed before processRequest runs again with the newly
				// built searcher.
				BackupFileFinderUtil.processRequest(searcher, session, request.getRequestURI(), getLocale(request));
				ObcRequest.writeError(response, "FINISHED_SEARCHING");
			} 
			else 
			{
				ObcRequest.writeError(response, "SEARCHING");
			}
		} 
		else 
		{
			BackupFileFinderUtil.processRequest(searcher, session, request.getRequestURI(), getLocale(request));
			// Replying with the session ID lets later polls be matched to the session that holds
			// the finder.
			ObcRequest.writeSessionID(response, session.getId());
		}

	}

}
