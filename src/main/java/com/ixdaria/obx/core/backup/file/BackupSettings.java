package com.ixdaria.obx.core.backup.file;

/**
 * The name the flattened client code (com.ixdaria.sharepoint and the quota helpers) gives to a
 * backup application manager: what a backup set's getApplicationManager returns and the quota
 * and selection helpers take. It is a BackupApplicationManager, so a job can shut it down the
 * same way.
 */
public interface BackupSettings extends BackupApplicationManager
{
}
