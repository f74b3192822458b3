// Written for this build: the hot upload path filter SharePointChangeManager.createHotUploadHandler gives, taken
// from the same filter in the 007 copy (SharePointFileSync.createUpdateHandler's DeselectFilter): only a raw file
// that is not a history file is filtered, and it is skipped when the run's filters do not include it; every other
// kind is kept (1).
package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.ani.util.BackupFilterable;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadHandler;
import com.ixdaria.obx.core.backup.hotUpload.PathFilter;

class AClosure2 implements PathFilter
{
	final SharePointChangeManager manager;

	final HotUploadHandler handler;

	AClosure2(SharePointChangeManager manager, HotUploadHandler handler)
	{
		this.manager = manager;
		this.handler = handler;
	}

	/** True (skip) when the path is a raw file the run's filters leave out; a failure keeps the path. */
	@Override
	public boolean accept(final String path)
	{
		try
		{
			int action = manager.applyAction(new SharePointTypeFilter()
			{
				@Override
				protected int resolveFolderAction(FolderType type)
				{
					return 1;
				}

				@Override
				protected int resolveRawFolderAction(FolderType type)
				{
					return 1;
				}

				@Override
				protected int resolveListAction(FolderType type)
				{
					return 1;
				}

				@Override
				protected int resolveSiteAction(FolderType type)
				{
					return 1;
				}

				// do filter for RAW file only; a path gives no size or time, so the filters see 0 for both.
				@Override
				protected int resolveFileAction(FileType type)
				{
					if (type == FileType.HISTORY_FILE)
						return 1;
					return handler.isIncluded(new BackupFilterable(path, false, type.name(), 0, 0)) ? 1 : 0;
				}

				@Override
				protected int resolveMetaDataAction(MetaDataType type)
				{
					return 1;
				}
			}, path);

			// Only 0 skips; update or remove keeps the path.
			return action == 0;
		}
		catch (Exception e)
		{
			if (SharePointChangeManager.debugEnabled)
			{
				manager.event.fireLogHideInfoEvent("Cannot update this item. " + e.getMessage());
				e.printStackTrace();
			}
			return false;
		}
	}

	/** The filter keeps no state of its own: it can always judge another path. */
	@Override
	public boolean hasMore()
	{
		return true;
	}
}
