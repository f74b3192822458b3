// Written for this build: in no file; only the members its callers use (BackupLink's debug flag, AbstractCloudFileSystem's hashPath).
package com.ixdaria.afc.bfs.openbfs;

/**
 * The open backup file system's backup set. DEBUG turns on the trace lines of the link parsing; it
 * is read once, from the system property com.ixdaria.afc.bfs.openbfs.debug ("true").
 */
public class BackupSetBasic
{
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
}
