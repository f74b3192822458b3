/*
 * Reports progress of the delete started by DeleteBackupFile by reading the
 * BackupFileRemoverThread stored in the session attribute "backupFileRemover". The client sends
 * how many deleted and failed entries it already has, and only the entries after those counts are
 * written. Each reply holds a STATUS element, DELETED_FILES and FAILED_FILES inside ROOT. Once the
 * remover reports finished, the attribute is cleared and the delete operation ended, so a further
 * refresh fails with an Err. execute has the same stream and error handling as DeleteBackupFile.
 */
package com.ixdaria.obs.www.delete;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.BackupFileRemoverThread;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.zip.GZIPOutputStream;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <b>OB Servlet</b>:<br>
 * 1. Query the total deleted file and failed deleted files.<br>
 *    Information is retrieved from the backup file remover thread to refresh client delete files lists and information.
 */
public class RefreshDeleteBackupFile extends AbstractDelete
{
	/**
	 * Builds one progress reply. The user lookup here is only needed to end the operation once the
	 * remover has finished.
	 */
	private void doRefreshDeleteBackupFile(HttpServletRequest request, Writer writer, String subAdminName) throws Exception	{

		String loginName                   = request.getParameter("LOGIN");
		String password                    = request.getParameter("PWD");
        User user                          = ServerConfig.removeUnsafeUserXmlValues().getUser(loginName, password, subAdminName);
		int sentDeleted                    = 0;
		int sentFailed                     = 0;

		// Number of deleted / failed entries the client already received
		String parameterDeleted = request.getParameter("DELETED");
		String parameterFailed = request.getParameter("FAILED");
				
		// DELETED and FAILED are offsets into the remover's lists, and missing, empty or negative
		// values become 0. For example, DELETED=3 with five deleted files sends the entries at
		// indexes 3 and 4. A non-numeric value makes parseInt throw, which ends in an Err reply.
		if (parameterDeleted != null && !"".equals(parameterDeleted)) {
			sentDeleted = Integer.parseInt(parameterDeleted);
		}
		
		if (sentDeleted < 0) {
			sentDeleted = 0;
		}
		
		
		if (parameterFailed != null && !"".equals(parameterFailed)) {
			sentFailed = Integer.parseInt(parameterFailed);
		}
		
		if (sentFailed < 0) {
			sentFailed = 0;
		}
		
		HttpSession session = request.getSession();
		BackupFileRemoverThread backupFileRemover = (BackupFileRemoverThread) session.getAttribute("backupFileRemover");	
		// This happens when no delete was started in this session, or when an earlier refresh or
		// stop already cleared it.
		if (backupFileRemover == null) {
			throw new Exception("No delete operation in progress");
		}

		//
		// Follow the status as indicated in the backup file remover
		//
		String status = "deleting";

		// The status is read before the lists are written, so a reply marked "deleting" can
		// already contain the final entries.
		if (backupFileRemover.isFinished()) {
			status = "finishedDeleting";			
		}


        // The DELETED and FAILED attributes carry the remover's data-area and retention-area
        // sizes, not the entry counts.
        writeResult(writer, status,
			backupFileRemover.getDataAreaSize(),
			backupFileRemover.getRetentionAreaSize());

		writeDeletedFiles(writer, backupFileRemover.getDeletedFiles(), sentDeleted);

		// Every failed entry is written with the same REASON, the remover's last status.
		writeFailed2DeleteFiles(writer,
								backupFileRemover.getRetainedFiles(),
								sentFailed,
								backupFileRemover.getLastStatus());

		// Clearing the attribute frees the session for a new DeleteBackupFile call. Ending the
		// operation uses the remover's operation id.
		if ("finishedDeleting".equals(status)) {
            session.removeAttribute("backupFileRemover");
			ServerConfig.getOperationTxnManager().endOperation(user.getLongLoginName(), backupFileRemover.getFileRemover().getOperationId(), "Delete Operation");
		}
	}

	/**
	 * Mirrors DeleteBackupFile.execute, calling doRefreshDeleteBackupFile as the work step.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String loginName                   = request.getParameter("LOGIN");
		String subAdminName                = Util.getSubAdminHostName(request);
		String subAdminName2               = ServerConfig.loadUsersXml().resolveSubAdminName(subAdminName, loginName); 
		response.setContentType("application/octet-stream");
		OutputStream dos = null;
		Writer writer = null;
		
		try {
			dos = new GZIPOutputStream(response.getOutputStream());
			writer = new OutputStreamWriter(dos, "UTF8");

			writeStartTag(writer);

	        // Check system user status before refresh delete backup file
			checkSystemUser(request);
			
			doRefreshDeleteBackupFile(request, writer, subAdminName2);
		} catch (Exception e) {
			String userKey = UserKeyBuilder.appendAdminSuffix(loginName, subAdminName2);
			
            ServerConfig.getSystemLogger().logException(e, userKey, "", SystemLog.Type.V6ServiceError);			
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
