/*
 * Turns a collection of channel id strings into directory entries of the private channel site type
 * and inserts them into the inherited result table when load runs. Copies made for a new row
 * cursor share the same id collection and print flag, so each copy's load emits the same entries.
 */
package com.ixdaria.sharepoint;

import java.util.Collection;
import java.util.Iterator;
import com.ixdaria.aua.CloudManager;

/**
 * Lists the private channel sites of the given channel IDs.
 */
public class ExchangeChannelIterator extends ExchangeAttributeFactory
{
	private final boolean printDetails;
	private final Collection channelIds;

	public ExchangeChannelIterator(Office365Connection folder, Collection c, boolean printDetails)
	{
		super("", folder, false, false, ExchangeAttribute.class);
		this.channelIds = c;
		this.printDetails = printDetails;
	}

	private ExchangeChannelIterator(Office365Connection folder, String originPath, String nodeId, String shortName, Class attribute,
						    	   boolean isLoaded, boolean isFiltered, TemporaryTable table, RowCursor result,
						    	   boolean leafFirst, Collection c, boolean printDetails)
	{
		super(originPath, nodeId, shortName, folder, attribute, isLoaded, isFiltered, table, result, leafFirst);

		this.channelIds = c;
		this.printDetails = printDetails;
	}

	protected ExchangeChannelIterator copyWithListener(RowCursor newListener)
	{
		ExchangeChannelIterator copy =
			new ExchangeChannelIterator(getFolder(), originPath, nodeId, shortName, attributeClass, loaded, filtered, resultTable,
						   				newListener, leafFirst, channelIds, printDetails);
		return copy;
	}

	public Office365Connection getFolder()
	{
		return (Office365Connection) manager;
	}

	@Override
	protected void load()
	{
		// A null collection leaves the result table empty rather than failing.
		if(channelIds == null)
		{
			return;
		}

		for(Iterator i = channelIds.iterator(); i.hasNext();)
		{
			// Every element must be a String; any other element type makes this cast throw
			// ClassCastException.
			String id = (String) i.next();

			if(printDetails)
			{
				System.out.println("ID: " + id);
			}

			// The id serves as both the identifier and the display name of the entry.
			ExchangeAttribute team = new ExchangeAttribute(id, id, Office365FolderType.PRIVATE_CHANNEL_SITE, FileType2.DIRECTORY);

			resultTable.insert(team);
		}
	}

	@Override
	public CloudManager getCloudManager()
	{
		return getFolder();
	}

	/**
	 * Delegates to copyWithListener, so the handler keeps the folder, table and channel ids of
	 * this iterator.
	 */
	@Override
	protected AttributeIterator createHandler(RowCursor newListener)
	{
		return copyWithListener(newListener);
	}
}
