/*
 * Sends the full backup file for a given path as a gzip-compressed UTF-8 stream. GET is routed to
 * the same handling as POST. doPost parses the parameter block, opens the compressed writer and
 * calls getFullBackupFileRqt, which authenticates the user, looks up the full file and writes
 * either its contents or a no-full-file reply. An OK marker follows only when no exception was
 * thrown. Errors are logged under the owner-qualified login name and written in XML form.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

abstract public class GetFullBackupFileRqt extends ObcRequest
{
	public void doGet(HttpServletRequest request, HttpServletResponse response)
	{
		doPost(request, response);
	}
	
	@SneakyThrows
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		Writer out = null;
		OutputStream gzippedOut = null;
		BufferedInputStream in = null;
		
		// Optional thread trace, written only when the debug flag is set.
		if (com.ixdaria.cbs.DebugFlags2.coreLbDebug)
			ServerContext.getSystemLog().log("[Debug:UserLock] GetFullBackupFileRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
		
		Param rqt = null;
		try
		{
			in = new BufferedInputStream(request.getInputStream());
			rqt = new RequestBlock().get(in);
		}
		catch (Exception e)
		{
			if (in != null)
				in.close();
			// A parse failure is answered through replyError before any content type or compressed
			// stream is set up.
			replyError(response, e);
			return;
		}
		finally
		{			
			if (in != null)
				in.close();
		}
		
		response.setContentType("application/octet-stream");

		// The owner is resolved here only to build the login name for error logging; the helper
		// resolves it again itself.
		String subAdminHostname = getSubAdminHostname(request, rqt);
		String owner = ServerContext.getUserAccessManager().getOwner(subAdminHostname, rqt.getLoginName());
											
		try
		{
			gzippedOut = new GZIPOutputStream(response.getOutputStream());
			out = new OutputStreamWriter(gzippedOut, "UTF8");
			
			getFullBackupFileRqt(rqt, out, request);
			
			// Reached only when the file or no-full-file reply was written without an exception.
			writeOK(out);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// The owner suffix joins login name and owner into the name used by the system log.
			String longLoginName = UserAccessManager.appendOwnerSuffix(rqt.getLoginName(), owner);
			ServerContext.getSystemLog().logError("[GetFullBackupFileRqt]", e, longLoginName, "", SystemLog.Type.V6ServiceError);
			writeErrorXMLFormat(out, e);
			// Extra exception details are logged only when this debug flag is true.
			if (com.ixdaria.cbs.DebugFlags2.lbAppendErrorDebug == true)
			{
				ServerContext.getSystemLog().log("Exception: " + e.getMessage(), longLoginName, "", SystemLog.Type.V6ServiceInfo);
				if (rqt != null)
					ServerContext.getSystemLog().log("username = " + rqt.getLoginName(), longLoginName, "", SystemLog.Type.V6ServiceInfo);
			}
			return;
		}
		finally
		{			
			// Closing the writer also closes the gzip stream under it, which writes the gzip
			// trailer.
			if (out != null)
				out.close();
			if (gzippedOut != null)
				gzippedOut.close();
		}
	}
	
	private void getFullBackupFileRqt(Param rqt, Writer out, HttpServletRequest request) throws IOException
	{
		DbsManager dm = ServerContext.getDbsManager();
		String username = rqt.getLoginName();
		String password = rqt.getPassword();
	
		String subAdminHostname = getSubAdminHostname(request, rqt);
		String owner = ServerContext.getUserAccessManager().getOwner(subAdminHostname, username);
		
		// Authentication comes first, so bad credentials propagate to doPost before any file
		// lookup.
		User user = dm.authenticateUser(username, password, owner);
		
		String dataSet = rqt.getBackupSet();
		String jobName = rqt.getJobName();
		String path = rqt.getFullPath();
		String type = rqt.getFileType();
		
		try
		{
			BfsManager bm = ServerContext.getBfsManager();
			if (com.ixdaria.cbs.DebugFlags2.getFullBackupFileDebug)
			{
				ServerContext.getSystemLog().log("[GetFullBackupFileRqt] user = " + username + ", backup set = " + dataSet + ", backup by job = " + jobName + ", full path = " + path + ", type = " + type,  user.getLongLoginName(), "", SystemLog.Type.V6ServiceInfo);			
			}
			// The full file is resolved from the user's home directory, backup set, path, job name
			// and file type.
			BackupFile fullFile = bm.getFullBackupFile(user.getHomeDir(), dataSet, path, jobName, type);
			// A null result means no full file exists for these parameters, and the client gets a
			// distinct reply instead of file data.
			if (fullFile == null)
				writeNoFullFile(out);
			else	
				bm.writeBackupFile(user.getHomeDir(), dataSet, fullFile, out, true, true, true, true);
		}
		catch (Exception e)
		{
			// Java's precise rethrow lets this catch rethrow the exception as is, while the method
			// declares only IOException.
			throw e;
		}
	}
}
