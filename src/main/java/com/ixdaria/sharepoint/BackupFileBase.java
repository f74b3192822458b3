/*
 * Empty abstract base that marks its subclasses as BackupSettings.
 */
package com.ixdaria.sharepoint;

public abstract class BackupFileBase implements com.ixdaria.obx.core.backup.file.BackupSettings
{
	
}
