package com.ixdaria.obs.core.dbs;

import java.io.File;

import com.ixdaria.afc.util.FileUtil;

/**
 * The server's data-store manager: the one object through which the web console, the client
 * protocol and the system jobs reach the users, their backup sets, and the server's logs and
 * job records. The server keeps one (ServerConfig.getDbsManager(), ServerContext.getDbsManager()).
 *
 * <p>This holds the members whose types stand in the build; the user, backup-set, log and job
 * record members join it as their types come in.</p>
 */
public class DbsManager
{
	public DbsManager()
	{
	}

	// ------------------------------------------------------------------ network paths

	/**
	 * Whether the path is a Windows network share path ("\\server\share[\...]"), the paths that
	 * are mounted with a login name and password before they are used.
	 */
	public static boolean isUncPath(String path)
	{
		return FileUtil.getUNCSharePath(path) != null;
	}

	/**
	 * Checks a path that is given with a login name and password (a source, filter or destination
	 * that "requires credential"): it must be a network share path.
	 *
	 * @throws DbsException when it is not, with a message that names the path
	 */
	public static void validateNetworkPath(String path) throws DbsException
	{
		if (!isUncPath(path))
			throw new DbsException("'" + (path == null ? "" : path) + "' is not a network path (\\\\server\\share)");
	}

	public static void checkPath(String path) throws DbsException
	{
		validateNetworkPath(path);
	}

	public static void verifyPath(String path) throws DbsException
	{
		validateNetworkPath(path);
	}

	public static void verifyTopDir(String path) throws DbsException
	{
		validateNetworkPath(path);
	}

	// ------------------------------------------------------------------ directories

	/**
	 * The names of the directories directly under a directory (e.g. the day directories of a job
	 * log), in no set order; null when the directory cannot be listed.
	 */
	public String[] listDirectoryNames(File dir)
	{
		if (dir == null)
			return null;
		File[] files = dir.listFiles(File::isDirectory);
		if (files == null)
			return null;
		String[] names = new String[files.length];
		for (int i = 0; i < files.length; i++)
			names[i] = files[i].getName();
		return names;
	}
}
