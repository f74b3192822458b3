/*
 * Forwards the pair name and task to FileSelection, adding no behaviour.
 */
package com.ixdaria.sharepoint;

public class FileSelectionC extends FileSelection
{
	public FileSelectionC(String backupPairName, BaseBackupTask task)
	{
		super(backupPairName, task);
	}
}
