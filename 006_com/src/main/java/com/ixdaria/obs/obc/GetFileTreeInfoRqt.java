/*
 * Serves the file tree of a backup set as a gzip-compressed UTF-8 stream. doPost reads the
 * parameter block from the request body, opens the compressed writer over the response and passes
 * both to doGetFileTreeInfo. That method authenticates the user and then writes either the tree or
 * an error element between a start tag and an end tag. A parse failure ends the request with no
 * body, and access denial gets a no-such-user reply. The writer is closed in the outer finally,
 * which also finishes the gzip stream.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.restore.AbstractRestore;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

abstract public class GetFileTreeInfoRqt extends ObcRequest
{
	@SneakyThrows
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{	
		Param rqt = null;
		BufferedInputStream in = null;
		OutputStream out = null;
		Writer writer = null;
		try
		{
			try
			{
				try
				{
					in = new BufferedInputStream(request.getInputStream());
					// The whole request body is parsed here, before any response output is opened.
					rqt = new RequestBlock().get(in);
				}
				catch (Exception e)
				{
					// rqt is still null whenever get throws, so this entry always records an empty
					// login name.
					ServerContext.getSystemLog().logError("[GetFileTreeInfoRqt]", e, (rqt != null ? rqt.getLoginName() : ""), "", SystemLog.Type.V6ServiceError);
					if (in != null)
						in.close();
					return;
				}
				finally
				{
					// The input is closed on success as well; on the failure path it is closed
					// twice, once in the catch and again here.
					if (in != null)
						in.close();
				}
				
				response.setContentType("application/octet-stream");
				out = new FlushOnCloseOutputStream(response.getOutputStream(), 8192);
				// Closing the writer closes the GZIPOutputStream, which writes the gzip trailer,
				// and then the flush-on-close stream under it; each layer buffers 8192 bytes.
				writer = new OutputStreamWriter(new GZIPOutputStream(out, 8192), "UTF8");
		
				doGetFileTreeInfo(rqt, writer, request);

				
			}
			catch (AccessDeniedException e)
			{
				ServerContext.getSystemLog().log("[GetFileTreeInfoRqt] No such user, " + rqt.getLoginName(), rqt.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
				writeNoSuchUser(writer);
				
				return;
			}
			catch (Throwable t)
			{
				ServerContext.getSystemLog().log("[GetFileTreeInfoRqt]", t, rqt.getLoginName(), "", SystemLog.Type.V6ServiceError);
				ServerContext.getSystemLog().logError("[GetFileTreeInfoRqt]", t, rqt.getLoginName(), "", SystemLog.Type.V6ServiceError);
				t.printStackTrace();
				return;
			}
		}
		finally
		{
			// Every path that opened the writer closes it here; without this the client would
			// receive a gzip stream with no trailer.
			if (writer != null)
				writer.close();
		}
	}
	
	public void doGetFileTreeInfo(Param rqt, Writer out, HttpServletRequest request)
	{
		DbsManager dm = ServerContext.getDbsManager();

		String username = rqt.getLoginName();
		String password = rqt.getPassword();
	
		String subAdminHostname = getSubAdminHostname(request, rqt);
		String owner = ServerContext.getUserAccessManager().getOwner(subAdminHostname, username);
		String longLoginName = UserAccessManager.appendOwnerSuffix(rqt.getLoginName(), owner);
								
		// Authentication runs before the start tag is written, so an AccessDeniedException reaches
		// doPost's handler before any tag is sent.
		User user = dm.authenticateUser(username, password, owner);
		
		String dataSet = rqt.getBackupSet();
		String jobName = rqt.getJobName();
		String path = rqt.getFullPath();
		String type = rqt.getFileType();

		// The start tag is written outside the try so that the end tag in the finally always pairs
		// with it.
		AbstractRestore.writeStartTag(out);
		try
		{	
			if (ServerContext.getServerStatus().isStopped())
			{
				// The early return still passes through the finally, so a stopped server yields
				// start tag, stopped message, end tag.
				writeServerStopped(out);
				return;
			}
			
			user.getQuota(GroupPolicyManager.emptyCollection); 
			user = dm.authenticateUser(username, password, owner);
			
			// The user is locked before the restore is tracked and before the tree is read.
			dm.lockUser(user, username);
			
			String dataDir = user.getHomeDir();
			BfsManager bm = ServerContext.getBfsManager();
            // The start time is the current epoch time in milliseconds, rendered as a decimal
            // string.
            String startTime = Long.toString(System.currentTimeMillis());
            
            ServerContext.getRestoreTracker().track(user, dataSet, startTime, rqt.getJobName());
			
			// The tree is streamed straight into the compressed writer, so any error element below
			// follows whatever part of the tree was already written.
			bm.writeFileTree(user, dataDir, dataSet, path, jobName, type, out);
		}
		catch (SuspendedUserException e)
		{
			ServerContext.getSystemLog().logError("[GetFileTreeInfoRqt]", e, longLoginName, "", SystemLog.Type.V6ServiceError);
			writeSuspendedUser(out);
		}
		catch (BfsException e)
		{
			// File system errors only reach the client as a message; they are not written to the
			// system log.
			AbstractRestore.writeErrMsg(out, "", e.getMessage());
		}
		catch (IOException e)
		{
			ServerContext.getSystemLog().logError("[GetFileTreeInfoRqt] ", e, longLoginName, "", SystemLog.Type.V6ServiceError);
			AbstractRestore.writeErrMsg(out, "", e.getMessage());
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().log("[GetFileTreeInfoRqt]", e, longLoginName, "", SystemLog.Type.V6ServiceError);
			ServerContext.getSystemLog().logError("[GetFileTreeInfoRqt]", e, longLoginName, "", SystemLog.Type.V6ServiceError);
			AbstractRestore.writeErrMsg(out, "", e.getMessage());
		}
		finally
		{
			// Runs after every outcome inside the try, including the early return and each caught
			// exception.
			AbstractRestore.writeEndTag(out);
		}
	}
	
	private void writeErrorMsg(Writer out, Exception e)
	{

	}
}
