/*
 * Base for stores backed by a TempDatabase file. The constructor deletes any existing file at the
 * given path, creates the parent folder if it is missing and opens a fresh database. Destroy
 * closes everything and logs any failure with the subclass's store name rather than throwing.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;

import java.io.File;

public abstract class TemporaryStore
{
	protected IRestoreUtils restoreUtils;

	protected File storeDir;

	protected TempDatabase store;

	protected TemporaryStore(IRestoreUtils p_restoreUtils, File p_dbFile)
	{
		restoreUtils = p_restoreUtils;
		
		if (FileUtil.exists(p_dbFile))
		{
			FileUtil.delete(p_dbFile);
		}
		storeDir = p_dbFile.getParentFile();
		if (!FileUtil.exists(storeDir))
		{
			FileUtil.mkdirs(storeDir);
		}
		store = TempDatabase.open(p_dbFile);
	}

	protected abstract String getStoreName();

	public void destroy()
	{
		try
		{
			store.closeAll();
		}
		catch (Throwable err)
		{
			restoreUtils.logError("[" + getStoreName() + ".destroy] Fail to close store", err);
		}
	}
}
