// Stand-in for the bundled EWS library's folder tree node (FolderNode): the parent a FindFolder response message answers for, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * The parent folder of a FindFolder request; the service pairs the n-th response message with the
 * n-th node it was asked for.
 */
public class FolderNode
{
	private final ExchangeFolder folder;

	public FolderNode(ExchangeFolder folder)
	{
		this.folder = folder;
	}

	public ExchangeFolder getFolder()
	{
		return folder;
	}
}
