// Written for this build (in no file): EwsManager's failure to set up its EWS connection (the root lookup failed for another reason than a classified one); constructors as EwsManager calls them.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.LoginFailedExpt;

/**
 * The mailbox could not be reached through Exchange Web Services. It is a login failure of the
 * account; the message names the impersonated mailbox when there is one.
 */
public class EwsInitException extends LoginFailedExpt
{
	public EwsInitException(IAccessInfo account, String mailbox)
	{
		this(account, mailbox, null);
	}

	public EwsInitException(IAccessInfo account, String mailbox, Throwable cause)
	{
		super("[EwsManager] Failed to connect to Exchange Web Services" + (mailbox != null && !"".equals(mailbox) ? " for mailbox \"" + mailbox + "\"" : ""), cause, account);
	}
}
