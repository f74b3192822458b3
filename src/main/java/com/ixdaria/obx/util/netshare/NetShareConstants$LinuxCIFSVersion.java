/*
 * Lists the CIFS protocol versions offered for Linux mounts, each with a name to show.
 */
package com.ixdaria.obx.util.netshare;

import java.util.Locale;

public enum NetShareConstants$LinuxCIFSVersion
{
	Auto("AUTO", "Auto"), V10(null, "v1.0"), V20(null, "v2.0"), V30(null, "v3.0");

	private final String sObxResKey, sDisplayName;

	private NetShareConstants$LinuxCIFSVersion(String sObxKey, String displayName)
	{
		this.sObxResKey = sObxKey;
		this.sDisplayName = displayName;
	}

	public String getDisplayName(Locale loc)
	{
		// Only Auto has a resource key, so it alone is localized; the fixed versions show their
		// literal text, such as "v2.0".
		if (sObxResKey == null || "".equals(sObxResKey))
		{
			return sDisplayName;
		}
		else
		{
			return com.ixdaria.obx.core.ObxMessages.MessageBundle.getMessage(sObxResKey, loc);
		}
	}
}
