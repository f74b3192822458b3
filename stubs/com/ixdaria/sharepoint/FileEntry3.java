// Stand-in for the bundled EWS library's item id (FileEntry3 in the flattened package): an Exchange item id with its path, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * An Exchange item id. The id is the KeyedItemBase key; path is the item path stored with it.
 * toXml gives the EWS ItemId element (Id attribute). toString is the id, which ExportItemsHandler
 * matches against the m:ItemId of the response.
 */
public class FileEntry3 extends KeyedItemBase
{
	public FileEntry3(String id)
	{
		this(id, null);
	}

	public FileEntry3(String id, String path)
	{
		this.key = id;
		this.path = path;
	}

	/** The item's change key (the ChangeKey attribute of its ItemId); null when none was read. */
	private String changeKey;

	public String getChangeKey()
	{
		return changeKey;
	}

	public void setChangeKey(String changeKey)
	{
		this.changeKey = changeKey;
	}

	/** The id under the name the export code uses. */
	public String getUniqueId()
	{
		return key;
	}

	/** The EWS element {@code <t:ItemId Id="..."/>}. */
	public String toXml()
	{
		return "<t:ItemId Id=\"" + XmlEscaper2.escapeXml(key) + "\"/>";
	}

	@Override
	public String toString()
	{
		return key;
	}
}
