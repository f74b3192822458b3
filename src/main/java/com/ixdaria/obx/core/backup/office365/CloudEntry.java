// Written for this build: an Exchange Online node (a mailbox folder or item) listed by
// Office365BackupMgr; members taken from its callers.
package com.ixdaria.obx.core.backup.office365;

import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.cloud.office365.exchange.EwsManager;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeAttribute;
import com.ixdaria.sharepoint.ObxResources;

import java.util.Comparator;
import java.util.Locale;

/**
 * A CloudNode whose attribute is an ExchangeAttribute.
 */
public class CloudEntry extends CloudNode
{
	/**
	 * Orders listed entries: user and store types first, then well-known folders (the built
	 * ExchangeAttribute.compareContainerType), then by item; the flattened
	 * sharepoint.SortableCloudFile.FILE_COMPARATOR. Entries without an attribute sort last.
	 */
	public static final Comparator<Object> FILE_COMPARATOR = (o1, o2) -> compareEntries((CloudEntry) o1, (CloudEntry) o2);

	private static int compareEntries(CloudEntry entry1, CloudEntry entry2)
	{
		if (entry1 == null || entry2 == null)
			return 0;

		ExchangeAttribute item1 = entry1.getEntryAttribute();
		ExchangeAttribute item2 = entry2.getEntryAttribute();
		if (item1 != null && item2 != null)
		{
			Integer ret = ExchangeAttribute.compareContainerType(item1.getFolder(), item2.getFolder());
			if (ret != null)
				return ret;
		}
		return compareItems(item1, item2);
	}

	private static int compareItems(ExchangeAttribute item1, ExchangeAttribute item2)
	{
		if (item1 == null)
			return item2 == null ? 0 : 1;
		if (item2 == null)
			return -1;
		return item1.compareTo(item2);
	}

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

	/**
	 * The path as shown: the decoded path, and for an item with a subject the parent path followed
	 * by "/(Subject=..., ID=...)" (007 BackupRequestTask; joined from the flattened
	 * sharepoint.SortableCloudFile.formatDisplayName).
	 */
	public static String getDisplayPath(String pathname, String sSubject, Locale locale)
	{
		if (pathname != null && !"".equals(pathname))
		{
			String sRet = EwsManager.decodeName(pathname);
			if (sSubject != null && !"".equals(sSubject))
			{
				ResourcePath item = new ResourcePath(sRet);
				StringBuilder buf = new StringBuilder();
				buf.append(item.getParentPath());
				buf.append("/(");
				buf.append(ObxResources.resources.getMessage("SUBJECT", locale));
				buf.append("=");
				buf.append(sSubject);
				buf.append(", ID=");
				buf.append(item.getName());
				buf.append(")");
				sRet = buf.toString();
			}
			return sRet;
		}
		return pathname;
	}
}
