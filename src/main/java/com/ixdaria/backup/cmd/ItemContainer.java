/*
 * Groups FileEntry items by name under a context object of type G, with a subclass-defined key
 * that createUtil wraps in a StringIdentifier.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.ani.util.Identifier;
import com.ixdaria.ani.util.StringIdentifier;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class ItemContainer<N extends FileEntry, G>
{
	protected final G context;
	protected final Map<String, N> items = new HashMap<>();

	public ItemContainer(G context)
	{
		this.context = context;
	}

	public G getContext()
	{
		return context;
	}

	public abstract String getKey();

	public Identifier createUtil()
	{
		return new StringIdentifier(getKey());
	}

	public void addItem(N item)
	{
		// Items are keyed by getName, so adding a second item with the same name replaces the
		// first.
		items.put(item.getName(), item);
	}

	public void clearItems()
	{
		items.clear();
	}

	public Collection<N> getItems()
	{
		// Returns the map's live values view, so later adds and clears show through it.
		return items.values();
	}

	public boolean containsItem(String key)
	{
		return items.containsKey(key);
	}

	public int getItemCount()
	{
		return items.size();
	}
}
