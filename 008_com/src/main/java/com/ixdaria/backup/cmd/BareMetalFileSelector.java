/*
 * Restore file selector for the bare-metal command that accepts every restore selection but
 * reports no individual file as selected, whatever the input.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.action.restore.file.RestoreFileSelector;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;

public class BareMetalFileSelector extends RestoreFileSelector
{
	protected BareMetalFileSelector(RestoreLinuxBareMetalCmd cmd, RestoreContext ctx)
	{
		super(cmd, ctx);
	}

	@Override
	public boolean isSelectionAllowed(RestoreSelection rs)
	{
		return true;
	}

	@Override
	public boolean isFileSelected(RestoreFile rf)
	{
		return false;
	}
}
