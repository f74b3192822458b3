/*
 * Sends a delta backup file together with its chain of linked delta files as a gzip-compressed
 * UTF-8 stream. doPost parses the parameter block, checks that the file type is "I" or "D",
 * authenticates the user and calls getLinkDeltaChain. That method builds the file list in order:
 * the last delta if one exists, then the requested delta, then the files added by the link chain
 * lookup. The list is written out in that order. Every failure is answered with writeError on the
 * response, using the message or the exception class name.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

public class GetLinkDeltaBackupFilesRqt extends com.ixdaria.obs.obc.ObcRequest
{

	public void doGet(HttpServletRequest request, HttpServletResponse response)
	{
		doPost(request, response);
	}
	
	@SneakyThrows
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		BufferedInputStream in = null;
		OutputStream gzippedOut = null;
		Writer out = null;
		
		if (com.ixdaria.cbs.DebugFlags2.coreLbDebug)
			ServerContext.getSystemLog().log("[Debug:UserLock] GetLinkDeltaBackupFilesRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
				
		Exception err = null;
		Param rqt = null;
		try
		{
			in = new BufferedInputStream(request.getInputStream());
			// The content type is set before parsing, so it is already in place for the error
			// reply on a parse failure.
			response.setContentType("application/octet-stream");
			rqt = new RequestBlock().get(in);
		}
		catch (Exception e)
		{
			if (in != null)
				in.close();
			
			// Parse failures reply with the exception message and are not logged.
			writeError(response, e.getMessage());
			return;
		}
		finally
		{			
			if (in != null)
				in.close();
		}
		
		com.ixdaria.obs.core.dbs.DbsManager dm = ServerContext.getDbsManager();
		
		String username = rqt.getLoginName();
		String password = rqt.getPassword();
	
		String subAdminHostname = getSubAdminHostname(request, rqt);
		String owner = ServerContext.getUserAccessManager().getOwner(subAdminHostname, username);
		
		String dataSet = rqt.getBackupSet();
		String jobName = rqt.getJobName();
		String inJob = rqt.getInJob();
		String fileType = rqt.getFileType();
		String path = rqt.getFullPath();
		
		try
		{
			gzippedOut = new GZIPOutputStream(response.getOutputStream());
			out = new OutputStreamWriter(gzippedOut, "UTF8");
			
			// Only file types "I" and "D" are accepted; anything else, including a missing type,
			// is refused before authentication.
			if (!"I".equals(fileType) && !"D".equals(fileType))
			{
				writeError(response, "The file type should be I or D");
				return;
			}
			else
			{
				// Authentication failures fall into the catch below and are logged under the
				// owner-qualified name.
				com.ixdaria.obs.core.cxp.User user = dm.authenticateUser(username, password, owner);
				getLinkDeltaChain(user, dataSet, jobName, inJob, fileType, path, out);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String longLoginName = UserAccessManager.appendOwnerSuffix(username, owner);
			ServerContext.getSystemLog().logError("[GetLinkDeltaBackupFilesRqt]", e, longLoginName, "", SystemLog.Type.V6ServiceError);
			String msg = e.getMessage();
			// An exception with no message is reported by its class name, so the reply is never
			// empty.
			if (msg == null)
			{
				writeError(response, e.getClass().getName());
				return;
			}
			else
			{
				writeError(response, msg);
				return;
			}
		}
		finally
		{			
			if (out != null)
				out.close();
			if (gzippedOut != null)
				gzippedOut.close();
		}
	}
	
	private void getLinkDeltaChain(com.ixdaria.obs.core.cxp.User user, String dataSet, String jobName, String inJob, String fileType, String path, Writer out) throws IOException
	{
		BfsManager bm = ServerContext.getBfsManager();
		BackupFile delta = null;
		
		// The delta is located by backup set, the job it was made in, path, file type and job
		// name.
		delta = bm.getDeltaFile(user.getHomeDir(), dataSet, inJob, path, fileType, jobName);
		
		// 50 is only the starting capacity; the list grows as the chain is added.
		ArrayList<BackupFile> lst = new ArrayList<BackupFile>(50);
		
		// The last delta is placed ahead of the requested delta, which fixes the order the client
		// receives.
		BackupFile lastDelta = bm.getLastDelta(user.getHomeDir(), dataSet, delta);
		if (lastDelta != null)
		{
			lst.add(lastDelta);
		}
		lst.add(delta);
		
		// The chain lookup uses the delta's own backup job instead of the job name from the
		// request.
		bm.addLinkDeltaChain(user.getHomeDir(), dataSet, lst, delta, path, delta.getBackupJob(), true);
		
		// Every file gathered in lst is written to the compressed writer in list order.
		bm.writeBackupFiles(out, user, dataSet, lst);
	}
}
