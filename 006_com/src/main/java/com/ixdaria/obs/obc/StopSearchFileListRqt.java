/*
 * Struts action that cancels a running backup-file search held in the caller's HTTP session.
 * Parameters are parsed from the servlet request, and the owner is resolved from the sub-admin
 * hostname and login name. The user is then authenticated before any session state is read. The
 * session's "backupFileFinder" attribute supplies the searcher, which goes to
 * BackupFileFinderUtil.processRequest with the request URI and locale. Any failure, including
 * failed authentication, is logged as both a summary and a detail entry and written back through
 * writeError. A reply is written directly to the response in both cases.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.bfs.BackupFileFinderUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.BackupFileFinder;
import com.ixdaria.obs.www.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StopSearchFileListRqt
	extends StrutsAction
{
	public StopSearchFileListRqt()
	{ }

	public ActionForward execute(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			// get params

			RequestBlock req = new RequestBlock();
			// Uses the RequestBlock overload that reads from the servlet request itself rather
			// than from a body stream.
			ObcRequest.Param p = req.get(request);

			String requestedScheduleHost = ObcRequest.getSubAdminHostname(request, p);
			String owner = ServerContext.getUserManager().resolveOwner(requestedScheduleHost, p.getLoginName());
			// check password first before any read
			ServerContext.getDbsManager().authenticate(p.getLoginName(), p.getPassword(), owner);

			// set content type
			response.setContentType("text/html");
		   	
		   // stop searching
			doStopSearching(request);

			// reply if ok
		    ObcRequest.writeOK(response);
		}
	    catch (Exception e)
		{
	    	ServerContext.getSystemLog().logException("[StopSearchFileListRqt]", e, "", "", SystemLog.Type.V6ServiceError);
	    	ServerContext.getSystemLog().logExceptionDetail("[StopSearchFileListRqt]", e, "", "", SystemLog.Type.V6ServiceError);
	    	ObcRequest.writeError(response, e.getMessage());
		}
	    catch (Throwable th)
		{
	    	ServerContext.getSystemLog().logException("[StopSearchFileListRqt]", th, "", "", SystemLog.Type.V6ServiceError);
	    	ServerContext.getSystemLog().logExceptionDetail("[StopSearchFileListRqt]", th, "", "", SystemLog.Type.V6ServiceError);
	    	ObcRequest.writeError(response, th.getMessage());
		}
		// Returning null tells Struts not to forward anywhere, because the OK or error reply has
		// already been written to the response.
		return null;
	}

	/** stop the search of the session's backup file finder */
	private void doStopSearching(HttpServletRequest request)
	{
		HttpSession sess = request.getSession();

		// The attribute must have been stored by an earlier search in the same session; if it is
		// absent, getSearcher throws a NullPointerException, which execute catches and reports as
		// an error reply.
		BackupFileFinder backupFileFinder = (BackupFileFinder)sess.getAttribute("backupFileFinder");

		BackupFileFinderUtil.processRequest(backupFileFinder.getSearcher(), sess, request.getRequestURI(), getLocale(request));
	}
}
