/*
 * Answers a backup client's query about a checksum file. doPost parses the request block, then
 * doGetChecksum authenticates the user, asks the backup file service for the checksum file, and
 * writes a single F element whose J attribute names the file's backup job. Parse failures are only
 * logged and leave the body empty. Lookup or write failures are logged and reported in the body as
 * <Err>message</Err>. Each successful lookup is recorded in the access log against the backup set.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BackupFile;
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
 * <li>Backup client request getting information of the checksum files in the server
 * <li>Backup server finds the checksum file and writes its job name as xml
 * <li>Backup server replies back with the information
 * </ol>
 */
public class GetChecksumInfoRqt extends ObcRequest
{

	public GetChecksumInfoRqt()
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
				ServerContext.getSystemLog().logInfo("[Debug:UserLock] GetChecksumInfoRqt. Thread=" + Thread.currentThread().getName(), "", "", Type.V6ServiceInfo);
			}
			try
			{
				in = new BufferedInputStream(req.getInputStream());
				param = new RequestBlock().get(in);
			}
			catch (Exception e)
			{
				ServerContext.getSystemLog().logError("[GetChecksumInfoRqt]", e, "", "", Type.V6ServiceError);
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
			OutputStream os = res.getOutputStream();
			try
			{
				doGetChecksum(param, os, req);
			}
			catch (Exception e)
			{
				ServerContext.getSystemLog().logError("[GetChecksumInfoRqt]", e, param.getLoginName(), "", Type.V6ServiceError);

				// The error block follows whatever doGetChecksum already wrote. The message bytes
				// use the platform default charset, and a null message gives just <Err></Err>.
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
			// Exceptions from closing streams or from writing the error reply end here and are
			// only logged, never rethrown.
			ServerContext.getSystemLog().logException("[GetChecksumInfoRqt]", e);
		}
	}
	
	
	/**
	 * Authenticates against the admin login resolved for the request's sub-admin host, then looks
	 * up the checksum file. An authentication or lookup failure reaches doPost through sneakyThrow
	 * with its original type.
	 */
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
			// Passes the literal "Current" in the backup job position and the request's job name
			// last, whereas GetChecksumRqt passes the job name and the checksum-by-job value in
			// those places.
			try
			{
				// Get the checksum file and write its job name as info.
				BackupFile bfile = ServerContext.getBackupFileService().
					getChecksumFile(user.getHomeDir(), backupSet, "Current", months, chkSum, jobName);
				StringBuffer info = getInfo(bfile);
				
				// Encoded with the platform default charset, and the access is recorded only after
				// this write succeeds.
				os.write(info.toString().getBytes());
								
				// Record the access of the BackupSet for the user.
				ServerContext.getAccessLog().recordAccess(user.getLongLoginName(), backupSet, "Backup Operation");
			}
			catch (Exception e)
			{
				throw e;
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
				
	/**
	 * Builds one empty element. For example, a file whose backup job is J1 yields "<F" +
	 * getAttrib("J", "J1") + "/>".
	 */
	private static StringBuffer getInfo(BackupFile info)
	{
		StringBuffer sb = new StringBuffer();
		String jobName = info.getBackupJob();
		
		sb.append("<F");
		sb.append(getAttrib("J", jobName));
		sb.append("/>");
		return sb;
	}
	
	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
