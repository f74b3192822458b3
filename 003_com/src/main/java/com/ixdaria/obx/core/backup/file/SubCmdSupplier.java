package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupSubCommand;
import com.ixdaria.backup.cmd.CloudException2;

public abstract class SubCmdSupplier {
	/**
	 * Produces the next subCmd to queue; failures surface as CloudException2.
	 */
	protected abstract BackupSubCommand nextSubCmd() throws CloudException2;
}
