/*
 * Adds no members of its own; it gives resource failures a BackupException2 subtype that can be
 * caught separately.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupException2;

public class BackupResourceException extends BackupException2
{

}
