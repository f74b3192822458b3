/*
 * Picks the next advertisement for a user and writes it as XML. Request values come from a
 * key-value message in the body, falling back to the "id" and "u" request parameters. The user is
 * resolved by login name and owner, and the ad manager supplies the next advertisement. A user
 * with a non-empty ad group always gets an empty Advertisement element. Other users get the
 * advertisement, with a tracking URL when it has a redirect, and the ad statistics are updated.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.cbs.HeaderParseException;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.AdManager;
import com.ixdaria.cbs.Advertisement2;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.KeyValueMessage;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.www.Util;

import java.io.BufferedInputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

public class GetNextAdInfoRqt extends ObcRequest
{
	public void doGet(HttpServletRequest request, HttpServletResponse response)
	{
		doPost(request, response);
	}

	@SneakyThrows
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		response.setContentType("text/xml");
		OutputStream out = null;
		Writer writer = null;
		try
		{
			// Output is buffered in 32 KB (32 * 1024 bytes) before reaching the response.
			out = new FlushOnCloseOutputStream(response.getOutputStream(), 32 * 1024);
			writer = new OutputStreamWriter(out, "UTF8");
					
			KeyValueMessage kvm = new KeyValueMessage();
			
			BufferedInputStream in = null;
			
			try
			{
				in = new BufferedInputStream(request.getInputStream());
				kvm.parse(in);
			}
			catch (HeaderParseException e)
			{
				// parse errors are ignored; request parameters are used instead
			}
			catch (Exception e)
			{
				// Any other parse failure is logged and answered with an empty Advertisement
				// element, which reads as no advertisement.
				ServerContext.getSystemLog().logError("[GetNextAdInfoRqt.doPost]", e, "", "", SystemLog.Type.V6ServiceError);
				if (in != null)
					in.close();
				
				String msg = "<Advertisement id=\"\" />";
				writer.write(msg);
				
				return;
			}
			finally
			{
				if (in != null)
					in.close();
			}

			// Values from the body win; the "id" and "u" request parameters are used only when the
			// body lacks ID or LOGIN_NAME.
			String id = kvm.getString("ID");
			if (id == null)
				id = request.getParameter("id");
			
			String loginName = kvm.getString("LOGIN_NAME");
			if (loginName == null)
				loginName = request.getParameter("u");
			
			String subAdminHostname = getSubAdminHostname(request, kvm);
			String owner = ServerContext.getUserAccessManager().getOwner(subAdminHostname, loginName);
			
			DbsManager dm = ServerContext.getDbsManager();
			com.ixdaria.obs.core.cxp.User obsUser = null;
			
			try
			{
				// A BackupSetException from the user lookup gives the same empty element as no
				// advertisement.
				obsUser = dm.getUser(loginName, owner);
			}
			catch (BackupSetException e)
			{
				String msgs = "<Advertisement id=\"\" />";
				writer.write(msgs);
				return;
			}
			
			AdManager adm = ServerContext.getAdManager();
			Advertisement2 ad = adm.getNextAdvertisement(id, obsUser);
			
			//update click count
			if (ad != null && "".equals(obsUser.getAdGroup()))
			{
				// The click count is recorded against the remote address and the owner-qualified
				// login name.
				String ip = Util.getRemoteAddr(request);
				String adId = ad.getId();
				String longLoginName = UserAccessManager.appendOwnerSuffix(loginName, owner);
				adm.updateClickCount(adId, longLoginName, ip);
			}
			// A non-empty ad group suppresses the advertisement after the next one has been
			// fetched.
			if(!"".equals(obsUser.getAdGroup()))
			{
				String msgs = "<Advertisement id=\"\" />";
				writer.write(msgs);
				return;
			}
				
			if (ad != null)
			{
				String nextUrl = "";
				if (ad.hasRedirectUrl())
				{
					// with next url only if has redirect url only
					String version = getMajorVersion(request.getServletPath());
					String path = "";
					
					String url = request.getRequestURI();
					// /acb is tested before /obm; if neither appears, path stays empty and the URL
					// goes straight from the port to "?".
					if (url.indexOf("/acb") != -1)
						path = "/obs/acb" + version + "/ads/TrackHitsRqt.obc";
					else if (url.indexOf("/obm") != -1)
						path = "/obs/obm" + version + "/ads/TrackHitsRqt.obc";
					
					nextUrl = request.getScheme() + "://";
					nextUrl += request.getServerName();
					nextUrl += ":";
					nextUrl += Integer.toString(request.getServerPort());
					nextUrl += path;
					nextUrl += "?";
					nextUrl += "id" + "=" + ad.getId();
					nextUrl += "&";
					// Only the login name is URL-encoded; the ad id is appended as is.
					nextUrl += "u" + "=" + URLEncoder.encode(loginName, "UTF-8");
					
				}
				// nextUrl stays empty for advertisements without a redirect URL.
				ad.write(writer, false, nextUrl);
				
				// Statistics are updated only when an advertisement was actually written.
				ServerContext.getAdStatistics().update();
			}
			else
			{
				String msgs = "<Advertisement id=\"\" />";
				writer.write(msgs);
			}
		}
		catch (Exception e)
		{
			// Failures at this level are only logged; the client receives whatever was already
			// written.
			ServerContext.getSystemLog().logError("[GetNextAdInfoRqt]", e, "", "", SystemLog.Type.V6ServiceError);
		}
		finally
		{
			// The writer is closed first so its buffered characters reach the flush-on-close
			// stream before that stream is closed.
			if (writer != null)
				writer.close();
			if (out != null)
				out.close();
		}
	}
}
