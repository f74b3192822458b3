/*
 * Matches items that are below the fileDirRef folder and have the given title. fetchFilteredPage
 * sends the title as a server query and uses fileDirRef as the base folder. The parent check
 * rejects a null item first, so getTitle is never called on null.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class TitleItemFilter extends FileDirRefItemFilter
{
	String title;

	@Override
	public boolean matches(SharePointListItem item)
	{
		return super.matches( item ) && StringUtil.isEqual( title, item.getTitle() );
	}

	@Override
	public String toString()
	{
		return "ItemFilter.Title{sTitle=" + title + "sFileDirRef=" + fileDirRef + "}";
	}
}
