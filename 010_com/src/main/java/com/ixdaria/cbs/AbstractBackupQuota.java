package com.ixdaria.cbs;

import com.ixdaria.obx.core.profile.BackupQuotaHandler;
import com.ixdaria.obx.core.profile.QuotaItem;
import com.ixdaria.obx.core.profile.QuotaUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import com.ixdaria.obx.core.AbstractCommandInfo;

/**
 * Tracks quota items for one backup set. Items on the selected destinations start in existingItems
 * and those on the other destinations start in unselectedItems. Every item later passed to
 * checkAndAddItem or updateSelectedItems is also added to unselectedItems, so that map is the
 * basis of the quota-required total.
 */
public abstract class AbstractBackupQuota implements BackupQuotaHandler
{
	protected Map<String, QuotaItem> existingItems = new LinkedHashMap<String, QuotaItem>();

	protected ArrayList<QuotaItem> selectedItems = new ArrayList<QuotaItem>();

	protected ArrayList<QuotaItem> skippedItems = new ArrayList<QuotaItem>();

	protected Map<String, Map<String, String>> skipMessages = new LinkedHashMap<String, Map<String, String>>();

	protected AbstractCommandInfo commandInfo = null;

	protected QuotaUtil quotaUtil = null;

	protected BackupSet backupSet = null;

	protected ArrayList<AbstractDestination> destinations = null;

	protected String scope = "";

	protected Map<String, QuotaItem> unselectedItems = new LinkedHashMap<String, QuotaItem>();

	/**
	 * commandInfo, quotaUtil, backupSet and destinations must be non-null, otherwise this throws;
	 * scope is stored as given, even when null.
	 */
	protected AbstractBackupQuota( AbstractCommandInfo commandInfo, QuotaUtil quotaUtil, BackupSet backupSet, ArrayList<AbstractDestination> destinations, String scope )
	{
		if ( commandInfo == null )
		{
			throw new IllegalArgumentException( "[BackupQuotaUtil] CommandInfo cannot be NULL." );
		}

		if ( quotaUtil == null )
		{
			throw new IllegalArgumentException( "[BackupQuotaUtil] QuotaUtil cannot be NULL." );
		}

		if ( backupSet == null )
		{
			throw new RuntimeException( "[BackupQuotaUtil] BackupSet cannot be NULL." );
		}

		if ( destinations == null )
		{
			throw new RuntimeException( "[BackupQuotaUtil] Destination list cannot be NULL." );
		}

		this.commandInfo = commandInfo;

		this.quotaUtil = quotaUtil;

		this.backupSet = backupSet;

		this.scope = scope;

		// The list is copied because logDestinationUsage removes entries from it, and the caller's
		// list must stay unchanged.
		this.destinations = new ArrayList<AbstractDestination>();

		this.destinations.addAll( destinations );

		logMessage( "Create quota items record..." );

		// Create quota records for every backup set of the profile
		for ( BackupSet bs : commandInfo.getProfile().getBackupSetList() )
		{
			quotaUtil.createRecord( bs );
		}

		// Records for every backup set of the profile are created before finishRecord and before
		// any items are read back below.
		quotaUtil.finishRecord();

		logMessage( "Create quota items record done" );
		logMessage( "" );

		existingItems.clear();

		unselectedItems.clear();

		ArrayList<String> selectedDestinationIDs = new ArrayList<String>();

		for ( AbstractDestination dest : destinations )
		{
			selectedDestinationIDs.add( dest.getID() );
		}

		// Only destinations configured on the backup set are read. A selected ID with no matching
		// configured destination contributes no items.
		for ( AbstractDestination dest : backupSet.getDestinationSettings().getDestinationList() )
		{
			boolean isSelectedDestination = selectedDestinationIDs.contains( dest.getID() );

			Map<String, QuotaItem> items = quotaUtil.getQuotaItems( backupSet, dest );

			for ( QuotaItem item : items.values() )
			{
				if ( isSelectedDestination )
				{
					QuotaUtil.putItem( existingItems, item );
				}
				else
				{
					QuotaUtil.putItem( unselectedItems, item );
				}
			}
		}

		logMessage( "Get all exist quota items before backup..." );

		for ( QuotaItem item : existingItems.values() )
		{
			logMessage( " - " + item.getDebugInfo( false ) );
		}

		logMessage( "Get all exist quota items before backup done" );
		logMessage( "" );
	}

	protected void addSkipMessage( String destinationID, String path, String message, String reason )
	{
		// A later message for the same destination and path replaces the earlier one. A null or
		// empty reason adds no suffix.
		synchronized ( skipMessages )
		{
			Map<String, String> messages = skipMessages.get( destinationID );

			if ( messages == null )
			{
				messages = new LinkedHashMap<String, String>();

				skipMessages.put( destinationID, messages );
			}

			if ( reason != null && !"".equals( reason ) )
			{
				message += " (" + reason + ")";
			}

			messages.put( path, message );
		}
	}

	protected Collection<String> getSkipMessages( String destinationID )
	{
		synchronized ( skipMessages )
		{
			Map<String, String> messages = skipMessages.get( destinationID );

			if ( messages != null )
			{
				// Returns the map's live values view, not a copy, and null when the destination
				// has no messages.
				return messages.values();
			}

			return null;
		}
	}

	protected boolean hasSkipMessage( String destinationID, String path )
	{
		synchronized ( skipMessages )
		{
			Map<String, String> messages = skipMessages.get( destinationID );

			return messages != null && messages.containsKey( path );
		}
	}

	/**
	 * Returns null when item is null or the backup set skips quota. Otherwise it records the item
	 * against the destination and returns it. Only new items under a limited quota are
	 * size-checked. With a quota of 100 and 70 recorded, 30 is available: new leaves of 30 fit,
	 * and leaves of 40 throw.
	 */
	protected QuotaItem checkAndAddItem( AbstractDestination destination, QuotaItem item ) throws QuotaExceededException
	{
		if ( destination == null )
		{
			throw new RuntimeException( "[BackupQuotaUtil] Destination cannot be NULL." );
		}

		if ( item == null )
		{
			return null;
		}

		if ( quotaUtil.isQuotaSkipped( backupSet ) )
		{
			return null;
		}

		// The item is added before the check, so a rejected item still counts toward the
		// quota-required total.
		QuotaUtil.putItem( unselectedItems, item );

		boolean unlimitedQuota = quotaUtil.isUnlimited();

		if ( !unlimitedQuota && !item.isExisting() )
		{
			// Get all existing records
			Map<String, QuotaItem> items = QuotaUtil.mergeItems( quotaUtil.getAllItems() );

			// Get available quota
			long availableQuota = quotaUtil.getQuota() - QuotaUtil.getTotalSize( items );

			// Once recorded usage is already above the quota, even a zero-size new item is
			// rejected.
			if ( availableQuota < 0 )
			{
				throw new QuotaExceededException( "" );
			}

			// Get quota of this item
			ArrayList<QuotaItem> itemLeaves = item.getLeaves();
			Map<String, QuotaItem> itemList = new LinkedHashMap<String, QuotaItem>();
			for ( QuotaItem leaf : itemLeaves )
			{
				if ( leaf.isExisting() )
				{
					continue; // Skip if this is existing item
				}

				// Leaves already recorded are counted in the total above, so they are left out
				// here to avoid counting them twice.
				if ( items.get( leaf.getPath() ) == null )
				{
					itemList.put( leaf.getPath(), leaf ); // Count only items not recorded yet
				}
			}

			long itemQuota = QuotaUtil.getTotalSize( itemList );

			if ( availableQuota < itemQuota )
			{
				throw new QuotaExceededException( "" );
			}
		}

		quotaUtil.addRecord( item, backupSet, destination );

		return item;
	}

	// Rebuild the quota records of every destination from the selected existing items
	protected void updateRecordsFromSelection( ArrayList<QuotaItem> selectedExistItems )
	{
		synchronized ( destinations )
		{
			logMessage( "Update record from existing selected node..." );

			for ( AbstractDestination destination : destinations )
			{
				quotaUtil.clearRecords( backupSet, destination );

				// Add selected items back into record
				if ( selectedExistItems.size() > 0 )
				{
					for ( QuotaItem item : selectedExistItems )
					{
						quotaUtil.addRecord( item, backupSet, destination );
					}
				}
			}

			logMessage( "Update record from existing selected node done" );
			logMessage( "" );
		}
	}

	/**
	 * Only the first destination with a matching ID is removed, so later
	 * updateRecordsFromSelection calls no longer reset its records. Usage is updated and logged
	 * even when eventFirer is null; only the skip messages are then not fired.
	 */
	public synchronized void logDestinationUsage( AbstractDestination destination, BackupSetEventFirer eventFirer )
	{
		if ( destination == null )
		{
			throw new RuntimeException( "[BackupQuotaUtil] Destination cannot be NULL." );
		}

		logMessage( "[BackupQuotaUtil.logDestinationUsage] Start" );

		try
		{
			synchronized ( destinations )
			{
				Iterator<AbstractDestination> iterator = destinations.iterator();
				while ( iterator.hasNext() )
				{
					AbstractDestination dest = iterator.next();

					if ( dest.getID().equals( destination.getID() ) )
					{
						iterator.remove(); // Remove selected destination from destination list
						break;
					}
				}
			}

			quotaUtil.updateUsage( backupSet, destination );

			quotaUtil.logUsage( backupSet, destination );

			if ( eventFirer == null )
			{
				return;
			}

			String prefix = quotaUtil.getPrefix();

			// Display all skip items/folders exceeded quota messages
			Collection<String> messages = getSkipMessages( destination.getID() );

			if ( messages != null && messages.size() > 0 )
			{
				// The header is fired only when this destination has at least one skip message.
				eventFirer.fireLogErrorEvent( Messages.BUNDLE.getMessage( "QUOTA_EXCEEDED_INFO", commandInfo.getLocale(), new Object[] { prefix } ) );

				for ( String message : messages )
				{
					eventFirer.fireLogErrorEvent( message );
				}
			}
		}
		finally
		{
			logMessage( "[BackupQuotaUtil.logDestinationUsage] End" );
			logMessage( "" );
		}
	}

	/**
	 * eventFirer must be non-null here, because it is used without a check. Usage is refreshed
	 * before the items are read.
	 */
	public void logBackupSetUsage( BackupSetEventFirer eventFirer )
	{
		if ( quotaUtil.isQuotaSkipped( backupSet ) )
		{
			return; // If not count quota, return
		}

		logMessage( "[BackupQuotaUtil.logBackupSetUsage] Start" );

		quotaUtil.refreshUsage( backupSet );

		try
		{
			String prefix = quotaUtil.getPrefix();

			if ( !quotaUtil.isUnlimited() )
			{
				long quota = quotaUtil.getQuota();

				eventFirer.fireLogAllDestinationInfoEvent( Messages.BUNDLE.getMessage( "QUOTA_INFO", commandInfo.getLocale(), new Object[] { prefix, quota } ) );

				// A non-empty skipMessages means at least one item was rejected on some
				// destination.
				if ( skipMessages.size() > 0 )
				{
					Map<String, QuotaItem> items = QuotaUtil.mergeItems( unselectedItems );

					long quotaRequired = QuotaUtil.getTotalSize( items );

					eventFirer.fireLogAllDestinationInfoEvent( Messages.BUNDLE.getMessage( "QUOTA_REQUIRED_BY_THIS_BACKUP_SET_INFO", commandInfo.getLocale(), new Object[] { prefix, quotaRequired } ) );
				}
			}

			Map<String, QuotaItem> quotaItems = QuotaUtil.mergeItems( quotaUtil.getItems( backupSet ) );

			eventFirer.fireLogAllDestinationInfoEvent( Messages.BUNDLE.getMessage( "QUOTA_USED_IN_THIS_BACKUP_SET_INFO", commandInfo.getLocale(), new Object[] { prefix, QuotaUtil.getTotalSize( quotaItems ) } ) );

			int index = 1;

			for ( QuotaItem item : quotaItems.values() )
			{
				eventFirer.fireLogAllDestinationInfoEvent( (index++) + ". " + item.getDisplayName( false ) );
			}
		}
		finally
		{
			logMessage( "[BackupQuotaUtil.logBackupSetUsage] End" );
			logMessage( "" );
		}
	}

	/**
	 * Replaces the selected and skipped lists, treating null as empty. Selected items whose path
	 * already exists, plus the existing item for each skipped path, become the new records on
	 * every destination.
	 */
	public synchronized void updateSelectedItems( ArrayList<QuotaItem> selected, ArrayList<QuotaItem> skipped )
	{
		ArrayList<QuotaItem> selectedExistItems = new ArrayList<QuotaItem>();

		synchronized ( selectedItems )
		{
			selectedItems.clear();

			if ( selected != null )
			{
				for ( QuotaItem item : selected )
				{
					if ( existingItems.get( item.getPath() ) != null )
					{
						selectedExistItems.add( item );
					}

					selectedItems.add( item );

					// Add all selected items to unselected item list
					QuotaUtil.putItem( unselectedItems, item );
				}
			}
		}

		synchronized ( skippedItems )
		{
			skippedItems.clear();

			if ( skipped != null )
			{
				for ( QuotaItem item : skipped )
				{
					QuotaItem existingItem = null;

					if ( ( existingItem = existingItems.get( item.getPath() ) ) != null )
					{
						// For a skipped path that was already backed up, the earlier existing item
						// is kept instead of the new one, so its record stays as before.
						selectedExistItems.add( existingItem );
						skippedItems.add( existingItem );

						// Add the existing item of a skipped item to unselected item list
						QuotaUtil.putItem( unselectedItems, existingItem );
					}
					else
					{
						skippedItems.add( item );

						// Add the new skipped item to unselected item list
						QuotaUtil.putItem( unselectedItems, item );
					}
				}
			}
		}

		updateRecordsFromSelection( selectedExistItems );
	}

	/**
	 * Rewrites items in place, and only for multiple host backup sets. Items that are not selected
	 * get the skip-update flag, and skipped items not yet in the list are appended as flagged
	 * copies. A null list is left untouched.
	 */
	@Override
	public void markSkipUpdate( ArrayList<QuotaItem> items )
	{
		if ( !backupSet.isMultipleHostBackupSet() )
		{
			return; // Only multiple host backup sets are marked
		}

		if ( items != null )
		{
			logMessage( "Mark skip update to item..." );

			ArrayList<QuotaItem> newItemList = new ArrayList<QuotaItem>();

			synchronized ( selectedItems )
			{
				for ( QuotaItem item : items )
				{
					QuotaItem newItem = item;

					if ( !selectedItems.contains( item ) )
					{
						// Get existing item
						QuotaItem existingItem = existingItems.get( item.getPath() );
						if ( existingItem != null )
						{
							// A copy is flagged so the item held in existingItems keeps its flag
							// unchanged.
							newItem = existingItem.copy();
						}

						// When no existing item matches, the caller's own item is flagged.
						newItem.setSkipUpdate( true ); // Set 'Not Update' to true

					}

					newItemList.add( newItem );
				}
			}

			synchronized ( skippedItems )
			{
				for ( QuotaItem skippedItem : skippedItems )
				{
					if ( newItemList.contains( skippedItem ) )
					{
						continue; // Skip if already existed
					}

					QuotaItem item = skippedItem.copy();
					item.setSkipUpdate( true ); // Mark skip update to item
					newItemList.add( item );
				}
			}

			items.clear();
			items.addAll( newItemList );

			logMessage( "<< Total number of items : " + items.size() + " >>" );

			for ( QuotaItem item : items )
			{
				if ( item.isSkipUpdate() )
				{
					logMessage( " - [MarkSkip] " + item.getDebugInfo( false ) );
				}
				else
				{
					logMessage( " - [ Update ] " + item.getDebugInfo( false ) );
				}

			}

			logMessage( "Mark skip update to item done" );
			logMessage( "" );
		}
	}

	/**
	 * On rejection, a skip message is stored for this destination and path before rethrowing.
	 * checkFileQuota and hasSkipMessage rely on that message.
	 */
	public synchronized QuotaItem reserveItem( AbstractDestination destination, QuotaItem item ) throws QuotaExceededException
	{
		if ( item == null )
		{
			return null;
		}

		try
		{
			return checkAndAddItem( destination, item );
		}
		catch (QuotaExceededException e)
		{
			addSkipMessage( destination.getID(), item.getPath(), Messages.BUNDLE.getMessage( "SKIP_BACKUP", commandInfo.getLocale(), new Object[] { quotaUtil.getQuotaName(), item.getDisplayName( true ) } ), e.getMessage() );

			throw e;
		}
	}

	public synchronized boolean hasSkipMessage( String destinationID, QuotaItem item )
	{
		return hasSkipMessage( destinationID, item.getPath() );
	}

	protected void logMessage( String text )
	{
		quotaUtil.log( text );
	}
}
