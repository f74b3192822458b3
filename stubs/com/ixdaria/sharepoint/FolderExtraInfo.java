// Stand-in for the bundled EWS library's full folder properties (FolderExtraInfo): what a GetFolder of a listed folder's id returns, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * The full properties of a folder, read by its id after a FindFolder listed it; ExchangeAttribute
 * keeps them with the folder's row.
 */
public class FolderExtraInfo
{
	private final ExchangeFolder folder;

	public FolderExtraInfo(ExchangeFolder folder)
	{
		this.folder = folder;
	}

	/** The folder as GetFolder returned it. */
	public ExchangeFolder getFolder()
	{
		return folder;
	}
}
