/*
 * Keeps a key's web servers and SSL certificates in one flat sub-key list, web servers first, and
 * reads each kind back by class. The add methods skip null and any entry whose ID is already
 * present. ID lookups are linear scans that compare with equals.
 */
package com.ixdaria.afc.acp.brand.cbs.connectorSettings;

import com.ixdaria.afc.acp.brand.BrandSettings;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.ListUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Connector settings, holding the web server and SSL certificate sub-keys.
 */
public class ConnectorSettings extends Key implements BrandSettings
{
	public ConnectorSettings()
	{
		// The default holds two WebServer entries, built with false and then true, and no
		// certificates.
		this(getDefaultWebServerList(), new LinkedList());
	}

	public ConnectorSettings(List aWebServerList, List aSSLCertificateList)
	{
		super("com.ixdaria.afc.acp.brand.cbs.connectorSettings.ConnectorSettings");

		ArrayList lSubKeyList = new ArrayList();
		// Web servers are added before certificates; both lists must be non-null, or addAll throws
		// NullPointerException.
		lSubKeyList.addAll(aWebServerList);
		lSubKeyList.addAll(aSSLCertificateList);
		replaceAllSubKeys(lSubKeyList);
	}

	public List getWebServerList()
	{
		return getSubKeys(WebServer.class);
	}

	public void setWebServerList(List aWebServerList)
	{
		// Null leaves the current web servers in place; setSSLCertificateList treats null the same
		// way.
		if (aWebServerList == null)
		{
			return;
		}

		setSubKeys(aWebServerList, "com.ixdaria.afc.acp.brand.cbs.connectorSettings.WebServer");
	}

	public boolean hasWebServer(String aID)
	{
		// A null ID or a null list gives false; otherwise the result is true at the first server
		// whose getID equals aID, so a server with a null ID never matches.
		if (aID == null)
		{
			return false;
		}

		List lWebServerList = getWebServerList();

		if (lWebServerList == null)
		{
			return false;
		}

		Iterator iter = lWebServerList.iterator();

		while (iter.hasNext())
		{
			WebServer lServer = (WebServer)iter.next();

			if (aID.equals(lServer.getID()))
			{
				return true;
			}
		}

		return false;
	}

	public void addWebServer(WebServer aWebServer)
	{
		// Keeps IDs distinct: null, or an ID already present, is skipped without notice. A server
		// whose own ID is null still passes, since hasWebServer(null) is false.
		if (aWebServer == null || hasWebServer(aWebServer.getID()))
		{
			return;
		}

		addSubKey(aWebServer);
	}

	public void removeWebServer(String aID)
	{
		if (aID == null)
		{
			return;
		}

		// Stops after the first match, so at most one entry is taken out of the iterated list; a
		// null ID does nothing.
		Iterator iter = getWebServerList().iterator();

		while (iter.hasNext())
		{
			WebServer lServer = (WebServer)iter.next();

			if (aID.equals(lServer.getID()))
			{
				iter.remove();

				break;
			}
		}
	}

	public List getSSLCertificateList()
	{
		return getSubKeys(SSLCertificate.class);
	}

	public void setSSLCertificateList(List aSSLCertificateList)
	{
		if (aSSLCertificateList == null)
		{
			return;
		}

		setSubKeys(aSSLCertificateList, "com.ixdaria.afc.acp.brand.cbs.connectorSettings.SSLCertificate");
	}

	/**
	 * The same scan as hasWebServer, run over the certificate list.
	 */
	public boolean hasSSLCertificate(String aID)
	{
		if (aID == null)
		{
			return false;
		}

		List lSSLCertificateList = getSSLCertificateList();

		if (lSSLCertificateList == null)
		{
			return false;
		}

		Iterator iter = lSSLCertificateList.iterator();

		while (iter.hasNext())
		{
			SSLCertificate lSSLCertificate = (SSLCertificate)iter.next();

			if (aID.equals(lSSLCertificate.getID()))
			{
				return true;
			}
		}

		return false;
	}

	public void addSSLCertificate(SSLCertificate aSSLCertificate)
	{
		// The same duplicate-ID rule as addWebServer applies to certificates.
		if (aSSLCertificate == null || hasSSLCertificate(aSSLCertificate.getID()))
		{
			return;
		}

		addSubKey(aSSLCertificate);
	}

	public void removeSSLCertificate(String aID)
	{
		if (aID == null)
		{
			return;
		}

		Iterator iter = getSSLCertificateList().iterator();

		while (iter.hasNext())
		{
			SSLCertificate lSSLCertificate = (SSLCertificate)iter.next();

			if (aID.equals(lSSLCertificate.getID()))
			{
				iter.remove();

				break;
			}
		}
	}

	/**
	 * Only the two lists take part, each compared with ListUtil.isEqual; inherited key state is
	 * not checked.
	 */
	public boolean equals(Object aObj)
	{
		if (!(aObj instanceof ConnectorSettings))
			return false;

		ConnectorSettings lConnectorSettings = (ConnectorSettings)aObj;

		if (!ListUtil.isEqual(getWebServerList(), lConnectorSettings.getWebServerList()))
		{
			return false;
		}

		if (!ListUtil.isEqual(getSSLCertificateList(), lConnectorSettings.getSSLCertificateList()))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		return "Connector Settings: Web Server List = " + ListUtil.listToString(getWebServerList()) + ", SSL Certificate List = " + ListUtil.listToString(getSSLCertificateList());
	}

	public ConnectorSettings copy(IKey aKey)
	{
		// A null key yields a clone; any other type throws IllegalArgumentException.
		if (aKey == null)
		{
			return (ConnectorSettings)clone();
		}

		if (!(aKey instanceof ConnectorSettings))
		{
			throw new IllegalArgumentException("[ConnectorSettings.copy] Incompatible type, ConnectorSettings object is required.");
		}

		return (ConnectorSettings)super.copy(aKey);
	}

	public ConnectorSettings clone()
	{
		return (ConnectorSettings)clone(new ConnectorSettings());
	}

	private static List getDefaultWebServerList()
	{
		// A new list is built on each call, so default instances do not share one list.
		List lWebServerList = new LinkedList();
		lWebServerList.add(new WebServer(false));
		lWebServerList.add(new WebServer(true));

		return lWebServerList;
	}
}
