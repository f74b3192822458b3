// Written for this build: the icon lookup FileIconLoader.getOffice365Icon calls, on the built Office365Icons (as the cbs Office365ItemDisplay picks an item's icon: directory flag, Exchange item kind and class of its type).
package com.ixdaria.afc.cloud.office365;

import com.ixdaria.backup.cmd.ExchangeMailManagerBase;
import com.ixdaria.cbs.IconWrapper;

/**
 * Icons of Office 365 entries.
 */
public class Office365Factory
{
	private Office365Factory()
	{
	}

	/** The icon of an Office 365 entry: Office365Icons' icon for its directory flag and type. */
	public static IconWrapper getIcon(Office365Attribute<?> attr)
	{
		String type = attr != null ? attr.getType() : "";
		return new IconWrapper(Office365Icons.getIcon(attr == null || attr.isDir(), ExchangeMailManagerBase.getItemKind(type), type));
	}
}
