package com.ixdaria.obx.util.netshare;

/**
 * Written from its callers because no file in the tree holds it. Order as NetShareConstants$Type
 * lists the protocols; the stored value (NetworkResource protocol) is the constant name, as no file
 * gives one. Windows UNC mounts all shares of a host with one login (ShareByHost); a Linux CIFS
 * mount carries its own credentials (ShareByShare).
 */
public enum NetShareConstants$Protocol
{
	WinUNC("\\\\host\\share", "domain\\user", NetShareConstants$CredType.ShareByHost),
	LinuxCIFS("//host/share", "user", NetShareConstants$CredType.ShareByShare);

	private final String sPathPattern;
	/** Hint shown in the user name field of the share's credentials (CredentialsPanel.setUserName). */
	private final String sCredUserPattern;
	private final NetShareConstants$CredType credType;

	private NetShareConstants$Protocol(String sPathPattern, String sCredUserPattern, NetShareConstants$CredType credType)
	{
		this.sPathPattern = sPathPattern;
		this.sCredUserPattern = sCredUserPattern;
		this.credType = credType;
	}

	public String getValue()
	{
		return name();
	}

	public String getPathPattern()
	{
		return sPathPattern;
	}

	public String getCredUserPattern()
	{
		return sCredUserPattern;
	}

	public NetShareConstants$CredType getCredType()
	{
		return credType;
	}

	/**
	 * Returns the protocol whose value is the given one, or null for a null or unknown value.
	 */
	public static NetShareConstants$Protocol getInstanceByValue(String sValue)
	{
		for (NetShareConstants$Protocol p : values())
		{
			if (p.getValue().equals(sValue))
			{
				return p;
			}
		}
		return null;
	}
}
