/*
 * Streams, as gzip-compressed UTF-8 text, the job names of one backup set for the user named by
 * the LOGIN, PWD and BSET request parameters. execute sets up the compressed writer and the start
 * tag, then hands off to the static writeBackupJob, which authenticates the user, lists and sorts
 * the jobs and writes them. Any failure is logged and sent to the client as an Err element, and
 * the end tag is written from finally before the streams close.
 */
package com.ixdaria.obs.www.restore.obm6;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.ComparatorUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.zip.GZIPOutputStream;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListBackupJob extends AbstractRestore {
	/**
	 * The string used to identify the current backup job.
	 */
	public static final String CURRENT_JOB = BackupFileManager.getCurrentJob();


	/**
	 * Performs the required work for this action and writes the response directly.
	 */
	@SneakyThrows
	public ActionForward execute(
	ActionMapping mapping,
	ActionForm form,
	HttpServletRequest request,
	HttpServletResponse response) {
		response.setContentType("application/octet-stream");
    	OutputStream os = null;
    	Writer w = null;
 		String login = request.getParameter("LOGIN");			
  		String pswd = request.getParameter("PWD");			
  		String bsetId = request.getParameter("BSET");			
		String subAdminHostName = Util.getSubAdminHostName(request);
    	// Resolved before the try so the catch block can still build the logged login name from
    	// it.
    	String adminId = ServerConfig.getAdminManager().resolveAdminId(subAdminHostName, login);
		try {
	    	// Every character the writer produces passes through gzip compression, matching the
	    	// octet-stream content type set above.
	    	os = new GZIPOutputStream(response.getOutputStream());
	    	w = new OutputStreamWriter(os, "UTF8");
	    	writeStartTag(w);
	    	ListBackupJob.writeBackupJob(login, pswd, bsetId, w, adminId);

		} catch (Exception e) {
			String adminStyleIdenticalLoginName = UserKeyBuilder.appendAdminSuffix(login, adminId);
			ServerConfig.getSystemLogger().logError(e, adminStyleIdenticalLoginName, "", SystemLog.Type.V6ServiceError);
			// Pushes characters still buffered in the writer into the gzip stream first, so any
			// partial listing comes before the Err bytes written straight to the stream.
			w.flush();
			os.write("<Err>".getBytes());
			String msg = e.getMessage();
			// A null message falls back to the exception class name, so the Err element always
			// carries some text.
			if (msg == null) {
				os.write(e.getClass().getName().getBytes());
			} else {
				os.write(msg.getBytes("UTF8"));
			}
			os.write("</Err>".getBytes());
		} finally {
	  		// Written from finally, so the end tag follows either the listing or the Err element.
	  		writeEndTag(w);
			// Closing the writer closes the gzip stream, which writes its trailer; without it the
			// client gets incomplete compressed data.
			if (w != null) w.close();
			if (os != null) os.close();
		}
    	// A null forward tells Struts the response is already written.
    	return null;
	}
	
	/**
	 * Writes the backup jobs of a backup set.
	 * 
	 * @param login the login name of the user.
	 * @param password the password of the user.
	 * @param backupSetId the ID of the backup set.
	 * @param out used for writting output.
	 * @param adminId the admin id.
	 */
	@SneakyThrows
	public static void writeBackupJob(String login, String password, String backupSetId, Writer out, String adminId) {
		DbsManager dbs = ServerConfig.getDbsManager();
		BackupFileManager bfs = ServerConfig.getBackupFileManager();
        User user = dbs.getUser(login, password, adminId);
		List jobList = bfs.listBackupJobs(user.getHomeDir(), backupSetId);
		// Sorted in place with the shared job comparator, which sets the order of the J elements.
		Collections.sort(jobList, ComparatorUtil.jobDescComparator);
		out.write("<B>");
		ListIterator iter = jobList.listIterator();
		while (iter.hasNext()) {
			// Each element is cast to String; anything else throws, and execute reports it as an
			// Err.
			String job = (String)iter.next();
			// Each job becomes one J element with its name in attribute N; an empty list yields
			// just the B pair.
			out.write("<J");
			out.write(getAttrib("N", job));
			out.write("/>");
		}
		out.write("</B>");
	}
}
