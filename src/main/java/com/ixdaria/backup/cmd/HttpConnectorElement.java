/*
 * Models an HTTP Connector element with its tuning attributes and builds the two default
 * connectors. The twenty-argument constructor is positional and hands scheme, port, address and
 * protocol to AbstractConnector before setting the rest, so callers must keep that order exactly.
 * The HTTPS connector uses the executor name from ExecutorElement.createHttpsExecutor and carries
 * a default SSLHostConfig child, which KeyStoreManager walks to reach the keystore settings. The
 * NAS connector exists only when SystemInfo.isNas holds.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;

public class HttpConnectorElement extends AbstractConnector
{

  /**
   * Twenty empty strings fill every positional parameter; ServerXmlHandler creates connectors this
   * way and then sets only the attributes the parsed tag has.
   */
  public HttpConnectorElement()
  {
    this("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
  }

  /**
   * Scheme is the last parameter here although it is the first argument passed on to the
   * superclass constructor.
   */
  public HttpConnectorElement(String executor, String address, String port, String sslImplementationName, String protocol, String sslEnabled, String maxKeepAliveRequests, String connectionTimeout, String disableUploadTimeout, String keepAliveTimeout, String maxConnections, String maxHttpHeaderSize, String minSpareThreads, String secure, String maxPostSize, String maxThreads, String acceptCount, String enableLookups, String uriEncoding,
                              String scheme)
  {
    super(scheme, port, address, protocol);
    this.setExecutor(executor);
    this.setSslImplementationName(sslImplementationName);
    this.setSslEnabled(sslEnabled);
    this.setMaxKeepAliveRequests(maxKeepAliveRequests);
    this.setConnectionTimeout(connectionTimeout);
    this.setDisableUploadTimeout(disableUploadTimeout);
    this.setKeepAliveTimeout(keepAliveTimeout);
    this.setMaxConnections(maxConnections);
    this.setMaxHttpHeaderSize(maxHttpHeaderSize);
    this.setMinSpareThreads(minSpareThreads);
    this.setSecure(secure);
    this.setMaxPostSize(maxPostSize);
    this.setMaxThreads(maxThreads);
    this.setAcceptCount(acceptCount);
    this.setEnableLookups(enableLookups);
    this.setUriEncoding(uriEncoding);
  }

  public void setExecutor(String executor)
  {
    this.setAttribute("executor", executor);
  }

  /**
   * Read by ServerXmlHandler.skipDuplicate to bond this connector to an executor; a null or empty
   * value means the connector is never skipped.
   */
  public String getExecutor()
  {
    return this.getAttribute("executor");
  }

  public void setSslImplementationName(String sslImplementationName)
  {
    this.setAttribute("sslImplementationName", sslImplementationName);
  }

  public void setSslEnabled(String sslEnabled)
  {
    this.setAttribute("SSLEnabled", sslEnabled);
  }

  public void setMaxKeepAliveRequests(String maxKeepAliveRequests)
  {
    this.setAttribute("maxKeepAliveRequests", maxKeepAliveRequests);
  }

  public void setConnectionTimeout(String connectionTimeout)
  {
    this.setAttribute("connectionTimeout", connectionTimeout);
  }

  public void setDisableUploadTimeout(String disableUploadTimeout)
  {
    this.setAttribute("disableUploadTimeout", disableUploadTimeout);
  }

  public void setKeepAliveTimeout(String keepAliveTimeout)
  {
    this.setAttribute("keepAliveTimeout", keepAliveTimeout);
  }

  public void setMaxConnections(String maxConnections)
  {
    this.setAttribute("maxConnections", maxConnections);
  }

  public void setMaxHttpHeaderSize(String maxHttpHeaderSize)
  {
    this.setAttribute("maxHttpHeaderSize", maxHttpHeaderSize);
  }

  public void setMinSpareThreads(String minSpareThreads)
  {
    this.setAttribute("minSpareThreads", minSpareThreads);
  }

  public void setSecure(String secure)
  {
    this.setAttribute("secure", secure);
  }

  public void setMaxPostSize(String maxPostSize)
  {
    this.setAttribute("maxPostSize", maxPostSize);
  }

  public void setMaxThreads(String maxThreads)
  {
    this.setAttribute("maxThreads", maxThreads);
  }

  public void setAcceptCount(String acceptCount)
  {
    this.setAttribute("acceptCount", acceptCount);
  }

  public void setEnableLookups(String enableLookups)
  {
    this.setAttribute("enableLookups", enableLookups);
  }

  public void setUriEncoding(String uriEncoding)
  {
    this.setAttribute("URIEncoding", uriEncoding);
  }

  /**
   * A null from getChild passes through the cast unchanged, and ServerElement.merge checks for
   * that null; children built by ServerXmlHandler or createDefaultSslHostConfig already have this
   * type.
   */
  public SslHostConfigElement getSslHostConfig()
  {
    return (SslHostConfigElement) this.getChild("SSLHostConfig");
  }

  public static XmlElement2 createHttpsConnector()
  {
    HttpConnectorElement connector = new HttpConnectorElement("tomcatThreadPoolHttpsPublic", "0.0.0.0", "54000", "org.apache.tomcat.util.net.jsse.JSSEImplementation", "org.apache.coyote.http11.Http11Nio2Protocol", "true", "-1", "120000", "false", "30000", "100", "8192", "50", "true", "104857600", "30", "2000", "false", "utf-8", "https");
    connector.addChild(SslHostConfigElement.createDefaultSslHostConfig());
    return connector;
  }

  public static XmlElement2 createNasConnector()
  {
    if(!SystemInfo.isNas) return null;
    return new HttpConnectorElement("nasThreadPool", "127.0.0.1", "32168", null, null, null, "9999", "10000", "true", "30000", null, "8192", "10", "true", "104857600", "500", "200", "false", "utf-8", null);
  }

}
