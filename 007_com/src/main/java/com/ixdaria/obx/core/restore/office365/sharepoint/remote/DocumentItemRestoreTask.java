/*
 * Creates the basic document item in a document library from its backed-up metadata file and, when
 * present, its first-version file. execute() sorts the pending files, builds restore options from
 * the metadata file's grandparent path and name, and deserializes the ListItem. It resolves the
 * first version's DependencyInfo from the site's list item cache and calls
 * ListMetaUtil.restoreDocumentItem. A non-null result is added to the list item cache; a null
 * result marks the item SKIPPED, and any throwable marks it FAILED and is logged.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DependencyInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DeserializeInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.ListMetaUtil;
import com.ixdaria.cbs.RestoreOptions;
import com.ixdaria.cbs.TaggedValue;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.AbnormalListItem;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.FileDepcyInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.RestoreErrorLog;
import com.renronor.share.ListItem;

import java.util.Arrays;
import java.util.List;

public class DocumentItemRestoreTask extends ListItemRestoreTask
{
	private final boolean hasFirstVersion;
	/**
	 * Passed unchanged to restoreDocumentItem as its last argument.
	 */
	private       boolean replaceExisting;

	public DocumentItemRestoreTask(RestoreTaskContext restoreContext, boolean hasFirstVersion, boolean replaceExisting)
	{
		super(restoreContext);
		this.hasFirstVersion = hasFirstVersion;
		this.replaceExisting = replaceExisting;
	}

	@Override
	protected String getName()
	{
		return "DocumentItemBasicRestoreTask";
	}

	@Override
	public void execute()
	{
		ListItem listItem = null;
		try
		{
			if (!restoreContext.getCurrList().A())
			{
				throw new IllegalArgumentException("currList is not document library");
			}

			BackupFile bfMeta         = null;
			BackupFile bfFirstVersion = null;
			List<BackupFile> bfs = pendingFileTracker.getFiles();
			// Each METADATA-typed file becomes bfMeta and each other file becomes bfFirstVersion.
			// If there are duplicates of either kind, the last one in the list wins.
			for (BackupFile bf : bfs)
			{
				if (Constant.FileType.METADATA.name().equals(bf.getExtType()))
				{
					bfMeta = bf;
				}
				else
				{
					bfFirstVersion = bf;
				}
			}
			if (bfMeta == null)
			{
				throw new IllegalArgumentException("bfMeta is null");
			}
			// A first-version file is required only when hasFirstVersion is false. When it is true
			// the file may be absent, and oriVersionsArray then stays null.
			if (!hasFirstVersion && bfFirstVersion == null)
			{
				throw new IllegalArgumentException("bfFirstVersion is null");
			}

			// The restore target is the backup file two directory levels above the metadata file.
			BackupFile restoreBf = utils.getBackupFile(FileUtil.getParent(FileUtil.getParent(bfMeta.getFullPath())));
			RestoreOptions options = RemoteRestoreUtils.createRestoreState(location, this.options, MetaDataType.parseMetaDataTypeByFileName(Constant.FileType.removePrefix(bfMeta.getName())), restoreBf, getName());

			DeserializeInfo deserializeInfo = utils.getDeserializeInfo(session, bfMeta, ListItem.class, IRestoreUtils.GetDeserializeInfoMode.ENTITY_ONLY);
			if (deserializeInfo == null)
			{
				throw new Exception("deserializeInfo is null");
			}
			listItem = (ListItem) deserializeInfo.getEntity();
			if (listItem == null)
			{
				throw new Exception("oriItem is null");
			}

			List<DependencyInfo> oriVersionsArray = null;
			if (bfFirstVersion != null)
			{
				FileDepcyInfo fileDepcyInfo = restoreContext.getSiteContext().listItemCache.getFileDepcyInfo(bfFirstVersion.getFileID());
				DependencyInfo depcyInfo    = fileDepcyInfo != null ? fileDepcyInfo.getDepcyInfo() : null;
				if (depcyInfo == null)
				{
					throw new Exception("depInfo is null");
				}
				// A fixed-size list holding just the one DependencyInfo.
				oriVersionsArray = Arrays.asList(depcyInfo);
			}

			boolean listIsNew = RemoteRestoreUtils.isNewListRequired(restoreContext.getCurrList(), utils);
			TaggedValue tv = ListMetaUtil.restoreDocumentItem(session, restoreContext.getSiteContext(), options, restoreContext.getOriList(), restoreContext.getCurrList(), listItem, oriVersionsArray, listIsNew, replaceExisting);

			if (tv != null)
			{
				// Stores the restored item under itemPath together with the result's value, name
				// and enabled flag, so later tasks can look it up.
				restoreContext.getSiteContext().listItemCache.addListItem(itemPath, options.getRestorePath(), listItem, null, tv.value, tv.name, tv.enabled, listIsNew);
			}
			else
			{
				markAbnormal(AbnormalListItem.Status.SKIPPED);
			}

			// Reached for both the registered and the skipped outcome, but not when an exception
			// was thrown.
			utils.markRestored(bfMeta);
		}
		catch (Throwable t)
		{
			markAbnormal(AbnormalListItem.Status.FAILED);

			if (listItem == null)
			{
				listItem = createListItem(hasFirstVersion, itemPath);
			}
			RestoreErrorLog errorLog = new RestoreErrorLog(restoreContext.getSiteContext().restoreUtils, listItem, restoreContext.getOriList());
			errorLog.setItem(listItem, restoreContext.getOriList());
			errorLog.log(LogType.FailCreate, t);
		}
	}

	@Override
	protected int getBasicFileCount()
	{
		// Without a first version the task owns two basic files, the metadata and the
		// first-version file. With one, it owns only the metadata file.
		return hasFirstVersion ? 1 : 2;
	}

	@Override
	protected int getDepcyFileCount()
	{
		return 0;
	}
}
