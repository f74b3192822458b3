/*
 * Empty class with no members or behavior.
 */
package com.ixdaria.obx.core.backup.file;

public class FileBackupPlaceholder
{
}
