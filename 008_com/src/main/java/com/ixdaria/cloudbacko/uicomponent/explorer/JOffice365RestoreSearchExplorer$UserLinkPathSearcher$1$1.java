/*
 * File search profile for the user link path searcher; all ten constructor values go unchanged to
 * FileSearchProfile, and only accept is narrowed.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.FileEntry;
import com.ixdaria.afc.bfs.db.sqlite.filter.RecordFilter;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;

import java.util.Locale;

class JOffice365RestoreSearchExplorer$UserLinkPathSearcher$1$1 extends com.ixdaria.obx.core.profile.FileSearchProfile
{
	final JOffice365RestoreSearchExplorer$UserLinkPathSearcher$1 searchWorker;

	JOffice365RestoreSearchExplorer$UserLinkPathSearcher$1$1(JOffice365RestoreSearchExplorer$UserLinkPathSearcher$1 param1, boolean paramBoolean, String paramString1, String paramString2, String paramString3, Locale paramLocale, String paramString4, String paramString5, String paramString6, String paramString7, RecordFilter parame)
	{
		searchWorker = param1;
		super(paramBoolean, paramString1, paramString2, paramString3, paramLocale, paramString4, paramString5, paramString6, paramString7, parame);
	}

	// user link paths themselves are excluded from the results
	@Override
	public boolean accept(FileEntry paramK)
	{
		// The user link path test runs first, so super.accept is not consulted for entries that
		// fail it.
		return (!Office365SharePointOnlineBackupMgr.isUserLinkPath(paramK.getFullPath())) && (super.accept(paramK));
	}
}
