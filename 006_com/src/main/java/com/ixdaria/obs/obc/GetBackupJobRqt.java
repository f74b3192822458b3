/*
 * Serves a backup client's request for the backup jobs of one backup set. doGet forwards to
 * doPost, which parses the posted request block and streams the job listing written by
 * ListBackupJob as UTF-8 into the response. Any failure while reading the block gets a retry reply
 * instead of an error, so the client can resend. Failures after parsing are logged under the
 * resolved owner login name and answered through replyError.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.cbs.HeaderParseException;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.restore.obm6.ListBackupJob;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.SocketException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <b>How this works:</b><br>
 * <ol>
 * <li>Backup client sends backup job request for a backup set
 * <li>Backup server writes the backup jobs of the backup set
 * <li>Backup server replies back with the information
 * </ol>
 */
public class GetBackupJobRqt extends ObcRequest
{
	/**
	 * Writes the backup jobs of the requested backup set to the response.
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res)
	{
		doPost(req, res);
	}
	
	public void doPost(HttpServletRequest req, HttpServletResponse res)
	{
		// Replaced by text/html below before anything is written, so the client receives
		// text/html.
		res.setContentType("application/image");
		ObcRequest.Param param = null;
		// Stays empty until it is resolved after the listing has been written, so writeBackupJob
		// receives the empty string.
		String ownerLoginName = ""; // Owner login name used when logging errors.
		
		try
		{
			res.setContentType("text/html");
			
			if (DebugFlags2.debugUserLock) 
			{
				ServerContext.getSystemLog().logInfo("[Debug:UserLock] GetCurrentIndexRqt. Thread=" + Thread.currentThread().getName(), "", "", Type.V6ServiceInfo);
			}
			
			// Every parsing problem is turned into a SocketException so that the catch below sends
			// a retry. IOException keeps its message, NegativeArraySizeException gets a fixed
			// message, and anything else is prefixed with a parse-error note.
			try
			{
				InputStream in = null;
		
				try 
				{
					in = new BufferedInputStream(req.getInputStream());
					param = new RequestBlock().get(in);
				} 
				catch (IOException e) 
				{
					throw new SocketException(e.getMessage());
				} 
				catch (NegativeArraySizeException e) 
				{
					throw new SocketException("Negative value in inputstream");
				} 
				catch (Exception e) 
				{
					throw new SocketException("Error in parsing inputstream: " + e.getMessage());
				} 
				finally 
				{
					if (in != null) 
					{
						in.close();
					}
				}
			}
			catch (SocketException e)
			{
				String errMsg = "[GetCurrentIndexRqt] SocketException. Message='" + e.getMessage() + "'. Sending retry reply to OBM.";
				// param is still null when parsing failed, so the log falls back to an empty login
				// name.
				ServerContext.getSystemLog().logInfo(errMsg, param != null ? param.getLoginName() : "", "", Type.V6ServiceInfo);
				
				writeRetry(res);
				return;
			}
			catch (HeaderParseException e)
			{
				ServerContext.getSystemLog().logError("[GetCurrentIndexRqt] File block corrupted. Backup client will retry shortly.", e, param != null ? param.getLoginName() : "", "", Type.V6ServiceError);
				writeRetry(res);
				return;
			}
			
			OutputStream os = null;
			Writer w = null;
			String loginName = param.getLoginName();
			String password = param.getPassword();
			// Holds the backup set name from the request, which selects the set whose jobs
			// ListBackupJob writes.
			String jobName = param.getBackupSet();
			
			try
			{
					os = new FlushOnCloseOutputStream(res.getOutputStream(), 32 * 1024);
					w = new OutputStreamWriter(os, "UTF8");
				ListBackupJob.writeBackupJob(loginName, password, jobName, w, ownerLoginName);
			}
			finally
			{	
				// The writer is closed first so its encoded characters are flushed into the 32 KB
				// buffered stream before that stream is closed.
				if (w != null) w.close();
				if (os != null) os.close();
			}
			
			String subAdminName = this.getSubAdminHostname(req, param);
			
			// Resolved only after a successful write, and used only by the error logging below.
			ownerLoginName = ServerContext.getUserAccessManager().getAdminLoginUrl(subAdminName, param.getLoginName());

		}
		catch (Exception e)
		{
			// If the failure came before the owner was resolved, the suffix is applied to an empty
			// value.
			ownerLoginName = ServerContext.getUserAccessManager().appendOwnerSuffix(param.getLoginName(), ownerLoginName);

			ServerContext.getSystemLog().logError("[getBackupJobRqt]", e, ownerLoginName, "", Type.V6ServiceError);
			replyError(res, e);
			
			if (DebugFlags2.debugErrorDetails) 
			{
				ServerContext.getSystemLog().logInfo("Exception: " + e.getMessage(), ownerLoginName, "", Type.V6ServiceInfo);
				if (param != null) ServerContext.getSystemLog().logInfo("username = " + param.getLoginName(), ownerLoginName, "", Type.V6ServiceInfo);
			}
		}
	}
}
