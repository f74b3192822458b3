// Written for this build: the indexed info of a list item folder (stored keys and tests as the 007 ListItemMetadata and flattened 012 ListItemAttributes copies keep them); members taken from its callers.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

/**
 * Indexed info of a list item kept as a folder (LIST_ITEM, LIST_FOLDER_ITEM): whether the item is
 * a folder ("fdr"), its size ("size") and whether it is a OneNote folder ("onefdr").
 */
public class ListElementInfo extends FolderIndexedInfo
{
	public ListElementInfo()
	{
	}

	public ListElementInfo(boolean bFolder, long lSize, boolean bOneNote)
	{
		jwData.putBoolean("fdr", bFolder);
		jwData.putLong("size", lSize);
		jwData.putBoolean("onefdr", bOneNote);
	}

	public boolean isFolder()
	{
		return jwData.getBooleanOrDefault("fdr", false);
	}

	public boolean isOneNote()
	{
		return jwData.getBooleanOrDefault("onefdr", false);
	}

	/** A OneNote folder is a notebook, listed like a list (Office365EffectiveViewFilter checks its meta folders as a list's). */
	public boolean isList()
	{
		return isOneNote();
	}

	/** Only folder items are shown; OneNote folders only when everything is shown. */
	@Override
	public boolean isVisible(Mode mode)
	{
		return isFolder() && (mode.bShowAll || !isOneNote());
	}

	@Override
	public String getIconName()
	{
		return isOneNote() ? "list-onenote" : "";
	}
}
