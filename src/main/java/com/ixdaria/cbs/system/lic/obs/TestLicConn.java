/*
 * Struts action that checks whether the license server can be reached over HTTPS and records the
 * outcome on the shared LicenseProduct. execute picks the login name to log, then testLicConn
 * tries each entry of LicenseConnector.licenseHosts on port 443 until one answers with HTTP 200.
 * For each attempt, isValidLic connects through the proxy chosen by getProxy, adds a
 * Proxy-Authorization header when isSOCKS5Proxy holds, and stores a message key through
 * setExtraInfo for each outcome. A failure is logged and becomes an error forward; a success is
 * logged and no forward is returned.
 */
package com.ixdaria.cbs.system.lic.obs;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.LicConnRefusedException;
import com.ixdaria.cbs.LicHttpException;
import com.ixdaria.cbs.LicIOException;
import com.ixdaria.cbs.LicTimeoutException;
import com.ixdaria.cbs.LicUnknownHostException;
import com.ixdaria.cbs.LicenseConnector;
import com.ixdaria.cbs.LicenseProduct;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.SdException;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obx.cxp.cloud.ProxySettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TestLicConn extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		// Stays empty only when the user's name and hashed password both match the configured
		// system user.
		String loginName = "";

		try
		{
			LoginUser user = (LoginUser)session.getAttribute("system");

			// only log the login name when it is not the system user
			if (!user.getName().equals(ServerConfig.getServerConfig().getSystemUser())
				|| !StringUtil.hashPwd(user.getPwd()).equals(ServerConfig.getServerConfig().getSystemPwd()))
			{
				loginName = user.getName();
			}

			// Any exception from the test, including a failure rethrown after every host was
			// tried, is logged as GUIConfigError and turned into an error forward carrying its
			// message.
			testLicConn();
		}
		catch (SdException e)
		{
			ServerConfig.getSystemLogger().logException(e, "", loginName, SystemLog.Type.GUIConfigError);
			return ErrorForwards.errorForward(e.getMessage());
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logException(e, "", loginName, SystemLog.Type.GUIConfigError);
			return ErrorForwards.errorForward(e.getMessage());
		}

		ServerConfig.getSystemLogger().logInfo("[TestLicConn] The license server connection test is successful. ", "", loginName, SystemLog.Type.GUIConfigInfo);
		
		// A null forward means Struts does not forward anywhere after this action.
		return null;
	}
	
	private void testLicConn() throws Exception
	{
		LicenseProduct lic = ServerConfig.getLicenseProduct();
		
		String protocol = "https";
		
		String host = "";
		String port = "443";
		
		try
		{
			IOException ioe = null;
			// Hosts are tried in list order. An IOException from one host is remembered and the
			// next host is tried, while any other exception leaves the loop at once. An empty list
			// attempts nothing and throws nothing.
			for (String hostAndPort : LicenseConnector.licenseHosts)
			{
				host = hostAndPort;
	
				if (DebugFlags.licServerDebug)
					ServerConfig.getSystemLogger().logInfo("[Debug:LicenseServer] " + host, "", "", SystemLog.Type.GUIConfigInfo);
					
				try
				{
					isValidLic(protocol, host, port);
					// Clears a failure left by an earlier host: if host one fails and host two
					// answers, ioe ends null and the test passes. Without this reset, host one's
					// exception would be rethrown.
					ioe = null;
					break;
				}
				catch (IOException e)
				{
					// cater for error at 1st license server, so that the 2nd license server can be tried
					ioe = e;
				}
			}
			if (ioe != null)
				throw ioe;
		}
		finally
		{
			// Runs on success and failure alike, passing the current epoch milliseconds to
			// setMaxTotal.
			lic.setMaxTotal(System.currentTimeMillis());
		}
	}

	private void isValidLic(String protocol, String host, String port) throws Exception
	{
		String str = protocol + "://" + host + ":" + port;

		HttpURLConnection connection = null;
			
		LicenseProduct lic = ServerConfig.getLicenseProduct();

		try
		{
			URL url = new URI(str).toURL();
				
			connection = (HttpURLConnection)url.openConnection(getProxy());
			if (isSOCKS5Proxy())
				setSOCKS5ProxyAuth(connection);
				
			connection.setRequestProperty("User-agent", "IE/6.0");
			// 30000 ms gives each read a 30-second limit; going over raises
			// SocketTimeoutException, which is mapped below.
			connection.setReadTimeout(30000);
				
			connection.connect();

			int nHttpResponseCode = connection.getResponseCode();

			// Only 200 counts as success. Every other status sets LicHttpExpt and throws
			// LicHttpException, with a text for 403, 500, 404 and 504; any other status, e.g. 401,
			// carries only the code.
			switch (nHttpResponseCode)
			{
				case HttpURLConnection.HTTP_OK:
				{
					lic.setExtraInfo("jsp.system.config.license.jsp.LicenseSetting.OK");
					break;
				}
				case HttpURLConnection.HTTP_FORBIDDEN:
				{
					lic.setExtraInfo("jsp.system.config.license.jsp.LicenseSetting.LicHttpExpt");
					throw new LicHttpException(nHttpResponseCode, "Forbidden");
				}
				case HttpURLConnection.HTTP_INTERNAL_ERROR:
				{
					lic.setExtraInfo("jsp.system.config.license.jsp.LicenseSetting.LicHttpExpt");
					throw new LicHttpException(nHttpResponseCode, "Internal Server Error");
				}
				case HttpURLConnection.HTTP_NOT_FOUND:
				{
					lic.setExtraInfo("jsp.system.config.license.jsp.LicenseSetting.LicHttpExpt");
					throw new LicHttpException(nHttpResponseCode, "Not Found");
				}
				case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
				{
					lic.setExtraInfo("jsp.system.config.license.jsp.LicenseSetting.LicHttpExpt");
					throw new LicHttpException(nHttpResponseCode, "Gateway Timeout");
				}
				default:
				{
					lic.setExtraInfo("jsp.system.config.license.jsp.LicenseSetting.LicHttpExpt");
					throw new LicHttpException(nHttpResponseCode);
				}
			}
		}
		catch (ConnectException e)
		{
			// These three clauses catch subclasses of IOException, so they must stay ahead of the
			// general IOException clause, which Java would otherwise reject as unreachable. Each
			// maps its failure to its own message key and Lic exception built from the URL string.
			e.printStackTrace();
			lic.setExtraInfo("jsp.system.config.license.jsp.LicenseSetting.LicConnExpt");
			throw new LicConnRefusedException(str);
		}
		catch(SocketTimeoutException e)
		{
			e.printStackTrace();
			lic.setExtraInfo("jsp.system.config.license.jsp.LicenseSetting.LicTimeoutExpt");
			throw new LicTimeoutException(str);
		}
		catch (UnknownHostException e)
		{
			e.printStackTrace();
			lic.setExtraInfo("jsp.system.config.license.jsp.LicenseSetting.LicUnknownHostExpt");
			throw new LicUnknownHostException(str);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			lic.setExtraInfo("jsp.system.config.license.jsp.LicenseSetting.LicIOExpt");
			if (e.getMessage() != null && !"".equals(e.getMessage()))
				throw new LicIOException(str, e);
			else
				throw new LicIOException(str);
		}
		finally
		{
			if (connection != null)
				connection.disconnect();
		}
	}
		
	private Proxy getProxy()
	{
		LicenseProduct lic = ServerConfig.getLicenseProduct();
		ProxySettings proxySettings = CbsConfig.getConfigBean().getProxySettings(lic.isEnabled());
		if(!proxySettings.isEnabled())
			return Proxy.NO_PROXY;
		
		// A non-numeric port makes parseInt throw NumberFormatException, which is not an
		// IOException, so it ends the host loop at once.
		InetSocketAddress proxyAddr = new InetSocketAddress(proxySettings.getHost(), Integer.parseInt(proxySettings.getPort()));
		
		if ("HTTP".equals(proxySettings.getType()))
			return new Proxy(Proxy.Type.HTTP, proxyAddr);
		if ("SOCK".equals(proxySettings.getType()))
			return new Proxy(Proxy.Type.SOCKS, proxyAddr);
		
		// Any type other than HTTP or SOCK falls back to a direct connection, even when the proxy
		// is enabled.
		return Proxy.NO_PROXY;
	}

	private boolean isSOCKS5Proxy()
	{
		EditConfigBean ecb = CbsConfig.getConfigBean();
		
		// True only when the proxy is in use, its type is SOCK, and the username and password are
		// not both empty. This check reads EditConfigBean directly rather than the ProxySettings
		// that getProxy uses.
		return !(!ecb.isUseProxy() || !"SOCK".equals(ecb.getProxyType()) || ("".equals(ecb.getProxyUsername()) && "".equals(ecb.getProxyPassword())));
	}
	
	private void setSOCKS5ProxyAuth(HttpURLConnection conn)
	{
		EditConfigBean ecb = CbsConfig.getConfigBean();

		String up = ecb.getProxyUsername() + ":" + ecb.getProxyPassword();
		// Joins username and password with a colon, e.g. u and p give u:p, encodes the result from
		// the platform default charset, and strips newlines so the header stays on one line.
		String auth = "Basic " + Base64Codec.encode(up.getBytes()).replaceAll("\n", "");
		conn.setRequestProperty("Proxy-Authorization", auth);
	}
}
