/*
 * Handles a delete request for a backup set as a job that the client polls. execute wraps the
 * reply in a gzip-compressed UTF-8 XML stream, then runs the system-user check and
 * deleteBackupFile. deleteBackupFile authenticates the user, collects the selected and deselected
 * paths, validates them and builds a BackupFileSelector. The first request in a session starts a
 * BackupFileRemover and keeps it in the session; later requests in that session only report
 * whether it is still deleting or has finished. Any failure is logged and written into the reply
 * as an Err element.
 */
package com.ixdaria.obs.www.delete;

import com.ixdaria.afc.bfs.basic.BackupFileSelector;
import com.ixdaria.afc.bfs.basic.BackupSetBasic;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.BackupFileRemover;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Class to delete files and directories from a backup set
 * 
 */
public class DeleteBackupFile
	extends AbstractDelete
{
	public ActionForward execute(ActionMapping mapping,
				     ActionForm form,
				     HttpServletRequest req,
				     HttpServletResponse res
				     )
		throws Exception
	{
		String login = req.getParameter("LOGIN");

		String owner = Util.getSubAdminHostName(req);
		owner = ServerContext.getUserAccessManager().resolveOwner(owner, login);
		res.setContentType("application/octet-stream");
		String errMsg = null;
		OutputStream nos = null;
		Writer writer = null;

		try
		{
			nos = new GZIPOutputStream(res.getOutputStream());
			writer = new OutputStreamWriter(nos, "UTF8");
			// The ROOT tag is written before the checks, so an exception from checkSystemUser or
			// from the deletion still lands inside ROOT as an Err element.
			writeStartTag(writer);
			checkSystemUser(req);
			deleteBackupFile(req, writer, owner);
		}
		catch (Exception e)
		{
			ServerContext.getUserAccessManager();
			String appendOwnerLogin = UserAccessManager.appendOwnerSuffix(login, owner);
			ServerContext.getSystemLogger().logException(e, appendOwnerLogin, "", SystemLog.Type.V6ServiceError);
			// If the stream could not be opened there is nowhere to write the error, so the
			// exception is rethrown to the servlet container.
			if (writer == null)
				throw e;
			writer.write("<Err>");
			errMsg = e.getMessage();
			if (errMsg != null)
			{
				writer.write(errMsg);
			}
			else
			{
				writer.write(e.getClass().getName());
			}
			writer.write("</Err>");
		}
		finally
		{
			// The end tag is written on success and on failure, and closing the writer also closes
			// the GZIPOutputStream, which writes the gzip trailer before nos is closed.
			if (writer != null)
			{
				writeEndTag(writer);
				writer.close();
			}
			if (nos != null)
				nos.close();
		}

		// Returning null tells Struts the response is already complete, so no forward follows.
		return null;
	}

	private void deleteBackupFile(HttpServletRequest req, Writer writer, String owner)
		throws Exception
	{
		String remoteAddr = Util.getRemoteAddr(req);
		String login = req.getParameter("LOGIN");
		String password = req.getParameter("PWD");
		String bsetName = req.getParameter("BSET");
		String bjobName = req.getParameter("BJOB");		
		req.getParameter("VIEW");		
		List selectedPaths = getPaths(req, "S");
		List deselectedPaths = getPaths(req, "D");
		// Authentication runs on every request, status polls included, so each poll has to carry
		// LOGIN and PWD.
		User usr = ServerContext.getUserManager().authenticate(login, password, owner);
		String useMatching = "";
		String matchPattern = "";
		String matchType = "";
		String matchTarget = "";
		
		Locale loc = this.getLocale(req);

		// Matching parameters that are absent stay as empty strings, not null, when they reach
		// BackupFileSelector.
		if (req.getParameter("useMatching") != null)
		{
			useMatching = req.getParameter("useMatching");
		}

		if (req.getParameter("matchPattern") != null)
		{
			matchPattern = req.getParameter("matchPattern");
		}

		if (req.getParameter("matchType") != null)
		{
			matchType = req.getParameter("matchType");
		}

		if (req.getParameter("matchTarget") != null)
		{
			matchTarget = req.getParameter("matchTarget");
		}

		String startPt = req.getParameter("START_PT");
		String lsAmt = req.getParameter("LIST_AMT");		
		String startPg = req.getParameter("START_PAGE");		
		String rowsPerPage = req.getParameter("ROWS_PER_PAGE");
        // followLink is true only for FOLLOW_LINK=Y, except that the vCenter check below forces it
        // on.
        boolean followLink = "Y".equals(req.getParameter("FOLLOW_LINK"));
        
        BackupSet backupSet = usr.getBackupSet(bsetName);
		if ( (backupSet != null) && (backupSet.isVMwareType()) )
		{
			String AV = backupSet.getApplicationVersion();
			String finalVersion = Util.getVMwareVersion(AV).getVersion();
		        
		    if ("APPVERSION_VCENTER".equals(finalVersion))
		    {
		        // always follow links for vCenter backups
		        followLink = true;
		    }
		}
		
		checkParameters(req, selectedPaths, deselectedPaths);

		HttpSession session = req.getSession();
		BackupSetBasic bsBasic = ServerContext.getBackupSetManager().openBackupSet(usr.getHomeDir(), bsetName, "", "rw", ServerContext.getBackupSetOption(), null, false, ServerContext.getBackupSetContext());
		BackupFileSelector selector = new BackupFileSelector(login,
															password,
															usr.getHomeDir(),
															bsetName,
															bjobName,
															selectedPaths,
															deselectedPaths,
															useMatching,
															matchPattern,
															matchType,
															matchTarget,
															loc,
															"",
															startPt,
															lsAmt,
															startPg,
															rowsPerPage,
															bsBasic,
														    ServerContext.getSelectorOption(),
															ServerContext.getSelectorContext(),
                                                            ServerContext.getSelectorSetting(),
                                                            followLink);

		// The session attribute ties one remover to one client session: when none is stored, a new
		// remover is started and the session id is returned so later requests can poll in that
		// session.
		if (session.getAttribute("backupFileRemover") == null)
		{
			BackupFileRemover bfremover = new BackupFileRemover(selector, usr, remoteAddr);
			bfremover.start();

			session.setAttribute("backupFileRemover", bfremover);

			writeSessionId(writer, session.getId());
		}
		else
		{
			BackupFileRemover bfremover = (BackupFileRemover) session.getAttribute("backupFileRemover");
			// Once the remover has finished, the attribute is removed so the next request in the
			// session starts a new deletion, and the operation is logged with the path of the
			// remover's delete log.
			if (bfremover.isFinished())
			{
				session.removeAttribute("backupFileRemover");
				writeStatus(writer, "finishedDeleting");
				String userName = usr.getLongLoginName();
				String logPath = bfremover.getDeleteLog().getPath();
				ServerContext.getOperationLogger().logOperation(userName, logPath, "Delete Operation");
			}
			else	
			{
				writeStatus(writer, "deleting");
			}
		}
	}

	/**
	 * Reads the numbered parameters prefix1, prefix2, ... and stops at the first missing index, so
	 * S1, S2 and S4 give only the first two paths, and with no prefix1 the list is empty.
	 */
	private List getPaths(HttpServletRequest req, String prefix)
	{
		List<String> dirPaths = new ArrayList<String>();
		String dirPath;
		int index = 1;
		
		while ((dirPath = req.getParameter(prefix + Integer.toString(index))) != null)
		{
			dirPaths.add(dirPath);
			index++;
		}
		
		return dirPaths;
	}
	
	private void checkParameters(HttpServletRequest req, List selectedPaths, List deselectedPaths)
		throws IOException
	{
		String login = req.getParameter("LOGIN");
		String password = req.getParameter("PWD");
		req.getParameter("BSET");
		String bjobName = req.getParameter("BJOB");		
		String view = req.getParameter("VIEW");		

		if (login == null || "".equals(login))
		{
			throw new IOException("Parameter LOGIN is null or empty!");
		}
		
		if (password == null || "".equals(password))
		{
			throw new IOException("Parameter PWD is null or empty!");
		}
		 
		// In the point-in-time view a missing BJOB is accepted when nothing is deselected; with
		// deselected paths it fails.
		if ("POINT_IN_TIME".equals(view) && (bjobName == null || "".equals(bjobName)))
		{
			if (deselectedPaths.size() > 0)
				throw new IOException("Point-in-time view: parameter BJOB is null or empty!");
		}
		
		// The ALL view needs at least one selected path and allows no deselected ones; any other
		// view value, or none at all, gets only the LOGIN and PWD checks.
		if ("ALL".equals(view) && selectedPaths.size() == 0)
		{
			throw new IOException("All view: parameter S is null or empty!");
		}
		
		if ("ALL".equals(view) && deselectedPaths.size() > 0)
		{
			throw new IOException("All view: parameter D is null or empty!");
		}
	}
}
