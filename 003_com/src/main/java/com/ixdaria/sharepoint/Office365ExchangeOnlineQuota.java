/*
 * Counts Office 365 Exchange Online mailboxes against a managed quota, which defaults to the
 * user's mail quota, and represents each one as a MailboxUser. collectItems lets the parent build
 * the list and then caches each non-empty result by cloud id and version. shouldCountItem keeps
 * only user or mailbox participants of single-host sets that still have entries in the "Current"
 * version. getQuotaItemsFromSource builds items from the sources that an Office365BackupMgr lists
 * for a set.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.obx.core.backup.file.BackupSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Office365ExchangeOnlineQuota
	extends AbstractItemQuotaUtil
{
	// cache key: cloud id
	// cache value: a HashMap keyed by version, whose values are the lists of QuotaItems collected for that version
	protected HashMap cache = new HashMap();
	
	public Office365ExchangeOnlineQuota(AbstractCommandInfo cmdInfo)
	{
		this(cmdInfo, cmdInfo.getUser().getOffice365MailQuota());
	}

	public Office365ExchangeOnlineQuota(AbstractCommandInfo cmdInfo, long managedQuota)
	{
		super(cmdInfo, managedQuota);
	}

	@Override
	protected QuotaItem createItem(String name)
	{
		return new MailboxUser(name);
	}

	@Override
	public QuotaItem createItemWithIds(String name, String tag, String id)
	{
		return new MailboxUser(name, tag, id);
	}

	public QuotaItem createItem(SortableCloudFile cloudFile, String id)
	{
		return createItemWithIds(cloudFile.getName(), cloudFile.getTag(), id);
	}

	@Override
	public String getTypeName()
	{
		return ObxResources.resources.getMessage("MAILBOX", cmdInfo.getLocale());
	}

	@Override
	protected boolean isUserItem(BackupSet backupSet, ParticipantNode p)
	{
		String user = p.getExtType();
		// A participant counts as a user when its ext type is "USER_TYPE" or the MAILBOX attribute
		// name; a null ext type matches neither.
		return (("USER_TYPE".equals(user)) ||
			(AttributeType.MAILBOX.name().equals(user)));
	}

	@Override
	protected boolean isSetTypeSupported(BackupSet set)
	{
		return isOffice365Type(set.getType());
	}

	public static boolean isOffice365Type(String type)
	{
		return "Office 365 Exchange Online".equals(type);
	}
	
	@Override
	protected List collectItems(RestoreListUtil restoreList, String version) throws BackupFileException
	{
	    List list = super.collectItems(restoreList, version);
	    
         String cloudId = restoreList.getCloud().getCloudId();
         
         // Empty lists, and lists whose cloud has no id, are still returned but are not cached.
         if (list.size() > 0 && cloudId != null)
         {
             synchronized (cache)
             {
                 HashMap mapForSameCloud = (HashMap)cache.get(cloudId);
                 
                 if (mapForSameCloud == null)
                 {
                     // The new inner map is stored by the put below; for an existing map that put
                     // stores the same object again.
                     mapForSameCloud = new HashMap();                         
                 }
                     
                 mapForSameCloud.put(version, list);
                 cache.put(cloudId, mapForSameCloud);                     
             }                
         }    
         return list;
	}		
	
	@Override
	protected boolean shouldCountItem(RestoreListUtil restoreList, BackupSet set, ParticipantNode p)
		throws BackupFileException
	{
		// count only the users that exist in the current version
		boolean isUser = isUserItem(set, p);
		// Participants of multiple-host sets are never counted.
		if ((isUser) && (!set.isMultipleHostBackupSet()))
		{
			String user = p.getUserId();
			// Lists this user's own entries in the "Current" version; an empty result means the
			// mailbox is no longer there, so it is not counted.
			return !restoreList.listItems("Current", user, user, "ALL", null, "", "", false).isEmpty();
		}
		return false;
	}
	
	// Creates the quota items from the sources listed by the Office 365 backup manager
	@Override
	protected List getQuotaItemsFromSource(BackupSet set, BackupSettings settings, String type)
	{
		if (set == null)
		{
			throw new IllegalArgumentException("[QuotaUtil.Office365ExchangeOnline.getQuotaItemFromSelectedSource] Backup set cannot be NULL.");			
		}
                // The instanceof check also rejects null settings with the same message.
                if (!(settings instanceof Office365BackupMgr))
		{
			throw new IllegalArgumentException("[QuotaUtil.Office365ExchangeOnline.getQuotaItemFromSelectedSource] Office365BackupMgr is required.");			
		}
		
		LinkedList items = new LinkedList();	
		
		Office365BackupMgr office365Mgr = (Office365BackupMgr)settings;	
		
		for (Iterator iterator = office365Mgr.listSetSources(set).iterator(); iterator.hasNext();)
		{
			// The type argument becomes the item id, while the name and tag come from the cloud
			// file.
			QuotaItem item = createItem((SortableCloudFile)iterator.next(), type);
			items.add(item);
		}
		return items;			
	}
}
