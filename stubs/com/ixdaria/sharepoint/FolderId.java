// Stand-in for the bundled EWS library's FolderId: an Exchange folder id (key) with its path, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * An Exchange folder id. The id is the KeyedItemBase key; path is the folder path stored with it
 * (ExchangeAttribute writes and reads both). toXml gives the EWS FolderId element (Id attribute).
 */
public class FolderId extends KeyedItemBase
{
	public FolderId(String id)
	{
		this(id, null);
	}

	public FolderId(String id, String path)
	{
		this.key = id;
		this.path = path;
	}

	/** The id under the name ExchangeOnlineManager uses (as FileEntry3 gives it). */
	public String getUniqueId()
	{
		return key;
	}

	/** The EWS element {@code <t:FolderId Id="..."/>}. */
	public String toXml()
	{
		return toXml("t:FolderId");
	}

	/** The id as an element of the given name, e.g. toXml("t:FolderId"). */
	public String toXml(String element)
	{
		return "<" + element + " Id=\"" + XmlEscaper2.escapeXml(key) + "\"/>";
	}

	@Override
	public String toString()
	{
		return key;
	}
}
