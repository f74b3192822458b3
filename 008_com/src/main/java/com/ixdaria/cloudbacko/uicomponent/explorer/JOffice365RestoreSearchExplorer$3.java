/*
 * Search worker whose task is a RestoreSearchAction that writes into the owning explorer's result
 * table, progress panel and status label. The task searches the cloud backup database taken from
 * the explorer's restore set state. Its profile comes from the explorer's createSearchProfile, fed
 * with the backup set's type, application version, mail mode and cloud file source type, with the
 * flag set to true and the default locale.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.core.action.RestoreSearchAction;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.Locale;

class JOffice365RestoreSearchExplorer$3 extends RestoreSearchWorker
{
	final JOffice365RestoreSearchExplorer explorer;

	JOffice365RestoreSearchExplorer$3(JOffice365RestoreSearchExplorer paramJOffice365RestoreSearchExplorer, ArrayList paramArrayList, String paramString1, String paramString2, String paramString3)
	{
		explorer = paramJOffice365RestoreSearchExplorer;
		super(paramJOffice365RestoreSearchExplorer, paramArrayList, paramString1, paramString2, paramString3);
	}

	@Override
	protected RestoreSearchAction createTask(String paramString1, ArrayList<String> paramArrayList, String paramString2, String paramString3, String paramString4, String paramString5)
	{
		RemoteBDB$Cloud localCloud = explorer.state.getCloudRemoteBDB();
		BackupSet localBackupSet = localCloud.getBackupSet();
		String str1 = localBackupSet.getType();
		// The mail mode is looked up only for the MAPI Exchange mail type; for any other type it
		// stays null when handed to the profile.
		String str2 = null;
		if ("Microsoft Exchange Mail (MAPI)".equals(str1)) {
			str2 = localBackupSet.getExchangeServerMailMode();
		}
		return new RestoreSearchAction(
				paramString1, 
				paramArrayList, 
				explorer.resultTable, 
				explorer.progressPanel, 
				explorer.statusLabel, 
				paramString2, 
				localCloud, 
				explorer.createSearchProfile(
						true, 
						paramString3, 
						paramString4, 
						paramString5, 
						Locale.getDefault(), 
						str1, 
						localBackupSet.getApplicationVersion(), 
						str2, 
						localBackupSet.getCloudFileSourceType()));
	}
}
