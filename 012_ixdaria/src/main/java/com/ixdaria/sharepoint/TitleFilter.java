/*
 * Accepts items that pass FileDirRefFilter's sub-folder check and whose title equals the stored
 * title.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class TitleFilter extends FileDirRefFilter
{

	String title;

	@Override
	public boolean accept(Source2 item)
	{
		// super.accept returns false for a null item, so getTitle is never called on null.
		return super.accept(item) && StringUtil.isEqual(title, item.getTitle());
	}

	@Override
	public String toString()
	{
		return "ItemFilter.Title{sTitle=" + title + "sFileDirRef=" + fileDirRef + '}';
	}

}
