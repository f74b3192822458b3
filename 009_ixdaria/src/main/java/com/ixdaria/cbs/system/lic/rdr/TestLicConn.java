/*
 * Checks whether a license server can be reached and records the outcome for the license settings
 * page. execute calls testLicConn, which tries each host in LicServers.hosts over HTTPS on port
 * 443 through isValidLic and stops at the first host that answers 200. isValidLic connects through
 * the proxy chosen by getProxy, adds a Proxy-Authorization header when isSOCKS5Proxy holds, and
 * stores a message key on the shared LicenseParam for every outcome. The test time is stamped on
 * LicenseParam whether the test passes or fails, and any failure is logged and turned into an
 * error forward.
 */
package com.ixdaria.cbs.system.lic.rdr;

import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.ConfigException;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.LicConnectException;
import com.ixdaria.cbs.LicHttpException;
import com.ixdaria.cbs.LicIoException;
import com.ixdaria.cbs.LicServers;
import com.ixdaria.cbs.LicTimeoutException;
import com.ixdaria.cbs.LicUnknownHostException;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.init.LicenseParam;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TestLicConn extends StrutsAction 
{
	/**
	 * Returns null on success, so no forward is followed; any exception is logged under
	 * GUIConfigError and its message becomes the error forward.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			testLicConn();
		} 
		catch (ConfigException e) 
		{
			Config.getLogger().logWwwError(e, SystemLog.Type.GUIConfigError, "", "");
			return ErrorForwards.getErrorForward(e.getMessage());
		} 
		catch (Exception e) 
		{
			Config.getLogger().logWwwError(e, SystemLog.Type.GUIConfigError, "", "");
			return ErrorForwards.getErrorForward(e.getMessage());
		}
		Config.getLogger().logWwwInfo("[TestLicConn] The license server connection test is successful. ", SystemLog.Type.GUIConfigInfo, "", "");
		return null;
	}
	
	private void testLicConn()	throws IOException, URISyntaxException
	{
		LicenseParam licParam = Config.getLicenseParam();
		// Holds only the most recent host's failure. A success clears it and breaks, so with hosts
		// A failing and B answering 200 nothing is thrown; if LicServers.hosts is empty it stays
		// null and the method returns without connecting.
		IOException error = null;
		try 
		{
			for(String host: LicServers.hosts)
			{
				try {
					isValidLic("https", host, "443");
					error = null;
					break;
				} 
				catch (IOException ex) 
				{
					error = ex; 
				}
			}
			if(error != null)
			{
				throw error;
			}
		} 
		finally 
		{
			// Runs in finally so the test time is recorded even when the last failure is rethrown.
			licParam.setLicTestConnTime(System.currentTimeMillis());
		}
	}
	
	/**
	 * Returns normally only on HTTP 200; every other status and every I/O failure first stores a
	 * result key on LicenseParam and then throws a Lic* exception carrying the URL.
	 */
	private void isValidLic(String protocol, String domain, String port) throws IOException, URISyntaxException
	{
		String url = protocol + "://" + domain + ":" + port;

		HttpURLConnection conn = null;
		
		LicenseParam licParam = Config.getLicenseParam();
				
		try
		{
			// Throws URISyntaxException if the host makes the URL malformed; that is not caught
			// here and reaches execute.
			conn = (HttpURLConnection)(new URI(url)).toURL().openConnection(this.getProxy());
			
			if (isSOCKS5Proxy())
			{
				setSOCKS5ProxyAuth(conn);
			}
	        
			conn.setRequestProperty("User-agent", "IE/6.0");
			// A read stalled for 30000 ms raises SocketTimeoutException, which the timeout catch
			// below maps to LicTimeoutException.
			conn.setReadTimeout(30000);
			conn.connect();
			
	        int responseCode = conn.getResponseCode();
			
			// The named status codes differ only in the exception text; all non-200 codes store
			// the same LicHttpExpt key.
			switch (responseCode)
			{
				case HttpURLConnection.HTTP_OK:
					licParam.setLicTestConnResult("jsp.system.config.license.jsp.LicenseSetting.OK");
					break;
					
				case HttpURLConnection.HTTP_NOT_FOUND:
					licParam.setLicTestConnResult("jsp.system.config.license.jsp.LicenseSetting.LicHttpExpt");
					throw new LicHttpException(responseCode, "Not Found");
					
				case HttpURLConnection.HTTP_FORBIDDEN:
					licParam.setLicTestConnResult("jsp.system.config.license.jsp.LicenseSetting.LicHttpExpt");
					throw new LicHttpException(responseCode, "Forbidden");
					
				case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
					licParam.setLicTestConnResult("jsp.system.config.license.jsp.LicenseSetting.LicHttpExpt");
					throw new LicHttpException(responseCode, "Gateway Timeout");
					
				case HttpURLConnection.HTTP_INTERNAL_ERROR:
					licParam.setLicTestConnResult("jsp.system.config.license.jsp.LicenseSetting.LicHttpExpt");
					throw new LicHttpException(responseCode, "Internal Server Error");
					
				default:
					licParam.setLicTestConnResult("jsp.system.config.license.jsp.LicenseSetting.LicHttpExpt");
					throw new LicHttpException(responseCode);
			}
		}
		catch(ConnectException ex)
		{
			ex.printStackTrace();
			licParam.setLicTestConnResult("jsp.system.config.license.jsp.LicenseSetting.LicConnExpt");
			throw new LicConnectException(url);
		}
	    catch (SocketTimeoutException ex)
		{
	    	ex.printStackTrace();
	    	licParam.setLicTestConnResult("jsp.system.config.license.jsp.LicenseSetting.LicTimeoutExpt");
	    	throw new LicTimeoutException(url);
		}
		catch (UnknownHostException ex)
		{
			ex.printStackTrace();
			licParam.setLicTestConnResult("jsp.system.config.license.jsp.LicenseSetting.LicUnknownHostExpt");
			throw new LicUnknownHostException(url);
		}
	    catch (IOException ex)
		{
	    	ex.printStackTrace();
	    	licParam.setLicTestConnResult("jsp.system.config.license.jsp.LicenseSetting.LicIOExpt");
	    	// A null or empty message yields an exception without the cause; otherwise the
	    	// original IOException is wrapped.
	    	if(ex.getMessage() == null || "".equals(ex.getMessage()))
	    	{
	    		throw new LicIoException(url);
	    	}
	    	else
	    	{
	    		throw new LicIoException(url, ex);
	    	}
		}
		finally
		{
			// Disconnecting in finally releases the connection on success and on every thrown
			// path.
			if (conn != null)
			{
				conn.disconnect();
			}
		}
	}
	
	/**
	 * Settings are picked by licParam.isUseProxy(); a disabled proxy or a type other than "HTTP"
	 * or "SOCK" means a direct connection, and a non-numeric port throws NumberFormatException,
	 * which execute catches.
	 */
	private Proxy getProxy()
    {
		LicenseParam licParam = Config.getLicenseParam(); 
		ProxySettings proxySettings = DestinationManager.getEditConfigBean().getProxySettings(licParam.isUseProxy());
		
        if (!proxySettings.isEnabled())
        {
            return Proxy.NO_PROXY;
        }
        InetSocketAddress socketAddr = new InetSocketAddress(proxySettings.getHost(), Integer.parseInt(proxySettings.getPort()));
        if ("HTTP".equals(proxySettings.getType()))
        {
            return new Proxy(Proxy.Type.HTTP, socketAddr);
        }
        else if ("SOCK".equals(proxySettings.getType()))
        {
            return new Proxy(Proxy.Type.SOCKS, socketAddr);
        }
        else
        {
            return Proxy.NO_PROXY;
        }
    }
    
    /**
     * Reads EditConfigBean directly rather than the ProxySettings used by getProxy; true only when
     * the proxy is on, its type is "SOCK", and the username or password is non-empty.
     */
    private boolean isSOCKS5Proxy()
    {
        EditConfigBean bean = DestinationManager.getEditConfigBean();
        return bean.isUseProxy() && "SOCK".equals(bean.getProxyType())
            && (!"".equals(bean.getProxyUsername()) || !"".equals(bean.getProxyPassword()));
    }

    /**
     * Sends "Basic " plus the Base64 of "username:password", using the platform default charset;
     * any newline in the encoded text is removed so the header value stays on one line.
     */
    private void setSOCKS5ProxyAuth(HttpURLConnection conn)
    {
        EditConfigBean bean = DestinationManager.getEditConfigBean();
        // set proxy user name and password
        conn.setRequestProperty("Proxy-Authorization", "Basic "
            + Base64Codec.encode((bean.getProxyUsername() + ":" + bean.getProxyPassword()).getBytes()).replaceAll("\n", ""));
    }

}
