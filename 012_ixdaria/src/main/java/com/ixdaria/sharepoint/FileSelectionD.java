/*
 * Forwards the pair name and task to FileSelection, adding no behaviour.
 */
package com.ixdaria.sharepoint;

public class FileSelectionD extends FileSelection
{
	public FileSelectionD(String backupPairName, BaseBackupTask task)
	{
		super(backupPairName, task);
	}
}
