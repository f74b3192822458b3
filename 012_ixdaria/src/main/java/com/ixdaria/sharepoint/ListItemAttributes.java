/*
 * Indexed attributes of a list item: its folder flag, its size and its OneNote folder flag, stored
 * under 'fdr', 'size' and 'onefdr'.
 */
package com.ixdaria.sharepoint;

public class ListItemAttributes extends IndexedInfo
{

	public ListItemAttributes()
	{}

	protected ListItemAttributes(ListItemInfo dli)
	{
		this(dli.isFolder(), dli.getSize(), dli.isOneNoteFolder());
	}

	public ListItemAttributes(boolean isFileDirRef, long size, boolean rawFdr)
	{
		attributes.put("fdr", isFileDirRef);
		attributes.put("size", size);
		attributes.put("onefdr", rawFdr);
	}

	@Override
	public long getDataSize()
	{
		return getSize();
	}

	private long getSize()
	{
		// Returns -1 when no size was stored.
		return attributes.get("size", -1L);
	}

	public boolean isOneFolder()
	{
		return attributes.get("onefdr", false);
	}

	@Override
	public String getTemplate()
	{
		// The template is 'list-onenote' for OneNote folders and empty otherwise.
		return isOneFolder()
						? "list-onenote"
						: "";
	}

}
