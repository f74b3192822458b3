/*
 * Serves the auto-update index.xml for the admin that owns the user named by parameter u, written
 * as XML to the response. The user, its owning admin, and a host check against the request's
 * server name must all pass before VersionInfo writes the index for that admin and host. A static
 * map shared by all requests limits outdated-file notices to one per owner per day. Failures are
 * logged and returned in an <Err> element.
 */
package com.ixdaria.obs.aua;

import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.cbs.Logon;
import com.ixdaria.cbs.VersionInfo;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is responsible to return the index.xml of an admin version to clients.
 *
 */
public class GetIndexXml extends StrutsAction
{
	/**
	 * Map to keep latest outdated notice times by owner ID.
	 */
	private static final ConcurrentHashMap<String, Long> outdatedNoticeTimes = new ConcurrentHashMap<String, Long>();
	
	public GetIndexXml()
	{
		
	}
	
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
	{
		try
		{
			response.setContentType("text/xml");

			String subAdminHost = request.getParameter("SubAdminHost");
			// An absent or empty SubAdminHost falls back to the host name the request was sent to.
			subAdminHost = subAdminHost==null || "".equals(subAdminHost)
			             ? request.getServerName() :subAdminHost;
			             
			String  loginName   = request.getParameter("u");
			Writer	writer      = new OutputStreamWriter(response.getOutputStream(), "UTF8");

			try {
				User user = ServerContext.getUserCache().findUser(loginName);
				if( user == null )
					throw new Exception("[GetIndexXml.execute] Invalid login name '" + loginName + "'");
					
				Admin admin = AccountManager.getAdmin(user.getOwner());
				if( admin == null )
					throw new Exception("[GetIndexXml.execute] Invalid owner for user '" + loginName + "'");
				
				if (!Logon.isSysUserMatchWithServerName(admin, request.getServerName()))
					throw new Exception("[DownloadFile.doPost] Hostname '" + admin.getHostname() + "' of system user '" + admin.getDisplayName() + "' not match with request server name '" + subAdminHost + "'");
				
				VersionInfo versionInfo = ServerContext.getVersionInfo();

				// An admin with an empty ID is tracked under ROOT in the notice map.
				String ownerId = "".equals(admin.getID()) ? "ROOT" : admin.getID();

				if (admin.isClientDownloadFileOutdated())
				{
					Long outdatedInterval = 24 * 60 * 60 * 1000L; // send notice interval in milliseconds, 1 day
					Long lastNoticeTime = outdatedNoticeTimes.get(ownerId);
					long now = System.currentTimeMillis();

					// A notice is logged when none has been recorded or the last one is more than
					// a day old; a notice at time t suppresses further notices until t +
					// 86,400,000 ms has passed.
					if (lastNoticeTime == null || lastNoticeTime + outdatedInterval < now)
					{
						String noticeMessage = "[GetIndexXml.execute] The AUA files for admin: " + ownerId + " are outdated. Please contact the System Administrator to obtain the latest version.";

						ServerContext.getSystemLog().logNotice(noticeMessage, loginName, "", SystemLog.Type.SystemError);
						outdatedNoticeTimes.put(ownerId, now);
					}

					// While the files are outdated, the index is written with an empty login name
					// instead of the user's.
					loginName = "";
				}
				else
				{
					// Removing the entry once the files are current lets the next outdated state
					// log a notice at once.
					outdatedNoticeTimes.remove(ownerId);
				}

				// When writeIndexXml reports false, the reply becomes a 404.
				if( !versionInfo.writeIndexXml(admin, subAdminHost, writer, loginName))
					response.sendError(HttpServletResponse.SC_NOT_FOUND);
			}
			catch(BptreeException bptreeException)
			{
				// A BptreeException from the lookups or from writing the index is reported as an
				// update in progress rather than as a general error.
				String message = "Auto Update index.xml cannot be downloaded while update is in progress.";
				ServerContext.getSystemLog().logError(message, bptreeException, "", "", SystemLog.Type.SystemError);
				writer.write("<Err>" + message + "</Err>");
			}
			catch(Exception exception)
			{
				ServerContext.getSystemLog().logException(exception, "", "", SystemLog.Type.SystemError);
				// An exception without a message falls back to its class name, which keeps null
				// out of escapeXml.
				writer.write("<Err>" + escapeXml(exception.getMessage()==null ? exception.getClass().getName() : exception.getMessage()) + "</Err>");
			}
			finally
			{
				writer.close();
			}
			
			return null;
		}
		catch(Throwable throwable)
		{
			throw rethrow(throwable);
		}
	}

	// Error messages may contain request parameters
	private static String escapeXml(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
