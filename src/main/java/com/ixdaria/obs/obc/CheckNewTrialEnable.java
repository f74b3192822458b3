/*
 * Answers a new-trial registration query. It reads and discards the request body and always
 * replies that registration is disabled; a read failure is logged and answered with an error
 * reply.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * <pre>
 * SYNOPSIS
 *   To check if new trial user registration is enabled
 * DESCRIPTION
 *   New trial user registration is always reported as disabled
 *
 * </pre>
 */
public class CheckNewTrialEnable extends ObcRequest
{

	/**
	 * SneakyThrows lets the IOException from close propagate without being declared.
	 */
	@SneakyThrows
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		response.setContentType("text/html");

		InputStream istream = null;
		if (DebugFlags.lbDebug)
		{
			ServerConfig.getSystemLogger().logInfo("[Debug:UserLock] CheckNewTrialEnableRqt. Thread=" + Thread.currentThread().getName(), "", "",
				Type.V6ServiceInfo);
		}
		try
		{
			istream = new BufferedInputStream(request.getInputStream());
			RequestBlock rb = new RequestBlock();
			// The body is read only to consume it; the parsed result is ignored, and the reply
			// does not depend on it.
			rb.get(istream);

			replyDisable(response);
		}
		catch (Exception e)
		{
			// Logged without a login name because the parsed request is never kept.
			ServerConfig.getSystemLogger().logError("[CheckNewTrialEnable]", e, "", "", Type.V6ServiceError);
			if (istream != null)
			{
				istream.close();
			}
			replyError(response, e);
			return;
		}
		finally
		{
			if (istream != null)
			{
				istream.close();
			}
		}
	}

	private boolean checkEnable()
	{
		return ServerConfig.getServerSettings().getEnableFreeTrial();
	}
}
