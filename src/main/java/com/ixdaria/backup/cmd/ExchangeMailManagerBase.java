package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;

/**
 * Mailbox node rules shared by the Exchange mail restore views.
 */
public class ExchangeMailManagerBase
{
	/**
	 * The standard folder a mailbox node's ext type names: a standard folder node carries the
	 * folder's name as ext type (M365Filter's standard-folder filter and
	 * Office365ItemDisplay.formatDate match it by name). UNKNOWN for a null, empty or other ext type.
	 */
	public static ExchangeStandardFolder getItemKind(String extType)
	{
		if (extType != null && !extType.isEmpty())
		{
			for (ExchangeStandardFolder folder : ExchangeStandardFolder.values())
			{
				if (folder.name().equals(extType))
					return folder;
			}
		}
		return ExchangeStandardFolder.UNKNOWN;
	}
}
