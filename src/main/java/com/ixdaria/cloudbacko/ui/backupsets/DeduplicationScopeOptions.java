package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.obx.core.ObxResources;

/**
 * The deduplication scopes a backup set can take, as the console's deduplication page stores them:
 * "F" for the same file path only (FileScope.SAME_FILE) and "B" for all files of the backup set
 * (FileScope.ALL_FILES); the labels are the deduplication panel's.
 */
public final class DeduplicationScopeOptions
{
	private DeduplicationScopeOptions()
	{
	}

	public static OptionItem[] getOptions()
	{
		return new OptionItem[] {
			new OptionItem("F", ObxResources.resources.getMessage("DEDUPLICATION_SAME_FILE_PATH")),
			new OptionItem("B", ObxResources.resources.getMessage("DEDUPLICATION_ALL_FILES_IN_BSET")) };
	}
}
