/*
 * Gives the protocol and host name used to recover an encryption key. Each value comes from a
 * system property named in DebugFlags, with a built-in default when that property is unset or
 * empty.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.others;

import com.ixdaria.cbs.DebugFlags;

import org.apache.struts.action.ActionForm;

public class EditOthersBean$EncryptionBean$RecoveryBean$SmsBean extends ActionForm
{
	public static String getProtocol()
	{
		String protocol = System.getProperty(DebugFlags.recoverEncryptionKeyProtocol);
		if (protocol != null && !"".equals(protocol))
		{
			// A set, non-empty property wins; an empty string counts as unset.
			return protocol;
		}
		return "https";
	}

	public static String getHostname()
	{
		String hostname = System.getProperty(DebugFlags.recoverEncryptionKeyHostname);
		if (hostname != null && !"".equals(hostname))
		{
			return hostname;
		}
		return "shop.vendor.example";
	}
}
