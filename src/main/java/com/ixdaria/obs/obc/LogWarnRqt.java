/*
 * Handles a client's POST reporting a backup warning. doPost parses the request block and calls
 * doLogWarn, which signs the user in and updates the last-job control. doLogWarn then writes the
 * client's message to the backup warning log and ends the "Backup Operation" begun when the job
 * started. The client gets an OK or error reply.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class LogWarnRqt extends ObcRequest
{
  
    /**
     * Implements the OBS webpage POST HTML call for reading the
     * <code>RequestBlock</code>  and writing the OBS Writer to the
     * associated OBS webpage.
     */   
    @Override
    @SneakyThrows
    public void doPost(HttpServletRequest request, HttpServletResponse response)
    {
			ObcRequest.Param rs;
			ObcRequest.Result r = new ObcRequest.Result();
			Writer ww=null;
			InputStream in=null;
			// The content type is set before parsing, so it also applies to the error reply sent
			// by replyError.
			response.setContentType("text/html");
              
			if (DebugFlags.lbDebug)
			{
			    ServerConfig.getSystemLogger().logMessage("[Debug:UserLock] LogWarnRqt. Thread=" + Thread.currentThread().getName(),
			                                                         "",
			                                                         "",
			                                                         SystemLog.Type.V6ServiceInfo);
			}

            try {
                in = new BufferedInputStream(request.getInputStream());
                RequestBlock reqBlk = new RequestBlock();
			    rs = reqBlk.get(in);
			} 
			catch (Exception e) {
			    // A parse failure is answered through replyError on the response itself, because
			    // no writer exists yet.
			    if (in != null)
			    	in.close();
			    replyError(response, e);
			    return;
			}
			finally {
					if (in != null)
						in.close();
			}

        
		    try
		    {
				ww = new OutputStreamWriter(response.getOutputStream(), "UTF8");
				// writeOK runs only if doLogWarn completes without throwing.
				doLogWarn(rs, request);
				writeOK(ww);
				return;
		    }
		    catch (Exception e)
		    {
		    	e.printStackTrace();
		    	// Failures are printed to standard error and logged as info under the login name
		    	// before the error reply is written.
		    	ServerConfig.getSystemLogger().logMessage("[LogErrorRqt] user = " + rs.getLoginName() + ", error = " + e.getMessage() , rs.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
		    	writeError(ww, e);
		    	return;
		    }
		    finally
		    {
		        if(ww!=null)
		        {
		            ww.close();
		        }
		    }
    }
	public void doLogWarn(ObcRequest.Param rs, HttpServletRequest req) throws com.ixdaria.obs.core.dbs.DbsException
	{
		DbsManager sys = ServerConfig.removeUnsafeUserXmlValues();

		String loginName = rs.getLoginName();
		String pwd = rs.getPassword();
		String homeDomain = getSubAdminHostname(req, rs);
		
		// The long name comes from the host manager for the sub-admin host and is used in the
		// sign-in check.
		String longName = com.ixdaria.obs.core.ServerContext.getHostManager().getHostname(homeDomain, loginName);
        User usr = sys.authenticateUser(loginName, pwd, longName); // getUserNoAppendAdmin: the sign-in check
		String bk = rs.getBackupSet();
		String jn = rs.getJobName();
		
		sys.updateLastJob(usr, bk, jn, false, false); // updateJobControlStatus: the Cdp requests' updateLastJob (same arguments)
		String message = rs.getOthers();
		// Unlike getRunVersion, no default is applied here, so an absent ver parameter is joined
		// as the text "null".
		String minorVer = req.getParameter("ver");
		String obcVer = getMajorVersion(req.getServletPath()) + "." + minorVer; 
		String key = Util.getHost(req); 
		// The destination ID is looked up only when the backup set exists; otherwise it stays
		// empty in the warning record.
		BackupSet bs = usr.getBackupSet(bk);
		String destID = "";
		if(bs!=null)
		{
			destID = getDestinationID(bs);
		}
		// The warning text is taken from the request's others field.
		ServerConfig.getSystemLogger().logBackupWarning(usr.getHomeDir(), usr.getName(), usr.getOwner(), usr.getLongLoginName(), bk, jn, message, false, obcVer, key, destID);
		ServerConfig.getOperationTxnManager().endOperation(usr.getLongLoginName(), bk, "Backup Operation");
	}   
}
