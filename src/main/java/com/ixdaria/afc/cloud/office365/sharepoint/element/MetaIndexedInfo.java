// Written for this build: the indexed info of a meta folder (the folders that hold an element's metadata files); members taken from its callers.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

/**
 * Indexed info of a meta folder. Meta folders are of a hidden folder type (Constant.FolderType
 * META_FOLDER, META_HIDDEN_FOLDER): they hold what the backup needs to restore an element, so they
 * are shown only when everything is shown (debug view) and are not indexed for search.
 */
public class MetaIndexedInfo extends SharePointElement.IndexedInfo
{
	public MetaIndexedInfo()
	{
	}

	@Override
	public boolean isVisible(Mode mode)
	{
		return mode.bShowAll;
	}

	@Override
	public boolean isIndexable(Mode mode)
	{
		return false;
	}
}
