/*
 * Returns the mail ID recorded in a backup file's metadata.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFileMetadata;

public class MailIdUtil
{
	public static String getMailId( BackupFileMetadata fileInfo )
	{
		return fileInfo.getMailID();
	}
}
