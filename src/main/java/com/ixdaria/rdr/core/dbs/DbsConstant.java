/*
 * Holds relative folder paths under PendingEmail, joined with the platform's File.separator, so a
 * path reads PendingEmail/BackupJob on Unix and PendingEmail\BackupJob on Windows.
 */
package com.ixdaria.rdr.core.dbs;

import java.io.File;

public class DbsConstant
{
	public static final String	settingChangeDir		= "PendingEmail"
			+ File.separator
			+ "SettingChange";

	public static final String	backupJobDir			= "PendingEmail"
			+ File.separator
			+ "BackupJob";

	public static final String	cdpBackupJobDir			= "PendingEmail"
			+ File.separator + "CdpBackupJob";

	public static final String	restoreJobDir			= "PendingEmail"
			+ File.separator
			+ "RestoreJob";

	public static final String	attachmentTempDir		= "PendingEmail"
			+ File.separator
			+ "AttachmentTemp";

	public static final String	messageDir				= "PendingEmail"
			+ File.separator + "Message";

	/**
	 * Built from messageDir, so both message targets sit one level deeper, as in
	 * PendingEmail/Message/TO_ALL.
	 */
	public static final String	messageToAllDir			= messageDir
			+ File.separator
			+ "TO_ALL";

	public static final String	messageToSingleDir		= messageDir
			+ File.separator
			+ "TO_SINGLE";
}
