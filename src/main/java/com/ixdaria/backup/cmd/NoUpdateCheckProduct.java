package com.ixdaria.backup.cmd;

/**
 * Marks a product whose scheduler sends no update check (BackupScheduler.checkForUpdates).
 */
public interface NoUpdateCheckProduct
{
}
