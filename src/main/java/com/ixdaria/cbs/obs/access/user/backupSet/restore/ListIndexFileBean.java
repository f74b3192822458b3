package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.FileItemBase;

/**
 * The restore file list bean of the file restore and delete pages (ListRestoreSource,
 * DeleteExplorerBean, the MS365 and Google Workspace restore beans): the plain kind of
 * AbstractListIndexFileBean, whose setters the base reads (initSetterMethods(ListIndexFileBean.class)).
 * The pages use it raw and give it explorers of their own item kind.
 */
public class ListIndexFileBean<R extends FileItemBase<R>> extends AbstractListIndexFileBean<R>
{
	public ListIndexFileBean()
	{
		super();
	}

	public ListIndexFileBean(String jobId)
	{
		super(jobId);
	}

	@Override
	public ListIndexFileBean<R> clone()
	{
		return (ListIndexFileBean<R>)clone(new ListIndexFileBean<R>());
	}
}
