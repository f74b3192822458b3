/*
 * Search worker for the user link path searcher that builds a RestoreSearchAction filling that
 * searcher's own result table, progress panel and status label. The explorer's main worker uses a
 * link path search profile. This one instead uses a plain file search profile that drops user link
 * paths and has no record filter.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.core.action.RestoreSearchAction;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.Locale;

class JOffice365RestoreSearchExplorer$UserLinkPathSearcher$1 extends RestoreSearchWorker
{
	final JOffice365RestoreSearchExplorer$UserLinkPathSearcher searcher;

	JOffice365RestoreSearchExplorer$UserLinkPathSearcher$1(JOffice365RestoreSearchExplorer$UserLinkPathSearcher paramUserLinkPathSearcher, ArrayList paramArrayList, String paramString1, String paramString2, String paramString3)
	{
		searcher = paramUserLinkPathSearcher;
		super(paramUserLinkPathSearcher, paramArrayList, paramString1, paramString2, paramString3);
	}

	@Override
	protected RestoreSearchAction createTask(String paramString1, ArrayList<String> paramArrayList, String paramString2, String paramString3, String paramString4, String paramString5)
	{
		RemoteBDB$Cloud localCloud = searcher.state.getCloudRemoteBDB();
		BackupSet localBackupSet = localCloud.getBackupSet();
		String str1 = localBackupSet.getType();
		// Mail mode is read only for the MAPI Exchange mail type and is null otherwise.
		String str2 = null;
		if ("Microsoft Exchange Mail (MAPI)".equals(str1)) {
			str2 = localBackupSet.getExchangeServerMailMode();
		}

		// The profile passes true, the default locale and the backup set's type, application
		// version, mail mode and source type; its final null leaves it without a record filter.
		return new RestoreSearchAction(
				paramString1, 
				paramArrayList, 
				searcher.resultTable, 
				searcher.progressPanel, 
				searcher.statusLabel, 
				paramString2, 
				localCloud, 
				new JOffice365RestoreSearchExplorer$UserLinkPathSearcher$1$1(
						this, 
						true, 
						paramString3, 
						paramString4, 
						paramString5, 
						Locale.getDefault(), 
						str1, 
						localBackupSet.getApplicationVersion(), 
						str2, 
						localBackupSet.getCloudFileSourceType(), 
						null));
	}
}
