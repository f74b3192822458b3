/*
 * Describes an SCP destination as a variant of the SFTP destination settings. It reports the SCP
 * cloud type and builds a ScpAccessInfo from the stored host, port, user name, password, top
 * directory and public key. It can also take those connection values back from a ScpAccessInfo.
 * Equality, cloning and the cloud-type check follow the same pattern as RackspaceDestination and
 * add only the class check.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.ScpAccessInfo;
import com.ixdaria.afc.util.StringUtil;

public class ScpDestination extends SftpDestination
{
	// Constructor /////////////////////////////////////////////////////////////////////////////////////////////////////

	public ScpDestination()
	{
		// The default ID is the current time in milliseconds as text; the blank access info uses
		// port 0, and no proxy is used.
		this(java.lang.Long.toString(System.currentTimeMillis()), "", new ScpAccessInfo("", 0, "", ""), false);
	}

	public ScpDestination(String id, String name, ScpAccessInfo scpAccessInfo, boolean isUsingProxy)
	{
		this("com.ixdaria.obx.cxp.cloud.ScpDestination", id, name, scpAccessInfo, isUsingProxy, new Statistics(), "");
	}

	public ScpDestination(String id, String name, ScpAccessInfo scpAccessInfo, boolean isUsingProxy, Statistics statistics, String tag)
	{
		this("com.ixdaria.obx.cxp.cloud.ScpDestination", id, name, scpAccessInfo, isUsingProxy, statistics, tag);
	}

	/**
	 * Lets a subclass pass its own namespace through to SftpDestination.
	 */
	protected ScpDestination(String namespace, String id, String name, ScpAccessInfo scpAccessInfo, boolean isUsingProxy, Statistics statistics, String tag)
	{
		super(namespace, id, name, scpAccessInfo, isUsingProxy, statistics, tag);
	}

	// Method //////////////////////////////////////////////////////////////////////////////////////////////////////////

	public String getType()
	{
		return IConstant$Cloud.SCP.name();
	}

	// Access Info /////////////////////////////////////////////////////////////////////////////////////////////////////

	public IAccessInfo getAccessInfo(String subTopDir, ProxySettings proxySettings)
	{
		ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySettings);
		// The public key and subTopDir are included here, and the proxy is resolved from
		// proxySettings on each call.
		return new ScpAccessInfo(getHostName(), getPort(), getUserName(), getPassword(), getTopDir(), getPublicKey(), subTopDir, proxyInfo);
	}

	public void setAccessInfo(IAccessInfo iAccessInfo)
	{
		// Null or any other access-info type is rejected with IllegalArgumentException.
		if(!(iAccessInfo instanceof ScpAccessInfo))
		{
			throw new IllegalArgumentException("[ScpDestination.setAccessInfo] Incompatible type, IAccessInfo.SCP object is required.");
		}

		ScpAccessInfo scpAccessInfo = (ScpAccessInfo)iAccessInfo;

		// Only the top directory, host, port, user name and password are copied; the public key
		// stored on this destination stays as it was.
		setTopDir(scpAccessInfo.getTopDir());
		setHostName(scpAccessInfo.getHostName());
		setPort(scpAccessInfo.getPort());
		setUserName(scpAccessInfo.getUserName());
		setPassword(scpAccessInfo.getPassword());
	}

	// Override Method /////////////////////////////////////////////////////////////////////////////////////////////////

	public boolean equals(Object obj)
	{
		// Beyond the type check, every comparison is left to SftpDestination.equals.
		if(!(obj instanceof ScpDestination))
		{
			return false;
		}

		if(!super.equals(obj))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		// The user name is passed through StringUtil.maskString, and the password is not included.
		sb.append("SCP Destination: ")
		.append("ID = ")
		.append(getID())
		.append(", Name = ")
		.append(getName())
		.append(", Top Dir = ")
		.append(getTopDir())
		.append(", Host Name = ")
		.append(getHostName())
		.append(", Port = ")
		.append(getPort())
		.append(", Username = ")
		.append(StringUtil.maskString(getUserName()))
		.append(", Is using proxy = ")
		.append(isUsingProxy())
		.append(", Statistics = ")
		.append(toString(getStatistics()));

		return sb.toString();
	}

	public ScpDestination clone()
	{
		return clone(new ScpDestination());
	}

	public ScpDestination clone(AbstractDestination aDestination)
	{
		// A null target falls back to a fresh instance, and a destination that is not SCP is
		// rejected before the parent clone runs.
		if(aDestination == null)
		{
			return clone();
		}

		if(!(aDestination instanceof ScpDestination))
		{
			throw new IllegalArgumentException("[ScpDestination.clone] Incompatible type, ScpDestination object is required.");
		}

		ScpDestination cloneScpDestination = (ScpDestination)aDestination;

		super.clone(cloneScpDestination);

		return cloneScpDestination;
	}

	public boolean isCloud(com.ixdaria.afc.cloud.IConstant$Cloud aType)
	{
		if(aType == null)
		{
			return false;
		}

		// Only the SCP constant matches; null has already been handled above.
		return com.ixdaria.afc.cloud.IConstant$Cloud.SCP.name().equals(aType.name());
	}
}
