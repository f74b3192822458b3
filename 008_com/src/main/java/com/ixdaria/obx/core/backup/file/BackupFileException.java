/*
 * Checked exception type adding nothing beyond what Exception provides.
 */
package com.ixdaria.obx.core.backup.file;

public class BackupFileException extends Exception
{

}
