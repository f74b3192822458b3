/*
 * Keeps per-key item lists with a total count and a selected count for each key. A subclass's load
 * fills the lists through putItems or putItemsMatching, which store each list's size under an
 * optional predicate; countSelected and countSelectedMatching then count the items the BackupSet
 * marks selected. Keys never stored read as -1 from both getters.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class ItemCounter<N extends FileEntry>
{
	protected Map<String, Long> sizes = new HashMap<>();
	protected Map<String, Long> selectedCounts = new HashMap<>();
	protected Map<String, List<? extends N>> itemsByKey = new HashMap<>();
	protected List<? extends ItemContainer> groups = new ArrayList<>();
	protected BackupSet backupSet;

	public ItemCounter(BackupSet backupSet)
	{
		// load runs inside this constructor, before any subclass field initializers, so it can
		// rely only on the maps declared here.
		load(backupSet);
	}

	protected abstract void load(BackupSet backupSet);

	protected void countSelected(BackupSet backupSet, String key)
	{
		countSelectedMatching(backupSet, key, null);
	}

	protected void countSelectedMatching(BackupSet backupSet, String key, Predicate<N> filter)
	{
		// A null backup set or a key with no stored list leaves selectedCounts untouched, so
		// getSelectedCount keeps its earlier value or -1.
		if (backupSet == null) 
			return;
		
		this.backupSet = backupSet;
		List<? extends N> items = (key != null) ? itemsByKey.get(key) : null;

		if (items == null) 
			return;

		// Both filters apply: with 5 items, 3 passing filter and 2 of those selected, the stored
		// count is 2.
		long count = items.stream()
				.filter(item -> filter == null || filter.test(item))
				.filter(backupSet::isSelected)
				.count();
				
		selectedCounts.put(key, count);
	}

	protected long getSize(String key)
	{
		return sizes.getOrDefault(key, (long) -1);
	}

	protected long getSelectedCount(String key)
	{
		return selectedCounts.getOrDefault(key, (long) -1);
	}

	protected void putItems(String key, List<? extends N> items)
	{
		putItemsMatching(key, items, null);
	}

	protected void putItemsMatching(String key, List<? extends N> items, Predicate<N> sizeIncludeCondition)
	{
		if (key == null) 
			return;

		itemsByKey.put(key, items);
		// A null list stores -1, the same as the getter default; 4 items with 3 passing
		// sizeIncludeCondition store 3.
		long size = (items == null) ? -1 : items.stream()
				.filter(item -> (sizeIncludeCondition == null || sizeIncludeCondition.test(item)))
				.count();
		sizes.put(key, size);
	}

	protected void setGroups(List<? extends ItemContainer> groups)
	{
		this.groups = groups;
	}
}
