/*
 * Rule set that tryDelete uses to decide whether a path's delete is handled, with 2 meaning
 * handled, 0 not handled and 1 no stored entry. Excluded folders, raw or history files and listed
 * metadata count as handled only when their metadata id is in the tracker's skipIds, while raw
 * folders are always handled. Change-token list folders and site folders remove the whole stored
 * folder through tracker.deleteFile; a change-token list folder is removed only when a token is
 * recorded for its parent and item ids.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

class SkipDeleteVisitor extends ItemVisitorBase
{
	final String path;
	final SharePointChangeTokenUtil tracker;

	SkipDeleteVisitor(SharePointChangeTokenUtil tracker, String objectPath)
	{
		super();
		this.tracker = tracker;
		path = objectPath;
	}

	@Override
	protected int skipExcludedFolder(SiteObjectType folderType)
	{
		// Paths without metadata info, or whose id is not in skipIds, return 0 so the delete goes
		// ahead.
		BackupTypeInfo object = MetaFolderFactory.getMetaInfo(path);
		if (object != null)
		{
			if (tracker.skipIds.contains(object.getId()))
			{
				if (SharePointChangeTokenUtil.DEBUG)
				{
					tracker.logger.logDebug("skipDelete folder (" + folderType.name() + ") : " + path);
				}

				return 2;
			}
		}
		return 0;
	}

	@Override
	protected int skipFolder(SiteObjectType folderType)
	{
		if (SharePointChangeTokenUtil.DEBUG)
		{
			tracker.logger.logDebug("skipDelete folder (" + folderType.name() + ") : " + path);
		}
		return 2;
	}

	@Override
	protected int processChangeTokenFolder(SiteObjectType folderType)
	{
		BackupFile bFile = tracker.getBackupFile(path);
		// The lookup key is parentId plus itemId, matching what recordToken stored for that pair.
		if (bFile != null && tracker.isTokenRecorded(bFile.getParentId(), bFile.getItemId()))
		{
			if (SharePointChangeTokenUtil.DEBUG)
			{
				tracker.logger.logDebug("delete folder (" + folderType.name() + ") : " + path);
			}

			// remove the entire folder
			tracker.deleteFile(bFile, null, null);
		}
		else
		{
			if (SharePointChangeTokenUtil.DEBUG)
			{
				tracker.logger.logDebug("skipDelete folder (" + folderType.name() + ") : " + path);
			}
		}
		// Returns 2 whether or not anything was deleted, so every change-token list folder reads
		// as processed.
		return 2;
	}

	@Override
	protected int processFolder(SiteObjectType folderType)
	{
		BackupFile bFile = tracker.getBackupFile(path);
		if (bFile != null)
		{
			if (SharePointChangeTokenUtil.DEBUG)
			{
				tracker.logger.logDebug("delete folder (" + folderType.name() + ") : " + path);
			}

			// remove the entire folder
			tracker.deleteFile(bFile, null, null);
			return 2;
		}
		// 1 means the store has no entry for this site folder.
		return 1;
	}

	@Override
	protected int skipFile(VersionFileType fileType)
	{
		BackupTypeInfo object = MetaFolderFactory.getMetaInfo(path);
		if (object != null)
		{
			if (tracker.skipIds.contains(object.getId()))
			{
				if (SharePointChangeTokenUtil.DEBUG)
				{
					tracker.logger.logDebug("skipDelete file (" + fileType.name() + ") : " + path);
				}

				return 2;
			}
		}
		return 0;
	}

	@Override
	protected int skipMetadata(ItemTypeCode dataType)
	{
		BackupTypeInfo object = MetaFolderFactory.getMetaInfo(path);
		if (object != null)
		{
			if (tracker.skipIds.contains(object.getId()))
			{
				if (SharePointChangeTokenUtil.DEBUG)
				{
					tracker.logger.logDebug("skipDelete metadata (" + dataType.name() + ") : " + path);
				}

				return 2;
			}
		}
		return 0;
	}
}
