/*
 * Quota tracker for Google Workspace users. It narrows the stored quota utility to
 * GoogleWorkspaceQuotaUtil and builds one quota item per directory User, tagged with this
 * tracker's label.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.google.api.services.directory.model.User;

import java.util.List;

public class UserBackupManager extends BackupQuotaTracker
{

	public UserBackupManager(AbstractCommandInfo cmdInfo, GoogleWorkspaceQuotaUtil userManager, BackupSet backupSet, List advancedSettings, String label)
	{
		super(cmdInfo, userManager, backupSet, advancedSettings, label);
	}

	public GoogleWorkspaceQuotaUtil getUserManager()
	{
		return (GoogleWorkspaceQuotaUtil) quotaUtil;
	}

	public QuotaItem newUserTask(User user)
	{
		return getUserManager().createItemFromUser(user, label);
	}

	@Override
	public AbstractQuotaUtil getQuotaUtil()
	{
		return getUserManager();
	}
}
