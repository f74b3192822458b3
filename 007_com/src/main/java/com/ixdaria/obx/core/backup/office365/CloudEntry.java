// Written for this build: an Exchange Online node (a mailbox folder or item) listed by
// Office365BackupMgr; members taken from its callers.
package com.ixdaria.obx.core.backup.office365;

import com.ixdaria.afc.cloud.office365.exchange.ExchangeAttribute;

/**
 * A CloudNode whose attribute is an ExchangeAttribute.
 */
public class CloudEntry extends CloudNode
{
	public CloudEntry(String path, ExchangeAttribute attribute)
	{
		super(path, path, attribute.getDisplayName(), attribute);
	}

	/** The Exchange folder class (e.g. IPF.Note) of a folder entry; null for an item. */
	public String getFolderType()
	{
		return ((ExchangeAttribute) attribute).getFolderClass();
	}
}
