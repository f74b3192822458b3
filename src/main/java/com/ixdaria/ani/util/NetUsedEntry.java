package com.ixdaria.ani.util;

/**
 * One connection of "net use": a local device (a drive letter for a mapped drive) and the
 * network resource it connects to.
 */
public class NetUsedEntry
{
	private final String localName;
	private final String remoteName;
	private final String username;
	private final String password;
	private final String type;
	private final String dnsServer;
	private final String availDisk;

	public NetUsedEntry(
		String localName,
		String remoteName,
		String username,
		String password,
		String type,
		String dnsServer,
		String availDisk )
	{
		this.localName = localName;
		this.remoteName = remoteName;
		this.username = username;
		this.password = password;
		this.type = type;
		this.dnsServer = dnsServer;
		this.availDisk = availDisk;
	}

	public String getLocalName()
	{
		return localName;
	}

	public String getRemoteName()
	{
		return remoteName;
	}

	public String getUsername()
	{
		return username;
	}

	public String getPassword()
	{
		return password;
	}

	public String getType()
	{
		return type;
	}

	public String getDnsServer()
	{
		return dnsServer;
	}

	public String getAvailDisk()
	{
		return availDisk;
	}

	/**
	 * A mapped drive has a drive letter ("Z:") as its local name.
	 */
	public boolean isMappedDrive()
	{
		return localName != null && localName.matches( "[A-Za-z]:\\\\?" );
	}

	/**
	 * Entries are the same connection when local and remote names match, ignoring case.
	 */
	public boolean equals( Object o )
	{
		if( !( o instanceof NetUsedEntry ) )
			return false;
		NetUsedEntry e = ( NetUsedEntry )o;
		return eq( localName, e.localName ) && eq( remoteName, e.remoteName );
	}

	public int hashCode()
	{
		return ( localName == null ? 0 : localName.toUpperCase().hashCode() ) * 31
			+ ( remoteName == null ? 0 : remoteName.toUpperCase().hashCode() );
	}

	private static boolean eq( String a, String b )
	{
		return a == null ? b == null : a.equalsIgnoreCase( b );
	}

	public String toString()
	{
		return localName + " -> " + remoteName;
	}
}
