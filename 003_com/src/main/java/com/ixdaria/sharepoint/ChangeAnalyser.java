package com.ixdaria.sharepoint;

/**
 * This class is designed for filtering the listed change which is not necessary and
 * its historical effect can be ignored. It works as long as changes are listed and
 * ordered. The later changes meant to be the later states. It tries to loose all
 * changes and find the last one for each item. Then list it within a snapshot.
 * <p>
 * Rules:
 * <ol>
 * <li>When the top created item is deleted, all its further historical changes can
 * be ignored;
 * <li>Only loose the top updated item. When it is not the item to be deleted, they
 * can be ignored;
 * <li>An update effect of a deleted item will shown as error. (Unlikely to)
 * </ol>
 */
public class ChangeAnalyser
	implements SortKey
{
	/**
	 * Sort key for the cache table. RFC items get a prefix so they never share a key with a plain
	 * item of the same ID.
	 */
	private String key;
	private ItemContainer change;
	private ChangeType initialState; // nullable
	private ChangeType currentState;

	public ChangeAnalyser()
	{
	}

	public ChangeAnalyser(ItemContainer change)
	{
		key = change.getItemRecord().getUniqueId();

		// Creates a new key for RFC item when it comes with same uid
		if (change instanceof RfcItem) key = "RFC-" + key;

		this.change = change;
		this.initialState = change.getItemBody();
		// Stays null until the first update, so an item seen only once keeps only its initial
		// state.
		this.currentState = null;
	}

	public void update(ItemContainer item)
	{
		if (item instanceof RfcItem)
		{
			// Check if an item is deleted and then update the same item consequently
			ChangeType previousState = currentState != null ? currentState : initialState;
			if (item.getItemBody() == previousState && previousState == ChangeType.DELETED)
			{
				// Reached when an RFC change reports DELETED for an item already marked deleted.
				// loadChanges then stops reading further changes.
				throw new ChangeAnalyserException(key, item.getItemBody());
			}
		}

		change = item;
		currentState = item.getItemBody();
	}

	/**
	 * Get the item filtered from change(s). Return null if not valid;
	 */
	public ExchangeItem getItem()
	{
		if (!(change instanceof ExchangeItem)) return null;

		// Created and then deleted within the same listing, so no row is produced.
		if (currentState == ChangeType.DELETED && initialState == ChangeType.CREATED) return null;

		return (ExchangeItem)change;
	}
	
	@Override
	public int compareTo(Object obj)
	{
		if(this == obj) return 0;
		
		if(!(obj instanceof ChangeAnalyser)) throw new RuntimeException("[ChangeAnalyser.compareTo] other is not of ChangeAnalyser type!");

		ChangeAnalyser other = (ChangeAnalyser)obj;
		// Ordered by key only.
		return key.compareTo(other.key);
	}
}
