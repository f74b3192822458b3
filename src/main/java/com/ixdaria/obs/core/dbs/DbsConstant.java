// Written for this build: the user database constants its callers name (so far the user profile files only); members taken from its callers.
package com.ixdaria.obs.core.dbs;

/**
 * Constants of the server's user database (a user's home holds a "db" directory with the files
 * named here).
 */
public class DbsConstant
{
	/**
	 * The profile files in a user's db directory. No file of the tree gives their names: these are
	 * this build's own file names, formed from the constant names (lower case stem, extension from
	 * the suffix).
	 */
	public static enum UserProfile
	{
		PROFILE_XML("profile.xml"),
		SETTINGS_XML("settings.xml");

		private final String fileName;

		UserProfile(String fileName)
		{
			this.fileName = fileName;
		}

		public String getFileName()
		{
			return fileName;
		}
	}

	/**
	 * The folder of pending e-mails, under the server home and under a user home's db folder (PendingEmailScanner):
	 * "PendingEmail", the name ObsSystemHomeFile.PENDING_EMAIL and rdr.core.dbs.DbsConstant give it.
	 */
	public static final String PENDING_DIR_NAME = "PendingEmail";

	/**
	 * The pending backup / restore job e-mail folders under a user's db folder (PendingEmail): the names
	 * DbsManager's pending-email listers read there (in no file: plainest).
	 */
	public static final String BACKUP_JOB_DB_NAME = "PendingBackupJob";

	public static final String RESTORE_JOB_DB_NAME = "PendingRestoreJob";

	private DbsConstant()
	{
	}
}
