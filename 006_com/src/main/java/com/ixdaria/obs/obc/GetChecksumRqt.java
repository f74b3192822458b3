/*
 * Sends a backup client the raw content of one checksum file. doPost parses the request block and
 * wraps the response in a FlushOnCloseOutputStream. doGetChecksum authenticates the user, fetches
 * the checksum file, follows a link checksum file to its target, and copies the bytes, opening the
 * file with the request's encryption key when one is given. Parse failures leave the body empty.
 * Later failures are logged, and an <Err>message</Err> block is appended after any bytes already
 * sent. Each successful copy is recorded in the access log.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <b>How this works:</b><br>
 * <ol>
 * <li>Backup client request getting a checksum file in the server
 * <li>Backup server finds the checksum file, following a link checksum file to its target
 * <li>Backup server replies back with the content of the file
 * </ol>
 */
public class GetChecksumRqt extends ObcRequest
{

	public GetChecksumRqt()
	{
	}

	public void doPost(HttpServletRequest req, HttpServletResponse res)
	{
		ObcRequest.Result rqtRet = new ObcRequest.Result();
		ObcRequest.Param param = null;
		try
		{
			InputStream in = null;

			if (DebugFlags2.debugUserLock) 
			{
				ServerContext.getSystemLog().logInfo("[Debug:UserLock] GetChecksumRqt. Thread=" + Thread.currentThread().getName(), "", "", Type.V6ServiceInfo);
			}
			
			try
			{
				in = new BufferedInputStream(req.getInputStream());
				param = new RequestBlock().get(in);
			}
			catch (Exception e)
			{
				ServerContext.getSystemLog().logError("[GetChecksumRqt]", e, "", "", Type.V6ServiceError);
				if (in != null) in.close();
				// Returns with an empty body, so a client whose request block cannot be read gets
				// no error text.
				return;
			}
			finally
			{
				if (in != null) in.close();
			}

			res.setContentType("application/octet-stream");
			OutputStream os = null;
			try
			{
				os = new FlushOnCloseOutputStream(res.getOutputStream());
				doGetChecksum(param, os, req);
			}
			catch (Exception e)
			{
				ServerContext.getSystemLog().logError("[GetChecksumRqt]", e, param.getLoginName(), "", Type.V6ServiceError);

				// Appended after any file bytes already streamed, so a failed copy can leave
				// partial content before the <Err> block. A null message gives <Err></Err>.
				os.write("<Err>".getBytes());
				String msg = e.getMessage();
				byte[] errMsg = msg != null ? msg.getBytes() : null;
				if( errMsg != null )
				{
					os.write(errMsg);
				}
				os.write("</Err>".getBytes());				
			}
			finally
			{	
				if (os != null) os.close();
			}
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logException("[GetChecksumRqt]", e);
		}
	}
	
	
	public static void doGetChecksum(Param param, OutputStream os, HttpServletRequest req)
	{
		try
		{
			DbsManager dbsmgr = ServerContext.getDbsManager();
			String loginname = param.getLoginName();
			String password = param.getPassword();
			// Find the sub-admin host name of the request
			String subAdminName = getSubAdminHostname(req, param);
			
			String adminLoginName = ServerContext.getUserAccessManager().getAdminLoginUrl(subAdminName, loginname);
			User user = dbsmgr.authenticateUser(loginname,
					password,
					adminLoginName);

			String backupSet = param.getBackupSet(); 
			
			String jobName = param.getJobName(); 
			
			String months = param.getOthers(); 
			
			String chkSum = param.getChkSum();
			
			String encryptKey = param.getEncryptKey();
			
			String chksumByJob = param.getChksumByJob();
			
			
			BackupFile bfile = null;
			try
			{
				// Looks up the file by backup set, job, months, checksum and checksum-by-job
				// value, all taken from the request.
				bfile = ServerContext.getBackupFileService().
					getChecksumFile(user.getHomeDir(), backupSet, jobName, months, chkSum, chksumByJob);
				BackupFile tfile = null;
				// A link checksum file is replaced by its target, resolved within the same home
				// directory and backup set. Only one level of link is followed: the target is not
				// checked again.
				if( bfile.isLinkChecksumFile() )
				{
					tfile = ServerContext.getBackupFileService().getChecksumTarget(user.getHomeDir(), backupSet, 
																			   bfile.getTarget());
					bfile = tfile;
				}
				InputStream input = null;
				// A null or empty key reads the file through the plain stream. Otherwise the
				// stream is opened with true and the key.
				if (encryptKey != null && encryptKey.length() != 0) 
				{
					input = bfile.getInputStream(true, encryptKey);	
				} 
				else 
				{
					input = bfile.getInputStream();
				}
				try {
					// Copies in 2 KB chunks and flushes after each one, so data reaches the client
					// as it is read instead of waiting for the buffer to fill.
					byte[] buf = new byte[2048];
					int len = 0;
					while ((len = input.read(buf)) != -1) 
					{
						os.write(buf, 0, len);
						os.flush();
					}
				} finally {
					if (input != null) 
						input.close();
				}
								
				// Record the access of the BackupSet for the user.
				ServerContext.getAccessLog().recordAccess(user.getLongLoginName(), backupSet, "Backup Operation");
			}
			catch (Exception e)
			{
				// The stack trace goes to standard error before the exception is rethrown to
				// doPost for logging and the <Err> reply.
				e.printStackTrace();
				throw e;
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
