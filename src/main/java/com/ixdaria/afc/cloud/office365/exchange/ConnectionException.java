// Written for this build (in no file): EwsManager's failure to reach the mailbox root when the server gave no code it classifies; constructor as EwsManager calls it.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudException;

public class ConnectionException extends CloudException
{
	public ConnectionException(Throwable cause)
	{
		super("[EwsManager] Failed to connect to the mailbox: " + cause.getMessage(), cause);
	}
}
