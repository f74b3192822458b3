// Written for this build: the reader of a backup entry's stored indexed info that 014's restore tasks name IndexedInfoParser (SharePointBaseManager.createIndexedInfo); members taken from its callers.
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

public class IndexedInfoParser
{
	private IndexedInfoParser()
	{
	}

	/** The indexed info of an entry from its folder flag, ext type, path and stored info. */
	public static SharePointElement.IndexedInfo parse(boolean isDir, String sType, String sPath, String sContent)
	{
		return SharePointBaseManager.createIndexedInfo(isDir, sType, sPath, sContent);
	}
}
