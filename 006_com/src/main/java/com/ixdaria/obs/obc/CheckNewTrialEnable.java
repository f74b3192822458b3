/*
 * Answers a client request by parsing its whole body with RequestBlock and then replying with
 * replyDisable, whatever the body holds. A failure while reading is logged and answered with
 * replyError instead. The buffered body stream is closed on both paths.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.BufferedInputStream;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

public class CheckNewTrialEnable extends ObcRequest
{
	@SneakyThrows
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		response.setContentType("text/html");
		InputStream is = null;
		
		if (DebugFlags2.coreLbDebug)
		{
			ServerContext.getSystemLog().logMessage("[Debug:UserLock] CheckNewTrialEnableRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);				
		}
				
		try
		{
			// input from obm
			is = new BufferedInputStream(request.getInputStream());
			RequestBlock reqBlock = new RequestBlock();
			// The parsed block is not kept; reading it only drains the request body before the
			// reply is written.
			reqBlock.get(is);
			// result to obm
			replyDisable(response);
		}
		catch (Exception ex)
		{
			ServerContext.getSystemLog().logException("[CheckNewTrialEnable]", ex, "", "", SystemLog.Type.V6ServiceError);
			if (is != null)
			{
				is.close();
			}
			replyError(response, ex);
			return;
		}
		finally
		{
			if (is != null)
			{
				is.close();
			}
		}
	}
	
	/**
	 * Reads the free-trial switch from the server configuration on each call rather than caching
	 * it.
	 */
	private boolean checkEnable()
	{
		return ServerContext.getServerConfig().getEnableFreeTrial();
	}
}
