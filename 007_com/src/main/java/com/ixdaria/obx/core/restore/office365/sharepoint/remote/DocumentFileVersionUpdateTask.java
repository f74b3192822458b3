/*
 * Restores one version of a document-library file for an item whose dependency info is already
 * known. execute() checks its preconditions and splits the pending backup files into the content
 * file and an optional METADATA version file. It then looks up the content file's DependencyInfo
 * in the site's list item cache, may attach a deserialized version to the original item, and hands
 * everything to ListMetaUtil.restoreDocumentFileVersion. Every throwable is caught, so execute()
 * marks the item FAILED and logs the error instead of propagating it.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DependencyInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListItemVersionElement;
import com.ixdaria.cbs.ListMetaUtil;
import com.ixdaria.cbs.RestoreOptions;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.AbnormalListItem;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.FileDepcyInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.ListItemDepcyInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.RestoreErrorLog;
import com.renronor.share.ListItem;
import com.renronor.share.S;
import com.renronor.share.aq;
import com.renronor.share.bl;

import java.util.List;

public class DocumentFileVersionUpdateTask extends ListItemRestoreTask
{
	private final ListItemDepcyInfo depcyInfo;
	/**
	 * Set by execute() to the METADATA-typed file when two files are pending, and to null when
	 * only one is. It is also null before execute() runs, so getDepcyFileCount() returns 1 until
	 * then.
	 */
	private       BackupFile        versionFile;

	public DocumentFileVersionUpdateTask(RestoreTaskContext restoreContext, ListItemDepcyInfo depcyInfo)
	{
		super(restoreContext);
		this.depcyInfo = depcyInfo;
	}

	@Override
	protected String getName()
	{
		return "DocumentFileItemVersionUpdateRestoreTask";
	}

	@Override
	public void execute()
	{
		try
		{
			if (!restoreContext.getCurrList().A())
			{
				throw new Exception("currList is not document library");
			}

			if (depcyInfo == null)
			{
				throw new Exception("depcyInfo is null");
			}

			if (!depcyInfo.getOriItem().h())
			{
				throw new Exception("oriItem is not folder");
			}

			// With one pending file, that file is the content file. With two, the METADATA-typed
			// one becomes versionFile and the other becomes bf, and only the first two entries are
			// looked at. An empty list makes get(0) throw, which the catch turns into FAILED.
			List<BackupFile> pendingFiles = pendingFileTracker.getFiles();
			BackupFile bf;
			if (pendingFiles.size() == 1)
			{
				bf          = pendingFiles.get(0);
				versionFile = null;
			}
			else
			{
				BackupFile bf1 = pendingFiles.get(0);
				if (Constant.FileType.METADATA.name().equals(bf1.getExtType()))
				{
					bf          = pendingFiles.get(1);
					versionFile = bf1;
				}
				else
				{
					bf          = bf1;
					versionFile = pendingFiles.get(1);
				}
			}

			RestoreOptions    options    = RemoteRestoreUtils.createRestoreStateFor(location, this.options, depcyInfo.getType(), true, true, getName());
			bl xmlEntity = depcyInfo.getCurrObj();
			// xmlEntity is already typed bl, so this test fails only when the current object is
			// null.
			if (!(xmlEntity instanceof bl))
			{
				throw new Exception("Serializable xml entity is expected");
			}

			FileDepcyInfo fileDepcyInfo = restoreContext.getSiteContext().listItemCache.getFileDepcyInfo(bf.getFileID());
			// This local shadows the field, so the field is reached below through this.depcyInfo.
			// The lookup is keyed on the content file's ID, not the version file's.
			DependencyInfo depcyInfo    = fileDepcyInfo != null ? fileDepcyInfo.getDepcyInfo() : null;
			if (depcyInfo == null)
			{
				throw new Exception("depInfo is null");
			}

			ListItem      listItem   = this.depcyInfo.getOriItem();
			aq itemVersion = null;
			// A version is attached only when H() holds and the cached file type is HISTORY_FILE.
			// In that case a missing version file, or one that deserializes to null, fails the
			// task.
			if (listItem.H())
			{
				if (Constant.FileType.HISTORY_FILE.name().equals(depcyInfo.getFileType()))
				{
					if (versionFile != null)
					{
						itemVersion = (aq) utils.getDeserializeInfo(session, versionFile, aq.class, IRestoreUtils.GetDeserializeInfoMode.ENTITY_ONLY).getEntity();

						// The version file is also parsed from its path and type. When that gives
						// a ListItemVersionElement with a shared item, the shared item is set on
						// listItem before the version is attached.
						Object element = SharePointBaseManager.createElement(versionFile.isDir(), versionFile.getExtType(), versionFile.getFullPath(), versionFile.getExMailId());
						if (element instanceof ListItemVersionElement)
						{
							ListItemVersionElement versionMetadata = (ListItemVersionElement) element;
							S sharedItem    = versionMetadata.getSharedItem();

							if (sharedItem != null)
							{
								listItem.a(sharedItem);
							}
						}
					}

					if (itemVersion == null)
					{
						throw new Exception("itemVersion is null");
					}

					listItem.a(itemVersion);
				}
			}

			boolean setProperties = ListMetaUtil.restoreDocumentFileVersion(session, restoreContext.getSiteContext(), options, restoreContext.getOriList(), restoreContext.getCurrList(), restoreContext.getOriWebParts(), restoreContext.getCurrWebParts(), listItem, bf, depcyInfo,
																						 this.depcyInfo.getRestoreRelativeUrl(), this.depcyInfo.isNewCreate(), (bl) xmlEntity, true);

			// Runs only after restoreDocumentFileVersion has returned, and only when a version was
			// attached above.
			if (itemVersion != null)
			{
				listItem.h(itemVersion.c());
			}

			// A false result means the properties were not set, so the item is counted as SKIPPED
			// rather than FAILED.
			if (!setProperties)
			{
				markAbnormal(AbnormalListItem.Status.SKIPPED);
			}
		}
		catch (Throwable t)
		{
			markAbnormal(AbnormalListItem.Status.FAILED);

			// In the catch, depcyInfo is the field again. If it or its item is null, a placeholder
			// built from itemPath stands in so the log has an item to name.
			ListItem listItem = depcyInfo != null ? depcyInfo.getOriItem() : null;
			if (listItem == null)
			{
				listItem = createListItem(false, itemPath);
			}
			RestoreErrorLog errorLog = new RestoreErrorLog(restoreContext.getSiteContext().restoreUtils, listItem, restoreContext.getOriList());
			errorLog.setItem(listItem, restoreContext.getOriList());
			errorLog.log(LogType.FailCreate, t);
		}
	}

	@Override
	protected int getBasicFileCount()
	{
		return 0;
	}

	@Override
	protected int getDepcyFileCount()
	{
		// Two dependency files when a version file was paired with the content file, otherwise
		// one.
		return versionFile != null ? 2 : 1;
	}
}
