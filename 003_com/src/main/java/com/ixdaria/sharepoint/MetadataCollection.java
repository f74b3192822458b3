package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

/**
 * Collects metadata entries and packs them into one json package.
 */
public class MetadataCollection extends BaseEntity
{
	/** contains all metadata entries which will be packed into one file */
	private List items = new LinkedList();

	private Map itemsByKey = new LinkedHashMap();

	/** size of this package */
	private long totalSize = 0l;

	public void addItem(MetadataEntry entry)
	{
		if( entry == null ) return;
		items.add( entry );

		long lSize = entry.element.getSize();
		// Only positive sizes count, so an unknown or zero size leaves the total unchanged.
		if( lSize > 0L ) totalSize += lSize;
	}

	@Override
	public String serialize() throws SharePointException, IOException, InterruptedException, XMLStreamException
	{
		JsonObjectWrapper packerJO = new JsonObjectWrapper();
		MetadataPackerEntry itemPack;
		Iterator<MetadataEntry> it = items.iterator();
		// Each entry is built here, so serialising loads every item and registers its
		// dependencies.
		while( it.hasNext() )
		{
			MetadataEntry item = it.next();
			itemPack = new MetadataPackerEntry( item );
			// Entries are keyed by the element's index key.
			packerJO.putString( item.element.getIndexKey(), itemPack.toXml() );
		}
		return packerJO.toString();
	}

	/**
	 * Calculate total size of sub metadata entry
	 * 
	 * @return total size of the added entries
	 */
	public long getTotalSize()
	{
		return totalSize;
	}

}
