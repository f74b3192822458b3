/*
 * Base class for destinations reached off-site; it adds proxy resolution on top of the shared
 * destination constructor chain. The two shorter constructors pass the parent a dummy flag (false
 * by default) and an empty trailing string. The long public constructor forwards the URL, cipher,
 * dedup and keep-alive values unchanged. Subclasses call getEffectiveProxyInfo when they build
 * access info, and that method relies on the static getProxyInfo to copy the proxy fields.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.blockdb.AccessInfo;
import com.ixdaria.blockdb.ProxyInfo;

public abstract class OffsiteDestination extends AbstractDestination
{

	protected OffsiteDestination(String strNodeName, String strID, String strName, AccessInfo accessInfo, boolean blnIsUseEncryption, Statistics statistics, String strTopDir)
	{
		this(strNodeName, strID, strName, accessInfo, blnIsUseEncryption, statistics, strTopDir, false);
	}

	protected OffsiteDestination(String strNodeName, String strID, String strName, AccessInfo accessInfo, boolean blnIsUseEncryption, Statistics statistics, String strTopDir, boolean blnDummy)
	{
		super(strNodeName, strID, strName, accessInfo, blnIsUseEncryption, statistics, strTopDir, blnDummy, "");
	}

	public OffsiteDestination(String strNodeName, String strID, String strName, AccessInfo accessInfo, boolean blnIsUseEncryption, Statistics statistics, String strTopDir, boolean blnDummy, String strOSURL, String strStreamingCipher, boolean IsDedupEnabled, long lngConnectiongKeepAliveInterval)
	{
		super(strNodeName, strID, strName, accessInfo, blnIsUseEncryption, statistics, strTopDir, blnDummy, strOSURL, strStreamingCipher, IsDedupEnabled, lngConnectiongKeepAliveInterval);
	}

	/**
	 * Returns null unless all three conditions hold: settings exist, they are enabled, and this
	 * destination reports that it uses a proxy. Only then are the settings turned into a
	 * ProxyInfo.
	 */
	protected ProxyInfo getEffectiveProxyInfo(ProxySettings proxySettings)
	{
		return proxySettings != null && proxySettings.isEnabled() && isUsingProxy() ? getProxyInfo(proxySettings) : null;
	}

	public static ProxyInfo getProxyInfo(ProxySettings proxySettings)
	{
		if (proxySettings == null)
		{
			return null;
		}

		// Copies the five proxy fields as they are, with no checks or defaults applied. An empty
		// host or port goes straight into ProxyInfo.
		String strHost = proxySettings.getHost(),
			strPort = proxySettings.getPort(),
			strUserName = proxySettings.getUsername(),
			strPassword = proxySettings.getPassword(),
			strType = proxySettings.getType();

		return new ProxyInfo(strHost, strPort, strUserName, strPassword, strType);
	}

	@Override
	public boolean equals(Object obj)
	{
		// Adds only a type check and leaves all field comparison to the parent.
		if (!(obj instanceof OffsiteDestination))
		{
			return false;
		}

		if (!super.equals(obj))
		{
			return false;
		}

		return true;
	}
}
