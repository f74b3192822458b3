/*
 * Holds the logon arguments that a session reload replays.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

class ReloadRequest
{
	MAPIExMessageBackupManager manager;
	
	MSExchangePSManager psManager;

	String profileName;
	
	String localHost;
	
	String serverName;
	
	String version;
	
	String userName;
}
