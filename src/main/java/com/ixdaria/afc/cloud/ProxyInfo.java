/*
 * Holds proxy settings as strings, including the port. Each shorter constructor fills one default
 * and delegates: port "8080", then a null user and password, then type HTTP, then a null domain.
 * equals compares all six fields, and equalsNullable extends the comparison to null references.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.util.StringUtil;

public class ProxyInfo implements ProxyConfig {
	private String sHost;
	private String sPort;
	private String sUser;
	private String sPassword;
	/**
	 * Stored, and compared in equals and toString, but no getter returns it.
	 */
	private String sType;
	private String sDomain;
	
	public ProxyInfo(String sHost)
	{
		this(sHost, "8080");
	}
	
	public ProxyInfo(String sHost, String sPort)
	{
		this(sHost, sPort, null, null);
	}

	public ProxyInfo(String sHost, String sPort, String sUser, String sPassword)
	{
		this(sHost, sPort, sUser, sPassword, IConstant$ProxyType.HTTP.name());
	}
	
	public ProxyInfo(String sHost, String sPort, String sUser, String sPassword, String sType)
	{
		this(sHost, sPort, sUser, sPassword, sType, null);
	}

	public ProxyInfo(String sHost, String sPort, String sUser, String sPassword, String sType, String sDomain)
	{
		this.sHost = sHost;
		this.sPort = sPort;
		this.sUser = sUser;
		this.sPassword = sPassword;
		this.sType = sType;
		this.sDomain = sDomain;
	}
	
	public String getHost()
	{
		return this.sHost;
	}

	public String getPort()
	{
		return this.sPort;
	}

	public String getUser()
	{
		return this.sUser;
	}

	public String getPassword()
	{
		return this.sPassword;
	}

	public String getDomain() {
		return sDomain;
	}

	@Override
	public boolean equals(Object o)
	{
		// The instanceof test also makes a null argument unequal.
		return (o instanceof ProxyInfo) &&
			   StringUtil.isEqual(this.sHost, ((ProxyInfo)o).sHost) &&
			   StringUtil.isEqual(this.sPort, ((ProxyInfo)o).sPort) &&
			   StringUtil.isEqual(this.sUser, ((ProxyInfo)o).sUser) &&
			   StringUtil.isEqual(this.sPassword, ((ProxyInfo)o).sPassword) &&
			   StringUtil.isEqual(this.sType, ((ProxyInfo)o).sType) &&
			   StringUtil.isEqual(this.sDomain, ((ProxyInfo)o).sDomain);
	}
	
	public static boolean equalsNullable(ProxyInfo pi1, ProxyInfo pi2) {
		// Two nulls give true; a single null gives false, since pi1.equals(null) fails the
		// instanceof check.
		return (pi1 != null) ? pi1.equals(pi2) : (pi2 == null);
	}

	@Override
	public String toString()
	{
		// Leaves out the password, which equals does compare.
		return "ProxyInfo{" +
				"sHost='" + sHost + '\'' +
				", sPort='" + sPort + '\'' +
				", sUser='" + sUser + '\'' + 
				", sType='" + sType + '\'' + 
				", sDomain='" + sDomain + '\'' + 
				'}';
	}
}
