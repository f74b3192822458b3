/*
 * Accepts a merge-delta-file request. It parses the request block, requires a non-empty login name
 * and backup set ID and a non-null others value, and replies OK when these checks pass. A parse
 * failure is only logged, with no reply. Any later failure is written back to the client, then
 * logged under the login name with its admin suffix.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.Writer;

public class MergeDeltaFileRqt extends ObcRequest
{
    @Override
    @SneakyThrows
    public void doPost(HttpServletRequest req, HttpServletResponse res)
    {
            // rs starts as null and is assigned only when parsing succeeds.
            ObcRequest.Param rs = null;
			Writer ww = null;
			
			try
			{
				InputStream in = null;				
				
				try
				{
					in = new BufferedInputStream(req.getInputStream());
					RequestBlock reqBlk = new RequestBlock();
					rs = reqBlk.get(in);
				}
				catch (Exception e)
				{
		    		
					// The logging name is built from the sub-admin host mapping and the admin
					// suffix before the request returns without a reply.
					String homeDomain = getSubAdminHostname(req, rs);
			    	String longName = com.ixdaria.obs.core.ServerContext.getHostManager().getHostname(homeDomain, rs.getLoginName());
	
			    	String loginName = UserKeyBuilder.appendAdminSuffix(rs.getLoginName(), longName);
	
		        	ServerConfig.getSystemLogger().logException("[MergeDeltaFileRqt]", e, loginName, "", SystemLog.Type.V6ServiceError);


	            	if (in != null) in.close();
	            	return;
				}
				finally
				{
					if (in != null) in.close();
				}
			
				// Both names must be non-empty, while others is only checked for null, so an empty
				// key passes.
				String loginName = rs.getLoginName();
				String backupSet = rs.getBackupSet();
				String others = rs.getOthers();
				
				// Validates params
				if(loginName == null || loginName.length() == 0)
					throw new Exception("Login name is empty");
				if(backupSet == null || backupSet.length() == 0)
					throw new Exception("Backup Set ID is empty");
				if(others == null)
					throw new Exception("Key is empty");
					
				// The OK reply is written straight to the response, without the writer.
				writeOK(res);
		   }
		   catch (Throwable e)
		   {
				// The error text is sent to the client before logging. The name is resolved from
				// the server name, not from getSubAdminHostname, and the failure is logged both as
				// an error and as an exception.
				writeError(res, e.getMessage());
				String homeDomain = req.getServerName();
		    	String longName = com.ixdaria.obs.core.ServerContext.getHostManager().getHostname(homeDomain, rs.getLoginName());
		    	String loginName = UserKeyBuilder.appendAdminSuffix(rs.getLoginName(), longName);
		    	
				ServerConfig.getSystemLogger().logError("[MergeDeltaFileRqt]", e, loginName, "", SystemLog.Type.V6ServiceError);
				ServerConfig.getSystemLogger().logException("[MergeDeltaFileRqt]", e, loginName, "", SystemLog.Type.V6ServiceError);
	
				e.printStackTrace();
				return;
		   }
		   finally
		   {
				if (ww != null)
					ww.close();
		   }
    }

}
