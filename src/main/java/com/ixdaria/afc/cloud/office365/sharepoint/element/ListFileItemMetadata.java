// Written for this build: the metadata of a list file/folder item, the role of the flattened 003
// com.ixdaria.sharepoint.FileItemMetadata (stored keys "fdr", "size", "id"); members taken from the 007 caller
// cbs.MigrateOffice365ExchangeOnlineIndex.
package com.ixdaria.afc.cloud.office365.sharepoint.element;

public class ListFileItemMetadata extends SharePointMetadata
{
	public ListFileItemMetadata()
	{
	}

	/** Whether the item is a folder item; false when "fdr" is not stored. */
	public boolean isFolderItem()
	{
		return jwData.getBooleanOrDefault("fdr", false);
	}
}
