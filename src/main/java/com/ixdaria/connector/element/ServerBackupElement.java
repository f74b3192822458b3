package com.ixdaria.connector.element;

public class ServerBackupElement extends HttpNioConnector
{
	public ServerBackupElement()
	{
		super();
	}

	public ServerBackupElement( String sAddress, String sPort )
	{
		super( sAddress, sPort );
	}

	/**
	 * The name of this server machine (afc.SystemInfo local host name) that tells this Run On
	 * Server Backup pool apart in the executor name; "localhost" when it cannot be read.
	 */
	protected String getServerName()
	{
		String sName = com.ixdaria.afc.SystemInfo.getLocalhostName();
		return (sName == null || "".equals(sName)) ? "localhost" : sName;
	}

	@Override
	protected String getTaskKey()
	{
		return "runOnServerBackup-" + getServerName() + "-" + getAddress() + "-" + getPort();
	}
}
