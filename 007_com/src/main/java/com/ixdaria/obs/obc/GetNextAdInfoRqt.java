/*
 * Returns XML for one advertisement by GET or POST. ID and LOGIN_NAME are read from an XML body
 * parsed by DataSource2, falling back to the "id" and "u" request parameters. The code then looks
 * up the user, selects an ad and records an impression. When there is nothing to show, it writes
 * an empty Advertisement element. With tracking enabled, the ad XML carries a hit-tracking URL
 * built from the request's scheme, host, port, product path and servlet major version.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.adt.DataSource2;
import com.ixdaria.afc.adt.tagHandlerPool24;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.cbs.AdvertisementManager;
import com.ixdaria.cbs.Advertisement2;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URLEncoder;

public class GetNextAdInfoRqt extends ObcRequest
{
	public void doGet(HttpServletRequest request,
                     HttpServletResponse response)
	{
		doPost(request, response);
	}
	
	@SneakyThrows
	public void doPost(HttpServletRequest request,
                     HttpServletResponse response)
	{
		// The content type is set first, so it applies to every reply, including the empty-element
		// ones.
		response.setContentType("text/xml");
		
		OutputStream out = null;
		Writer writer = null;
		InputStream is = null;

		try
		{
			// Output is buffered in 32*1024 = 32768-byte blocks.
			out = new BufferedSocketOutput(response.getOutputStream(), 32*1024);
			writer = new OutputStreamWriter(out, "UTF8");

			DataSource2 in = new DataSource2();
			try
			{
				is = new BufferedInputStream(request.getInputStream());
				in.parse(is);
			}
			catch (tagHandlerPool24 e)
			{
				// fall back to the request parameters below
			}
			catch (Exception e)
			{
				// Any other parse failure writes the empty element and returns. The outer finally
				// still closes writer and out, which flushes that element.
				ServerConfig.getSystemLogger().logError("[GetNextAdInfoRqt.doPost]", e, "", "", Type.V6ServiceError);
				
				if (is != null)
	                is.close();
				
	            writer.write("<Advertisement id=\"\" />");
	            return;
			}
			finally
			{
				if (is != null)
	                is.close();
			}
			
			String id = in.getString("ID");
			// A value from the body wins. The request parameter is used only when the body gives
			// null.
			if (id == null)
				id = request.getParameter("id");
			String u = in.getString("LOGIN_NAME");
			if (u == null)
				u = request.getParameter("u");
			
			String subAdmin = getSubAdminHostname(request, in);
			
			String adminName = ServerConfig.loadUsersXml().getAdminName(subAdmin, u);
			
			DbsManager um = ServerConfig.getDbsManager();
			User user = null;
			try
			{
				// Only a DbsException is mapped to the empty element. Any other exception reaches
				// the outer catch, which only logs, leaving the body empty.
				user = um.getUser(u, adminName);
			}
			catch (DbsException e)
			{
				writer.write("<Advertisement id=\"\" />");
				return;
			}			
			
			Advertisement2 ad;
			AdvertisementManager adm = ServerConfig.getTempFileCleaner();
			ad = adm.selectAd(id, user);
			
			// The impression is recorded only when an ad is selected and the user's ad group is
			// empty, so it is counted only when the ad is sent.
			if (ad != null && "".equals(user.getAdGroup()))
			{
				String remoteAddr = Util.getRemoteAddr(request);
				String userToken = UserKeyBuilder.appendAdminSuffix(u, adminName);
				adm.recordImpression(ad.getId(), userToken, remoteAddr);
			}
				
			// A non-empty ad group gives the empty element even when an ad was selected. For
			// example, ad group "x" means no impression is recorded and an empty element is
			// written.
			if (!"".equals(user.getAdGroup()) || ad == null)
			{
				writer.write("<Advertisement id=\"\" />");
				return;
			}
			
			String uri = "";
			if (ad.isTrackingEnabled())
			{
				String servlet = getMajorVersion(request.getServletPath());
				String phpUri = request.getRequestURI();
				// Support mulitple major version
				if (phpUri.indexOf("/acb") != -1)
				{
					uri = "/obs/acb" + servlet + "/ads/TrackHitsRqt.obc";
				}
				else if (phpUri.indexOf("/obm") != -1)
				{
					uri = "/obs/obm" + servlet + "/ads/TrackHitsRqt.obc";
				}
				uri = request.getScheme() + "://" + request.getServerName() + ":"
					+ Integer.toString(request.getServerPort()) + uri + "?id=" + ad.getId() + "&u=" + URLEncoder.encode(u, "UTF-8");
			}

			// uri stays "" when tracking is disabled.
			ad.writeXml(writer, false, uri);

			// Cleanup runs only after an ad has been written.
			ServerConfig.getTempFileStore().cleanUp();
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logError("[GetNextAdInfoRqt]", e, "", "", Type.V6ServiceError);
		}
		finally
		{
			// The writer is closed before the buffered output so its pending characters are
			// flushed through it.
			if (writer != null)
				writer.close();
			if (out != null)
				out.close();
			
		}
	}

	
}
