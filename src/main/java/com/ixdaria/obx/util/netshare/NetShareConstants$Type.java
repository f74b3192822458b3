/*
 * Lists the kinds of backup source path, local or one of the two network share protocols, with a
 * localized name for each. It also maps a protocol back to its kind.
 */
package com.ixdaria.obx.util.netshare;

import java.util.Locale;

public enum NetShareConstants$Type
{
	Local("LOCAL_PATH", null), WinUNC("NETSHARE_UNC_NETWORK_PATH", NetShareConstants$Protocol.WinUNC), LinuxCIFS("NETSHARE_SMB_SHARE_PATH", NetShareConstants$Protocol.LinuxCIFS);

	private final String sObxResKey;
	private final NetShareConstants$Protocol protocol;

	private NetShareConstants$Type(String sObxKey, NetShareConstants$Protocol protocol)
	{
		this.sObxResKey = sObxKey;
		this.protocol = protocol;
	}

	public String getDisplayName(Locale loc)
	{
		return com.ixdaria.obx.core.ObxMessages.MessageBundle.getMessage(sObxResKey, loc);
	}

	public NetShareConstants$Protocol getProtocol()
	{
		return protocol;
	}

	/**
	 * Returns the first constant whose protocol is pt. A null or unmatched protocol falls back to
	 * Local; Local's own protocol is null, so the loop never selects it.
	 */
	public static NetShareConstants$Type getInstanceByProtocol(NetShareConstants$Protocol pt)
	{
		if (pt != null)
		{
			for (NetShareConstants$Type t : values())
			{
				if (t.getProtocol() == pt)
				{
					return t;
				}
			}
		}

		return Local;
	}
}
