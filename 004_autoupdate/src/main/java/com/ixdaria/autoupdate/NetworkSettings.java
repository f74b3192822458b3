/*
 * Holds the proxy, server and login settings for a connection, and converts them to and from a
 * "network" XML element. fromElement checks the server and proxy children and throws on the first
 * bad value. toElement writes back a proxy only when it is enabled, and a server only when it has
 * both a protocol and a host. fromServerConfig builds an instance from a ProfileConfig: it picks
 * the proxy first, then resolveEndpoint overwrites the server protocol, host and port, so the
 * values from resolveEndpoint are the ones that stay.
 */
package com.ixdaria.autoupdate;

import com.ixdaria.obx.cxp.RdrObc;

import java.util.StringTokenizer;

import org.jdom.Element;

public class NetworkSettings implements XmlConvertible
{
  // Properties for Proxy
  private boolean proxyEnabled  = false;
  /**
   * After fromElement enables the proxy, this holds the lower-cased type, one of "http", "https",
   * "sock4" or "sock5".
   */
  private String proxyType      = "";
  private String proxyHost      = "";
  /**
   * Ports are kept as strings, and an empty string means no port was given.
   */
  private String proxyPort      = "";
  private String proxyUsername  = "";
  private String proxyPassword  = "";
  
  // Properties for Server
  private String serverProtocol = "";
  private String serverHost     = "";
  /**
   * When this is empty, getServerAddress falls back to port 80.
   */
  private String serverPort     = "";
  
  // Properties for Login
  private String loginUser      = "";
  private String loginPassword  = "";
  private String loginToken     = "";

  public NetworkSettings()
  {
  	
  }
  
  public boolean getProxyEnabled() { return proxyEnabled; }
  public String getProxyType()     { return proxyType; }
  public String getProxyHost()     { return proxyHost; }
  public String getProxyPort()     { return proxyPort; }
  public String getProxyUsername() { return proxyUsername; }
  public String getProxyPassword() { return proxyPassword; }

	public String getServerProtocol() { return serverProtocol; }
  public String getServerHost()     { return serverHost; }
  /**
   * Joins host and port with ":". An empty port becomes "80" whatever the protocol, so host "srv"
   * with port "" gives "srv:80".
   */
  public String getServerAddress()
  {
  	String address = "";
  	
  	address += serverHost + ":";
  	if(serverPort.equals(""))
  	  address += "80";
  	else
  	  address += serverPort;
  	
  	return address;
  }
  
  public String getLoginUser()     { return loginUser; }
  public String getLoginPassword() { return loginPassword; }
  public String getLoginToken()    { return loginToken; }

  public void setProxyEnabled(boolean enabled) { proxyEnabled = enabled; }
  public void setProxyType(String type)        { proxyType = type; }
  public void setProxyHost(String host)        { proxyHost = host; }
  public void setProxyPort(String port)        { proxyPort = port; }
  public void setProxyUsername(String user)    { proxyUsername = user; }
  public void setProxyPassword(String pwd)     { proxyPassword = pwd; }

	public void setServerProtocol(String protocol) { serverProtocol = protocol; }
  public void setServerHost(String host)          { serverHost = host; }
  public void setServerPort(String port)          { serverPort = port; }

  public void setLoginUser(String user)         { loginUser = user; }
  public void setLoginPassword(String password) { loginPassword = password; }
  public void setLoginToken(String loginToken)  { this.loginToken = loginToken; }
  
  /**
   * Reads the server child first, then the proxy child. A missing server child clears the server
   * fields, and a missing proxy child turns the proxy off. A check that throws leaves every field
   * assigned before it with its new value.
   */
  public void fromElement(Element root)
  {
    try
    {
  	Element el;
    
    el = root.getChild("server");
    if(el == null)
    {
    	serverProtocol = "";
    	serverHost = "";
    	serverPort = "";
    }
    else
    {
    	// Protocol
      serverProtocol = el.getAttributeValue("protocol");
      if(serverProtocol == null)
        throw new TimeoutException2("<server protocol> not set");
      if(!(serverProtocol.equals("http") || serverProtocol.equals("https")))
        throw new TimeoutException2("<server protocol> not correct, use either http or https");

      // Host
      serverHost = el.getAttributeValue("host");
      if(serverHost == null)
        throw new TimeoutException2("<serverhost> not set");
      if(serverHost.equals(""))
        throw new TimeoutException2("<serverhost> not set");
      
      // Port
      serverPort = el.getAttributeValue("port");
      if(serverPort == null)
        throw new TimeoutException2("<serverport> not set");
      if(!serverPort.equals("")) {
		      try
		      {
		        Integer.parseInt(serverPort);
		      }
		      catch(NumberFormatException e)
		      {
		        throw new TimeoutException2("<server port> not correct, value should be numeric");
		      }
      }

    }
    
    el = root.getChild("proxy");
    
    if(el == null)
    {
    	proxyEnabled  = false;
    	proxyType     = "";
    	proxyHost     = "";
    	proxyPort     = "";
    	proxyUsername = "";
    	proxyPassword = "";
    }
    else
    {
    	// Proxy
    	proxyType = el.getAttributeValue("type");
      if(proxyType == null)
      	proxyEnabled = false;
      else
      {
      	// Lower-casing lets values such as "HTTP" or "Sock5" pass the type check below.
      	proxyType     = proxyType.toLowerCase();
      	proxyHost     = el.getAttributeValue("host");
      	proxyPort     = el.getAttributeValue("port");
      	proxyUsername = el.getAttributeValue("username");
      	proxyPassword = el.getAttributeValue("password");
      	
      	// An empty type means no proxy. A missing host, port, username or password attribute
      	// counts as empty.
      	if(proxyType.equals(""))
      	{    // No proxy server
      		// With an empty type, a non-empty host, port, username or password is an error rather
      		// than being ignored.
      		if(!((proxyHost == null || proxyHost.equals("")) &&
	      	   (proxyPort == null || proxyPort.equals("")) &&
	      	   (proxyUsername == null || proxyUsername.equals("")) &&
	      	   (proxyPassword == null || proxyPassword.equals(""))))
	      	  throw new TimeoutException2("<proxy> setting not correct, check if proxy server is required");
      		proxyEnabled = false;
      	}
      	else
      	{    // Proxy server is used
		      // These are the same spellings that fromServerConfig writes, so its values pass this
		      // check when read back.
		      if(!(proxyType.equals("http") || proxyType.equals("https") || proxyType.equals("sock4") || proxyType.equals("sock5")))
		        throw new TimeoutException2("<proxy type> not correct, use http or https or sock4 or sock5");
		
		      // The host attribute must be present, but unlike the server host it may be empty.
		      if(proxyHost == null)
		        throw new TimeoutException2("<proxy host> not set");
		      
		      // A missing port, username or password becomes "", so an enabled proxy never holds
		      // null in these fields.
		      if(proxyPort == null)
		      	proxyPort = "";
		      else
		      {
		      	if(!proxyPort.equals("")) {
				      try
				      {
				        Integer.parseInt(proxyPort);
				      }
				      catch(NumberFormatException e)
				      {
				        throw new TimeoutException2("<proxy port> not correct, value should be numeric");
				      }
		      	}
		      }
		      
		      if(proxyUsername == null)
		      	proxyUsername = "";
		      if(proxyPassword == null)
		      	proxyPassword = "";
		     
		      proxyEnabled = true;
      	}
      }
    }
    }
    catch (Throwable t)
    {
      // Passes the caught Throwable on unchanged, even though fromElement declares no checked
      // exceptions.
      throw rethrow(t);
    }
  }
  
  /**
   * Login fields are never written. The pos counter keeps the proxy child ahead of the server
   * child when both are present.
   */
  public Element toElement()
  {
    Element root = new Element("network");
    
    // Write Proxy
    Element proxy = new Element("proxy");
    // A disabled proxy produces no proxy child, which fromElement reads back as no proxy.
    if(proxyEnabled)
    {
    	proxy.setAttribute("type", proxyType);
      proxy.setAttribute("host", proxyHost);
      proxy.setAttribute("port", proxyPort);
      proxy.setAttribute("username", proxyUsername);
      proxy.setAttribute("password", proxyPassword);
    }
    
    // Write Server
    Element server = new Element("server");
    server.setAttribute("protocol", serverProtocol);
    server.setAttribute("host", serverHost);
    // The port is written even when it is empty, and fromElement accepts an empty port.
    server.setAttribute("port", serverPort);
    
    int pos = 0;
    if(proxyEnabled)
    {
    	root.addContent(pos++, proxy);
    }
    
    // The server child is skipped when the protocol or host is empty, which matches fromElement
    // clearing the server fields when that child is missing.
    if(!serverProtocol.equals("") && !serverHost.equals(""))
    {
    	root.addContent(pos++, server);
    }
    
    return root;
  }
  
  /**
   * Splits the configured host into a host and a port, chooses one proxy from the config, and then
   * lets resolveEndpoint set the final server endpoint.
   */
  public static NetworkSettings fromServerConfig(ProfileConfig serverConfig, ProductInfo2 prodInfo)
  {
  	NetworkSettings networkSettings = new NetworkSettings();
  	String tempStr = null;
  	
    networkSettings.setLoginPassword(serverConfig.getUsername());
    networkSettings.setLoginToken(serverConfig.getPassword());
    networkSettings.setServerProtocol(serverConfig.getProtocol());
    
    String host = "";
    String port = "";
    tempStr = serverConfig.getHost();
    
    // Without a ":" the port defaults by protocol, ignoring case: "https" gives "443" and anything
    // else gives "80".
    if(tempStr.lastIndexOf(":") == -1)
    {    // Port not specified
    	host = tempStr;

    	if(serverConfig.getProtocol().toLowerCase().equals("https"))
    		port = "443";
    	else
    		port = "80";
    	
    }
    else
    {    // Port specified
	    // Only the first two tokens are used, so "h:8443" gives host "h" and port "8443".
	    StringTokenizer st = new StringTokenizer(tempStr, ":");
	    host = st.nextToken();
	    port = st.nextToken();
    }
    
    // resolveEndpoint overwrites these two values, and the protocol, before this method returns.
    networkSettings.setServerHost(host);
    networkSettings.setServerPort(port);
    // The proxy is enabled up front and turned off only when none of the four proxy hosts is set.
    // The first non-null host wins, checked in the order http, https, socks4, socks5.
    networkSettings.setProxyEnabled(true);
    
    // Decide the proxy type
    if(serverConfig.getHttpProxyHost() != null)
    {    // http
    	 networkSettings.setProxyHost(serverConfig.getHttpProxyHost());
    	 networkSettings.setProxyPort(serverConfig.getHttpProxyPort());
    	 networkSettings.setProxyType("http");
    	 
    	 // For http and https, credentials are copied only when the proxy username is non-empty;
    	 // otherwise they stay "".
    	 if(!serverConfig.getProxyUsername().equals(""))
    	 {    // Host with user
    		 networkSettings.setProxyUsername(serverConfig.getProxyUsername());
    		 networkSettings.setProxyPassword(serverConfig.getProxyPassword());
    	 }
    }
    else if(serverConfig.getHttpsProxyHost() != null)
    {    // https
    	 networkSettings.setProxyHost(serverConfig.getHttpsProxyHost());
    	 networkSettings.setProxyPort(serverConfig.getHttpsProxyPort());
    	 networkSettings.setProxyType("https");
    	 
    	 if(!serverConfig.getProxyUsername().equals(""))
    	 {    // Host with user
    		 networkSettings.setProxyUsername(serverConfig.getProxyUsername());
    		 networkSettings.setProxyPassword(serverConfig.getProxyPassword());
    	 }
    }
    else if(serverConfig.getSocks4ProxyHost() != null)
    {    // sock4
    	 // For socks4 no credentials are copied.
    	 networkSettings.setProxyHost(serverConfig.getSocks4ProxyHost());
    	 networkSettings.setProxyPort(serverConfig.getSocks4ProxyPort());
    	 networkSettings.setProxyType("sock4");
    }
    else if(serverConfig.getSocks5ProxyHost() != null)
    {    // sock5
    	 networkSettings.setProxyHost(serverConfig.getSocks5ProxyHost());
    	 networkSettings.setProxyPort(serverConfig.getSocks5ProxyPort());
    	 networkSettings.setProxyType("sock5");
    	 // For socks5 the credentials are copied whether or not they are empty.
    	 networkSettings.setProxyUsername(serverConfig.getProxyUsername());
    	 networkSettings.setProxyPassword(serverConfig.getProxyPassword());
    }
    else
    {    // No proxy host specified
    	 networkSettings.setProxyEnabled(false);
    }

    // Resolve the actual server endpoint
    resolveEndpoint(serverConfig, networkSettings, prodInfo);
    
    return networkSettings;
  }
  
  /**
   * Works out a lookup type and a default endpoint from the config and product. When a username is
   * present it asks RdrObc.lookup for an endpoint, then stores the final protocol, host and port
   * in netSettings.
   */
  private static void resolveEndpoint(ProfileConfig serverConfig, NetworkSettings netSettings, ProductInfo2 prodInfo)
  {
  	String protocol = serverConfig.getProtocol();
  	String host = serverConfig.getHost();
  	String username = serverConfig.getUsername();
  	serverConfig.getPassword();
  	String type = "A";
  	
  	// The type is "O" when the product name equals "obm" ignoring case, and "A" for any other
  	// name.
  	if("obm".equalsIgnoreCase(prodInfo.getName()))
  		type = "O";
  	else
  		type = "A";

  	// The port defaults to 443 for "https", ignoring case, and to 80 otherwise. A ":" suffix on
  	// the host replaces it: "h:8443" gives host "h" and port 8443. A non-numeric suffix throws
  	// NumberFormatException out of this method.
  	int port = 80;
  	if("https".equalsIgnoreCase(protocol))
  		port = 443;
  	
  	// Separate the host info
  	int index = host.indexOf(":");
  	if(index != -1)
  	{
  	  port = Integer.parseInt(host.substring(index+1));
  	  host = host.substring(0, index);
  	}
  	
  	String resolvedProtocol = protocol;
  	String resolvedHost = host;
  	String resolvedPort = String.valueOf(port);
  	// The lookup runs only when a username is configured; with no username the configured endpoint
  	// is kept.
  	if(username != null)
  	{
	  	try 
	  	{
	  		RdrObc rdr = RdrObc.lookup(username, protocol, host, port, type);
	  		
	  		String rdrProtocol = rdr.getProtocol();
	  		String rdrHost = rdr.getHost();
	  		String rdrPort = Long.toString(rdr.getPort());
	  		
	  		// All three values are replaced only after all three getters have returned, so a
	  		// failure partway through keeps the whole configured endpoint.
	  		resolvedProtocol = rdrProtocol;
	  		resolvedHost = rdrHost;
	  		resolvedPort = rdrPort;
			} 
	  	catch (Exception e)
			{
	  		// Keep the configured endpoint
			}
  	}

  	// Reassign back the value
  	netSettings.setLoginUser(host);
	  netSettings.setServerProtocol(resolvedProtocol);
	  netSettings.setServerHost(resolvedHost);
	  netSettings.setServerPort(resolvedPort);
  }

  /**
   * Throws the given Throwable as-is. The cast to T is erased, so a checked exception passes
   * without a throws clause. The RuntimeException return type lets callers write "throw
   * rethrow(t)", so the compiler treats that path as ending.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
