/*
 * Hidden search explorer used to find the folders that user link paths point to. runSearch starts
 * a worker over the sub paths of the empty root path. It then checks the worker every 100 ms until
 * the worker is done or this searcher is cancelled; on cancellation the worker is told to stop.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.Color;

class JOffice365RestoreSearchExplorer$UserLinkPathSearcher extends JRestoreSearchExplorer
{
	JOffice365RestoreSearchExplorer$UserLinkPathSearcher(MainController paramMainController, Color paramSectionColor, CloudRestoreSet paramRestoreSet, BackupSetTypeOption paramBackupSetTypeOption)
	{
		super(paramMainController, paramSectionColor, paramRestoreSet, paramBackupSetTypeOption);
	}

	@Override
	protected String getSearchKey() {
		// The suffix keeps this searcher's search key apart from the key of the explorer it
		// extends.
		return super.getSearchKey() + "-ULP";
	}

	@Override
	protected void runSearch(String paramString1, String paramString2, String paramString3)
	{
		// A searcher already cancelled returns before beginSearch, so endSearch is not called
		// either.
		if (cancelled) {
			return;
		}
		try {
			beginSearch();
			RestoreSearchWorker localaL = new JOffice365RestoreSearchExplorer$UserLinkPathSearcher$1(this, getSubPaths(""), paramString1, paramString2, paramString3);
			localaL.execute();
			com.ixdaria.afc.util.Sleeper localE = new com.ixdaria.afc.util.Sleeper();

			do
			{
				localE.sleep(100L);

				if (localaL.isDone())
					return;
			}
			while (!cancelled);
			localaL.cancelSearch(true);
		}
		catch (Exception localException) {
			// search failures leave the results empty
		}
		finally {
			// Once the try is entered, endSearch runs on every exit, including the early return
			// when the worker is done and after an exception.
			endSearch();
		}
	}
}
