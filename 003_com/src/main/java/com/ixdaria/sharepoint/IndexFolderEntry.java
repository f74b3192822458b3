package com.ixdaria.sharepoint;

/**
 * Pairs a drive with one file attribute listed from it.
 */
class IndexFolderEntry
{
	protected CloudManager		 folder;
	protected FileAttribute		 entry;

	IndexFolderEntry(CloudManager _handle, FileAttribute _file)
	{
		folder					    =	_handle;
		entry					    =	_file;
	}
}
