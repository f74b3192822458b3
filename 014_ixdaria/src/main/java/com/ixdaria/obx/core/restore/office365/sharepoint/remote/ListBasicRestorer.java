/*
 * A ListRestorer that restores list-level metadata only. The hooks for items and fields return the
 * supplied new lists unchanged, and the settings and linking hooks do nothing. Per-item work is
 * delegated to ListItemBasicRestorer. After the base finishRestore, the list's details are added
 * to restoredListCache with the new site's m() value.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.util.RestoreExecutor;
import com.ixdaria.vmwarerestore.ListBackupContext;
import com.ixdaria.obx.core.restore.file.RestoreDestination;
import com.ixdaria.obx.core.restore.file.RestoreManager;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.FieldRestoreLogger;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ItemRestoreLogger;
import com.renronor.share.H;
import com.renronor.share.ListSettings;
import com.renronor.share.af;
import com.renronor.share.z;

import java.util.List;

/**
 * the {@link ListBasicRestorer} class for restoring sharepoint list basic metadata only
 * 
 *
 */
public class ListBasicRestorer extends ListRestorer
{
	/**
	 * the constructor of {@link ListBasicRestorer}
	 * 
	 * @param context {@link RestoreManager} the restore management context
	 */
	public ListBasicRestorer(RestoreManager context)
	{
		super(context);
	}
	
	@Override
	protected String getRestorerName()
	{
		return "ListBasicRestorer";
	}

	@Override
	protected List<H> restoreListItems(ListBackupContext bucketCtx, String displayName,
			af ori, af newSite, List<H> oriList, List<H> newList,
			List<String> metaFileNames, boolean Async, ItemRestoreLogger logger)
	{
		// Restores no items and returns newList as given; oriList and metaFileNames are ignored.
		return newList;
	}

	@Override
	protected List<z> restoreItemFields(ListBackupContext bucketCtx,
			af newSite, List<H> newItems, List<z> oriFields,
			List<z> newFields, FieldRestoreLogger logger)
	{
		// Leaves fields untouched and returns newFields as given.
		return newFields;
	}
	
	@Override
	protected void applySettings(ListBackupContext bucketCtx, af newSite, ListSettings oriSetting,
			ListSettings newSetting)
	{
		// do nothing
	}
	
	@Override
	protected ListItemRestorer createRestoreTask(RestoreManager context,
			RestoreDestination location, RestoreExecutor utils, ListBackupContext resCtx,
			af ori, af newSite, List<H> oriList, List<H> newList, boolean Async)
	{
		// All arguments are forwarded unchanged to ListItemBasicRestorer.
		return new ListItemBasicRestorer(context, location, utils, resCtx, ori, newSite, oriList, newList, Async);
	}
	
	@Override
	protected void finishRestore(ListBackupContext bkup, String displayName, af ori, af newSite,
			ListSettings olSettings, List<z> oriFields, List<String> oriMetaFiles,
			List<H> oriItems, boolean Versioned, boolean attachment, boolean contentTypeEnabled, boolean contentApproval)
	{
		// The base class finishes first, and only then is the list added to the cache.
		super.finishRestore(bkup, displayName, ori, newSite, olSettings, oriFields,
				oriMetaFiles, oriItems, Versioned, attachment, contentTypeEnabled, contentApproval);
		// Versioned is not passed to the cache; the attachment, content-type and approval flags
		// are.
		bkup.restoredListCache.add(displayName, ori, olSettings, oriFields, oriMetaFiles, oriItems,
				newSite.m(), attachment, contentTypeEnabled, contentApproval);
	}
	
	/**
	 * Unlike the settings hook, this leaves the restored list unlinked from the original site.
	 */
	@Override
	protected void linkRestoredList(ListBackupContext bkup, af oriSite, af destSite)
	{
		// do nothing
	}
}
