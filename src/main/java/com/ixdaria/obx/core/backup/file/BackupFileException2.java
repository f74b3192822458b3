/*
 * Checked I/O exception that carries a message and its underlying cause.
 */
package com.ixdaria.obx.core.backup.file;

import java.io.IOException;

public class BackupFileException2 extends IOException
{

	public BackupFileException2(String message, Throwable cause)
	{
		super(message, cause);
	}
}
