/*
 * Pattern row used in mailbox standard folder mode. Removing the row, or refreshing the list, is
 * delegated to the owning panel's pattern list.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.obx.cxp.cloud.Pattern;

class MailboxFolderItem extends PatternItem
{
	final Office365FilterItemPanel owner;

	MailboxFolderItem(Office365FilterItemPanel owner, Pattern tmpPattern)
	{
		super(tmpPattern);

		this.owner = owner;
	}

	@Override
	public void removePattern()
	{
		owner.patternPanel.removePatternItem(this);
	}

	@Override
	public void refreshPatternList()
	{
		owner.patternPanel.refreshPatternItems();
	}
}
