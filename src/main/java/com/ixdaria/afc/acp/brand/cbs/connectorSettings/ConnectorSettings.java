/*
 * Holds a connector's web server and SSL certificate entries as sub-keys of the inherited Key,
 * each group found by its child key name. The list getters query that name, keep only children of
 * the matching type and return a new list, empty when the group is absent. The setters replace a
 * whole group, and add and remove work on top of them: add skips an ID already present, while
 * remove edits a fetched copy and writes it back through the setter.
 */
package com.ixdaria.afc.acp.brand.cbs.connectorSettings;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include=JsonTypeInfo.As.PROPERTY, property="@class")
public class ConnectorSettings extends Key implements IConstant
{
	public ConnectorSettings()
	{
		// With no arguments there are two web servers, id "1" on http port 80 and id "2" on https
		// port 443, and no certificates.
		this(getDefaultWebServerList(), new ArrayList<SSLCertificate>());
	}

	public ConnectorSettings(ArrayList<WebServer> webServerList, ArrayList<SSLCertificate> sslCertificateList)
	{
		super("com.ixdaria.afc.acp.brand.cbs.connectorSettings.ConnectorSettings", false, false);
		
		setWebServerList(webServerList);
		setSSLCertificateList(sslCertificateList);
	}
	
	public ArrayList<WebServer> getWebServerList()
	{
		Collection<? extends Key> subKeyList;
		ArrayList<WebServer> rtnList;
		
		try
		{
			subKeyList = getSubKeys("com.ixdaria.afc.acp.brand.cbs.connectorSettings.WebServer");
		}
		catch (ElementNotFoundExpt ex)
		{
			// A missing group reads as an empty list rather than an exception, so callers can
			// iterate the result without checks.
			return new ArrayList<>();
		}
		
		if (subKeyList == null)
			return new ArrayList<>();

		rtnList = new ArrayList<>();

		for (Key subKey : subKeyList)
		{
			// Children stored under the web server name but of another runtime type are skipped
			// rather than cast.
			if (!(subKey instanceof WebServer))
				continue;

			rtnList.add((WebServer)subKey);
		}
		
		return rtnList;
	}
	
	public void setWebServerList(ArrayList<WebServer> webServerList)
	{
		// A null list leaves the stored entries as they are; to clear the group, pass an empty
		// list.
		if (webServerList == null)
			return;
	
		try
		{
			// Removing the old group first makes this a replacement; when no group exists yet, the
			// not-found exception is ignored and the list is simply stored.
			removeSubKeys("com.ixdaria.afc.acp.brand.cbs.connectorSettings.WebServer");
		}
		catch (ElementNotFoundExpt ex)
		{
			;
		}
		
		setSubKeys(webServerList);
	}
	
	@JsonIgnore
	public boolean hasWebServer(String id)
	{
		if (id == null)
			return false;
		
		ArrayList<WebServer> webServerList = getWebServerList();
		if (webServerList == null)
			return false;
		
		for (WebServer webServer : webServerList)
		{
			// IDs match by exact, case-sensitive string equality.
			if (id.equals(webServer.getID()))
				return true;
		}
		
		return false;
	}
	
	@JsonIgnore
	public void addWebServer(WebServer webServer)
	{
		if (webServer == null)
			return;
		
		// An entry whose ID is already present is dropped silently and the stored one kept; for
		// example, adding a default WebServer (id "1") to default settings changes nothing.
		if (hasWebServer(webServer.getID()))
			return;
		
		addSubKey(webServer);
	}
	
	@JsonIgnore
	public void removeWebServer(String id)
	{
		if (id == null)
			return;

		ArrayList<WebServer> webServerList = getWebServerList();
		
		// Only the first entry with a matching ID is removed; if none matches, nothing is written
		// back and the stored list stays as it was.
		Iterator<WebServer> iterator = webServerList.iterator();
		while (iterator.hasNext())
		{
			WebServer webServer = iterator.next();
			if (id.equals(webServer.getID()))
			{
				iterator.remove();
				// the list is a copy, so store it back
				setWebServerList(webServerList);
				return;
			}
		}
	}
	
	@JsonIgnore
	private static ArrayList<WebServer> getDefaultWebServerList()
	{
		ArrayList<WebServer> rtnList = new ArrayList<>();

		rtnList.add(new WebServer());
		
		// Same limits as the first default server, with an empty certificate ID.
		rtnList.add(new WebServer("2", "0.0.0.0", "443", "https", 2000, 120000, 1000, ""));

		return rtnList;
	}
	
	public ArrayList<SSLCertificate> getSSLCertificateList()
	{
		Collection<? extends Key> subKeyList;
		ArrayList<SSLCertificate> rtnList;
		
		try
		{
			subKeyList = getSubKeys("com.ixdaria.afc.acp.brand.cbs.connectorSettings.SSLCertificate");
		}
		catch (ElementNotFoundExpt ex)
		{
			return new ArrayList<>();
		}
		
		if (subKeyList == null)
			return new ArrayList<>();

		rtnList = new ArrayList<>();

		for (Key subKey : subKeyList)
		{
			// As with web servers, children of another runtime type are skipped, and add and
			// remove below match certificates by their ID.
			if (!(subKey instanceof SSLCertificate))
				continue;

			rtnList.add((SSLCertificate)subKey);
		}
		
		return rtnList;
	}
	
	public void setSSLCertificateList(ArrayList<SSLCertificate> sslCertificateList)
	{
		if (sslCertificateList == null)
			return;
	
		try
		{
			removeSubKeys("com.ixdaria.afc.acp.brand.cbs.connectorSettings.SSLCertificate");
		}
		catch (ElementNotFoundExpt ex)
		{
			;
		}
		
		setSubKeys(sslCertificateList);
	}
	
	@JsonIgnore
	public boolean hasSSLCertificate(String id)
	{
		if (id == null)
			return false;
		
		ArrayList<SSLCertificate> sslCertificateList = getSSLCertificateList();
		if (sslCertificateList == null)
			return false;
		
		for (SSLCertificate sslCertificate : sslCertificateList)
		{
			if (id.equals(sslCertificate.getID()))
				return true;
		}
		
		return false;
	}

	@JsonIgnore
	public void addSSLCertificate(SSLCertificate sslCertificate)
	{
		if (sslCertificate == null)
			return;
		
		if (hasSSLCertificate(sslCertificate.getID()))
			return;
		
		addSubKey(sslCertificate);
	}
	
	@JsonIgnore
	public void removeSSLCertificate(String name)
	{
		// The argument is matched against each certificate's ID.
		if (name == null)
			return;

		ArrayList<SSLCertificate> sslCertificateList = getSSLCertificateList();
		
		Iterator<SSLCertificate> iterator = sslCertificateList.iterator();
		while (iterator.hasNext())
		{
			SSLCertificate sslCertificate = iterator.next();
			if (name.equals(sslCertificate.getID()))
			{
				iterator.remove();
				// the list is a copy, so store it back
				setSSLCertificateList(sslCertificateList);
				return;
			}
		}
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.afc.acp.brand.cbs.connectorSettings.ConnectorSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.cbs.connectorSettings.ConnectorSettings");
		}
	}
	
    public boolean equals(Object obj)
	{
		if (!(obj instanceof ConnectorSettings))
			return false;
		
		ConnectorSettings that = (ConnectorSettings)obj;

		// Only the two lists are compared, each through ListUtil.areEqual.
		if (!ListUtil.areEqual(this.getWebServerList(), that.getWebServerList()))
	    {
	    	return false;
	    }
		
		if (!ListUtil.areEqual(this.getSSLCertificateList(), that.getSSLCertificateList()))
	    {
	    	return false;
	    }
	
		return true;
	}
    
    public String toString()
    {
    	return "Connector Settings: "
    		+ "Web Server List = " + ListUtil.toDisplayString(getWebServerList()) + ", "
			+ "SSL Certificate List = " + ListUtil.toDisplayString(getSSLCertificateList());
    }

	public ConnectorSettings clone()
	{
		return clone(new ConnectorSettings());
	}

	public ConnectorSettings clone(ConnectorSettings rtnConnectorSettings)
	{
		if (rtnConnectorSettings == null)
			return clone();
		
		// The inherited Key copy fills the target, which is returned typed as ConnectorSettings.
		super.clone(rtnConnectorSettings);

		return rtnConnectorSettings;
	}
}
