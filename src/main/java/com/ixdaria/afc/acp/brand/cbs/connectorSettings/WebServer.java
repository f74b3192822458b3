/*
 * Describes one listening connector: ID, bind IP, port, protocol, connection limit, connection
 * timeout, keep-alive request limit and the ID of the SSL certificate to use, plus an optional
 * thread count and upload timeout, each kept as a named value of the inherited Key. Each getter
 * reads its entry and falls back to a fixed default when the stored value has the wrong type, and
 * these fallbacks match the no-argument constructor. ConnectorSettings holds a list of these and
 * matches them by getID. Equality and toString cover the eight constructor fields, not the thread
 * count or upload timeout.
 */
package com.ixdaria.afc.acp.brand.cbs.connectorSettings;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include=JsonTypeInfo.As.PROPERTY, property="@class")
public class WebServer extends Key implements IConstant
{
	public WebServer()
	{
		// Defaults: id "1", all interfaces, http on port 80, 2000 connections, timeout 120000,
		// 1000 keep-alive requests and no certificate.
		this("1", "0.0.0.0", "80", "http", 2000, 120000, 1000, "");
	}
	
	public WebServer(String id, String ip, String port, String protocol, 
			long maxConnection, long connectionTimeout, long maxKeepAliveRequest,
			String sslCertificateId)
	{
		// The key name here is the one validate requires; ConnectorSettings also uses it to find
		// these entries among its sub-keys.
		super("com.ixdaria.afc.acp.brand.cbs.connectorSettings.WebServer", false, true);
		
		setID(id);
		setIP(ip);
		setPort(port);
		setProtocol(protocol);
		setMaxConnection(maxConnection);
		setConnectionTimeout(connectionTimeout);
		setMaxKeepAliveReq(maxKeepAliveRequest);
		setSslCertificateID(sslCertificateId);
	}

	/**
	 * With the connector's thread pool size and upload timeout too (UpdateBranding saves every
	 * tuning value of the system config's web server bean; Index reads them back).
	 */
	public WebServer(String id, String ip, String port, String protocol,
			long maxThreads, long maxConnection, long connectionTimeout, long connectionUploadTimeout,
			long maxKeepAliveRequest, String sslCertificateId)
	{
		// The eight-argument constructor sets everything else first; only the two extra values are
		// added here, and without this constructor they stay unset.
		this(id, ip, port, protocol, maxConnection, connectionTimeout, maxKeepAliveRequest, sslCertificateId);

		setMaxThreads(maxThreads);
		setConnectionUploadTimeout(connectionUploadTimeout);
	}

	/** The connector's thread pool size; unset gives the executor default (maxThreads 200, connector.element.IExecutorConstants$StandardAttribute). */
	public long getMaxThreads()
	{
		long maxThreads;

		try
		{
			// The default comes from the constant's string form via Long.parseLong, and the same
			// value is used in the catch, so absent and wrong-typed entries read alike.
			maxThreads = getLongValue("max-threads", Long.parseLong(com.ixdaria.connector.element.IExecutorConstants$StandardAttribute.MAX_THREADS.getDefaultValue()));
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			maxThreads = Long.parseLong(com.ixdaria.connector.element.IExecutorConstants$StandardAttribute.MAX_THREADS.getDefaultValue());
		}

		return maxThreads;
	}

	public void setMaxThreads(long maxThreads)
	{
		updateValue("max-threads", maxThreads);
	}

	/** The timeout (ms) while a request uploads data; unset gives the HTTP connector default, 900000 (007 IHttpConnectorConstants CONNECTION_UPLOAD_TIMEOUT). */
	public long getConnectionUploadTimeout()
	{
		long connectionUploadTimeout;

		try
		{
			// The literal is given both as the absent-entry default and in the catch, so the two
			// must change together.
			connectionUploadTimeout = getLongValue("connection-upload-timeout", 900000L);
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			connectionUploadTimeout = 900000L;
		}

		return connectionUploadTimeout;
	}

	public void setConnectionUploadTimeout(long connectionUploadTimeout)
	{
		updateValue("connection-upload-timeout", connectionUploadTimeout);
	}
	
	public void setID(String id)
	{
		updateValue("id", id);
	}

	public String getIP()
	{
		String ip;
		
		try
		{
			ip = getStringValue("ip");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			ip = "0.0.0.0";
		}
		
		return ip;
	}
	
	public void setIP(String ip)
	{
		updateValue("ip", ip);
	}

	public String getPort()
	{
		String port;
		
		try
		{
			port = getStringValue("port");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			port = "80";
		}
		
		return port;
	}
	
	public void setPort(String port)
	{
		updateValue("port", port);
	}

	public String getProtocol()
	{
		String protocol;
		
		try
		{
			protocol = getStringValue("protocol");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			protocol = "http";
		}
		
		return protocol;
	}
	
	public void setProtocol(String protocol)
	{
		updateValue("protocol", protocol);
	}

	public long getMaxConnection()
	{
		long maxConnection;
		
		try
		{
			// Unlike the thread count, no default is passed here, so only the wrong-type case
			// falls back to 2000, and likewise for the other two limits.
			maxConnection = getLongValue("max-connection");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			maxConnection = 2000;
		}
		
		return maxConnection;
	}
	
	public void setMaxConnection(long maxConnection)
	{
		updateValue("max-connection", maxConnection);
	}

	public long getConnectionTimeout()
	{
		long connectionTimeout;
		
		try
		{
			connectionTimeout = getLongValue("connection-timeout");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			connectionTimeout = 120000;
		}
		
		return connectionTimeout;
	}
	
	public void setConnectionTimeout(long connectionTimeout)
	{
		updateValue("connection-timeout", connectionTimeout);
	}

	public long getMaxKeepAliveReq()
	{
		long maxKeepAliveRequest;
		
		try
		{
			maxKeepAliveRequest = getLongValue("max-keep-alive-req");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			maxKeepAliveRequest = 1000;
		}
		
		return maxKeepAliveRequest;
	}
	
	public void setMaxKeepAliveReq(long maxKeepAliveRequest)
	{
		updateValue("max-keep-alive-req", maxKeepAliveRequest);
	}

	public String getSslCertificateID()
	{
		String sslCertificateId;
		
		try
		{
			sslCertificateId = getStringValue("ssl-certificate-id");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			sslCertificateId = "";
		}
		
		return sslCertificateId;
	}
	
	public void setSslCertificateID(String sslCertificateId)
	{
		updateValue("ssl-certificate-id", sslCertificateId);
	}

	/**
	 * Only the key name is checked, not the port, protocol or certificate reference.
	 */
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.afc.acp.brand.cbs.connectorSettings.WebServer"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.cbs.connectorSettings.WebServer");
		}
	}
	
    public boolean equals(Object obj)
	{
		if (!(obj instanceof WebServer))
			return false;
		
		WebServer that = (WebServer)obj;
	
		// Strings compare with StringUtil.isEqual and numbers with !=; the first difference ends
		// the check.
		if (!StringUtil.isEqual(this.getID(), that.getID()))
			return false;
	
		if (!StringUtil.isEqual(this.getIP(), that.getIP()))
			return false;
	
		if (!StringUtil.isEqual(this.getPort(), that.getPort()))
			return false;
	
		if (!StringUtil.isEqual(this.getProtocol(), that.getProtocol()))
			return false;
	
		if (this.getMaxConnection() != that.getMaxConnection())
		{
			return false;
		}
		
		if (this.getConnectionTimeout() != that.getConnectionTimeout())
		{
			return false;
		}
		
		if (this.getMaxKeepAliveReq() != that.getMaxKeepAliveReq())
		{
			return false;
		}
	
		if (!StringUtil.isEqual(this.getSslCertificateID(), that.getSslCertificateID()))
			return false;
	
		return true;
	}
    
    public String toString()
    {
    	return "Web Server: "
    		+ "ID = " + getID() + ", "
			+ "IP = " + getIP() + ", "
			+ "Port = " + getPort() + ", "
			+ "Protocol = " + getProtocol() + ", "
			+ "Max Connection = " + getMaxConnection() + ", "
			+ "Connection Timeout = " + getConnectionTimeout() + ", "
			+ "Max Keep Alive Request = " + getMaxKeepAliveReq() + ", "
			+ "SSL Certificate ID = " + getSslCertificateID();
    }

	public WebServer clone()
	{
		// Copies through the inherited Key clone into a default-constructed target.
		return clone(new WebServer());
	}

	public WebServer clone(WebServer rtnWebServer)
	{
		// A null target gets a fresh copy instead of failing.
		if (rtnWebServer == null)
			return clone();
		
		super.clone(rtnWebServer);

		return rtnWebServer;
	}
}
