/*
 * Applies rules for each backup set type, keyed on fixed type names, to decide which backup
 * entries sit at or above the index link depth and which get their own index. It also maps entries
 * to index keys. toIndexKey records each key against the entry's client path, so toBackupSetKey
 * and findIndexLink can translate back later within the same instance. Any type without a rule
 * gets false from the predicates.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.AttributeType;
import com.ixdaria.sharepoint.BackupFile2;
import com.ixdaria.sharepoint.IndexLinkResolver;
import com.ixdaria.sharepoint.ProxmoxAppVersions;
import com.ixdaria.sharepoint.ProxmoxObjectType;
import com.ixdaria.sharepoint.SharePointObjectType;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class IndexLinkUtil implements IndexLinkResolver
{
	private final String backupSetType;
	private final String pathSeparator;
	private final Map indexLinks = new HashMap();

	public IndexLinkUtil(String backupSetType, String pathSeparator)
	{
		this.backupSetType = backupSetType;
		this.pathSeparator = pathSeparator;
	}

	@Override
	public boolean isWithinLinkLevel(BackupFile2 bf)
	{
		// Depth is the number of tokens in the client path, split on / for Exchange Online and on
		// backslash for the other two types. A path with three tokens is within level 3 for the
		// Exchange types but beyond level 2 for virtualization.
		if ("Office 365 Exchange Online".equals(backupSetType))
			return  StringUtil.tokenize(bf.getClientPath(), "/").length <= getIndexLinkLevel("Office 365 Exchange Online");

		else if ("Microsoft Exchange Server".equals(backupSetType))
			return StringUtil.tokenize(bf.getClientPath(), "\\").length <= getIndexLinkLevel("Microsoft Exchange Server");
		else if ("Microsoft Windows Virtualization".equals(backupSetType))
			return StringUtil.tokenize(bf.getClientPath(), "\\").length <= getIndexLinkLevel("Microsoft Windows Virtualization");
		else if ("ProxmoxVE".equals(backupSetType))
		{
			ProxmoxObjectType v = ProxmoxAppVersions.getAppVersion(bf);
			if (v == ProxmoxObjectType.ROOT)
				return true;
			else if (v == ProxmoxObjectType.QEMU)
				return true;
			else
				return false;
		}
		return false;
	}

	@Override
	public boolean isWithinSubLinkLevel(BackupFile2 bf)
	{
		// Same test as isWithinLinkLevel but one token shallower; Proxmox gives the same answer in
		// both methods.
		if ("Office 365 Exchange Online".equals(backupSetType))
			return  StringUtil.tokenize(bf.getClientPath(), "/").length <=
					getIndexLinkLevel("Office 365 Exchange Online") - 1;

		else if ("Microsoft Exchange Server".equals(backupSetType))
			return StringUtil.tokenize(bf.getClientPath(), "\\").length <=
					getIndexLinkLevel("Microsoft Exchange Server") - 1;

		else if ("Microsoft Windows Virtualization".equals(backupSetType))
			return StringUtil.tokenize(bf.getClientPath(), "\\").length <=
					getIndexLinkLevel("Microsoft Windows Virtualization") - 1;
		else if ("ProxmoxVE".equals(backupSetType))
		{
			ProxmoxObjectType v = ProxmoxAppVersions.getAppVersion(bf);
			if (v == ProxmoxObjectType.ROOT)
				return true;
			else if (v == ProxmoxObjectType.QEMU)
				return true;
			else
				return false;
		}
		return false;
	}

	private int getIndexLinkLevel(String type)
	{
		// Called only with the three path-based type names from the level checks; any other name
		// throws.
		if ("Office 365 Exchange Online".equals(type)) return 3;
		else if ("Microsoft Exchange Server".equals(type)) return 3;
		else if ("Microsoft Windows Virtualization".equals(type)) return 2;

		else if ("ProxmoxVE".equals(type))
		{
			throw new RuntimeException("[IndexLinkUtil.getIndexLinkLevel] Proxmox is not supported");
		}
		throw new RuntimeException("[IndexLinkUtil.getIndexLinkLevel] Unexpected backup set type: " + type);
	}

	@Override
	public boolean isIndexable(BackupFile2 bf)
	{
		String extType = bf.getExtType();
		// Office 365 admits mailboxes, public folders and site collections; Exchange Server admits
		// mailbox databases; virtualization admits VM_TYPE entries outside the system store.
		// Proxmox admits only QEMU objects, so ROOT is within the link level but not indexable.
		if ("Office 365 Exchange Online".equals(backupSetType))
		{
			if (extType.equals(AttributeType.MAILBOX.name()) ||
					extType.equals(AttributeType.PUBLIC_FOLDER.name()))
				return true;
			else if (extType.equals(SharePointObjectType.SITE_COLLECTION.name()))
				return true;
		}
		else if ("Microsoft Exchange Server".equals(backupSetType))
		{
			if (MSExchangeBackupManager.isMailboxDatabase(extType))
				return true;
		}
		else if ("Microsoft Windows Virtualization".equals(backupSetType))
		{
			if (extType.equals("VM_TYPE") && !MSVMManager.isSystemStore(bf.getClientPath()))
				return true;
		}
		else if ("ProxmoxVE".equals(backupSetType))
		{
			ProxmoxObjectType v = ProxmoxAppVersions.getAppVersion(bf);
			if (v == ProxmoxObjectType.QEMU)
				return true;
		}
		return false;
	}

	@Override
	public String toIndexKey(BackupFile2 bf)
	{
		String clientPath = bf.getClientPath();
		// Each key is recorded with its client path for the reverse lookups, and a repeated key
		// replaces the earlier path. Proxmox keys come from the normalized display path; other
		// types use the client path itself.
		if ("ProxmoxVE".equals(backupSetType))
		{
			clientPath = ProxmoxObjectType.normalizePath(bf.getDisplayPath());
			indexLinks.put(clientPath, bf.getClientPath());
			return clientPath;
		}
		else
		{
			indexLinks.put(clientPath, clientPath);
			return clientPath;
		}
	}

	public String toBackupSetKey(String indexKey)
	{
		// Only Proxmox keys can differ from client paths; a key that was never recorded, or a key
		// of any other type, maps to itself.
		if ("ProxmoxVE".equals(backupSetType))
		{
			String backupSetKey = (String) indexLinks.get(indexKey);
			if (backupSetKey != null)
			{
				return backupSetKey;
			}
		}
		return indexKey;
	}

	public String findIndexLink(String key)
	{
		// Returns the key of the first entry whose recorded path equals key or is a parent of it.
		// Appending the separator means that, with a recorded vm1 and a backslash separator,
		// vm1\disk matches but vm10 does not. HashMap order decides which of several matches is
		// returned.
		for (Map.Entry en: (Set<Map.Entry>) indexLinks.entrySet())
		{
			String linkPath = (String) en.getKey();
			String actualPath = (String) en.getValue();

			if (key.equals(actualPath)) return linkPath;
			if (key.startsWith(actualPath + pathSeparator)) return linkPath;
		}
		return null;
	}
}
