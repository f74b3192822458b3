package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * Items are named by file name; createFileItem hands the name, display name and extra to
 * createNamedItem.
 */
public abstract class ItemQuotaUtil extends QuotaUtil
{
	protected ItemQuotaUtil(AbstractCommandInfo cmdInfo, long quota)
	{
		super(cmdInfo, quota);
	}

	/**
	 * Create Item, the extra parameter is optional.
	 * 
	 * @param item {@link String}
	 * @param displayName {@link String}
	 * @param extra {@link String}
	 * @return {@link ProfileItem}
	 */
	public abstract ProfileItem createNamedItem(String item, String displayName, String extra);

	@Override
	public ProfileItem createFileItem(BackupSet set, BackupFile file, String extra)
	{
		return createNamedItem(file.getName(), file.getDisplayName(), extra);
	}

	@Override
	protected boolean isUnderQuotaRoot(BackupSet set, RestoreFile file)
	{
		// Recursion continues only while StringUtil.split on "/" yields fewer than three parts.
		String[] split = StringUtil.split(file.getFullPath(), "/");
		
		return split.length < 3;
	}
}
