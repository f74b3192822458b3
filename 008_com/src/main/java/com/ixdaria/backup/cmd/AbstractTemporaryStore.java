/*
 * Creates a temporary database at a given file for restore bookkeeping, replacing any earlier file
 * and creating its directory first; destroy closes it.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;

import java.io.File;

public abstract class AbstractTemporaryStore
{
	protected IRestoreUtils restoreUtils;
	protected TempDatabase store;

	protected File dir;

	protected AbstractTemporaryStore(IRestoreUtils restoreUtils, File file)
	{
		this.restoreUtils = restoreUtils;

		// remove any existing file
		if (FileUtil.exists(file))
		{
			FileUtil.delete(file);
		}

		// create directory
		dir = file.getParentFile();
		if (!FileUtil.exists(dir))
		{
			FileUtil.mkdirs(dir);
		}

		// create database
		store = TempDatabase.create(file);
	}

	protected abstract String getName();

	public void destroy()
	{
		try
		{
			store.close();
		}
		catch (Throwable e)
		{
			// A close failure is logged under the subclass name rather than propagated to the
			// caller of destroy.
			restoreUtils.logError("[" + getName() + ".destroy] Fail to close store", e);
		}
	}
}
