package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.action.restore.file.RestoreFileFilter;
import com.ixdaria.obx.core.restore.file.RestoreContext;

/**
 * Restore filter for Exchange items. addFolder always returns false for every folder entry.
 */
public class ExchangeFileRestoreAction extends RestoreFileFilter {

	protected ExchangeFileRestoreAction(AbstractExchangeRestoreCmd command, RestoreContext restoreOption) {
		super(command, restoreOption);
	}

	@Override
	public boolean addFolder(RestoreFile restoreFile) {
		// For Exchange Online, there is no need to create folder
		return false;
	}
}
