/*
 * Handles a profile-update post: the request body is parsed into a Param by RequestBlock, the
 * stream is closed, and the params are handed to the subclass's setProfile before an OK reply. A
 * parse failure is logged and answered through replyError, and setProfile never runs. When
 * setProfile throws, the owner is resolved from the sub-admin hostname and login name so the log
 * entry carries the user's logon name. A ScheduleHostLimitException then gets the Exchange quota
 * error reply. Any other exception has its message written as an error through the response
 * writer.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.dbs.ScheduleHostLimitException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Sets user profile information.
 */
public  abstract class SetUserProfileRqt extends ObcRequest
{

	/** set the user profile from the request params */
	protected abstract void setProfile(HttpServletRequest req, Param p)
	throws Exception;

	public void doPost(HttpServletRequest req, HttpServletResponse res)
	throws ServletException, IOException
	{	 		
		res.setContentType("text/html");
	
		// get params
		Param p;
		InputStream in = null;

		if( DebugFlags2.coreLbDebug )
		{
			ServerContext.getSystemLog().logMessage("[Debug:UserLock] SetUserProfileRqt. Thread=" + Thread.currentThread().getName(),
				"", "", SystemLog.Type.V6ServiceInfo);		
		}

		try
		{
			in = new BufferedInputStream(req.getInputStream());
			// The parsed login name in p is reused by both catch blocks below to resolve the
			// owner, so the parse must succeed before setProfile is reached.
			p = new RequestBlock().get(in);
		}
		catch( Exception e )
		{	
			ServerContext.getSystemLog().logExceptionDetail("[SetUserProfileRqt]", e, "", "", SystemLog.Type.V6ServiceInfo);

			if( in != null )
			{
				in.close();
			}

			replyError(res, e);
			// Returning here skips setProfile; the finally block below still runs and closes the
			// stream.
			return;
		}
		finally
		{
			if( in != null )
			{
				in.close();
			}
		}

		// set content type
		res.setContentType("text/html");

		// set profile
		try
		{
			setProfile(req, p);
			replyOK(res);
		}
		catch (ScheduleHostLimitException she)
		{
			// Both handlers rebuild the logon name the same way, from the sub-admin hostname plus
			// login name, so log entries are attributed to the resolved owner's logon rather than
			// the bare login name.
			String requestedScheduleHost = getSubAdminHostname(req, p);
			String owner = ServerContext.getUserManager().resolveOwner(requestedScheduleHost, p.getLoginName());
			ServerContext.getUserManager();
			String logon = UserAccessManager.getLogonName(p.getLoginName(), owner);
			ServerContext.getSystemLog().logExceptionDetail("[SetUserProfileRqt]", she, logon, "", SystemLog.Type.V6ServiceInfo);
			// A schedule-host limit failure gets its own reply instead of the generic error text,
			// so the client can tell a quota refusal from other failures.
			replyExceedMsExchangeQuotaError(res);
		}
		catch( Exception e )
		{
			String requestedScheduleHost = getSubAdminHostname(req, p);
			String owner = ServerContext.getUserManager().resolveOwner(requestedScheduleHost, p.getLoginName());
			ServerContext.getUserManager();
			String logon = UserAccessManager.getLogonName(p.getLoginName(), owner);
			ServerContext.getSystemLog().logExceptionDetail("[SetUserProfileRqt]", e, logon, "", SystemLog.Type.V6ServiceInfo);
			Writer wt = res.getWriter();
			try
			{
				replyError(wt, e.getMessage());
			}
			finally
			{
				// The writer is closed even if replyError throws, which ends the response body.
				wt.close();
			}
		}
	}
}
