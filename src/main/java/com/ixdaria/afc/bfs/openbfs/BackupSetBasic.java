// Written for this build: in no file; only the members its callers use (BackupLink's debug flag, AbstractCloudFileSystem's hashPath);
// an interface: the open backup file system (openbfs.BackupFileSystem, the 007 BackupSetBfs's base) is the backup set its callers pass.
package com.ixdaria.afc.bfs.openbfs;

/**
 * The open backup file system's backup set. DEBUG turns on the trace lines of the link parsing; it
 * is read once, from the system property com.ixdaria.afc.bfs.openbfs.debug ("true").
 */
public interface BackupSetBasic
{
	/** The user whose backup set this is (BackupFileXmlWriter reports unsafe permissions to that user's log). */
	String getUserId();

	/** The backup set's id. */
	String getBackupSetId();

	/** The entries directly under a folder of a backup job (BackupFileXmlWriter walks the tree with it). */
	java.util.Iterator<com.ixdaria.afc.bfs.BackupFile> getChildBackupFiles(String inBackupJob, String clientPath);

	public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.openbfs.debug"));

	/**
	 * The hashed directory of a backup file's entry (the part of its hashed path after the in-job
	 * name): "root" for a path with no parent, else the hashed index directory of the parent
	 * (basic.BackupSet.initIndex), as BackupFile.getFile and CloudFileSystem.getV6FilePath derive it.
	 */
	public static String hashPath(String path)
	{
		String parent = com.ixdaria.afc.util.FileUtil.getParent(path);
		return (parent == null || "".equals(parent)) ? "root" : com.ixdaria.afc.bfs.basic.BackupSet.initIndex(parent);
	}

	/**
	 * The directory of a backup set's job on the server: &lt;user home&gt;/files/&lt;backup set ID&gt;/&lt;job&gt;
	 * (the layout BackupFileManager.getIndexStream reads the set's index.bdb and job folders from);
	 * with no job, the backup set's own directory.
	 */
	public static java.io.File getBackupSetDir(String userHome, String backupSetId, String backupJob)
	{
		java.io.File setDir = new java.io.File(new java.io.File(userHome, "files"), backupSetId);
		return (backupJob == null || backupJob.length() == 0) ? setDir : new java.io.File(setDir, backupJob);
	}

	/**
	 * True for a backup set's directory in that layout: a folder that sits directly in a user's
	 * "files" folder (CrcCheckJob checks the files of such folders and only walks the others).
	 */
	public static boolean isBackupSetFolder(String path)
	{
		java.io.File parent = new java.io.File(path).getParentFile();
		return parent != null && "files".equals(parent.getName());
	}

	/**
	 * Whether replication checks header files under this folder: a backup set's own directory
	 * (the layout of isBackupSetFolder). No file gives the rule; the plainest reading.
	 */
	public static boolean requiresHeaderCheck(String path)
	{
		return path != null && isBackupSetFolder(path);
	}

	/**
	 * A header file of a backup set folder: its name contains "header" (case ignored). No file
	 * names the header files; the plainest reading.
	 */
	public static boolean isHeaderFile(String name)
	{
		return name != null && name.toLowerCase().contains("header");
	}
}
