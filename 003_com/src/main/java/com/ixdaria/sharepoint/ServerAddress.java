/*
 * Holds a changeable level and builds host names by putting a fixed prefix in front of a domain
 * chosen by edition type. The domain is looked up on every call, so the results follow changes to
 * the edition.
 */
package com.ixdaria.sharepoint;

public class ServerAddress
{
	private int level;
	
	public ServerAddress(int level)
	{
		setLevel(level);
	}
	
	public int getLevel()
	{
		return level;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}
	
	public String getDomain()
	{
		return (ProjectInfo.getEdition() instanceof BaseEdition) ? "vendor-one.example" : "vendor-two.example";
	}
	
	public String getShopHost()
	{
		return "shop." + getDomain();
	}
	
	public String getLicenseHost()
	{
		return "lic." + getDomain();
	}
	
	public String getLicenseSystemHost()
	{
		return "lic-system." + getDomain();
	}
}
