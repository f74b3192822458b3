/*
 * Tracks quota use for one backup set across the destinations of a single backup run, and refuses
 * items that would push the user's account past its quota. The constructor has the quota util
 * record usage for every backup set of the user. It then sorts this set's recorded items: items on
 * destinations in the run go into existingItems, and items on other destinations go into
 * pendingItems. setSelectedItems rewrites the records from the user's selection, backupItem checks
 * and records each item and saves a skip message when quota runs out, and logDestinationUsage
 * reports those messages per destination. The shared maps and lists are guarded by locks on
 * themselves and on this.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

public abstract class BackupQuotaTracker implements QuotaItemConsumer {

	/**
	 * Items of this backup set already recorded on destinations in this run, keyed by item
	 * identifier; filled once in the constructor and only read afterwards.
	 */
	protected Map existingItems = new LinkedHashMap();

	/**
	 * Replaced on each setSelectedItems call; acceptItems tests membership with contains, so items
	 * match by equals.
	 */
	protected LinkedList selectedItems = new LinkedList();

	/**
	 * Holds the stored existing record in place of the passed item whenever one exists under the
	 * same identifier.
	 */
	protected LinkedList unselectedItems = new LinkedList();

	// We record skip messages ONLY,
	// key => destination ID, value => map of skipped item identifier to message.
	protected Map destinationMessages = new LinkedHashMap();

	protected AbstractCommandInfo commandInfo = null;

	protected AbstractQuotaUtil quotaUtil = null;

	protected BackupSet backupSet = null;

	/**
	 * Private copy of the constructor's list; logDestinationUsage removes entries from it, so
	 * later updateRecords calls skip destinations that are already finished.
	 */
	protected ArrayList destinations = null;

	protected String label = "";

	// the key here must be QuotaItem identifier
 	protected Map pendingItems = new LinkedHashMap();

	protected BackupQuotaTracker(AbstractCommandInfo commandInfo, AbstractQuotaUtil quotaUtil,
			BackupSet backupSet, List destinations, String label) {
		if (commandInfo == null)
			throw new IllegalArgumentException("[BackupQuotaUtil] CommandInfo cannot be NULL.");

		if (quotaUtil == null)
			throw new IllegalArgumentException("[BackupQuotaUtil] QuotaUtil cannot be NULL.");

		if (backupSet == null)
			throw new RuntimeException("[BackupQuotaUtil] BackupSet cannot be NULL.");

		if (destinations == null)
			throw new RuntimeException("[BackupQuotaUtil] Destination list cannot be NULL.");

		this.commandInfo = commandInfo;
		this.quotaUtil = quotaUtil;

		this.backupSet = backupSet;

		this.label = label;

		this.destinations = new ArrayList(destinations);

		log("Create quota items record..."); // record quota items of all backup sets of the user

		// Usage from every backup set of the user is recorded before this set is checked, not just
		// usage from this set.
		Collection backupSetList = commandInfo.getUser().getBackupSetList();
		for (Iterator i = backupSetList.iterator(); i.hasNext();) {
			BackupSet bs = (BackupSet) i.next();

			quotaUtil.recordAllDestinations(bs);
		}

		quotaUtil.logAllUsage();

		log("Create quota items record done");
		log("");

		existingItems.clear();
		pendingItems.clear();

		// Destinations are matched by getID() and not by object equality.
		LinkedList destIdList = new LinkedList();
		for (Iterator i = this.destinations.iterator(); i.hasNext();) {
			AbstractDestination dest = (AbstractDestination) i.next();
			destIdList.add(dest.getID());
		}

		// put all destination usage QuotaItems of this Backup set to existing items & pending items list
		final List tmpDestinationUsageList= backupSet.getDestinationSettings().getDestinationList();
		for (final Iterator iter = tmpDestinationUsageList.iterator(); iter.hasNext();)
		{
			final AbstractDestination dest = (AbstractDestination) iter.next();
			// Example: the set is configured with destinations A and B and this run covers only A;
			// A's recorded items go to existingItems and B's go to pendingItems.
			final boolean isCurrentDest = destIdList.contains(dest.getID());
			final Map tmpMap = quotaUtil.getDestinationUsage(backupSet, dest); // get dest usage from quota util map

			for (final Iterator iterator = tmpMap.values().iterator(); iterator.hasNext();)
			{
				final QuotaItem tmpItem = (QuotaItem) iterator.next();
				if (isCurrentDest)
					AbstractQuotaUtil.putLatestItem(existingItems, tmpItem);
				else
					AbstractQuotaUtil.putLatestItem(pendingItems, tmpItem);
			}
		}
		
		log("Get all exist quota items before backup..."); //$NON-NLS-1$
		for (final Iterator iter = existingItems.values().iterator(); iter.hasNext();)
		{
			final QuotaItem tmpItem = (QuotaItem) iter.next();
			log(" - " + tmpItem.describe(false)); //$NON-NLS-1$
		}
		 log("Get all exist quota items before backup done"); //$NON-NLS-1$
		 log(""); //$NON-NLS-1$
	}

	public AbstractQuotaUtil getQuotaUtil() {
		return quotaUtil;
	}

	// this is to put destination and its skipped item into destinationMessages lists
	protected void addMessage(String destinationId, String itemId, String message, String details) {
		synchronized (destinationMessages) {
			Map messages = (Map) destinationMessages.get(destinationId);
			if (messages == null) {
				messages = new LinkedHashMap();
				destinationMessages.put(destinationId, messages);
			}

			// Example: message "skip X" with details "limit" becomes "skip X (limit)"; null or
			// empty details leave the message unchanged.
			if (details != null && !"".equals(details))
				message = message + " (" + details + ")";

			// A later message for the same item on the same destination replaces the earlier one,
			// so each item keeps one message per destination.
			messages.put(itemId, message);
		}
	}

	/**
	 * Returns null when the destination has no messages; otherwise returns a view of the inner
	 * map's values, which is read after the lock is released.
	 */
	protected Collection getMessages(String destinationId) {
		Collection messagesList = null;
		synchronized (destinationMessages) {
			Map messages = (Map) destinationMessages.get(destinationId);

			if (messages != null)
				messagesList = messages.values();
		}

		return messagesList;
	}

	public boolean containsMessage(String destinationId, String itemId) {
		boolean contains = false;
		synchronized (destinationMessages)
		{
			Map messages = (Map) destinationMessages.get(destinationId);
				
			// Matches only a stored key equal to itemId.
			contains = (messages != null && messages.containsKey(itemId));
		}
		return contains;
	}

	/**
	 * Returns null without recording anything when the item is null or the set is excluded. The
	 * item goes into pendingItems before the check, so it still counts toward the required quota
	 * that is logged even if it is refused. It is recorded in the quota util only when the check
	 * passes or is not run.
	 */
	protected QuotaItem allocateQuota(AbstractDestination dest, QuotaItem quotaItem) throws QuotaExceededException {
		if (dest == null)
			throw new RuntimeException("[BackupQuotaUtil] Destination cannot be NULL.");

		if (quotaItem == null || quotaUtil.isExcluded(backupSet))
			return null;

		AbstractQuotaUtil.putLatestItem(pendingItems, quotaItem);
		
		boolean checkQuota = !quotaUtil.isSkipped();
		if (checkQuota && !quotaItem.isIgnored()) { // check if exceed quota
			// get usage in this user account first
			Map allItems = quotaUtil.getAllUsage();

			// get all latest quota item
			Map latestItems = AbstractQuotaUtil.getLatestItems(allItems);

			// compute current quota in used
			long currentTotal = AbstractQuotaUtil.sumItemCounts(latestItems);

			// compute remaining
			long remainingQuota = quotaUtil.getQuota() - currentTotal;

			// A negative remaining quota means the account is already over its quota before this
			// item is counted.
			if (remainingQuota < 0)
				throw new QuotaExceededException("");

			// check if current quota required by item(s) to allocated can be satisfied with existing quota
			List children = quotaItem.getChildren();
			Map itemsToAllocate = new LinkedHashMap();
			for(Iterator it = children.iterator(); it.hasNext();)
			{
				QuotaItem child = (QuotaItem) it.next();
				// skip ignored items and items already counted
				if ((!child.isIgnored()) && (latestItems.get(child.getIdentifier()) == null)) 
					itemsToAllocate.put(child.getIdentifier(), child);
			}
			
			long toAllocate = AbstractQuotaUtil.sumItemCounts(itemsToAllocate);
			if (remainingQuota < toAllocate)
				throw new QuotaExceededException("");

		}

		quotaUtil.addItem(quotaItem, backupSet, dest);

		return quotaItem;
	}

	/**
	 * For each destination still in the run, clears this set's records on that destination and
	 * adds the given items again. The parameter shadows the field of the same name. A null list
	 * only clears the records.
	 */
	protected void updateRecords(final List existingItems)
	{
		synchronized (destinations)
		{
			log("Update record from existing selected node...");
			
			for (final Iterator i = destinations.iterator(); i.hasNext();)
			{
				final AbstractDestination dest = (AbstractDestination) i.next();
				quotaUtil.removeDestinationItems(backupSet, dest);

				if (existingItems == null)
					continue;

				for (final Iterator iterator = existingItems.iterator(); iterator.hasNext();) 
					quotaUtil.addItem((QuotaItem) iterator.next(), backupSet, dest);
			}
			
			log("Update record from existing selected node done");
			log("");
		}
	}

	/**
	 * The destination is dropped from the run list first, matched by ID, and then its usage is
	 * recorded and logged. With a timestamp and skip messages for this destination, writes a
	 * warning header, each message, and finally an error entry. A null timestamp means logging
	 * only. The finally block logs the end marker even after the early return.
	 */
	public synchronized void logDestinationUsage(AbstractDestination dest, BackupTimestamp timestamp)
	{
		if (dest == null)
			throw new RuntimeException("[BackupQuotaUtil] Destination cannot be NULL.");

		log("[BackupQuotaUtil.logDestinationUsage] Start");
		
		try
		{			
			synchronized (destinations) {
				for (Iterator i = destinations.iterator(); i.hasNext();) {
					AbstractDestination d = (AbstractDestination) i.next();

					if (d.getID().equals(dest.getID())) {
						i.remove();
						break;
					}
				}
			}
	
			quotaUtil.recordQuotaItems(backupSet, dest);
	
			quotaUtil.logDestinationUsage(backupSet, dest);
	
			if (timestamp == null)
				return;
	
			String moduleName = quotaUtil.getTypeDisplayName();
	
			Collection skippedItemMessages = getMessages(dest.getID());
			if (skippedItemMessages != null && skippedItemMessages.size() > 0) {
				timestamp.logWarn(ObxResources.resources.getMessage("QUOTA_EXCEEDED_INFO",
						commandInfo.getLocale(), new Object[] { moduleName }));
	
				for (Iterator i = skippedItemMessages.iterator(); i.hasNext();) {
					String msg = (String) i.next();
					timestamp.logWarn(msg);
				}
	
				timestamp.logError(ObxResources.resources.getMessage("BS_STOP_BY_MODULE_QUOTA_EXCEEDED",
						commandInfo.getLocale()));
			}
		}
		finally
		{
			log("[BackupQuotaUtil.logDestinationUsage] End");
			log("");
		}
	}

	/**
	 * Collects the latest items of every backup set of the user; putAll lets a later set's entry
	 * replace an earlier one under the same key.
	 */
	public void logUncountedQuota(BackupTimestamp ts)
	{
		Map setUsageMap = new HashMap();

		// get form quota util map
		List backupSetList = commandInfo.getUser().getBackupSetList();
		for (Iterator i = backupSetList.iterator(); i.hasNext();) 
		{			
			BackupSet bs = (BackupSet) i.next();
			
			Map tmpMap = quotaUtil.getSetUsage(bs);
			tmpMap = AbstractQuotaUtil.getLatestItems(tmpMap);
			setUsageMap.putAll(tmpMap);
		}

		// remove current backup set from list
		for (Iterator i = backupSetList.iterator(); i.hasNext();) 
		{
			BackupSet bs = (BackupSet) i.next();

			if (bs.getID().equals(backupSet.getID())) 
			{
				i.remove();
				break;
			}
		}
		
		logBackupSetUsage(ts, backupSet);

		// calculate the new items and log new items
		// hence, need new Map.which remove the old items from the pendingItems map
		Map newItemMap = AbstractQuotaUtil.getLatestItems(pendingItems);
		for (Iterator it = setUsageMap.keySet().iterator(); it.hasNext();) 
		{
			String key = (String) it.next();
			newItemMap.remove(key);
		}
		
		ts.logInfo("Uncounted quota (" + quotaUtil.getTypeDisplayName() + ") required by this backup set " + "\"" + backupSet.getName() + "(" + backupSet.getID() + ")\": " + AbstractQuotaUtil.sumItemCounts(newItemMap));

		int startIndex = 1;
		for (Iterator i = newItemMap.values().iterator(); i.hasNext();) {
			QuotaItem quotaItem = (QuotaItem) i.next();
			ts.logInfo((startIndex++) + ". " + quotaItem.getLabel(false));
		}
	}

	public void logBackupSetUsage(BackupTimestamp ts, BackupSet bs) {
		// The current set is found by reference equality, not by ID.
		boolean isCurrentBackupSet = (backupSet == bs);

		// An excluded set produces no log output at all.
		if (quotaUtil.isExcluded(bs))
			return;
		
		log("[BackupQuotaUtil.logBackupSetUsage] Start");

		quotaUtil.logSetUsage(bs);

		try
		{
			String moduleName = quotaUtil.getTypeDisplayName();
			if (isCurrentBackupSet) {
				boolean checkQuota = !quotaUtil.isSkipped();
	
				if (checkQuota) {
					long quota = quotaUtil.getQuota();
	
					ts.logInfo(ObxResources.resources.getMessage("QUOTA_INFO",
							commandInfo.getLocale(), new Object[] { moduleName, Long.valueOf(quota) }));
	
					// that means skipped items exists
					if (destinationMessages.size() > 0) {
						Map map = AbstractQuotaUtil.getLatestItems(pendingItems);
						long requiredQuota = AbstractQuotaUtil.sumItemCounts(map);
	
						ts.logInfo(ObxResources.resources.getMessage("QUOTA_REQUIRED_BY_THIS_BACKUP_SET_INFO",
								commandInfo.getLocale(), new Object[] {
										moduleName, Long.valueOf(requiredQuota) }));
					}
	
				}
	
				// get form quota util map
				Map setUsageMap = quotaUtil.getSetUsage(bs);
				setUsageMap = AbstractQuotaUtil.getLatestItems(setUsageMap);
				long existingQuota = AbstractQuotaUtil.sumItemCounts(setUsageMap);
	
				ts.logInfo(ObxResources.resources.getMessage("QUOTA_USED_IN_THIS_BACKUP_SET_INFO", commandInfo.getLocale(), new Object[] { moduleName, Long.valueOf(existingQuota) }));
	
				int startIndex = 1;
				for (Iterator i = setUsageMap.values().iterator(); i.hasNext();) {
					QuotaItem quotaItem = (QuotaItem) i.next();
	
					ts.logInfo((startIndex++) + ". " + quotaItem.getLabel(false));
				}
			}
			else {
				Map setUsageMap = quotaUtil.getSetUsage(bs);
				setUsageMap = AbstractQuotaUtil.getLatestItems(setUsageMap);
				long existingQuota = AbstractQuotaUtil.sumItemCounts(setUsageMap);
	
				ts.logInfo("Quota (" + moduleName + ") used in backup set " + "\"" + bs.getName() + "(" + bs.getID() + ")\": " + existingQuota);
	
				int startIndex = 1;
				for (Iterator i = setUsageMap.values().iterator(); i.hasNext();) {
					QuotaItem quotaItem = (QuotaItem) i.next();
	
					ts.logInfo((startIndex++) + ". " + quotaItem.getLabel(false));
				}
			}
		}
		finally
		{
			log("[BackupQuotaUtil.logBackupSetUsage] End");
			log("");
		}
	}

	/**
	 * The local list shadows the existingItems field and gathers the items whose records must be
	 * written again. For selected items that already exist, the passed object is kept; for
	 * unselected items that exist, the stored record is kept. Unselected items with no record go
	 * only into unselectedItems and pendingItems. Locks are taken in the order this,
	 * selectedItems, unselectedItems, then destinations inside updateRecords.
	 */
	public synchronized void setSelectedItems(List selectedItems, List unselectedItems)
	{
		LinkedList existingItems = new LinkedList();

		synchronized (this.selectedItems)
		{
			this.selectedItems.clear();

			if (selectedItems != null)
			{
				for (final Iterator i = selectedItems.iterator(); i.hasNext();)
				{
					final QuotaItem item = (QuotaItem) i.next();
					
					if (this.existingItems.get(item.getIdentifier()) != null)
						existingItems.add(item);

					this.selectedItems.add(item);
					
				   AbstractQuotaUtil.putLatestItem(pendingItems, item);
				}
			}
		}

		synchronized (this.unselectedItems)
		{
			this.unselectedItems.clear();

			if (unselectedItems != null)
			{
				for (Iterator i = unselectedItems.iterator(); i.hasNext();) {
					QuotaItem item = (QuotaItem) i.next();

					// a previously existing item that is now unselected needs its record updated
					QuotaItem existItem = (QuotaItem) this.existingItems.get(item.getIdentifier());
					if (existItem != null)
					{ 
						existingItems.add(existItem);

						this.unselectedItems.add(existItem);

					   AbstractQuotaUtil.putLatestItem(this.pendingItems, existItem);
					}
					else
					{ 
						this.unselectedItems.add(item);

					   AbstractQuotaUtil.putLatestItem(this.pendingItems, item);
					}
				}
			}
		}

		updateRecords(existingItems);
	}

	// Mark skip for items that are not selected
	@Override
	public void acceptItems(List items) {
		if (!backupSet.isMultipleHostBackupSet())
			return;
		
		if (items != null)
		{
			log("Mark skip update to item...");
			
			List newItems = new LinkedList();
			// items not in selectedItems and all unselectedItems get markSkip set to true
			synchronized (selectedItems)
			{
				for (final Iterator i = items.iterator(); i.hasNext();)
				{
					final QuotaItem item = (QuotaItem) i.next();
					
					QuotaItem newItem = item;
					if (!selectedItems.contains(item))
					{
						QuotaItem existingItem = (QuotaItem) existingItems.get(item.getIdentifier());
						if (existingItem != null) // then item is existing in this BS
						  newItem = existingItem.copy();
						
						// With no existing record, newItem is the caller's own object, so that
						// object itself is marked; an existing record is copied first, so the
						// stored record stays unchanged.
						newItem.setMarkSkip(true);
					}
	
					newItems.add(newItem);
				}
			}
			
			synchronized (unselectedItems)
			{
				for (Iterator iterator = unselectedItems.iterator(); iterator.hasNext();)
				{
					QuotaItem unSelItem = (QuotaItem) iterator.next();
					// Copies of unselected items are appended only when an equal item is not
					// already in the result.
					if (newItems.contains(unSelItem))
						continue;

					QuotaItem newItem = unSelItem.copy();
					newItem.setMarkSkip(true);
					newItems.add(newItem);
				}
			}
			
			items.clear();
			items.addAll(newItems);
			
			log("<< Total number of items : " + items.size() + " >>");
			for (Iterator i = items.iterator(); i.hasNext();) {
				QuotaItem item = (QuotaItem) i.next();
				
				if(item.isMarkSkip())
					log(" - [MarkSkip] " + item.describe(false));
				else
					log(" - [ Update ] " + item.describe(false));
			}
			
			log("Mark skip update to item done");
			log("");
		}
	}

	/**
	 * SneakyThrows lets the checked QuotaExceededException be rethrown without a throws clause.
	 */
	@SneakyThrows
	public synchronized QuotaItem backupItem(AbstractDestination dest, QuotaItem item)
	{
		if (item == null)
			return null;

		try
		{
			return allocateQuota(dest, item);
		}
		catch (QuotaExceededException e)
		{
			// The skip message is stored under the destination ID and item identifier before
			// rethrowing, so logDestinationUsage can report it and containsItem returns true for
			// it.
			addMessage(dest.getID(), item.getIdentifier(),
					ObxResources.resources.getMessage("SKIP_BACKUP",
					commandInfo.getLocale(), new Object[] {
							quotaUtil.getTypeName(),
							item.getLabel(true) }), e.getMessage());

			throw e;
		}
	}

	public synchronized boolean containsItem(String destId, QuotaItem quotaItem)
	{
		return containsMessage(destId, quotaItem.getIdentifier());
	}

	/**
	 * All tracker logging goes through the quota util's logLine.
	 */
	protected void log(String message) {
		quotaUtil.logLine(message);
	}
}
