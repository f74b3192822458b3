/*
 * Runs and polls a background deletion of backup files, tied to the HTTP session. execute opens a
 * gzip-compressed UTF-8 response inside a ROOT element, runs the system-user check, then calls
 * deleteBackupFile. That method reads the login, backup set, job, numbered path lists and matching
 * and paging parameters. It then opens the user's backup file system for writing and builds a
 * BackupFileSelector. On the first call it starts a BackupFileRemoverThread, stores it in the
 * session attribute "backupFileRemover" and returns the session id. Later calls only report
 * "deleting" or "finishedDeleting"; the refresh and stop actions read and clear the same
 * attribute.
 */
package com.ixdaria.obs.www.delete;

import com.ixdaria.afc.bfs.openbfs.BackupFileSelector;
import com.ixdaria.afc.bfs.openbfs.BackupFileSystem;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.BackupFileRemoverThread;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <b>OB Servlet</b>:<br>
 * 1. Start a backup file remover thread for deleting backup files.
 */
public class DeleteBackupFile extends AbstractDelete
{
	/**
	 * Either starts the remover for this session or reports on the one already stored there; the
	 * subAdminName passed in is the one resolved in execute.
	 */
	private void deleteBackupFile(HttpServletRequest request, Writer writer, String subAdminName) throws Exception
	{
		String remoteAddr 					= Util.getRemoteAddr(request);
		String loginName                    = request.getParameter("LOGIN");
		String password                     = request.getParameter("PWD");
        String backupSetID                  = request.getParameter("BSET");
		String backupJobID                  = request.getParameter("BJOB");
		request.getParameter("VIEW");
		// Source paths come from S1, S2, … and target paths from D1, D2, …, each list stopping at
		// the first missing index.
		List sourcePathList	                = getPaths(request, "S");
	    List targetPathList	                = getPaths(request, "D");
		User user                           = ServerConfig.removeUnsafeUserXmlValues().getUser(loginName, password, subAdminName);
		String useMatch                     = "";
		String matchPattern                 = "";
		String matchType                    = "";
		String matchTarget                  = "";
		Locale locale                       = getLocale(request);
		
		// The optional matching parameters default to the empty string, so the selector never gets
		// null for them.
		if (request.getParameter("useMatching") != null){
		   useMatch = request.getParameter("useMatching");
		}

		if (request.getParameter("matchPattern") != null){
		   matchPattern = request.getParameter("matchPattern");
		}

		if (request.getParameter("matchType") != null){
		   matchType = request.getParameter("matchType");
		}

		if (request.getParameter("matchTarget") != null){
		   matchTarget = request.getParameter("matchTarget");
		}
        
		// The paging values are passed on as raw strings and stay null when absent.
		String previewStartPoint			= request.getParameter("START_PT");			
		String previewListAmount			= request.getParameter("LIST_AMT"); 
		String previewStartPage			= request.getParameter("START_PAGE"); 
		String previewRowsPerPage			= request.getParameter("ROWS_PER_PAGE"); 
	
		// Only the exact value "Y" turns link following on; a missing or any other value leaves it
		// off.
		boolean followSymblicLink = "Y".equals(request.getParameter("FOLLOW_LINK"));
		BackupSet bs = user.getBackupSet(backupSetID);
		
		// vCenter backup sets always follow symbolic links
		if (bs != null && bs.isVMwareType()) {			
			// A VMware backup set whose resolved version is the vCenter one overrides the
			// FOLLOW_LINK request value and always follows links.
			if ("APPVERSION_VCENTER".equals(Util.getVMwareVersion(bs.getApplicationVersion()).getVersion())) {
				followSymblicLink = true;
			}
		}			

		/*
		 * Checking whether the parameter has been set correctly
		 */
		checkParameters(request, sourcePathList, targetPathList);

		HttpSession session = request.getSession();

		// The file system is opened in "rw" mode because the remover thread deletes through it via
		// the selector; it is not closed in this method.
		BackupFileSystem backupFileSystem = ServerConfig.getBfsManager().openBackupFileSystem(user.getHomeDir(),
			backupSetID,
			"",
			"rw",
			ServerConfig.getJobEventSource(),
			null, false, ServerConfig.getPolicyEventSource());

		// If the backup set id matches no set, the type and application version fall back to empty
		// strings.
		BackupFileSelector backupFileSelector = new BackupFileSelector(loginName,
				password,
				user.getHomeDir(),
				backupSetID,
				backupJobID,
				sourcePathList,
				targetPathList,
				useMatch,
				matchPattern,
				matchType,
				matchTarget,
				locale,
				bs != null ? bs.getType() : "",
				bs != null ? bs.getApplicationVersion() : "",
				null,
				previewStartPoint,
				previewListAmount,
				previewStartPage,
				previewRowsPerPage, 
				backupFileSystem,
				ServerConfig.getLfsManager(),
				ServerConfig.getRpsSenderFactory(),
				ServerConfig.getRpsSender(),
				followSymblicLink
				);

		// The session attribute acts as a single slot, so each session runs one remover at a time.
		// While a remover is stored, the selector built above is not used and the call only
		// reports status.
		if (session.getAttribute("backupFileRemover") == null) {
            BackupFileRemoverThread backupFileRemoverThread = new BackupFileRemoverThread(backupFileSelector, user, remoteAddr);
			
	        backupFileRemoverThread.start();
			
	        session.setAttribute("backupFileRemover", backupFileRemoverThread);
			// The reply to a new deletion is a USER element carrying the session id, not a STATUS
			// element.
			writeSessionId(writer,session.getId());

		} else {
		    BackupFileRemoverThread backupFileRemoverThread = (BackupFileRemoverThread) session.getAttribute("backupFileRemover");
			
            // The attribute is removed before the operation is ended, so the next call in this
            // session starts a fresh remover. The remover's operation id ties the end call to the
            // operation it opened.
            if (backupFileRemoverThread.isFinished()) {
                session.removeAttribute("backupFileRemover");
				writeStatus(writer, "finishedDeleting");				
				ServerConfig.getOperationTxnManager().endOperation(user.getLongLoginName(), backupFileRemoverThread.getFileRemover().getOperationId(), "Delete Operation");
			} else {
				writeStatus(writer, "deleting");
			}
		}
	}

	/**
	 * Reads paramName1, paramName2, … in order and stops at the first null. For example, S1, S2
	 * and S4 give two paths, and no S1 gives an empty list.
	 */
	private List<String> getPaths(HttpServletRequest request, String paramName){
		List<String> paths =  new ArrayList<String>();
		int loop = 1;
		
		while (true) {
		    String param = request.getParameter(paramName + Integer.toString(loop));
			
			if (param == null) {
			    break;
			}
			
			paths.add(param);
			loop++;
		}
		
		return paths;
	}
	
	/**
	 * Rules: LOGIN and PWD must be non-empty. In the POINT_IN_TIME view, any target path requires
	 * a BJOB. In the ALL view there must be at least one source path and no target path. Any other
	 * view, or none, skips the view checks. Each failure throws an IOException whose message
	 * becomes the Err text.
	 */
	private void checkParameters(HttpServletRequest request, List<String> sourcePathList, List<String> targetPathList) throws Exception
	{
		String loginName                    = request.getParameter("LOGIN");
		String password                     = request.getParameter("PWD");
		request.getParameter("BSET");
		String backupJobID                  = request.getParameter("BJOB");
        String view                         = request.getParameter("VIEW");

		//
		// Checking whether it has the required parameters
		//
		if (loginName == null || "".equals(loginName)) {
			throw new IOException("Parameter LOGIN is null or empty!");
		}

		if (password == null || "".equals(password)) {
			throw new IOException("Parameter PWD is null or empty!");
		}

		//
		// Checking whether it has the parameters in the select view
		//
		if ("POINT_IN_TIME".equals(view) &&
			(backupJobID == null || "".equals(backupJobID)) &&
			targetPathList.size() > 0) {
			throw new IOException("Point-in-time view: parameter BJOB is null or empty!");
		}

		if ("ALL".equals(view) && sourcePathList.size() == 0) {
			throw new IOException("All view: parameter S is null or empty!");
		}
	
		if ("ALL".equals(view) && targetPathList.size() > 0) {
			throw new IOException("All view: parameter D is null or empty!");
		}


	}

	/**
	 * The order is response stream, start tag, system-user check, then the delete work. Errors are
	 * logged and sent as an Err element, and the finally block always closes ROOT and both
	 * streams.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String loginName                   = request.getParameter("LOGIN");
		String subAdminName                = Util.getSubAdminHostName(request);
		String subAdminName2               = ServerConfig.loadUsersXml().resolveSubAdminName(subAdminName, loginName);
		response.setContentType("application/octet-stream");
		OutputStream dos = null;
		Writer writer = null;
		
		try {
			// The body is gzip-compressed, so the client must inflate it before parsing the XML.
			dos = new GZIPOutputStream(response.getOutputStream());
			writer = new OutputStreamWriter(dos, "UTF8");

			writeStartTag(writer);
        
			// Check system user status before delete backup file
			checkSystemUser(request);
			
			deleteBackupFile(request, writer, subAdminName2);
		} catch (Exception e) {
			// The error is logged under the login name with the resolved sub-admin suffix.
			String userKey = UserKeyBuilder.appendAdminSuffix(loginName, subAdminName2);
			
            ServerConfig.getSystemLogger().logException(e, userKey, "", SystemLog.Type.V6ServiceError);			
			// The error text bypasses the Writer and goes straight to the gzip stream as bytes in
			// the platform default charset. When the exception has no message, the class name is
			// sent instead.
			dos.write("<Err>".getBytes());
			
			String msg = e.getMessage();
			if (msg == null) {
				dos.write(e.getClass().getName().getBytes());
			} else {
				dos.write(msg.getBytes());
			}	
			dos.write("</Err>".getBytes());
			return null;
		} finally {	
			// This runs on success and on error alike. Closing the writer and then the gzip stream
			// flushes any buffered text and writes the gzip trailer.
			writeEndTag(writer);		
			if (writer != null) {
				writer.close();
			}
			
			if (dos != null) {
				dos.close();
			}			
		}
		
		return null;
	}
}
