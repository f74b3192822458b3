/*
 * Tests from the admin GUI whether the license server can be reached. execute decides which user
 * name to log, makes one HTTPS request to the configured license server host on port 443, and
 * writes success or failure to the system log. isValidLic opens the connection through the proxy
 * chosen by getProxy and adds credentials when isSOCKS5Proxy says they are configured. It then
 * maps each response code or caught network failure to a message key on the shared LicenseInfo and
 * a typed license exception.
 */
package com.ixdaria.cbs.system.lic.obs;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.AjaxForwards;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.Constants;
import com.ixdaria.cbs.LicenseConnectionException;
import com.ixdaria.cbs.LicenseException;
import com.ixdaria.cbs.LicenseHttpException;
import com.ixdaria.cbs.LicenseInfo;
import com.ixdaria.cbs.LicenseIOException;
import com.ixdaria.cbs.LicTimeoutException;
import com.ixdaria.cbs.LicUnknownHostException;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.StrutsAction;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TestLicConn extends StrutsAction
{
	private static final String licServerHost = Constants.LICENSE_SERVER_HOST;

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
    {
		HttpSession session = request.getSession();
		String userName = "";

		try {
			// A missing "system" session attribute makes getUserName throw NullPointerException,
			// which the generic catch below turns into an error forward.
			LoginContext loginContext = (LoginContext)session.getAttribute("system");
			// userName is filled only when the logged-in user differs from the configured system
			// user or the encoded password differs. For the system account itself, log entries
			// carry an empty name.
			if(!loginContext.getUserName().equals(ServerContext.getSystemConfig().getSystemUser()) ||
					!StringUtil.encode(loginContext.getPassword()).equals(ServerContext.getSystemConfig().getSystemPwd())) {
				userName = loginContext.getUserName();
			}
			
			testLicConn();
		} catch( LicenseException e ) {
			ServerContext.getSystemLog().logError( e, "", userName, Type.GUIConfigError );
			return AjaxForwards.errorForward( e.getMessage() );
		} catch( Exception e ) {
			ServerContext.getSystemLog().logError( e, "", userName, Type.GUIConfigError );
			return AjaxForwards.errorForward( e.getMessage() );
		}
		ServerContext.getSystemLog().logInfo( "[TestLicConn] The license server connection test is successful. ", "", userName, Type.GUIConfigInfo );

        // Success sends no forward; a null ActionForward tells Struts that the action has already
        // handled the response.
        return null;
    }
    
    private void testLicConn() throws LicenseConnectionException, LicenseHttpException, LicenseIOException, LicTimeoutException, LicUnknownHostException 
    {
        LicenseInfo licenseInfo = ServerContext.getLicenseInfo();
        
        try
        {        	        	        	        	        
        	isValidLic("https", licServerHost, "443");
        } finally {
        	// Runs whether or not the probe succeeds, so every test attempt sets the license
        	// expiry to the current time.
        	licenseInfo.setExpiry(System.currentTimeMillis());
        }  
    }
    
    private void isValidLic(String protocol, String host, String port) throws LicenseConnectionException, LicenseHttpException, LicenseIOException, LicTimeoutException, LicUnknownHostException {
    	
    	String url = protocol + "://" + host + ":" + port;
    	
    	HttpURLConnection urlc = null;			        
		LicenseInfo licenseInfo = ServerContext.getLicenseInfo();

    	try
    	{   				           
			// The proxy from getProxy decides whether the request goes direct, through HTTP or
			// through SOCKS.
			urlc = (HttpURLConnection) new URL(url).openConnection(getProxy());
			
			if(isSOCKS5Proxy()) {
	            setSOCKS5ProxyAuth(urlc);
	        }    
            
            urlc.setRequestProperty("User-agent", "IE/6.0");
            // Read timeout of 30 seconds, given in milliseconds (30 * 1000). A slow read then
            // raises SocketTimeoutException, which is reported as a timeout.
            urlc.setReadTimeout(30 * 1000);
            urlc.connect();
           
            int responseCode = urlc.getResponseCode();
            
            switch(responseCode) {
            	// Only 200 counts as success. 403, 404, 500 and 504 throw with a reason text, and
            	// any other code throws with the number alone; all non-200 codes store the same
            	// HTTP message key.
            	case 200:
            		licenseInfo.setExtra("jsp.system.config.license.jsp.LicenseSetting.OK");
            		break;
            	case 403:
            		licenseInfo.setExtra("jsp.system.config.license.jsp.LicenseSetting.LicHttpExpt");
            		throw new LicenseHttpException(responseCode, "Forbidden");
            	case 404:
					licenseInfo.setExtra("jsp.system.config.license.jsp.LicenseSetting.LicHttpExpt");					
					throw new LicenseHttpException(responseCode, "Not Found");					
            	case 500:
					licenseInfo.setExtra("jsp.system.config.license.jsp.LicenseSetting.LicHttpExpt");
					throw new LicenseHttpException(responseCode, "Internal Server Error");					
            	case 504:
            		licenseInfo.setExtra("jsp.system.config.license.jsp.LicenseSetting.LicHttpExpt");
					throw new LicenseHttpException(responseCode, "Gateway Timeout");					
            	default:
					licenseInfo.setExtra("jsp.system.config.license.jsp.LicenseSetting.LicHttpExpt");					
					throw new LicenseHttpException(responseCode);
            }
    	} catch (ConnectException e) {
    		e.printStackTrace();
			licenseInfo.setExtra("jsp.system.config.license.jsp.LicenseSetting.LicConnExpt");			
            throw new LicenseConnectionException(url);
        } catch (SocketTimeoutException e) {
        	e.printStackTrace();
			licenseInfo.setExtra("jsp.system.config.license.jsp.LicenseSetting.LicTimeoutExpt");			
            throw new LicTimeoutException(url);
        } catch (UnknownHostException e) {
        	e.printStackTrace();
			licenseInfo.setExtra("jsp.system.config.license.jsp.LicenseSetting.LicUnknownHostExpt");			
            throw new LicUnknownHostException(url);
        } catch (IOException e) {
        	e.printStackTrace();
			licenseInfo.setExtra("jsp.system.config.license.jsp.LicenseSetting.LicIOExpt");
			// A null or empty message carries only the URL; otherwise the original exception is
			// passed on along with it.
			if(e.getMessage() == null || "".equals(e.getMessage())) {
				throw new LicenseIOException(url);
			} else {
				throw new LicenseIOException(url, e);
			}			
        } finally {			 			
        	// Runs on every path, so the connection is released after both success and failure;
        	// urlc stays null if openConnection threw.
        	if(urlc != null) {
        		urlc.disconnect();
        	}
        }
    }
    
    private Proxy getProxy() {
        Proxy retval = Proxy.NO_PROXY;
        
        // Goes direct whenever LicenseInfo reports itself as not enabled, whatever the proxy
        // settings are.
        if(!ServerContext.getLicenseInfo().isEnabled()) {
            return retval;
        }
        
        EditConfigBean configBean = CbsServer.getEditConfigBean();
        SocketAddress address = new InetSocketAddress(
                            configBean.getProxyHost(),
                            Integer.parseInt(configBean.getProxyPort()));
        // Only the exact type strings "HTTP" and "SOCK" pick a proxy; any other type falls back to
        // a direct connection.
        if("HTTP".equals(configBean.getProxyType())) {
            retval = new Proxy(Proxy.Type.HTTP, address);
        } else if("SOCK".equals(configBean.getProxyType())) {
            retval = new Proxy(Proxy.Type.SOCKS, address); 
        }
        
        return retval;
    }
    
    private boolean isSOCKS5Proxy() {
        boolean retval = false;
        
        EditConfigBean configBean = CbsServer.getEditConfigBean();
        
        // True only when proxy use is switched on, the type is "SOCK", and a username or password
        // is not empty.
        if( configBean.isUseProxy()
            && "SOCK".equals(configBean.getProxyType())
            && ( !"".equals(configBean.getProxyUsername())
            || !"".equals(configBean.getProxyPassword()) ) ) {
            retval = true;
        }
        
        return retval;
    }

    private void setSOCKS5ProxyAuth(HttpURLConnection urlc) {
        EditConfigBean configBean = CbsServer.getEditConfigBean();
        //Authorization
        StringBuffer sbAuth = new StringBuffer();
        sbAuth.append(configBean.getProxyUsername());
        sbAuth.append(":");
        sbAuth.append(configBean.getProxyPassword());
        // String.getBytes() with no argument encodes with the platform's default charset. Any
        // newlines in the Base64 output are removed so the header value stays on one line.
        String encodedSbAuth = Base64Codec.encode(sbAuth.toString().getBytes());
        encodedSbAuth = encodedSbAuth.replaceAll("\n", ""); 
        urlc.setRequestProperty("Proxy-Authorization", "Basic " + encodedSbAuth);
    }
}
