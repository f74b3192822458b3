/*
 * Supplies one sub-command on demand; it is what queueSubCmd hands to the controller, and it may
 * fail with BackupException2.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.AbstractSharedPoolCommand;
import com.ixdaria.sharepoint.BackupException2;

public abstract class SubCmdProvider
{
	protected abstract AbstractSharedPoolCommand provide() throws BackupException2;
	
}
