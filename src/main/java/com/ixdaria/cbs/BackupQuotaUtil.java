package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.file.AbstractBreakDownableBackupMgr;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.ProfileItem;
import com.ixdaria.obx.core.profile.QuotaUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * Quota record of one backup job: the command, the quota profile of the backup set's type, the
 * backup set, the destinations of the job and the SSL version type it was given.
 * AbstractCommandInfo.createBackupQuotaUtil makes the subclass that fits the profile.
 */
// SelectionListener: the 003 twin BackupQuotaTracker implements QuotaItemConsumer.acceptItems, the same role (the
// destination's freshly loaded quota items before they are stored).
public abstract class BackupQuotaUtil implements com.ixdaria.obx.core.profile.SelectionListener
{
	protected AbstractCommandInfo commandInfo = null;

	protected QuotaUtil quotaUtil = null;

	protected BackupSet backupSet = null;

	protected ArrayList<AbstractDestination> destinations = null;

	protected String sslVerType = null;

	// Items already recorded on the destinations of this run, keyed by item key.
	protected Map<String, ProfileItem> existingItems = new LinkedHashMap<String, ProfileItem>();

	// Items of the set's other destinations plus every item selected, unselected or allocated in
	// this run, keyed by item key.
	protected Map<String, ProfileItem> pendingItems = new LinkedHashMap<String, ProfileItem>();

	protected LinkedList<ProfileItem> selectedItems = new LinkedList<ProfileItem>();

	protected LinkedList<ProfileItem> unselectedItems = new LinkedList<ProfileItem>();

	// Skip messages only: destination ID -> (skipped item key -> message).
	protected Map<String, Map<String, String>> destinationMessages = new LinkedHashMap<String, Map<String, String>>();

	// Full paths of the entries whose quota item was refused: destination ID -> paths. Entries under
	// them are not backed up either.
	protected Map<String, List<String>> skippedPaths = new LinkedHashMap<String, List<String>>();

	/**
	 * All but the SSL version type must be non-null. The destination list is copied, so later
	 * changes here leave the caller's list alone.
	 */
	protected BackupQuotaUtil(AbstractCommandInfo commandInfo, QuotaUtil quotaUtil, BackupSet backupSet, ArrayList<AbstractDestination> destinations, String sslVerType)
	{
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
		this.destinations = new ArrayList<AbstractDestination>(destinations);
		this.sslVerType = sslVerType;

		// Usage of every backup set of the user is recorded first, so quota checks see the totals
		// across all sets (003 twin sharepoint.BackupQuotaTracker).
		log("Create quota items record...");
		for (Object o : commandInfo.getUser().getBackupSetList())
		{
			quotaUtil.scanDestinations((BackupSet) o);
		}
		quotaUtil.logAllUsage();
		log("Create quota items record done");

		ArrayList<String> destIdList = new ArrayList<String>();
		for (AbstractDestination dest : this.destinations)
		{
			destIdList.add(dest.getID());
		}

		// Items on the destinations of this run go to existingItems, items on the set's other
		// destinations to pendingItems.
		for (AbstractDestination dest : backupSet.getDestinationSettings().getDestinationList())
		{
			boolean isCurrentDest = destIdList.contains(dest.getID());
			for (ProfileItem item : quotaUtil.getDestinationItems(backupSet, dest).values())
			{
				QuotaUtil.putLatest(isCurrentDest ? existingItems : pendingItems, item);
			}
		}
	}

	public QuotaUtil getQuotaUtil()
	{
		return quotaUtil;
	}

	/** Records the skip message of an item for a destination; details, if any, follow in brackets. */
	protected void addMessage(String destinationId, String itemKey, String message, String details)
	{
		synchronized (destinationMessages)
		{
			Map<String, String> messages = destinationMessages.get(destinationId);
			if (messages == null)
			{
				messages = new LinkedHashMap<String, String>();
				destinationMessages.put(destinationId, messages);
			}

			if (details != null && !"".equals(details))
				message = message + " (" + details + ")";

			messages.put(itemKey, message);
		}
	}

	/**
	 * Whether the item (a user, a mailbox) was refused for the destination in this run (003 twin
	 * containsMessage: the per-destination map of skipped items).
	 */
	public boolean isSkippedPath(String destinationId, String itemKey)
	{
		if (itemKey == null)
			return false;

		synchronized (destinationMessages)
		{
			Map<String, String> messages = destinationMessages.get(destinationId);
			return messages != null && messages.containsKey(itemKey);
		}
	}

	/** Remembers the path of a refused entry, so the entries under it are refused too. */
	protected void addSkippedPath(String destinationId, String path)
	{
		synchronized (skippedPaths)
		{
			List<String> paths = skippedPaths.get(destinationId);
			if (paths == null)
			{
				paths = new LinkedList<String>();
				skippedPaths.put(destinationId, paths);
			}
			paths.add(path);
		}
	}

	protected boolean isUnderSkippedPath(String destinationId, String path)
	{
		if (path == null)
			return false;

		synchronized (skippedPaths)
		{
			List<String> paths = skippedPaths.get(destinationId);
			if (paths != null)
			{
				for (String skipped : paths)
				{
					if (path.equals(skipped) || path.startsWith(skipped + "/"))
						return true;
				}
			}
			return false;
		}
	}

	/**
	 * The key of the quota item an entry stands for: its name, the id the profiles give the items
	 * they make from backup files (ItemQuotaUtil/GoogleWorkspaceProfile.createFileItem).
	 */
	public String getUserKey(BackupFile bf)
	{
		return bf.getName();
	}

	/** The quota item recorded for the key on the destination, or null. */
	public ProfileItem getQuotaItem(AbstractDestination dest, String itemKey)
	{
		return quotaUtil.getDestinationItems(backupSet, dest).get(itemKey);
	}

	/**
	 * Shows an entry to the quota record before it is queued. An entry under one whose quota item
	 * was refused for the destination is not backed up: QuotaExceededException (003 twin
	 * Office365ExchangeBackupManager.checkQuotaBackupFileExceeded). Subclasses allocate the items
	 * their entries stand for.
	 */
	@SneakyThrows
	public void updateBackupFileLocal(AbstractDestination destination, BackupFileLocal bf, AbstractBreakDownableBackupMgr<?, ?> backupMgr)
	{
		if (destination == null)
			throw new RuntimeException("[BackupQuotaUtil] Destination cannot be NULL.");

		if (isUnderSkippedPath(destination.getID(), bf.getFullPath()))
			throw new QuotaExceededException("");
	}

	/**
	 * Allocates quota for the item on the destination. Fails closed: usage already over the quota,
	 * an unknown (negative) quota, or new children needing more than what remains throw
	 * QuotaExceededException, and the item is not recorded. Returns null without allocating for a
	 * null item or a backup set the profile does not count. The item enters pendingItems before
	 * the check, so it counts toward required quota even if refused.
	 */
	protected ProfileItem allocateQuota(AbstractDestination dest, ProfileItem item) throws QuotaExceededException
	{
		if (dest == null)
			throw new RuntimeException("[BackupQuotaUtil] Destination cannot be NULL.");

		if (item == null || quotaUtil.isSetExcluded(backupSet))
			return null;

		QuotaUtil.putLatest(pendingItems, item);

		if (!quotaUtil.isUnlimited() && !item.isIgnored())
		{
			long quota = quotaUtil.getQuota();
			if (quota < 0)
				throw new QuotaExceededException("quota unknown");

			// usage of the user account: latest leaf items of all sets
			Map<String, ProfileItem> latestItems = QuotaUtil.getLeafItems(quotaUtil.getAllItems());
			long remainingQuota = quota - QuotaUtil.getTotalUsage(latestItems);

			// Usage already over the quota refuses every item, even one that needs nothing.
			if (remainingQuota < 0)
				throw new QuotaExceededException("");

			// Only children that are not ignored and not yet counted need new quota.
			Map<String, ProfileItem> itemsToAllocate = new LinkedHashMap<String, ProfileItem>();
			for (ProfileItem child : item.getChildren())
			{
				if (!child.isIgnored() && latestItems.get(child.getKey()) == null)
					itemsToAllocate.put(child.getKey(), child);
			}

			if (remainingQuota < QuotaUtil.getTotalUsage(itemsToAllocate))
				throw new QuotaExceededException("");
		}

		// Recorded only after the check passes, or when the quota is unlimited.
		quotaUtil.addRecord(item, backupSet, dest);

		return item;
	}

	/**
	 * For each destination of the run, clears this set's records and adds the given items again.
	 */
	protected void updateRecords(List<ProfileItem> items)
	{
		synchronized (destinations)
		{
			log("Update record from existing selected node...");

			for (AbstractDestination dest : destinations)
			{
				quotaUtil.removeDestination(backupSet, dest);

				for (ProfileItem item : items)
					quotaUtil.addRecord(item, backupSet, dest);
			}

			log("Update record from existing selected node done");
		}
	}

	/**
	 * Marks skip on the quota items of a multiple host backup set before they are stored (003 twin
	 * BackupQuotaTracker.acceptItems): an item not selected in this run (its recorded copy if there
	 * is one) and every unselected item not yet in the list get markSkipUpdate, so the server keeps
	 * their records as they are. The list is replaced in place; other sets leave it unchanged.
	 */
	@Override
	public void notifyChanged(List<ProfileItem> items)
	{
		if (!backupSet.isMultipleHostBackupSet() || items == null)
			return;

		log("Mark skip update to item...");
		List<ProfileItem> newItems = new LinkedList<ProfileItem>();
		synchronized (selectedItems)
		{
			for (ProfileItem item : items)
			{
				ProfileItem newItem = item;
				if (!selectedItems.contains(item))
				{
					ProfileItem existingItem = existingItems.get(item.getKey());
					if (existingItem != null)
						newItem = existingItem.copy();
					newItem.put("markSkipUpdate", true);
				}
				newItems.add(newItem);
			}
		}

		synchronized (unselectedItems)
		{
			for (ProfileItem unSelItem : unselectedItems)
			{
				if (newItems.contains(unSelItem))
					continue;
				ProfileItem newItem = unSelItem.copy();
				newItem.put("markSkipUpdate", true);
				newItems.add(newItem);
			}
		}

		items.clear();
		items.addAll(newItems);

		log("<< Total number of items : " + items.size() + " >>");
		for (ProfileItem item : items)
		{
			log((item.isMarkSkipUpdate() ? " - [MarkSkip] " : " - [ Update ] ") + item.toDisplayString(false));
		}
		log("Mark skip update to item done");
		log("");
	}

	/**
	 * Takes the selected and unselected items of the job (003 twin setSelectedItems). Selected
	 * items already recorded, and the records of unselected items, are written again on every
	 * destination of the run; everything passed in also goes into pendingItems.
	 */
	public synchronized void updateProfiles(List<ProfileItem> selected, List<ProfileItem> unselected)
	{
		LinkedList<ProfileItem> recorded = new LinkedList<ProfileItem>();

		synchronized (selectedItems)
		{
			selectedItems.clear();
			if (selected != null)
			{
				for (ProfileItem item : selected)
				{
					if (existingItems.get(item.getKey()) != null)
						recorded.add(item);

					selectedItems.add(item);
					QuotaUtil.putLatest(pendingItems, item);
				}
			}
		}

		synchronized (unselectedItems)
		{
			unselectedItems.clear();
			if (unselected != null)
			{
				for (ProfileItem item : unselected)
				{
					// a previously recorded item that is now unselected keeps its record
					ProfileItem existItem = existingItems.get(item.getKey());
					ProfileItem keep = existItem != null ? existItem : item;
					if (existItem != null)
						recorded.add(existItem);

					unselectedItems.add(keep);
					QuotaUtil.putLatest(pendingItems, keep);
				}
			}
		}

		updateRecords(recorded);
	}

	/**
	 * Allocates quota for the item on the destination (003 twin backupItem). When it does not fit,
	 * the skip message is stored for the destination (so isSkippedPath answers true) and
	 * QuotaExceededException propagates undeclared.
	 */
	@SneakyThrows
	public synchronized ProfileItem saveProfile(AbstractDestination dest, ProfileItem item)
	{
		if (item == null)
			return null;

		try
		{
			return allocateQuota(dest, item);
		}
		catch (QuotaExceededException e)
		{
			addMessage(dest.getID(), item.getKey(),
				ObxMessages.MessageBundle.getMessage("SKIP_BACKUP", commandInfo.getLocale(), quotaUtil.getTypeName(), item.getLabel()),
				e.getMessage());

			throw e;
		}
	}

	/**
	 * End of one destination's backup (BackupFileCmd.startBackupAction; 003 twin BackupQuotaTracker.logDestinationUsage
	 * at onJobEnd): the destination leaves the run, so later updateRecords calls keep its records; its usage is
	 * logged, and the items refused on it for quota are reported to the job as warnings, then as the stop by module
	 * quota.
	 */
	public synchronized void start(AbstractDestination dest, com.ixdaria.afc.event.BackupSetEvent event)
	{
		if (dest == null)
			throw new RuntimeException("[BackupQuotaUtil] Destination cannot be NULL.");

		log("[BackupQuotaUtil.start] Start");
		try
		{
			synchronized (destinations)
			{
				for (java.util.Iterator<AbstractDestination> i = destinations.iterator(); i.hasNext();)
				{
					if (i.next().getID().equals(dest.getID()))
					{
						i.remove();
						break;
					}
				}
			}

			quotaUtil.logDestinationUsage(backupSet, dest);

			if (event == null)
				return;

			java.util.Collection<String> skipped = null;
			synchronized (destinationMessages)
			{
				Map<String, String> messages = destinationMessages.get(dest.getID());
				if (messages != null)
					skipped = new ArrayList<String>(messages.values());
			}
			if (skipped != null && !skipped.isEmpty())
			{
				event.fireLogWarnEvent(ObxMessages.MessageBundle.getMessage("QUOTA_EXCEEDED_INFO", commandInfo.getLocale(), quotaUtil.getDisplayName()));
				for (String msg : skipped)
					event.fireLogWarnEvent(msg);
				event.fireLogErrorEvent(ObxMessages.MessageBundle.getMessage("BS_STOP_BY_MODULE_QUOTA_EXCEEDED", commandInfo.getLocale()));
			}
		}
		finally
		{
			log("[BackupQuotaUtil.start] End");
		}
	}

	/**
	 * End of the job, once for all destinations (BackupFileCmd.completeBackupAction by the last destination; 003 twin
	 * BackupQuotaTracker.logUncountedQuota at onJobCleanup): the set's usage is logged, then the items of this run
	 * that no backup set of the user records yet, i.e. the quota this set still needs.
	 */
	public synchronized void complete(com.ixdaria.afc.event.BackupSetEvent event)
	{
		Map<String, ProfileItem> recorded = new LinkedHashMap<String, ProfileItem>();
		for (Object o : commandInfo.getUser().getBackupSetList())
		{
			recorded.putAll(quotaUtil.getSetItems((BackupSet) o));
		}

		quotaUtil.logSetUsage(backupSet);

		Map<String, ProfileItem> newItems = new LinkedHashMap<String, ProfileItem>(pendingItems);
		for (String key : recorded.keySet())
		{
			newItems.remove(key);
		}

		if (event == null)
			return;

		event.fireLogInfoEvent("Uncounted quota (" + quotaUtil.getDisplayName() + ") required by this backup set \"" + backupSet.getName() + "(" + backupSet.getID() + ")\": " + newItems.size());
		int index = 1;
		for (ProfileItem item : newItems.values())
		{
			event.fireLogInfoEvent((index++) + ". " + item.getLabel());
		}
	}

	protected void log(String message)
	{
		quotaUtil.log(message);
	}
}
