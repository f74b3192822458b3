/*
 * Candidate index file whose size field holds a timestamp: parsed from the zip file name, or the
 * file's modified time when the name does not parse.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.aua.CloudManager;

class PendingIndexFile extends IndexFolderEntry
{
	String path;
	long size;

	PendingIndexFile(CloudManager _handle, FileAttribute _file, String _path)
	{
		super(_handle, _file);
		path					    =	_path;

		try
		{
			size					    =	_handle.parseZipName(_file.getPath()).getTimestamp();
		}
		catch (CloudStorageException _ce)
		{
			size					    =	_file.getModifiedTime();
		}
	}
}
