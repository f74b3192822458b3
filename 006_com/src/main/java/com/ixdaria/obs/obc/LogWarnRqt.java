/*
 * Records a warning reported by a backup client. doPost parses the request body into a Param and
 * calls doLogWarn. doLogWarn authenticates the user, writes the warning text from the Param's
 * others field to the backup warning log along with set, job, version, host and destination, then
 * refreshes the user's session operation. The reply is OK or an error as UTF-8 text/html;
 * throwables escaping doPost are rethrown unchecked through sneakyThrow.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LogWarnRqt extends ObcRequest
{
	public void doPost(HttpServletRequest req, HttpServletResponse res)
	{
		try
		{
			Result r = new Result();

			Writer w = null ;
			InputStream rawIn = null ;
			res.setContentType("text/html");

			if (DebugFlags2.coreLbDebug)
			{
				ServerContext.getSystemLog().log("[Debug:UserLock] LogWarnRqt. Thread=" + Thread.currentThread().getName(), "", "", Type.V6ServiceInfo);
			}	
			
			Param _p = null ;
			try
			{
				rawIn = new BufferedInputStream(req.getInputStream());
				_p = new RequestBlock().get(rawIn);
			}
			catch(Exception ex)
			{
				if (null != rawIn)
				{
					rawIn.close();
				}
		
				// On a parse failure the error reply is sent and the method returns before any OK
				// is written.
				replyError(res, ex);

				return;
			}
			finally
			{
				if (rawIn != null)
				{
					rawIn.close();
				}
			}
			try
			{
				w = new OutputStreamWriter(res.getOutputStream(), "UTF8");

				doLogWarn(_p, req);
				// OK is written only after doLogWarn has completed without an exception.
				writeOK(w);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				ServerContext.getSystemLog().log("[LogErrorRqt] user = " + _p.getLoginName() + ", error = " + ex.getMessage(), _p.getLoginName(), "" , Type.V6ServiceInfo);
				writeError(w, ex);
			}
			finally
			{
				if (w != null)
				{
					w.close();
				}
			}
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public void doLogWarn(Param _p, HttpServletRequest req)
	throws Exception
	{
		DbsManager dm = ServerContext.getDbsManager() ;
		String loginName = _p.getLoginName() ;
		String password = _p.getPassword() ;
    	
      // Get subadmin hostname
		String subAdminHostName = getSubAdminHostname(req, _p);
		
      // Get prefixed login name
		String plgn = ServerContext.getUserAccessManager().getPrefixedLoginName(subAdminHostName, loginName);
		
		User user = dm.authenticateUser(loginName, password, plgn);
		String backupSet = _p.getBackupSet() ;
		String jobName = _p.getJobName() ;
		String warnings = _p.getOthers() ;
		String servletPath = req.getServletPath() ;
		String major = getMajorVersion(servletPath) ;
		String verParam = req.getParameter("ver") ;
		String ver = major + "." + verParam;
		String host = Util.getHost(req);
		// When the set is unknown the destination ID stays empty, but the warning is still logged.
		BackupSet _bs = user.getBackupSet(backupSet);
		String _did = "" ;
		if (null != _bs)
		{
			_did = getDestinationID(_bs) ;
		}

		ServerContext.getSystemLog().logBackupWarning(
			user.getHomeDir(),
			user.getName(),
			user.getOwner(),
			user.getLongLoginName(),
			backupSet,
			jobName,
			warnings,
			ver,
			host,
			_did
			);
		
		// Refreshes the session entry using the same "Backup Operation" label that
		// LogStartBackupRqt uses when it starts the operation.
		ServerContext.getSessionManager().updateOperation(user.getLongLoginName(), backupSet, "Backup Operation");
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast is erased at run time, so the original throwable propagates unchanged; the
		// RuntimeException return type lets callers write "throw sneakyThrow(t)".
		throw (T) thrown;
	}
}
