/*
 * Produces sub-commands on demand for a controller's queue; producing one may throw
 * CloudException2.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.backup.cmd.CloudException2;

public abstract class SubCmdSupplier {
	protected abstract SharedBlockSubCmd nextSubCmd() throws CloudException2;
}
