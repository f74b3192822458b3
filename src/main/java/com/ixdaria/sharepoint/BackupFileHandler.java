/*
 * Abstract base that implements BackupSettings without adding any members.
 */
package com.ixdaria.sharepoint;

public abstract class BackupFileHandler implements com.ixdaria.obx.core.backup.file.BackupSettings
{
}
