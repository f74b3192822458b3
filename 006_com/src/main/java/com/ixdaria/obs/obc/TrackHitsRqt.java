/*
 * Records a click on an advertisement and redirects the browser to the ad's target. GET is routed
 * into doPost, which parses the body into a Param. That Param is used only to find the sub-admin
 * hostname. The ad id and user come from the "id" and "u" query parameters. The hit is tracked
 * against the resolved logon name and the client IP. If the manager returns no ad, the request
 * ends with no redirect. Otherwise the hit log is refreshed before redirecting. Errors after
 * parsing are only logged, with no reply.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.cbs.Advertisement2;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This is a tracking hit request.
 */
public class TrackHitsRqt
	extends ObcRequest
{
	/** handles both Get & Post */
	public void doGet(HttpServletRequest req, HttpServletResponse res)
	throws ServletException, IOException
	{
		doPost(req, res);
	}
	
	public void doPost(HttpServletRequest req, HttpServletResponse res)
	throws ServletException, IOException
	{
		res.setContentType("text/html");
	
		// get params
		Param p;
		InputStream in = null;

		if( DebugFlags2.coreLbDebug )
		{
			ServerContext.getSystemLog().logMessage("[Debug:UserLock] LogWarnRqt. Thread=" + Thread.currentThread().getName(),
				"", "", SystemLog.Type.V6ServiceError);
		}

		try
		{
			in = new BufferedInputStream(req.getInputStream());
			// A parse failure is answered with replyError and stops before any hit is recorded.
			p = new RequestBlock().get(in);
		}
		catch( Exception e )
		{
			if( in != null )
			{
				in.close();
			}

			replyError(res, e);
			return;
		}
		finally
		{
			if( in != null )
			{
				in.close();
			}
		}
			
		try
		{					
			// Both values come from query parameters, not from the parsed body.
			String id = req.getParameter("id"); // ad id
			String idx = req.getParameter("u");
			String ip = Util.getRemoteAddr(req);
			
			String requestedScheduleHost = getSubAdminHostname(req, p);
			String owner = ServerContext.getUserManager().resolveOwner(requestedScheduleHost, idx);
			ServerContext.getUserManager();
			String logon = UserAccessManager.getLogonName(idx,  owner);
				
			// log the hits
			Advertisement2 ad = ServerContext.getAdvertisementManager().trackHit(id, logon, ip);
			
			// A null ad leaves the response with only its content type set and no redirect.
			if( ad == null )
				return;
			
			ServerContext.getHitLog().refresh();
								
			// redirect to the target link
			String topLevelLink = "http://" + ad.getTargetUrl();
			// The redirect always prepends the http scheme to the ad's target URL.
			res.sendRedirect(topLevelLink);
		}
		catch( Exception e )
		{
			// log error
			ServerContext.getSystemLog().logError("[TrackHitsRqt]", e);
		}
	}
}
