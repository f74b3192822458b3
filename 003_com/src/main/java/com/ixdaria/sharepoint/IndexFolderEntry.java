/*
 * Pairs a drive handle with one file's attributes, as the base of PendingIndexFile.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.aua.CloudManager;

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
