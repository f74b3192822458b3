// Written for this build: an Exchange Online node (a mailbox folder or item) listed by
// Office365BackupMgr; members taken from its callers.
package com.ixdaria.obx.core.backup.office365;

import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.cloud.office365.exchange.EwsManager;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeAttribute;
import com.ixdaria.sharepoint.ObxResources;

import java.util.Locale;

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
