// Written for this build (in no file): the offset cursor of the offset-paged SharePoint listings (ListPageLoader,
// SharePointListsLibrariesIterator; 003 IndexToken twin): the row the next page starts at.
package com.ixdaria.backup.cmd;

public class PageOffset extends PageCursor
{
	/** The number of rows already listed, where the next page's $skip starts. */
	final int offset;

	public PageOffset(int offset)
	{
		this.offset = offset;
	}

	public int getOffset()
	{
		return offset;
	}
}
