// Written for this build (in no file): the callback IntegrityCheckManager asks, when the result of
// a backup set is not saved without asking, whether to save it.
package com.ixdaria.obx.util.integritycheck;

public interface ResultPrompt
{
	/** @return true to save the integrity check result of the backup set */
	boolean confirmSave(BackupSetIntegrityStats backupSetStats);
}
