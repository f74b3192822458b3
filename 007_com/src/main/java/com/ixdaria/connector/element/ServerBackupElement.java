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

	@Override
	protected String getTaskKey()
	{
		return "runOnServerBackup-" + getServerName() + "-" + getAddress() + "-" + getPort();
	}
}
