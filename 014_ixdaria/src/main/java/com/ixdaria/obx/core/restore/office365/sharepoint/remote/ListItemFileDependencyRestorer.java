/*
 * ListItemsRestorer subclass whose per-list restorer is a ListItemFileDependencyBuilder.
 * createRestorer hands the builder the context, session and both sites, together with the tracker
 * and ifDepcy flag stored at construction.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.util.TaskExecutor;
import com.ixdaria.vmwarerestore.SharePointSession;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreFile;
import com.renronor.share.H;

import java.util.List;

public class ListItemFileDependencyRestorer extends ListItemsRestorer
{
	private final boolean ifDepcy;

	/**
	 * Every builder created by this restorer receives this same tracker instance.
	 */
	private final DependencyTracker dependencyTracker;

	public ListItemFileDependencyRestorer(RestoreContext context, boolean ifDepcy, DependencyTracker dependencyContext)
	{
		super(context);
		this.ifDepcy = ifDepcy;
		this.dependencyTracker = dependencyContext;
	}

	@Override
	protected ListItemRestorer createRestorer(RestoreContext context, RestoreFile restoreFile, TaskExecutor threadPool, SharePointSession session, com.renronor.share.af oriSite,
		com.renronor.share.af targetSite, List<H> depcies, List<H> itemFileDepcies, boolean ifAbnormalSafe)
	{
		return new ListItemFileDependencyBuilder(context, dependencyTracker, session, oriSite, targetSite, ifDepcy);
	}
}
