/*
 * Forwards the pair name and task to FileSelection, adding no behaviour.
 */
package com.ixdaria.sharepoint;

public class FileSelectionE extends FileSelection
{
	public FileSelectionE(String backupPairName, BaseBackupTask task)
	{
		super(backupPairName, task);
	}
}
