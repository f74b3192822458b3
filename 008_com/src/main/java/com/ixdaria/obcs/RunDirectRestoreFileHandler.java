/*
 * A restore file handler for run direct that refuses every single RestoreFile but accepts every
 * RestoreSelection.
 */
package com.ixdaria.obcs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.action.restore.file.DefaultRestoreFileHandler;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;

public class RunDirectRestoreFileHandler extends DefaultRestoreFileHandler {
	protected RunDirectRestoreFileHandler(RestoreVMwareRunDirectCmd runDirect, RestoreContext context) {
		super(runDirect, context);
	}

	@Override
	public boolean accept(RestoreFile file) {
		return false;
	}

	@Override
	public boolean accept(RestoreSelection selection) {
		return true;
	}
}
