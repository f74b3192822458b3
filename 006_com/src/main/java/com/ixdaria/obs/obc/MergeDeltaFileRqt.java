/*
 * Merges a client's delta file on request. doPost parses the body and requires a non-empty login
 * name, a non-empty backup set and a non-null key taken from the others field. It then maps the
 * login to its prefixed name and calls the delta file manager's mergeDeltaFile, replying OK. Any
 * failure after parsing writes the error message as the reply first, then resolves the login name
 * for the log entries; throwables escaping doPost are rethrown unchecked.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class MergeDeltaFileRqt extends ObcRequest
{
	public void doPost(HttpServletRequest req, HttpServletResponse res)
	{
		try
		{
			Param _p = null ;
			Writer w = null ;
			try
			{
				InputStream rawIn = null;
				try
				{
					rawIn = new BufferedInputStream(req.getInputStream());
					_p = new RequestBlock().get(rawIn);
				}
				catch(Exception ex)
				{
					// The request could not be read, so no login name is known
					ServerContext.getSystemLog().logError("[MergeDeltaFileRqt]", ex, "", "", Type.V6ServiceError);
					writeError(res, ex.getMessage());
					
					return;
				}
				finally
				{
					if (null != rawIn)
					{
						rawIn.close();
					}
				}
				
				String loginName = _p.getLoginName();
				String backupSet = _p.getBackupSet();
				
				String key = _p.getOthers();
				// Each check throws into the catch below, so the client receives the message, for
				// example "Login name is empty"; an empty key passes, only null is rejected.
				if(loginName == null || loginName.length() == 0)
				{
					throw new Exception("Login name is empty");
				}
				if(backupSet == null || backupSet.length() == 0)
				{
					throw new Exception("Backup Set ID is empty");
				}
				if(key == null)
				{
					throw new Exception("Key is empty");
				}

				// Get subadmin hostname
				String subAdminHostName = getSubAdminHostname(req, _p);
				
				// Get prefixed login name
				String plgn = ServerContext.getUserAccessManager().getPrefixedLoginName(subAdminHostName, loginName);
				
				ServerContext.getDeltaFileManager().mergeDeltaFile(loginName, backupSet, key, plgn);
				writeOK(res);
			}
			catch(Throwable e)
			{
				// The reply is written before logging, so the client gets an answer even if a
				// logging call throws.
				writeError(res, e.getMessage());

				// Get prefixed login name
				String plgn = ServerContext.getUserAccessManager().getPrefixedLoginName(req.getServerName(), _p.getLoginName());
				
				String ulgn = ServerContext.getUserAccessManager().resolveLoginName(_p.getLoginName(), plgn);

				ServerContext.getSystemLog().logStackTrace("[MergeDeltaFileRqt]", e, ulgn, "", Type.V6ServiceError);
				
				ServerContext.getSystemLog().logError("[MergeDeltaFileRqt]", e, ulgn, "", Type.V6ServiceError);
				
				e.printStackTrace();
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

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
