/*
 * Passes the pair name, task and restore date list straight to BatchSelection, adding no
 * behaviour.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

public class BatchSelectionA extends BatchSelection
{
	public BatchSelectionA(String backupPairName, BaseBackupTask task, ArrayList availableRestoreDateList)
    {
		super(backupPairName, task, availableRestoreDateList);
    }
}
