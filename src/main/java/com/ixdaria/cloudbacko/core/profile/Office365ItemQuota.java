// Written for this build: the mailbox quota base that ExchangeServerMailQuota extends; its role is
// the 003 twin cloudbacko.core.profile.Office365ExchangeOnlineQuota (trial exclusion, unlimited
// check) over the flattened sharepoint.Office365ExchangeOnlineQuota / AbstractItemQuotaUtil logic,
// on the 008 QuotaManager names.
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.util.license.LicenseHelper;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.profile.QuotaItem;
import com.ixdaria.obx.core.profile.QuotaManager;
import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * Counts Office 365 mailbox items (one item per mailbox user); subclasses name the set types
 * they count and list the selected items of their backup manager.
 */
public abstract class Office365ItemQuota extends QuotaManager
{
	protected final ProjectInfo projectInfo;

	protected Office365ItemQuota(ProjectInfo pi, long quota)
	{
		super(pi, quota);
		this.projectInfo = pi;
	}

	@Override
	protected QuotaItem createItemFromQuotaInfo(String quotaInfo)
	{
		return new MailboxUserQuotaItem(quotaInfo);
	}

	/** One quota item per selected mailbox node: its name, its display name and the job name. */
	protected QuotaItem createQuotaItem(CloudNode item, String jobName)
	{
		return new MailboxUserQuotaItem(item.getName(), item.getDisplayName(), jobName);
	}

	@Override
	public String getTypeName()
	{
		return ObxResources.messages.getMessage("MAILBOX");
	}

	@Override
	protected boolean isFileInScope(BackupSet bs, RestoreFile rf)
	{
		// A mailbox user entry: ext type "USER_TYPE" or the MAILBOX node type.
		String type = rf.getExtType();
		return "USER_TYPE".equals(type) || Office365DummyFolder.MAILBOX.name().equals(type);
	}

	@Override
	protected boolean isGroupFile(BackupSet bs, RestoreFile rf)
	{
		// Paths that split into fewer than three parts on "/" are containers and are descended into.
		return StringUtil.split(rf.getFullPath(), "/").length < 3;
	}

	@Override
	public boolean isSetExcluded(BackupSet bs)
	{
		if (bs == null)
		{
			throw new IllegalArgumentException("[QuotaUtil.Office365ExchangeOnline.isTrialPeriod] bs cannot be NULL.");
		}

		// Excluded only in trial mode for sets not yet activated.
		return projectInfo.isTrialMode() && !LicenseHelper.isActivated(bs.getID());
	}

	@Override
	public boolean isQuotaExempt()
	{
		// Integer.MAX_VALUE marks an unlimited quota.
		return getQuota() == Integer.MAX_VALUE;
	}
}
