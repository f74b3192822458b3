package com.ixdaria.afc.vssdatabase;

import com.ixdaria.afc.util.FileUtil;

public class VssInstance
{
	protected String name;
	protected String id;
	protected String serverHost;

	/**
	 * For subclasses that keep their own node state (ExchangeNodeState); id, host and name stay
	 * null.
	 */
	protected VssInstance()
	{
	}

	public VssInstance(String id, String serverHost, String name)
	{
		this.id = id;
		this.name = name;
		this.serverHost = serverHost;
	}

	/**
	 * Get the name of VssInstance
	 * 
	 * @return name of VssInstance
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Get the Id of VssInstance
	 * 
	 * @return Id of VssInstance
	 */
	public String getId()
	{
		return id;
	}

	public boolean isActive()
	{
		return "ACTIVE".equals(getRole());
	}

	public boolean isPassive()
	{
		return "PASSIVE".equals(getRole());
	}

	/**
	 * Always "ACTIVE" here, so isPassive is false unless a subclass overrides this.
	 */
	public String getRole()
	{
		return "ACTIVE";
	}

	/**
	 * Equality uses only the name; hashCode is not overridden to match.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o == null || !(o instanceof VssInstance))
		{
			return false;
		}
		VssInstance e = (VssInstance) o;
		return name.equals(e.name);
	}

	/**
	 * Get the name of server that the the VssInstance belong to.
	 * 
	 * @return name of server
	 */
	public String getServerHost()
	{
		return serverHost;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id)
	{
		this.id = id;
	}

	public String toXml()
	{
		return "";
	}

	public String getSafeName()
	{
		return FileUtil.getWinSafeDirName(getRawName());
	}

	public String getRawName()
	{
		return name;
	}
}
