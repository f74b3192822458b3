package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFileInfo;

public class MailIdUtil
{
	/**
	 * fileInfo must be non-null. Its mail ID is returned as is.
	 */
	public static String getMailId( BackupFileInfo fileInfo )
	{
		return fileInfo.getMailID();
	}
}
