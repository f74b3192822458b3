/*
 * Records an informational message reported by a client for a backup job. doPost parses the body
 * into a Param, runs doLogInfo, and replies OK or with the error. doLogInfo logs the caller in
 * against the owner resolved from the sub-admin hostname and writes the message as a backup-info
 * record and as a one-line system log summary. It then appends a backup operation log entry.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

public class LogInfoRqt extends ObcRequest 
{
	@SneakyThrows
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		Result result = new Result();
		Writer output = null;
		Param param = null;
		InputStream inputStream = null;

		response.setContentType("text/html");
		if (DebugFlags2.coreLbDebug)
        {
            ServerContext.getSystemLog().log("[Debug:UserLock] LogInfoRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
        }

		try
		{
			inputStream = new BufferedInputStream(request.getInputStream());
	        RequestBlock rb = new RequestBlock();
	        // A parse failure returns early through replyError, so param is set before doLogInfo
	        // or the catch block below uses it.
	        param = rb.get(inputStream);
		} 
		catch (Exception e) 
		{
			if (null != inputStream)
			{
				inputStream.close();
			}
			replyError(response, e);
			return;
		}
		finally
		{
			if (null != inputStream)
			{
				inputStream.close();
			}
		}
		
		try
		{
			output = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			doLogInfo(param, request);
			writeOK(output);
		}
        catch (Exception e) 
        {
        	e.printStackTrace();
            // The entry carries the tag [LogErrorRqt] and the login name as the client sent it.
            ServerContext.getSystemLog().log("[LogErrorRqt] user = " + param.getLoginName() + ", error = " + e.getMessage(), param.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
            writeError(output, e);
        }
		finally
		{
			if (output != null)
			{
				output.close();
			}
		}
	}
	
	public void doLogInfo(Param param, HttpServletRequest request)
	{
		DbsManager dbsManager = ServerContext.getDbsManager();
        String loginName = param.getLoginName();
        String password = param.getPassword();        
        String br = getSubAdminHostname(request, param);
        String realm = ServerContext.getOwnerResolver().resolveOwner(br, loginName);    
        User u = dbsManager.login(loginName, password, realm);        
        String backupSetID = param.getBackupSet();
        String jobName = param.getJobName();
        String infoMsg = param.getOthers();
        String host = Util.getHost(request);        
        // Unlike the error record, this record takes no owner, long login name, version or
        // destination.
        ServerContext.getSystemLog().logBackupInfo(u.getHomeDir(), u.getName(), backupSetID, jobName, infoMsg, host);
        String pattern = "{0} -> {1}: {2}";
        // The backup set is looked up only to name it in the summary; a missing set gives an empty
        // name instead of an error.
        BackupSet bs = u.getBackupSet(backupSetID);
        // For a set named Docs, job J1 and message Started, the summary reads Docs -> J1: Started.
        String info = MessageFormat.format(pattern, bs == null ? "" : bs.getName(), jobName, infoMsg);    
        
        ServerContext.getSystemLog().log(info, u.getLongLoginName(), "", SystemLog.Type.BackupInfo);
        ServerContext.getBackupOperationLog().logOperation(u.getLongLoginName(), backupSetID, "Backup Operation");
    }
}
