// Written for this build: an Exchange Online node (a mailbox folder or item) listed by
// Office365BackupMgr; members taken from its callers.
package com.ixdaria.obx.core.backup.office365;

import com.ixdaria.afc.cloud.office365.exchange.ExchangeAttribute;

/**
 * A CloudNode whose attribute is an ExchangeAttribute.
 */
public class CloudEntry extends CloudNode
{
	private String linkPath;

	public CloudEntry(String path, ExchangeAttribute attribute)
	{
		super(path, path, attribute.getDisplayName(), attribute);
	}

	/** The entry's Exchange attribute (a shortcut entry's is an IOffice365Constants$ExchangeShortcutAttribute). */
	public ExchangeAttribute getEntryAttribute()
	{
		return (ExchangeAttribute) attribute;
	}

	/** The Exchange folder class (e.g. IPF.Note) of a folder entry; null for an item. */
	public String getFolderType()
	{
		return ((ExchangeAttribute) attribute).getFolderClass();
	}

	/** The path a shortcut entry (OneDrive, personal site) resolves to; null when unresolved. */
	public String getLinkPath()
	{
		return linkPath;
	}

	public void setLinkPath(String linkPath)
	{
		this.linkPath = linkPath;
	}
}
